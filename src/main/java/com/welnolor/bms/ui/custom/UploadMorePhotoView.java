/*
 * Shows up to three photo slots: photos already on the server (paths plus parallel ids) come
 * first, then photos newly picked or taken on the device. Tapping a slot that shows the add-photo
 * image opens a two-option popup that hands off to TakePhoto with the remaining capacity.
 * takeSuccess appends the results, and each delete icon removes the matching entry from the right
 * list. Every change ends in a refresh that picks a layout by the combined count. The host
 * activity must forward onActivityResult2 and onRequestPermissionsResult to this view, because the
 * TakePhoto results and permission resumes arrive through them.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoader;
import com.welnolor.bms.ui.custom.PhotoView.Demo.ShowBigPictureActivity;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.ui.view.LoadingDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imageloader.GlideRequestBuilder;

import listener.OnUploadPhotoViewClickListener;

import util.PhotoPicker;
import util.ResourceUtil;
import util.Logger;

public class UploadMorePhotoView extends RelativeLayout implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Parallel to photoIds: index i of each list describes the same server photo, and every delete
     * removes the same index from both, so the two lists must stay equal in length and order.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> photoIds = new ArrayList<>();

    /**
     * Newly picked or taken images; in slot order they always follow the photoPaths entries.
     */
    private ArrayList<TImage> photoImages = new ArrayList<>();
    private LoadingDialog loadingDialog;

    ImageView photoOne;
    ImageView deleteOne;
    RelativeLayout rlOne;
    ImageView photoTwo;
    ImageView deleteTwo;
    RelativeLayout rlTwo;
    ImageView photoThird;
    ImageView deleteThird;
    RelativeLayout rlThird;
    LinearLayout teiLayout;

    private TakePhoto takePhoto;

    private Context context;
    private Activity activity;
    /**
     * Read from the styled attribute (default true) and changed by setEnable; when false, delete
     * icons and the trailing add slot are hidden.
     */
    private Boolean enabled;
    /**
     * Holds the pending call only while a permission request is outstanding, so
     * onRequestPermissionsResult can resume it.
     */
    public InvokeParam invokeParam;

    public UploadMorePhotoView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public UploadMorePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Every constructor inflates the layout and binds the child views.
        initView(context, attrs);
    }

    public UploadMorePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The context must be an Activity, or this cast throws ClassCastException; the popup,
        // loading dialog, viewer and TakePhoto all need the activity.
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.cl_upload_photo, this, true);
        photoOne = findViewById(R.id.feedback_photo_one);
        deleteOne = findViewById(R.id.feedback_photo_delete_one);
        rlOne = findViewById(R.id.feedback_photo_rl_one);

        photoTwo = findViewById(R.id.feedback_photo_two);
        deleteTwo = findViewById(R.id.feedback_photo_delete_two);
        rlTwo = findViewById(R.id.feedback_photo_rl_two);

        photoThird = findViewById(R.id.feedback_photo_third);
        deleteThird = findViewById(R.id.feedback_photo_delete_third);
        rlThird = findViewById(R.id.feedback_photo_rl_third);

        teiLayout = findViewById(R.id.rl_tei_layout);


        photoOne.setOnClickListener(this);
        deleteOne.setOnClickListener(this);
        photoTwo.setOnClickListener(this);
        deleteTwo.setOnClickListener(this);
        photoThird.setOnClickListener(this);
        deleteThird.setOnClickListener(this);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UploadMorePhotoView);
        // index 1: editable flag, index 0: background color
        enabled = a.getBoolean(1, true);
        int backgroundColor = a.getColor(0, ResourceUtil.getColor(R.color.background));
        a.recycle();
        teiLayout.setBackgroundColor(backgroundColor);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // With both lists empty at construction this shows the empty state, which is one add slot
        // if enabled and nothing otherwise.
        refreshPhotos();
    }

    /**
     * Must be called from the host activity's onActivityResult, because TakePhoto delivers its
     * result to takeSuccess, takeFail or takeCancel only through this path.
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.d("sdfkjlskdjk : " + invokeParam);
        // Passes the stored invokeParam back to PermissionManager, which decides from the grant
        // result whether to resume the TakePhoto call that had to wait.
        PermissionManager.handlePermissionsResult(((Activity) context), type, invokeParam, this);
    }

    /**
     * Returns the internal list itself rather than a copy, so changes made by the caller also
     * change what this view shows and deletes.
     */
    public List<String> getPhotoIdList() {
        return photoIds;
    }

    public ArrayList<TImage> getPhotoURI() {
        return photoImages;
    }

    /**
     * Created lazily once, as a proxy from TakePhotoInvocationHandler around TakePhotoImpl, so
     * each TakePhoto call first goes through invoke for a permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl((Activity) context, this));
        }
        return takePhoto;
    }

    /**
     * @param photoList 照片的地址
     * @param idList    照片的id
     */
    public void setPhotoList(List<String> photoList, List<String> idList) {
        // Replaces rather than appends; photoImages is left alone, so newly picked images still
        // follow the given server photos.
        this.photoPaths.clear();
        this.photoPaths.addAll(photoList);

        this.photoIds.clear();
        this.photoIds.addAll(idList);

        refreshPhotos();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy before each operation; a WAIT result means a permission
        // request is under way, and the parameters are kept until the grant result arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of((Activity) context), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Created again on each showPickerDialog call; only the latest instance is kept.
     */
    SingleChoosePopUpwindow popupWindow;

    /**
     * 弹出拍照/相册 弹出框
     */
    public void showPickerDialog() {
        List<String> logList = new ArrayList<>();
        logList.add("相册");
        logList.add("拍照");

        popupWindow = new SingleChoosePopUpwindow(activity, logList, "请选择");
        popupWindow.setOnItemSelectedListener(new SingleChoosePopUpwindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String btns) {
                // at most three photos in total
                int limitPhotoCount = 3 - photoPaths.size() - photoImages.size();
                // Clamped so that a total already at three or more gives 0 instead of a negative
                // count; for example, 1 server photo and 1 new image give 3 − 1 − 1 = 1.
                limitPhotoCount = limitPhotoCount < 0 ? 0 : limitPhotoCount;
                // Switches on the label text, so these cases must match the strings added to
                // logList above exactly.
                switch (btns) {
                    case "相册":
                        PhotoPicker.pickFromAlbum(getTakePhoto(), limitPhotoCount);
                        break;
                    case "拍照":
                        PhotoPicker.takeFromCamera(getTakePhoto(), limitPhotoCount);
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });

        popupWindow.show(null, null);
    }

    @Override
    public void onClick(View v) {
        Logger.d("点击View : " + v);
        Logger.d("photoList.size : " + photoPaths.size());
        // Each photo slot either opens the picker or the full-screen viewer, and each delete icon
        // removes the entry that slot currently shows.
        switch (v.getId()) {
            case R.id.feedback_photo_one:
                onPhotoClicked(photoOne, 0);
                break;
            case R.id.feedback_photo_delete_one:
                // Slot one shows photoPaths[0] when any server photo exists, else photoImages[0],
                // and this branch removes from the same list.
                if (photoPaths.size() + photoImages.size() > 0) {
                    if (photoPaths.size() > 0) {
                        photoPaths.remove(0);
                        photoIds.remove(0);
                    } else if (photoImages.size() > 0) {
                        photoImages.remove(0);
                    }
                    // The listener gets the id list after every delete, even when only a new image
                    // was removed and the ids did not change.
                    if (listener != null) {
                        listener.onPhotoIdsChanged(photoIds);
                    }
                    refreshPhotos();
                }
                break;

            case R.id.feedback_photo_two:
                onPhotoClicked(photoTwo, 1);
                break;
            case R.id.feedback_photo_delete_two:
                if (photoPaths.size() + photoImages.size() > 1) {
                    // Slots are filled with server photos first, then new ones, so which list slot
                    // two belongs to depends on photoPaths.size(). With 0 paths it is
                    // photoImages[1], with 1 path it is photoImages[0], and with 2 or 3 paths it
                    // is photoPaths[1].
                    switch (photoPaths.size()) {
                        case 0:
                            photoImages.remove(1);
                            break;
                        case 1:
                            photoImages.remove(0);
                            break;
                        case 2:
                        case 3:
                            photoPaths.remove(1);
                            photoIds.remove(1);
                            break;
                    }
                    if (listener != null) {
                        listener.onPhotoIdsChanged(photoIds);
                    }
                    refreshPhotos();
                }
                break;

            case R.id.feedback_photo_third:
                onPhotoClicked(photoThird, 2);
                break;
            case R.id.feedback_photo_delete_third:
                // Slot three needs three photos in total; the index into photoImages is 2 −
                // photoPaths.size(), so with 2 server photos and 1 image it removes
                // photoImages[0].
                if (photoPaths.size() + photoImages.size() > 2) {
                    switch (photoPaths.size()) {
                        case 0:
                            photoImages.remove(2);
                            break;
                        case 1:
                            photoImages.remove(1);
                            break;
                        case 2:
                            photoImages.remove(0);
                            break;
                        case 3:
                            photoPaths.remove(2);
                            photoIds.remove(2);
                            break;
                    }
                    if (listener != null) {
                        listener.onPhotoIdsChanged(photoIds);
                    }
                    refreshPhotos();
                }
                break;

            default:
        }
    }


    /**
     * Notified with photoIds after each delete; may be null, which the delete branches check.
     */
    private OnUploadPhotoViewClickListener listener;

    /**
     * Only stores the flag; the layout changes only at the next refresh, for example after
     * setPhotoList or a delete.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setOnUploadPhotoViewClickListener(OnUploadPhotoViewClickListener onUploadPhotoViewClickListener) {
        this.listener = onUploadPhotoViewClickListener;

    }

    /***
     * 对图片的点击事件进行响应
     *
     * @param imageview 某一张图片
     * @param pos       在图片中的位置
     */
    private void onPhotoClicked(ImageView imageview, int pos) {
        // Matching constant states show that the slot currently shows the add-photo drawable set
        // by a show method, so a tap means "add" rather than "view".
        if (imageview.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.feedback_add_photo).getConstantState()) {
            showPickerDialog();
        } else {
            // Builds the same order the slots use: server paths first, then new image file paths,
            // so a slot index maps to the same photo in the viewer.
            ArrayList<String> newArrayList = new ArrayList<>();
            newArrayList.addAll(photoPaths);
            for (int i = 0; i < photoImages.size(); i++) {
                newArrayList.add(photoImages.get(i).getPath());
            }
            // When pos is beyond the list the viewer opens at index 1; for example, pos 2 with two
            // photos gives p = 1, while pos 1 with two photos opens at 1 directly.
            int p = newArrayList.size() <= pos ? 1 : pos;
            ShowBigPictureActivity.start(activity, newArrayList, p);
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        // All returned images are appended even if the result exceeds the capacity passed to the
        // picker; refreshAfterTake then shows three slots for any total above two.
        photoImages.addAll(result.getImages());
        refreshAfterTake();
        Logger.d("takeSuccess ============>>>>>>>>>>>>");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel only log; the lists and slots are left as they were.
        Logger.d("takeSuccess ====takeFail========>>>>>>>>>>>>" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.d("takeSuccess ======takeCancel======>>>>>>>>>>>>");
    }

    /**
     * 刷新图片显示
     */
    private void refreshPhotos() {
        Logger.d("设置图片 : " + photoPaths.size());
        for (String s : photoPaths) {
            Logger.d("设置图片 : " + s);
        }
        // The layout is chosen by the combined count of server and new photos.
        switch (photoPaths.size() + photoImages.size()) {
            case 0:
                showEmptyState();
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
            // A total above three leaves the slots as they are, whereas refreshAfterTake shows the
            // three-photo layout for such totals.
            default:
                break;
        }
    }

    /**
     * 刷新图片显示
     */
    private void refreshAfterTake() {
        Logger.d("图片 : " + photoPaths.size());
        Logger.d("图片 : " + photoImages.size());
        if (photoImages == null) {
            Logger.d("图片 : 111111111111111");
            return;
        }
        switch (photoPaths.size() + photoImages.size()) {
            case 0:
                Logger.d("图片 :: 0 ");
                showEmptyState();
                break;
            case 1:
                Logger.d("图片 :: 1 ");
                showOnePhoto();
                break;
            case 2:
                Logger.d("图片 :: 2 ");
                showTwoPhotos();
                break;
            case 3:
            // Any total of three or more falls through to the three-photo layout.
            default:
                Logger.d("图片 :: 3 ");
                showThreePhotos();
                break;
        }
    }

    /**
     * 展示无图
     */
    private void showEmptyState() {

        // With no photos the only slot that can show is slot one, as an add button, and only when
        // editing is enabled.
        if (enabled) {
            photoOne.setVisibility(VISIBLE);
            photoOne.setImageResource(R.drawable.feedback_add_photo);
            rlOne.setVisibility(VISIBLE);
        } else {
            photoOne.setVisibility(GONE);
            rlOne.setVisibility(GONE);
        }
        // The delete icon is hidden in both cases because there is nothing to delete.
        deleteOne.setVisibility(GONE);

        photoTwo.setVisibility(GONE);
        deleteTwo.setVisibility(GONE);
        rlTwo.setVisibility(GONE);

        photoThird.setVisibility(GONE);
        deleteThird.setVisibility(GONE);
        rlThird.setVisibility(GONE);
    }

    /**
     * 展示一张图
     */
    private void showOnePhoto() {
        // With a total of one only one list is non-empty, so at most one of these two loads
        // targets photoOne; server photos go through ImageLoader with placeholder and error
        // drawables, local files through Glide.
        if (photoPaths.size() > 0) {
            if (!TextUtils.isEmpty(photoPaths.get(0))) {
                Logger.d("文件path photoList: " + photoPaths.get(0));
                ImageLoader.getInstance().load(ImageLoader.buildRequest(photoOne, photoPaths.get(0), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
            }
        }
        if (photoImages.size() > 0) {
            Logger.d("文件path imagesList : " + photoImages.get(0).getPath());
            GlideRequestBuilder.with(context)
                    .load(new File(photoImages.get(0).getPath()))
                    .into(photoOne);
        }

        photoOne.setVisibility(VISIBLE);
        rlOne.setVisibility(VISIBLE);
        // When enabled, slot two becomes the add button next to the single photo.
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);

            photoTwo.setVisibility(VISIBLE);
            photoTwo.setImageResource(R.drawable.feedback_add_photo);
            rlTwo.setVisibility(VISIBLE);
        } else {
            deleteOne.setVisibility(GONE);

            photoTwo.setVisibility(GONE);
            rlTwo.setVisibility(GONE);
        }
        deleteTwo.setVisibility(GONE);

        photoThird.setVisibility(GONE);
        deleteThird.setVisibility(GONE);
        rlThird.setVisibility(GONE);
    }

    /**
     * 展示两张图
     */
    private void showTwoPhotos() {
        // Server photo i goes to slot i; an empty path skips the load and leaves the slot's
        // previous drawable.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (!TextUtils.isEmpty(photoPaths.get(i))) {
                ImageView imageView;
                switch (i) {
                    case 0:
                        imageView = photoOne;
                        break;
                    case 1:
                    default:
                        imageView = photoTwo;
                        break;
                }
                ImageLoader.getInstance().load(ImageLoader.buildRequest(imageView, photoPaths.get(i), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
            }
        }
        for (int i = 0; i < photoImages.size(); i++) {
            ImageView imageView;
            // A new image's slot is offset by the number of server photos; for example, with 1
            // path and 1 image, the image lands in photoTwo.
            switch (photoPaths.size() + i) {
                case 0:
                    imageView = photoOne;
                    break;
                case 1:
                default:
                    imageView = photoTwo;
                    break;
            }
            if (photoImages.get(i) != null && !TextUtils.isEmpty(photoImages.get(i).getPath())) {
                GlideRequestBuilder.with(context)
                        .load(new File(photoImages.get(i).getPath()))
                        .into(imageView);
            }
        }
        photoOne.setVisibility(VISIBLE);
        photoTwo.setVisibility(VISIBLE);
        rlOne.setVisibility(VISIBLE);
        rlTwo.setVisibility(VISIBLE);
        // When enabled, slot three becomes the add button; slot three's delete icon stays hidden
        // either way.
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);
            deleteTwo.setVisibility(VISIBLE);

            photoThird.setVisibility(VISIBLE);
            rlThird.setVisibility(VISIBLE);
            photoThird.setImageResource(R.drawable.feedback_add_photo);
        } else {
            deleteOne.setVisibility(GONE);
            deleteTwo.setVisibility(GONE);

            photoThird.setVisibility(GONE);
            rlThird.setVisibility(GONE);
        }

        deleteThird.setVisibility(GONE);
    }

    /**
     * 展示三张图
     */
    private void showThreePhotos() {
        // Same placement as showTwoPhotos with a third slot; indexes past 2 fall back to
        // photoThird.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (!TextUtils.isEmpty(photoPaths.get(i))) {
                ImageView imageView;
                switch (i) {
                    case 0:
                        imageView = photoOne;
                        break;
                    case 1:
                        imageView = photoTwo;
                        break;
                    case 2:
                    default:
                        imageView = photoThird;
                        break;
                }
                ImageLoader.getInstance().load(ImageLoader.buildRequest(imageView, photoPaths.get(i), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
            }
        }
        // Offsets as before: with 2 server photos, photoImages[0] goes to photoThird.
        for (int i = 0; i < photoImages.size(); i++) {
            ImageView imageView;
            switch (photoPaths.size() + i) {
                case 0:
                    imageView = photoOne;
                    break;
                case 1:
                    imageView = photoTwo;
                    break;
                case 2:
                default:
                    imageView = photoThird;
                    break;
            }

            if (photoImages.get(i) != null && !TextUtils.isEmpty(photoImages.get(i).getPath())) {
                GlideRequestBuilder.with(context)
                        .load(new File(photoImages.get(i).getPath()))
                        .into(imageView);
            }
        }

        // With three photos there is no add slot, so only the delete icons depend on the enabled
        // flag.
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);
            deleteTwo.setVisibility(VISIBLE);
            deleteThird.setVisibility(VISIBLE);
        } else {
            deleteOne.setVisibility(GONE);
            deleteTwo.setVisibility(GONE);
            deleteThird.setVisibility(GONE);
        }
        photoOne.setVisibility(VISIBLE);
        rlOne.setVisibility(VISIBLE);
        photoTwo.setVisibility(VISIBLE);
        rlTwo.setVisibility(VISIBLE);
        photoThird.setVisibility(VISIBLE);
        rlThird.setVisibility(VISIBLE);
    }
}
