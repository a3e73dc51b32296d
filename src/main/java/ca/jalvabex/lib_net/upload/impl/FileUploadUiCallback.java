package ca.jalvabex.lib_net.upload.impl;

import android.os.Handler;

import ca.jalvabex.lib_net.upload.FileUploadListener;

/**
 * Takes the byte counts of the upload body and passes them to the listener on the handler's
 * thread; complete once every byte was written.
 */
class FileUploadUiCallback implements UploadProgressRequestBody.Progress {

    private final Handler handler;
    private final FileUploadListener<?> listener;
    private volatile boolean complete;

    FileUploadUiCallback(Handler handler, FileUploadListener<?> listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onProgressUpdate(long bytesWritten, long contentLength) {
        complete = bytesWritten == contentLength;
        if (listener != null) {
            handler.post(() -> listener.onProgressUpdate(bytesWritten, contentLength));
        }
    }

    boolean isComplete() {
        return complete;
    }
}
