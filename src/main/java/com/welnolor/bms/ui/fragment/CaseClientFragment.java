/*
 * Shows a paged list of case records for one list key and can reload on an event bus post.
 * newInstance stores the key in the arguments. requestApi reads the key on demand and caches it. A
 * post tagged caseFrgmentGetData with true reloads the list, while false is only logged.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.CaseList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.CaseClientItem;
import com.welnolor.bms.ui.base.BaseListFragment;
import com.welnolor.bms.utils.LogUtils;

import org.simple.eventbus.Subscriber;

import rx.Observable;

public class CaseClientFragment extends BaseListFragment<CaseInfo, CaseList> {

    private static final String ARG_LIST_KEY = "case_client_list_key";

    /**
     * The key of this instance, read from its arguments so that it survives recreation.
     */
    private String listKey;


    /**
     * The caller's bundle is copied before the key is added, so it stays unchanged. A null bundle
     * yields new arguments.
     */
    public static Fragment newInstance(Bundle bundle, String listkey) {
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_LIST_KEY, listkey);
        Fragment fragment = new CaseClientFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * CaseFragment declares a handler with this same tag, so one post can reach both kinds of list
     * when both are registered on the bus.
     */
    @Subscriber(tag = "caseFrgmentGetData")
    public void caseFrgmentGetData(boolean refresh) {
        LogUtils.logDebug("", "caseFrgmentGetData 收到通知 : " + refresh);
        // Only true triggers a reload; false stops after the log line.
        if (refresh){
        refreshOrLoadMore(false);
        }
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
    protected Observable<PackResponse<CaseList>> requestApi(int page, int pageSize) {
        // Reads the key once and caches it. If the key is missing from the arguments, listKey
        // stays null and the lookup is retried on the next request.
        if (listKey == null && getArguments() != null) {
            listKey = getArguments().getString(ARG_LIST_KEY);
        }
        return ObjectRequest.getInstance().getCaseListPage(listKey, page, pageSize);
    }

    @Override
    protected AdapterItem<CaseInfo> createAdapterItem(Integer integer) {
        // Each row is bound by CaseClientItem with the host activity only.
        return new CaseClientItem(getActivity());
    }
}
