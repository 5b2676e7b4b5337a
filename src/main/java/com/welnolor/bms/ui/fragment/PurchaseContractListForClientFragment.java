/*
 * Shows the purchase contracts of one client as a paged list, using the paging and loading logic
 * inherited from PurchaseContractListFragment. newInstance stores the client id in the fragment
 * arguments, and requestData reads it back before every call. requestData then asks ObjectRequest
 * for the current page and feeds the result into the shared list. The response also sets
 * pageCount, which the base class checks before it loads more pages.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PurchaseContractList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.viewholde.PurchaseContractSupplierItem;
import com.welnolor.bms.utils.LogUtils;

/**
 * 客户的采购合同列表
 */

public class PurchaseContractListForClientFragment extends PurchaseContractListFragment {
    /**
     * Read from the fragment's arguments before each request, so every instance keeps its own id.
     */
    private String clientId;

    /**
     * Writes the id into the caller's bundle under "clientId", the same key requestData reads, and
     * attaches that bundle as the fragment's arguments.
     */
    public static Fragment newInstance(Bundle args, String clientId) {
        args.putString("clientId", clientId);
        PurchaseContractListForClientFragment fragment = new PurchaseContractListForClientFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        // The true flag is the only difference from the supplier list, which builds the same item
        // type with false.
        return new PurchaseContractSupplierItem(getActivity(), true);
    }

    @Override
    protected void requestData() {
        clientId = getArguments().getString("clientId");
        // With a null or empty id no request is sent, and the loading status stays as the base
        // class set it.
        if (!TextUtils.isEmpty(clientId)) {
            subscribe(ObjectRequest.getInstance().getPurchaseContractListPage(clientId, page),
                    new HttpSubscriber<PackResponse<PurchaseContractList>>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The base class increments page before a load-more request, so this
                            // step rolls it back to the last page that loaded. It never drops
                            // below 1.
                            if (page > 1) page--;
                            isLoading = false;
                            LogUtils.logError("", "请求失败 getSupplierOfContractList: " + e.getMessage());
                        }

                        @Override
                        public void onNext(PackResponse<PurchaseContractList> response) {
                            super.onNext(response);
                            switch (response.getCode()) {
                                case "200":
                                    if (response.getData().getList().size() > 0) {
                                        setLoadingStatus(0);
                                        setData(response.getData().getList());
                                    } else {
                                        setLoadingStatus(4);
                                        loadingFv.setNoIcon(R.drawable.icon_no_content);
                                        loadingFv.setNoInfo("");
                                    }
                                    Double total = response.getData().getPagenation().getTotalcount();
                                    Double pagesize = response.getData().getPagenation().getPagesize();
                                    // Rounds up, so a partial last page still counts. For example,
                                    // 45 records at 10 per page gives ceil(4.5) = 5 pages.
                                    pageCount = (int) Math.ceil(total / pagesize);
                                    break;
                            }
                        }
                    });
        }
    }
}
