/*
 * Runs a countdown for page JS resource loading and fetches the remote config that sets its
 * length. startJsLoaderTimer reads the loading time in seconds from the shared ConfigManager,
 * using 60 when it is unset. It then schedules a task that invokes the registered
 * TimerFinishCallBack when the time runs out. getConfigFromNacos requests the config through
 * JsResourceLoadUseCase and writes the timeout and the close flag back into ConfigManager, so only
 * timers started after the response arrives see the new values. destroy cancels any pending task
 * and drops the callback.
 */
package com.ca.jalvabex.delivery.business.plugins.jsload;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.jsload.usecase.JsLoadingConfigBean;
import com.ca.jalvabex.delivery.business.plugins.jsload.usecase.JsResourceLoadRequest;
import com.ca.jalvabex.delivery.business.plugins.jsload.usecase.JsResourceLoadUseCase;
import com.ca.jalvabex.delivery.net.BizResultObserver;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 每个Activity一个， 负责代理页面JS资源加载
 */
public class JsResourceLoadManager {
    private static final String TAG = "JsResourceLoad";
    //定时器延时时间默认60s
    private static final long DEFAULT_DELAY_TIME = 60;
    //加载配置用例
    private JsResourceLoadUseCase jsResourceLoadUseCase;
    //定时器
    private Timer timer = null;
    //定时器任务
    private showErrorDialogTask showErrorDialogTask;
    //定时器结束回调
    private TimerFinishCallBack timerFinishCallBack = null;

    /**
     * The activity is passed to the use case as its LifecycleOwner.
     */
    public JsResourceLoadManager(AppCompatActivity activity) {
        jsResourceLoadUseCase = new JsResourceLoadUseCase(activity);
    }

    /**
     * 设置定时器结束回调
     */
    public void setTimerFinishCallBack(TimerFinishCallBack timerFinishCallBack) {
        this.timerFinishCallBack = timerFinishCallBack;
    }


    /**
     * 启动定时器
     */
    public void startJsLoaderTimer() {
        //设置定时器， 超时展示网络异常弹窗
        startTimer();
    }

    /**
     * 创建定时器
     */
    private void startTimer() {
        FtLogger.d(TAG, "startTimer");
        // Cancelling first lets a repeated start replace the pending countdown, rather than leave
        // two timers that could each fire the callback.
        stopTimer();
        long loadTime;
        // A configured value, stored as a string of seconds by getConfigFromNacos, takes
        // precedence; a null or empty value falls back to the 60-second default.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getLoadingTime())) {
            loadTime = Long.parseLong(ConfigManager.getInstance().getLoadingTime());
        } else {
            loadTime = DEFAULT_DELAY_TIME;
        }
        FtLogger.d(TAG, "loadtime : " + loadTime);
        timer = new Timer();
        showErrorDialogTask = new showErrorDialogTask();
        // Seconds are converted to milliseconds. A configured 45 schedules the task 45000 ms
        // later, and the default gives 60000.
        timer.schedule(showErrorDialogTask, loadTime * 1000);
    }

    /**
     * 取消定时器
     */
    private void stopTimer() {
        FtLogger.d(TAG, "stopTimer");
        if (timer != null) {
            // A cancelled Timer cannot take new tasks and its thread ends, which is why startTimer
            // always builds a fresh Timer.
            timer.cancel();
            timer = null;
        }
        if (showErrorDialogTask != null) {
            showErrorDialogTask.cancel();
            showErrorDialogTask = null;
        }
    }

    /**
     * 从nacos中请求页面加载词的配置
     */
    public void getConfigFromNacos() {
        JsResourceLoadRequest request = new JsResourceLoadRequest();
        jsResourceLoadUseCase.execute(request, new BizResultObserver<JsLoadingConfigBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<JsLoadingConfigBean, ExtraData> getDataFromNacosBaseResponse) {
                // Only a non-null payload updates ConfigManager. Both int fields are stored as
                // strings, for startTimer to parse later.
                if (getDataFromNacosBaseResponse.getData() != null) {
                    ConfigManager.getInstance().setIsCloseConfig(String.valueOf(getDataFromNacosBaseResponse.getData().getIsAndroidCloseConfig()));
                    ConfigManager.getInstance().setLoadingTime(String.valueOf(getDataFromNacosBaseResponse.getData().getAndroidLoadingTime()));
                }
            }

            // API and business errors are ignored, so the previously stored values, or the
            // 60-second default, stay in effect.
            @Override
            protected void onApiError(int errCode, String msg, Throwable e) {
            }

            @Override
            protected void onBusinessError(int errCode, String message, BaseResponse2<JsLoadingConfigBean, ExtraData> entity) {
            }
        });
    }

    /**
     * 销毁
     */
    public void destroy() {
        FtLogger.d(TAG, "destroy");
        stopTimer();
        // The callback is cleared after stopTimer, so a task that is already running still finds
        // it null on a later check.
        if (timerFinishCallBack != null) {
            timerFinishCallBack = null;
        }
    }

    /**
     * 定时器任务，展示错误弹窗
     */
    class showErrorDialogTask extends TimerTask {
        @Override
        public void run() {
            // java.util.Timer runs this on its own background thread, so the callback does not run
            // on the main thread. The field is read when the task fires, so a destroy that comes
            // first suppresses the call.
            if (timerFinishCallBack != null) {
                timerFinishCallBack.onTimerFinish();
            }
        }
    }

    /**
     * 定时器结束，回调
     */
    public interface TimerFinishCallBack {
        void onTimerFinish();
    }

}
