/*
 * Runs a comment screen with a LeaveMessageFragment list and an input bar that accepts rich text
 * with @-mentions plus up to three images. Images come from the gallery picker or the camera
 * through onActivityResult, join selectedImages, and are uploaded one at a time: uploadNextImage
 * sends a pool thread into uploadImage, onUploadResult returns on the UI thread and starts the
 * next upload, and the chain ends when every URI has an id. onSendTouch turns the edit text's
 * coloured spans into mention markup, maps each image to its uploaded id, and hands both to the
 * fragment. EventBus links the screen to the member picker and the fragment: it registers in
 * onCreate and unregisters in onDestroy, and parentMode chooses the kind of comment sent.
 */
package com.welnolor.bms.ui.activity.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.event.LeaveMessageEvent;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.model.UploadAvatarBean;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.net.util.UploadUtil;
import com.welnolor.bms.ui.activity.TaskGroupMemberActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.RefreshWithLoadingActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.LeaveMessageFragment;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ImageCropUtils;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 留言界面
 * Task：1.编辑框可点
 * 2.背景可点
 * 3.系统键盘
 * 4.滑动
 * 5.发送
 * 6.评论列表  父装子
 */
public class BaseLeaveMessageActivity extends RefreshWithLoadingActivity {

    @BindView(R.id.leave_message_back)
    public ImageText leaveMessageBack;//返回按钮
    /**
     * Hidden edit box that takes focus away from leaveMessageEdit; moving focus here triggers
     * onEditFocusChange(false), which closes the keyboard.
     */
    @BindView(R.id.loot_focusable)
    EditText lootFocusable;
    @BindView(R.id.leave_message_edit)
    RichEditText leaveMessageEdit;//编辑框
    @BindView(R.id.leave_message_send)
    ImageView leaveMessageSend;//发送按钮
    @BindView(R.id.leave_message_edit_ll)
    FrameLayout leaveMessageEditLl;//编辑框
    @BindView(R.id.leave_message_hint)
    TextView leaveMessageHint;//提示
    @BindView(R.id.leave_message_scroll)
    protected ScrollView leaveMessageScroll;//滑动布局
    @BindView(R.id.iv_pick)
    ImageView ivPick;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.rl_picture_1)
    RelativeLayout rlPicture1;
    @BindView(R.id.rl_picture_2)
    RelativeLayout rlPicture2;
    @BindView(R.id.rl_picture_3)
    RelativeLayout rlPicture3;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_delete_1)
    ImageView ivDelete1;
    @BindView(R.id.iv_delete_2)
    ImageView ivDelete2;
    @BindView(R.id.iv_delete_3)
    ImageView ivDelete3;
    @BindView(R.id.gif_view_1)
    GifImageView gifImageView1;
    @BindView(R.id.gif_view_2)
    GifImageView gifImageView2;
    @BindView(R.id.gif_view_3)
    GifImageView gifImageView3;
    @BindView(R.id.ll_pictures)
    LinearLayout llPictures;

    /**
     * Held so that the permission callbacks can dismiss the same popup that showSourcePicker
     * opened.
     */
    private SingleChoosePopUpwindow sourcePopup;

    /**
     * Added in initView only when null, then used by onSendTouch to send the comment.
     */
    protected LeaveMessageFragment messageFragment;

    /**
     * Passed as the first argument of sendComment; it is set to true by taps on the edit area and
     * set from the "isParent" event.
     */
    protected Boolean parentMode = false;//是否是父评论
    /**
     * Order here is both the on-screen slot order in refreshPictures and the attachment order in
     * onSendTouch; onPickClick keeps the count at or below 3.
     */
    private final List<Uri> selectedImages = new ArrayList<>();
    /**
     * Keyed by the selected URI; a URI without an entry is still waiting for upload, which is how
     * uploadNextImage finds its next item.
     */
    private final Map<Uri, String> uploadedImageIds = new ArrayMap<>();
    /**
     * True from the first uploadNextImage call until no URI is left without an id; while true,
     * sending is disabled and pending slots show the loading image.
     */
    private boolean uploading = false;
    private final Gson gson = new Gson();

    /**
     * Runs on the UI thread because it reads and writes the lists and views; each upload finishes
     * through onUploadResult, which calls this again with fromUser false.
     */
    @MainThread
    private void uploadNextImage(boolean fromUser) {
        // A call from a new selection returns while a chain is running, because that chain will
        // find the newly added URIs on its next call.
        if (fromUser && uploading) return;
        uploading = true;
        updateSendState();
        // Picks the first selected URI that has no server id yet; for example, with three images
        // and the first one uploaded, the second is chosen.
        Uri toUploadUri = null;
        for (Uri uri : selectedImages) {
            if (uploadedImageIds.containsKey(uri)) continue;
            toUploadUri = uri;
            break;
        }
        // No URI left to upload, so the chain stops here and the thumbnails are redrawn with the
        // real images.
        if (toUploadUri == null) {
            Log.i(getClass().getSimpleName(), "上传图片完成!");
            uploading = false;
            refreshPictures();
            return;
        }
        // Enqueue image uploading, do not schedule next immediately.
        final Uri finalToUploadUri = toUploadUri;
        final Runnable uploadTask = () -> uploadImage(finalToUploadUri);
        // The network upload runs on AsyncTask's shared pool so the UI thread never waits on it.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(uploadTask);
    }

    /**
     * Send is allowed only when no upload is running and there is either text or at least one
     * image; for example, an empty text with one uploaded image enables it.
     */
    private void updateSendState() {
        boolean canSend = !uploading && (!TextUtils.isEmpty(leaveMessageEdit.getText().toString())
                                                 || !selectedImages.isEmpty());
        leaveMessageSend.setEnabled(canSend);
        leaveMessageSend
                .setImageResource(canSend ? R.drawable.leave_message_pressed : R.drawable.leave_message_normal);
    }

    /**
     * 停止滑动的回调
     */
    final void onScrollStopped(ScrollView leaveMessageScroll) {
        // The bottom test holds when the visible height, minus padding, plus the scroll offset
        // equals the child's height: a height of 800, no padding, a child of 2000 and scrollY 1200
        // give 2000 and count as the bottom.
        if (leaveMessageScroll.getScrollY() == 0) {
            LogUtils.logDefault("滑动到顶部");
        } else if (leaveMessageScroll.getScrollY() + leaveMessageScroll.getHeight()
                   - leaveMessageScroll.getPaddingTop()
                   - leaveMessageScroll.getPaddingBottom() == leaveMessageScroll.getChildAt(0).getHeight()) {
            //判断滑动到底部
            LogUtils.logDefault("滑动到底部");
            // Hook that subclasses override to react to reaching the bottom; the base class leaves
            // it empty.
            onScrollBottom();
        }
    }

    //返回
    private void onBackClick(View view) {
        exitActivity();
    }

    //发送
    private boolean onSendTouch(View view, MotionEvent event) {
        LogUtils.logError("", "点击发送 ====>>>>>>.");
        // Acts only when the finger is lifted, and the method returns false in every case so the
        // touch is not consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final Map<String, String> extraParams = new HashMap<>();
            final Editable text = leaveMessageEdit.getText();
            final List<UserModel> realUserList = leaveMessageEdit.getRealUserList();
            final StringBuilder contentHtmlSb = new StringBuilder();
            // End offset of the last span written, so the plain text between spans and after the
            // last span is copied exactly once.
            int lastEnd = 0;
            // 将内容按顺序换成服务器能识别的部分
            if (text != null && text.length() > 0 && !realUserList.isEmpty()) {
                // The i-th coloured span is paired with the i-th entry of getRealUserList; spans
                // beyond the size of that list are skipped.
                final ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
                if (spans != null) {
                    for (int i = 0, len = spans.length; i < len; i++) {
                        if (realUserList.size() > i) {
                            final int start = text.getSpanStart(spans[i]);
                            final int end = text.getSpanEnd(spans[i]);
                            // For "hi @A ok" with a span over "@A " at 3..6, "hi " is copied
                            // first, then the mention tag, and the tail "ok" is added after the
                            // loop.
                            if (lastEnd < start) {
                                // append last part of non-aited text
                                contentHtmlSb.append(text.subSequence(lastEnd, start));
                            }
                            lastEnd = end;
                            final UserModel userModel = realUserList.get(i);
                            // extaParams as comment users field
                            extraParams.put("Comments[users][" + i+ "]", userModel.a());

                            // HTML code for user model
                            contentHtmlSb.append("<mention data-id=\"").append(userModel.a()).append("\">")
                                    .append('@').append(userModel.b()).append("</mention>");
                        }

                    }
                }
            }

            // append the rest of string.
            if (text != null && lastEnd < text.length()) {
                // Copies everything after the last span; with no mentions lastEnd stays 0, so the
                // whole text is copied unchanged.
                contentHtmlSb.append(text.subSequence(lastEnd, text.length()));
            }

            final String content = contentHtmlSb.toString();

            // build attachments
            final List<String> attachments = new ArrayList<>();
            // Looks up each image's server id in the same order as the thumbnails.
            for (int i = 0; i < selectedImages.size(); i++) {
                attachments.add(uploadedImageIds.get(selectedImages.get(i)));
            }

            // Either text or images is enough to send; only when both are empty is the user asked
            // to enter something.
            if (!TextUtils.isEmpty(content) || !attachments.isEmpty()) {
                messageFragment.sendComment(parentMode, content, attachments, extraParams);
                //发送完之后置空
                focusLootEdit();
                leaveMessageEdit.B(new ArrayList<UserModel>(), new ArrayList<UserModel>());
                leaveMessageEdit.setText("");
                return false;
            } else {
                ToastUtils.showShortToast("请输入内容或选择图片");
            }
        }
        return false;
    }

    //编辑框里面的点击
    private void onEditLayoutClick(View view) {
        LogUtils.logError("", "点击背景 ====>>>>>>.");
        //点击的时候点底层
        leaveMessageEdit.setFocusable(true);
        leaveMessageEdit.setFocusableInTouchMode(true);
        leaveMessageEdit.requestFocus();
        leaveMessageEdit.findFocus();
        parentMode = true;
    }

    //点击编辑框内部
    private boolean onEditTouch(View view, MotionEvent event) {
        // Returns false so the edit text still handles the touch itself; only the comment mode
        // changes here.
        parentMode = true;
        return false;
    }

    /**
     * Static so it can be posted as a method reference without holding this activity.
     */
    private static void showKeyboard() {
        InputMethodUtil.showKeyboardIfHidden();
    }

    //焦点
    private void onEditFocusChange(View view, boolean hasFocus) {
        LogUtils.logError("", "焦点改变 : " + hasFocus);
        // Opening the keyboard is delayed by 500 ms through a new Handler, while the hint hides at
        // once; losing focus hides the keyboard immediately.
        if (hasFocus) {
            //打开键盘
            new Handler().postDelayed(BaseLeaveMessageActivity::showKeyboard, 500);
            leaveMessageHint.setVisibility(View.GONE);
        } else {
            //关闭键盘
            InputMethodUtil.hideKeyboardIfShown();
        }
    }

    //当滑动的时候
    private void onScrollChanged(View scrollView, int i, int i1, int i2, int i3) {
        //监听下面的滑动
        if (scrollView.getScrollY() == 0) {
            // Only logs the position; reacting to the bottom is left to onScrollStopped after
            // scrolling ends.
            LogUtils.logDefault("滑动到顶部");
        } else if (leaveMessageScroll.getScrollY() + leaveMessageScroll.getHeight() - leaveMessageScroll
                .getPaddingTop() - leaveMessageScroll.getPaddingBottom() == leaveMessageScroll.getChildAt(0)
                           .getHeight()) {
            //判断滑动到底部
            LogUtils.logDefault("滑动到底部");
        } else {
            LogUtils.logDefault("滑动.......");
        }
    }

    protected void onScrollBottom() {
    }


    private void onPickClick(View view) {
        // Three is the number of picture slots refreshPictures can show, so a fourth choice is
        // refused before any picker opens.
        if (selectedImages.size() >= 3) {
            ToastUtils.showShortToast("已选择3张图片，如需修改，请删除后重新选择");
            return;
        }
        showSourcePicker();
    }

    private void onAtClick(View view) {
        openMemberPicker();
    }

    private void onDeleteImage(int i, View v) {
        // Removes by slot index, which matches selectedImages because refreshPictures fills slots
        // in list order.
        selectedImages.remove(i);
        refreshPictures();
    }

    /**
     * Runs on a pool thread; any exception from the upload or the JSON parse leaves bean null,
     * which onUploadResult treats as a failure.
     */
    private void uploadImage(Uri uri) {
        UploadAvatarBean bean = null;
        try {
            String result = UploadUtil.uploadUri(uri,
                    WelnolorHttp.baseUrl + Constants.apiVersionPath + "file/upload-file",
                    "UploadForm[attachmentFile]");
            bean = gson.fromJson(result, UploadAvatarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final UploadAvatarBean finalBean = bean;
        // Handing back to the UI thread is needed because the result changes views and the lists
        // that the UI thread also reads.
        runOnUiThread(() -> onUploadResult(finalBean, uri));
    }

    private void onUploadResult(UploadAvatarBean bean, Uri uri) {
        // Success requires a code of 200; the id from the response data is then stored against the
        // URI.
        if (bean != null && bean.getCode() == 200) {
            uploadedImageIds.put(uri, bean.getData().getId());
        } else {
            ToastUtils.showShortToast("上传图片失败!");
            // A failed image is dropped from the selection, so it is neither retried nor sent as
            // an attachment.
            selectedImages.remove(uri);
        }
        refreshPictures();
        // Continues the chain; fromUser is false so the uploading guard does not stop it.
        uploadNextImage(false);
    }

    private void refreshPictures() {
        // Updates the send button first, so the end of an upload re-enables sending even when no
        // pictures remain.
        updateSendState();
        if (selectedImages.isEmpty()) {
            llPictures.setVisibility(View.GONE);
            return;
        }
        llPictures.setVisibility(View.VISIBLE);
        // Parallel arrays indexed by slot 0 to 2, so slot i shows selectedImages.get(i) with its
        // own image, delete icon and loading view.
        final RelativeLayout[] layouts = {rlPicture1, rlPicture2, rlPicture3};
        final ImageView[] imageViews = {iv1, iv2, iv3};
        final ImageView[] deleteImages = {ivDelete1, ivDelete2, ivDelete3};
        final GifImageView[] gifImageView = {gifImageView1, gifImageView2, gifImageView3};
        for (int i = 0; i < 3; i++) {
            RelativeLayout layout = layouts[i];
            if (i >= selectedImages.size()) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                Uri uri = selectedImages.get(i);
                // While uploading, an uploaded image shows its picture and hides the loading view;
                // one still waiting shows the loading view and a placeholder drawable.
                if (!uploading) {
                    Glide.with(this).load(uri).into(imageViews[i]);
                } else {
                    if (uploadedImageIds.get(uri) != null) {
                        Glide.with(this).load(uri).into(imageViews[i]);
                        gifImageView[i].setVisibility(View.GONE);
                    } else {
                        gifImageView[i].setVisibility(View.VISIBLE);
                        Glide.with(this).load(R.drawable.img_picture_loading).into(imageViews[i]);
                    }
                }
            }
        }
        // The listeners are set again on each refresh; each one captures its fixed slot index, so
        // tapping delete in slot 1 removes selectedImages.get(1).
        for (int i = 0; i < 3; i++) {
            final int index = i;
            deleteImages[i].setOnClickListener(v -> onDeleteImage(index, v));
        }
    }

    private void openMemberPicker() {
        // A sticky empty list is posted under "ChooseMember" before the member screen starts, so
        // that screen can read it when it subscribes later.
        EventBus.getDefault().postSticky(new ArrayList<TaskGroupMemberInfo>(), "ChooseMember");
        Intent intent = new Intent();
        intent.setClass(this, TaskGroupMemberActivity.class);
        intent.putExtra("interfaceType", "search");
        BaseActivity.launchIntent(intent);
    }

    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> memberInfos) {
        // The sticky result is removed here so it is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ChooseMemberFinish");

        if (memberInfos != null && !memberInfos.isEmpty()) {
            for (TaskGroupMemberInfo memberInfo : memberInfos) {
                // 只是普通的at, 设置真实id
                //  空格区分开文字与其他
                UserModel userModel = new UserModel(memberInfo.getName() + " ", memberInfo.getId());
                // Each chosen member is passed to the edit text as a UserModel whose first value
                // is the name followed by a space and whose second is the member id.
                leaveMessageEdit.v(userModel);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_call_back;
    }


    public void dismissSourcePopup() {
        // Checks for null and visibility so that dismissing is harmless when the popup was never
        // shown or is already closed.
        if (sourcePopup != null && sourcePopup.isShowing()) {
            sourcePopup.dismiss();
        }
    }

    /**
     * 父装子
     */
    @Subscriber(tag = "isParent")
    public void isParent(Boolean b) {
        LogUtils.logError("", "收到通知 isParent : " + b);
        // Lets another component set the comment mode and put focus in the edit box, which in turn
        // opens the keyboard through the focus listener.
        parentMode = b;
        //点击的时候点底层
        leaveMessageEdit.setFocusable(true);
        leaveMessageEdit.setFocusableInTouchMode(true);
        leaveMessageEdit.requestFocus();
        leaveMessageEdit.findFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6666 is the request code passed to forResult in requestAlbumPermission; gallery results
        // are added to the selection and the upload chain starts.
        if (requestCode == 6666 && resultCode == RESULT_OK && data != null) {
            List<Uri> list = Matisse.obtainResult(data);
            if (list != null && !list.isEmpty()) {
                selectedImages.addAll(list);
                refreshPictures();
                uploadNextImage(true);
            }
        }
        if (requestCode == 5001) {
            if (resultCode == RESULT_CANCELED) {
                ImageCropUtils.cropImage(this, ImageCropUtils.cameraImageUri);
            } else if (resultCode == RESULT_OK) {
                Uri uri = null;
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                    LogUtils.logDefault("uri ---- 1--" + uri);
                }
                // Falls back to the URI stored by ImageCropUtils when the result carries no data
                // URI.
                if (uri == null && ImageCropUtils.cameraImageUri != null) {
                    uri = ImageCropUtils.cameraImageUri;
                    LogUtils.logDefault("uri ---- 2--" + uri);
                }

                if (uri != null) {
                    selectedImages.add(uri);
                    uploadNextImage(true);
                    refreshPictures();
                }
                Log.i("GET_IMAGE_BY_CAMERA", "路径:" + ImageCropUtils.cropImageUri);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the @Subscriber methods of this class receive events; onDestroy
        // unregisters it again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onLeaveMessageSent(LeaveMessageEvent e) {
        // The selection and the upload ids are cleared only when the sent event arrives, not in
        // onSendTouch, so the thumbnails stay until then.
        selectedImages.clear();
        uploadedImageIds.clear();
        refreshPictures();
    }

    protected void focusLootEdit() {
        // Taking focus from leaveMessageEdit makes its focus listener hide the keyboard.
        lootFocusable.requestFocus();
        lootFocusable.findFocus();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Adds the fragment on the first call and only shows it when it already exists;
        // commitNowAllowingStateLoss applies the change at once instead of queueing it.
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (messageFragment == null) {
            messageFragment = new LeaveMessageFragment();
            fragmentTransaction.add(R.id.leave_message_frgment, messageFragment);
        } else {
            fragmentTransaction.show(messageFragment);
        }
        fragmentTransaction.commitNowAllowingStateLoss();

        // 返回
        final BaseLeaveMessageActivity activity = this;
        // Each listener is a method reference on this activity, so all event handling stays in the
        // private methods above.
        leaveMessageBack.setOnImageClickListener(activity::onBackClick);

        // 发送
        leaveMessageSend.setOnTouchListener((v, event) -> activity.onSendTouch(v, event));

        // 点击编辑框的背景
        leaveMessageEditLl.setOnClickListener(activity::onEditLayoutClick);
        // 点击编辑框
        leaveMessageEdit.setOnTouchListener((v, event) -> activity.onEditTouch(v, event));

        // 处理编辑文字的逻辑, 显示隐藏提示控件&高亮文字
        leaveMessageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // updateSendState runs last, so its choice of send icon replaces the pressed icon
                // set just before it when an upload is running.
                if (TextUtils.isEmpty(s.toString())) {
                    leaveMessageHint.setVisibility(View.VISIBLE);
                } else {
                    leaveMessageSend.setImageResource(R.drawable.leave_message_pressed);
                    leaveMessageHint.setVisibility(View.GONE);
                }
                updateSendState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 焦点改变, 输入法改变
        leaveMessageEdit.setOnFocusChangeListener(activity::onEditFocusChange);

        // 处理输入@, 开启评论与@功能
        RichEditBuilder builder = new RichEditBuilder();
        // Sets up the rich edit box with the colour #5c7fff; the listener's a() callback opens the
        // member picker.
        builder.c(leaveMessageEdit).b("#5c7fff").f(new ArrayList<UserModel>()).e(new ArrayList<UserModel>())
                .d(new OnEditTextUtilJumpListener() {
                    @Override
                    public void a() {
                        activity.openMemberPicker();
                    }

                    @Override
                    public void b() {

                    }
                }).a();

        // Only logs positions; detecting that scrolling has stopped is done by the touch listener
        // below.
        leaveMessageScroll.setOnScrollChangeListener(activity::onScrollChanged);
        // 手指抬起后轮询滚动位置, 判断滑动是否停止
        leaveMessageScroll.setOnTouchListener(new View.OnTouchListener() {
            // Scroll position seen at the last check; a check that finds the same value means
            // scrolling has stopped.
            private int lastScrollY = 0;
            // Used as the what code on every message this handler sends, so it acts only on its
            // own checks.
            private int scrollCheckWhat = -9983761;
            private final Handler scrollHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    final ScrollView zoomControlParent = (ScrollView) msg.obj;
                    // On ACTION_UP at scrollY 300 with lastScrollY 0, the first check records 300
                    // and posts again; if the next check 5 ms later still reads 300,
                    // onScrollStopped runs.
                    if (msg.what == scrollCheckWhat) {
                        // scrolling has stopped
                        if (lastScrollY == zoomControlParent.getScrollY()) {
                            LogUtils.logDefault("滑动停止==>>>>>>>>>");
                            activity.onScrollStopped(zoomControlParent);
                        } else {
                            // still scrolling; check again in "delay" milliseconds
                            scrollHandler.sendMessageDelayed(
                                    scrollHandler.obtainMessage(scrollCheckWhat, zoomControlParent),
                                    5);
                            lastScrollY = zoomControlParent.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollCheckWhat, view), 5);
                }
                // Returns false so the ScrollView still handles the touch and keeps scrolling.
                return false;
            }
        });

        ivPick.setOnClickListener(activity::onPickClick);
        ivAt.setOnClickListener(activity::onAtClick);
        // Run once at setup so the picture row and send button start out matching the empty
        // selection.
        refreshPictures();
    }

    /**
     * 启动相机
     */
    public void requestCameraPermission() {
        // Asks for camera and storage write permission; only when both are granted does it close
        // the popup and start the camera.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.logError("", "获取权限成功");
                                dismissSourcePopup();
                                ImageCropUtils.startCamera(BaseLeaveMessageActivity.this);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                LogUtils.logError("", "获取权限失败");
                                dismissSourcePopup();
                                ToastUtils.showShortToast("请打开拍照权限");
                            }
                        });
    }

    /**
     * 相册权限申请
     */
    public void requestAlbumPermission() {
        Acp.getInstance(this)
                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.logError("", "获取权限成功");
                                dismissSourcePopup();
                                // The value passed to e is 3 minus the images already chosen, for
                                // example 2 when one is selected; results return to
                                // onActivityResult with request code 6666.
                                Matisse.from(BaseLeaveMessageActivity.this)
                                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                        .b(true)
                                        .e(3 - selectedImages.size())
                                        .f(false)
                                        .a(false)
                                        .g(-1)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new PicassoEngine())
                                        .h(true)
                                        .forResult(6666);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                LogUtils.logError("", "获取权限失败");
                                dismissSourcePopup();
                                ToastUtils.showShortToast("请打开拍照权限");
                            }
                        });
    }

    /**
     * 触摸空白部分 关闭键盘 && 点击进入编辑为父评论
     */
    @Override
    public boolean shouldHideKeyboard(View v, MotionEvent ev) {
        LogUtils.logError("", "点击 isShouldHideInput 范围111111");
        if (v != null && v instanceof EditText) {
            LogUtils.logError("", "点击 isShouldHideInput 范围22222");
            // Filled with the view's window position, so the hit test uses window coordinates; a
            // box at (100,500) sized 300 by 80 keeps a touch at (150,520).
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The hit test checks top, bottom, left and right. A touch there keeps the event and
            // switches to top-level mode. Anything else moves focus away and returns true.
            if (ev.getY() > top && ev.getY() < bottom && ev.getX() > left && ev.getX() < right) {
                // 点击的是输入框区域，保留点击EditText的事件
                parentMode = true;
                return false;
            } else {
                // 使EditText触发一次失去焦点事件
                focusLootEdit();
                return true;
            }
        }
        // A touch when the focused view is not an EditText never asks to hide the keyboard.
        return false;
    }

    //字符串格式化
    //@param s 格式化字符串内容 || 空字符串
    protected String formatValue(int stringId, String s) {
        // When TextUtil.a(s) holds, the not_set string is formatted into the template instead of
        // s.
        if (TextUtil.a(s)) {
            return ResourcesUtils.getStringWithArgs(stringId, ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // A stringId of 0 means no template, so s is returned as it is.
        if (stringId == 0) {
            return s;
        }
        return ResourcesUtils.getStringWithArgs(stringId, s);
    }

    public void showSourcePicker() {
        List<String> list = new ArrayList<>();
        list.add("相册");
        list.add("拍照");
        // A new popup is created each time, and sourcePopup keeps the latest one for
        // dismissSourcePopup.
        sourcePopup = new SingleChoosePopUpwindow(this, list, "请选择");
        sourcePopup.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Matches on the option text, so the strings here must stay the same as those
                // added to the list above.
                switch (text) {
                    case "相册":
                        requestAlbumPermission();
                        break;
                    case "拍照":
                        requestCameraPermission();
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        sourcePopup.showAt(null, null);
    }
}
