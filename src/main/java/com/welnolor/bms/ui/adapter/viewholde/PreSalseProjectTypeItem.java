/*
 * Renders one project type of a pre-sales record as a single name tag plus a value text. It opens
 * that record's detail screen when the row is tapped. The pre-sales id comes from the constructor,
 * so the tap target depends only on that argument and not on the bound entry.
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

public class PreSalseProjectTypeItem extends SimpleItem<PreSalesInfo.ProjectTypesBean> {
    @BindView(R.id.item_title)
    SuperTagGroup itemTitle;
    @BindView(R.id.item_text)
    TextView itemText;
    @BindView(R.id.item_backournd)
    LinearLayout itemBackournd;
    Activity activity;
    private String preSalesId;

    public PreSalseProjectTypeItem(Activity activity, String preSalesId) {
        super(activity, R.layout.item_pre_salse_project_type);
        this.activity = activity;
        this.preSalesId = preSalesId;
    }

    @Override
    public void bindData(final PreSalesInfo.ProjectTypesBean data, int position) {
        // The tag list starts empty and gets at most one entry, the type name.
        List<String> strings = new ArrayList<String>();
        // A null entry or an empty name shows the not-set text and hides the tag group. Otherwise
        // an entry with name "A" and value "B" shows the single tag "A" and the text "B".
        if (data == null || TextUtils.isEmpty(data.getName())) {
            itemText.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            itemTitle.setVisibility(View.GONE);
        } else {
            strings.add(data.getName());
            itemTitle.setVisibility(View.VISIBLE);
            itemText.setText(data.getValue());
        }
        // This runs on both paths, so when nothing is set the hidden tag group is given the empty
        // list.
        TagGroupTextUtil.setTags(itemTitle, strings);
        // A new listener is attached on each bind and replaces any earlier one, because a view
        // keeps only one click listener.
        itemBackournd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PreSalesInfoActivity.class);
                intent.putExtra("preSalesId", preSalesId);
                BaseActivity.launchIntent(intent);
            }
        });
    }


}
