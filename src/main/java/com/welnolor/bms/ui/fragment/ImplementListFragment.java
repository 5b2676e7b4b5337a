/*
 * Shows the paged records for one case in a pull-to-refresh list. A refresh, from onStart or a
 * "RefreshImplement" event with true, resets to page 1. A load-more moves pageNum forward only
 * while it stays within pageCount. Each request goes through loadImplementList, and its reply both
 * fills the list and recomputes pageCount from the server's pagination numbers. On failure,
 * pageNum steps back so the same page is asked for again.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ImplementInfo;
import com.welnolor.bms.model.ImplementList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ImplementItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

import org.simple.eventbus.Subscriber;

/**
 * Lists the records for one case and pages through them as the list asks for more. Which case is
 * loaded comes from the arguments bundle, falling back to the static caseId.
 */
public class ImplementListFragment extends ContainRecvWithLoadingBaseFragment<ImplementInfo> {
    /**
     * Static, so every instance shares it. Only used when the arguments hold no case id.
     */
    private static String caseId;
    /**
     * Set only from a successful reply. Until then it is 0, so a load-more before the first reply
     * sends no request.
     */
    private int pageCount;//总页数
    /**
     * 1-based page sent with each request. Every refresh resets it to 1.
     */
    private int pageNum = 1;
    private boolean hasMore4 = true;
    private static final String ARG_CASE_ID = "ImplementListFragment.caseId";

    /**
     * The arguments win whenever they contain the key, even if the stored value is null. The
     * shared static is read only when there are no arguments or the key is absent.
     */
    private String getCaseId() {
        Bundle args = getArguments();
        return args != null && args.containsKey(ARG_CASE_ID) ? args.getString(ARG_CASE_ID) : caseId;
    }

    private void loadImplementList() {
        subscribe(ObjectRequest.getInstance().getImplementList(getCaseId(), null, null,
                null, null, null, null, null, null, null, pageNum),
                new HttpSubscriber<PackResponse<ImplementList>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made in loadData, so the next load-more asks for
                        // the same page again. Page 1 is never taken below 1.
                        if (pageNum > 1) pageNum--;
                        isLoading = false;
                        stopRefresh();
                        LogUtils.logError("", "getImlementList 失败 : "+e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<ImplementList> response) {
                        super.onNext(response);
                        // Only code "200" is handled. Any other code falls through the switch and
                        // leaves the list untouched.
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "getImlementList 成功  : "+ response.getData().toString());
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                //判断总页数
                                pageCount = (int) Math.ceil(totalcount / pagesize);

                                // An empty page swaps in the no-content icon with blank text
                                // instead of calling setData.
                                if (response.getData().getList().size() > 0) {
                                    LogUtils.logError("", "加载数据+++++++++++++>>>>>>");
                                    setLoadingStatus(0);
                                    setData(response.getData().getList());
                                } else {
                                    LogUtils.logError("", "222222222222222");
                                    setLoadingStatus(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                break;
                        }
                    }
                });

    }

    public static Fragment newInstance(Bundle bundle, String caseId) {
        // The case is also kept in each fragment's own arguments, which take precedence.
        ImplementListFragment.caseId = caseId;
        ImplementListFragment fragment = new ImplementListFragment();
        // Copying the caller's bundle means adding the case id below does not change the bundle
        // the caller passed in.
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putString(ARG_CASE_ID, caseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscriber(tag = "RefreshImplement")
    public void RefreshImplement(Boolean needRespresh) {
        LogUtils.logError("", "收到通知 : " + needRespresh);
        // Only true triggers a reload, and that reload starts again from page 1.
        if (needRespresh) loadData(false);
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
    protected AdapterItem<ImplementInfo> createAdapterItem(Integer integer) {
        return new ImplementItem(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment reloads from page 1.
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.logError("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            // The page is advanced before the check. For example, with pageCount 3 and pageNum 3,
            // it becomes 4 and no request is made.
            ++pageNum;
            if (pageNum <= pageCount) {
                isLoading = true;
                reloadData();
            } else {
                LogUtils.logError("", "暂无更多");
                if (hasMore4) {
                    hasMore4 = false;
                }
                isLoading = false;
            }
        } else {
            hasMore4 = true;
            pageNum = 1;
            setLoadingStatus(1);
            reloadData();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }



    public void stopRefresh(){
        // Only finishes the pull-to-refresh when one is in progress.
        if (mRefreshView.isRefreshing()){
            mRefreshView.refreshComplete();
        }
    }

    public void reloadData() {
        setLoadingStatus(0);
        // Requests whatever pageNum holds now. Callers set pageNum first: loadData does this, and
        // onError steps it back.
        LogUtils.logError("", " ImplementListFragment caseId : " + getCaseId());
        loadImplementList();//请求接口
    }
}
