/*
 * Wraps a RequestBody and counts bytes as it is written, passing progress to the UploadRequest's
 * deliverProgress; content type and length come from the wrapped body.
 */
package com.yy.mobile.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written so far to an UploadRequest (its progress
 * listener), about every 8 KiB and once at the end.
 */
class CountingRequestBody extends RequestBody {

    private static final long STEP = 8 * 1024;

    private final RequestBody mDelegate;
    private final UploadRequest<?> mRequest;

    CountingRequestBody(RequestBody delegate, UploadRequest<?> request) {
        mDelegate = delegate;
        mRequest = request;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;
            private long reported;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // For example, writes of 8192, 8192 and 3616 bytes of a 20000-byte body report at
                // 8192, 16384 and 20000; with an unknown length of -1 only the 8 KiB steps report.
                if (written - reported >= STEP || written == total) {
                    reported = written;
                    report(written, total);
                }
            }
        });
        mDelegate.writeTo(counting);
        // Without this flush, bytes still held in the Okio buffer would never reach the counting
        // sink or the real sink.
        counting.flush();
    }

    private void report(long written, long total) {
        RequestQueue2 queue = mRequest.getCacheEntry();
        // Progress goes out only when getCacheEntry() returns a queue that has a delivery and
        // retryPolicy2 is set.
        if (queue != null && queue.getDelivery() != null && mRequest.retryPolicy2 != null) {
            mRequest.deliverProgress(written, total);
        }
    }
}
