package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.ReimbursementList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ReinmbursementOfClientItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.Observable;

/**
 * 客户信息 ====》》报销记录 fragment
 */
public class ClientReimbursementFragment extends BaseListFragment<ReimbursementInfo, ReimbursementList> {

    /**
     * Static, so all instances page through the client from the latest newInstance call.
     */
    private static String reimbursementClientId;
    private List<ReimbursementInfo> reimbursements = new ArrayList<>();

    public static Fragment newInstance(Bundle bundle, String clientId) {
        ClientReimbursementFragment.reimbursementClientId = clientId;
        Fragment fragment = new ClientReimbursementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    /**
     * Any post on this tag reloads the list. The event's ReimbursementInfo payload is not read.
     */
    @Subscriber(tag = "reimbursementFrgmentClientGetData")
    public void reimbursementFrgmentClientGetData(ReimbursementInfo reimbursementInfo) {
        refreshOrLoadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createContentLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<ReimbursementList>> requestApi(int pageNo, int pageSize) {

        // pageNo and pageSize are supplied by BaseListFragment. The client id comes from the
        // static field.
        return ObjectRequest.getInstance().getReimbursementPage(reimbursementClientId, pageNo, pageSize);
    }

    @Override
    protected AdapterItem createAdapterItem(Integer viewType) {
        return new ReinmbursementOfClientItem(getActivity());
    }

}
