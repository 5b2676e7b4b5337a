/*
 * Downloads the bytes behind one URL for Glide as an InputStream and reports download progress to
 * an Android Handler. loadData builds an OkHttp client whose ProgressInterceptor wraps the
 * response body, so each read from the returned stream goes through the listener made by
 * createProgressListener and becomes a Handler message. The Call and the stream are kept in fields
 * so that cleanup can close the stream and cancel the call later. cancel only sets a flag, which
 * loadData checks after execute returns.
 */
package com.welnolor.bms.imageload.progress;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressDataFetcher implements DataFetcher<InputStream> {
    private String url;
    private Handler handler;
    private Call call;
    private InputStream inputStream;
    private boolean cancelled;

    public ProgressDataFetcher(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    private ProgressListener createProgressListener() {
        return new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean isDone) {
                // The final callback at end of stream is dropped, so the Handler sees only
                // in-progress counts, and a null Handler turns reporting off.
                if (handler != null && !isDone) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    // Both values are cast to int, so counts past Integer.MAX_VALUE wrap to
                    // negative, and an unknown length reaches the Handler as -1.
                    msg.arg1 = (int) bytesRead;
                    msg.arg2 = (int) contentLength;
                    handler.sendMessage(msg);
                }
            }
        };
    }

    @Override
    public void cleanup() {
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                inputStream = null;
            }
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void cancel() {
        // This does not interrupt an execute that is already running; the flag takes effect only
        // after the blocking call returns.
        cancelled = true;
    }

    /**
     * Any IOException, including a non-success status, is printed and rethrown.
     */
    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor(createProgressListener()))
                .build();
        try {
            call = client.newCall(request);
            Response response = call.execute();
            // A cancel that arrived during execute discards the response and yields null instead
            // of a stream.
            if (cancelled) {
                response.close();
                return null;
            }
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            // The stream comes from the wrapped body, so progress messages are produced by reading
            // it, not by this line.
            inputStream = response.body().byteStream();
            return inputStream;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public String getId() {
        return url;
    }
}
