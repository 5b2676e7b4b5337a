/*
 * Shows a list of LabelInfo entries in a RecyclerView, each as one text label with its own text,
 * colour and background. onCreateViewHolder inflates item_punch_label, and the holder casts the
 * inflated root itself to TextView, so that layout's root must be a TextView. onBindViewHolder
 * copies the three LabelInfo fields onto that view.
 */
package com.welnolor.bms.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

    /**
     * Stored as given; later changes to the list show only after the caller notifies the adapter.
     */
    private final List<LabelInfo> items;

    public LabelAdapter(List<LabelInfo> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        LabelInfo labelInfo = items.get(position);
        holder.label.setText(labelInfo.text);
        // textColor is a colour value passed straight to setTextColor, while backgroundRes is a
        // drawable resource id.
        holder.label.setTextColor(labelInfo.textColor);
        holder.label.setBackgroundResource(labelInfo.backgroundRes);

    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the layout params from the XML
        // without adding the view to the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_punch_label, parent, false);
        LabelViewHolder viewHolder = new LabelViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            label = (TextView) itemView;
        }
    }

    /**
     * A plain value holder; onBindViewHolder reads its package-private fields directly.
     */
    public static class LabelInfo {
        public LabelInfo(String text, int textColor, int backgroundRes) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundRes = backgroundRes;
        }

        String text;
        int textColor;
        int backgroundRes;
    }
}
