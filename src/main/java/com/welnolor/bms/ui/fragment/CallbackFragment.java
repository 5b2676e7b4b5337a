/*
 * Shows a paged list of callback clients for one list key. newInstance stores the key in the
 * fragment arguments so it survives recreation. The first request reads the key back and caches it
 * in listKey. Every page request then sends the key together with the page number and page size.
 * Rows are bound by CallBackClientItem in a linear layout.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CallBackListInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.CallBackClientItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

public class CallbackFragment extends BaseListFragment<CallBackListInfo.ListBean, CallBackListInfo> {

    private static final String ARG_LIST_KEY = "callback_list_key";

    /**
     * The key this instance sends with its page requests, read from the fragment's arguments.
     */
    private String listKey;


    /**
     * The bundle becomes the fragment's arguments, and the list key is stored in them.
     */
    public static Fragment newInstance(Bundle bundle, String listkey) {
        // Copying the bundle keeps the caller's bundle free of the added key. A null bundle yields
        // fresh, empty arguments.
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putString(ARG_LIST_KEY, listkey);
        Fragment fragment = new CallbackFragment();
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
    protected Observable<PackResponse<CallBackListInfo>> requestApi(int page, int pageSize) {
        // Looked up lazily on the first request. If the arguments lack the key, listKey stays
        // null, the lookup repeats on later requests, and null is sent.
        if (listKey == null && getArguments() != null) {
            listKey = getArguments().getString(ARG_LIST_KEY);
        }
        return ObjectRequest.getInstance().getCallBackListPage(listKey,page,pageSize);
    }

    @Override
    protected AdapterItem<CallBackListInfo.ListBean> createAdapterItem(Integer integer) {
        // Each row receives only the host activity, not this fragment.
        return new CallBackClientItem(getActivity());
    }
}
