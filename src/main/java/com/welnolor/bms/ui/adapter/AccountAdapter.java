/*
 * Shows a letter-sorted account list in a RecyclerView whose last row is a footer with a count.
 * The caller hands over the whole list through setItems. getItemViewType then marks each row as
 * the footer (2), the first row of a letter group (0) or a later row of a group (1), using
 * getSectionForPosition and getPositionForSection. onBindViewHolder runs the same test again to
 * show either the group letter or a divider line. Tapping an account row opens the account detail
 * screen for that row's id.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.SortListItem;
import com.welnolor.bms.ui.activity.AccountInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.SortHolder> {
    /**
     * Starts empty, so the count is zero before setItems. The last element is always treated as
     * the footer, and its name becomes the count text.
     */
    private List<SortListItem> items = new ArrayList<>();
    private Context context;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取目录条目首次出现的位置
     *
     * @param section 分类的ascii
     * @return 看条目的的位置
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            // The footer's sort letter is empty: it belongs to no section.
            String sortStr = items.get(i).getSortLetters().toUpperCase();
            // Only the first character is compared, and it is uppercased first: letters "b" become
            // "B" and match section 66.
            if (!sortStr.isEmpty() && sortStr.charAt(0) == section) {
                return i;
            }
        }
        // When no row's letter matches, -1 is returned. No position can equal it, so the row is
        // treated as a later row of its group.
        return -1;
    }

    /**
     * 根据Item的position获取分类的首字母Char ascii值
     */
    public int getSectionForPosition(int position) {

        // The first character is the section code, so "A" yields 65. An index past the end yields
        // 0 instead of failing.
        if (items != null && items.size() > position) {
            return items.get(position).getSortLetters().charAt(0);
        }
        return 0;

    }

    @Override
    public void onBindViewHolder(final SortHolder holder, final int position) {
        int type = getItemViewType(position);
        // The footer holder has only titleView bound. Returning here keeps the section, avatar and
        // click code away from views that are null in a footer holder.
        if (type == 2) {
            LogUtils.logError("", "foot position ===" + position);
            // The footer element's name is passed as the format argument of the count string.
            if (items.size() > position) {
                String count = items.get(position).getName();
                holder.titleView.setText(ResourcesUtils.getStringWithArgs(R.string.account_list_count_replace, count));
            }

            return;
        }

        int section = getSectionForPosition(position);
        SortListItem item = items.get(position);
        // Worked case: letters A, A, B, then the footer. Rows 0 and 2 are the first of their
        // letter, so they show the letter and hide the divider. Row 1 shows the divider instead.
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(item.getSortLetters());
            holder.lineView.setVisibility(View.GONE);

        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.catalogView.setVisibility(View.GONE);
        }
        // Accounts with no head image get the default drawable. Others load through the image
        // loader, with the same drawable as placeholder.
        if (TextUtils.isEmpty(items.get(position).getHead())) {
            holder.headView.setImageResource(R.drawable.account_head);
        } else {
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(holder.headView, items.get(position).getHead(), R.drawable.account_head));
        }
        holder.titleView.setText(items.get(position).getName());


        // The listener reads items at the bound position when tapped, not when bound. It launches
        // through BaseActivity with the account id under the key accountId.
        holder.backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccountInfoActivity.class);
                intent.putExtra("accountId", items.get(position).getId());
                BaseActivity.launchIntent(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so the last row is type 2 even if it would start a letter
        // group.
        if (position == getItemCount() - 1) {
            return 2;
        } else if (position == getPositionForSection(getSectionForPosition(position))) {
            return 0;
        }
        return 1;
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_foot, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_account, parent, false);
        }
        SortHolder viewHolder = new SortHolder(view, viewType);
        return viewHolder;
    }

    /**
     * Keeps the passed list itself, not a copy, so later changes the caller makes need another
     * notify to show.
     */
    public void setItems(List<SortListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class SortHolder extends RecyclerView.ViewHolder {
        TextView catalogView;
        TextView titleView;
        LinearLayout backgroundView;
        RoundImageView headView;
        View lineView;

        /**
         * Footer holders look up only the count text view. The other fields stay null and must not
         * be used for type 2.
         */
        public SortHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 2) {
                titleView = (TextView) itemView.findViewById(R.id.item_foot_tv);
            } else {
                titleView = (TextView) itemView.findViewById(R.id.item_title);
                catalogView = (TextView) itemView.findViewById(R.id.item_catalog);
                headView = (RoundImageView) itemView.findViewById(R.id.item_head);
                lineView = itemView.findViewById(R.id.item_line);
                backgroundView = (LinearLayout) itemView.findViewById(R.id.item_background);
            }

        }
    }
}
