package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.model.ProjectList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ProjectClientItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

public class ProjectFragment extends BaseListFragment<ProjectInfo, ProjectList> {

    /**
     * This field is static, so every ProjectFragment shares one keyword. Each newInstance call
     * replaces it for instances already created.
     */
    private static String keyword;

    public static Fragment newInstance(Bundle bundle, String keyWord) {
        keyword = keyWord;
        Fragment fragment = new ProjectFragment();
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
    protected Observable<PackResponse<ProjectList>> requestApi(int pageNo, int pageSize) {
        // The request uses the keyword from the latest newInstance call, not one kept in this
        // instance's arguments. The page number and size come from the caller.
        return ObjectRequest.getInstance().getProjectListPage(keyword, pageNo, pageSize);
    }

    @Override
    protected AdapterItem<ProjectInfo> createAdapterItem(Integer type) {
        return new ProjectClientItem(getActivity());
    }

}
