/*
 * Shows the sales contracts for the salesId and periodId held by its host ServicePlanActivity, one
 * page at a time, as a linear list of ProductSalesItem rows. onStart and refreshes reset to page
 * 1. Load-more asks for the next page while it is within the page count from the last response,
 * and each response recomputes that count. A failed or rejected request steps the page number back
 * so the same page is asked for again, and a tagged event-bus message restarts from page 1.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ServicePlanActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ProductSalesItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class MaintenanceServiceListFragment extends ContainRecvWithLoadingBaseFragment<SalesContractList.ListBean> {
    /**
     * One-based page sent with the request; it moves forward before a load-more request and back
     * after a failure.
     */
    private int pageNumber = 1;
    /**
     * Total pages from the last successful response. It is zero until one arrives, so a load-more
     * before then requests nothing.
     */
    private int pageCount;
    private boolean hasMore5 = true;

    public static Fragment newInstance(Bundle arg) {
        Fragment fragment = new MaintenanceServiceListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void afterViewsInitialized() {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected AdapterItem createAdapterItem(Integer type) {
        return new ProductSalesItem(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so coming back to it reloads from page 1.
        loadData(false);
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logError("", "加载数据" + loadMore);

        // With pageCount 3, a load-more at page 3 moves pageNumber to 4, which fails the check, so
        // no request is made and isLoading is cleared.
        if (loadMore) {
            pageNumber++;
            if (pageNumber <= pageCount) {
                isLoading = true;
                loadServiceList();
            } else {
                LogUtils.logError("", "暂无更多");
                if (hasMore5) {
                    hasMore5 = false;
                }
                isLoading = false;
            }
        } else {
            // A refresh resets the page and the flag and shows loading status 1 before requesting.
            hasMore5 = true;
            pageNumber = 1;
            setLoadingStatus(1);
            loadServiceList();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    public void stopRefreshing() {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    public void loadServiceList() {
        requestServiceList();
    }

    /**
     * 接口请求
     */
    private void requestServiceList() {
        // The host must be a ServicePlanActivity, or the cast throws. When the fragment is
        // detached the activity is null and nothing is requested.
        ServicePlanActivity activity = (ServicePlanActivity) getActivity();
        if (activity == null){
            return;
        }
        String salesId = activity.getSalesId();
        String periodId = activity.getPeriodId();
        this.subscribe(ObjectRequest.getInstance().searchSalesContracts(salesId,periodId, pageNumber),
                new HttpSubscriber<PackResponse<SalesContractList>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment so the next load-more asks for the same page; page
                        // 1 is never moved below 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        isLoading = false;
                        stopRefreshing();
                        LogUtils.logError("", "getPreSalseList 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<SalesContractList> salesListPackResponse) {
                        super.onNext(salesListPackResponse);
                        switch (salesListPackResponse.getCode()) {
                            case "200":
                                LogUtils.logError("", "getClientList 成功  : " + salesListPackResponse.getData().toString());
                                Double totalcount = salesListPackResponse.getData().getPagenation().getTotalcount();
                                Double pagesize = salesListPackResponse.getData().getPagenation().getPagesize();
                                // Floating division rounds up a partial last page: 45 rows at 20
                                // per page gives ceil(2.25), which is 3 pages.
                                pageCount = (int) Math.ceil(totalcount / pagesize);
                                // An empty list shows status 4 with the no-content icon and no
                                // message, instead of setting rows.
                                if (salesListPackResponse.getData().getList().size() > 0) {
                                    setLoadingStatus(0);
                                    setData(salesListPackResponse.getData().getList());
                                } else {
                                    setLoadingStatus(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                break;
                            // Any other code ends the load as a failure does, shows status 2 and
                            // toasts the first error message.
                            default:
                                if (pageNumber > 1) {
                                    pageNumber--;
                                }
                                isLoading = false;
                                setLoadingStatus(2);
                                ToastUtils.showToastText(salesListPackResponse.getMsg().get(0).getError());
                                break;
                        }

                    }
                });
    }

    /**
     * Event-bus hook. True starts again from page 1, which replaces the rows shown.
     */
    @Subscriber(tag = "ServicePlanGetData")
    public void ServicePlanGetData(boolean isUpdate) {
        LogUtils.logError("", "ServicePlanGetData 收到通知 : " + isUpdate);
        if (isUpdate) {
            // Unlike loadData(false), this sets isRefresh and does not show loading status 1.
            hasMore5 = true;
            pageNumber = 1;
            isRefresh = true;
            loadServiceList();
        }
    }

}
