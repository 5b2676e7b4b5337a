/*
 * A CommonRcvAdapter over project types whose rows are built as
 * PreSalseProjectType_LeaveMessageItem, each given the activity and the category string from the
 * constructor.
 */
package com.welnolor.bms.ui.adapter;

import android.app.Activity;

import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.bms.ui.adapter.viewholde.PreSalseProjectType_LeaveMessageItem;

import java.util.List;

public class PreSalseProjectType_LeaveMessageAdaper extends CommonRcvAdapter<PreSalesInfo.ProjectTypesBean>  {
    private Activity activity;
    private List<PreSalesInfo.ProjectTypesBean> projectTypes;
    private String category;

    /**
     * The same list goes to the superclass and is kept here for getItemCount.
     */
    public PreSalseProjectType_LeaveMessageAdaper(Activity activity, List<PreSalesInfo.ProjectTypesBean> projectTypes, String category) {
        super(projectTypes);
        this.activity = activity;
        this.projectTypes = projectTypes;
        this.category = category;
    }
    @Override
    public AdapterItem<PreSalesInfo.ProjectTypesBean>   createItem(int type) {
        // Builds a new item per call whatever the type, so every row shares the same activity and
        // category.
        return  new PreSalseProjectType_LeaveMessageItem(activity, category);
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so added entries count once the caller notifies the
        // adapter.
        return projectTypes.size();
    }
}
