/*
 * Shows a drop-down popup below an anchor view with a four-column grid of titles, highlights one
 * of them, and reports the tapped index to a listener. The constructor fills selectedStates with
 * one false per title, then loadAnimations builds the popup and its adapter. select() rebuilds
 * selectedStates with only the given index true, refreshes the grid and toggles the popup. Tapping
 * a title reports onItemSelected and closes the popup, and every close reports onDismiss.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerTabPopUpwindow {
    public PopupWindow popupWindow;
    private OnPopupWindowListener listener;
    private int selectedIndex;
    private Activity activity;
    private View anchorView;
    private List<String> titles;
    RecyclerView tabRecycler;
    ImageView backButton;

    /**
     * Parallel to titles: onBindViewHolder reads the entry at each title position, so the sizes
     * must match.
     */
    public final List<Boolean> selectedStates = new ArrayList<>();

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private MyRecyclerAdaper adapter;

    public ViewPagerTabPopUpwindow(View anchorView, Activity activity, List<String> titles, int selectedIndex){
        this.activity = activity;
        this.anchorView = anchorView;
        this.titles = titles;
        this.selectedIndex = selectedIndex;
        // One false entry per title, so no cell is highlighted until select() runs.
        for (int i=0; i< titles.size(); i++){
            selectedStates.add(false);
        }//end for
        // Also builds the popup, so titles must already be stored.
        loadAnimations();
    }
    /**
     * Filled only when the ViewBinder runs; createPopup separately looks up the same id into
     * backButton.
     */
    @BindView(R.id.popup_viewpager_back)
    ImageView popupViewpagerBack;

    private void createPopup(){
        popupWindow = new PopupWindow(activity.getApplicationContext());

        // inflate the layout of the popup window
        LayoutInflater inflater = LayoutInflater
                .from(activity.getApplicationContext());
        // Inflated without a parent; the popup's own width and height below decide its size.
        View popupView = inflater.inflate(R.layout.popup_viewpager_tab, null);

        tabRecycler = (RecyclerView) popupView.findViewById(R.id.popup_viewpager_recyclerview);
        backButton = (ImageView) popupView.findViewById(R.id.popup_viewpager_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Four columns filled row by row; for example, 10 titles give rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(activity,4);
        tabRecycler.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter keeps the same titles list object, so changes to it show after the adapter
        // is refreshed.
        adapter = new MyRecyclerAdaper(activity,titles);
        tabRecycler.setAdapter(adapter);
        // set some properties of popup window
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);

        // Focusable so the popup takes focus while it is shown.
        popupWindow.setFocusable(true);

        // now set our popup's view as the content of the popup window
        popupWindow.setContentView(popupView);

        // notify the listener when the popup is dismissed
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener!=null){
                    listener.onDismiss();
                }
            }
        });


    }

    /**
     * Inner class so it can read selectedStates, listener and popupWindow of the enclosing popup.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder>  {
        private LayoutInflater inflater;
        private Context context;
        private List<String> items;

        public MyRecyclerAdaper(Context context, List<String> items){
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The selected title gets the highlight colour; all others get the normal colour.
            if(selectedStates.get(position)){
                holder.label.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            }else {
                holder.label.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            }
            holder.label.setText(items.get(position));
            // Reports the position this cell was bound to, then closes the popup, which also
            // reports onDismiss. The listener must be set before a title is tapped.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(position);
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_viewpager_tab, parent, false);

            MyViewHolder viewHolder = new MyViewHolder(view);

            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // The count comes from the titles list, so selectedStates needs at least this many
            // entries.
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder
        {
            ImageView icon;
            TextView label;

            public MyViewHolder(View itemView) {
                super(itemView);

                label = (TextView) itemView.findViewById(R.id.item_viewpager_tab_text);
                icon = (ImageView) itemView.findViewById(R.id.item_viewpager_tab_image);
            }
        }
    }
    /**
     * Public. Calling it again reloads both animations and builds a fresh PopupWindow and adapter.
     */
    public void loadAnimations() {

        // load the fade-in and fade-out animations
        fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.fade_out_anim);

        //create the popup
        createPopup();

    }

    public interface OnPopupWindowListener{
        void onItemSelected(int index);
        void onDismiss();
    }

    public void setListener(OnPopupWindowListener listener){
        this.listener = listener;
    }

    /**
     * selectedIndex must lie in 0 to titles.size()-1, or List.set throws. With 5 titles, select(2)
     * leaves [false, false, true, false, false].
     */
    public void select(int selectedIndex){
        selectedStates.clear();
        for (int i=0; i< titles.size(); i++){
            selectedStates.add(false);
        }//end for
        selectedStates.set(selectedIndex, true);
        // Rebinds every cell so the colours follow the new states.
        adapter.notifyDataSetChanged();

        // If the PopupWindow is already visible
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // If the PopupWindow is not showing already, then show
            // the window
            popupWindow.showAsDropDown(anchorView);
            // Set after showing, so the default style (-1) takes effect from the next showing.
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * Invoked by the ViewBinder's debounced click listener on the back view once binding has run.
     */
    @OnClick(R.id.popup_viewpager_back)
    public void onViewClicked() {
    }
}
