/*
 * Shows one remote file on screen, using file_url, title and extension read from the intent. A
 * "pdf" file is downloaded into the cache directory when it is not already there and rendered in
 * the PDFView. A jpg, png or jpeg URL is loaded into a zoomable photo view with a long-press menu.
 * initView makes all the decisions, loadPdf handles the cache check and the download and passes
 * the written file to showPdf, and initData does nothing.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.PhotoView.ScalingPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.schedulers.Schedulers;

public class OpenPDFActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.pdf_back)
    ImageText pdfBack;
    @BindView(R.id.pdf_photo)
    ScalingPhotoView pdfPhoto;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_pdf);

        pdfBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        // Empty defaults let the checks below run when the intent carries no extras.
        String fileUrl = "";
        String title = "";
        String extension = "";
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileUrl = bundle.getString("file_url");
            Log.d("OpenPDFActivity", "File url: " + fileUrl);
            title = bundle.getString("title");
            extension = bundle.getString("extension");
        }
        // A missing or empty title falls back to the sales contract string resource.
        if (TextUtils.isEmpty(title)) {
            pdfBack.setTvItText(ResourcesUtils.getStringSafely(R.string.sales_contract_title));
        } else {
            pdfBack.setTvItText(title);
        }
        // Matching is exact and case-sensitive, so "PDF" or "JPG" falls through to the
        // format-error toast.
        if ("pdf".equals(extension)) {
            pdfPhoto.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            // For "/upload/doc/a.pdf" the split gives ["", "upload", "doc", "a.pdf"], which has
            // length 4. The last piece, "a.pdf", becomes the cache file name, and the URL is
            // baseUrl plus fileUrl. A bare "a.pdf" has length 1 and is only logged.
            String[] split = fileUrl.split("/");
            if (!TextUtils.isEmpty(fileUrl) && split.length >= 2) {

                LogUtils.logError("", "file_url : " + WelnolorHttp.baseUrl + fileUrl);
                LogUtils.logError("", "fileName : " + split[split.length - 1]);
                loadPdf(WelnolorHttp.baseUrl + fileUrl, split[split.length - 1]);
            } else {
                LogUtils.logError("", "file_url : " + fileUrl);
                LogUtils.logError("", "fileName : " + split);
            }
        } else if ("jpg".equals(extension) || "png".equals(extension) || "jpeg".equals(extension)) {
            pdfPhoto.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            pdfPhoto.enableZoom();
            String url = fileUrl;
            // url copies fileUrl because the lambda needs an effectively final variable, and
            // fileUrl is reassigned above.
            pdfPhoto.setOnLongClickListener(v -> showLongClickMenu(url, v));
            if (!TextUtils.isEmpty(fileUrl)) {
                // Unlike the PDF branch, the image URL is used as given, without
                // WelnolorHttp.baseUrl in front of it.
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildUrlOptions(pdfPhoto, fileUrl));
            }
        } else {
            // Any other extension, including a missing one, only shows a toast and leaves both
            // views as the layout set them.
            ToastUtils.showShortToast("文件格式错误");
        }
    }

    /**
     * Returns true so the long press counts as handled once the image options are shown.
     */
    private boolean showLongClickMenu(String url, View view) {
        UiUtil.showImageOptions(this, view, url);
        return true;
    }

    @Override
    protected void initData() {

    }

    private void loadPdf(String url, String fileName) {
        // The cache key is only the last URL segment under cacheDir/pdf/. A file with that name
        // that already exists is shown without any network request.
        String path = getCacheDir().getAbsolutePath() + "/pdf/";
        File f = new File(path, fileName);
        if (f.exists()) {
            showPdf(f);
        } else {
            LogUtils.logError("", "请求网络=========>>>>>>>>>");
            subscribeHttpOn(ObjectRequest.getInstance().downloadFile(url), new HttpSubscriber<ResponseBody>(this) {
                @Override
                public void onError(Throwable e) {
                    // The base subscriber handles the error first. The extra toast appears only
                    // when the message text contains "404".
                    super.onError(e);
                    LogUtils.logError("", "downloadPicFromNet : " + e.getMessage());
                    if (e.getMessage() != null && e.getMessage().contains("404")) {
                        ToastUtils.showShortToast("文件不存在,请重新上传");
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    Log.d("", "下载回调 : " + responseBody);
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = responseBody.byteStream();
                        // total is used only to compute the progress value that gets logged.
                        final long total = responseBody.contentLength();
                        long sum = 0;
                        File dir = new File(path);
                        // The pdf folder is created on the first download, before the file inside
                        // it is opened.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(path, fileName);
                        if (!file.exists()) {
                            Log.d("mkdir", "call: " + file.createNewFile());
                        }
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // With sum 1024 and total 4096, the result is 1024/4096*100 = 25.
                            int progress = (int) (sum * 1.0f / total * 100);
                            Log.d("h_bl", "progress=" + progress);
                        }
                        fos.flush();
                        // 下载完成
                        Log.d("h_bl", "文件下载成功");
                        // The subscription is given Schedulers.io(), so rendering is posted back
                        // to the UI thread.
                        runOnUiThread(() -> showPdf(file));
                    } catch (Exception e) {
                        Log.d("h_bl", "文件下载失败" + e);
                        // The partial file is removed so that a later open misses the cache and
                        // downloads again, instead of showing a truncated PDF.
                        new File(path, fileName).delete();
                        ToastUtils.showShortToast("文件下载失败");
                    } finally {
                        // Each stream is closed in its own try, so a failed close of the input
                        // still lets the output close.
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
                }
            }, Schedulers.io());
        }
    }

    private void showPdf(File f) {
        // Opens the cached file with the listed builder options, a DefaultScrollHandle and
        // FitPolicy.BOTH. Nothing is rendered until load() is called.
        pdfView.fromFile(f)
                .a(0)
                .h(false)
                .c(true)
                .h(false)
                .b(true)
                .f(new DefaultScrollHandle(this))
                .g(10)
                .e(FitPolicy.BOTH)
                .load();
    }
}
