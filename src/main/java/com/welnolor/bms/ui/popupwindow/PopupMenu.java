package com.welnolor.bms.ui.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupMenu<T> extends BasePopupWindow {

    private final PopupMenuAdapter<T> adapter;

    public PopupMenu(Context context, List<Menu<T>> menus) {
        super(context);
        adapter = new PopupMenuAdapter<>(menus);
        V(R.layout.layout_popup_menu);
    }

    private void handleMenuClick(OnMenuClickListener<T> listener, int i, Menu<T> menu) {

        f();
        if (listener != null) {
            listener.onMenuClick(i, menu);
        }
    }

    @Override
    public void N(@NonNull View view) {
        super.N(view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    private static class PopupMenuAdapter<T> extends RecyclerView.Adapter<PopupMenuViewHolder> {

        private List<Menu<T>> menus;
        private OnMenuClickListener<T> listener;

        public PopupMenuAdapter(List<Menu<T>> menus) {
            this.menus = menus;
        }

        private void notifyItemClick(int position, Menu<T> menu, View view) {
            if (listener != null) {
                listener.onMenuClick(position, menu);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull PopupMenuViewHolder holder, int position) {
            Menu<T> menu = menus.get(position);
            holder.textView.setText(menu.getTitle());
            holder.itemView.setOnClickListener((v) -> notifyItemClick(position, menu, v));
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }


        @NonNull
        @Override
        public PopupMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_popup_menu, parent, false);
            return new PopupMenuViewHolder(view);
        }

        public void setListener(OnMenuClickListener<T> listener) {
            this.listener = listener;
        }
    }

    public static class PopupMenuViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public PopupMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView) itemView;
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener<T> listener) {
        adapter.setListener((i, m) -> handleMenuClick(listener, i, m));
    }

    public static class Menu<T> {

        private String title;
        private T value;

        public Menu(String title, T value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public T getValue() {
            return value;
        }
    }

    public interface OnMenuClickListener<T> {

        void onMenuClick(int i, Menu<T> menu);
    }
}
