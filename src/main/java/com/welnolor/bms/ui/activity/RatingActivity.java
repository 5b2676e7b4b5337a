/*
 * Shows a paged list of ratings and marks an entry as completed when a vote event arrives.
 * loadData(false) resets to page 1 and fetches it. loadData(true) advances pageNum and fetches the
 * next page only while pageNum is at most totalPage, which each successful response recomputes
 * from the pagination totals. loadRatings replaces the adapter's items with each returned page,
 * and a failed request rolls pageNum back. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, so onVote receives events only between those two calls.
 */
package com.welnolor.bms.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.VoteEvent;
import com.welnolor.bms.model.ReatingListBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.RatingItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RatingActivity extends RefreshListWithLoadingActivity<ReatingListBean.ListBean> {

    @BindView(R.id.rating_back)
    ImageText ratingBack;

    /**
     * pageNum counts from 1. totalPage is 0 until the first successful response, so an early
     * loadData(true) makes pageNum 2, which is above 0, and shows the toast instead of fetching.
     */
    private int pageNum = 1, totalPage;
    /**
     * Limits the "no more" toast to once per reset. loadData(false) sets it back to true.
     */
    private boolean moreToastShown = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_rating;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem<ReatingListBean.ListBean> createItem(Integer type) {
        return new RatingItem(this);
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        LogUtils.logDebug("", "pageNum : " + pageNum);
        LogUtils.logDebug("", "totalPage : " + totalPage);
        if (isRefresh) {
            // Example: with totalPage 3 and pageNum 3, pageNum becomes 4, which is above 3. The
            // toast shows once and isLoading turns false. pageNum is not rolled back, so later
            // calls keep counting up until a reset.
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                loadRatings();
            } else {
                if (moreToastShown) {
                    ToastUtils.showShortToast("暂无更多");
                    moreToastShown = false;
                }
                isLoading = false;
            }
        } else {
            moreToastShown = true;
            pageNum = 1;
            loadRatings();
        }

    }

    private void loadRatings() {
        subscribeHttp(ObjectRequest.getInstance().getReatingList(pageNum),
                new HttpSubscriber<PackResponse<ReatingListBean>>(false, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment from loadData so a retry asks for the same page
                        // again. Page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        onLoadFailed();
                        LogUtils.logDebug("", "getPreSalseList 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<ReatingListBean> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200": {
                                Double totalCount = response.getData().getPagenation().getTotalcount();
                                Double pageSize = response.getData().getPagenation().getPagesize();
                                // Example: totalCount 45 and pageSize 20 give ceil(2.25), which is
                                // 3. A pageSize of 0 gives Infinity, and the int cast turns that
                                // into Integer.MAX_VALUE.
                                totalPage = (int) Math.ceil(totalCount / pageSize);
                                LogUtils.logDebug("", "请求成功 : " + response.getData().getList().size());
                                // A non-empty page replaces all items rather than appending to
                                // them.
                                if (response.getData().getList().size() > 0) {
                                    showLoadingState(0);
                                    replaceItems(response.getData().getList());
                                } else {
                                    // For an empty page, replaceItems is not called, so the items
                                    // list keeps whatever it held before. Only the loading view's
                                    // icon and text change.
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                break;
                            }
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested here, before the EventBus registration on the next line.
        loadData(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onVote(VoteEvent event) {
        // Marks the first item whose id equals voteId, then stops searching. A null voteId matches
        // nothing. The whole adapter is notified whether or not a match was found.
        for (ReatingListBean.ListBean bean : items) {
            if (event.voteId != null && bean != null && event.voteId.equals(bean.getId())) {
                if (!bean.getCompleted()) {
                    bean.setCompleted(true);
                }
                break;
            }
        }
        adapterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        showLoadingState(1);
        // The back image closes the screen through exitActivity.
        ratingBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
    }
}
