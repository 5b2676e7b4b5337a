/*
 * Shows one document row: the creator's name and avatar, the title, the attachment name, a type
 * icon chosen from the extension, the last change time and message counts. bindData records the
 * document id and fills the views; clicks then open a preview, open the message screen, or share
 * the file. Sharing reuses a file in the cache's pdf folder when one with the attachment's name
 * exists. Otherwise downloadFile streams the file there on an IO thread and shares it on the UI
 * thread. The messageCount event handler updates the count on the row whose stored id matches the
 * event key.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.DocumentInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.DocPreviewActivity;
import com.welnolor.bms.ui.activity.DocumentLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.OpenFileUtil;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

import rx.schedulers.Schedulers;

public class DocumentItem extends SimpleItem<DocumentInfo> {

    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_create_at)
    TextView tvCreateAt;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.lmv)
    LeaveMessageView lmv;

    /**
     * Used as the Activity for the preview, for sharing and for runOnUiThread after a download.
     */
    private Activity activity;
    /**
     * Set in bindData and compared with event keys in messageCount; it stays null until the first
     * bind, so no event can match before then.
     */
    private String documentId;

    private Gson gson = new Gson();

    public DocumentItem(Activity activity) {
        super(activity, R.layout.item_document_new);
        this.activity = activity;
    }

    /**
     * Matching is by substring of a space-separated list, so a fragment such as "pe" also picks the
     * image icon. A missing extension, and anything unmatched, falls back to the generic icon.
     */
    private int iconForExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return R.drawable.img_other;
        }
        String ext = extension.toLowerCase();
        if ("jpg jpeg png gif bmp".contains(ext)) {
            return R.drawable.img_jpg;
        } else if ("pdf".equals(ext)) {
            return R.drawable.img_pdf;
        } else if ("txt".equals(ext)) {
            return R.drawable.img_text;
        } else if ("zip rar arj 7z ar bz tgz gz".contains(ext)) {
            return R.drawable.img_yasuo;
        } else if ("ppt pptx".contains(ext)) {
            return R.drawable.img_ppt;
        } else if ("xls xlsx".contains(ext)) {
            return R.drawable.img_xls;
        } else if ("doc docx".contains(ext)) {
            return R.drawable.img_word;
        }
        return R.drawable.img_other;
    }

    /**
     * A file counts as cached only when its canonical path lies inside the pdf folder and the file
     * exists. A name such as ../x.pdf is therefore treated as not cached and goes to the download
     * path, where the same check rejects it.
     */
    private boolean hasCachedFile(Context context, String fileName) {
        String filePath = context.getCacheDir().getAbsolutePath() + "/pdf/";
        File targetFile = new File(filePath, fileName);
        return isInsideDirectory(new File(filePath), targetFile) && targetFile.exists();
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended so that a sibling such as /cache/pdf2/a is not accepted as
            // inside /cache/pdf; the folder /cache/pdf itself is rejected too. Canonical paths
            // resolve .. and links before the prefix test, and if resolving fails the file is
            // treated as outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void previewDocument(DocumentInfo info, View view) {
        LogUtils.logDebug("", "点击: " + gson.toJson(info));
        // Rows without an attachment do nothing when clicked.
        if (info.getAttachment() != null) {
            DocPreviewActivity.startWithDocument(activity, info);
        }
    }

    private void openLeaveMessage(DocumentInfo info, View view) {
        Intent intent = new Intent(activity, DocumentLeaveMessageActivity.class);
        // The message screen receives the document id under the documentId extra.
        intent.putExtra("documentId", info.getId());
        BaseActivity.launchIntent(intent);
    }

    private void shareDocument(DocumentInfo info, View view) {

        final String fileName = info.getAttachment().getOrig_name();

        // The same folder path is built in hasCachedFile and handed to downloadFile, so the cache
        // lookup and the download target agree.
        final String filePath = view.getContext().getCacheDir().getAbsolutePath() + "/pdf/";

        if (hasCachedFile(view.getContext(), fileName)) {
            File targetFile = new File(filePath, fileName);
            OpenFileUtil.shareFile(activity, targetFile);
        } else {
            String docUrl = OpenFileUtil.getFullUrl(info.getAttachment().getPath());
            // On a cache miss the share happens only after the download finishes, from the success
            // path in downloadFile.
            downloadFile(docUrl, info.getAttachment().getOrig_name(), filePath);
        }
    }

    /**
     * Expects a non-null attachment, as the title, icon and type lines read it unconditionally. A
     * missing creator clears the user name and shows the default head image.
     */
    private void bindDocumentInfo(DocumentInfo info) {
        if (info.getCreatedBy() != null) {
            tvUser.setText(info.getCreatedBy().getName());
            if (info.getCreatedBy().getAvatar() == null || TextUtil.a(info.getCreatedBy().getAvatar().getName())) {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.logDebug("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager
                    .buildAvatarOptions(ivAvatar, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));
            }
        } else {
            tvUser.setText("");
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }
        tvTitle.setText(info.getTitle());
        tvType.setText(info.getAttachment().getOrig_name());
        ivIcon.setImageResource(iconForExtension(info.getAttachment().getExtension()));
        // When the update time is empty, the creation time is shown instead.
        String updatedAt = info.getUpdated_at();
        if (TextUtils.isEmpty(updatedAt)) {
            updatedAt = info.getCreated_at();
        }
        tvCreateAt.setText(StringUtils.truncateTo16(updatedAt));
        // A null comment count shows as zero messages.
        int messageCount = 0;
        if (info.getCommentCount() != null) {
            messageCount = info.getCommentCount().getComment();
        }
        lmv.setMessageCounts(messageCount, info.getUnread());

        // Listeners are set on every bind, so each click uses the info from the current bind and
        // not from an earlier one.
        lmv.setOnLeaveMessageClickListener(view -> openLeaveMessage(info, view));
        llShare.setOnClickListener(view -> shareDocument(info, view));

    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    public void downloadFile(String url, final String fileName, final String filePath) {

        LogUtils.logDebug("", "请求网络=========>>>>>>>>>" + url);

        // Both subscribeOn and observeOn use the IO scheduler, so onNext writes the file off the
        // main thread; the share call is posted back with runOnUiThread.
        ObjectRequest.getInstance().downloadFile(url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new HttpSubscriber<ResponseBody>(Platform.getInstance().getTopActivity()) {

                @Override
                public boolean isDialogCancelable() {
                    return true;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.logDebug("", "downloadPicFromNet : " + e.getMessage());
                    // Only errors whose message mentions 404 show the toast; other failures are
                    // just logged after the base handling.
                    if (e.getMessage() != null && e.getMessage().contains("404")) {
                        ToastUtils.showShortToast("文件不存在,请重新上传");
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    Log.d("", "下载回调 : " + responseBody);
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len;
                    FileOutputStream fos = null;
                    try {
                        is = responseBody.byteStream();
                        long total = responseBody.contentLength();
                        File dir = new File(filePath);
                        if (!dir.exists()) dir.mkdirs();
                        File file = new File(filePath, fileName);
                        // Rejects names that resolve outside the folder before any file is
                        // created. The IOException lands in the catch below while fos is still
                        // null, so nothing is deleted.
                        if (!isInsideDirectory(dir, file)) {
                            throw new IOException("invalid file name: " + fileName);
                        }
                        if (!file.exists()) {
                            Log.d("mkdir", "call: " + file.createNewFile());
                        }

                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percent of bytes written so far, for example 1024 of 4096 gives 25;
                            // it is only logged.
                            int progress = (int) (sum * 1.0f / total * 100);
                            //下载中
                            Log.d("h_bl", "progress=" + progress);
                        }
                        fos.flush();
                        //下载完成
                        Log.d("h_bl", "文件下载成功: " + file.getAbsolutePath());
                        activity.runOnUiThread(() -> OpenFileUtil.shareFile(activity, file));
                    } catch (Exception e) {
                        Log.d("h_bl", "文件下载失败" + e);
                        // A partly written file is closed and deleted, so that a later share does
                        // not find it through hasCachedFile and send a truncated copy.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                            new File(filePath, fileName).delete();
                        }
                    } finally {
                        // Both streams are closed here whether or not the copy succeeded; closing
                        // fos again after the catch already closed it has no further effect.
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

                    // The base onNext runs after the copy whether it succeeded or failed, because
                    // the catch does not rethrow.
                    super.onNext(responseBody);
                }
            });

    }

    @Override
    public void bindData(DocumentInfo info, int position) {

        // Stored before the views are filled, so messageCount events can be matched to this row.
        this.documentId = info.getId();
        bindDocumentInfo(info);

        llRoot.setOnClickListener(view -> previewDocument(info, view));
    }


    /**
     * Receives KeyValueBean events posted with tag 11 on the simple eventbus. The value must parse
     * as an int, or parseInt throws NumberFormatException.
     */
    @Subscriber(tag = "11")
    public void messageCount(KeyValueBean bean) {
        LogUtils.logDebug("", "收到通知 messageCount : " + bean.getValue());
        if (bean.getKey().equals(documentId)) {
            int messageCount = Integer.parseInt(bean.getValue());
            // The event's count replaces the shown count, and the unread count is reset to 0.
            lmv.setMessageCounts(messageCount, 0);
        }
    }

}
