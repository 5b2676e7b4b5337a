/*
 * Shows a bottom-anchored popup for editing an overdue reminder: an hour count and the members to
 * notify. showPopup copies the caller's reminder into a private working object, fills the hour
 * field and the member grid, then sets the done button's state; the text watcher re-checks that
 * state on every edit. Tapping the member count, the arrow icon or any grid cell closes the popup
 * and starts a member-picking activity, handing it the current users as a sticky event. Both
 * confirm paths, the done button and confirmMembers, write the hour text into the working object
 * and pass it with the caller's tag to the listener.
 */
package com.welnolor.bms.ui.popupwindow;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.ui.activity.TaskGroupMemberActivity;
import com.welnolor.bms.ui.adapter.AddMemberGridAdapter;
import com.welnolor.bms.ui.custom.MyGridView;
import com.welnolor.bms.utils.InputMethodUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class OverDueRemindPopWindow {

    /**
     * Created once in initView and reused by every showPopup call.
     */
    public PopupWindow popupWindow;
    private Context context;
    private View popupBackground;
    private Button doneButton, cancelButton;
    private OnPopupWindowListener listener;
    /**
     * Working copy of the reminder, null until the first showPopup; setUsers and confirmMembers
     * dereference it, so showPopup must run before them.
     */
    private CaseInfo.OverDueRemindData remindData;
    private AddMemberGridAdapter memberAdapter;
    private ImageView closeIcon;
    private MyGridView memberGridView;
    private EditText hourInput;
    private TextView usersCount;
    /**
     * Opaque value taken in showPopup and handed back unchanged with each onConfirm.
     */
    private String tag;

    public OverDueRemindPopWindow(Context context) {
        this.context = context;
        this.initialize();
    }

    /**
     * Done is enabled only with at least one user and a non-empty hour field; e.g. two users and
     * "8" gives an enabled button at full opacity, while zero users or a cleared field disables it
     * and dims it to 0.6 alpha. The hour text is not checked for being numeric.
     */
    private void updateDoneState() {
        if (remindData != null && remindData.getUsers() != null && remindData.getUsers().size() != 0 && !TextUtils.isEmpty(hourInput.getText().toString())) {
            doneButton.setEnabled(true);
            doneButton.setAlpha(1);
        } else {
            doneButton.setEnabled(false);
            doneButton.setAlpha(0.6f);
        }
    }

    private void initView() {
        popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.popup_over_due_remind, null);
        // The arrow icon, the member count and every grid cell all lead to the same member picker.
        closeIcon = view.findViewById(R.id.iv_awrro);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberPicker();
            }
        });
        hourInput = view.findViewById(R.id.time_hour);

        usersCount = view.findViewById(R.id.tv_number);
        usersCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberPicker();
            }
        });
        memberGridView = view.findViewById(R.id.my_gridview);
        memberGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMemberPicker();
            }
        });
        popupBackground = view.findViewById(R.id.popup_background);
        doneButton = view.findViewById(R.id.btn_done);
        cancelButton = view.findViewById(R.id.btn_cancel);
        // A tap on the background dismisses without writing the hour or calling the listener.
        popupBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setWidth(MATCH_PARENT);
        popupWindow.setHeight(WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);

        // With no listener set this does nothing, not even close the popup. Otherwise the typed
        // hours overwrite alarm_before before the listener sees the data, and the keyboard is
        // hidden before dismissal.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    remindData.setAlarm_before(hourInput.getText().toString());
                    listener.onConfirm(remindData, tag);
                    InputMethodUtil.hideKeyboardIfShown();
                    dismissPopup();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        // Only onTextChanged is used, so every edit re-evaluates whether done may be enabled.
        hourInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDoneState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Closes the popup before leaving, so it must be shown again afterwards. The users go out as a
     * sticky event tagged "ChooseMember", which stays stored for subscribers that register after
     * the post; an empty list is sent when there are no users yet.
     */
    private void openMemberPicker() {
        InputMethodUtil.hideKeyboardIfShown();
        dismissPopup();
        EventBus.getDefault().postSticky(remindData != null && remindData.getUsers() != null ? remindData.getUsers() : new ArrayList<TaskGroupMemberInfo>()
                , "ChooseMember");
        Intent intent = new Intent();
        intent.setClass(context, TaskGroupMemberActivity.class);
        intent.putExtra("interfaceType", "search");
        context.startActivity(intent);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public void initialize() {
        this.initView();
    }

    /**
     * Stores the chosen users and, if a listener is set, reports them with whatever hour text is
     * still in the hidden input. It neither reopens the popup nor rebuilds the grid adapter.
     */
    public void confirmMembers(ArrayList<TaskGroupMemberInfo> users) {
        setUsers(users);
        if (listener != null) {
            remindData.setAlarm_before(hourInput.getText().toString());
            listener.onConfirm(remindData, tag);
        }
    }


    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new data object from is_remind, alarm_before, users and id, so setting the alarm on
     * it leaves the caller's object untouched. The window is shown first and its fields are filled
     * afterwards.
     */
    public void showPopup(View view, CaseInfo.OverDueRemindData remindData, String tag) {
        this.tag = tag;

        this.remindData = new CaseInfo.OverDueRemindData();

        this.remindData.setIs_remind(remindData.isIs_remind());
        this.remindData.setAlarm_before(remindData.getAlarm_before());
        this.remindData.setUsers(remindData.getUsers());
        this.remindData.setId(remindData.getId());

        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
        popupWindow.setAnimationStyle(-1);

        if (this.remindData != null) {
            // A null or empty alarm_before falls back to 8 hours.
            if (TextUtils.isEmpty(this.remindData.getAlarm_before())) {
                hourInput.setText("8");
            } else {
                hourInput.setText(this.remindData.getAlarm_before());
            }

            // The users list is cast to ArrayList for the adapter, so getUsers must return one.
            // The label is the size plus a unit suffix, e.g. 3 users gives "3" followed by that
            // suffix; with no users the label is blank and the grid gets an empty list.
            if (this.remindData.getUsers() != null && this.remindData.getUsers().size() != 0) {
                memberAdapter = new AddMemberGridAdapter(context, (ArrayList<TaskGroupMemberInfo>) this.remindData.getUsers());
                usersCount.setText(this.remindData.getUsers().size() + "\u4eba");
            } else {
                usersCount.setText("");
                ArrayList<TaskGroupMemberInfo> memberInfos = new ArrayList<>();
                memberAdapter = new AddMemberGridAdapter(context, memberInfos);
            }
        } else {
            hourInput.setText("8");
            usersCount.setText("");
            ArrayList<TaskGroupMemberInfo> memberInfos = new ArrayList<>();
            memberAdapter = new AddMemberGridAdapter(context, memberInfos);
        }

        memberGridView.setAdapter(memberAdapter);

        // Called last so the button reflects both the loaded hour text and the loaded users.
        updateDoneState();
    }

    /**
     * Replaces the users on the working copy, which exists only after showPopup.
     */
    public void setUsers(ArrayList<TaskGroupMemberInfo> memberInfos) {
        remindData.setUsers(memberInfos);
    }

    /**
     * Receives the edited working copy and the tag passed to showPopup.
     */
    public interface OnPopupWindowListener {
        void onConfirm(CaseInfo.OverDueRemindData data, String tag);
    }

}
