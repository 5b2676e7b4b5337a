/*
 * Paged list of leave requests built on BaseListFragment, which calls requestApi with a page
 * number and page size. Filters are given through setters before a load. The query depends on
 * whether the arguments carry a "date". After each response, restoreScrollPosition records whether
 * new entries may be created and shows or hides the host activity's add control. It also posts the
 * per-tab counts on the event bus under "leaveCountArr".
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.LeaveInfo;
import com.welnolor.bms.model.LeaveList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.ApplyOfDateActivity;
import com.welnolor.bms.ui.activity.LeaveActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.LeaveItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListFragment;

import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public class LeaveFragment extends BaseListFragment<LeaveInfo, LeaveList> {

    private String name = "";
    private String code = "";
    private String date;
    private String userId;
    private boolean canCreate;
    private String status;
    private String beginDate;
    private String endDate;
    private String leaveType;
    private String keyword;
    private String deptId = "";
    private String approver;

    /**
     * Set by the two-argument constructor. When the system recreates the fragment, it uses the
     * empty constructor, so onCreate recovers both fields from the host activity and the saved
     * state.
     */
    private BaseActivity activity;
    private String title;

    public LeaveFragment() {
    }

    public LeaveFragment(BaseActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    public boolean isCanCreate() {
        return canCreate;
    }

    @Override
    protected void restoreScrollPosition(LeaveList responses) {
        super.restoreScrollPosition(responses);
        // Kept for isCanCreate even when the fragment is not resumed. Only a resumed fragment
        // changes its host activity's add control, so a page that is not on screen does not
        // override the visible one.
        canCreate = responses.isCan_create();
        if (isResumed() && activity instanceof LeaveActivity) {
            ((LeaveActivity) activity).setAddVisible(canCreate);
        }

        if (isResumed() && activity instanceof ApplyOfDateActivity) {
            ((ApplyOfDateActivity) activity).updateAddVisibility(responses.isCan_create());
        }

        List<LeaveList.NavCountBean> leaveCountList = responses.getNavCount();
        // A missing count list is not posted, so subscribers keep their last counts.
        if (leaveCountList != null)
            EventBus.getDefault().post(leaveCountList, "leaveCountArr");
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills activity only when the constructor did not, and only if the host is a
        // BaseActivity.
        if (activity == null && getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        // Falls back to the saved title only when none was given to the constructor. On a first
        // creation there is no saved state, and title stays null.
        if (title == null && savedInstanceState != null) {
            title = savedInstanceState.getString("title");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            date = bundle.getString("date");
            userId = bundle.getString("user_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that title, which goes to getLeaveListPage, survives recreation.
        outState.putString("title", title);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so the list is requested again whenever the
        // fragment returns with the current filter values.
        refreshOrLoadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<LeaveList>> requestApi(int page, int pageSize) {
        ObjectRequest instance = ObjectRequest.getInstance();
        // isEmpty is true for both null and "". Without a date, the filter query uses title and
        // the setter values. With a date, the query uses only that date and "user_id" from the
        // arguments, and the setter filters are ignored.
        return TextUtils.isEmpty(date) ?
                instance.getLeaveListPage(title, beginDate, status, endDate, leaveType, keyword, approver, deptId, page, pageSize) :
                instance.getLeaveListByKey(date, userId, page, pageSize);
    }

    @Override
    protected AdapterItem<LeaveInfo> createAdapterItem(Integer viewType) {
        return new LeaveItem(this, activity);
    }


}
