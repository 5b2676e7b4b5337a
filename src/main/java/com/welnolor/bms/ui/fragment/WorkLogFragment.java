/*
 * Lists work log entries page by page, filtered by a code kept in the fragment arguments.
 * newInstance copies the caller's bundle and adds the code, onCreate reads it back, and requestApi
 * sends it with each page number. Every onStart reloads the list.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.model.WorkLogList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.WorkLogClientItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

public class WorkLogFragment extends BaseListFragment<WorkLogInfo, WorkLogList> {

    private static final String ARG_FILTER_CODE = "work_log_filter_code";

    /**
     * Per instance, read from the arguments bundle so it survives recreation.
     */
    private String filterCode;

    public static Fragment newInstance(Bundle bundle, String filterCode) {
        // Copies the bundle so the caller's copy is not changed; a null bundle yields a new empty
        // one.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_FILTER_CODE, filterCode);
        Fragment fragment = new WorkLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Null when the code was passed as null or the arguments lack it, and that null is
            // sent on with each request.
            filterCode = args.getString(ARG_FILTER_CODE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void afterViewsInitialized() {
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshOrLoadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<WorkLogList>> requestApi(int page, int pageSize) {
        return ObjectRequest.getInstance().getWorkLogListPage(filterCode, page, pageSize);
    }

    @Override
    protected AdapterItem<WorkLogInfo> createAdapterItem(Integer viewType) {
        return new WorkLogClientItem(this.getActivity());
    }
    
}
