/*
 * Loads one punch record from the server and shows its in and out status, times, date,
 * descriptions, photos and comment count on a leave-message screen. initData reads the punch id,
 * date and user from the intent extras and calls loadData, which runs fetchPunchInfo; a "200"
 * response goes to showPunchInfo, which fills the views and points messageFragment at the record.
 * punchId is shared state: fetchPunchInfo may build it from edate and userId, and showPunchInfo
 * replaces it with the server id used by later refreshes and by onScrollBottom.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PunchInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PunchLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.punch_name)
    TextView punchName;
    @BindView(R.id.punch_date)
    TextView punchDate;
    @BindView(R.id.project_item_rl)
    RelativeLayout projectItemRl;
    @BindView(R.id.punch_in_statu)
    TextView punchInStatu;
    @BindView(R.id.punch_in_time)
    TextView punchInTime;
    @BindView(R.id.punch_out_statu)
    TextView punchOutStatu;
    @BindView(R.id.punch_out_time)
    TextView punchOutTime;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.loot_focusable)
    EditText leaveMessageIv;
    @BindView(R.id.punch_out_info_text)
    TextView punchOutInfoText;
    @BindView(R.id.punch_in_info_text)
    TextView punchInInfoText;
    @BindView(R.id.punch_in_rl)
    RelativeLayout punchInRl;
    @BindView(R.id.punch_out_rl)
    RelativeLayout punchOutRl;

    /**
     * Kept index-aligned with attachmentNames: the id and name at the same position describe one
     * attachment, in the order UploadPhotoView.setPhotos receives them.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();

    private String punchId;
    private String edate;

    private String userId;

    public void fetchPunchInfo() {
        // Without a punch id the record is addressed by date and user
        if(TextUtils.isEmpty(punchId)){
            // For example edate "d" and userId "7" give the key "d~7".
            punchId = edate + "~" + userId;
        }
        subscribeHttp(ObjectRequest.getInstance().getPunchInfoById(punchId), new HttpSubscriber<PackResponse<PunchInfo>>(false, this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "punchEdit 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<PunchInfo> punchInfoPackResponse) {
                super.onNext(punchInfoPackResponse);
                // Runs for every response, so the refresh indicator stops whatever the code; only
                // code "200" updates the views, and other codes leave them unchanged.
                onRefreshComplete();
                switch (punchInfoPackResponse.getCode()) {
                    case "200": {
                        showLoadingState(0);
                        showPunchInfo(punchInfoPackResponse.getData());
                        LogUtils.logError("", "punchEdit : " + punchInfoPackResponse.getData());
                    }
                    break;
                }

            }
        });
    }

    public void showPunchInfo(PunchInfo punchInfo) {
        if (punchInfo.getUser() != null) {
            punchName.setText(punchInfo.getUser().getName());
        }

        // Status 2: no punch recorded, 1: late in / early out
        String statu;
        if (punchInfo.getIn_status() == 2) {
            statu = "未签到";
            punchInTime.setVisibility(View.GONE);
        } else {
            punchInTime.setVisibility(View.VISIBLE);
            punchInTime.setText(StringUtils.getHourMinuteStrict(punchInfo.getIn_at()));
            // Values other than 1 and 2 fall through to the normal label.
            statu = punchInfo.getIn_status() == 1 ? "迟到" : "正常";
        }
        punchInStatu.setText(statu);

        if (punchInfo.getOut_status() == 2) {
            statu = "未签退";
            punchOutTime.setVisibility(View.GONE);
        } else {
            // The label starts as normal and is overridden only for status 1, matching the
            // in-status branch above.
            statu = "正常";
            punchOutTime.setText(StringUtils.getHourMinuteStrict(punchInfo.getOut_at()));
            punchOutTime.setVisibility(View.VISIBLE);
            if (punchInfo.getOut_status() == 1) {
                statu = "早退";
            }
        }
        punchOutStatu.setText(statu);
        // From here on punchId holds the server's id, so a later refresh no longer needs the
        // date~user key.
        punchId = punchInfo.getId();
        punchDate.setText(punchInfo.getDay_at() + " " + CalendarUtil.getWeekDay(punchInfo.getDay_at()));

        if (TextUtils.isEmpty(punchInfo.getIn_description())) {
            // Both descriptions are indented with five full-width spaces; an empty or null
            // description shows the not-set resource string instead.
            punchInInfoText.setText("　　　　　" + ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            punchInInfoText.setText("　　　　　" + punchInfo.getIn_description());
        }
        if (TextUtils.isEmpty(punchInfo.getOut_description())) {
            punchOutInfoText.setText("　　　　　" + ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            punchOutInfoText.setText("　　　　　" + punchInfo.getOut_description());
        }

        // Cleared before refilling so a refresh does not append the previous record's attachments
        // a second time.
        attachmentNames.clear();
        attachmentIds.clear();

        if (punchInfo.getAttachmentRelationships() != null && punchInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < punchInfo.getAttachmentRelationships().size(); i++) {
                // Relationships without an attachment object are skipped for both lists, keeping
                // ids and names the same length.
                if (punchInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(punchInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(punchInfo.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
        // A null comment count shows as 0; the target is set with the same type code "16" that
        // onScrollBottom uses.
        if (messageFragment != null) {
            if (punchInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(punchInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(punchInfo.getId(), "16");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_punch;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Calls the base loadData before fetching, so the base refresh work happens first.
        super.loadData(isRefresh);
        fetchPunchInfo();
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Missing extras leave the three fields unset; loadData(false) then requests the record
        // immediately.
        if (extras != null) {
            punchId = extras.getString("punchId");
            edate = extras.getString("edate");
            userId = extras.getString("userId");
        }
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Reaching the bottom reloads comments for the current punchId, which after a successful
        // fetch is the server id.
        messageFragment.setTargetAndLoad(punchId, "16", true);
    }
}
