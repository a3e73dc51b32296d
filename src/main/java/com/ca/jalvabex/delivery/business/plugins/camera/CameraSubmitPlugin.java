/*
 * Starts the upload of photos queued for one sn and businessType on a background thread and
 * replies to the page right away. A missing bean, an empty sn or a businessType of -1 gets a -1
 * reply with a message and a Sentry event. The executor is shut down in onDestroy; after that,
 * calls still reply 0 but start no upload.
 */
package com.ca.jalvabex.delivery.business.plugins.camera;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadFileManager;
import com.ca.jalvabex.delivery.widget.ParamsMapUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraSubmitPlugin extends WebPlugin {
    private String TAG = "CameraSubmitPlugin";

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {
    }

    /**
     * A single thread runs the submits one at a time, in the order they arrive.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void execute(String method, Map<String, Object> params) {
        CameraSubmitBean cameraSubmitBean = ParamsMapUtils.paramsToBean(params, CameraSubmitBean.class);
        FtLogger.d(TAG, "execute, method : " + method + ", params: " + cameraSubmitBean);
        int wrongArgument = -1;
        String wrongArgumentMessage = "IllegalArgumentException sn || businessType";
        if (cameraSubmitBean == null || TextUtils.isEmpty(cameraSubmitBean.getSn())
                || (cameraSubmitBean.getBusinessType() == -1)) {
            SentryMetrics.catchEvent("WebActivity", "cameraGetError", "cameraSubmitError");
            sendMessage(method, wrongArgument, wrongArgumentMessage);
            return;
        }
        if (executor != null) {
            // The application context is captured on the calling thread. The task still reads
            // getContainer().getActivity() when it runs, which may be later.
            Context applicationContext = getContainer().getActivity().getApplicationContext();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    UploadFileManager.getInstance().startByNew(getContainer().getActivity(), applicationContext
                            , cameraSubmitBean.getSn()
                            , cameraSubmitBean.getBusinessType());
                }
            });
        }
        // The 0 reply means the submit was queued, not that the upload has finished.
        sendMessage(method, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.shutdown();
            this.executor = null;
        }
    }
}
