/*
 * Type and length come from the wrapped body. writeTo routes the wrapped body's bytes through a
 * ForwardingSink that counts each write before reporting it.
 */
package ca.jalvabex.lib_net.upload.impl;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports to the callback how many of its bytes were written.
 */
public class UploadProgressRequestBody extends RequestBody {

    /** Receives the byte counts of the body as it is written. */
    public interface Progress {
        void onProgressUpdate(long bytesWritten, long contentLength);
    }

    private final RequestBody delegate;
    private final Progress callback;

    public UploadProgressRequestBody(RequestBody delegate, Progress callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write; an unknown length is -1 and is passed to the callback as is.
        long contentLength = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            // A new counter is made for each writeTo call, so a body written twice counts from
            // zero again.
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted only once super.write has returned without throwing.
                written += byteCount;
                if (callback != null) {
                    callback.onProgressUpdate(written, contentLength);
                }
            }
        });
        delegate.writeTo(counting);
        // The Okio buffer keeps part of the bytes until it is flushed; without this call the last
        // bytes would reach neither the sink nor the callback.
        counting.flush();
    }
}
