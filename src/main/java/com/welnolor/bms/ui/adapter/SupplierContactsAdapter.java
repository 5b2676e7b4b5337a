/*
 * Lists supplier contacts grouped by sort letter, ending with a count footer. getItemViewType
 * makes the last position the footer and the first row of each letter a title. onCreateViewHolder
 * picks the footer or contact layout from that type, and onBindViewHolder repeats the section test
 * to show a letter header or a divider line. Tapping a contact row opens its detail screen.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SortListItem;
import com.welnolor.bms.model.SupplierContactsList;
import com.welnolor.bms.ui.activity.SupplierContactInfoActivity;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表
 */
public class SupplierContactsAdapter extends RecyclerView.Adapter<SupplierContactsAdapter.SortHolder> {
    private List<SortListItem> items = new ArrayList<>();
    private Context context;

    public SupplierContactsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the views of either layout; a footer holder fills only footView, so every other field
     * is null for it.
     */
    public static class SortHolder extends RecyclerView.ViewHolder {
        TextView catalogView;//字母分类
        TextView headView;//头像
        TextView footView;//底部列表数量
        TextView statusView;//联系人状态
        TextView supplierView;//所属供应商
        LinearLayout background;//背景颜色
        View lineView;//长线

        public SortHolder(View itemView, int type) {
            super(itemView);
            if (type == TYPE_FOT) {
                footView = (TextView) itemView.findViewById(R.id.item_foot_tv);
            } else {
                footView = (TextView) itemView.findViewById(R.id.item_title);
                catalogView = (TextView) itemView.findViewById(R.id.item_catalog);
                headView = (TextView) itemView.findViewById(R.id.item_head);
                lineView = (View) itemView.findViewById(R.id.item_line);
                background = (LinearLayout) itemView.findViewById(R.id.item_background);
                statusView = (TextView) itemView.findViewById(R.id.tv_status);
                supplierView = (TextView) itemView.findViewById(R.id.tv_supplier);
            }
        }
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_foot, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplicer_contacts, parent, false);
        }
        SortHolder viewHolder = new SortHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SortHolder holder, int position) {
        // Uses the same type rule as onCreateViewHolder, so a footer position always gets a footer
        // holder here.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOT) {
            LogUtils.logError("","foot position ==="+position);
            // The footer text comes from the last item's name placed into the
            // account_list_count_replace string.
            if(items.size()>position){
                holder.footView.setText(ResourcesUtils.getStringWithArgs(R.string.account_list_count_replace, items.get(position).getName()));
            }
        }else {
            int section = getSectionForPosition(position);
            SortListItem item = items.get(position);
            // A row shows its letter header when it is the first row whose uppercased sort letter
            // equals its own section code; other rows show the divider line instead.
            if (position == getPositionForSection(section)) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(item.getSortLetters());
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.catalogView.setVisibility(View.GONE);
            }
            String headString = item.getName();
            // Shows only the name's first character; empty or null names show nothing.
            holder.headView.setText(TextUtils.isEmpty(headString) ? "" : headString.substring(0, 1));
            // The cast assumes every non-footer item's subject is a SupplierContactsList.ListBean.
            SupplierContactsList.ListBean listBean = (SupplierContactsList.ListBean) item.getSubject();
            SupplierContactsList.ListBean.SupplierBean supplier = listBean.getSupplier();
            holder.supplierView.setText(supplier != null ? supplier.getName() : "");
            holder.supplierView.setVisibility(supplier != null ? View.VISIBLE : View.GONE);
            SupplierContactsList.ListBean.SupplierBean personStatus = listBean.getContactStatus();
            if (personStatus != null) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(personStatus.getName());
                // Status key 2 marks the view selected and key 3 disables it; any other key leaves
                // it enabled and unselected.
                holder.statusView.setSelected(2 == personStatus.getKey());
                holder.statusView.setEnabled(3 != personStatus.getKey());
            } else {
                holder.statusView.setVisibility(View.GONE);
            }
            holder.footView.setText(items.get(position).getName());

            // The listener captures this row's bean and is set again on each bind, so a recycled
            // row opens the right contact.
            holder.background.setOnClickListener(v -> openContactInfo(listBean,v));
        }
    }

    private static final int TYPE_FOT = 2;
    private static final int TYPE_NOMAL = 1;
    private static final int TYPE_TITLE = 0;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer and is checked before any section test, so a list
        // of one item shows only a footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOT;
        }
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            return TYPE_TITLE;
        } else {
            return TYPE_NOMAL;
        }
    }

    public void setItems(List<SortListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Scans from the top for the first item whose uppercased sort letters start with the character
     * code section and returns its index, or -1; e.g. section 66 ('B') finds the first item
     * starting with 'b' or 'B'. It runs on every bind and type lookup, so its cost grows with the
     * list.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = items.get(i).getSortLetters();
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the char code of the item's first sort letter without uppercasing it, e.g. 'A' gives
     * 65, or 0 for a null list or a position past the end.
     */
    public int getSectionForPosition(int position) {
        if (items == null) {
            return 0;
        }
        if (items.size() > position) {
            return items.get(position).getSortLetters().charAt(0);
        } else {
            return 0;
        }
    }

    private void openContactInfo(SupplierContactsList.ListBean item, View view) {
        SupplierContactInfoActivity.launch(context, item.getId());
    }

}
