/*
 * Renders a project type entry with the same layout, bindings and tap behavior as
 * PreSalseProjectTypeItem. The row shows a single name tag and a value text. A tap opens the
 * pre-sales detail screen for the id given to the constructor.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.ui.activity.PreSalesInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;

import java.util.ArrayList;
import java.util.List;

public class PreSalseProjectType_LeaveMessageItem extends SimpleItem<PreSalesInfo.ProjectTypesBean> {
    @BindView(R.id.item_title)
    SuperTagGroup itemTitle;
    @BindView(R.id.item_text)
    TextView itemText;
    @BindView(R.id.item_backournd)
    LinearLayout itemBackournd;
    Activity activity;
    /**
     * Set at construction and read by the click listener, so every tap on rows bound by this
     * instance sends the same id regardless of the entry shown.
     */
    private String preSalesId;

    public PreSalseProjectType_LeaveMessageItem(Activity activity, String preSalesId) {
        super(activity, R.layout.item_pre_salse_project_type);
        this.activity = activity;
        this.preSalesId=preSalesId;
    }

    @Override
    public void bindData(final PreSalesInfo.ProjectTypesBean data, int position) {
        List<String> strings = new ArrayList<String>();
        // A null entry or an empty name shows the not-set text and hides the tag group. Otherwise
        // the name becomes the only tag and the value becomes the text.
        if (data == null || TextUtils.isEmpty(data.getName())) {
            itemText.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            itemTitle.setVisibility(View.GONE);
        } else {
            strings.add(data.getName());
            itemTitle.setVisibility(View.VISIBLE);
            itemText.setText(data.getValue());
        }
        TagGroupTextUtil.setTags(itemTitle, strings);
        // setOnClickListener keeps only one listener per view, so each bind replaces the listener
        // from the previous bind.
        itemBackournd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PreSalesInfoActivity.class);
                intent.putExtra("preSalesId",preSalesId);
                BaseActivity.launchIntent(intent);
            }
        });
    }


}
