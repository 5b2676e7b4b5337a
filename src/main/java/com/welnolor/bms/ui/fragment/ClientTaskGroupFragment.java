package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.model.TaskGroupList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.TaskGroupItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import rx.Observable;

/**
 * 客户信息 任务组列表
 */
public class ClientTaskGroupFragment extends BaseListFragment<TaskGroupInfo, TaskGroupList> {

    /**
     * Static, so every instance uses the id from the most recent newInstance call.
     */
    private static String taskGroupClientId;

    public static Fragment newInstance(Bundle bundle, String clientId) {
        ClientTaskGroupFragment.taskGroupClientId = clientId;
        Fragment fragment = new ClientTaskGroupFragment();
        fragment.setArguments(bundle);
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
    protected Observable<PackResponse<TaskGroupList>> requestApi(int pageNo, int pageSize) {
        // Paging values come from BaseListFragment; the client id comes from the static field.
        return ObjectRequest.getInstance().getTaskGroupListPage(taskGroupClientId, pageNo, pageSize);
    }

    @Override
    protected AdapterItem<TaskGroupInfo> createAdapterItem(Integer viewType) {

        return new TaskGroupItem(getActivity(), true);
    }

}
