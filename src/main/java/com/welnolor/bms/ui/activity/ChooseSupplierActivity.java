/*
 * Lets the user search suppliers and return one to the caller. Text changes and the search key
 * both call loadSuppliers, which fetches filter options for the current text. The results are
 * shown in a RecyclerView, or loadingFv shows an empty, error or retry frame instead. Tapping a
 * row sets RESULT_OK with the row's name and key and finishes, while the back button finishes
 * without setting a result.
 */
package com.welnolor.bms.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.view.LoadingFrameView;

import java.util.ArrayList;
import java.util.List;

public class ChooseSupplierActivity extends BaseActivity {
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    private SupplierAdapter adapter;
    /**
     * Each loadSuppliers call increments this counter, and a reply is handled only while its
     * captured number still matches. For example, typing "ab" sends requests 1 and 2, and a late
     * reply to request 1 is dropped.
     */
    private int requestSeq;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Returning true consumes the search action; any other IME action falls through to default
     * handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadSuppliers();
            return true;
        }
        return false;
    }

    /**
     * Runs on every text change and on the search IME action, so each keystroke sends its own
     * request. Only the latest request's reply is shown; replies to earlier ones are ignored.
     */
    private void loadSuppliers() {
        loadingFv.setProgressShown(true);
        String searchKeyWord = etSearch.getText().toString();
        final int seq = ++requestSeq;
        subscribeHttp(ObjectRequest.getInstance().getFilterOptions(searchKeyWord), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                // The superclass hook is called before the staleness check, so it runs for every
                // reply, stale or not.
                super.onError(e);
                if (seq != requestSeq) return;
                loadingFv.setErrorShown(true, v -> retryOnError(v));
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                if (seq != requestSeq) return;
                // A successful reply with null or empty data shows the empty frame without calling
                // submitList, so the adapter keeps its earlier items.
                if (response.isSuccessful()) {
                    List<OptionsBean> data = response.getData();
                    if (data != null && !data.isEmpty()) {
                        loadingFv.setContainerShown(true);
                        adapter.submitList(data);
                    } else {
                        // empty result frame
                        loadingFv.setFrame(4);
                    }
                } else {
                    // Both the error frame and the failed-response frame retry by calling
                    // loadSuppliers again, which takes a new sequence number.
                    loadingFv.setErrorShown(true, v -> retryOnFailure(v));
                }
            }

            private void retryOnError(View v) {
                loadSuppliers();
            }

            private void retryOnFailure(View v) {
                loadSuppliers();
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choose_supplier);
        itBack.setOnImageClickListener(this::onBackClick);
        adapter = new SupplierAdapter();
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        etSearch.setOnEditorActionListener(this::onSearchAction);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loadSuppliers();
            }
        });
    }

    @Override
    protected void initData() {
        // No request is sent at start; the first fetch happens on the first text change or search
        // action.
        loadingFv.setNoShown(true);

    }

    private static class SupplierViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public SupplierViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout's root must itself be a TextView, because it is cast directly.
            textView = (TextView) itemView;
        }
    }

    private class SupplierAdapter extends RecyclerView.Adapter<SupplierViewHolder> {

        private final List<OptionsBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull SupplierViewHolder holder, int position) {
            OptionsBean bean = items.get(position);
            holder.textView.setText(bean.getName());
            // The listener captures the bean for this position, so rebinding a recycled holder
            // replaces it with the new row's bean.
            holder.itemView.setOnClickListener(v -> returnSelected(bean, v));
        }

        private void returnSelected(OptionsBean bean, View v) {
            Intent intent = new Intent();
            intent.putExtra("name", bean.getName());
            intent.putExtra("key", bean.getKey());
            setResult(RESULT_OK, intent);
            finish();

        }

        @NonNull
        @Override
        public SupplierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_supplier_simple, parent, false);
            return new SupplierViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void submitList(List<OptionsBean> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
}
