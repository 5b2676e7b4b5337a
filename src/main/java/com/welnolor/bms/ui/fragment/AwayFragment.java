/*
 * Shows a paged list of away records and picks one of two request forms. When the arguments carry
 * a date, each request asks for that date and user id only. Otherwise it sends the tab type and
 * the filter fields set through the setters. After a page loads, its navigation counts are posted
 * on the event bus when present. Every onStart reloads the list, so filters set while the screen
 * was hidden apply when it returns. The tab type is kept across recreation via saved state.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AwayInfo;
import com.welnolor.bms.model.AwayList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.AwayItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListFragment;

import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public class AwayFragment extends BaseListFragment<AwayInfo, AwayList> {


    private String sortOrder = "";
    private String approveStatus;
    private String department;
    private String applicant;
    private String keyword;
    private String tabType;
    private String startTime = "";
    private String approveKind;
    private String creator;
    private String approveType= "";
    private String date, userId;
    private BaseActivity activity;

    public AwayFragment() {
    }

    public AwayFragment(BaseActivity activity,String tab_type){
        this.activity = activity;
        this.tabType = tab_type;
    }

    /**
     * An empty string here means no end-of-list text is shown under the last item.
     */
    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected void restoreScrollPosition(AwayList awayList) {
        super.restoreScrollPosition(awayList);
        List<AwayList.NavCountBean> navCount = awayList.getNavCount();
        // Counts are posted only when the response carries them, so subscribers on this tag never
        // receive null.
        if (navCount != null)
            EventBus.getDefault().post(navCount,"awayCountArr");
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApproveKind(String approveKind) {
        this.approveKind = approveKind;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, date stays null and requestApi takes the filtered request path.
        Bundle arguments = getArguments();
        if (arguments != null) {
            date = arguments.getString("date");
            userId = arguments.getString("user_id");
        }
        if (savedInstanceState != null)
            tabType = savedInstanceState.getString("tab_type");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab_type", tabType);
    }

    @Override
    public void onStart() {

        super.onStart();
        // Calls the base loader with false every time the fragment starts, including when
        // returning from another activity, so the list reflects changes made there.
        refreshOrLoadMore(false);
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<AwayList>> requestApi(int page, int pageSize) {
        ObjectRequest request = ObjectRequest.getInstance();
        // TextUtils.isEmpty treats null and an empty string alike, so both pick the filtered
        // request. A non-empty date sends only date, userId, page and pageSize, and the other
        // filters are ignored.
        if (TextUtils.isEmpty(date))
            return request.getAwayList(tabType,department,approveStatus, creator,applicant,keyword,approveKind,startTime, page, pageSize);
        else
            return request.getAwayListPage(date, userId,page, pageSize);
    }
    @Override
    protected AdapterItem<AwayInfo> createAdapterItem(Integer integer) {
        // The row binder gets the current host, cast to BaseActivity, rather than the activity
        // field.
        return new AwayItem(this, (BaseActivity) getActivity());
    }
}
