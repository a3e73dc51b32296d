package ca.jalvabex.lib_net.upload;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callbacks of an upload. The result type T is read from the subclass's type argument, so the
 * answer can be converted to it.
 */
public abstract class FileUploadListener<T> {

    public Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public abstract void onRequestStart();

    public abstract void onProgressUpdate(long bytesRead, long contentLength);

    public abstract void onRequestResult(T result);

    public abstract void onRequestError(Throwable e);
}
