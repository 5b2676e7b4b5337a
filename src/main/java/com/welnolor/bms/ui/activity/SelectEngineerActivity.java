/*
 * Shows a list of engineers with checkmarks and returns the checked ones to the caller. The
 * starting list and a single-select flag come from the launching intent. The group and member
 * buttons open picker screens with the whole current list. Whatever a picker returns replaces the
 * list, is all marked checked and is saved at once. Saving filters the list to checked entries and
 * finishes with RESULT_OK, while back finishes with RESULT_CANCELED. The engineers list is the
 * state the activity and its adapter share.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.EngineerBean;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;

public class SelectEngineerActivity extends BaseActivity {

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tti_group)
    TextTextImage ttiGroup;
    @BindView(R.id.tti_member)
    TextTextImage ttiMember;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Owned by the activity and read directly by the inner adapter; the list is only changed in
     * place, so the adapter always sees the same instance.
     */
    private final ArrayList<EngineerBean> engineers = new ArrayList<>();

    private final MyRecyclerAdapter adapter = new MyRecyclerAdapter();

    /**
     * When true, tapping a row does nothing, and the flag is also forwarded to both pickers.
     */
    private boolean singleSelect = false;

    @Override
    protected void initData() {
        final ArrayList<EngineerBean> engineers = getIntent().
            getParcelableArrayListExtra("engineers");
        singleSelect = getIntent().getBooleanExtra("single", false);
        if (null != engineers) {
            // Entries are copied into the field's list rather than replacing it, since the field
            // is final and shared with the adapter.
            this.engineers.addAll(engineers);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_engineer);
        itBack.setOnImageClickListener(this::onCancelClicked);
        tvSave.setOnClickListener(this::onSaveClicked);
        ttiGroup.setOnImageClickListener(this::onGroupClicked);
        ttiMember.setOnImageClickListener(this::onMemberClicked);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    private void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onSaveClicked(View view) {
        returnSelection();
        finish();
    }

    private void onGroupClicked(View view) {
        final Intent intent = new Intent(this, EngineerGroupListActivity.class);
        intent.putExtra("single", singleSelect);
        intent.putExtra("engineers", engineers);
        // Both pickers use request code 9999, so onActivityResult handles a reply from either one
        // the same way.
        startActivityForResult(intent, 9999);
    }

    private void onMemberClicked(View view) {
        final Intent intent = new Intent(this, EngineerListActivity.class);
        intent.putExtra("single", singleSelect);
        intent.putExtra("engineers", engineers);
        startActivityForResult(intent, 9999);
    }

    private void returnSelection() {
        final ArrayList<EngineerBean> result = new ArrayList<>();
        // Keeps list order: for three engineers that are checked, unchecked and checked, the
        // result holds the first and the third.
        for (int position = 0; position < engineers.size(); ++position) {
            final EngineerBean engineer = engineers.get(position);
            if (engineer.getChecked()) {
                result.add(engineer);
            }
        }
        final Intent data = new Intent();
        data.putExtra("engineers", result);
        // Only sets the result; onSaveClicked finishes afterwards.
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onActivityResult(
        int requestCode,
        int resultCode,
        @Nullable Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999 && resultCode == RESULT_OK && data != null) {
            ArrayList<EngineerBean> addedEngineers = data.getParcelableArrayListExtra("engineers");
            if (null != addedEngineers) {
                // The returned list replaces the current one entirely, so engineers the picker did
                // not return are dropped.
                engineers.clear();
                for (final EngineerBean engineer : addedEngineers) {
                    // Every returned engineer is marked checked before being added, so all of them
                    // end up in the saved result.
                    engineer.setChecked(Boolean.TRUE);
                }
                engineers.addAll(addedEngineers);
                adapter.notifyDataSetChanged();
                // Clicking save from code runs returnSelection and finish, so a successful pick
                // closes this screen at once.
                tvSave.callOnClick();
            }
        }
    }

    private class MyRecyclerAdapter
        extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            holder.nameView.setText(engineers.get(position).getName());
            if (engineers.get(position).getChecked()) {
                holder.checkIcon.setImageResource(R.drawable
                    .icon_task_group_member_choose_pre);
            } else {
                holder.checkIcon.setImageResource(R.drawable
                    .icon_task_group_member_choose_nol);
            }
            // Falls back to the default avatar when there is no avatar or its name is empty;
            // otherwise the loader fetches the image using the avatar name and the engineer's sex.
            if (engineers.get(position).getAvatar() == null || TextUtils.isEmpty(engineers.get(position).getAvatar().getName())) {
                holder.avatarView.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoaderManager.getInstance().
                    load(
                        ImageLoaderManager.buildAvatarOptions(
                            holder.avatarView,
                            engineers.get(position).getAvatar().getName(),
                            engineers.get(position).getSex()
                        )
                    );
            }
            holder.background.setOnClickListener(view -> toggleChecked(position, holder, view));
        }

        private void toggleChecked(
            int position,
            @NonNull MyViewHolder holder,
            View view
        ) {
            if (singleSelect) {
                // In single-select mode tapping a row does not toggle it
            } else {
                LogUtils.logDebug("", "点击");
                // Updates both the icon in this holder and the flag on the entry, so the change
                // shows without a rebind and is kept for returnSelection.
                if (engineers.get(position).getChecked()) {
                    holder.checkIcon.setImageResource(R.drawable
                        .icon_task_group_member_choose_nol);
                    engineers.get(position).setChecked(Boolean.FALSE);
                } else {
                    holder.checkIcon.setImageResource(R.drawable
                        .icon_task_group_member_choose_pre);
                    engineers.get(position).setChecked(Boolean.TRUE);
                }
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.
                from(parent.getContext());
            final View view = layoutInflater.inflate(R.layout.item_task_group_member_item,
                parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Reads the activity's list directly, so every change to that list must be followed by
            // notifyDataSetChanged.
            return engineers.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            RoundImageView avatarView;
            ImageView checkIcon;
            RelativeLayout background;

            public MyViewHolder(@NonNull final View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_member_name);
                avatarView = itemView.findViewById(R.id.my_head);
                checkIcon = itemView.findViewById(R.id.item_member_choose);
                background = itemView.findViewById(R.id.item_member_background);
            }
        }

    }
}
