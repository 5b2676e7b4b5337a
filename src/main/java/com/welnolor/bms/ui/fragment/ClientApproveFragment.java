/*
 * Shows a paged list of approvals for one client inside ClientInfoActivity. BaseListFragment calls
 * requestApi for each page with the stored client id, and each row receives both this fragment and
 * the host activity.
 */
package com.welnolor.bms.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.ApproveList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ApproveItemOfClient;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

/**
 * The activity and client id come through this constructor, and after a recreation from the host
 * and the saved state. The id is used for the request, and the activity is handed to each list item.
 */
@SuppressLint("ValidFragment")
public class ClientApproveFragment extends BaseListFragment<ApproveInfo,ApproveList> {

    private ClientInfoActivity clientActivity;
    private String clientId;

    @SuppressLint("ValidFragment")
    public ClientApproveFragment(ClientInfoActivity clientActivity, String clientId){
        this.clientActivity = clientActivity;
        this.clientId = clientId;
    }

    public ClientApproveFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is always re-read and cast here, so this fragment must be hosted by a
        // ClientInfoActivity. After a recreation only the no-argument constructor has run, so the
        // id is restored from the saved state under the key written in onSaveInstanceState.
        clientActivity = (ClientInfoActivity) getActivity();
        if (savedInstanceState != null)
            clientId = savedInstanceState.getString("client_id");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate: the id is stored under the same "client_id" key that onCreate reads
        // back.
        outState.putString("client_id", clientId);
    }
    
    
    public static ClientApproveFragment newInstance(ClientInfoActivity clientActivity, String clientId) {
        return new ClientApproveFragment(clientActivity,clientId);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approve;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<ApproveList>> requestApi(int page, int pageSize) {
        // If no id was ever supplied, clientId stays null and is passed as it is.
        return ObjectRequest.getInstance().getApproveListPage(clientId, page,pageSize);
    }

    @Override
    protected AdapterItem<ApproveInfo> createAdapterItem(Integer integer) {
        return new ApproveItemOfClient(this, clientActivity);
    }

}
