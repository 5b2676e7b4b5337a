/*
 * Lists projects fetched with a keyword, with paging handled by BaseListFragment, which calls
 * requestApi with a page number and size and shows each ProjectInfo through ProjectClientItem.
 * newInstance copies the given bundle, adds the keyword under ARG_KEYWORD and sets the copy as
 * arguments, so the caller's bundle is not changed.
 */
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
     * The arguments key for the keyword; newInstance writes it and requestApi reads it.
     */
    private static final String ARG_KEYWORD = "project_fragment_keyword";

    /**
     * The keyword of this instance, read from its own arguments.
     */
    private String keyword;

    public static Fragment newInstance(Bundle bundle, String keyWord) {
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_KEYWORD, keyWord);
        Fragment fragment = new ProjectFragment();
        fragment.setArguments(args);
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
        // The request uses the keyword kept in this instance's arguments.
        // The page number and size come from the caller.
        if (keyword == null && getArguments() != null) {
            // Read once and then cached. If the key is absent the field stays null, so it is read
            // again on the next request and null is passed as the keyword.
            keyword = getArguments().getString(ARG_KEYWORD);
        }
        return ObjectRequest.getInstance().getProjectListPage(keyword, pageNo, pageSize);
    }

    @Override
    protected AdapterItem<ProjectInfo> createAdapterItem(Integer type) {
        return new ProjectClientItem(getActivity());
    }

}
