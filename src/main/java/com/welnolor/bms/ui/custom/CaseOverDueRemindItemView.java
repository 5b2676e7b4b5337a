/*
 * Shows one overdue-reminder rule: a line with the hour threshold, a grid of its users, and
 * optional delete and remind buttons. setData stores the rule and fills the text and the grid.
 * Taps on the grid, the remind button or the delete button all hand that stored rule to the
 * OnInnerListener, and the parent decides what to do with it.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.ui.adapter.AddMemberGridAdapter;

import java.util.ArrayList;

public class CaseOverDueRemindItemView extends RelativeLayout {

    private TextView timeView;
    private MyGridView gridView;
    private ImageView deleteButton;
    private ImageView warnButton;
    /**
     * May be null; each tap checks it, so taps do nothing until setOnInnerListener is called.
     */
    private OnInnerListener listener;
    private Context context;
    /**
     * Rule handed to every callback; it is null until setData, so an earlier tap passes null.
     */
    private CaseInfo.OverDueRemindData data;

    public CaseOverDueRemindItemView(Context context, Boolean deletable) {
        super(context);
        initView(context, deletable);
    }

    private void initView(Context context, Boolean deletable) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_case_over_due_remind, this, true);

        timeView = view.findViewById(R.id.item_time);
        gridView = view.findViewById(R.id.my_gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any grid cell tap counts as a remind request for the whole rule, not for the
                // tapped user.
                if (listener != null) {
                    listener.onRemind(data);
                }
            }
        });
        deleteButton = view.findViewById(R.id.item_del);
        warnButton = view.findViewById(R.id.iv_awrro);

        // The deletable flag shows or hides both buttons together.
        if (deletable) {
            deleteButton.setVisibility(VISIBLE);
            warnButton.setVisibility(VISIBLE);
        } else {
            deleteButton.setVisibility(GONE);
            warnButton.setVisibility(GONE);
        }
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(data);
                }
            }
        });
        //点击提醒
        warnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemind(data);
                }
            }
        });
    }

    public CaseInfo.OverDueRemindData getData() {
        return data;
    }

    public String getTypeId() {
        // Returns the rule's alarm_before value, or null before setData.
        if(data == null){
            return null;
        }
        return data.getAlarm_before();
    }

    public void setData(CaseInfo.OverDueRemindData data) {
        this.data = data;
        // For example, an alarm_before of 24 shows 超过24小时.
        timeView.setText("超过" + data.getAlarm_before() + "小时");
        // A new adapter is built on each call, so calling setData again replaces the grid
        // contents.
        AddMemberGridAdapter adapter = new AddMemberGridAdapter(context, (ArrayList) data.getUsers());
        gridView.setAdapter(adapter);
    }

    public void setOnInnerListener(OnInnerListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the stored rule, not the tapped view.
     */
    public interface OnInnerListener {
        void onDelete(CaseInfo.OverDueRemindData data);

        void onRemind(CaseInfo.OverDueRemindData data);
    }
}
