/*
 * Lists overtime records through BaseListFragment, supplying requestApi and overriding
 * restoreScrollPosition, which receives each OvertimeList. Without a date argument the request
 * goes to getOvertimeList with type and the filters set through the setters. With a date argument
 * it goes to getOvertimeListByKey with date and user_id. On each list it stores whether creation
 * is allowed, updates the add control of the host activity while resumed, and posts the navigation
 * counts on EventBus. Every onStart calls refreshOrLoadMore(false).
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OvertimeInfo;
import com.welnolor.bms.model.OvertimeList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.ApplyOfDateActivity;
import com.welnolor.bms.ui.activity.OvertimeActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.OvertimeItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListFragment;

import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public class OvertimeFragment extends BaseListFragment<OvertimeInfo, OvertimeList> {

    private String type;
    private String date;
    private String user_id;
    private String timeFilter;
    private String auditorFilter;
    private String deptFilter;
    private String typeFilter;
    /**
     * Starts as an empty string, unlike the null defaults of the time, auditor, dept, type, state
     * and keyword filters.
     */
    private String creatorFilter = "";
    private String nameFilter = "";
    private String codeFilter = "";
    private String stateFilter;
    private String keywordFilter;
    /**
     * Set by the two-argument constructor or, in onCreate, from getActivity when that is a
     * BaseActivity; its class decides which host receives the add-visibility update.
     */
    private BaseActivity activity;
    private boolean canCreate;

    public OvertimeFragment(BaseActivity activity, String type) {
        this.activity = activity;
        this.type = type;

    }

    public OvertimeFragment() {
    }

    public boolean isCanCreate() {
        return canCreate;
    }

    @Override
    protected void restoreScrollPosition(OvertimeList overtimeList) {
        super.restoreScrollPosition(overtimeList);
        canCreate = overtimeList.isCan_create();
        // The host is updated only while this fragment is resumed; otherwise canCreate is still
        // stored and available through isCanCreate.
        if (isResumed() && activity instanceof OvertimeActivity) {
            ((OvertimeActivity) activity).setAddVisible(canCreate);
        }
        if (isResumed() && activity instanceof ApplyOfDateActivity) {
            ((ApplyOfDateActivity) activity).updateAddVisibility(overtimeList.isCan_create());
        }
        // Counts are posted only when the response carries them, under the tag overtimeCountArr.
        List<OvertimeList.NavCountBean> mlist = overtimeList.getNavCount();
        if (mlist != null) {
            EventBus.getDefault().post(mlist, "overtimeCountArr");
        }
    }

    public void setKeywordFilter(String keywordFilter) {
        this.keywordFilter = keywordFilter;
    }

    public void setCreatorFilter(String creatorFilter) {
        this.creatorFilter = creatorFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public void setCodeFilter(String codeFilter) {
        this.codeFilter = codeFilter;
    }

    public void setTimeFilter(String timeFilter) {
        this.timeFilter = timeFilter;
    }

    public void setAuditorFilter(String auditorFilter) {
        this.auditorFilter = auditorFilter;
    }

    public void setDeptFilter(String deptFilter) {
        this.deptFilter = deptFilter;
    }

    public void setStateFilter(String stateFilter) {
        this.stateFilter = stateFilter;
    }

    public void setTypeFilter(String typeFilter) {
        this.typeFilter = typeFilter;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        // A type passed to the constructor wins; the saved value is used only when the fragment
        // was recreated without one, which is why onSaveInstanceState stores it.
        if (savedInstanceState != null && type == null) {
            type = savedInstanceState.getString("type");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            date = bundle.getString("date");
            user_id = bundle.getString("user_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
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
    protected Observable<PackResponse<OvertimeList>> requestApi(int page, int pageSize) {
        // An empty or missing date selects the filtered list; any date switches to the lookup by
        // date and user_id, and the filters are not sent.
        if (TextUtils.isEmpty(date))
            return ObjectRequest.getInstance().getOvertimeList(type, auditorFilter, timeFilter, typeFilter, deptFilter, keywordFilter, stateFilter, creatorFilter, page, pageSize);
        return ObjectRequest.getInstance().getOvertimeListByKey(date,user_id,page,pageSize);
    }


    @Override
    protected AdapterItem<OvertimeInfo> createAdapterItem(Integer viewType) {
        // Each item receives this fragment and the host activity.
        return new OvertimeItem(this, activity);
    }
}
