/*
 * The upload body calls onProgressUpdate on whichever thread writes it. Each call is reposted to
 * the handler, one post per write, and dropped when the listener is null.
 */
package ca.jalvabex.lib_net.ftupload.impl;

import android.os.Handler;

import ca.jalvabex.lib_net.ftupload.intel.UploadProgressListener;
import ca.jalvabex.lib_net.upload.impl.UploadProgressRequestBody;

/**
 * Passes the byte counts of the upload body to the listener on the handler's thread.
 */
class FTUploadUiCallback implements UploadProgressRequestBody.Progress {

    private final Handler handler;
    private final UploadProgressListener listener;

    FTUploadUiCallback(Handler handler, UploadProgressListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onProgressUpdate(long bytesWritten, long contentLength) {
        if (listener != null) {
            // The lambda captures this call's counts, so each post reports its own pair.
            handler.post(() -> listener.onProgressUpdate(bytesWritten, contentLength));
        }
    }
}
