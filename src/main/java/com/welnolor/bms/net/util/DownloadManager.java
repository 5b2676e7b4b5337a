package com.welnolor.bms.net.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.OpenFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update apk (SplashActivity, SettingActivity). The caller sets the target file and
 * the update status on getDownloadInfo(), then startDownload(url) fetches the file with OkHttp into
 * "&lt;savePath&gt;.part" and renames it to savePath once complete, reporting progress to the
 * ProgressListener on the main thread. A finished download of a forced update (status 3) is
 * installed at once; otherwise installApk() installs it when the user asks. Installing opens the
 * apk through a FileProvider content uri in an ACTION_VIEW intent.
 */
public class DownloadManager {

    /** CheckVersionInfo status of a forced update. */
    private static final int STATUS_FORCED = 3;

    /**
     * Progress of the running download, called on the main thread with contentLength &gt; 0. When the
     * server sends no length only the final call comes, with contentLength = bytesRead; done is
     * true once, on the last call.
     */
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    /**
     * Where the apk goes and which kind of update it is (CheckVersionInfo status: 2 suggested,
     * 3 forced).
     */
    public static class DownloadInfo {
        private String savePath;
        private int status;

        public String getSavePath() {
            return savePath;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    private static final class Holder {
        static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadInfo downloadInfo = new DownloadInfo();
    private ProgressListener progressListener;
    private Call runningCall;

    private DownloadManager() {
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Starts fetching url into getDownloadInfo().getSavePath(). A download already running is left
     * to finish and this call does nothing.
     */
    public synchronized void startDownload(String url) {
        final String savePath = downloadInfo.getSavePath();
        if (url == null || url.isEmpty() || savePath == null) {
            LogUtils.logError("DownloadManager", "no url or save path: " + url + " -> " + savePath);
            return;
        }
        if (runningCall != null && !runningCall.isCanceled()) {
            return;
        }
        final File target = new File(savePath);
        final int status = downloadInfo.getStatus();
        runningCall = client.newCall(new Request.Builder().url(url).build());
        runningCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logError("DownloadManager", "download failed: " + e);
                finishCall();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        LogUtils.logError("DownloadManager", "download failed: HTTP " + response.code());
                        return;
                    }
                    writeFile(response.body(), target);
                    if (status == STATUS_FORCED) {
                        mainHandler.post(DownloadManager.this::installApk);
                    }
                } catch (IOException e) {
                    LogUtils.logError("DownloadManager", "download failed: " + e);
                } finally {
                    response.close();
                    finishCall();
                }
            }
        });
    }

    private synchronized void finishCall() {
        runningCall = null;
    }

    private void writeFile(ResponseBody body, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(target.getPath() + ".part");
        long total = body.contentLength();
        long read = 0;
        long lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                long percent = total > 0 ? read * 100 / total : -1;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postProgress(read, total, false);
                }
            }
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot rename " + part + " to " + target);
        }
        postProgress(read, total > 0 ? total : read, true);
    }

    private void postProgress(final long bytesRead, final long contentLength, final boolean done) {
        final ProgressListener listener = progressListener;
        if (listener == null || contentLength <= 0) {
            return;
        }
        mainHandler.post(() -> listener.onProgress(bytesRead, contentLength, done));
    }

    /**
     * Opens the downloaded apk in the system installer. Does nothing when the file is not there.
     */
    public void installApk() {
        String savePath = downloadInfo.getSavePath();
        if (savePath == null) {
            return;
        }
        File apk = new File(savePath);
        if (!apk.exists()) {
            LogUtils.logError("DownloadManager", "no apk at " + savePath);
            return;
        }
        Context context = WelnoLorApplication.getInstance();
        Uri uri = FileProvider.getUriForFile(context, OpenFileUtil.getFileProviderAuthority(context), apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
