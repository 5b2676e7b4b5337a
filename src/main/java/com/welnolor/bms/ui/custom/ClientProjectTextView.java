/*
 * Vertical view that lists purchase client projects. setProjects clears its content area and adds
 * one PurchaseClientProjectItem per entry. It shows the description view only when the list is
 * null or empty, and a boolean toggles the divider line. setTitle and setTitleSize change the
 * header text.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PurchaseContractList;

import java.util.ArrayList;
import java.util.List;

public class ClientProjectTextView extends LinearLayout {

    private TextView titleView;
    private List<PurchaseContractList.ListBean.PurchaseClientProjectBean> projectList = new ArrayList<>();
    private TextView descriptionView;
    private LinearLayout contentLayout;
    private Context context;
    private View lineView;

    public ClientProjectTextView(Context context) {
        this(context, null);
    }

    public ClientProjectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);

    }

    private void initView(Context context, AttributeSet attrs) {
        // Orientation is set before inflation so the inflated children stack top to bottom.
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(context).inflate(R.layout.textview_client_project, this, true);
        contentLayout = rootView.findViewById(R.id.ll_content);
        titleView = rootView.findViewById(R.id.tv_first_title);
        descriptionView = rootView.findViewById(R.id.tv_description);
        lineView = rootView.findViewById(R.id.line);
    }

    public void setProjects(List<PurchaseContractList.ListBean.PurchaseClientProjectBean> list, boolean flag) {
        if (list == null || list.size() == 0) {
            descriptionView.setVisibility(VISIBLE);
        } else {
            descriptionView.setVisibility(GONE);
        }
        // Clearing first makes each call replace the rows instead of appending to them: a call
        // with three projects followed by one with two leaves two rows.
        contentLayout.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                addItem(list.get(i));
            }
        }
        // The flag affects only the line's visibility, not the rows or the description.
        if (flag) {
            lineView.setVisibility(VISIBLE);
        } else {
            lineView.setVisibility(GONE);
        }
    }

    private void addItem(PurchaseContractList.ListBean.PurchaseClientProjectBean data) {
        // Each row is built with the context saved in the constructor.
        PurchaseClientProjectItem item = new PurchaseClientProjectItem(context);
        item.setData(data);
        contentLayout.addView(item);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(float size) {
        // The cast requires the title's parent in the layout to be a RelativeLayout; a different
        // params type throws ClassCastException. The params are copied into a new object before
        // being set back.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleView.setLayoutParams(new RelativeLayout.LayoutParams(lp));
        // The size is in raw pixels, so 42f means 42 px whatever the screen density.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

    }
}
