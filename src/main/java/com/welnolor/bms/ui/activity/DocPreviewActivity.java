/*
 * Previews one remote attachment. initData reads the extension, name, url, title and share flag
 * that the two start methods put in the intent. By extension it shows the PDF view, the zoomable
 * image view or a file info panel. It then loads a copy already in the app cache's pdf folder, or
 * downloads the file there on an IO thread and posts it to showFile on the UI thread. showFile
 * picks how to display the file from the view initData made visible, so that choice must come
 * first. A name that resolves outside the cache folder is never reported as downloaded and is
 * refused as a download target.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.DocumentInfo;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.PhotoView.ScalingPhotoView;
import com.welnolor.bms.utils.FileUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.OpenFileUtil;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

import rx.schedulers.Schedulers;

/**
 * 文档预览
 */

public class DocPreviewActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.photo_view)
    ScalingPhotoView photoView;
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.ll_file_info)
    LinearLayout llFileInfo;
    /**
     * Full URL built from the url extra. It is used as the download address and passed to the
     * image menu and image opener.
     */
    private String localPath;

    /**
     * Sets a fixed title and showShare false, so this entry point hides and disables the share
     * button.
     */
    public static void startWithAttachment(Context context, AttachmentRelationshipsBean.AttachmentBean bean) {
        Intent intent = new Intent(context, DocPreviewActivity.class);
        intent.putExtra("ext", bean.getExtension());
        intent.putExtra("name", bean.getOrig_name());
        intent.putExtra("url", bean.getPath());
        intent.putExtra("title", "查看附件");
        intent.putExtra("showShare", false);
        context.startActivity(intent);
    }

    /**
     * Sets no title or showShare, so initData keeps the layout's title and the default showShare
     * of true.
     */
    public static void startWithDocument(Context context, DocumentInfo documentInfo) {
        Intent intent = new Intent(context, DocPreviewActivity.class);
        intent.putExtra("ext", documentInfo.getAttachment().getExtension());
        intent.putExtra("name", documentInfo.getAttachment().getOrig_name());
        intent.putExtra("url", documentInfo.getAttachment().getPath());
        context.startActivity(intent);
    }

    private String getPdfCacheDir() {
        return getCacheDir().getAbsolutePath() + "/pdf";
    }

    /**
     * Resolves the name under the pdf cache folder. It returns false if the resolved path escapes
     * the folder or resolving fails, so such names take the download path, where the same check
     * rejects them.
     */
    private boolean isDownloaded(String fileName) {
        File dir = new File(getPdfCacheDir());
        File pdf = new File(dir, fileName);
        try {
            return isInsideDir(dir, pdf) && pdf.exists();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The trailing separator stops a sibling from matching. With dir /c/pdf, the file
     * /c/pdf2/a.pdf fails against "/c/pdf/", and an empty name resolving to /c/pdf itself also
     * fails.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Placeholder listener that only shows a toast while no cached file exists. showFile replaces
     * it once the file is ready.
     */
    private void onShareClick(String fileName, View view) {
        if (!isDownloaded(fileName)) {
            ToastUtils.showToast("文件下载中，请稍等");
        }
    }

    private static void shareFile(File pdf, View view) {
        OpenFileUtil.shareFile(view.getContext(), pdf);
    }

    private void openFile(File pdf) {
        UiUtil.openImage(this, localPath, pdf);
    }

    /**
     * Returning true consumes the long click, so no plain click fires after the menu.
     */
    private boolean onFileLongClick(File pdf, View view) {
        UiUtil.showImageMenu(this, view, localPath, () -> openFile(pdf));
        return true;
    }

    private void setFileCount(int count) {
        tvCount.setText(count + "份文件");
    }

    /**
     * Runs on a background pool thread. Only paths ending in lowercase ".zip" are counted. Every
     * entry, directories included, adds one, and the total is copied into a final local so the
     * UI-thread lambda can capture it. On errors the stack trace is printed and tvCount stays
     * unchanged.
     */
    private void countZipEntries(File file) {
        try {
            if (file.getAbsolutePath().endsWith(".zip")) {
                try (ZipFile zipFile = new ZipFile(file)) {
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    int count = 0;
                    while (entries.hasMoreElements()) {
                        ++count;
                        entries.nextElement();
                    }
                    int fc = count;
                    runOnUiThread(() -> setFileCount(fc));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run on the UI thread because it touches views. It replaces the share listener with one
     * that shares this file.
     */
    private void showFile(File file) {
        tvShare.setOnClickListener(view -> shareFile(file, view));
        if (pdfView.getVisibility() == View.VISIBLE) {
            pdfView.fromFile(file).load();
        } else if (photoView.getVisibility() == View.VISIBLE) {
            photoView.setOnLongClickListener(view -> onFileLongClick(file, view));
            Glide.with(this).load(file).into(photoView);
        } else {
            // Only the info panel path shows the size and counts zip entries.
            tvSize.setText(FileUtils.formatFileSize(file.length()));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> countZipEntries(file));
        }
    }

    private void showFileOnUiThread(File file) {
        runOnUiThread(() -> showFile(file));
    }

    /**
     * Subscribes and observes on IO threads, so onNext does blocking stream and file work off the
     * UI thread and hands the result back through showFileOnUiThread.
     */
    public void downloadFile(String url, String fileName, String pdfDirPath) {
        LogUtils.logDebug("", "请求网络=========>>>>>>>>>" + url);
        ObjectRequest.getInstance()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>(Platform.getInstance().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "downloadPicFromNet : " + e.getMessage());
                        // Only an error message containing "404" produces a user toast. Other
                        // failures are just logged here.
                        if (e.getMessage() != null && e.getMessage().contains("404")) {
                            ToastUtils.showToast("文件不存在,请重新上传");
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        Log.d("", "下载回调 : " + body);
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        File pdf = null;
                        try {
                            is = body.byteStream();
                            // contentLength is -1 when the size is unknown. The total only feeds
                            // the logged progress.
                            long total = body.contentLength();
                            // 储存下载文件的目录
                            File file = new File(pdfDirPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            pdf = new File(pdfDirPath, fileName);
                            // A name escaping the folder raises IOException, which the catch below
                            // turns into a logged failure before anything is opened or written.
                            if (!isInsideDir(file, pdf)) {
                                throw new IOException("Invalid file name: " + fileName);
                            }
                            if (!pdf.exists()) {
                                Log.d("mkdir", "call: " + pdf.createNewFile());
                            }
                            // Opening the stream truncates any existing file, so a rewrite never
                            // keeps stale bytes.
                            fos = new FileOutputStream(pdf);
                            long sum = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Worked example: with 1024 bytes read of a 4096 total,
                                // 1024/4096*100 gives 25.
                                int progress = (int) (sum * 1.0f / total * 100f);
                                // 下载中
                                Log.d("h_bl", "progress=" + progress);
                            }
                            fos.flush();
                            Log.d("h_bl", "文件下载成功");
                            showFileOnUiThread(pdf);
                        } catch (Exception e) {
                            Log.d("h_bl", "文件下载失败" + e);
                            // A non-null stream means the file was opened and may hold partial
                            // data. Deleting it keeps isDownloaded from treating a broken copy as
                            // cached.
                            if (fos != null) {
                                pdf.delete();
                            }
                        } finally {
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                        // Reached after the streams are closed, also when writing failed, since
                        // the catch above only logs and removes the partial file.
                        super.onNext(body);
                    }
                });
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_doc_preview);
    }

    @Override
    protected void initData() {


        String ext = getIntent().getStringExtra("ext");
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Defaults to true when the extra is absent, as in startWithDocument.
        boolean showShare = getIntent().getBooleanExtra("showShare", true);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // INVISIBLE keeps the button's layout space. Disabling it also blocks clicks on the hidden
        // view.
        tvShare.setVisibility(showShare ? View.VISIBLE : View.INVISIBLE);
        tvShare.setEnabled(showShare);

        localPath = OpenFileUtil.getFullUrl(url);

        // Comparing from the literal side avoids a failure when the ext extra is null, which then
        // falls through to the info panel.
        if ("pdf".equalsIgnoreCase(ext)) {
            pdfView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            llFileInfo.setVisibility(View.GONE);
        } else if (ext != null && ext.toLowerCase().matches("jpg|png|webp|bmp|jpeg")) {
            pdfView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            llFileInfo.setVisibility(View.GONE);
            photoView.enableZoom();
        } else {
            pdfView.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            llFileInfo.setVisibility(View.VISIBLE);

            tvType.setText(ext);
            tvName.setText(name);
            // Cleared here and filled by showFile once the file exists locally.
            tvSize.setText("");
        }

        ivBack.setOnClickListener(view -> onBackClick(view));
        tvShare.setOnClickListener(view -> onShareClick(name, view));

        // A cached copy skips the network. The display is still posted through runOnUiThread, the
        // same path a finished download uses.
        if (isDownloaded(name)) {
            showFileOnUiThread(new File(getPdfCacheDir(), name));
        } else {
            downloadFile(localPath, name, getPdfCacheDir());
        }
    }


}
