package com.welnolor.bms.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Usage: Subclass Must override the two method.
 * <pre>
 * public class MyAdapter extends CommonRcvAdapter<Data> {
 *     ...
 *     public int getItemType(Data data) {
 *         boolean ifNeedVideo = data.isVideo();
 *         return ifNeedVideo ? VideoAdapterItem.ITEM_TYPE : ItemType;
 *     }
 *
 *     public AdapterItem createItem(int type) {
 *          switch(type) {
 *              case ItemType:
 *                  return new MyAdapterItem();
 *              case VideoAdapterItem.ITEM_TYPE:
 *                  return new VideoAdapterItem();
 *              case RecommendInfo.ITEM_TYPE:
 *                  return new RecommendInfo();
 *              case OtherItemType:
 *                  ...
 *              default:
 *                  throw new RuntimeException("No match item, the itemType is "+type);
 *          }
 *     }
 * }
 * </pre>
 *
 * @param <T> type of item data
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter<T>.RcvAdapterItem> {
    /**
     * Held by reference, not copied, so edits to the caller's list become visible after the
     * matching notify call.
     */
    private List<T> items;

    protected CommonRcvAdapter(List<T> content) {
        items = content;
    }

    /**
     * By default every row has view type -1, so createItem receives -1 unless this is overridden.
     */
    public int getItemType(T item) {
        return -1;
    }

    @Override
    public void onBindViewHolder(RcvAdapterItem viewHolder, int position) {
        AdapterItem<T> item = viewHolder.getItem();
        item.bindData(items.get(position), position);
        // The adapter is handed over after bindData, so bindData cannot rely on it during a
        // holder's first bind.
        if (item instanceof ReferencedAdapterItem) {
            ((ReferencedAdapterItem) item).setAdapter(this);
        }
    }

    @NonNull
    @Override
    public RcvAdapterItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets its own AdapterItem from createItem, so item state belongs to one row
        // view.
        return new RcvAdapterItem(parent.getContext(), parent, createItem(viewType));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes when rows are inserted or removed above it.
        return position;
    }

    @Deprecated
    @Override
    public int getItemViewType(int position) {
        return getItemType(items.get(position));
    }

    public abstract AdapterItem<T> createItem(int itemType);

    public class RcvAdapterItem extends RecyclerView.ViewHolder {
        AdapterItem<T> item;

        protected RcvAdapterItem(Context context, ViewGroup parent, AdapterItem<T> item) {
            // Passing parent with attachToRoot false keeps the XML layout params, and RecyclerView
            // attaches the view itself.
            super(LayoutInflater.from(context).inflate(item.getLayoutId(), parent, false));
            this.item = item;
            // initView runs before onCreated, so onCreated can use views bound in initView.
            item.initView(itemView);
            this.item.onCreated();
        }

        protected AdapterItem<T> getItem() {
            return item;
        }
    }
}
