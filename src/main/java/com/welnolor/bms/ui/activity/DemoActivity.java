/*
 * Lets the user pick photos with the TakePhoto library and uploads them as a multipart form. The
 * activity forwards onCreate, onSaveInstanceState and onActivityResult to a lazily built TakePhoto
 * instance, and answers the library's permission checks through invoke and
 * onRequestPermissionsResult. A click on delEventButton opens the picker. takeSuccess turns the
 * chosen images into file parts, adds a timestamp and the stored access token, and hands them to
 * uploadFiles, which posts on a worker thread and parses the reply.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.UploadAvatarBean;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import config.ApiConfig;

import net.HttpConfig;
import net.TimeUtil;
import net.UploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import http.ContentType;
import http.RequestPart;

import util.PhotoPicker;
import util.Logger;
import util.PreferenceUtil;

public class DemoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {


    /**
     * These four fields are filled by the binder and set back to null when it unbinds.
     */
    @BindView(R.id.version_code)
    EditText versionCode;
    @BindView(R.id.delEventButton)
    Button delEventButton;
    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
    @BindView(R.id.delEventButton1)
    Button delEventButton1;

    private TakePhoto takePhoto;
    /**
     * Set only while a permission request is pending, so the permission callback can resume the
     * library call.
     */
    private InvokeParam invokeParam;

    // Uploads the picked files on a background thread.
    private void uploadFiles(UploadHelper.FileParam[] files, Map otherParams) {
        // The post blocks on the network, so it runs off the main thread; the anonymous Runnable
        // holds the activity until the request returns.
        new Thread(new Runnable() {
            @Override

            public void run() {
                String result = UploadHelper.postFiles(files, HttpConfig.host + ApiConfig.apiPath + "file/upload-file", otherParams, "MultipleUploadForm[attachmentFiles]");

                Logger.printWithTag("", "result : " + result);
                Log.e("", "77777777777777777");
                // Gson throws on malformed JSON and nothing here catches it, so a bad reply ends
                // this thread with an exception.
                UploadAvatarBean mUploadAvatarBean = new Gson().fromJson(result, UploadAvatarBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        }).start();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_demo);

    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapped in an invocation handler so library calls pass through invoke for a
            // permission check first; it is built once and reused.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // On WAIT the request is parked in invokeParam so onRequestPermissionsResult can finish it
        // after the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto receives the saved state before the base onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the parked invokeParam back to the library together with the permission outcome.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.delEventButton, R.id.delEventButton1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delEventButton:
                // Only delEventButton has a case; the picker is driven through the
                // permission-checked TakePhoto proxy, with 3 as its argument.
                PhotoPicker.selectPhotos(getTakePhoto(), 3);
                break;
        }
    }

    @Override
    public void takeCancel() {
        Logger.print("takeCancel ============>>>>>>>>>>>>");

    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.print("takeFail ============>>>>>>>>>>>>");
    }

    @Override
    public void takeSuccess(TResult result) {
        Logger.print("takeSuccess ============>>>>>>>>>>>>");

        ArrayList<TImage> images = result.getImages();
        Map<String, RequestPart> otherJsonParams = new HashMap<>();
        // One slot per image; with no images the array is empty, and the upload still runs with
        // only the extra params.
        UploadHelper.FileParam[] fileParams = new UploadHelper.FileParam[images.size()];
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                Logger.print("文件路径 : " + images.get(i).getPath());
                File file = new File(images.get(i).getPath());
                // Each part gets an indexed field name, so the second image becomes
                // MultipleUploadForm[attachmentFiles][1], while the part keeps the file's own
                // name.
                fileParams[i] = new UploadHelper.FileParam(file.getName(), file, "MultipleUploadForm[attachmentFiles][" + i + "]", null);
            }

        }
        Map<String, String> otherParams = new HashMap<>();

        otherParams.put("posttime", TimeUtil.getTimestamp());

        // The preference stored under access_token is sent as the access_token form value.
        String user_id = PreferenceUtil.getString("access_token");
        otherParams.put("access_token", user_id);
        Logger.print("notifyMustUpdata ============>>>>>>>>>>>>");
        uploadFiles(fileParams, otherParams);
    }


}
