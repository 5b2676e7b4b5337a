/*
 * Shows a bottom popup that lists group members, each with a check mark; the user can check
 * several and the chosen members and their names are reported to a listener. The constructor
 * builds the popup and the list once. setUsers then loads the members and clears every check, so
 * that index i in users and in selectedFlags refers to the same member. toggle checks the members
 * already chosen, matching them by user_id, and then shows or dismisses the popup. The sure button
 * collects the checked members, calls onSelected and dismisses the popup, and every dismissal
 * calls onDismiss.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreChooseTaskMemberPopUpwindow {


    public PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private Activity activity;
    private AutoRelativeLayout background;
    private OnPopupWindowListener listener;
    private Button cancelButton, sureButton;
    /**
     * Parallel to users: entry i is true when users.get(i) is checked. setUsers keeps both lists
     * the same length, and the adapter and the sure button index them together.
     */
    public final List<Boolean> selectedFlags = new ArrayList<>();//列表中   用户是否被选择
    private MyRecyclerAdaper adapter;
    private String selectedNames;//选中的是哪些人
    /**
     * Reused list that is cleared and refilled on each sure click, then handed to the listener.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> selectedUsers = new ArrayList<>();//选中的人
    /**
     * The adapter reads this list directly, so any change to it needs a notify call on the adapter
     * before the rows show it.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users = new ArrayList<>();//所有可选的成员

    public MoreChooseTaskMemberPopUpwindow(Activity activity) {
        this.activity = activity;
        init();
    }

    private class SelectBean {
    }


    @OnClick
    public void onViewClicked() {
    }

    private void initView() {
        // The popup and its content are built from the application context, while the divider,
        // layout manager and adapter use the activity.
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_more_choose, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.popup_viewpager_recyclerview);

        background = (AutoRelativeLayout) view.findViewById(R.id.popup_background);
        cancelButton = (Button) view.findViewById(R.id.more_cancel);
        // Tapping the background closes the popup without reporting a selection, but onDismiss
        // still fires through the dismiss listener.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sureButton = (Button) view.findViewById(R.id.more_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: users A, B and C with flags true, false, true give the names "A C" and
                // selectedUsers [A, C]. With nothing checked, the names stay "" and the list stays
                // empty.
                selectedNames = "";
                selectedUsers.clear();
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        selectedNames += users.get(i).getUser().getName() + " ";
                        selectedUsers.add(users.get(i));
                    }
                }
                // Removes the one trailing space left after the last name.
                if (selectedNames.endsWith(" ")) {
                    selectedNames = selectedNames.substring(0, selectedNames.length() - 1);
                }
                LogUtils.logDebug("", "多选,选择了:" + selectedNames);
                // listener is not null-checked here, so setListener must be called before the user
                // can press sure.
                listener.onSelected(selectedUsers, selectedNames);
                popupWindow.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new MyDeviderDecoration(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        adapter = new MyRecyclerAdaper(activity, users);
        recyclerView.setAdapter(adapter);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // Runs on every dismissal, including sure, cancel and background taps, so after sure,
        // onDismiss follows onSelected.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void init() {
        initView();
    }

    /**
     * Replaces all members and unchecks them all. Call it before toggle so that selectedFlags has
     * an entry for each member. The adapter is not notified here; toggle does that.
     */
    public void setUsers(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users) {
        this.users.clear();
        selectedFlags.clear();
        this.users.addAll(users);
        for (int i = 0; i < users.size(); i++) {
            selectedFlags.add(false);
        }
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    /**
     * First hides the keyboard for view. It then checks every member whose user_id equals one in
     * selectedUsers; flags that are already true stay true, because nothing here sets false. It
     * then refreshes the list and flips visibility: a showing popup is dismissed, otherwise the
     * popup is shown at the bottom centre of the activity's content root.
     */
    public void toggle(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> selectedUsers,View view) {
        InputMethodUtil.hideKeyboard(activity,view);
        // Each of the n members is compared with each of the m given users, so n × m comparisons
        // in all.
        for (int i = 0; i < users.size(); i++) {
            LogUtils.logDebug("", "mList key : " + users.get(i).getUser().getName());
            for (int j = 0; j < selectedUsers.size(); j++) {
                LogUtils.logDebug("", "mList key : " + users.get(i).getUser().getName() + "$" + selectedUsers.get(j).getUser_id());
                if (users.get(i).getUser_id().equals(selectedUsers.get(j).getUser_id())) {
                    selectedFlags.set(i,true);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.setAnimationStyle(-1);
        }
    }

    public interface OnPopupWindowListener {
        void onDismiss();

        void onSelected(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users, String names);
    }

    /**
     * Reserves a 1-pixel gap under every item and paints it in the cdddddd colour, across the list
     * width inside its left and right padding.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = new Paint();
        private int dividerHeight;

        public MyDeviderDecoration(Context context) {
            paint.setColor(context.getResources().getColor(R.color.cdddddd));
            dividerHeight = 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The loop stops at childCount - 1, so the last visible child gets the reserved gap
            // but no painted line.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, paint);
            }
        }
    }

    /**
     * Row count and names come from the outer users field and check marks from selectedFlags; the
     * constructor's list argument is not kept.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {


        private LayoutInflater inflater;
        private Context context;


        public MyRecyclerAdaper(Context context, List<TaskGroupInfo.TaskGroupUserRelationshipsBean> strings) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Before setUsers there are no flags, so binding stops here and the row is left
            // unfilled.
            if (selectedFlags.size() <= 0) {
                return;
            }
            LogUtils.logDebug("", "isSelectedList : " + selectedFlags.get(position));
            if (selectedFlags.get(position)) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }
            holder.nameText.setText(users.get(position).getUser().getName());
            // The listener captures the position bound at this moment. A tap flips that entry and
            // rebinds only that row, which redraws its check mark.
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedFlags.get(position)) {
                        selectedFlags.set(position,false);
                    }else{
                        selectedFlags.set(position,true);
                    }
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_more_choose, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Holds the name text and the check image of one row, found once when the row is created.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            ImageView checkImage;

            public MyViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.item_more_choose_text);
                checkImage = (ImageView) itemView.findViewById(R.id.item_more_choose_image);
            }
        }
    }


}
