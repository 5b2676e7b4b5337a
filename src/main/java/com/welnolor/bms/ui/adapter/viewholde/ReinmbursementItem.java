/*
 * Fills one list row from a ReimbursementInfo. The custom row view takes the whole record. The
 * comment bar gets the comment count and a click handler that launches the comment screen with the
 * record's id. Subclasses only change the layout, which must still hold both bound ids.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.ui.activity.ReimbursementLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.ReinmbursementItemView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;

/**
 * One reimbursement in the list: the row view opens the detail page, the comment bar the record
 * page with its comments.
 */
public class ReinmbursementItem extends SimpleItem<ReimbursementInfo> {

    @BindView(R.id.reinmbursement_item)
    ReinmbursementItemView reinmbursementItem;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;

    /**
     * Used as the Intent context for the comment screen.
     */
    private Activity activity;

    public ReinmbursementItem(Activity activity) {
        this(activity, R.layout.item_reinmbursement);
    }

    /** The same row in another layout (the client page's tab uses its own). */
    protected ReinmbursementItem(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindData(final ReimbursementInfo info, int position) {
        reinmbursementItem.setData(info);
        // A record without a comment count shows 0 instead of failing on the null.
        int messageCount = 0;
        if (info.getCommentCount() != null) {
            messageCount = info.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(messageCount, 0);
        // Set on every bind, replacing the previous handler. Because info is captured here, a
        // reused row always opens the record it currently shows.
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, ReimbursementLeaveMessageActivity.class);
                intent.putExtra("reimbursementId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }
}
