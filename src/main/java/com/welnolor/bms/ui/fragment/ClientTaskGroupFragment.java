/*
 * Lists a client's task groups as pages. BaseListFragment calls requestApi for each page and
 * builds rows through createAdapterItem. The client id lives only in the fragment arguments, which
 * newInstance fills, and each page request re-reads them.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.model.TaskGroupList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.TaskGroupItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

/**
 * 客户信息 任务组列表
 */
public class ClientTaskGroupFragment extends BaseListFragment<TaskGroupInfo, TaskGroupList> {

    private static final String ARG_CLIENT_ID = "task_group_client_id";

    public static Fragment newInstance(Bundle bundle, String clientId) {
        Fragment fragment = new ClientTaskGroupFragment();
        // Copies the caller's bundle, or starts an empty one when it is null, so the caller's
        // bundle is never changed.
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putString(ARG_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createContentLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<TaskGroupList>> requestApi(int pageNo, int pageSize) {
        // Paging values come from BaseListFragment; the client id comes from this fragment's arguments.
        Bundle args = getArguments();
        // There is no fallback here: without arguments, or without the key, the request goes out
        // with a null client id.
        String clientId = args != null ? args.getString(ARG_CLIENT_ID) : null;
        return ObjectRequest.getInstance().getTaskGroupListPage(clientId, pageNo, pageSize);
    }

    @Override
    protected AdapterItem<TaskGroupInfo> createAdapterItem(Integer viewType) {

        // Each row is a TaskGroupItem built with the flag true.
        return new TaskGroupItem(getActivity(), true);
    }

}
