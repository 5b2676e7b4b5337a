/*
 * Lets the user find a contact by typing a keyword, and returns the chosen contact to the caller.
 * Each non-empty edit of the keyword field sends a contact query. Replies pass through a request
 * counter, so only the newest one reaches the list adapter, which highlights the keyword in each
 * name. Tapping a row calls back into the activity, which puts the contact into the result intent
 * as JSON and finishes. The adapter and the counter are shared by all searches for the life of the
 * screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ContactInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchContactActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.delete_icon)
    ImageView deleteIcon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built with the selection callback when the activity is constructed, so it already exists
     * when initView attaches it to the list.
     */
    private final ContactListAdapter contactAdapter = new ContactListAdapter(this::onContactSelected);
    /**
     * Counts the searches started; a reply is shown only if its id still equals this value.
     */
    private int latestRequestId = 0;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Returns true only for the done action, so that action is consumed after the keyboard is
     * hidden; any other action returns false and keeps its default handling.
     */
    private static boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodUtil.hideKeyboardIfShown();
            return true;
        }
        return false;
    }

    private void onClearClicked(View view) {
        // Setting empty text runs afterTextChanged, which hides the clear icon and skips the
        // search.
        etKeyword.setText("");
    }

    private void onContactSelected(ContactInfo contact) {
        final Gson gson = new Gson();
        final Intent intent = new Intent();
        // The caller receives the contact as a JSON string under the result key, not as a
        // parcelable.
        intent.putExtra("result", gson.toJson(contact));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void search(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入关键词搜索！");
            return;
        }
        // The keyword is stored before the request starts, so rows bound from now on highlight the
        // new keyword even while older results are still shown.
        contactAdapter.setKeyword(keyword);
        // Only the response to the most recent request is shown
        final int requestId = ++latestRequestId;
        subscribeHttp(
            ObjectRequest.getInstance().getContactInfos(keyword),
            new HttpSubscriber<PackResponse<List<ContactInfo>>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(PackResponse<List<ContactInfo>> response) {
                    super.onNext(response);
                    // Success is judged by the string code in the body, compared with equals, so a
                    // null code counts as failure.
                    if ("200".equals(response.getCode())) {
                        // Example: typing a and then ab starts requests 1 and 2; if reply 1
                        // arrives after reply 2, its requestId of 1 no longer equals 2 and it is
                        // dropped, so the list keeps the ab results.
                        if (requestId == latestRequestId) {
                            showResults(response.getData());
                        }
                    } else {
                        ToastUtils.showToast("获取数据失败！");
                    }
                }
            }
        );
    }

    private void showResults(List<ContactInfo> results) {
        // An empty list still replaces the adapter's contents after the toast, so old rows are
        // cleared.
        if (results.isEmpty()) {
            ToastUtils.showToast("没有数据！");
        }
        contactAdapter.setContacts(results);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_contact);
        ivBack.setOnClickListener(this::onBackClicked);
        etKeyword.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    final String keyword = editable.toString();
                    final boolean empty = TextUtils.isEmpty(keyword);
                    // The clear icon is visible only while the field has text.
                    deleteIcon.setVisibility(empty ? View.GONE : View.VISIBLE);
                    if (!empty) {
                        // A search starts on every non-empty edit, so typing a five-letter word
                        // sends five requests, and the request counter keeps only the last reply.
                        search(keyword);
                    }
                }
            }
        );
        etKeyword.setOnEditorActionListener(SearchContactActivity::onEditorAction);
        recyclerView.setAdapter(contactAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
            new DividerItemDecoration(
                this,
                RecyclerView.VERTICAL
            )
        );
        // Pads only the ends of the list by 30 pixels: position 0 gets space above and position
        // getItemCount()-1 gets space below, and with a single row both apply to the same item.
        recyclerView.addItemDecoration(
            new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state
                ) {
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos == 0) {
                        outRect.top = 30;
                    }
                    if (pos == contactAdapter.getItemCount() - 1) {
                        outRect.bottom = 30;
                    }
                }
            }
        );
        deleteIcon.setOnClickListener(this::onClearClicked);
    }

    /**
     * Callback the adapter uses to hand a tapped contact back to the activity.
     */
    public interface OnSelectListener {
        void onSelect(ContactInfo info);
    }

    private static class ContactListAdapter
        extends
        RecyclerView.Adapter<ContactViewHolder> {
        /**
         * setContacts replaces this reference rather than copying, so the adapter shows whatever
         * list the reply carried.
         */
        private List<ContactInfo> contacts = new ArrayList<>();
        private final OnSelectListener listener;
        /**
         * Starts empty, so rows bound before any search get no highlight.
         */
        private String keyword = "";

        private ContactListAdapter(@NonNull OnSelectListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ContactViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
        ) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.item_contact, parent, false);
            return new ContactViewHolder(view);
        }

        @Override
        public void onBindViewHolder(
            @NonNull ContactViewHolder holder,
            int position
        ) {
            final ContactInfo info = contacts.get(position);
            final String name = info.getName();
            SpannableString spannableString = new SpannableString(name);
            // Only the first occurrence is coloured, and case must match exactly: for the name
            // abcab and the keyword ab, indexOf gives 0 and the span covers 0 to 2, leaving the
            // second ab plain.
            if (!TextUtils.isEmpty(keyword) && name.contains(keyword)) {
                int findIndex = name.indexOf(keyword);
                int foreColor = ResourcesUtils.getColor(R.color.c5c7fff);
                ForegroundColorSpan foreSpan = new ForegroundColorSpan(foreColor);
                spannableString.setSpan(
                    foreSpan, findIndex,
                    findIndex + keyword.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
            holder.nameView.setText(spannableString);
            // Client takes precedence over supplier; with neither, the text is set to null, which
            // also clears any text left by a recycled row.
            String info_str = null;
            if (info.getClient() != null) {
                info_str = "(客户：" + info.getClient().getName() + ")";
            } else if (info.getSupplier() != null) {
                info_str = "(供应商：" + info.getSupplier().getName() + ")";
            }
            holder.infoView.setText(info_str);
            // The listener captures this row's contact, so a tap reports the contact that was
            // bound at that time.
            holder.itemView.setOnClickListener(view -> onItemClicked(info, view));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        public void setContacts(List<ContactInfo> contacts) {
            this.contacts = contacts;
            // Notifies a full change because the whole list is swapped.
            notifyDataSetChanged();
        }

        private void onItemClicked(ContactInfo info, View view) {
            listener.onSelect(info);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    private static class ContactViewHolder
        extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView infoView;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_info);
        }

    }
}
