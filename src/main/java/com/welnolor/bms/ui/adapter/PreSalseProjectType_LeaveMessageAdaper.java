package com.welnolor.bms.ui.adapter;

import android.app.Activity;

import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.bms.ui.adapter.viewholde.PreSalseProjectType_LeaveMessageItem;

import java.util.List;

/**
 * Lists project types using the leave-message row layout.
 */
public class PreSalseProjectType_LeaveMessageAdaper extends CommonRcvAdapter<PreSalesInfo.ProjectTypesBean>  {
    private Activity activity;
    private List<PreSalesInfo.ProjectTypesBean> projectTypes;
    private String category;

    /**
     * Passes null to the superclass. The item count comes from projectTypes, which must be set
     * before the list is laid out.
     */
    protected PreSalseProjectType_LeaveMessageAdaper (){
        super(null);
    }
    @Override
    public AdapterItem<PreSalesInfo.ProjectTypesBean>   createItem(int type) {
        // Every row uses the activity and category fields as they are at creation time.
        return  new PreSalseProjectType_LeaveMessageItem(activity, category);
    }

    @Override
    public int getItemCount() {
        return projectTypes.size();
    }
}
