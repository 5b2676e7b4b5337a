/*
 * Drives a feedback form where the user picks a feedback type from server-supplied options,
 * attaches photos in up to three slots and submits text with the active user's contact details.
 * Each photo passes through a permission request, the gallery or camera, a square crop and a
 * background upload. Each successful upload appends the server's path to photoPaths and redraws
 * the three slots from that list. Options arrive by a sticky EventBus event registered in
 * initData, or by a network request when that event carries null. Submitting sends the chosen type
 * key, the text and the uploaded paths, and closes the screen on a 200 code.
 */
package com.welnolor.bms.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.Feedbackbean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.UploadAvatarBean;
import com.welnolor.bms.model.User;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.net.util.UploadUtil;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.GetFileSizeUtil;
import com.welnolor.bms.utils.ImageCropUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements OnClickListener so the photo slots, their delete icons and the save button all share
 * the onClick switch below.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.feedback_back)
    ImageText feedbackBack;
    @BindView(R.id.feedback_type)
    TextTextImage feedbackType;
    @BindView(R.id.create_client_name)
    TextTextImage createClientName;
    @BindView(R.id.feedback_photo_one)
    ImageView feedbackPhotoOne;
    @BindView(R.id.feedback_photo_delete_one)
    ImageView feedbackPhotoDeleteOne;
    @BindView(R.id.feedback_photo_rl_one)
    RelativeLayout feedbackPhotoRlOne;
    @BindView(R.id.feedback_photo_two)
    ImageView feedbackPhotoTwo;
    @BindView(R.id.feedback_photo_delete_two)
    ImageView feedbackPhotoDeleteTwo;
    @BindView(R.id.feedback_photo_rl_two)
    RelativeLayout feedbackPhotoRlTwo;
    @BindView(R.id.feedback_photo_third)
    ImageView feedbackPhotoThird;
    @BindView(R.id.feedback_photo_delete_third)
    ImageView feedbackPhotoDeleteThird;
    @BindView(R.id.feedback_photo_rl_third)
    RelativeLayout feedbackPhotoRlThird;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_save)
    TextView feedbackSave;


    /**
     * Read only by dismissPhotoPopup and onDestroy, which both check it for null before use.
     */
    SingleChoosePopUpwindow photoPopup;
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Feedback type groups, replaced as a whole by the sticky event or the network response;
     * getOptions may hand back null, which the type picker checks before reading it.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Key of the chosen feedback type, sent unchanged by submitFeedback; it stays empty until the
     * user picks an item.
     */
    private String selectedType = "";
    /**
     * Server-side paths of uploaded photos in slot order; the list size selects the slot layout in
     * refreshPhotoViews.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Only a 200 code replaces options; other codes and errors leave the current list in place and
     * only log.
     */
    private void requestFeedbackOptions() {
        subscribeHttp(ObjectRequest.getInstance().getFeedbackbean(),
                new HttpSubscriber<PackResponse<Feedbackbean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "forgotPassword 请求失败");
                    }

                    @Override
                    public void onNext(PackResponse<Feedbackbean> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "forgotPassword 请求成功" + response.getMsg());
                                options = response.getData().getOptions();
                                break;

                            default:
                                LogUtils.logError("", "forgotPassword 请求失败" + response.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * Returns the value list of the first group whose key contains the given text as a substring,
     * so a longer key holding it also matches; returns an empty list when none matches. options
     * must not be null here, since size() is read first.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Name, email and telephone come from the active user rather than from the form, and travel
     * with every submission.
     */
    private void submitFeedback() {
        User user = MyController.basicData.getActiveUser();
        String name = user.getName();
        String email = user.getEmail();
        String telephone = user.getTelephone();
        Map uploadParams = new HashMap<>();
        // Keys are indexed by position, so two photos give FeedbackAttachments[files][0] and
        // FeedbackAttachments[files][1], each mapped to its server path.
        for (int i = 0; i < photoPaths.size(); i++) {
            uploadParams.put("FeedbackAttachments[files][" + i + "]", photoPaths.get(i));
        }
        // selectedType may still be empty if no type was picked; it is sent as it stands.
        subscribeHttp(ObjectRequest.getInstance().submitForm4(selectedType,feedbackContent.getText().toString(),
                name,email,telephone,uploadParams),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "forgotPassword 请求失败");
                    }

                    @Override
                    public void onNext(PackResponse<String> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "forgotPassword 请求成功" + response.getMsg());
                                // Shows the success text of the first message entry, then closes
                                // the form; any other code leaves the form open with its input.
                                ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                                exitActivity();
                                break;

                            default:
                                break;
                        }
                    }
                });
    }



    /**
     * Empty state: only slot one is shown, as an add-photo button whose tap reaches onClick and
     * the album flow. Every other view has its listener cleared, so hidden views ignore taps.
     */
    private void showNoPhotos() {
        feedbackPhotoOne.setVisibility(View.VISIBLE);
        feedbackPhotoOne.setImageResource(R.drawable.feedback_add_photo);
        feedbackPhotoDeleteOne.setVisibility(View.GONE);
        feedbackPhotoRlOne.setVisibility(View.VISIBLE);

        feedbackPhotoTwo.setVisibility(View.GONE);
        feedbackPhotoDeleteTwo.setVisibility(View.GONE);
        feedbackPhotoRlTwo.setVisibility(View.GONE);

        feedbackPhotoThird.setVisibility(View.GONE);
        feedbackPhotoDeleteThird.setVisibility(View.GONE);
        feedbackPhotoRlThird.setVisibility(View.GONE);

        feedbackPhotoOne.setOnClickListener(this);
        feedbackPhotoDeleteOne.setOnClickListener(null);

        feedbackPhotoTwo.setOnClickListener(null);
        feedbackPhotoDeleteTwo.setOnClickListener(null);

        feedbackPhotoThird.setOnClickListener(null);
        feedbackPhotoDeleteThird.setOnClickListener(null);
    }

    /**
     * One photo: slot one shows the uploaded image with its delete icon, and slot two becomes the
     * add button. Slot one's image loses its listener, so only its delete icon reacts.
     */
    private void showOnePhoto() {
        // An empty path skips loading and keeps whatever image the view already had.
        if (!TextUtils.isEmpty(photoPaths.get(0))) {
            ImageLoaderManager.getInstance().load(
                    ImageLoaderManager.buildSizedOptions(feedbackPhotoOne,photoPaths.get(0),R.drawable.place_holder_upload_photo,R.drawable.upload_photo_error)
            );
        }
        feedbackPhotoDeleteOne.setVisibility(View.VISIBLE);
        feedbackPhotoRlOne.setVisibility(View.VISIBLE);

        feedbackPhotoTwo.setVisibility(View.VISIBLE);
        feedbackPhotoTwo.setImageResource(R.drawable.feedback_add_photo);
        feedbackPhotoDeleteTwo.setVisibility(View.GONE);
        feedbackPhotoRlTwo.setVisibility(View.VISIBLE);

        feedbackPhotoThird.setVisibility(View.GONE);
        feedbackPhotoDeleteThird.setVisibility(View.GONE);
        feedbackPhotoRlThird.setVisibility(View.GONE);

        feedbackPhotoOne.setOnClickListener(null);
        feedbackPhotoDeleteOne.setOnClickListener(this);

        feedbackPhotoTwo.setOnClickListener(this);
        feedbackPhotoDeleteTwo.setOnClickListener(null);

        feedbackPhotoThird.setOnClickListener(null);
        feedbackPhotoDeleteThird.setOnClickListener(null);
    }

    /**
     * Redraws all three slots from photoPaths after every add or delete; a size above three
     * matches no case and leaves the views as they were.
     */
    private void refreshPhotoViews() {
        for (String photo : photoPaths) {
            LogUtils.logError("", "设置photo : " + photo);
        }
        switch (photoPaths.size()) {
            case 0:
                showNoPhotos();
                break;
            case 1:
                showOnePhoto();
                break;
            case 2:
                showTwoPhotos();
                break;
            case 3:
                showThreePhotos();
                break;
        }
    }

    /**
     * Full state: all three slots show images with delete icons and no add button remains, so
     * another photo can be picked only after one is deleted.
     */
    private void showThreePhotos() {
        feedbackPhotoOne.setVisibility(View.VISIBLE);
        feedbackPhotoDeleteOne.setVisibility(View.VISIBLE);
        feedbackPhotoRlOne.setVisibility(View.VISIBLE);

        feedbackPhotoTwo.setVisibility(View.VISIBLE);
        feedbackPhotoDeleteTwo.setVisibility(View.VISIBLE);
        feedbackPhotoRlTwo.setVisibility(View.VISIBLE);

        feedbackPhotoThird.setVisibility(View.VISIBLE);
        feedbackPhotoDeleteThird.setVisibility(View.VISIBLE);
        feedbackPhotoRlThird.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(photoPaths.get(0))) {
            ImageLoaderManager.getInstance().load(
                    ImageLoaderManager.buildSizedOptions(feedbackPhotoOne,photoPaths.get(0),R.drawable.place_holder_upload_photo,R.drawable.upload_photo_error)
            );
        }
        if (!TextUtils.isEmpty(photoPaths.get(1))) {
            ImageLoaderManager.getInstance().load(
                    ImageLoaderManager.buildSizedOptions(feedbackPhotoTwo,photoPaths.get(1),R.drawable.place_holder_upload_photo,R.drawable.upload_photo_error)
            );
        }
        if (!TextUtils.isEmpty(photoPaths.get(2))) {
            ImageLoaderManager.getInstance().load(
                    ImageLoaderManager.buildSizedOptions(feedbackPhotoThird,photoPaths.get(2),R.drawable.place_holder_upload_photo,R.drawable.upload_photo_error)
            );
        }

        // With no add slot left, every image view loses its listener and only the three delete
        // icons respond.
        feedbackPhotoOne.setOnClickListener(null);
        feedbackPhotoDeleteOne.setOnClickListener(this);

        feedbackPhotoTwo.setOnClickListener(null);
        feedbackPhotoDeleteTwo.setOnClickListener(this);

        feedbackPhotoThird.setOnClickListener(null);
        feedbackPhotoDeleteThird.setOnClickListener(this);
    }

    /**
     * Two photos: slots one and two show images with delete icons, and slot three becomes the add
     * button.
     */
    private void showTwoPhotos() {
        feedbackPhotoOne.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(photoPaths.get(0))) {
            ImageLoaderManager.getInstance().load(
                    ImageLoaderManager.buildSizedOptions(feedbackPhotoOne,photoPaths.get(0),R.drawable.place_holder_upload_photo,R.drawable.upload_photo_error)
            );
        }
        feedbackPhotoDeleteOne.setVisibility(View.VISIBLE);
        feedbackPhotoRlOne.setVisibility(View.VISIBLE);

        feedbackPhotoTwo.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(photoPaths.get(1))) {
            ImageLoaderManager.getInstance().load(
                    ImageLoaderManager.buildSizedOptions(feedbackPhotoTwo,photoPaths.get(1),R.drawable.place_holder_upload_photo,R.drawable.upload_photo_error)
            );
        }
        feedbackPhotoDeleteTwo.setVisibility(View.VISIBLE);
        feedbackPhotoRlTwo.setVisibility(View.VISIBLE);

        feedbackPhotoThird.setVisibility(View.VISIBLE);
        feedbackPhotoThird.setImageResource(R.drawable.feedback_add_photo);
        feedbackPhotoDeleteThird.setVisibility(View.GONE);
        feedbackPhotoRlThird.setVisibility(View.VISIBLE);

        feedbackPhotoOne.setOnClickListener(null);
        feedbackPhotoDeleteOne.setOnClickListener(this);

        feedbackPhotoTwo.setOnClickListener(null);
        feedbackPhotoDeleteTwo.setOnClickListener(this);

        // Slot three is now the only add button.
        feedbackPhotoThird.setOnClickListener(this);
        feedbackPhotoDeleteThird.setOnClickListener(null);
    }

    /**
     * 设置屏幕透明度，0.0-1.0，1为完全不透明，0为完全透明
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // The changed params must be set back on the window for the new alpha to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Closes the photo popup and restores full opacity only when the popup exists and is showing;
     * otherwise it does nothing.
     */
    public void dismissPhotoPopup(){
        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
            setWindowAlpha(1f);
        }
    }

    /**
     * 请求照相权限
     *
     */
    public void requestCameraPermission() {
        // Asks for camera and storage-write permission. Both outcomes close the popup first, then
        // either open the camera through ImageCropUtils or show a toast; the camera result comes
        // back in onActivityResult.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                LogUtils.logError("", "获取权限成功");
                dismissPhotoPopup();
                ImageCropUtils.startCamera(FeedbackActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                LogUtils.logError("", "获取权限失败");
                dismissPhotoPopup();
                ToastUtils.showShortToast("请打开拍照权限");
            }

        });
    }

    /**
     * 请求从相册选择照片权限
     *
     */
    public void requestAlbumPermission() {
        // Same flow as the camera request but opens the gallery, asking for camera and
        // storage-read permission; a tap on any add-photo slot also leads here.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                LogUtils.logError("", "获取权限成功");
                dismissPhotoPopup();
                ImageCropUtils.startGallery(FeedbackActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                LogUtils.logError("", "获取权限失败");
                dismissPhotoPopup();
                ToastUtils.showShortToast("请打开拍照权限");
            }

        });
    }

    /**
     * 待上传文件
     */
    public void uploadPhoto(final File file, final String serviceName) {
        // The existence check and size read run on the calling thread; the upload runs on a new
        // thread so the network call does not block the UI.
        try {
            if (!file.exists()) {
                //判断文件是否存在
                ToastUtils.showShortToast("文件不存在，请修改文件路径");
                return;
            }
            // The size is only logged.
            long fileSize = GetFileSizeUtil.getInstance().getFileSize(file);
            Log.i("", "fileSize:" + fileSize);

            //通过多线程文件上传
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocking upload to the feedback-photo endpoint under the form field
                    // UploadForm[attachmentFile]; the returned string is parsed as JSON below.
                    String result = UploadUtil.uploadFile(file,
                            WelnolorHttp.baseUrl + Constants.apiVersionPath + "file/upload-feedback-photo", "UploadForm[attachmentFile]");

                    LogUtils.logError("", "result : " + result);
                    Log.e("", "77777777777777777");
                    UploadAvatarBean parsed = null;
                    // A malformed or missing response leaves parsed null, so the UI step below
                    // returns without any change.
                    try {
                        parsed = new Gson().fromJson(result,UploadAvatarBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Copied into a final local so the anonymous Runnable can capture it.
                    final UploadAvatarBean bean = parsed;


                    // photoPaths and the slot views are only touched on the UI thread, so the
                    // result is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程显示更新结果
                            if (bean == null) {
                                return;
                            }
                            LogUtils.logDefault("====================77777777777"+bean.getCode());
                            // Only code 200 adds the returned path, one entry per success; from an
                            // empty list, three successful uploads fill all slots.
                            if (bean.getCode()==200){
                                LogUtils.logDefault("====================8888888888888888");
                                photoPaths.add(bean.getData().getPath());
                                LogUtils.logDefault("====================8888888888888888"+photoPaths.size());
                                refreshPhotoViews();
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the sticky Feedbackbean once registerSticky has run in initData. A null event falls
     * back to requestFeedbackOptions; otherwise its options replace the list directly.
     */
    @Subscriber
    public void getFeedBackOption(Feedbackbean feedbackbean) {
        LogUtils.logError("", "收到请求   == null");
        if (feedbackbean == null) {
            LogUtils.logError("", "收到请求   == null");
            requestFeedbackOptions();
        } else {
            LogUtils.logError("", "收到请求   != null");
            options = feedbackbean.getOptions();
        }
    }



    /**
     * Gallery and camera results are cropped to a square into a new URI kept in the static
     * ImageCropUtils.cropImageUri. The crop result is then uploaded from that same URI, so a crop
     * must follow one of the first two branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 相册选择返回
            case 5002:
                if (resultCode != RESULT_CANCELED) {
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImageUriFromFile(FeedbackActivity.this);
                    // Crops the picked image to a square of at most 300 by 300; a canceled pick
                    // does nothing.
                    Crop.of(data.getData(), ImageCropUtils.cropImageUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(this);
                    Log.i("GET_IMAGE_FROM_PHONE", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            // 拍照返回
            case 5001:
                LogUtils.logError("", "GET_IMAGE_BY_CAMERA====>>>>");
                if (resultCode == RESULT_CANCELED) {
                    ImageCropUtils.cropImage(FeedbackActivity.this, ImageCropUtils.cameraImageUri);
                } else {
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImageUriFromFile(FeedbackActivity.this);
                    // Camera shots are capped at 1300 by 1300, larger than the 300 used for
                    // gallery picks.
                    Crop.of(ImageCropUtils.cameraImageUri, ImageCropUtils.cropImageUri).withAspect(1, 1).withMaxSize(1300, 1300).asSquare().start(FeedbackActivity.this);
                    Log.i("GET_IMAGE_BY_CAMERA", "路径:" + ImageCropUtils.cropImageUri);

                }
                break;
            case Crop.REQUEST_CROP:
                LogUtils.logError("", "Crop.REQUEST_CROP====>>>>");
                // A null data intent skips the upload; the file is read from cropImageUri, not
                // from data.
                if (data != null) {
                    LogUtils.logError("", "返回URi: " + ImageCropUtils.cropImageUri);
                    File file = ImageCropUtils.uriToFile(ImageCropUtils.cropImageUri, FeedbackActivity.this);
                    FeedbackActivity.this.uploadPhoto(file, "file/upload-avatar");
                    Log.i("REQUEST_CROP", file.getName() + file.getPath());
                    Log.i("REQUEST_CROP", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every add-photo slot opens the same album permission flow.
            case R.id.feedback_photo_one:
                requestAlbumPermission();
                break;
            // Each delete icon removes its index only if the list is long enough. Later paths
            // shift down: deleting index 1 of [a, b, c] leaves [a, c], and the redraw shows two
            // slots.
            case R.id.feedback_photo_delete_one:
                if (photoPaths.size()>0){
                    photoPaths.remove(0);
                    refreshPhotoViews();
                }
                break;
            case R.id.feedback_photo_two:
                requestAlbumPermission();
                break;
            case R.id.feedback_photo_delete_two:
                if (photoPaths.size()>1){
                    photoPaths.remove(1);
                    refreshPhotoViews();
                }
                break;
            case R.id.feedback_photo_third:
                requestAlbumPermission();
                break;
            case R.id.feedback_photo_delete_third:
                if (photoPaths.size()>2){
                    photoPaths.remove(2);
                    refreshPhotoViews();
                }
                break;
            case R.id.feedback_save:
                //提交反馈
                submitFeedback();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoPopup != null) {
            if (photoPopup.isShowing()) {
                photoPopup.dismiss();
            }

        }

    }

    /**
     * This and onResume only call the base implementation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sticky registration hands any Feedbackbean posted earlier to getFeedBackOption, so options
     * can be filled before the picker opens.
     */
    @Override
    protected void initData() {

        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_feedback);

        feedbackBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });

        // Created once and reused; each tap on the type field only resets its listener and its
        // data.
        if (optionPopup==null){
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        feedbackType.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // A selection stores the key for submission and shows the readable value in the
                // field.
                optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

                    @Override
                    public void onItemSelected(String key, String value) {
                        selectedType = key;
                        feedbackType.setTextTwo(value);
                    }

                    @Override
                    public void onDismiss() {
                    }


                });
                // Without this check, getOptionValues would fail on options.size() when options
                // was set to null.
                if (options == null) {
                    ToastUtils.showShortToast(ResourcesUtils.getStringSafely(R.string.network_error_late));
                    return;
                }
                // Only the group whose key contains "filterStatus" feeds the popup, and the
                // current selectedType is passed so the popup can mark it.
                optionPopup.setData(getOptionValues("filterStatus"));
                optionPopup.showWithSelection(selectedType,feedbackType);

            }


        });


        // These empty listeners are replaced by refreshPhotoViews at the end of this method, which
        // points slot one at this activity and clears slot two.
        feedbackPhotoOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        feedbackPhotoTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        feedbackSave.setOnClickListener(this);

        // Draws the initial empty state, since photoPaths starts empty.
        refreshPhotoViews();

    }
}
