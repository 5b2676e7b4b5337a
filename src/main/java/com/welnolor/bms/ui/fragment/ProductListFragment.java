/*
 * Shows a paged list of products for one implement id and action in a linear RecyclerView.
 * newInstance stores both values in the arguments. loadData picks the page: false reloads page 1,
 * and true advances while within totalPages. It then calls loadPage, which rereads both values
 * from the arguments and calls requestProducts only when the implement id is non-empty. On a 200
 * response each product is tagged with the current action before display, an empty page shows the
 * empty state, and totalPages is recomputed; on failure page is rolled back.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ProductList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ProductItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends ContainRecvWithLoadingBaseFragment<ProductList.ListBean> {

    private boolean hasMore = true;
    /**
     * 1-based page shared by loadData and the request callbacks.
     */
    private int page = 1;
    private int totalPages;
    /**
     * Both fields belong to this instance and are read from its arguments, which newInstance sets.
     */
    private static final String ARG_IMPLEMENT_ID = "ProductListFragment.implementId";
    private static final String ARG_ACTION = "ProductListFragment.action";
    private String implementId;
    private String action;
    public static Fragment newInstance(Bundle args,String id,String tag) {
        // Works on a copy, so the caller's bundle keeps its own keys; the id and tag are added on
        // top.
        Bundle bundle = args != null ? new Bundle(args) : new Bundle();
        bundle.putString(ARG_IMPLEMENT_ID, id);
        bundle.putString(ARG_ACTION, tag);
        Fragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private void requestProducts(){
        // action, implementId and page are read when the request is built, so loadPage refreshes
        // the first two from the arguments before calling this.
        subscribe(ObjectRequest.getInstance().getProductList(action,implementId,page), new HttpSubscriber<PackResponse<ProductList>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Steps back a load-more increment so the failed page is requested again on the
                // next load-more.
                if (page > 1) page--;
                isLoading = false;
                LogUtils.logError("", "请求失败 getProductList: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ProductList> productListPackResponse) {
                super.onNext(productListPackResponse);
                LogUtils.logError("", "请求成功 getProductList: " + productListPackResponse.getData().getList().size());
                // Any code other than 200 leaves the list and totalPages untouched.
                switch (productListPackResponse.getCode()){
                    case "200":
                        // The beans are copied into a new list and each gets the current action,
                        // so every bean passed to setData carries the action this fragment was
                        // opened with.
                        List<ProductList.ListBean> mList = new ArrayList<>();
                        mList.addAll(productListPackResponse.getData().getList());
                        for (ProductList.ListBean bean : mList) {
                            bean.setAction(action);
                        }
                        // Checks the response list; the copy has the same size.
                        if (productListPackResponse.getData().getList().size()>0) {
                            setLoadingStatus(0);
                            setData(mList);

                        }else {
                            setLoadingStatus(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        //计算总页数
                        Double totalcount = productListPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = productListPackResponse.getData().getPagenation().getPagesize();
                        // Example: 20 products at page size 8 give 2.5, rounded up to 3 pages;
                        // recomputed on every successful response.
                        totalPages = (int) Math.ceil(totalcount/pagesize);
                        break;
                    default:
                        break;
                }
            }
        });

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
    protected AdapterItem createAdapterItem(Integer integer) {
        return new ProductItem(getActivity());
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
        if (refresh){
            page++;
            // Before any 200 response totalPages is 0, so a load-more requests nothing; once past
            // the last page, page keeps its incremented value until loadData(false) resets it.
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
            // Status 1 here is followed at once by status 0 in loadPage.
            setLoadingStatus(1);
            loadPage();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }
    public  void loadPage(){
        setLoadingStatus(0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            implementId = arguments.getString(ARG_IMPLEMENT_ID);
            action = arguments.getString(ARG_ACTION);
        }
        LogUtils.logError("", " ProductListFragment implementId : " + implementId);
        // An empty implement id only logs; a null action is still sent as it is when an id is
        // present.
        if (!TextUtils.isEmpty(implementId))
            requestProducts();
        else LogUtils.logError("", "ProductListFragment 获取implementId失败 ");
    }
}
