/*
 * An abstract request whose setters each return the request, so settings can be chained before
 * start. The listener's type argument, read by FileUploadListener.getType, gives the result type.
 */
package ca.jalvabex.lib_net.upload;

/**
 * A file upload: its retry and timeout settings, start and cancel.
 */
public abstract class FileUploadRequest {

    public abstract void cancel();

    public abstract FileUploadRequest setRetryCount(int retryCount);

    public abstract FileUploadRequest setConnectTimeout(int connectTimeout);

    public abstract FileUploadRequest setWriteTimeout(int writeTimeout);

    public abstract FileUploadRequest setReadTimeout(int readTimeout);

    public abstract FileUploadRequest setRetryDelay(long retryDelay);

    public abstract FileUploadRequest setRetryIncreaseDelay(long increaseDelay);

    public abstract <T> void start(FileUploadListener<T> listener);
}
