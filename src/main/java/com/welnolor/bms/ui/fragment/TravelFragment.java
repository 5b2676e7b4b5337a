/*
 * Lists travel records using one of two server queries. When a date argument is set, it fetches
 * pages by date and user; otherwise it fetches by company, using the department, date range,
 * project, type, search and order filters set through the setters. Every onStart reloads the list.
 * Each loaded list updates whether creation is allowed, passes that to the host when the host is
 * one of two known activities and the fragment is resumed, and posts navigation counts on the
 * event bus. The host comes from the constructor or else from the attached activity, and only
 * companyId is saved across recreation.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TravelInfo;
import com.welnolor.bms.model.TravelList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.ApplyOfDateActivity;
import com.welnolor.bms.ui.activity.TravelActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.TravelItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListFragment;

import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public class TravelFragment extends BaseListFragment<TravelInfo, TravelList> {

    /**
     * Given to every row item; null when the fragment was created without arguments and the
     * activity is not a BaseActivity.
     */
    private BaseActivity host;

    /**
     * companyId comes from the constructor or saved state; dateFilter and userIdFilter come from
     * the "date" and "user_id" arguments.
     */
    private String companyId, dateFilter, userIdFilter;
    private String searchText;
    private String nameFilter = "";
    private String statusFilter = "";
    private String orderFilter = "";

    private String typeFilter;

    private String startDate;

    private String endDate;
    private String projectFilter;
    private String departmentFilter;

    private boolean canCreate;

    public TravelFragment(BaseActivity host, String companyId) {
        this.host = host;
        this.companyId = companyId;
    }

    /**
     * Needed when the system recreates the fragment; host and companyId stay null until onCreate
     * fills them.
     */
    public TravelFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to the attached activity only when no host was given.
        if (host == null && getActivity() instanceof BaseActivity) {
            host = (BaseActivity) getActivity();
        }
        // Saved state is used only when the constructor did not provide a company.
        if (companyId == null && savedInstanceState != null) {
            companyId = savedInstanceState.getString("company_id");
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            dateFilter = bundle.getString("date");
            userIdFilter = bundle.getString("user_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("company_id", companyId);
    }

    @Override
    public void onStart() {
        // Reloads on every start, so the current filters apply each time the screen becomes
        // visible.
        super.onStart();
        refreshOrLoadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<TravelList>> requestApi(int page, int pages) {
        ObjectRequest instance = ObjectRequest.getInstance();

        return TextUtils.isEmpty(dateFilter) ? instance.getTravelList(companyId, departmentFilter, startDate,
                projectFilter, typeFilter, searchText, endDate, orderFilter, page, pages) : instance.getTravelListPage(dateFilter, userIdFilter, page, pages);
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected AdapterItem<TravelInfo> createAdapterItem(Integer viewType) {
        return new TravelItem(this, host);
    }

    @Override
    protected void restoreScrollPosition(TravelList list) {
        super.restoreScrollPosition(list);
        canCreate = list.isCan_create();

        if (isResumed() && host instanceof TravelActivity) {
            ((TravelActivity) host).setAddVisible(canCreate);
        }
        if (isResumed() && host instanceof ApplyOfDateActivity) {
            ((ApplyOfDateActivity) host).updateAddVisibility(list.isCan_create());
        }

        List<TravelList.NavCountBean> navCount = list.getNavCount();
        if (navCount != null) {
            EventBus.getDefault().post(navCount, "travelCountArr");
        }
    }

    /**
     * Reflects the last loaded list; false before the first load.
     */
    public boolean isCanCreate() {
        return canCreate;
    }

    public void setOrderFilter(String orderFilter) {
        this.orderFilter = orderFilter;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDepartmentFilter(String departmentFilter) {
        this.departmentFilter = departmentFilter;
    }

    public void setTypeFilter(String typeFilter) {
        this.typeFilter = typeFilter;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setProjectFilter(String projectFilter) {
        this.projectFilter = projectFilter;
    }
}
