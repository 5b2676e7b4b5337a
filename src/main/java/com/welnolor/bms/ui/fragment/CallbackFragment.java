package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CallBackListInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.CallBackClientItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

public class CallbackFragment extends BaseListFragment<CallBackListInfo.ListBean, CallBackListInfo> {

    /**
     * The field is static, so it is shared by all CallbackFragment instances. Each newInstance
     * call replaces the key that every instance sends with its page requests.
     */
    private static String listKey;


    /**
     * The bundle becomes the fragment's arguments, but the list key is stored in the static field
     * and not in the bundle.
     */
    public static Fragment newInstance(Bundle bundle, String listkey) {
        listKey = listkey;
        Fragment fragment = new CallbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<CallBackListInfo>> requestApi(int page, int pageSize) {
        return ObjectRequest.getInstance().getCallBackListPage(listKey,page,pageSize);
    }

    @Override
    protected AdapterItem<CallBackListInfo.ListBean> createAdapterItem(Integer integer) {
        // The view type is ignored; every row uses CallBackClientItem.
        return new CallBackClientItem(getActivity());
    }
}
