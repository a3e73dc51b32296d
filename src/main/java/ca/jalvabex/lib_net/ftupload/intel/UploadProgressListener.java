package ca.jalvabex.lib_net.ftupload.intel;

/**
 * Progress of an upload body, reported on the main thread.
 */
public interface UploadProgressListener {

    void onProgressUpdate(long bytesWritten, long contentLength);
}
