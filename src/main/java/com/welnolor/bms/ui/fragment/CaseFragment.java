/*
 * Shows a paged list of case records whose filters come mostly from the host CaseActivity. The
 * constructor turns the tab type into a keyword, mapping "0" to an empty keyword, and saved state
 * carries that keyword across recreation. Each request reads the case type, sales rep id, last
 * engineer id and search keyword from the host at that moment, so host changes apply on the next
 * load. Loaded pages post the case counts and create flag on the bus, and a caseFrgmentGetData
 * post with true reloads.
 */
package com.welnolor.bms.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.CaseList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.CaseActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.CaseItem;
import com.welnolor.bms.ui.base.BaseListFragment;
import com.welnolor.bms.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;

public class CaseFragment extends BaseListFragment<CaseInfo, CaseList> {

    private String keyword;
    private Activity activity;

    public CaseFragment(Activity activity, String tab_type) {
        this.keyword = tab_type;
        this.activity = activity;
        // Example: tab "0" gives keyword "", so no tab filter is sent. Tab "3" gives keyword "3".
        if ("0".equals(keyword)) {
            keyword = "";
        }
    }

    public CaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-read on every creation because the reference set by the constructor is lost when the
        // system recreates the fragment.
        activity = getActivity();
        if (savedInstanceState != null)
            keyword = savedInstanceState.getString("keyword");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("keyword", keyword);
    }

    @Override
    protected void restoreScrollPosition(CaseList caseList) {
        super.restoreScrollPosition(caseList);
        // Posted after each loaded page, so subscribers on these tags see counts and the create
        // flag that match the latest response.
        EventBus.getDefault().post(caseList.getCountList(), "CaseCountList");
        EventBus.getDefault().post(caseList.isCan_create(), "canCreateCase");
    }

    @Subscriber(tag = "caseFrgmentGetData")
    public void caseFrgmentGetData(boolean refresh) {
        LogUtils.logDebug("", "caseFrgmentGetData 收到通知 : " + refresh);
        if (refresh) {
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
        // Each call casts the host to CaseActivity, so this fragment must be hosted there. Any
        // other host throws ClassCastException on the first request.
        return ObjectRequest.getInstance().
                getCaseList(((CaseActivity)activity).getCaseType(), keyword, ((CaseActivity)activity).getSalesRepId(),((CaseActivity)activity).getLastEngineerId(),((CaseActivity)activity).getSearchKeyword(),page, pageSize);
    }


    @Override
    protected AdapterItem<CaseInfo> createAdapterItem(Integer integer) {
        return new CaseItem(getActivity());
    }

}
