/*
 * Runs metrics delivery on a dedicated background looper thread. init starts the thread and
 * creates a Handler on its looper. sendMetricsEvent posts a request as a message, and
 * SendEventCallback later routes it by type to the shared event or exception processor, which
 * converts it and submits it to Sentry. Step breadcrumbs take a separate path: addStepMetricsInfo
 * builds them and hands them to the step processor on the caller's thread, without going through
 * the handler.
 */
package ca.jalvabex.android.metrics.process;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import ca.jalvabex.android.metrics.MetricsInterface;
import ca.jalvabex.android.metrics.StepMetricsInterface;
import ca.jalvabex.android.metrics.request.MetricExceptionRequest;
import ca.jalvabex.android.metrics.request.MetricsEventRequest;
import ca.jalvabex.android.metrics.request.MetricsRequest;

import io.sentry.Breadcrumb;
import io.sentry.SentryLevel;

import java.util.Map;
import java.util.Set;

public class EventHandlerThread extends HandlerThread {

    /**
     * The processors are static, so every instance of this thread shares them.
     */
    private static final MetricsInterface<MetricsEventRequest> mMetricsEventProcessor = new MetricsEventProcessor();

    private static final MetricsInterface<MetricExceptionRequest> mMetricsExceptionProcessor = new MetricsExceptionProcessor();

    private static final StepMetricsInterface mStepMetricsImpl = new StepInfoMetricsProcessor();

    /**
     * Stays null until init runs, and until then sendMetricsEvent drops requests.
     */
    private Handler mEventHandler;

    public EventHandlerThread(String name) {
        super(name);
    }

    public EventHandlerThread(String name, int priority) {
        super(name, priority);
    }

    //init EventHandlerThread
    public void init() {
        // start must come before getLooper, which waits for the thread to prepare its looper; a
        // thread that is already running keeps its existing handler.
        if(!isAlive()) {
            start();
            mEventHandler = new Handler(getLooper(), new SendEventCallback());
        }
    }

    public void sendMetricsEvent(MetricsRequest request) {
        if(request == null) {
            return;
        }
        if(mEventHandler != null) {
            Message msg = Message.obtain(mEventHandler);
            msg.obj = request;
            mEventHandler.sendMessage(msg);
        }
    }

    /**
     * 追加用户操作步骤动作
     * @param message
     * @param dataMap
     */
    public void addStepMetricsInfo(String message, String category, Map<String, Object> dataMap, String type) {
        Breadcrumb breadcrumb = new Breadcrumb(message);
        breadcrumb.setLevel(SentryLevel.INFO);
        breadcrumb.setCategory(category);
        // A blank type defaults to navigation, and data entries with an empty key or a null value
        // are left out.
        breadcrumb.setType(TextUtils.isEmpty(type) ? "navigation" : type);
        if(dataMap != null && dataMap.size() > 0) {
            Set<Map.Entry<String, Object>> entrySet = dataMap.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if(!TextUtils.isEmpty(key) && value != null) {
                    breadcrumb.setData(key, value);
                }
            }
        }
        mStepMetricsImpl.onStep(breadcrumb);
    }

    private class SendEventCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            MetricsRequest request = (MetricsRequest) message.obj;
            if(request == null) {
                return false;
            }
            // Requests of any other MetricsRequest type are ignored; returning false lets the
            // Handler's own handleMessage run, which does nothing for this plain Handler.
            if(request instanceof MetricsEventRequest) {
                mMetricsEventProcessor.onCatchEvent((MetricsEventRequest) request);
            } else if(request instanceof MetricExceptionRequest) {
                mMetricsExceptionProcessor.onCatchEvent((MetricExceptionRequest) request);
            }
            return false;
        }
    }

}
