/*
 * Shows one ServiceInfo as a list row with its serial number, title, three point values and a
 * numbered description, and opens ServiceInfoActivity when the row is tapped. bindData records the
 * service id and fills the views through bindInfo. When an edited ServiceInfo with the same id
 * arrives under the "setEditServiceInfo" event tag, bindInfo refills the row in place.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import org.simple.eventbus.Subscriber;

public class ServiceItem extends SimpleItem<ServiceInfo> {
    @BindView(R.id.implement_service_serial_no)
    TitleTextView implementServiceSerialNo;
    @BindView(R.id.implement_name)
    TitleTextView implementName;
    @BindView(R.id.implement_description)
    TitleBackgroundText implementDescription;
    @BindView(R.id.implement_service_item_rl)
    RelativeLayout implementServiceItemRl;
    @BindView(R.id.implement_service_point)
    TitleTextView implementServicePoint;
    private Activity activity;
    /**
     * Id of the service last passed to bindData; the event handler compares incoming ids against
     * it, so it is null until the first bind.
     */
    private String serviceId;

    public ServiceItem(Activity activity) {
        super(activity, R.layout.item_service);
        this.activity = activity;
    }

    private ServiceInfo currentInfo;

    private void bindInfo(ServiceInfo info) {
        serviceId = info.getId();
        implementServicePoint.setText(info.getPoints() + "　" + info.getPoints_off_time() + "　" + info.getPoints_holiday());
        implementServiceSerialNo.setText(info.getSerial_no());
        implementName.setText(info.getTitle());
        // Numbered text is used only when the list is non-null and non-empty and its first entry
        // is non-empty. An empty first entry falls through to the not-set text even if later
        // entries have content.
        if (info.getDescription() != null && info.getDescription().size() > 0) {
            if (!TextUtils.isEmpty(info.getDescription().get(0))) {
                // numbered list, one description line per row
                String desc = "";
                for (int i = 0; i < info.getDescription().size(); i++) {
                    // For entries "a" and "b" this builds "1.a\n2.b\n", which keeps a trailing
                    // newline.
                    desc = desc + (i + 1) + "." + info.getDescription().get(i) + "\n";
                }
                implementDescription.setText(desc);
                // Returning here skips the not-set fallback below.
                return;
            }
        }
        implementDescription.setText(ResourcesUtils.getStringSafely(R.string.not_set));
    }

    @Override
    public void bindData(final ServiceInfo info, int position) {
        currentInfo = info;
        bindInfo(info);
        // The listener captures the info given to this call. An event-driven rebind changes the
        // shown text, but a tap still sends this info's id and its can_update and can_delete
        // flags.
        implementServiceItemRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ServiceInfoActivity.class);
                intent.putExtra("serviceId", info.getId());
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("can_delete", info.isCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });

    }


    @Subscriber(tag = "setEditServiceInfo")
    public void setEditServiceInfo(ServiceInfo info) {
        LogUtils.logDebug("", "setServiceInfo 收到通知 : " + info.getId());
        // Calls equals on the stored id, so this relies on bindData having run first; events for
        // other services are ignored.
        if (serviceId.equals(info.getId())) {
            bindInfo(info);
        }
    }
}
