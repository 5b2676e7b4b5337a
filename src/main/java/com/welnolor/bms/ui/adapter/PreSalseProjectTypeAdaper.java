/*
 * A CommonRcvAdapter for PreSalesInfo.ProjectTypesBean rows, each built as a
 * PreSalseProjectTypeItem that receives the activity and the category string. The same list
 * reference goes to the superclass and is kept here. getItemCount reads the kept reference, so the
 * count and the bound rows agree as long as neither side replaces the list.
 */
package com.welnolor.bms.ui.adapter;

import android.app.Activity;

import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.bms.ui.adapter.viewholde.PreSalseProjectTypeItem;

import java.util.List;

public class PreSalseProjectTypeAdaper extends CommonRcvAdapter<PreSalesInfo.ProjectTypesBean> {
    private Activity activity;
    private List<PreSalesInfo.ProjectTypesBean> projectTypes;
    private String category;

    public PreSalseProjectTypeAdaper(Activity activity, List<PreSalesInfo.ProjectTypesBean> projectTypes, String category) {
        super(projectTypes);
        this.activity = activity;
        this.projectTypes = projectTypes;
        this.category = category;

    }

    @Override
    public AdapterItem<PreSalesInfo.ProjectTypesBean> createItem(int type) {

        // The type argument is ignored; every row gets a new item with the same activity and
        // category.
        return new PreSalseProjectTypeItem(activity, category);
    }

    @Override
    public int getItemCount() {
        return projectTypes.size();
    }
}
