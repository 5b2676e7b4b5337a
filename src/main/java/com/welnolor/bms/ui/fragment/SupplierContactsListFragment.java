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

/**
 * Paged contact list for one supplier.
 */
public class SupplierContactsListFragment extends BaseListFragment<ContactsList.ListBean, ContactsList> {
    /**
     * Static, so it is shared by every instance. The most recent newInstance call sets the id for
     * all of them.
     */
    private static String categoryId;

    /**
     * supplierId goes into the static field, not into the bundle.
     */
    public static Fragment newInstance(Bundle bundle, String supplierId) {
        SupplierContactsListFragment.categoryId = supplierId;
        Fragment fragment = new SupplierContactsListFragment();
        fragment.setArguments(bundle);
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
        // Reloads each time the fragment starts, not only when it is first created.
        refreshOrLoadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<ContactsList>> requestApi(int page, int pageSize) {
        // The stored supplier id is passed as the category id.
        return ObjectRequest.getInstance().getSupplierContactsPage(categoryId, page, pageSize);
    }

    @Override
    protected AdapterItem<ContactsList.ListBean> createAdapterItem(Integer viewType) {
        // Every row uses the same item type, whatever viewType is.
        return new SupplierContactsItem(getActivity());
    }
}
