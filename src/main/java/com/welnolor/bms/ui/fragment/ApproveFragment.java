/*
 * Shows a paged list of approval records for one tab, in a linear layout. The base list fragment
 * calls requestApi with a page and a page size. That request forwards the tab type plus the filter
 * fields the host sets through the setters, so a setter change only takes effect on the next
 * request. After each page arrives, restoreScrollPosition posts the navigation counts and the
 * create flag on the event bus under fixed tags. The tab type is kept across recreation through
 * the saved instance state.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.ApproveList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.ApproveActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ApproveItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import org.simple.eventbus.EventBus;

import rx.Observable;

public class ApproveFragment extends BaseListFragment<ApproveInfo, ApproveList> {

    private String approveKind,approveType, approveStatus, startTime;
    private String sortOrder = "";
    private String creator;
    private String department;
    private String applicant;
    private String keyword, tabType;
    private ApproveActivity activity;

    public ApproveFragment() {
    }

    /**
     * Used when the host builds the tab itself. When the system recreates the fragment it uses the
     * no-argument constructor, so onCreate restores tabType from saved state and activity from
     * getActivity.
     */
    public ApproveFragment(ApproveActivity activity, String tab_type) {
        this.activity = activity;
        this.tabType = tab_type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-read on every creation because a reference set by the constructor is gone after
        // recreation. The cast requires the host to be an ApproveActivity.
        activity = (ApproveActivity) getActivity();
        if (savedInstanceState != null)
            tabType = savedInstanceState.getString("tab_type");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab_type", tabType);
    }

    @Override
    protected void restoreScrollPosition(ApproveList approveList) {
        super.restoreScrollPosition(approveList);
        // Runs after each loaded page, so subscribers on these two tags get fresh counts and the
        // create permission each time the list loads.
        EventBus.getDefault().post(approveList.getNavCount(), "approveCountArr");
        EventBus.getDefault().post(approveList.isCan_create(), "canCreateApprove");
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setApproveKind(String approveKind) {
        this.approveKind = approveKind;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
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

        // Filter fields that were never set are sent as null, except sortOrder, which starts as an
        // empty string.
        return ObjectRequest.getInstance().getApproveList(tabType, applicant, creator, department, approveType, approveKind, approveStatus, sortOrder, keyword, page, pageSize);
    }

    @Override
    protected AdapterItem<ApproveInfo> createAdapterItem(Integer integer) {
        // Each row is bound by an ApproveItem that receives both this fragment and the host
        // activity.
        return new ApproveItem(this, activity);
    }

}
