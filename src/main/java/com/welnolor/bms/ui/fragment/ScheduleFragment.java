/*
 * Shows one client's schedules as a paged list on BaseListFragment, which calls requestApi with
 * the page and row count and handles the paging itself. The client id is kept both in a field and
 * in the arguments, and requestApi falls back to the arguments when the field is empty. When an
 * UpdateScheduleEvent arrives, the fragment fetches that one schedule again. It then swaps the
 * fresh copy into the loaded items in place, without reloading the list.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.UpdateScheduleEvent;
import com.welnolor.bms.model.GetScheduleEditInfo;
import com.welnolor.bms.model.ScheduleInfo;
import com.welnolor.bms.model.ScheduleListBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ScheduleClientItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import org.simple.eventbus.Subscriber;

import rx.Observable;

public class ScheduleFragment extends BaseListFragment<ScheduleInfo, ScheduleListBean> {
    private static final String ARG_CLIENT_ID = "schedule_client_id";

    /**
     * Per instance; kept in the arguments so it survives recreation.
     */
    private String clientId;

    public static Fragment newInstance(Bundle bundle, String id) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_CLIENT_ID, id);
        // Set directly so that the first request need not read the bundle; a recreated instance
        // starts with null and relies on the argument instead.
        fragment.clientId = id;
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_contacts;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<ScheduleListBean>> requestApi(int page, int rows) {

        // Restores the id from the arguments only once, when the field is still null.
        if (clientId == null && getArguments() != null) {
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        return ObjectRequest.getInstance().getScheduleListPage(clientId, page, rows);
    }

    @Override
    protected AdapterItem<ScheduleInfo> createAdapterItem(Integer integer) {

        return new ScheduleClientItem(getActivity());
    }

    @Subscriber
    public void onUpdateScheduleEvent(UpdateScheduleEvent updateScheduleEvent) {
        // requireActivity throws if the fragment is not attached when the event is delivered.
        subscribe(ObjectRequest.getInstance().getScheduleEdit(updateScheduleEvent.scheduleId), new HttpSubscriber<PackResponse<GetScheduleEditInfo>>(requireActivity()) {
            @Override
            public void onNext(PackResponse<GetScheduleEditInfo> packResponse) {
                super.onNext(packResponse);

                // The item is updated only when the code is "200" and both the data and its model
                // are present.
                if (packResponse.getCode().equals("200") &&
                        packResponse.getData() != null && packResponse.getData().getModel() != null) {
                    ScheduleInfo model = packResponse.getData().getModel();
                    // indexOf matches using ScheduleInfo.equals; a schedule that is not among the
                    // loaded pages returns -1 and is ignored.
                    int i = items.indexOf(model);
                    if (i != -1) {
                        // The item is replaced in place at the same position, and the whole
                        // wrapped adapter is then redrawn.
                        items.set(i, model);
                        adapterWrapper.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
