/*
 * Shows one selectable service in a list row using the item_case_service layout. bindData keeps
 * the ServiceInfo and renders its choose state, points, serial number, title and numbered
 * description. onCreated wires a row click that flips the choose flag, swaps the check icon and
 * posts the ServiceInfo on a true or false EventBus tag.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

import org.simple.eventbus.EventBus;

public class CaseServiceItem extends SimpleItem<ServiceInfo> {
    /**
     * The entry most recently passed to bindData. The click listener reads and flips its flag, so
     * the choice lives on the model, not the view.
     */
    private ServiceInfo serviceInfo;
    private Activity activity;
    @BindView(R.id.case_service_choose)
    ImageView caseServiceChoose;
    @BindView(R.id.case_name)
    TitleTextView caseName;
    @BindView(R.id.case_service_serial_no)
    TitleTextView caseServiceSerialNo;
    @BindView(R.id.case_service_point)
    TitleTextView caseServicePoint;
    @BindView(R.id.case_description)
    TitleBackgroundText caseDescription;
    @BindView(R.id.case_service_item_rl)
    RelativeLayout caseServiceItemRl;

    public CaseServiceItem(Activity context) {
        super(context, R.layout.item_case_service);//引入布局
        this.activity = context;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        caseServiceItemRl.setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(android.view.View v) {
                // The event is posted before setChoose runs, so subscribers receive the object
                // with its previous flag value.
                if (serviceInfo.isChoose()) {
                    caseServiceChoose.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
                    EventBus.getDefault().post(serviceInfo,"caseServiceChooseFalse");
                    serviceInfo.setChoose(false);
                } else {
                    caseServiceChoose.setImageResource(R.drawable.operstion_taskcomplete);
                    EventBus.getDefault().post(serviceInfo,"caseServiceChooseTrue");
                    serviceInfo.setChoose(true);
                }
            }
        });
    }

    @Override
    public void bindData(ServiceInfo item,int position) {
        // Kept so the click listener, set once in onCreated, acts on whichever entry this row now
        // shows.
        serviceInfo = item;
        if (item.isChoose()){
            caseServiceChoose.setImageResource(R.drawable.operstion_taskcomplete);
        }else {
            caseServiceChoose.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
        }
        caseServicePoint.setText(String.valueOf(item.getPoints()));
        caseServiceSerialNo.setText(item.getSerial_no());
        caseName.setText(item.getTitle());
        // Each description line is prefixed with its 1-based index. For example, ["a","b"] becomes
        // "1.a\n2.b\n", including the trailing newline.
        String detail = "";
        for (int i = 0; i < item.getDescription().size(); i++) {
            detail = detail + (i+1) + "."+ item.getDescription().get(i) + "\n";
        }
        caseDescription.setText(detail);
    }
}
