/*
 * Shows a paged list of the cases that belong to one task. The task id is read from the arguments
 * in onCreate, and each onStart reloads from page 1. loadData either resets to page 1 or, on
 * load-more, moves to the next page while that page is within totalPages. requestCaseList fetches
 * currentPage, passes the rows to setData and recomputes totalPages from the reply's pagination.
 * currentPage, totalPages, hasMore and the inherited isLoading flag are shared by these methods
 * and the reply callbacks.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.CaseList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.viewholde.CaseItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class TaskCaseListFragment extends ContainRecvWithLoadingBaseFragment<CaseInfo> {
    private boolean hasMore = true;
    private int currentPage = 1;
    private String taskId = "";
    /**
     * Stays 0 until the first reply arrives. A load-more before then moves to page 2, finds 2 > 0
     * and sends no request.
     */
    private int totalPages;

    public static Fragment newInstance(String taskId) {
        TaskCaseListFragment taskCaseFragment = new TaskCaseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        taskCaseFragment.setArguments(bundle);
        return taskCaseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_case_list;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireContext());
    }

    @Override
    protected AdapterItem<CaseInfo> createAdapterItem(Integer integer) {
        return new CaseItem(requireActivity(),false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = requireArguments().getString("taskId");
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.logError("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            // The page is advanced before the check. With totalPages 3, a load-more from page 3
            // gives page 4, which is greater than 3, so no request is sent.
            currentPage++;
            if (currentPage <= totalPages) {
                isLoading = true;
                requestCaseList();
            } else {
                LogUtils.logError("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                isLoading = false;
            }
        } else {
            // A refresh resets paging and shows status 1 before asking for page 1.
            hasMore = true;
            currentPage = 1;
            setLoadingStatus(1);
            requestCaseList();
        }
    }

    /**
     * Completes the pull-to-refresh only if one is running.
     */
    public void stopRefreshing() {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    /**
     * 网络请求
     * */
    public void requestCaseList(){
        subscribe(ObjectRequest.getInstance().getCaseListByKeyword(taskId, currentPage), new HttpSubscriber<PackResponse<CaseList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the load-more increment so that a retry asks for the same page again.
                // Page 1 is never decremented.
                if (currentPage > 1) currentPage--;
                stopRefreshing();
                isLoading = false;
                setLoadingStatus(2);
                LogUtils.logError("", "getCaseList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<CaseList> caseListPackResponse) {
                super.onNext(caseListPackResponse);
                LogUtils.logError("","getCaseList 成功  : " + caseListPackResponse.getData().toString());
                String code = caseListPackResponse.getCode();
                switch (code) {
                    case "200": //请求成功
                        // An empty list shows status 4 with the no-content icon and empty text,
                        // and setData is not called.
                        if (caseListPackResponse.getData().getList().size() > 0) {
                            setLoadingStatus(0);
                            setData(caseListPackResponse.getData().getList());
                        }else{
                            setLoadingStatus(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalcount  = caseListPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = caseListPackResponse.getData().getPagenation().getPagesize();
                        // Both values are Double, so the division keeps its fraction. 45 items
                        // with a page size of 20 gives 2.25, rounded up to 3 pages, while 40 / 20
                        // gives exactly 2.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        // The task's can_create flag is posted on every successful reply,
                        // including one with an empty list.
                        EventBus.getDefault().post(caseListPackResponse.getData().isCan_create(), "canCreateTaskGroupCase");
                        break;
                    // For any code other than "200", this stops the refresh, shows status 2 and
                    // toasts the first error message.
                    default:
                        stopRefreshing();
                        setLoadingStatus(2);
                        ToastUtils.showToastText(caseListPackResponse.getMsg().get(0).getError());
                        break;

                }

            }
        });
    }
}
