/*
 * Lists repair records through BaseListFragment in one of two modes, chosen by the fragment
 * arguments. With a "date" argument, requestApi loads that day's records for "user_id". Otherwise
 * it loads the general list filtered by the fields the host sets through the setters.
 * restoreScrollPosition receives each list payload. It updates the host's add button when this
 * fragment is resumed and posts the navigation counts on EventBus.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.RepairInfo;
import com.welnolor.bms.model.RepairList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.ApplyOfDateActivity;
import com.welnolor.bms.ui.activity.RepairActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.RepairItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListFragment;

import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

/**
 * 维修列表
 */

public class RepairFragment extends BaseListFragment<RepairInfo, RepairList> {
    private String type;
    private String approverId;
    private String projectId;
    private String statusFilter;
    private String departmentId;
    private int page2 = 1;
    private boolean hasMore11 = true;
    private String beginDate = "";
    private String endDate = "";
    /**
     * Set by the constructor, or in onCreate when the host is a BaseActivity. It is passed to
     * every RepairItem.
     */
    private BaseActivity activity;
    private String category;
    private String repairType;
    private String keyword = "";
    private boolean createAllowed = true;
    /**
     * date and userId come from the arguments in onCreate. A non-empty date switches requestApi to
     * the per-date endpoint.
     */
    private String date;
    private String userId;

    public RepairFragment() {
    }

    public RepairFragment(BaseActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public String getNoMoreText() {
        // An empty string, so the list end shows no "no more" text.
        return "";
    }

    public boolean canCreate() {

        return createAllowed;
    }

    @Override
    protected void restoreScrollPosition(RepairList data) {
        super.restoreScrollPosition(data);
        FragmentActivity activity = getActivity();
        // Only a resumed fragment changes the add button. This keeps a background page from
        // overriding the visible one. Both host types are checked because either can contain this
        // list.
        if (isResumed() && activity instanceof RepairActivity) {
            ((RepairActivity) activity).setAddVisible(data.isCan_create());

        }
        if (isResumed() && activity instanceof ApplyOfDateActivity) {
            ((ApplyOfDateActivity) activity).updateAddVisibility(data.isCan_create());
        }
        List<RepairList.NavCountBean> navCountArr = data.getNavCount();
        // The counts are posted under "repairCountArr" only when the response contains them.
        if (navCountArr != null) {
            EventBus.getDefault().post(navCountArr, "repairCountArr");
        }
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    @Override
    protected void afterViewsInitialized() {


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is used only when the constructor did not already supply a type.
        if (savedInstanceState != null && type == null) {
            type = savedInstanceState.getString("type");
        }
        // Keeps an activity passed to the constructor, and otherwise uses the host when it is a
        // BaseActivity.
        if (activity == null && getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            date = arguments.getString("date");
            userId = arguments.getString("user_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<RepairList>> requestApi(int page, int totalCount) {
        ObjectRequest ins = ObjectRequest.getInstance();
        // For example, a missing or empty date argument calls getRepairList with all the filters.
        // A date such as a non-empty string calls getRepairListPage with only the date, userId and
        // the paging values, and the other filters are ignored.
        return (TextUtils.isEmpty(date)) ? ins.getRepairList(type, repairType, category, approverId, projectId, statusFilter,
                departmentId, keyword, beginDate, endDate, page, totalCount)
                : ins.getRepairListPage(date, userId, page, totalCount);
    }

    @Override
    protected AdapterItem<RepairInfo> createAdapterItem(Integer integer) {
        // Passes this fragment and the activity to each RepairItem.
        return new RepairItem(this, activity);
    }
}
