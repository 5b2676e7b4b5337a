/*
 * Lets the current user view and edit their profile. It loads the user record and its option lists
 * from the server and fills the form. The user changes sex through an option picker, birth date
 * through a date selector, and phone fields through text inputs. Saving checks the phone fields in
 * order, sends one form request with the current sex key, and closes the screen on a "200"
 * response. A new avatar goes through a chooser popup, a runtime permission request, then a
 * gallery-crop or camera-compress path in onActivityResult, then a background upload whose result
 * is shown on the UI thread. These steps share the sex key, the options list and the static URIs
 * in ImageCropUtils.
 */
package com.welnolor.bms.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.UploadAvatarBean;
import com.welnolor.bms.model.UserInfoBean;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.net.util.UploadUtil;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextCenterTextImage;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.CompressImgUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.FileConstans;
import com.welnolor.bms.utils.GetFileSizeUtil;
import com.welnolor.bms.utils.ImageCropUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StorageUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class MyEditActivity extends BaseActivity{

    @BindView(R.id.my_edit_save) TextView myEditSave;
    @BindView(R.id.my_edit_head) TextCenterTextImage myEditHead;
    @BindView(R.id.my_logo) ImageView myLogo;
    @BindView(R.id.my_edit_rl) RelativeLayout myEditRl;
    @BindView(R.id.my_edit_sex) TextTextImage myEditSex;
    @BindView(R.id.my_edit_birth_date) TextTextImage myEditBirthDate;
    @BindView(R.id.my_edit_mobile_phone) TextEditImage myEditMobilePhone;
    @BindView(R.id.my_edit_phone) TextEditImage myEditPhone;
    @BindView(R.id.my_edit_back) ImageText myEditBack;
    @BindView(R.id.my_edit_telephone_area_code) TextEditImage myEditTelephoneAreaCode;
    @BindView(R.id.my_edit_extension_number) TextEditImage myEditExtensionNumber;

    private MoreChoosePopUpwindow morePopup;
    private SingleChooseForOpetionPopUpwindow sexPopup;
    /**
     * Filled from the user-info response. getOptionValues searches this list when the sex picker
     * opens, so before that response arrives the picker gets an empty list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    private List<String> roleNames = new ArrayList<>();
    /**
     * This key is sent as the sex value on save and is what the sex popup preselects. It starts as
     * "M", takes the server's value in fillUserInfo, and takes the picked key in the sex popup.
     */
    private String sex = "M";
    private String avatarUrl = "";
    private String birthDate = "";

    @Override
    protected void initData() {
        loadUserInfo();
    }

    /**
     * Undoes the disabled, dimmed state that onViewClicked puts the save view in. It is called on
     * every failed check, on request error and on any response, so the button does not stay
     * disabled after a save attempt. The null check covers calls that arrive after the fields were
     * released.
     */
    private void enableSaveButton() {
        if (myEditSave != null) {
            myEditSave.setEnabled(true);
            myEditSave.setAlpha(1);
        }
    }

    /**
     * Returns the value list of the first option, in list order, whose key contains the given
     * text. Because it uses contains, "sex" also matches a key such as "user_sex". When nothing
     * matches it returns a new empty list, not null.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logDebug("", "option : "+options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    private void loadUserInfo() {
        subscribeHttp(ObjectRequest.getInstance().getUserInfo(), new HttpSubscriber<PackResponse<UserInfoBean>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "MyEdit失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<UserInfoBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    // Only code "200" updates the screen. options is stored before fillUserInfo so
                    // the sex picker has values once the form shows. Other codes do nothing here
                    // beyond super.onNext.
                    case "200":
                        options = response.getData().getOptions();
                        fillUserInfo(response.getData());
                        break;
                }
            }
        });
    }

    /**
     * Runs on the UI thread through uploadAvatar. A null bean or a code other than 200 shows
     * nothing. A success with an empty meta_value shows only the toast and leaves the image as it
     * is.
     */
    private void showUploadedAvatar(UploadAvatarBean uploadAvatarBean) {
        if (uploadAvatarBean != null && uploadAvatarBean.getCode() == 200) {
            ToastUtils.showShortToast("上传头像成功");
            if (!TextUtils.isEmpty(uploadAvatarBean.getData().getMeta_value())) {
                ImageLoaderManager.
                        getInstance().
                        load(ImageLoaderManager.buildPlaceholderOptions(
                                myLogo,
                                uploadAvatarBean.getData().getMeta_value(),
                                R.drawable.my_head_man
                        ));
            }
        }
    }

    /**
     * Runs on the worker thread started by uploadAvatarFile, because UploadUtil.uploadFile returns
     * the response body directly and so blocks. The parsed result goes back to the UI thread,
     * since Android views such as myLogo may only be changed there.
     */
    private void uploadAvatar(final File file) {
        String urlString = WelnolorHttp.baseUrl + Constants.apiVersionPath + "file/upload-avatar";
        // Form field name under which the file is sent.
        String secondName = "UploadForm[attachmentFile]";
        String response = UploadUtil.uploadFile(file, urlString, secondName);
        final UploadAvatarBean uploadAvatarBean = new Gson().fromJson(response, UploadAvatarBean.class);
        runOnUiThread(() -> showUploadedAvatar(uploadAvatarBean));
    }

    /**
     * Shows the prompt with give-up and cancel labels, then attaches listeners to the views
     * PopUpPromptsUtils holds statically. The confirm view leaves the screen without saving; the
     * other view only closes the prompt. Both the back key and the back image open this prompt.
     */
    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this,"还未保存资料,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    /**
     * The checks run in this order and stop at the first failure: mobile number, area code,
     * landline, extension. Each failure shows a toast and re-enables save, because onViewClicked
     * disabled it before calling here.
     */
    private void saveUserInfo() {
        if (!StringUtils.isPhoneNumber(myEditMobilePhone.getEdieText())) {
            ToastUtils.showShortToast("手机号码格式错误");
            enableSaveButton();
            return;
        }

        if (!StringUtils.isAreaCode(myEditTelephoneAreaCode.getEdieText())) {
            ToastUtils.showShortToast("区号格式错误");
            enableSaveButton();
            return;
        }

        if (!StringUtils.isNumericCode(myEditPhone.getEdieText())) {
            ToastUtils.showShortToast("座机号码为6 - 8位数字");
            enableSaveButton();
            return;
        }

        if (!StringUtils.isDigits(myEditExtensionNumber.getEdieText())) {
            ToastUtils.showShortToast("分机号码格式错误");
            enableSaveButton();
            return;
        }

        String trim = myEditMobilePhone.getEdieText();
        // Removes every non-digit so only digits are sent; for example "138 0013-8000" becomes
        // "13800138000". The other phone fields are sent as typed.
        trim = Pattern.compile("[\\D]").matcher(trim).replaceAll("").trim();
        String id = MyController.basicData.getUserId();

        // Sends, in this argument order: user id, sex key, the birth-date text as shown, the
        // digits-only mobile, landline, area code and extension.
        subscribeHttp(ObjectRequest.getInstance().submitForm13(id, sex, myEditBirthDate.getTextTwo(), trim, myEditPhone.getEdieText(), myEditTelephoneAreaCode.getEdieText(), myEditExtensionNumber.getEdieText()), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                enableSaveButton();
                LogUtils.logDebug("", "请求失败 saveUserInfo : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                enableSaveButton();
                switch (response.getCode()) {
                    // On "200", the first message's success text is shown and the screen closes.
                    // Other codes leave the user on the form with save enabled again.
                    case "200":
                        ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                }
                LogUtils.logDebug("", "请求成功  saveUserInfo : " + response.getData());
                LogUtils.logDebug("", "请求成功  saveUserInfo : " + response.getCode());
                LogUtils.logDebug("", "请求成功  saveUserInfo : " + response.getMsg());
                LogUtils.logDebug("", "请求成功  saveUserInfo : " + response.getStatus());
            }
        });
    }

    /**
     * Fills the form from the loaded model. Any sex other than "M", null included, shows the
     * second label.
     */
    private void fillUserInfo(UserInfoBean data) {
        String log = "用户头像 ;　" + WelnolorHttp.baseUrl + data.getModel().getAvatar();
        LogUtils.logDebug("", log);
        if ("M".equals(data.getModel().getSex())) {
            myEditSex.setTextTwo("男");
        } else {
            myEditSex.setTextTwo("女");
        }

        // A non-empty avatar path is loaded, with the male head image as placeholder.
        if (!TextUtils.isEmpty(data.getModel().getAvatar()))
            ImageLoaderManager.
                    getInstance().
                    load(ImageLoaderManager.buildPlaceholderOptions(
                            myLogo,
                            data.getModel().getAvatar(),
                            R.drawable.my_head_man
                    ));
            // This runs whether or not the avatar is empty, because the if above has no braces and
            // covers only the image load. It sets the key that the sex picker and save use.
            sex = data.getModel().getSex();
            String role = "";

        for (UserInfoBean.ModelBean.UserRolesBean userRole : data.getModel().getUserRoles()) {
            role += " " + userRole.getDisplay_name();
        }

        // When TextUtil.a holds for the avatar, a default head chosen by the model's sex replaces
        // the image. This local sex hides the field of the same name and does not change it.
        if (TextUtil.a(data.getModel().getAvatar())) {
            String sex = data.getModel().getSex();
            if ("M".equals(sex))
                myLogo.setImageResource(R.drawable.my_head_man);
            else
                myLogo.setImageResource(R.drawable.my_head_woman);
        }

        // The birth date is cut by StringUtils.truncateTo16 before display. saveUserInfo submits
        // this same field text.
        myEditBirthDate.setTextTwo(StringUtils.truncateTo16(data.getModel().getBirth_date()));
        myEditMobilePhone.setTextTwo(data.getModel().getMobile());
        myEditPhone.setTextTwo(data.getModel().getTelephone());
        myEditTelephoneAreaCode.setTextTwo(data.getModel().getTelephone_area_code());
        myEditExtensionNumber.setTextTwo(data.getModel().getTelephone_extension_number());

    }

    private void compressImage (String filePath) {
        String mImagePath = StorageUtils.getCacheDirPath()+FileConstans.DIR.IMAGE_DIR;;
        File mFile = new File(mImagePath);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }

        File mDestinationFile = new File(mFile, "tmp.jpg");
        String destinationPath = mDestinationFile.getPath();

        CompressImgUtil mCompressImgUtil = new CompressImgUtil();
        mCompressImgUtil.compressImage(this, new CompressImgUtil.CompressImgCallBack(){

            @Override
            public void onError(Throwable e, String m) {
                LogUtils.logDebug("","压缩失败");
                LogUtils.logDebug("tag", "onCompressFailure-->" + m);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(String path) {

                LogUtils.logDebug("","压缩成功 :" + path);

                String compressedImgPath ="file://" + path;

                LogUtils.logDebug("","压缩成功url :" + Uri.parse( compressedImgPath));

                File compressedFile = ImageCropUtils.uriToFile(Uri.parse( compressedImgPath), MyEditActivity.this);

                uploadAvatarFile(compressedFile, "file/upload-avatar");

                Log.i("REQUEST_CROP",compressedFile.getName() + compressedFile.getPath() );
                Log.i("REQUEST_CROP","路径:" +compressedImgPath);

            }

        }, filePath, UiUtil.dpToPx(this, 200), UiUtil.dpToPx(this, 200), destinationPath);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_my);
        myEditBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });

        // Each popup is created once and reused for later opens.
        if (null == morePopup) {
            morePopup = new MoreChoosePopUpwindow(this);
        }

        if (null == sexPopup) {
            sexPopup = new SingleChooseForOpetionPopUpwindow(this);
        }


        myEditHead.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.logDebug("", "myEditHead 点击头像");
                showAvatarChooser();
            }
        });

        myEditSex.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is set again on each open. A pick shows the option's display name
                // and stores its key, and the key is what gets saved.
                sexPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String keyValue, String nameValue) {
                        myEditSex.setTextTwo(nameValue);
                        sex = keyValue;
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                LogUtils.logDebug("", "getOptionBean(\"sex\") : "+getOptionValues("sex"));
                sexPopup.setData(getOptionValues("sex"));
                // Options are read on each open, so values that loaded after the screen appeared
                // are picked up. The current key is passed so the popup can mark it.
                sexPopup.showWithSelection(sex, myEditSex);
            }
        });

        myEditBirthDate.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {

                // The chosen time string goes straight into the birth-date field. The range runs
                // from CalendarUtil.getOffsetDate(-70) up to the current date and time.
                TimeSelector timeSelector = new TimeSelector(MyEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void a(String time) {
                        myEditBirthDate.setTextTwo(time);
                    }
                }, CalendarUtil.getOffsetDate(-70), DateUtil.getCurrentDateTimeWithSeconds());

                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                //时间选择器顶部的标题
                timeSelector.N(myEditBirthDate.getTextOne());
                //设置当前显示的时间
                timeSelector.H(myEditBirthDate.getTextTwo());
                timeSelector.O();

            }
        });

    }

    /**
     * A new popup is made on each showAvatarChooser call. It is kept as a field so the permission
     * callbacks and onDestroy can dismiss it.
     */
    SingleChoosePopUpwindow avatarPopup;

    /**
     * dismissChoosePopup calls this with 1.0 so the window is fully opaque again once the chooser
     * closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Acts only while the chooser is showing, so it does nothing if the chooser is already closed.
     * Both permission outcomes can therefore call it.
     */
    public void dismissChoosePopup() {
        if (avatarPopup != null && avatarPopup.isShowing()) {
            avatarPopup.dismiss();
            setWindowAlpha(1.0f);
        }
    }

    /**
     * Asks for camera and external-storage write access together. The camera starts only on the
     * granted callback, and both outcomes close the chooser first.
     */
    public void requestCameraPermission() {
        Acp.getInstance(this).request(
                new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        LogUtils.logDebug("","获取权限成功");
                        dismissChoosePopup();
                        ImageCropUtils.startCamera(MyEditActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        LogUtils.logDebug("","获取权限失败");
                        dismissChoosePopup();
                        ToastUtils.showShortToast("请打开拍照权限");
                    }
                });
    }

    /**
     * The gallery path asks only for read access. On grant it closes the chooser and opens the
     * gallery; on denial it closes the chooser and shows a toast.
     */
    public void requestAlbumPermission() {
        Acp.getInstance(this).request(
                new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        LogUtils.logDebug("","获取权限成功");
                        dismissChoosePopup();
                        ImageCropUtils.startGallery(MyEditActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        LogUtils.logDebug("","获取权限失败");
                        dismissChoosePopup();
                        ToastUtils.showShortToast("请打开拍照权限");
                    }
                });
    }

    /**
     * The selection is matched by item text, so the labels in the switch must stay the same as the
     * two added to the list. The first label leads to the album permission path, the second to the
     * camera one.
     */
    public void showAvatarChooser() {
        List<String> items = new ArrayList<>();
        items.add("相册");
        items.add("拍照");

        SingleChoosePopUpwindow.OnPopupWindowListener onPopupWindowListener = new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int index, String item) {
                switch (item) {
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
        };

        avatarPopup = new SingleChoosePopUpwindow(this, items, "请选择");
        avatarPopup.setListener(onPopupWindowListener);
        avatarPopup.showAt(null, null);
    }

    /**
     * Checks that the file exists, then uploads on a new thread so the network call does not block
     * the UI thread. The catch covers the size lookup and the thread start, not the upload itself.
     */
    public void uploadAvatarFile(File file, String serverPath) {
        try {
            if (!file.exists()) {
                ToastUtils.showShortToast("文件不存在，请修改文件路径");
                return ;
            }
            Log.i("", "fileSize:" + GetFileSizeUtil.getInstance().getFileSize(file ));

            new Thread(() -> uploadAvatar(file)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5002: // 相册
                if (resultCode == RESULT_CANCELED) { // user cancelled

                } else {
                    // The crop target URI is stored in the static ImageCropUtils field before the
                    // crop starts, because the crop-result branch reads the same field to find the
                    // output.
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImageUriFromFile(this);
                    Crop.of(data.getData(),  ImageCropUtils.cropImageUri).asSquare().start(this);
                    Log.i("GET_IMAGE_FROM_PHONE","路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            case 5001:
                LogUtils.logDebug("","GET_IMAGE_BY_CAMERA====>>>>");
                if (resultCode == RESULT_CANCELED) { // user cancelled

                    ImageCropUtils.cropImage(this, ImageCropUtils.cameraImageUri);

                } else {
                    // The intent's data is tried first, with ImageCropUtils.cameraImageUri as the
                    // fallback. The URI only decides whether to compress; compression itself reads
                    // ImageCropUtils.imagePath.
                    Uri uri = null;
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                        LogUtils.logDefault("uri ---- 1--" + uri);
                    }

                    if (uri == null) {
                        if (ImageCropUtils.cameraImageUri != null) {
                            uri = ImageCropUtils.cameraImageUri;
                            LogUtils.logDefault("uri ---- 2--" + uri);
                        }
                    }
                    if (uri != null) {
                        compressImage(ImageCropUtils.imagePath);
                    }

                    Log.i("GET_IMAGE_BY_CAMERA","路径:" +ImageCropUtils.cropImageUri);
                }
                break;
            case Crop.REQUEST_CROP:
                LogUtils.logDebug("","Crop.REQUEST_CROP====>>>>");
                // A null intent skips the upload. Otherwise the file at the stored crop URI is
                // uploaded.
                if (data != null) {
                    LogUtils.logDebug("","返回URi: " + ImageCropUtils.cropImageUri);

                    File file = ImageCropUtils.uriToFile(ImageCropUtils.cropImageUri, MyEditActivity.this);

                    uploadAvatarFile(file, "file/upload-avatar");

                    Log.i("REQUEST_CROP",file.getName() + file.getPath() );
                    Log.i("REQUEST_CROP","路径:" + ImageCropUtils.cropImageUri);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the chooser here keeps its window from outliving the activity.
        if (avatarPopup != null && avatarPopup.isShowing()) {
            avatarPopup.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Takes over the back key press so the activity does not close right away; the user must
        // confirm in the give-up prompt.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN){
            showGiveUpDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both ids arrive here through the binder's debounced listeners. Save is disabled and dimmed
     * to 0.6 before saveUserInfo, so taps during the request cannot send a second one, and
     * enableSaveButton restores it. A click on the head background is only logged.
     */
    @OnClick({R.id.my_edit_save, R.id.my_edit_head_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_edit_save:
                view.setEnabled(false);
                view.setAlpha(0.6f);
                saveUserInfo();
                break;
            case R.id.my_edit_head_background:
                LogUtils.logDebug("", "点击头像");
                break;
        }
    }
}
