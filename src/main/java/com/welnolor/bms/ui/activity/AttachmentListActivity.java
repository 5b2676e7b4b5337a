/*
 * Shows the attachments handed over through UiUtil.takePendingObject as a list with a count in the
 * title, and opens a preview when one is tapped. initData builds an AttachmentAdapter over that
 * list. Each row shows the attachment's orig_name and starts DocPreviewActivity with that row's
 * attachment. The title's image closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.UiUtil;

import java.util.List;

public class AttachmentListActivity extends BaseActivity {

    @BindView(R.id.rv_attachments)
    RecyclerView rvAttachments;
    @BindView(R.id.it)
    ImageText it;

    @Override
    protected void initData() {
        // The pending object is cast without a check, so it must be a List of
        // AttachmentRelationshipsBean. When it is null, the title and list stay as the layout sets
        // them.
        Object attachments = UiUtil.takePendingObject();
        if (attachments != null) {
            List<AttachmentRelationshipsBean> list = (List<AttachmentRelationshipsBean>) attachments;
            // For example, three attachments give the title 附件(3).
            it.setTvItText("附件(" + list.size() + ")");
            AttachmentAdapter adapter = new AttachmentAdapter(list);
            rvAttachments.setAdapter(adapter);
            rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_attachment_list);
        it.setOnImageClickListener(view -> onBackClick(view));
    }

    private static class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

        /**
         * Stores the caller's list itself; the adapter never changes it.
         */
        private final List<AttachmentRelationshipsBean> attachments;

        public AttachmentAdapter(List<AttachmentRelationshipsBean> attachments) {
            this.attachments = attachments;
        }

        private static void openAttachment(AttachmentRelationshipsBean.AttachmentBean attachment, View view) {
            DocPreviewActivity.startWithAttachment(view.getContext(), attachment);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each row bean wraps the actual attachment, and its orig_name is read directly, so
            // getAttachment must not return null.
            AttachmentRelationshipsBean.AttachmentBean attachment = attachments.get(position).getAttachment();
            holder.nameText.setText(attachment.getOrig_name());
            // The click uses the tapped view's context to start the preview, so the adapter needs
            // no activity reference.
            holder.itemView.setOnClickListener(view -> openAttachment(attachment, view));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false));
        }

        @Override
        public int getItemCount() {
            return attachments.size();
        }

        private static class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
