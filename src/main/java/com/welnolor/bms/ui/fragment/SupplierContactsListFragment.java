/*
 * Shows a paged contact list for one supplier on top of BaseListFragment. The base class calls
 * requestApi with a page and page size and builds rows from createAdapterItem. newInstance stores
 * the supplier id in the arguments, and requestApi reads it back for every page. Loading starts
 * from onStart, since afterViewsInitialized is empty.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ContactsList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.SupplierContactsItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

public class SupplierContactsListFragment extends BaseListFragment<ContactsList.ListBean, ContactsList> {
    /**
     * Static, so it is shared by every instance. Each instance requests with the id in its own
     * arguments.
     */
    private static String categoryId;

    private static final String ARG_SUPPLIER_ID = "supplier_id";

    /**
     * supplierId goes into the static field and into a copy of the bundle.
     */
    public static Fragment newInstance(Bundle bundle, String supplierId) {
        SupplierContactsListFragment.categoryId = supplierId;
        Fragment fragment = new SupplierContactsListFragment();
        // Copying keeps the id out of the caller's bundle. A null bundle gives arguments that hold
        // only the id.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_SUPPLIER_ID, supplierId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void afterViewsInitialized() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start of the fragment, not only the first one.
        refreshOrLoadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<ContactsList>> requestApi(int page, int pageSize) {
        return ObjectRequest.getInstance().getSupplierContactsPage(getArguments().getString(ARG_SUPPLIER_ID), page, pageSize);
    }

    @Override
    protected AdapterItem<ContactsList.ListBean> createAdapterItem(Integer viewType) {
        return new SupplierContactsItem(getActivity());
    }
}
