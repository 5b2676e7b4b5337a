/*
 * Shows a grid of up to nine photo slots where the user can pick gallery images or take photos,
 * uploads each one, and keeps the returned server paths and ids. Picks from the gallery and camera
 * shots go into a pending queue that is uploaded one at a time on a background pool, with each
 * result handed back to the UI thread. A cropped image is sent through a separate path that shows
 * a progress dialog. The host Activity must forward its onActivityResult calls here, because every
 * chooser result arrives through that method. refreshPhotoViews redraws all slots from the
 * uploaded lists, the pending queue and the enabled flag, so every state change ends by calling
 * it.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.imageload.ImageLoaderOptions;
import com.welnolor.bms.model.UploadAvatarBean;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.net.util.UploadUtil;
import com.welnolor.bms.ui.custom.PhotoView.Demo.ShowBigPictureActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.GetFileSizeUtil;
import com.welnolor.bms.utils.ImageCropUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.soundcloud.android.crop.Crop;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class UploadPhotoView extends LinearLayout {
    /**
     * Parallel lists: index i of photoPaths and photoIds describe the same uploaded photo, so
     * every add or remove touches both at the same index.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> photoIds = new ArrayList<>();
    /**
     * URIs chosen but not yet confirmed by the server, in upload order; they fill the slots after
     * the uploaded photos and show a GIF instead of an image.
     */
    private final List<Uri> pendingUris = new ArrayList<>();
    /**
     * URIs whose upload succeeded, mapped to the returned id; uploadNextPending skips any URI
     * found here, so a URI must be removed from this map before it is queued again.
     */
    private final Map<Uri, String> uploadedUriIds = new ArrayMap<>();
    /**
     * True while the upload chain is running; it blocks the chooser dialog and stops a new
     * selection from starting a second chain.
     */
    private boolean uploading = false;
    private final Gson gson = new Gson();

    ImageView photoImage1, photoDeleteButton1;
    ImageView photoImage2, photoDeleteButton2;
    ImageView photoImage3, photoDeleteButton3;
    ImageView photoImage4, photoDeleteButton4;
    ImageView photoImage5, photoDeleteButton5;
    ImageView photoImage6, photoDeleteButton6;
    ImageView photoImage7, photoDeleteButton7;
    ImageView photoImage8, photoDeleteButton8;
    ImageView photoImage9, photoDeleteButton9;
    GifImageView photoGif1,photoGif2,photoGif3,photoGif4,photoGif5,photoGif6,photoGif7,photoGif8,photoGif9;
    RelativeLayout itemLayout1,itemLayout2,itemLayout3,itemLayout4,itemLayout5,itemLayout6,itemLayout7,itemLayout8,itemLayout9;

    LinearLayout rowLayout1,rowLayout2,rowLayout3;

    /**
     * Slot views are kept in arrays in slot order so that a slot index from the
     * uploaded-plus-pending count maps straight to its views.
     */
    private ImageView[] photoImages;             //3行每行3个，所有view添加到这个数组
    private ImageView[] photoDeleteButtons;     //3行每行3个，所有view添加到这个数组
    private GifImageView[] photoGifs;          //3行每行3个，所有view添加到这个数组
    private RelativeLayout[] itemLayouts;      //3行每行3个
    private LinearLayout[] rowLayouts;
    SingleChoosePopUpwindow popupWindow ;
    /**
     * Read from the enabled XML attribute (true by default); when false there is no add slot and
     * no delete buttons.
     */
    private Boolean enabled ;
    private Context context;
    private Activity activity;
    private CustomLayoutInterface.OnUploadPhotoViewClickListener clickListener; //点击事件

    private MyProgressDialog progressDialog;//显示进度条

    public UploadPhotoView(Context context) {
        super(context);
        this.context=context;
        init(context, null);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context, attrs);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context, attrs);
    }
    @MainThread
    private void uploadNextPending(boolean fromSelection) {
        if (fromSelection && this.uploading) return;

        this.uploading = true;
        Uri pendingUri = null;
        for (Uri uri : this.pendingUris) {
            if (!this.uploadedUriIds.containsKey(uri)) {
                pendingUri = uri;
                break;
            }
        }
        if (pendingUri == null) {
            Log.i(this.getClass().getSimpleName(), "上传图片完成!");
            this.uploading = false;
            this.refreshPhotoViews();
            return;
        }
        final Uri uri = pendingUri;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(()-> uploadPendingPhoto(uri));
    }

    private void init(Context context, AttributeSet attrs) {
        // The cast requires an Activity context; any other Context makes this cast throw a
        // ClassCastException.
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.cl_upload_photo, this, true);
        photoImage1=(ImageView)this.findViewById(R.id.iv_1);
        photoGif1=(GifImageView)this.findViewById(R.id.gif_1);
        photoDeleteButton1=(ImageView)this.findViewById(R.id.delete_1);
        itemLayout1=(RelativeLayout)this.findViewById(R.id.item_1);

        photoImage2=(ImageView)this.findViewById(R.id.iv_2);
        photoGif2=(GifImageView)this.findViewById(R.id.gif_2);
        photoDeleteButton2=(ImageView)this.findViewById(R.id.delete_2);
        itemLayout2=(RelativeLayout)this.findViewById(R.id.item_2);

        photoImage3=(ImageView)this.findViewById(R.id.iv_3);
        photoGif3=(GifImageView)this.findViewById(R.id.gif_3);
        photoDeleteButton3=(ImageView)this.findViewById(R.id.delete_3);
        itemLayout3=(RelativeLayout)this.findViewById(R.id.item_3);

        photoImage4=(ImageView)this.findViewById(R.id.iv_4);
        photoGif4=(GifImageView)this.findViewById(R.id.gif_4);
        photoDeleteButton4=(ImageView)this.findViewById(R.id.delete_4);
        itemLayout4=(RelativeLayout)this.findViewById(R.id.item_4);

        photoImage5=(ImageView)this.findViewById(R.id.iv_5);
        photoGif5=(GifImageView)this.findViewById(R.id.gif_5);
        photoDeleteButton5=(ImageView)this.findViewById(R.id.delete_5);
        itemLayout5=(RelativeLayout)this.findViewById(R.id.item_5);

        photoImage6=(ImageView)this.findViewById(R.id.iv_6);
        photoGif6=(GifImageView)this.findViewById(R.id.gif_6);
        photoDeleteButton6=(ImageView)this.findViewById(R.id.delete_6);
        itemLayout6=(RelativeLayout)this.findViewById(R.id.item_6);

        photoImage7=(ImageView)this.findViewById(R.id.iv_7);
        photoGif7=(GifImageView)this.findViewById(R.id.gif_7);
        photoDeleteButton7=(ImageView)this.findViewById(R.id.delete_7);
        itemLayout7=(RelativeLayout)this.findViewById(R.id.item_7);

        photoImage8=(ImageView)this.findViewById(R.id.iv_8);
        photoGif8=(GifImageView)this.findViewById(R.id.gif_8);
        photoDeleteButton8=(ImageView)this.findViewById(R.id.delete_8);
        itemLayout8=(RelativeLayout)this.findViewById(R.id.item_8);

        photoImage9=(ImageView)this.findViewById(R.id.iv_9);
        photoGif9=(GifImageView)this.findViewById(R.id.gif_9);
        photoDeleteButton9=(ImageView)this.findViewById(R.id.delete_9);
        itemLayout9=(RelativeLayout)this.findViewById(R.id.item_9);

        rowLayout1=(LinearLayout)this.findViewById(R.id.row_1);
        rowLayout2=(LinearLayout)this.findViewById(R.id.row_2);
        rowLayout3=(LinearLayout)this.findViewById(R.id.row_3);
        photoImages = new ImageView[]{photoImage1,photoImage2,photoImage3,photoImage4,photoImage5,photoImage6,photoImage7,photoImage8,photoImage9};
        photoGifs = new GifImageView[]{photoGif1,photoGif2,photoGif3,photoGif4,photoGif5,photoGif6,photoGif7,photoGif8,photoGif9};
        photoDeleteButtons = new ImageView[]{photoDeleteButton1,photoDeleteButton2,photoDeleteButton3,photoDeleteButton4,photoDeleteButton5,photoDeleteButton6,photoDeleteButton7,photoDeleteButton8,photoDeleteButton9};
        itemLayouts = new RelativeLayout[]{itemLayout1,itemLayout2,itemLayout3,itemLayout4,itemLayout5,itemLayout6,itemLayout7,itemLayout8,itemLayout9};
        rowLayouts = new LinearLayout[]{rowLayout1,rowLayout2,rowLayout3};
        // Each listener captures its own final copy of the loop index, so slot i always reports
        // index i.
        for (int i=0;i<photoDeleteButtons.length;i++){
            final int index = i;
            photoDeleteButtons[i].setOnClickListener((v)-> removePhoto(index, v));
            photoImages[i].setOnClickListener((v)-> onPhotoClick(index, v));
        }

        // With a null AttributeSet (the one-argument constructor), the defaults given below are
        // used.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.UploadPhotoView);
        enabled =arr.getBoolean(R.styleable.UploadPhotoView_enabled,true);

        //背景设置
        int bgColor=arr.getColor(R.styleable.UploadPhotoView_photoBackground, ResourcesUtils.getColor(R.color.background));
        arr.recycle();
        for (int i = 0; i < rowLayouts.length; i++) {
            rowLayouts[i].setBackgroundColor(bgColor);
        }

        // The dialog is only shown by uploadFile; the queued uploads do not use it.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(activity);
        }
        // The first refresh shows a single add slot, since both lists start empty.
        refreshPhotoViews();
    }

    /**
     * A slot index below the uploaded count removes an uploaded photo and tells the listener the
     * new id list. A higher index is a pending slot: pending URIs come after the uploaded ones, so
     * with 2 uploaded photos, slot 3 maps to pendingUris index 1. If that URI is still uploading,
     * onUploadResult will no longer find it in the queue and will not add it.
     */
    private void removePhoto(int index, View view) {
        if (index<photoPaths.size()){
            photoPaths.remove(index);
            photoIds.remove(index);
            if (clickListener != null) {
                clickListener.onUploadPhotosSelected(photoIds);
            }
        }else {
            this.pendingUris.remove(index - photoPaths.size());
        }
        refreshPhotoViews();
    }

    private void onPhotoClick(int index, View view) {
        showPreview(photoImages[index], index);
    }

    /**
     * Runs on the UI thread, posted by uploadPendingPhoto. On code 200 the photo is added only if
     * its URI is still pending, so one deleted during upload is dropped, but its id is still
     * recorded so the chain skips it. A null bean (exception or empty reply) or any other code
     * shows a toast and drops the URI. In both cases the chain moves on to the next URI.
     */
    private void onUploadResult(UploadAvatarBean avatarBean, Uri uri) {

        if (avatarBean != null && avatarBean.getCode()==200) {
            UploadAvatarBean.DataBean data = avatarBean.getData();
            if (this.pendingUris.contains(uri)) {
                this.photoPaths.add(data.getPath());
                this.photoIds.add(data.getId());
                this.pendingUris.remove(uri);
                if (clickListener != null) {
                    clickListener.onUploadPhotosSelected(photoIds);
                }
            }
            this.uploadedUriIds.put(uri, data.getId());
        } else {
            ToastUtils.showShortToast("上传图片失败!");
            LogUtils.logError(this.getClass().getSimpleName(), "上传图片失败: " + (avatarBean == null ? "NULL" : gson.toJson(avatarBean)));
            this.pendingUris.remove(uri);
        }
        this.refreshPhotoViews();
        uploadNextPending(false);
    }

    /**
     * Runs on a pool thread. Any exception from the upload or the JSON parse is reported to the
     * crash reporter and leaves the bean null, which onUploadResult treats as a failure. The
     * result is posted back to the view's UI thread.
     */
    private void uploadPendingPhoto(Uri uri) {
        UploadAvatarBean avatarBean = null;
        try {
            String result = UploadUtil.uploadUri(uri, WelnolorHttp.baseUrl + Constants.apiVersionPath + "file/upload-file", "UploadForm[attachmentFile]");
            avatarBean = gson.fromJson(result, UploadAvatarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Exception("上传图片失败", e));
        }
        final UploadAvatarBean finalAvatarBean = avatarBean;
        post(() -> onUploadResult(finalAvatarBean, uri));
    }

    /**
     * A slot is recognised as the add slot by comparing its drawable's constant state with that of
     * the add-photo resource. Tapping it opens the chooser; tapping any other visible image opens
     * the full-screen viewer on the uploaded paths. Pending slots hide their ImageView, so they
     * never get here.
     */
    private void showPreview(ImageView imageView, int index) {
        if (imageView.getDrawable().getCurrent().getConstantState() == (getResources().getDrawable(R.drawable.feedback_add_photo).getConstantState())) {
                showChooseDialog();
        }else {
            int current = index;
            if (photoPaths.size()<current) {
                current = 1;
            }
            ShowBigPictureActivity.start(activity, photoPaths, current);
        }

    }

    /**
     * Adding is allowed only while enabled and the uploaded plus pending count is below 9.
     */
    private boolean canAddPhoto() {
        int atSize  = this.photoPaths.size() + this.pendingUris.size();
        return enabled && (atSize < 9);
    }
    /**
     * Redraws the grid from current state. Example: 4 uploaded and 1 pending while enabled gives
     * itemCount 6 and rowSize 2. Slots 0 to 3 load images, slot 4 shows the GIF, slot 5 is the add
     * button, and slots 6 to 8 and row 3 are hidden. With 9 items there is no add slot, so
     * itemCount stays 9 and all 3 rows show. With nothing at all there is one add slot in one row.
     */
    private void refreshPhotoViews() {
        int atSize  = this.photoPaths.size() + this.pendingUris.size();
        int itemCount = atSize;
        if (canAddPhoto()) {
            itemCount += 1;
        }

        int rowSize;
        // This rounds up: 4 items need 2 rows, while 3 items need exactly 1.
        if (itemCount%3==0){
            rowSize = itemCount/3;
        }else {
            rowSize = itemCount/3+1;
        }
        //控制item显示
        for (int i = 0; i < itemLayouts.length; i++) {
            itemLayouts[i].setVisibility(i < itemCount ? View.VISIBLE:View.GONE);
        }
        //控制行显示
        for (int i = 0; i < rowLayouts.length; i++) {
            rowLayouts[i].setVisibility(i < rowSize ? View.VISIBLE:View.GONE);
        }

        for (int i=0;i<itemCount;i++){
            // The add slot is always the last visible one, after all uploaded and pending slots.
            if (canAddPhoto() && i == itemCount -1) {
                photoImages[i].setImageResource(R.drawable.feedback_add_photo);
                photoImages[i].setVisibility(View.VISIBLE);
                photoDeleteButtons[i].setVisibility(View.GONE);
                photoGifs[i].setVisibility(View.GONE);
            } else {
                photoDeleteButtons[i].setVisibility(this.enabled?View.VISIBLE:View.GONE);
                if (i < this.photoPaths.size()) {
                    photoImages[i].setVisibility(View.VISIBLE);
                    photoGifs[i].setVisibility(View.GONE);
                    String path = this.photoPaths.get(i);
                    // An empty server path shows the error image instead of starting a load.
                    if (TextUtils.isEmpty(path)) {
                        photoImages[i].setImageResource(R.drawable.upload_photo_error);
                    } else {
                        ImageLoaderOptions imageLoaderOptions = ImageLoaderManager.buildSizedOptions(photoImages[i], path, R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error);
                        ImageLoaderManager.getInstance().load(imageLoaderOptions);
                    }
                }else {
                    photoImages[i].setVisibility(View.GONE);
                    photoGifs[i].setVisibility(View.VISIBLE);
                }


            }
        }


    }

    /**
     * Refused while the queue is uploading. Otherwise it shows a two-option popup whose options
     * lead to the gallery or camera permission request, and it keeps the popup in a field so
     * dismissChoosePopup can close it later.
     */
    public void showChooseDialog(){
        if (this.uploading) {
            ToastUtils.showShortToast("请等待图片上传完成");
            return;
        }
        List<String> list = new ArrayList<>();
        list.add("相册");
        list.add("拍照");
        popupWindow = new SingleChoosePopUpwindow(activity, list, "请选择");
        popupWindow.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int position, String option) {
                switch (option){
                    case "相册":
                        requestGalleryPermission();
                        break;
                    case "拍照":
                        requestCameraPermission();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        popupWindow.showAt(null, null);
    }

    // the upload always goes to "file/upload-file"; path is not used
    public void uploadFile(final File file, String path){
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                LogUtils.logError("","创建============>>>>>>>>>>>"+String.valueOf(progressDialog)+progressDialog.isShowing());
                progressDialog.show();
            }
        }
        try {
            if (!file.exists()) {
                ToastUtils.showShortToast("文件不存在，请修改文件路径");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                return;
            }
            Log.i("","fileSize:"+ GetFileSizeUtil.getInstance().getFileSize(file));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = UploadUtil.uploadFile(file, WelnolorHttp.baseUrl + Constants.apiVersionPath + "file/upload-file", "UploadForm[attachmentFile]");
                    LogUtils.logError("", "result : " + result);
                    Log.e("", "77777777777777777");
                    final Gson gson = new Gson();
                    // A null or unparseable reply gives a null bean, which the UI block below
                    // checks for.
                    final UploadAvatarBean bean = gson.fromJson(result, UploadAvatarBean.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.logDefault("====================77777777777" + (bean == null ? null : bean.getCode()));
                            if (progressDialog != null && progressDialog.isShowing()) {
                                LogUtils.logError("","dismiss====onError========>>>>>>>>>>>"+String.valueOf(progressDialog)+progressDialog.isShowing());
                                progressDialog.dismiss();
                            }
                            // Only a code of 200 appends the photo. A failed upload (no reply) or
                            // other codes only dismiss the dialog.
                            if(bean != null && bean.getCode() == 200){
                                LogUtils.logDefault("====================8888888888888888");
                                photoPaths.add(bean.getData().getPath());
                                photoIds.add(bean.getData().getId());
                                LogUtils.logDefault("====================8888888888888888"+photoPaths.size());
                                if (clickListener != null){
                                    clickListener.onUploadPhotosSelected(photoIds);
                                }
                                refreshPhotoViews();

                            }

                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Returns the live internal list, so changes the caller makes show up in this view's state.
     */
    public ArrayList<String> getPhotoIdList(){
        return photoIds;
    }

    public ArrayList<String> getPhotoList(){
        return photoPaths;
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0.0-1.0
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Closes the chooser popup only if it is showing, and restores the window's full opacity.
     */
    public void dismissChoosePopup(){
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
            setWindowAlpha(1f);
        }
    }

    /**
     * Follows the ContextWrapper chain through base contexts until it finds an Activity; it
     * returns null when the chain ends with no Activity or the input is null.
     */
    public Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }


    /**
     * Redraws at once, so turning the view off removes the add slot and every delete button.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        this.refreshPhotoViews();
    }


    public void setOnUploadPhotoViewClickListener(CustomLayoutInterface.OnUploadPhotoViewClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Dispatches on request code. 5004 matches the forResult call in requestGalleryPermission. The
     * camera and gallery cases add URIs to the pending queue. 5002 starts a square crop, and 6709
     * uploads the cropped file through uploadFile.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5001:
                LogUtils.logError("","GET_IMAGE_BY_CAMERA====>>>>");
                if (resultCode == Activity.RESULT_CANCELED){
                    ImageCropUtils.cropImage(context, ImageCropUtils.cameraImageUri);
                }else {
                    Uri photoUri = null;
                    // The URI in the returned Intent is preferred; otherwise the camera output URI
                    // stored in ImageCropUtils is used.
                    if( data!=null && data.getData() != null ){
                        photoUri = data.getData();
                        LogUtils.logDefault("uri ---- 1--"+photoUri);
                    }
                    if (photoUri == null && ImageCropUtils.cameraImageUri != null) {
                        photoUri = ImageCropUtils.cameraImageUri;
                        LogUtils.logDefault("uri ---- 2--"+photoUri);
                    }
                    if (photoUri != null) {
                        // The camera can write to the same URI again, so any earlier recorded id
                        // is cleared first; without this the chain would treat the new shot as
                        // already uploaded and skip it.
                        this.uploadedUriIds.remove(photoUri);
                        this.pendingUris.add(photoUri);
                        uploadNextPending(true);
                        refreshPhotoViews();
                    }
                    Log.i("GET_IMAGE_BY_CAMERA", "路径:" + ImageCropUtils.cropImageUri);
                }

                break;
            case 5002:
                if (resultCode != Activity.RESULT_CANCELED){
                    // A new output URI is made for each crop, and case 6709 reads it back from the
                    // same static field.
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImageUriFromFile(context);
                    Crop.of(data.getData(),  ImageCropUtils.cropImageUri).asSquare().start(activity);
                    Log.i("GET_IMAGE_FROM_PHONE", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            case 6709:
                LogUtils.logError("","Crop.REQUEST_CROP====>>>>");
                if (data != null) {
                    LogUtils.logError("","返回URi: "+ImageCropUtils.cropImageUri);
                    // The file comes from the stored crop URI, not from the returned Intent; the
                    // Intent is only checked for null.
                    File file = ImageCropUtils.uriToFile(ImageCropUtils.cropImageUri, activity);
                    uploadFile(file, "file/upload-avatar");
                    Log.i("REQUEST_CROP", file.getName()+file.getPath());
                    Log.i("REQUEST_CROP", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;

            case 5004:
                LogUtils.logError("","REQUEST_CODE_OPEN_GALLERY");
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return;
                    List<Uri> uriList = Matisse.obtainResult(data);
                    if (uriList != null && !uriList.isEmpty()) {
                        // Clears earlier ids for the same URIs so that picking an image again
                        // uploads it again instead of being skipped.
                        this.uploadedUriIds.keySet().removeAll(uriList);
                        this.pendingUris.addAll(uriList);
                        this.refreshPhotoViews();
                        uploadNextPending(true);
                    }
                }
                break;
        }
    }





    /**
     * 打开拍照权限
     */
    public void requestCameraPermission() {
        // Asks for camera and external-storage write permission. Both outcomes close the chooser
        // popup first; only a grant opens the camera through ImageCropUtils.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                LogUtils.logError("","获取权限成功");
                dismissChoosePopup();
                ImageCropUtils.startCamera(activity);


            }

            @Override
            public void onDenied(List<String> permissions) {
                LogUtils.logError("","获取权限失败");
                dismissChoosePopup();
                ToastUtils.showShortToast("请打开拍照权限");
            }

        });

    }

    public void requestGalleryPermission(){
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                LogUtils.logError("","获取权限成功");
                dismissChoosePopup();
                // The picker is started from the Activity found through getContext() rather than
                // the stored field, and it shows a toast if none is found.
                Activity scanForActivity = scanForActivity(getContext());
                if (scanForActivity==null) {
                    ToastUtils.showShortToast("选择图片异常");
                    return;
                }

                Matisse.from(scanForActivity)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//图片类型
                        .b(true)
                        .e(9-photoIds.size()-UploadPhotoView.this.pendingUris.size())//最大选择图片数目
                        .f(false)
                        .a(false)
                        .g(-1)
                        .thumbnailScale(0.85f)//选择缩略图比例
                        .imageEngine(new PicassoEngine())//设置图片加载引擎
                        .h(true)
                        .forResult(5004);//请求码
            }

            @Override
            public void onDenied(List<String> permissions) {
                LogUtils.logError("","获取权限失败");
                dismissChoosePopup();
                ToastUtils.showShortToast("请打开拍照权限");
            }
        });
    }

    /**
     * Replaces all uploaded photos and redraws; pending URIs are kept. Lists longer than 9 are
     * trimmed from the end in the caller's own list objects, one path and one id per step, so in
     * that case the id list must be at least as long as the path list.
     */
    public void setPhotos(List<String> photoPaths, List<String> photoIds) {
        if (photoPaths.size() > 9) {
            while (photoPaths.size() > 9) {
                photoPaths.remove(photoPaths.size()-1);
                photoIds.remove(photoIds.size()-1);
            }
        }
        this.photoPaths.clear();
        this.photoPaths.addAll(photoPaths);
        this.photoIds.clear();
        this.photoIds.addAll(photoIds);
        this.refreshPhotoViews();
    }
}
