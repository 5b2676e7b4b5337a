/*
 * Shows one day's punch record (check-in and check-out times and statuses, two notes, attached
 * photos) and lets the record's own user edit the notes and photos and submit them. initData reads
 * punchId, edate and userId from the intent extras and compares userId with the logged-in user to
 * make the screen editable or read-only. It then calls loadPunchInfo, whose success path runs
 * bindPunchInfo to fill the views. bindPunchInfo also overwrites punchId and resets attachmentIds.
 * The save click runs submitPunch, which sends punchId, both note texts and attachmentIds, and
 * closes the screen on success.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PunchInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PunchEditActivity extends BaseActivity {


    @BindView(R.id.punch_in_title)
    ImageText punchInTitle;
    @BindView(R.id.punch_in_info_date)
    TextView punchInInfoDate;
    @BindView(R.id.punch_in_info_statu)
    TextView punchInInfoStatu;
    @BindView(R.id.punch_in_time)
    TextView punchInTime;
    @BindView(R.id.punch_in_edit)
    EditText punchInEdit;
    @BindView(R.id.punch_out_info_statu)
    TextView punchOutInfoStatu;
    @BindView(R.id.punch_out_time)
    TextView punchOutTime;
    @BindView(R.id.punch_out_edit)
    EditText punchOutEdit;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.punch_in_save)
    TextView punchInSave;

    /**
     * Attachment ids that submitPunch sends. Both bindPunchInfo and the photo-selection callback
     * replace the list's whole contents.
     */
    private List<String> attachmentIds = new ArrayList<>();
    /**
     * Set in initData before loading. bindPunchInfo reads it to choose between a placeholder hint
     * and the real note text.
     */
    private boolean isSelf;
    private String userId;
    private String punchId;
    /**
     * Index-aligned with attachmentIds only right after bindPunchInfo; photo selection later
     * changes the ids alone.
     */
    private List<String> attachmentPaths = new ArrayList<>();
    private String editDate;


    private void loadPunchInfo() {
        // With no punchId extra, the id is built as the edit date, a tilde and the user id. For
        // example, edate "D" and userId "U" give "D~U". A missing extra shows up as the text
        // "null" in the result.
        if (TextUtils.isEmpty(punchId)) {
            LogUtils.logDefault("getPunchEdit===>>>>>  userId: " + userId);
            punchId=editDate+"~"+userId;
        }
        subscribeHttp(ObjectRequest.getInstance().getPunchInfoById(punchId), new HttpSubscriber<PackResponse<PunchInfo>>(false, this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logDebug("", "punchEdit 失败 : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<PunchInfo> response) {
                super.onNext(response);
                // Only code "200" changes the screen; any other code leaves the views as they
                // were.
                switch (response.getCode()) {
                    case "200":
                        bindPunchInfo(response.getData());
                        LogUtils.logDebug("", "punchEdit : " + response.getData());
                        break;
                }
            }
        });
    }

    /**
     * Attachment ids become indexed form keys. For example, ids a and b give
     * AttachmentRelationships[0]=a and AttachmentRelationships[1]=b. An empty list sends an empty
     * map.
     */
    private void submitPunch() {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < attachmentIds.size(); i++) {
            map.put("AttachmentRelationships[" + i + "]", attachmentIds.get(i));
        }
        LogUtils.logDefault("map ===>>>>>>: " + map);
        subscribeHttp(ObjectRequest.getInstance().submitMapTriple(punchId, punchInEdit.getText().toString(), punchOutEdit.getText().toString(), map),
                new HttpSubscriber<PackResponse<String>>(false, this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logDebug("", "getPunchList 失败4 : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logDebug("", "getPunchList : " + response.getData());
                                // The screen closes only on a "200" reply. On failure it stays
                                // open with the user's edits intact.
                                exitActivity();
                                break;
                        }
                    }
                });
    }

    private void bindPunchInfo(PunchInfo punchInfo) {
        uploadPhoto.setVisibility(View.VISIBLE);
        // 签到状态
        String punch_in = "正常";
        // An empty check-in time means no check-in: its status says so and the time view is
        // hidden. Otherwise the time is shown as hours and minutes, and in_status 1 turns the
        // status from normal to late.
        if (TextUtils.isEmpty(punchInfo.getIn_at())) {
            punch_in = "未签到";
            punchInTime.setVisibility(View.GONE);
        } else {
            punchInTime.setVisibility(View.VISIBLE);
            punchInTime.setText(StringUtils.getHourMinuteStrict(punchInfo.getIn_at()));
            if (punchInfo.getIn_status() == 1) {
                punch_in = "迟到";
            }
        }
        punchInInfoStatu.setText(punch_in);

        // 签退状态
        String punch_out = "正常";
        if (TextUtils.isEmpty(punchInfo.getOut_at())) {
            punch_out = "未签退";
            punchOutTime.setVisibility(View.GONE);
        } else {
            punchOutTime.setVisibility(View.VISIBLE);
            punchOutTime.setText(StringUtils.getHourMinuteStrict(punchInfo.getOut_at()));

            // Check-out mirrors check-in; out_status 1 marks leaving early.
            if (punchInfo.getOut_status() == 1) {
                punch_out = "早退";
            }
        }
        punchOutInfoStatu.setText(punch_out);
        // The server's id replaces the one used for the request, so a later submitPunch targets
        // this record even when the date~user fallback id was used.
        punchId = punchInfo.getId();
        punchInInfoDate.setText(punchInfo.getDay_at() + " " + CalendarUtil.getWeekDay(punchInfo.getDay_at()));
        // Other users see a "not set" hint for an empty note. The owner gets the text itself, even
        // if empty, so the field stays free to type in.
        if (TextUtils.isEmpty(punchInfo.getIn_description()) && !isSelf) {
            punchInEdit.setHint(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            punchInEdit.setText(punchInfo.getIn_description());
        }
        if (TextUtils.isEmpty(punchInfo.getOut_description()) && !isSelf) {
            punchOutEdit.setHint(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            punchOutEdit.setText(punchInfo.getOut_description());
        }
        // Both lists are emptied first so that reloading the record does not duplicate
        // attachments.
        attachmentPaths.clear();
        attachmentIds.clear();
        if (punchInfo.getAttachmentRelationships() != null && punchInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < punchInfo.getAttachmentRelationships().size(); i++) {
                // Relationships without an attachment object are skipped for both lists, which
                // keeps ids and paths aligned by index.
                if (punchInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(punchInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentPaths.add(punchInfo.getAttachmentRelationships().get(i).getAttachment().getPath());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the photo view, whatever the request code.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.punch_in_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.punch_in_save) {
          // The id check keeps other views from triggering a submit if this handler is ever
          // attached to them.
          submitPunch();
        }
    }

    @Override
    protected void initData() {
        // Without extras, punchId, editDate and userId stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            punchId = bundle.getString("punchId");
            editDate = bundle.getString("edate");//设置编辑日期
            userId = bundle.getString("userId");
        }
        LogUtils.logDefault("initData===>>>>>  userId: " + userId);

        String currentUserId = MyController.basicData.getUserId();

        LogUtils.logDefault("userid : " + currentUserId);
        LogUtils.logDefault("userId : " + userId);
        // With no logged-in user id, the method returns before setting editability or loading, so
        // the record is never fetched.
        if (currentUserId == null) {
            return;
        }

        // A null userId never equals the current id, so it falls into the read-only branch.
        if (currentUserId.equals(userId)) {
            isSelf = true;
            uploadPhoto.setEnable(true);
            punchInEdit.setEnabled(true);
            punchOutEdit.setEnabled(true);
            punchInSave.setVisibility(View.VISIBLE);
        } else {
            isSelf = false;
            uploadPhoto.setEnable(false);
            punchInEdit.setEnabled(false);
            punchOutEdit.setEnabled(false);
            punchInSave.setVisibility(View.GONE);
        }
        // Loading comes after isSelf is set because bindPunchInfo depends on it.
        loadPunchInfo();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_punch_edit);
        punchInTitle.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });

        // Each completed upload replaces the whole id list with the photo view's current ids
        // rather than appending to it.
        uploadPhoto.setOnUploadPhotoViewClickListener(new CustomLayoutInterface.OnUploadPhotoViewClickListener() {
            @Override
            public void onUploadPhotosSelected(List<String> photoIds) {
                LogUtils.logDefault("上传成功 : " + photoIds.size());
                attachmentIds.clear();
                attachmentIds.addAll(photoIds);
            }
        });
    }
}
