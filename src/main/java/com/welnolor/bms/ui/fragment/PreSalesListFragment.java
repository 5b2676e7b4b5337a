/*
 * Shows a paged list of pre-sales records for one case id in a linear RecyclerView. newInstance
 * puts the id into the arguments. loadData chooses the page: false reloads page 1, and true moves
 * to the next page while it stays within totalPages. It then calls loadPage, which reads the id
 * from the arguments and calls loadPreSales only when the id is non-empty. The response callbacks
 * share page, totalPages and isLoading with loadData: they roll page back and end a
 * pull-to-refresh on failure, and fill the list or show the empty state on success. An EventBus
 * event tagged RefreshPreSales with true reloads page 1.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.model.PreSalseList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.PreSalesItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

import org.simple.eventbus.Subscriber;

public class PreSalesListFragment extends ContainRecvWithLoadingBaseFragment<PreSalesInfo> {

    private boolean hasMore = true;
    private int page = 1;
    private int totalPages;
    private String caseId;
    private static final String ARG_CASE_ID = "preSalesListCaseId";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    private void loadPreSales(){
        // Only the case id and page are sent; the six other query parameters are passed as null.
        subscribe(ObjectRequest.getInstance().getPreSalesList(caseId,null,null,null,null,null,null,page), new HttpSubscriber<PackResponse<PreSalseList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Takes back a load-more increment so the same page is retried next time; page 1
                // stays at 1.
                if (page > 1) page--;
                isLoading = false;
                stopRefresh();
                LogUtils.logError("", "getPreSalseList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<PreSalseList> preSalseListPackResponse) {
                super.onNext(preSalseListPackResponse);
                // Only code 200 is handled; other codes change neither the list nor totalPages.
                switch (preSalseListPackResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getClientList 成功  : " + preSalseListPackResponse.getData().toString());
                        //计算总页数
                        Double totalcount = preSalseListPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = preSalseListPackResponse.getData().getPagenation().getPagesize();
                        // Example: 31 records at page size 10 give 3.1, rounded up to 4 pages.
                        totalPages = (int) Math.ceil(totalcount/pagesize);
                        if (preSalseListPackResponse.getData().getList().size()>0){
                            LogUtils.logError("", "加载数据+++++++++++++>>>>>>");
                            setLoadingStatus(0);
                            setData(preSalseListPackResponse.getData().getList());
                        }else {
                            LogUtils.logError("", "222222222222222");
                            // No records: shows status 4 with the no-content icon and blank text,
                            // without calling setData.
                            setLoadingStatus(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }
        });
    }
    /**
     * The id is held in args and read from them before each load.
     */
    public static Fragment newInstance(Bundle args,String id) {
        // Copies the caller's bundle so adding the case id leaves it unchanged; a null bundle
        // starts empty.
        Bundle bundle = args == null ? new Bundle() : new Bundle(args);
        bundle.putString(ARG_CASE_ID, id);
        Fragment fragment = new PreSalesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Subscriber(tag = "RefreshPreSales")
    public void RefreshPreSales(Boolean refresh) {
        LogUtils.logError("", "收到通知 : " + refresh);
      // A false value is ignored; true reloads from page 1.
      if (refresh){
          loadData(false);
      }
    }
    @Override
    protected void afterViewsInitialized() {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        return new PreSalesItem(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData(false);
    }

    @Override
    public void loadData(boolean refresh) {
        super.loadData(refresh);
        LogUtils.logError("", "加载数据" +refresh);
        // totalPages stays 0 until the first 200 response, so an early load-more moves page to 2
        // and sends nothing; past the last page, page keeps its incremented value until a reload
        // resets it to 1.
        if (refresh){
            page++;
            if (page <= totalPages) {
                isLoading = true;
                loadPage();
            } else {
                LogUtils.logError("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                isLoading = false;
            }
        }else {
            hasMore = true;
            page = 1;
            // Status 1 is set here, and loadPage then sets status 0 before requesting.
            setLoadingStatus(1);
            loadPage();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    public void stopRefresh() {
        // Completes the pull-to-refresh only if one is in progress.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    public  void loadPage(){
        setLoadingStatus(0);
        if (getArguments() != null) {
            caseId = getArguments().getString(ARG_CASE_ID);
        }
        LogUtils.logError("", " PreSalesListFragment caseId : " + caseId);
        // With no case id only a log line results; no request is made.
        if (!TextUtils.isEmpty(caseId))
            loadPreSales();
        else LogUtils.logError("", "PreSalesListFragment 获取 caseId 失败 ");
    }
}
