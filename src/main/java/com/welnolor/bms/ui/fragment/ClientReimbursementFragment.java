/*
 * Shows a client's reimbursement records as a paged list. BaseListFragment drives paging by
 * calling requestApi with page number and size, and it renders each row through the item from
 * createAdapterItem. The client id is read from this instance's arguments, falling back to the
 * static id from the latest newInstance call. An EventBus event tagged
 * reimbursementFrgmentClientGetData triggers refreshOrLoadMore(false); its payload is not read.
 */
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
     * Client id from the latest newInstance call; each instance pages through the id kept in its arguments.
     */
    private static String reimbursementClientId;
    private static final String ARG_CLIENT_ID = "reimbursementClientId";
    private List<ReimbursementInfo> reimbursements = new ArrayList<>();

    public static Fragment newInstance(Bundle bundle, String clientId) {
        ClientReimbursementFragment.reimbursementClientId = clientId;
        Fragment fragment = new ClientReimbursementFragment();
        // Copies the caller's bundle rather than writing into it, and a null bundle yields a fresh
        // empty one. As a result, the arguments always exist for instances made here.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the contacts list layout.
        return R.layout.fragment_contacts;
    }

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
        // fragment arguments.
        Bundle args = getArguments();
        // Falls back to the static id in two cases: when the key is missing and when there are no
        // arguments at all. With both present, the argument wins, so each instance keeps its own
        // client.
        String clientId = args != null ? args.getString(ARG_CLIENT_ID, reimbursementClientId) : reimbursementClientId;
        return ObjectRequest.getInstance().getReimbursementPage(clientId, pageNo, pageSize);
    }

    @Override
    protected AdapterItem createAdapterItem(Integer viewType) {
        return new ReinmbursementOfClientItem(getActivity());
    }

}
