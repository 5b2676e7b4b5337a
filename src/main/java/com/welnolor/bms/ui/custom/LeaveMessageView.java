package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;

/**
 * 留言入口：留言图标、“留言”两字和留言数角标。
 * The badge shows the unread count on the red background while there are unread comments, else
 * the total on the grey background, and is hidden when there are none. A tap goes to
 * OnLeaveMessageClickListener and turns the badge to the read style, since the comments are being
 * opened.
 */
public class LeaveMessageView extends LinearLayout {

    private TextView countView;
    private int totalCount;
    private CustomLayoutInterface.OnLeaveMessageClickListener leaveMessageClickListener;

    public LeaveMessageView(Context context) {
        super(context);
        initView(context);
    }

    public LeaveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LeaveMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cl_leave_message_view, this, true);
        countView = (TextView) findViewById(R.id.tv_leave_message_count);
        setMessageCounts(0, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leaveMessageClickListener != null) {
                    leaveMessageClickListener.onLeaveMessageClick(v);
                    setMessageCounts(totalCount, 0);
                }
            }
        });
    }

    /**
     * @param total  all comments on the record
     * @param unread comments the user has not read yet
     */
    public void setMessageCounts(int total, int unread) {
        totalCount = total;
        if (unread > 0) {
            countView.setBackgroundResource(R.drawable.leave_message_unread);
            countView.setText(String.valueOf(unread));
            countView.setVisibility(VISIBLE);
        } else if (total > 0) {
            countView.setBackgroundResource(R.drawable.leave_message_read);
            countView.setText(String.valueOf(total));
            countView.setVisibility(VISIBLE);
        } else {
            countView.setVisibility(GONE);
        }
    }

    public void setOnLeaveMessageClickListener(CustomLayoutInterface.OnLeaveMessageClickListener listener) {
        this.leaveMessageClickListener = listener;
    }
}
