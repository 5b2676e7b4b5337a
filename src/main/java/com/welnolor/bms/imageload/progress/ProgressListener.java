/*
 * Callback that receives the bytes read so far, the total length and an end-of-stream flag.
 */
package com.welnolor.bms.imageload.progress;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean isDone);
}
