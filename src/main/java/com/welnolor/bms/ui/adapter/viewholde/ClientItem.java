/*
 * Presents one client as a list row and routes its taps to other screens. The constructor ties the
 * row to the item_client layout, onCreated attaches the three create-entry listeners, and bindData
 * fills the views for each client, stores its id and name in fields and attaches per-item
 * listeners for the distance area, the message counter and the row itself. refreshViews holds the
 * text, tag, logo and visibility rules shared by bindData and the setEditClientInfo event, which
 * re-renders the row when an edited client with the same id arrives. The create-entry launches and
 * the event handlers read clientId and name, so they reflect whichever client was bound last.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ClientInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ClientLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.ScheduleCreatActivity;
import com.welnolor.bms.ui.activity.WorkLogCreatActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MapUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class ClientItem extends SimpleItem<ClientInfo> {

    /**
     * Context for the intents built here, except openClientInfo, which builds its intent from the
     * platform's top activity instead.
     */
    private Activity activity;

    @BindView(R.id.client_logo)
    ImageView clientLogo;
    @BindView(R.id.client_name)
    TextView clientName;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.client_company_nature)
    TitleTextView clientCompanyNature;
    @BindView(R.id.client_client_industry)
    TitleTextView clientClientIndustry;
    @BindView(R.id.collaborate_overdue)
    ImageView collaborateOverdue;
    @BindView(R.id.client_message)
    TitleTextView clientMessage;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.item_client_distance)
    RelativeLayout itemClientDistance;
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    @BindView(R.id.new_schedule)
    LinearLayout newSchedule;
    @BindView(R.id.schedule_line)
    View scheduleLine;
    @BindView(R.id.new_reimbursement)
    LinearLayout newReimbursement;
    @BindView(R.id.reimbursement_line)
    View reimbursementLine;
    @BindView(R.id.new_salesLog)
    LinearLayout newSalesLog;
    @BindView(R.id.salesLog_line)
    View salesLogLine;
    @BindView(R.id.client_from)
    TitleTextView clientFrom;
    @BindView(R.id.client_creat_message)
    TitleTextView clientCreatMessage;


    public ClientItem(Activity activity) {
        super(activity, R.layout.item_client);
        this.activity = activity;
    }

    /**
     * Set by bindData from the current item and read by the create launches and the event handlers
     * to match notifications to this row; null until the first bindData.
     */
    private String clientId;

    private String name;

    /**
     * The address list comes from bindData, which attaches this listener only when the list is
     * non-empty; v is not used.
     */
    private void showDistanceOnMap(List addresses, ClientInfo item, View v) {
        LogUtils.logDebug("", "点击距离");
        MapUtil.showWorkingAddressChooser(activity, addresses, item.getName());
    }

    /**
     * Uses the id of the item captured when the listener was attached, not the clientId field.
     */
    private void openLeaveMessage(ClientInfo item, View v) {
        Intent intent = new Intent(activity, ClientLeaveMessageActivity.class);
        intent.putExtra("clientId", item.getId());
        BaseActivity.launchIntent(intent);

    }

    /**
     * Each text extra falls back to the not_set string when its source object is null; client type
     * and class also fall back when TextUtil.a returns true for their name.
     */
    private void openClientInfo(ClientInfo item, View v) {
        Activity activity = Platform.getInstance().getTopActivity();
        String type;
        String clienClass;
        String from;
        if (item.getClientType() == null || TextUtil.a(item.getClientType().getName())) {
            type = ResourcesUtils.getStringSafely(R.string.not_set);
        } else {
            type = item.getClientType().getName();
        }

        if (item.getClientClass() == null || TextUtil.a(item.getClientClass().getName())) {
            clienClass = ResourcesUtils.getStringSafely(R.string.not_set);
        } else {
            clienClass = item.getClientClass().getName();
        }

        // Unlike type and class, only a null contact falls back here; a present contact passes its
        // name through as is.
        if (item.getFromContact() == null ) {
            from = ResourcesUtils.getStringSafely(R.string.not_set);
        } else {
            from = item.getFromContact().getName();
        }

        Intent intent = new Intent(activity, ClientInfoActivity.class);
        LogUtils.logDebug("", "客户Id : " + clientId);
        intent.putExtra("clientId", item.getId());
        intent.putExtra("clientName", item.getName());
        intent.putExtra("clientCooperated", item.isCooperated());
        intent.putExtra("clientClass", clienClass);
        intent.putExtra("clientType", type);
        intent.putExtra("clientFrom", from);
        intent.putExtra("logo", item.getLogo());
        // The salesRep extra is left out entirely when there is no sales rep, rather than set to
        // not_set.
        if (item.getSalesRep() != null) {
            intent.putExtra("salesRep", item.getSalesRep().getName());
        }
        intent.putExtra("can_update", item.isCan_update());
        intent.putExtra("can_give_up", item.isCan_give_up());
        intent.putExtra("can_pick_up", item.isCan_pick_up());
        BaseActivity.launchIntent(intent);
    }

    private void onNewScheduleClick(View v) {
        startScheduleCreate();
    }

    private void onNewSalesLogClick(View v) {
        startWorkLogCreate();
    }

    private void onNewReimbursementClick(View v) {
        startReimbursementCreate();
    }


    /**
     * Reads only the given item, never the clientId or name fields, so it can render an edited
     * ClientInfo from the event handler without changing which client the row launches screens
     * for.
     */
    private void refreshViews(ClientInfo item) {

        clientName.setText(item.getName());


        if (item.getFromContact() != null){
            clientFrom.setText(item.getFromContact().getName());
        }else {
            clientFrom.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (item.getCompanyNature() != null) {
            clientCompanyNature.setText(item.getCompanyNature().getName());
        } else {
            clientCompanyNature.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (item.getClientIndustry() != null) {
            clientClientIndustry.setText(item.getClientIndustry().getName());
        } else {
            clientClientIndustry.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Tags go in order: owner, then class, then type. Example: no sales rep, a class and no
        // type give two tags, the open_sea_client string followed by the class name.
        List<String> tags = new ArrayList<>();
        if (item.getSalesRep() == null) {
            tags.add(ResourcesUtils.getStringSafely(R.string.open_sea_client));
        } else {
            tags.add(item.getSalesRep().getName());
        }
        if (item.getClientClass() != null) {
            tags.add(item.getClientClass().getName());
        }
        if (item.getClientType() != null) {
            tags.add(item.getClientType().getName());
        }

        TagGroupTextUtil.setTags(tagGroup, tags);



        if (item.isCooperated()) {
            clientLogo.setImageResource(R.drawable.icon_cooperated);
        } else {
            clientLogo.setImageResource(R.drawable.icon_nocooperated);
        }

        // The overdue marker is shown when the overdue display text is non-empty; the text itself
        // is not shown.
        if (TextUtils.isEmpty(item.getOverdue_display())) {
            collaborateOverdue.setVisibility(View.GONE);
        } else {
            collaborateOverdue.setVisibility(View.VISIBLE);
        }

        // Each entry and its divider change visibility together so no divider remains next to a
        // hidden entry.
        if (item.isCan_create_schedule()) {
            newSchedule.setVisibility(View.VISIBLE);
            scheduleLine.setVisibility(View.VISIBLE);
        } else {
            newSchedule.setVisibility(View.GONE);
            scheduleLine.setVisibility(View.GONE);
        }

        // The reimbursement entry is always hidden
        newReimbursement.setVisibility(View.GONE);
        reimbursementLine.setVisibility(View.GONE);


        if (item.isCan_create_worklog()) {
            newSalesLog.setVisibility(View.VISIBLE);
            salesLogLine.setVisibility(View.VISIBLE);
        } else {
            newSalesLog.setVisibility(View.GONE);
            salesLogLine.setVisibility(View.GONE);
        }

    }

    private void startReimbursementCreate() {
        Intent intent = new Intent(activity, ReinmbursementCreateActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", name);
        BaseActivity.launchIntent(intent);
    }

    /**
     * These launchers read the clientId and name fields at click time, so they use the client from
     * the latest bindData call.
     */
    private void startWorkLogCreate() {
        Intent intent = new Intent(activity, WorkLogCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", name);
        BaseActivity.launchIntent(intent);
    }

    private void startScheduleCreate() {
        Intent intent = new Intent(activity, ScheduleCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", name);
        BaseActivity.launchIntent(intent);
    }


    /**
     * The listeners capture no item and read the fields at click time, so attaching them once here
     * serves every later bindData.
     */
    @Override
    public void onCreated() {
        super.onCreated();

        newSchedule.setOnClickListener(this::onNewScheduleClick);
        newSalesLog.setOnClickListener(this::onNewSalesLogClick);
        newReimbursement.setOnClickListener(this::onNewReimbursementClick);

    }

    @Override
    public void bindData(ClientInfo item, int position) {

        // Asks the image loader to clear the logo view before refreshViews sets its icon resource.
        ImageLoaderManager.getInstance().clear(clientLogo);


        // Stored first because the create launches and the event handlers depend on these fields.
        clientId = item.getId();
        name = item.getName();
        final List addresses = item.getTransformedAddresses();
        // When no address exists the area is hidden, so a listener left from an earlier item
        // cannot be tapped.
        if (!addresses.isEmpty()) {
            itemClientDistance.setOnClickListener(v -> showDistanceOnMap(addresses, item, v));
            itemClientDistance.setVisibility(View.VISIBLE);
        } else {
            itemClientDistance.setVisibility(View.GONE);
        }

        // Falls back to a fixed text when TextUtil.a returns true for the display value; otherwise
        // the value is shortened by StringUtils.truncateTo16.
        if (TextUtil.a(item.getLost_contact_days_display())) {
            clientMessage.setText("未联系");
        } else {
            clientMessage.setText(StringUtils.truncateTo16(item.getLost_contact_days_display()));
        }
        // Example: a type of "updated_at" shows the updated_time title with the shortened
        // updated_at value; null, empty or any other type hides the line.
        String messageType = item.getTextMsgType();
        if (messageType != null && !messageType.isEmpty()) {
            if ("created_at".equals(messageType)) {
                clientCreatMessage.setVisibility(View.VISIBLE);
                clientCreatMessage.setTitle(ResourcesUtils.getStringSafely(R.string.client_info_created_at));
                clientCreatMessage.setText(StringUtils.truncateTo16(item.getCreated_at()));
            } else if ("updated_at".equals(messageType)) {
                clientCreatMessage.setVisibility(View.VISIBLE);
                clientCreatMessage.setTitle(ResourcesUtils.getStringSafely(R.string.updated_time));
                clientCreatMessage.setText(StringUtils.truncateTo16(item.getUpdated_at()));
            } else {
                clientCreatMessage.setVisibility(View.GONE);
            }
        } else {
            clientCreatMessage.setVisibility(View.GONE);
        }

        refreshViews(item);

        // Defaults to 0 when the item has no comment count object; the unread count is passed as
        // given.
        int commentCount = 0;
        if (item.getCommentCount() != null) {
            commentCount = item.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(commentCount, item.getUnread());

        itemLeaveMessage.setOnLeaveMessageClickListener(v -> openLeaveMessage(item, v));

        clientItemRl.setOnClickListener(v -> openClientInfo(item, v));


    }

    @Subscriber(tag = "10")
    public void messageCount(KeyValueBean bean) {
        LogUtils.logDebug("", "收到通知 messageCount : " + bean.getValue());

        // Only the row whose clientId equals the key updates; the value must parse as an integer,
        // else parseInt throws NumberFormatException, and the unread count is reset to 0.
        if (bean.getKey().equals(clientId)) {

            int count = Integer.parseInt(bean.getValue());
            itemLeaveMessage.setMessageCounts(count, 0);
        }
    }

    @Subscriber(tag = "setEditClientInfo")
    public void setEditClientInfo(ClientInfo clientInfo) {
        LogUtils.logDebug("", "收到通知 : " + clientInfo.getId());
        LogUtils.logDebug("", "收到通知 clientId : " + clientId);
        // A matching row re-renders through refreshViews only; clientId, name and the listeners
        // from bindData stay as they were.
        if (clientId.equals(clientInfo.getId())) {
            LogUtils.logDebug("", "收到通知 clientId : " + clientInfo.toString());
            refreshViews(clientInfo);
        }
    }


    @Subscriber(tag = "setCliientDistance")
    public void messageCount(Float f) {
        LogUtils.logDebug("", "收到通知 setCliientDistance : " + f);
    }
}
