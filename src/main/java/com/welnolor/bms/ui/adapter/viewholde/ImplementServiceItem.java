/*
 * Shows one selectable service row and reports taps through the simple eventbus. onCreated
 * attaches a single click listener that reads the serviceInfo field, and bindData replaces that
 * field on every bind, so a tap posts the info last bound to the row. bindData also sets the check
 * icon from isChoose and fills the points line, brand, type, title and a numbered description.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.ResourcesUtils;

import org.simple.eventbus.EventBus;

public class ImplementServiceItem extends SimpleItem<ServiceInfo> {
    @BindView(R.id.implement_service_choose)
    ImageView implementServiceChoose;
    @BindView(R.id.implement_service_serial_no)
    TitleTextView implementServiceSerialNo;
    @BindView(R.id.implement_brand)
    TitleTextView implementBrand;
    @BindView(R.id.implement_type)
    TitleTextView implementType;
    @BindView(R.id.implement_name)
    TitleTextView implementName;
    @BindView(R.id.implement_description)
    TitleBackgroundText implementDescription;
    @BindView(R.id.implement_service_item_rl)
    RelativeLayout implementServiceItemRl;
    @BindView(R.id.implement_service_point)
    TitleTextView implementServicePoint;

    /**
     * The info from the last bind, read by the click listener set up in onCreated.
     */
    private ServiceInfo serviceInfo;
    /**
     * Passes the activity and the row layout to SimpleItem.
     */
    public ImplementServiceItem(Context context) {
        super(context, R.layout.item_implement_service);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        implementServiceItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two events are posted in this order: true under ImplementServicetoFromActivity,
                // then the row's info under ImplementServiceChoose.
                EventBus.getDefault().post(true, "ImplementServicetoFromActivity");
                EventBus.getDefault().post(serviceInfo, "ImplementServiceChoose");
            }
        });
    }

    @Override
    public void bindData(ServiceInfo info, int position) {
        serviceInfo = info;
        if (info.isChoose()){
            implementServiceChoose.setImageResource(R.drawable.operstion_taskcomplete);}
        else {
            implementServiceChoose.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
        }

        // The three point values are joined with ideographic spaces.
        implementServicePoint.setText(info.getPoints() + "　" + info.getPoints_off_time() + "　" + info.getPoints_holiday());
        implementServiceSerialNo.setText(info.getSerial_no());
        // A null brand shows the unlimited string, and a null type shows the not-set string.
        if (info.getBrand() != null) implementBrand.setText(info.getBrand().getName());
        else implementBrand.setText(ResourcesUtils.getStringSafely(R.string.unlimited));
        if (info.getType() != null) implementType.setText(info.getType().getName());
        else implementType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        implementName.setText(info.getTitle());
        String description="";
        // Numbers each description line from 1 and ends it with a newline, so [a, b] gives 1.a,
        // newline, 2.b, newline. An empty list leaves the text empty, and the list must not be
        // null.
        for (int i=0;i<info.getDescription().size();i++) {
           description=description+(i+1)+"."+info.getDescription().get(i)+"\n";
        }
        implementDescription.setText(description);
    }
}
