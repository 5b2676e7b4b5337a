/*
 * Wraps an OkHttp ResponseBody so that each read of its source reports the running byte count and
 * the total length to a ProgressListener. Content type and length come from the wrapped body.
 * source builds one counting ForwardingSource, buffers it and reuses it.
 */
package com.welnolor.bms.imageload.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return responseBody.contentLength();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        try {
            // The source is built only once, so the counter inside the forwarding source keeps
            // adding up across every read.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytes = super.read(sink, byteCount);
                // End of stream returns -1, which adds nothing. Reads of 8192, then 1808, then -1
                // report 8192, then 10000, then 10000 with isDone true on the last.
                bytesRead += bytes != -1 ? bytes : 0;
                if (listener != null) {
                    listener.onProgress(bytesRead, responseBody.contentLength(), bytes == -1);
                }
                return bytes;
            }
        };
    }
}
