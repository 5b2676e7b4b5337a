/*
 * Shows engineer groups for picking engineers and returns the picked list to the caller. initData
 * reads the single-select flag and any preselected engineers from the intent, then loadGroups
 * fetches groups for the current search keyword. If a group has both id and key empty,
 * loadEngineers fetches the full engineer list and puts it into that group. Tapping a group opens
 * EngineerListActivity with that group's engineers and the current selection. Its result replaces
 * the selection and confirms at once, so this page finishes with RESULT_OK. The confirm button and
 * the label show the selected count, and the button also shows the total from updateCounts.
 */
package com.welnolor.bms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.EngineerBean;
import com.welnolor.bms.model.EngineerGroupBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工程师组列表页面
 */
public class EngineerGroupListActivity extends BaseActivity {

    @BindView(R.id.it_back)
    ImageText itBack;//返回键
    @BindView(R.id.et_search)
    EditText etSearch;//搜索
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.btn_total)
    Button btnTotal;

    /**
     * It stays empty until the user types; each edit replaces it and starts a new group request.
     */
    private String searchKeyword = "";
    private boolean singleSelect;//是否单选
    /**
     * It is sent back under the "engineers" extra on confirm, and it is passed to every child list
     * page that gets opened.
     */
    private final ArrayList<EngineerBean> selectedEngineers = new ArrayList<>();
    /**
     * It holds the full engineer list once loadEngineers succeeds. It is cleared on every
     * successful group load, so until it is refilled updateCounts falls back to summing the group
     * sizes.
     */
    private final ArrayList<EngineerBean> allEngineers = new ArrayList<>();

    private final List<EngineerGroupBean> engineerGroups = new ArrayList<>();
    private final EngineerGroupAdapter adapter = new EngineerGroupAdapter();

    private void loadGroups() {
        // The keyword is captured when the request starts. onNext drops the response if the user
        // has typed since, so a slower, older reply cannot overwrite results for newer text.
        final String keyword = searchKeyword;
        subscribeHttp(ObjectRequest.getInstance().getEngineerGroups(searchKeyword), new HttpSubscriber<PackResponse<List<EngineerGroupBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(PackResponse<List<EngineerGroupBean>> packResponse) {
                super.onNext(packResponse);
                if (!keyword.equals(searchKeyword)) {
                    return;
                }
                // Any other code shows the error text of the first message as a toast.
                if ("200".equals(packResponse.getCode())) {
                    List<EngineerGroupBean> data = packResponse.getData();
                    allEngineers.clear();
                    for (int i = 0; i < data.size(); i++) {
                        // Only the first group whose id and key are both empty triggers the
                        // full-list fetch, and the loop stops there.
                        if (data.get(i).getId().isEmpty() && data.get(i).getKey().isEmpty()) {
                            loadEngineers();
                            break;
                        }
                    }

                    // The adapter reads engineerGroups directly, so the list is replaced in place
                    // before notifying it.
                    engineerGroups.clear();
                    engineerGroups.addAll(data);
                    adapter.notifyDataSetChanged();
                    updateCounts();
                    Log.v(getClass().getSimpleName(), "成功取到搜索数据");
                } else {
                    ToastUtils.showToast(packResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    private void loadEngineers() {
        final String keyword = searchKeyword;
        subscribeHttp(ObjectRequest.getInstance().getEngineerList(searchKeyword), new HttpSubscriber<PackResponse<List<EngineerBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(PackResponse<List<EngineerBean>> packResponse) {
                super.onNext(packResponse);
                // This uses the same stale-keyword guard as loadGroups, so the full list always
                // matches the group list on screen.
                if (!keyword.equals(searchKeyword)) {
                    return;
                }
                if ("200".equals(packResponse.getCode())) {
                    List<EngineerBean> data = packResponse.getData();
                    allEngineers.clear();
                    allEngineers.addAll(data);
                    // Only the first group with empty id and key receives the list. If no such
                    // group exists, the list still sets the total in updateCounts.
                    for (int i = 0; i < engineerGroups.size(); i++) {
                        if (engineerGroups.get(i).getId().isEmpty() && engineerGroups.get(i).getKey().isEmpty()) {
                            engineerGroups.get(i).setChild(allEngineers);
                            // The displayed totals are refreshed after this loop, since
                            // allEngineers has changed.
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    updateCounts();
                } else {
                    ToastUtils.showToast(packResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * The back key returns RESULT_CANCELED with no data.
     */
    private void cancel(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * It returns selectedEngineers under "engineers". It is also reached through callOnClick after
     * a child list page returns.
     */
    private void confirmSelection(View view) {
        Intent intent = new Intent();
        intent.putExtra("engineers", selectedEngineers);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Example: with allEngineers empty and groups holding 3 engineers, 4 engineers and no child
     * list, the total is 7, so two selected shows "确定(2/7)". Once allEngineers has 12 entries, the
     * total is 12 whatever the groups hold.
     */
    private void updateCounts() {
        int count = allEngineers.size();
        if (count == 0) {
            for (EngineerGroupBean group : engineerGroups) {
                List<EngineerBean> engineerList = group.getChild();
                count += (engineerList == null ? 0 : engineerList.size());
            }
        }
        btnTotal.setText("确定(" + selectedEngineers.size() + "/" + count + ")");
        tvChoose.setText("已选择：" + selectedEngineers.size() + "人");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9999 is the request code that openChildList uses.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            ArrayList<EngineerBean> resultEngineers = data.getParcelableArrayListExtra("engineers");
            if (resultEngineers != null) {
                // The child page's result replaces the whole selection rather than merging with
                // it, and every returned engineer is marked checked.
                selectedEngineers.clear();
                for (EngineerBean engineer : resultEngineers) {
                    engineer.setChecked(true);
                }
                selectedEngineers.addAll(resultEngineers);
                updateCounts();
                // Clicking the confirm button in code ends this page right away with the new
                // selection.
                btnTotal.callOnClick();
            }
        }
    }

    @Override
    protected void initData() {
        // It defaults to multi-select when the caller gives no "single" extra; the flag is only
        // forwarded to child list pages.
        singleSelect = getIntent().getBooleanExtra("single", false);
        ArrayList<EngineerBean> engineers = getIntent().getParcelableArrayListExtra("engineers");
        if (engineers != null) {
            // updateCounts writes to btnTotal and tvChoose, so the views must already be bound
            // when preselected engineers arrive.
            selectedEngineers.addAll(engineers);
            adapter.notifyDataSetChanged();
            updateCounts();
        }
        loadGroups();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_engineer_group_list);
        itBack.setOnImageClickListener(this::cancel);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, deletions included, starts a fresh request; responses for
                // earlier text are dropped in the callbacks.
                searchKeyword = s.toString();
                loadGroups();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        btnTotal.setOnClickListener(this::confirmSelection);
    }


    /**
     * It caches the three row views, looked up once for each inflated item.
     */
    private static class EngineerGroupViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChoose;
        TextView tvName;
        TextView tvCount;

        public EngineerGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }

    private class EngineerGroupAdapter extends RecyclerView.Adapter<EngineerGroupViewHolder> {

        @NonNull
        @Override
        public EngineerGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_engineer_group, parent, false);
            return new EngineerGroupViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull EngineerGroupViewHolder holder, int position) {
            EngineerGroupBean group = engineerGroups.get(position);
            holder.tvName.setText(group.getName());
            List<EngineerBean> engineerList = group.getChild();
            holder.tvCount.setText((engineerList == null ? 0 : engineerList.size()) + "人");
            // The listener keeps the child list that was read at bind time; a rebind after
            // notifyDataSetChanged attaches a new listener.
            holder.itemView.setOnClickListener(v -> {
                openChildList(engineerList, v);
            });
        }

        private void openChildList(List<EngineerBean> childList, View view) {
            // A group with a null or empty child list only shows a toast and opens nothing.
            if (childList == null || childList.isEmpty()) {
                ToastUtils.showToast("此工程师组没有工程师");
                return;
            }

            Intent intent = new Intent(EngineerGroupListActivity.this, EngineerListActivity.class);
            intent.putExtra("single", singleSelect);
            intent.putExtra("engineers", selectedEngineers);
            // The group's engineers go under "all" as a fresh ArrayList, and request code 9999
            // routes the result back to onActivityResult.
            intent.putExtra("all", new ArrayList<>(childList));
            startActivityForResult(intent, 9999);
        }

        @Override
        public int getItemCount() {
            return engineerGroups.size();
        }
    }

}
