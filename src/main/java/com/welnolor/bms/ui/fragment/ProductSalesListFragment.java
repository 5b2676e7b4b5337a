/*
 * Shows a paged list of sales contracts for the sales id and period held by the host
 * ServicePlanActivity. Loads start from onStart or from a true "ServicePlanGetData" event, and
 * both reset to page 1, while load-more steps pageIndex forward until it passes totalPages. Each
 * page is fetched through loadSalesList. Its reply sets totalPages from the server's pagination
 * and either passes the rows to the base class or shows the empty view. A failed or rejected
 * request steps pageIndex back, so the next load-more asks for the same page again.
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

public class ProductSalesListFragment extends ContainRecvWithLoadingBaseFragment<SalesContractList.ListBean> {

    /**
     * The 1-based page the next request asks for; load-more raises it before requesting and
     * failures lower it again.
     */
    private int pageIndex = 1;
    /**
     * The number of server pages, set only by a successful reply. It stays 0 until the first reply
     * arrives, so a load-more before then stops without sending anything.
     */
    private int totalPages;

    public static Fragment newInstance(Bundle bundle) {
        ProductSalesListFragment fragment = new ProductSalesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean hasMore9 = true;

    /**
     * Runs when an EventBus event with this tag is posted; a false value is only logged.
     */
    @Subscriber(tag = "ServicePlanGetData")
    public void ServicePlanGetData(boolean b) {
        LogUtils.logDebug("", "ServicePlanGetData 收到通知 : " + b);
        if (b) {
            // Starts again from page 1, which replaces the rows shown.
            hasMore9 = true;
            pageIndex = 1;
            isRefresh = true;
            reloadData();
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
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }


    @Override
    protected AdapterItem createAdapterItem(Integer type) {
        return new ProductSalesItem(getActivity());
    }

    /**
     * Reloads from page 1 each time the fragment starts, including on return from another screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData(false);
    }

    @Override
    public void loadData(boolean more) {
        super.loadData(more);
        LogUtils.logDebug("", "加载数据" + more);

        if (more) {
            ++pageIndex;
            // Past the last page no request is sent and pageIndex keeps its raised value. With
            // totalPages 5, a load-more from page 5 leaves pageIndex at 6.
            if (pageIndex <= totalPages) {
                isLoading = true;
                reloadData();
            } else {
                LogUtils.logDebug("", "暂无更多");
                if (hasMore9) {
                    hasMore9 = false;
                }
                isLoading = false;
            }
        } else {
            hasMore9 = true;
            pageIndex = 1;
            // status 1: pull-to-refresh in progress
            setLoadingStatus(1);
            reloadData();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    public void stopRefresh() {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }


    public void reloadData() {
        loadSalesList();
    }

    private void loadSalesList() {
        // The host must be a ServicePlanActivity, since the sales and period ids come from it;
        // when the fragment is detached, getActivity returns null and nothing is requested.
        ServicePlanActivity activity = (ServicePlanActivity) getActivity();
        if (activity == null) return;

        subscribe(ObjectRequest.getInstance().getSalesContractListOfClient(activity.getSalesId(), activity.getPeriodId(), pageIndex), new HttpSubscriber<PackResponse<SalesContractList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Steps back to the page that last loaded so a retry requests the failed page
                // again; page 1 is never lowered.
                if (pageIndex > 1) pageIndex--;
                isLoading = false;
                stopRefresh();
                LogUtils.logDebug("", "getPreSalseList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<SalesContractList> packResponse) {
                super.onNext(packResponse);
                // Only code "200" updates the list. Other codes end the load as a failure does.
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logDebug("", "getClientList 成功  : " + packResponse.getData().toString());
                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagsize = packResponse.getData().getPagenation().getPagesize();
                        // Divides as Double before ceil, so 45 rows at 10 per page gives 4.5,
                        // rounded up to 5 pages.
                        totalPages = (int) Math.ceil(totalcount / pagsize);
                        if (packResponse.getData().getList().size() > 0) {
                            LogUtils.logDebug("", "加载数据+++++++++++++>>>>>>");
                            // status 0: content shown
                            setLoadingStatus(0);
                            setData(packResponse.getData().getList());


                        } else {
                            LogUtils.logDebug("", "222222222222222");
                            // status 4: empty view
                            setLoadingStatus(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        // Same rollback as onError, so a rejected page is requested again on the
                        // next load-more.
                        if (pageIndex > 1) pageIndex--;
                        isLoading = false;
                        setLoadingStatus(2);
                        ToastUtils.showToastText(packResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }


}
