/*
 * Lists a client's contacts page by page. BaseListFragment calls requestApi with page number and
 * size and renders rows through ContactsItem. newInstance stores the client id in the arguments.
 * requestApi caches the id in a field on its first call and reuses it for later pages.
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
import com.welnolor.bms.ui.adapter.viewholde.ContactsItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

/**
 * 联系人列表
 */
public class ContactsFragment extends BaseListFragment<ContactsList.ListBean, ContactsList> {

    private static final String ARG_CLIENT_ID = "contacts_fragment_client_id";

    /**
     * Per instance; read from the fragment arguments so it survives state restoration.
     */
    private String clientId;

    public static Fragment newInstance(Bundle bundle, String clientId) {
        // Copies the caller's bundle, or starts an empty one when it is null, so the caller's
        // bundle is left untouched.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_CLIENT_ID, clientId);
        Fragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createContentLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<ContactsList>> requestApi(int pageNo, int pageSize) {
        // The arguments are read only while the cached id is still null. Once an id is found it is
        // kept, and if none is found the lookup repeats on the next page.
        if (clientId == null && getArguments() != null) {
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        return ObjectRequest.getInstance().getContactsList(clientId, pageNo, pageSize);
    }

    @Override
    protected AdapterItem<ContactsList.ListBean> createAdapterItem(Integer viewType) {

        return new ContactsItem(getActivity());
    }

}
