/*
 * Shows a KeyNameBean's name as a highlighted label in a list row, or a grey placeholder when
 * there is no name. The constructor inflates item_text_background through SimpleItem, and bindData
 * writes into the itemText field that the view binder fills in.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.utils.ResourcesUtils;

public class ListTextBackGroundViewHolder extends SimpleItem<KeyNameBean> {

    Activity activity;

    @BindView(R.id.item_text)
    TextView itemText;
    @BindView(R.id.item_background)
    LinearLayout itemBackground;

    public ListTextBackGroundViewHolder(Activity activity) {
        super(activity, R.layout.item_text_background);
        this.activity = activity;
    }

    @Override
    public void bindData(KeyNameBean bean, int position) {

        // A null bean and an empty name are treated alike. Both branches set text, background and
        // text color, so a row that is bound again never keeps the previous item's look.
        if (bean == null || TextUtils.isEmpty(bean.getName())) {
            itemText.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            itemText.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
            itemText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        } else {
            itemText.setText(bean.getName());
            itemText.setBackgroundResource(R.drawable.description_text_background);
            itemText.setTextColor(ResourcesUtils.getColor(R.color.white));
        }


    }
}
