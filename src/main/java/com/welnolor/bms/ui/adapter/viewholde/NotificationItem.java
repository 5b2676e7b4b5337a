/*
 * Shows one notification row. bindData copies an entry's date, title and description into the
 * row's text views and shows the red marker only for unread entries, using the fields that
 * NotificationItem$$ViewBinder assigns. messageCount only logs values that arrive through the
 * event bus under tag "1".
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.NotificationList;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.StringUtils;

import org.simple.eventbus.Subscriber;

public class NotificationItem extends SimpleItem<NotificationList.ListBean> {

    @BindView(R.id.notification_red)
    ImageView notificationRed;
    @BindView(R.id.notification_date)
    TextView notificationDate;
    @BindView(R.id.notification_title)
    TextView notificationTitle;
    @BindView(R.id.notification_text)
    TextView notificationText;
    @BindView(R.id.notification_item)
    RelativeLayout notificationItem;
    private Activity activity;
    private String notificationId;

    public NotificationItem(Activity activity) {
        super(activity, R.layout.item_notification);
        this.activity = activity;
    }

    @Override
    public void bindData(NotificationList.ListBean data, int position) {
        notificationId = data.getId();
        // Both branches set visibility, so the marker matches this entry even if the same views
        // were earlier bound to an entry with the other read state.
        if (data.getIs_read()) {
            notificationRed.setVisibility(View.GONE);
        } else {
            notificationRed.setVisibility(View.VISIBLE);
        }
        notificationDate.setText(StringUtils.truncateTo16(data.getCreated_at()));
        notificationTitle.setText(data.getTitle());
        notificationText.setText(data.getDescription());
    }

    /**
     * Called by the event bus for KeyValueBean events posted with tag "1" while this object is
     * registered; it only writes the value to the debug log.
     */
    @Subscriber(tag = "1")
    public void messageCount(KeyValueBean key) {

        LogUtils.logDebug("", "收到通知 messageCount : " + key.getValue());

    }
}
