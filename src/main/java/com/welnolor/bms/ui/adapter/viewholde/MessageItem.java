/*
 * Renders one message in a message list and opens the record the message is attached to when the
 * row is tapped. bindData fills the unread dot, a relative date from formatDate, a title built
 * from the current user's id and the reply relationships, the sender's avatar and a body text,
 * then installs a click listener that calls openDetail. openDetail maps the object type to a
 * detail screen and launches it. For clients and projects it first asks the server through
 * openClientPage or openProjectPage and launches only on a "200" answer. The pendingIntent field
 * is shared between openDetail and those asynchronous callbacks.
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
import com.welnolor.bms.event.MessageClickEvent;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.MessageList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ApproveLeaveMessageActivity;
import com.welnolor.bms.ui.activity.AwayLeaveMessageActivity;
import com.welnolor.bms.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.bms.ui.activity.CaseLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ClientDocumentLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ClientLeaveMessageActivity;
import com.welnolor.bms.ui.activity.DocumentLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ImplementLeaveMessageActivity;
import com.welnolor.bms.ui.activity.LeaveLeaveMessageActivity;
import com.welnolor.bms.ui.activity.OvertimeLeaveMessageActivity;
import com.welnolor.bms.ui.activity.PreSalesLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.bms.ui.activity.PunchLeaveMessageActivity;
import com.welnolor.bms.ui.activity.PurchaseContractLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ReimbursementLeaveMessageActivity;
import com.welnolor.bms.ui.activity.RepairLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SalesContractLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SalesOrderLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SupplierLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TaskInventoryLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TicketLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TravelLeaveMessageActivity;
import com.welnolor.bms.ui.activity.WorkLogLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MessageItem extends SimpleItem<MessageList.ListBean> {

    private Activity activity;
    /**
     * Holds the last intent built; it is written both in openDetail and inside the network
     * callbacks, so its value depends on which ran last.
     */
    private Intent pendingIntent = null;

    @BindView(R.id.notification_head)
    ImageView notificationHead;
    @BindView(R.id.notification_date)
    TextView notificationDate;
    @BindView(R.id.notification_title)
    TextView notificationTitle;
    @BindView(R.id.notification_red)
    ImageView notificationRed;
    @BindView(R.id.notification_text)
    TextView notificationText;
    @BindView(R.id.notification_item)
    RelativeLayout notificationItem;

    @Override
    public void bindData(MessageList.ListBean bean, int position) {

        // The red dot marks an unread message; openDetail also hides it on tap, though the bean's
        // read flag is not changed here.
        if (bean.isIs_read()) {

            notificationRed.setVisibility(View.GONE);
        } else {
            notificationRed.setVisibility(View.VISIBLE);

        }
        notificationDate.setText(formatDate(bean));

        // MyController.basicData must be loaded before binding, since the title logic compares
        // creators and reply targets against this id.
        String currentUserId = MyController.basicData.getUserId();

        CharSequence title;
        // descriptionMode picks the source: false uses the title, true uses displayDescription;
        // when the chosen one is null the reply-based wording below is built instead.
        if (bean.getTitle() != null && !descriptionMode) {
            title = bean.getTitle();
        } else if (bean.getDisplayDescription() != null && descriptionMode) {
            title = bean.getDisplayDescription();
        } else {
            // Current user is the author: reply_to text and a replyTo object give "reply to
            // <replyTo>". Otherwise a parent created by someone else gives "reply to <parent
            // author>". Otherwise the plain leave text is shown. Someone else is the author: a
            // reply aimed at the current user, directly or via the parent's author, reads as a
            // reply to you. Any other reply names both people, and no reply target means a message
            // left for you. getCreatedBy() is used without a null check.
            title = TextUtils.equals(bean.getCreated_by(), currentUserId) ?
                                    !TextUtils.isEmpty(bean.getReply_to()) && bean.getReplyTo() != null ? ResourcesUtils.getStringWithArgs(R.string.message_reply_to_replace, bean.getReplyTo().getName()) : bean.getParent() != null && bean.getParent().getCreatedBy() != null && !TextUtils.equals(bean.getParent().getCreatedBy().getId(), currentUserId) ? ResourcesUtils.getStringWithArgs(R.string.message_reply_to_replace, bean.getParent().getCreatedBy().getName()) : ResourcesUtils.getStringSafely(R.string.message_leave_replace) :
                                    !TextUtils.isEmpty(bean.getReply_to()) && bean.getReplyTo() != null ? TextUtils.equals(bean.getReplyTo().getId(), currentUserId) ? ResourcesUtils.getStringWithArgs(R.string.message_reply_to_for_you_replace, bean.getCreatedBy().getName()) : ResourcesUtils.getStringWithArgs(R.string.message_reply_to_for_replace, bean.getCreatedBy().getName(), bean.getReplyTo().getName()) : bean.getParent() != null && bean.getParent().getCreatedBy() != null ? TextUtils.equals(bean.getParent().getCreatedBy().getId(), currentUserId) ? ResourcesUtils.getStringWithArgs(R.string.message_reply_to_for_you_replace, bean.getCreatedBy().getName()) : ResourcesUtils.getStringWithArgs(R.string.message_reply_to_for_replace, bean.getCreatedBy().getName(), bean.getParent().getCreatedBy().getName()) : ResourcesUtils.getStringWithArgs(R.string.message_leave_for_you_replace, bean.getCreatedBy().getName());
        }
        notificationTitle.setText(title);

        loadAvatar(bean);

        CharSequence description2 = "";

        // The body shifts by one slot with the mode: displayDescription2 when descriptionMode is
        // on, otherwise displayDescription, which in that mode is not used for the title.
        if (descriptionMode) {
            description2 = bean.getDisplayDescription2();
        } else {
            description2 = bean.getDisplayDescription();
        }

        // A null or empty body falls back to an image marker when the message has at least one
        // attachment relationship, else to a not-set text; for example an empty description with
        // two attachments shows the image marker.
        if (TextUtils.isEmpty(description2)) {
            List<AttachmentRelationshipsBean> attachmentRelationships = bean
                    .getAttachmentRelationships();
            description2 = attachmentRelationships != null &&
                                   !attachmentRelationships.isEmpty() ? "[图片]" : "未设置";
        }
        notificationText.setText(description2);


        // The listener captures this bean and replaces any earlier listener, so a tap always opens
        // the item most recently bound to the row.
        notificationItem.setOnClickListener((view) -> {

            openDetail(bean, view);

        });


    }

    /**
     * Turns created_at into a relative label by substring matching: today's date gives the today
     * string, yesterday's the yesterday string, two to six days back the weekday from
     * CalendarUtil, anything else the date part from StringUtils. Matching uses contains, so
     * created_at must embed dates in the same format DateUtil returns; e.g. a message from four
     * days ago matches getDateAfterDays(-4) and shows its weekday.
     */
    private String formatDate(MessageList.ListBean bean) {
        String date = "";


        if (bean.getCreated_at().contains(DateUtil.getCurrentDate())) {
            date = activity.getString(R.string.today);
        } else if (bean.getCreated_at().contains(DateUtil.getYesterday())) {
            date = activity.getString(R.string.yesterday);
        } else {

            // Dates for offsets -2 to -6 are computed on each call; the loop stops at the first
            // one that created_at contains.
            String[] dateStrings = new String[]{DateUtil.getDateAfterDays(-2), DateUtil.getDateAfterDays(-3), DateUtil.getDateAfterDays(-4), DateUtil.getDateAfterDays(-5), DateUtil.getDateAfterDays(-6)};

            boolean isInDate = false;
            for (int i = 0; i < dateStrings.length; i++) {

                if (bean.getCreated_at().contains(dateStrings[i])) {
                    isInDate = true;
                    break;
                }
            }
            if (isInDate) {
                date = CalendarUtil.getWeekDay(bean.getCreated_at());


            } else {
                // Older dates, and future ones, fall through to the date part of created_at.
                date = StringUtils.getDatePart(bean
                        .getCreated_at());

            }

        }

        return date;
    }

    /**
     * Chooses a destination from the object type string and the object id. The unread dot is
     * hidden before any branch, so it disappears even when no screen opens.
     */
    private void openDetail(MessageList.ListBean bean, View v) {
        LogUtils.logError("", "getObject_type :" + bean.getObject_type());
        LogUtils.logError("", "getObject_id :" + bean.getObject_id());
        notificationRed.setVisibility(View.GONE);
        // Non-numeric types parse to 0, which falls outside the ticket range, so they continue to
        // the string comparisons. Type 20006 parses but is excluded, and since no string branch
        // matches "20006" it ends at the web toast.
        int type = UiUtil.parseIntOrDefault( bean.getObject_type(), 0 );

        // ticket object types, except 20006
        if (type >= 20001 &&
                type <= 20028 &&
                type != 20006) {
            // Ticket screens get both the id and the parsed numeric type, since one activity
            // serves the whole range 20001 to 20028.
            pendingIntent = new Intent( activity, TicketLeaveMessageActivity.class );
            pendingIntent.putExtra( "ticketId", bean.getObject_id() );
            pendingIntent.putExtra( "ticketType", type );
        } else if (bean.getObject_type().equals( "9" )) {
            pendingIntent = new Intent( activity, ScheduleLeaveMessageActivity.class );
            pendingIntent.putExtra( "schedeleId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "10" )) {
            // Client and project messages return before the MessageClickEvent post; their screens
            // open later from the network callback, not here.
            openClientPage(bean.getObject_id());
            return;

        } else if (bean.getObject_type().equals( "5" )) {
            pendingIntent = new Intent( activity, ImplementLeaveMessageActivity.class );
            pendingIntent.putExtra( "implementId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "4" )) {
            pendingIntent = new Intent( activity, PreSalesLeaveMessageActivity.class );
            pendingIntent.putExtra( "preSalesId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "1" )) {

            openProjectPage( bean.getObject_id() );
            return;

        } else if (bean.getObject_type().equals( "19" )) {
            pendingIntent = new Intent( activity, WorkLogLeaveMessageActivity.class );
            pendingIntent.putExtra( "workLogId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "6" )) {
            pendingIntent = new Intent( activity, SalesOrderLeaveMessageActivity.class );
            pendingIntent.putExtra( "salesOrderId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "7" )) {
            pendingIntent = new Intent( activity, SalesContractLeaveMessageActivity.class );
            pendingIntent.putExtra( "salesContractId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "13" )) {
            pendingIntent = new Intent( activity, PurchaseContractLeaveMessageActivity.class );
            pendingIntent.putExtra( "purchaseContractId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "8" )) {
            pendingIntent = new Intent( activity, CallBackLeaveMessageActivity.class );
            pendingIntent.putExtra( "callbackId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "12" )) {
            pendingIntent = new Intent( activity, SupplierLeaveMessageActivity.class );
            pendingIntent.putExtra( "supplierId", bean.getObject_id() );
        } else if( bean.getObject_type().equals( "16" )) {
            pendingIntent = new Intent( activity, PunchLeaveMessageActivity.class );
            pendingIntent.putExtra( "punchId", bean.getObject_id() );
        }else if (bean.getObject_type().equals( "101" )) {
            pendingIntent = new Intent( activity, TaskInventoryLeaveMessageActivity.class );
            pendingIntent.putExtra( "taskId", bean.getObject_id() );
        }else if (bean.getObject_type().equals( "102" )) {
            pendingIntent = new Intent( activity, TaskGroupLeaveMessageActivity.class );
            pendingIntent.putExtra( "taskId", bean.getObject_id() );
        }else if (bean.getObject_type().equals( "104" )) {
            pendingIntent = new Intent( activity, ClientDocumentLeaveMessageActivity.class );
            pendingIntent.putExtra( "documentId", bean.getObject_id() );
        } else if (bean.getObject_type().equals("11")) {
            pendingIntent = new Intent( activity, DocumentLeaveMessageActivity.class );
            pendingIntent.putExtra( "documentId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "18" )) {
            pendingIntent = new Intent( activity, CaseLeaveMessageActivity.class );
            pendingIntent.putExtra( "caseId", bean.getObject_id() );
        } else if (bean.getObject_type().equals("20")) {
            pendingIntent = new Intent( activity, ReimbursementLeaveMessageActivity.class );
            pendingIntent.putExtra( "reimbursementId", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "37" )) {
            // Types 37 to 42 all pass the id under the key "id", unlike the earlier branches with
            // type-specific keys.
            pendingIntent = new Intent( activity, ApproveLeaveMessageActivity.class );
            pendingIntent.putExtra( "id", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "38" )) {
            pendingIntent = new Intent( activity, RepairLeaveMessageActivity.class );
            pendingIntent.putExtra( "id", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "40" )) {
            pendingIntent = new Intent( activity, LeaveLeaveMessageActivity.class );
            pendingIntent.putExtra( "id", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "41" )) {
            pendingIntent = new Intent( activity, TravelLeaveMessageActivity.class );
            pendingIntent.putExtra( "id", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "42" )) {
            pendingIntent = new Intent( activity, OvertimeLeaveMessageActivity.class );
            pendingIntent.putExtra( "id", bean.getObject_id() );
        } else if (bean.getObject_type().equals( "39" )) {
            pendingIntent = new Intent( activity, AwayLeaveMessageActivity.class );
            pendingIntent.putExtra( "id", bean.getObject_id() );
        } else {
            // Any type with no branch shows a toast directing the user to the web client and
            // returns without posting an event or launching.
            ToastUtils.showToastText("请登录Web端查询详情");
            return;
        }

        // Posted for every handled type except 10 and 1, before the launch, carrying the raw type
        // string and id.
        EventBus.getDefault().post( new MessageClickEvent( bean.getObject_type(), bean.getObject_id() ) );

        // Every branch that reaches this point has just assigned pendingIntent, so it is non-null
        // on each path that gets here.
        if (pendingIntent != null) {


            BaseActivity.launchIntent( pendingIntent );

        }
    }

    /**
     * Requests the client's edit info and opens the client message screen only when the response
     * code is "200" and clientId is non-empty; any other code shows the first error message from
     * the response. The response body itself is not read; only its code decides what happens.
     */
    private void openClientPage(final String clientId) {
        ObjectRequest.getInstance().getClientEdit2(clientId)
                .subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(activity){
                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to HttpSubscriber's default handling; nothing is
                        // launched.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<GetClientEditInfo> soloResponse) {
                        super.onNext(soloResponse);
                        switch (soloResponse.getCode()){

                            case "200":
                                // An empty clientId still goes through the request but, on "200",
                                // opens nothing and shows no message.
                                if (!TextUtils.isEmpty(clientId)) {
                                    pendingIntent = new Intent(activity, ClientLeaveMessageActivity.class);
                                    pendingIntent.putExtra("clientId", clientId);

                                    // The launch happens in the callback, after openDetail has
                                    // already returned.
                                    BaseActivity.launchIntent( pendingIntent );
                                }
                                break;
                            default:
                                // Reads the first entry of the message list, so a non-200 response
                                // is expected to carry at least one error entry.
                                ToastUtils.showShortToast(soloResponse.getMsg().get(0).getError());
                        }
                    }
                });

    }

    /**
     * Same flow as openClientPage for projects: a "200" answer launches the project message screen
     * with projectId, any other code toasts the first error.
     */
    private void openProjectPage(final String projectId) {
        ObjectRequest.getInstance().getProjectEdit(projectId)
                .subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError( e );
                    }

                    @Override
                    public void onNext(PackResponse<GetProjectEditInfo> soloResponse) {
                        super.onNext( soloResponse );
                        switch (soloResponse.getCode()) {

                            case "200":
                                if (!TextUtil.a(projectId)) {
                                    pendingIntent = new Intent( activity, ProjectLeaveMessageActivity.class );
                                    pendingIntent.putExtra( "projectId", projectId );

                                    BaseActivity.launchIntent( pendingIntent );
                                }
                                break;
                            default:
                                ToastUtils.showShortToast( soloResponse.getMsg().get( 0 ).getError() );
                        }
                    }
                } );

    }

    /**
     * Uses the default head drawable when the creator has no avatar or an empty avatar name;
     * otherwise loads the avatar name through ImageLoaderManager with that same drawable as
     * placeholder. getCreatedBy() must be non-null here.
     */
    private void loadAvatar(MessageList.ListBean bean) {

        if (bean.getCreatedBy().getAvatar() == null || TextUtils.isEmpty(bean.getCreatedBy().getAvatar().getName())) {
            notificationHead.setImageResource(R.drawable.leave_message_head);

        } else {


            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(notificationHead, bean.getCreatedBy().getAvatar().getName(), R.drawable.leave_message_head));
        }

    }

    /**
     * Fixed at construction; switches bindData between title/displayDescription and
     * displayDescription/displayDescription2.
     */
    private boolean descriptionMode;


    /**
     * Inflates item_message through SimpleItem and keeps the activity for strings, intents and
     * network subscribers.
     */
    public MessageItem(Activity activity, boolean descriptionMode) {
        super(activity, R.layout.item_message);
        this.activity = activity;
        this.descriptionMode = descriptionMode;
    }


    /**
     * Handles events tagged "1" that carry a KeyValueBean and only logs the value; it does not
     * change the row.
     */
    @Subscriber(tag = "1")
    public void messageCount(KeyValueBean bean) {
        LogUtils.logError("", "收到通知 messageCount : " + bean.getValue());
    }

}
