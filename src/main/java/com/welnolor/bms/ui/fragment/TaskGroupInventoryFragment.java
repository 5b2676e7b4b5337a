/*
 * Shows one task group's inventory list, loaded page by page from the server for the groupId
 * stored in the fragment arguments. loadData(false) resets to page one and loadData(true) advances
 * one page. Both call reload, which fetches the current pageNum in requestList. The response
 * handler works out totalPages, keeps every loaded row in items and hands the new page to setData.
 * onResume and the "RefreshTaskInventory" event both restart from page one. The "onItemChange"
 * event resets one row's status, and each successful response posts the server's create permission
 * on "canCreateTaskGroupInventory".
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TaskInventoryInfo;
import com.welnolor.bms.model.TaskInventoryList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.TaskGroupInventoryItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupInventoryFragment extends ContainRecvWithLoadingBaseFragment<TaskInventoryInfo> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Per instance, read from the arguments given to newInstance so it survives recreation.
     */
    private String groupId;

    /**
     * The id is stored under "groupId", the same key requestList reads, so it is still there after
     * the fragment is recreated.
     */
    public static Fragment newInstance(String inventoryId) {
        TaskGroupInventoryFragment fragment = new TaskGroupInventoryFragment();
        Bundle args = new Bundle();
        args.putString("groupId", inventoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts at 0, so a load-more call before the first response moves pageNum to 2, finds 2 > 0
     * and sends no request.
     */
    private int totalPages;
    private List<TaskInventoryInfo> items = new ArrayList<>();

    private int pageNum = 1;
    private boolean hasMore = true;

    private void requestList() {
        if (getArguments() != null) {
            // Read again on every request, so groupId stays null only when there are no arguments.
            groupId = getArguments().getString("groupId");
        }
        subscribe(ObjectRequest.getInstance().getTaskInventoryListByKey(groupId, pageNum),

                new HttpSubscriber<PackResponse<TaskInventoryList>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made by loadData(true), so the next load-more asks
                        // for the same page again; page one is never decremented.
                        if (pageNum > 1) pageNum--;
                        // Clears the flag that loadData sets before a next-page request.
                        isLoading = false;
                        LogUtils.logDebug("", "请求失败 getTaskGroupInventoryList: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<TaskInventoryList> packResponse) {
                        super.onNext(packResponse);
                        LogUtils.logDebug("", "请求成功 getTaskGroupInventoryList: " + packResponse.getCode());
                        // Only code "200" is handled here; any other code leaves the list, items
                        // and pageNum as they are.
                        switch (packResponse.getCode()) {
                            case "200":

                                Double totalc = packResponse.getData().getPagenation().getTotalcount();
                                Double pageS = packResponse.getData().getPagenation().getPagesize();

                                // For example, totalcount 45 and pagesize 20 give 2.25, which ceil
                                // turns into 3 pages.
                                totalPages = ((int) Math.ceil((totalc / pageS)));

                                if (!packResponse.getData().getList().isEmpty()) {
                                    setLoadingStatus(0);
                                    // Page one replaces, later pages append, so items holds every
                                    // loaded page, and onItemChange indexes into it.
                                    if (pageNum == 1) {
                                        items = new ArrayList<>(packResponse.getData().getList());
                                    } else {
                                        items.addAll(packResponse.getData().getList());
                                    }
                                    // setData gets only this page's rows, while items keeps all
                                    // loaded pages.
                                    setData(packResponse.getData().getList());

                                } else {
                                    //没有数据
                                    setLoadingStatus(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");

                                }

                                // Posted on every "200" response, whether or not the page had
                                // rows.
                                EventBus.getDefault().post(packResponse.getData().isCan_create(), "canCreateTaskGroupInventory");

                                break;
                        }
                    }
                });
    }


    /**
     * Fetches whatever pageNum currently holds, so callers set the page first.
     */
    public void reload() {
        requestList();
    }


    /**
     * A false payload is ignored; true restarts from page one.
     */
    @Subscriber(tag = "RefreshTaskInventory")
    public void RefreshTaskInventory(Boolean isfresh) {
        LogUtils.logDebug("", "收到通知 : " + isfresh);
        if (isfresh) {
            loadData(false);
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
    protected void initViews() {
        super.initViews();
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        return LayoutManagerUtils.createLinear(getActivity());
    }


    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        return new TaskGroupInventoryItem(getActivity());
    }

    @Subscriber(tag = "onItemChange")
    public void onItemChange(int pos) {
        LogUtils.logDebug("", "收到通知 onItemChange : " + pos);
        items.get(pos).setStatus(0);
        replaceItem(pos, items);


    }


    @Override

    public void onResume() {
        super.onResume();
        // Every resume throws away the loaded pages and fetches page one again.
        loadData(false);
    }



    @Override
    public void loadData(boolean pullToRefresh) {
        // The base class handles the call first, then this method does the paging.
        super.loadData(pullToRefresh);
        LogUtils.logDebug("", "加载数据" + pullToRefresh);

        if (pullToRefresh) {


            // With totalPages 3, a call on page 2 moves to 3 and loads it. The next call moves to
            // 4, sends no request and sets hasMore to false. pageNum stays past the end until a
            // refresh sets it back to 1.
            pageNum++;    //加载下一页，页码先自增1
            if (pageNum <= totalPages) {  //还有下一页
                isLoading = true;
                reload();

            } else {  //无更多
                LogUtils.logDebug("", "暂无更多");

                if (hasMore) {
                    hasMore = false;  //没有更多了

                }
                isLoading = false;

            }
        } else {  //手动刷新

            hasMore = true;
            pageNum = 1;  //刷新需要 重置 ，置为第一页
            // The loading status is set before the request so it shows while page one loads.
            setLoadingStatus(1);
            reload();

        }

    }

    @Override
    public String getNoMoreText() {
        // An empty string gives no "no more" text.
        return "";
    }
}
