/*
 * Edits a list of overdue reminders, shown as CaseOverDueRemindItemView rows in itemContainer and
 * mirrored in dataList. The add button and taps on a row open OverDueRemindPopWindow; confirming
 * it calls updateItem, which either appends a row or rewrites the matching row and rebuilds
 * dataList from the rows. Rows are matched by their alarm_before value. getData flattens dataList
 * into form keys for submission. XML attributes decide whether editing is allowed and whether the
 * divider shows.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.ui.popupwindow.OverDueRemindPopWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverDueRemindTextView extends LinearLayout {

    private Context context;

    private OverDueRemindPopWindow popWindow;
    /**
     * Kept in display order. setData adopts the caller's list object itself, while updateItem
     * replaces it with a fresh list built from the row views.
     */
    private List<CaseInfo.OverDueRemindData> dataList = new ArrayList<>();
    private LinearLayout itemContainer;
    private TextView addButton;
    private View divider;
    private AutoLinearLayout titleLayout;
    /**
     * Defaults to true when the attribute is absent, including the one-argument constructor where
     * attrs is null.
     */
    private Boolean editable;
    private TextView titleTextView;

    public OverDueRemindTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public OverDueRemindTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);

    }


    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        popWindow = new OverDueRemindPopWindow(context);

        View root = LayoutInflater.from(context).inflate(R.layout.textview_overdue_remind, this, true);

        itemContainer = root.findViewById(R.id.ll_content);
        titleLayout = root.findViewById(R.id.remind_tv);
        addButton = root.findViewById(R.id.tv_add);
        titleTextView = root.findViewById(R.id.tv_title);
        divider = root.findViewById(R.id.line);
        // Must stay before a.recycle(), which releases the TypedArray after both booleans are
        // read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CaseOverDueTextView);
        editable = a.getBoolean(R.styleable.CaseOverDueTextView_editable, true);
        addButton.setVisibility(editable ? VISIBLE : GONE);
        Boolean showDivider = a.getBoolean(R.styleable.CaseOverDueTextView_showDivider, true);
        if (showDivider) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
        //点击添加提醒项
        addButton.setOnClickListener(this::onAddClick);
        //弹窗确定后
        popWindow.setListener(this::updateItem);
        a.recycle();
    }

    /**
     * A blank item with a null oldTypeId makes updateItem treat the result as new unless its
     * alarm_before equals an existing one.
     */
    private void onAddClick(View view) {
        CaseInfo.OverDueRemindData item = new CaseInfo.OverDueRemindData();
        popWindow.showPopup(itemContainer, item, null);
    }


    /**
     * Applies a confirmed popup result; oldTypeId is the alarm_before the row had before editing,
     * or null when the popup was opened for a new entry.
     */
    private void updateItem(CaseInfo.OverDueRemindData item, String oldTypeId) {
        boolean found = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getAlarm_before().equals(item.getAlarm_before())) {
                found = true;
                break;
            }
        }
        // 新增的提醒项
        if (!found && TextUtils.isEmpty(oldTypeId)) {
            dataList.add(item);
            addItemView(item);
            return;
        }
        if (TextUtils.isEmpty(oldTypeId)) {
            oldTypeId = item.getAlarm_before();
        }
        // When the value changed, rows already carrying the new value are removed. Example: rows
        // "1" and "3", and row "1" is edited to "3": row "3" goes and row "1" becomes "3".
        if (!item.getAlarm_before().equals(oldTypeId)) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                CaseOverDueRemindItemView itemView = (CaseOverDueRemindItemView) itemContainer.getChildAt(i);
                if (TextUtils.equals(itemView.getTypeId(), item.getAlarm_before())) {
                    itemContainer.removeView(itemView);
                }
            }
        }

        // Rebuilds dataList from the rows so it matches what is shown after removals and edits.
        dataList = new ArrayList<>();
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            CaseOverDueRemindItemView itemView = (CaseOverDueRemindItemView) itemContainer.getChildAt(i);
            if (TextUtils.equals(itemView.getTypeId(), oldTypeId)) {
                itemView.setData(item);
            }

            dataList.add(itemView.getData());
        }
    }


    /**
     * Entries without an id are numbered only among themselves. For a list [id 7, new, new] this
     * gives keys Cases[caseRemindDates][7][alarm_before], [new][0][alarm_before] and
     * [new][1][alarm_before]; each user j adds a ...[users][j] key holding that user's id.
     */
    public HashMap<String,String> getData() {
        HashMap<String,String> map = new HashMap<>();
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            CaseInfo.OverDueRemindData data = dataList.get(i);
            if (TextUtils.isEmpty(dataList.get(i).getId())){
                map.put("Cases[caseRemindDates][new]["+count+"][alarm_before]", data.getAlarm_before());

                for (int j = 0; j < data.getUsers().size(); j++) {
                    map.put("Cases[caseRemindDates][new]["+count+"][users]["+j+"]",data.getUsers().get(j).getId());
                }
                count++;
            }else {
                map.put("Cases[caseRemindDates]["+data.getId()+"][alarm_before]", data.getAlarm_before());
                for (int j = 0; j < data.getUsers().size(); j++) {
                    map.put("Cases[caseRemindDates]["+data.getId()+"][users]["+j+"]",data.getUsers().get(j).getId());
                }
            }
        }
        return map;
    }

    /**
     * Passes the selectable members to the popup, where users for a reminder are chosen.
     */
    public void setMembers(ArrayList<TaskGroupMemberInfo> members) {

        popWindow.confirmMembers(members);
    }


    private void addItemView(CaseInfo.OverDueRemindData item) {
        LogUtils.logDefault("addItem ====>>>>> "+ editable);

        // Each row receives the editable flag, which also decides below whether taps, delete and
        // remind do anything.
        CaseOverDueRemindItemView itemView = new CaseOverDueRemindItemView(context , editable);
        itemView.setData(item);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editable) {
                    //创建弹窗提醒
                    popWindow.showPopup(itemContainer, itemView.getData() , itemView.getData().getAlarm_before() );
                }

            }
        });

        if (editable) {
            itemView.setOnInnerListener(new CaseOverDueRemindItemView.OnInnerListener() {
                @Override
                public void onDelete(CaseInfo.OverDueRemindData item) {
                    // The cast needs this view to sit in an Activity; the button listeners are set
                    // on the prompt's views right after it is shown.
                    PopUpPromptsUtils.showThreeButtonPrompt((Activity) getContext(), "您要删除该条记录吗？", "删除", "取消");
                    PopUpPromptsUtils.ensureView.setOnClickListener(view -> {
                        itemContainer.removeView(itemView);
                        // Both the row and its data entry are removed, so getData no longer sends
                        // this reminder.
                        dataList.remove(item);
                        PopUpPromptsUtils.dismissDialog();
                    });
                    PopUpPromptsUtils.searchView.setOnClickListener(view -> PopUpPromptsUtils.dismissDialog());
                }

                @Override
                public void onRemind(CaseInfo.OverDueRemindData item) {
                    //创建弹窗提醒
                    popWindow.showPopup(itemContainer, item, item.getAlarm_before() );

                }
            });
        }

        itemContainer.addView(itemView);
    }

    public void setData(List<CaseInfo.OverDueRemindData> list) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        itemContainer.removeAllViews();
        this.dataList = list != null ? list : new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                addItemView(list.get(i));
            }
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setTitleVisi(int visi){
        titleLayout.setVisibility(visi);
    }

}
