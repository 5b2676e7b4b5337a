/*
 * Shows one callback entry in a list row built from the item_callback layout. The two-argument
 * bindData records the entry's id, fills every view through the one-argument bindData and wires
 * the row click. Missing parts of the entry fall back to the "not set" string. The clientId and
 * callBackId fields are the state the click listeners and the two EventBus subscriber methods read
 * later. Those subscribers refresh the comment count or re-fill the row when an event's id matches
 * the bound entry.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CallBackListInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.ui.activity.CallBackInfoActivity;
import com.welnolor.bms.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class CallBackItem extends SimpleItem<CallBackListInfo.ListBean>{


    /**
     * Starts as an empty string rather than null, so setEditImplement can call equals on it before
     * any entry has been bound.
     */
    private String callBackId = "";
    /**
     * Set on every bind and read only when the name is clicked. Null means there is no client, and
     * the click is then ignored.
     */
    private String clientId;
    private Activity activity;

    @BindView(R.id.call_back_overdue)
    ImageView callBackOverdue;
    @BindView(R.id.call_back_name)
    ClientNameView callBackName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.call_back_created_by)
    TextView callBackCreatedBy;
    @BindView(R.id.call_back_date)
    TextView callBackDate;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.call_back_engineer)
    TitleTextView callBackEngineer;
    @BindView(R.id.call_back_implement_type)
    TitleTextView callBackImplementType;
    @BindView(R.id.call_back_sales_rep)
    TitleTextView callBackSalesRep;
    @BindView(R.id.call_back_implement_data)
    TitleTextView callBackImplementData;
    @BindView(R.id.call_back_satisfaction_score)
    TitleTextView callBackSatisfactionScore;
    @BindView(R.id.call_back_skill_score)
    TitleTextView callBackSkillScore;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.call_back_item_rl)
    RelativeLayout callBackItemRl;

    /**
     * Keeps the Activity for building intents in the click listeners.
     */
    public CallBackItem(Activity context) {
        super(context, R.layout.item_callback);//引入布局
        this.activity = context;
    }

    /**
     * With an empty date, the label is filled with "not set" and the weekday is cleared, so a
     * recycled row never shows a stale weekday. Otherwise the weekday is computed from the same
     * truncated text that is shown.
     */
    private void showCallBackDate(int id,String date){
        if (TextUtils.isEmpty(date)){
           callBackDate.setText(ResourcesUtils.getStringWithArgs(id, ResourcesUtils.getStringSafely(R.string.not_set)));
           weekText.setText("");
        }else {
            String dateText = StringUtils.truncateTo16(StringUtils.truncateTo16(date));
            callBackDate.setText(ResourcesUtils.getStringWithArgs(id, dateText));
            weekText.setText(CalendarUtil.getWeekDay(dateText));

        }
    }

    private void bindData(CallBackListInfo.ListBean item){
        callBackSatisfactionScore.setText(item.getSatisfaction_score());
        callBackSkillScore.setText(item.getSkill_score());

        // clientId is reset to null in the else branch, so a row reused for an entry without a
        // client cannot open the previous client.
        if (item.getClient() != null && !TextUtil.a(item.getClient().getName())){
            callBackName.setText(item.getClient().getName());
            clientId = item.getClient().getId();
        }else {
            callBackName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            clientId = null;
        }

        // Both branches set an image, so a reused row never keeps an earlier avatar. The avatar is
        // loaded only when a name is present, otherwise the default head is shown.
        if (item.getCreatedBy() != null){
            callBackCreatedBy.setText(item.getCreatedBy().getName());
            if (item.getCreatedBy().getAvatar() != null && !TextUtil.a(item.getCreatedBy().getAvatar().getName())){
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, item.getCreatedBy().getAvatar().getName(), item.getCreatedBy().getSex()));
            }else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }else {
            callBackCreatedBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        if (item.getImplement() != null && item.getImplement().getImplementMethod() != null){
            callBackImplementType.setText(item.getImplement().getImplementMethod().getName());
        }else {
            callBackImplementType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The engineer and the arrival date both depend on the implement's creator, so both fall
        // back to "not set" together.
        if (item.getImplement() != null && item.getImplement().getCreatedBy() != null){
            callBackEngineer.setText(item.getImplement().getCreatedBy().getName());
            callBackImplementData.setText(StringUtils.getDatePart(item.getImplement().getArrived_at()));
        }else {
            callBackEngineer.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            callBackImplementData.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (item.getSalesRep() != null){
            callBackSalesRep.setText(item.getSalesRep().getName());
        }else {
            callBackSalesRep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The overdue marker is driven by the absence of a callback date and is independent of
        // which date the label shows below.
        if (TextUtils.isEmpty(item.getCallback_date())){
            callBackOverdue.setVisibility(View.VISIBLE);
        }else {
            callBackOverdue.setVisibility(View.GONE);
        }

        // The message type picks the label and the date. For example, "created_at" shows the
        // creation time and "updated_at" shows the update time. Null, empty or unknown types show
        // the callback date, and "amount" uses the contract-amount label with the callback date.
        String type = item.getTextMsgType();
        if (type == null || type.isEmpty()) {
            showCallBackDate(R.string.call_back_date_replace, item.getCallback_date());
        } else if ("created_at".equals(type)) {
            showCallBackDate(R.string.creat_time, item.getCreated_at());
        } else if ("updated_at".equals(type)) {
            showCallBackDate(R.string.updated_time_replace, item.getUpdated_at());
        } else if ("amount".equals(type)) {
            showCallBackDate(R.string.sales_contract_amount_replace, item.getCallback_date());
        } else {
            showCallBackDate(R.string.call_back_date_replace, item.getCallback_date());
        }

        // A missing comment-count object counts as zero. The unread value is passed through as
        // given.
        int commentCount = item.getCommentCount() != null ? item.getCommentCount().getComment() : 0;
        itemLeaveMessage.setMessageCounts(commentCount, item.getUnread());
        // The listener captures this call's item, so it is replaced on every bind and each rebind
        // opens messages for the newest entry.
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, CallBackLeaveMessageActivity.class);
                intent.putExtra("callbackId", item.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Registered once when the view is created and not per bind. It reads clientId at click
        // time, so it follows whatever entry is currently bound.
        callBackName.setOnImageClickListener(new CustomLayoutInterface.OnClientNameClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(clientId)) return;
                Intent callbackDetail = new Intent(activity, ClientInfoActivity.class);
                LogUtils.logError("","客户Id : " + clientId);
                callbackDetail.putExtra("clientId", clientId);
                BaseActivity.launchIntent(callbackDetail);
            }
        });
    }

    @Override
    public void bindData(CallBackListInfo.ListBean item,int position) {
        // Stored before filling the views, so the subscriber methods can match events to this row.
        callBackId = item.getId();
        bindData(item);

        // Set only in this overload, so a re-fill through setEditImplement keeps the listener from
        // the last full bind.
        callBackItemRl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LogUtils.logError("","点击");
                Intent callbackDetail = new Intent(activity, CallBackInfoActivity.class);
                callbackDetail.putExtra("callbackId", item.getId());
                callbackDetail.putExtra("createdBy", item.getCreated_by());
                BaseActivity.launchIntent(callbackDetail);
            }
        });
    }

    @Subscriber(tag = "8")//参数要与EventBus.getDefault().post(Object, String)中的第二个参数一致，必须添加tag
    public void messageCount(KeyValueBean keyValue) {//方法名任意，变量名任意
        LogUtils.logError("","收到通知 messageCount : " + keyValue.getValue());
        // The key must equal the bound callback id. A match sets the count from the value and
        // resets the unread figure to 0.
        if (keyValue.getKey().equals(callBackId)) {
            // Integer.parseInt throws NumberFormatException if the value is not a decimal integer.
            int count = Integer.parseInt(keyValue.getValue());
            itemLeaveMessage.setMessageCounts(count, 0);
        }
    }

    @Subscriber(tag = "setEditImplement")//参数要与EventBus.getDefault().post(Object, String)中的第二个参数一致，必须添加tag
    public void setEditImplement(CallBackListInfo.ListBean item) {//方法名任意，变量名任意
        LogUtils.logError("","收到通知 : " + item.getId());
        // Events for other entries are ignored. A match re-fills all views from the event's item
        // without changing callBackId.
        if (callBackId.equals(item.getId())){
            bindData(item);
        }
    }
}
