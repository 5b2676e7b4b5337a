/*
 * Lists the purchase contracts of one supplier, page by page, through
 * PurchaseContractListFragment's paging. The supplier id travels in the fragment arguments and is
 * read again before each request. Each successful response adds its records to the list and
 * updates pageCount, which controls whether a load-more request is made.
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
 * 供应商的采购合同列表
 */
public class PurchaseContractListForSupplierFragment extends PurchaseContractListFragment {
    /**
     * Read from the arguments before each request, so every instance keeps its own id.
     */
    private String supplierId;

    /**
     * Puts the id into the given bundle under "supplierId" and sets that bundle as the arguments,
     * so it survives fragment recreation.
     */
    public static Fragment newInstance(Bundle args, String supplierId) {
        args.putString("supplierId", supplierId);
        PurchaseContractListForSupplierFragment fragment = new PurchaseContractListForSupplierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        // Passing false to PurchaseContractSupplierItem is what sets this list apart from the
        // client list, which passes true.
        return new PurchaseContractSupplierItem(getActivity(), false);
    }

    @Override
    protected void requestData() {
        supplierId = getArguments().getString("supplierId");
        // Nothing is requested when the id is null or empty.
        if (!TextUtils.isEmpty(supplierId)) {
            subscribe(ObjectRequest.getInstance().getSupplierPurchaseContracts(supplierId, page),
                    new HttpSubscriber<PackResponse<PurchaseContractList>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Undoes the page++ done by loadData(true), so that a retry asks for
                            // the same page. Page 1 is left as it is.
                            if (page > 1) page--;
                            isLoading = false;
                            LogUtils.logError("", "请求失败 getSupplierOfContractList: " + e.getMessage());
                        }

                        @Override
                        public void onNext(PackResponse<PurchaseContractList> response) {
                            super.onNext(response);
                            switch (response.getCode()) {
                                case "200":
                                    // An empty page switches the view to status 4, the no-content
                                    // icon with empty text. A non-empty page shows the list.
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
                                    // Total divided by page size, rounded up. For example, 21
                                    // records at 10 per page gives 3 pages. Response codes other
                                    // than "200" leave pageCount unchanged.
                                    pageCount = (int) Math.ceil(total / pagesize);
                                    break;
                            }
                        }
                    });
        }
    }
}
