/*
 * Lets the user enter a planned payment date and amount, holding the amount within an unallocated
 * total and showing how much would remain. The popup is full width and as tall as its content, and
 * a tap on the layout's background view, on cancel or on done closes it. show looks up a reminder
 * entry by name to prefill both fields. The amount watcher clamps and reformats what is typed, and
 * done is usable only when both fields are filled. Confirming passes the date and amount text to
 * OnPopupWindowListener.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.ActionBar;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.MoneyInputFilter;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class EnterPaymentPopwindow {
    private Context context;
    public PopupWindow popupWindow;

    private TextView timeText;
    private ImageView iconView;
    private EditText amountEdit;
    private View popupBackground;
    private TextView unallocatedLabel;

    private Button cancelButton;
    private Button doneButton;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private OnPopupWindowListener listener;

    /**
     * Must be set to a decimal string through setUnallocatedAmount before show or any typing,
     * since new BigDecimal throws NumberFormatException on the initial empty value.
     */
    private String unallocatedAmount = "";
    private List<ProjectInfo.ProjectSalesContractPaymentRemindDateBean> remindDates;
    private String selectedName;

    public EnterPaymentPopwindow(Context context) {
        this.context = context;
        init();
    }

    /**
     * Checks the current text of both fields; a disabled button is dimmed to 60% opacity, and an
     * enabled one is fully opaque.
     */
    private void updateDoneButton() {
        if (!TextUtils.isEmpty(timeText.getText().toString()) && !TextUtils.isEmpty(amountEdit.getText().toString())) {
            doneButton.setEnabled(true);
            doneButton.setAlpha(1f);
        } else {
            doneButton.setEnabled(false);
            doneButton.setAlpha(0.6f);
        }
    }

    private void initView() {
        popupWindow = new PopupWindow(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_enter_payment, null);
        timeText = contentView.findViewById(R.id.tv_time);

        iconView = contentView.findViewById(R.id.iv_awrro);

        amountEdit = contentView.findViewById(R.id.et_amount);
        popupBackground = contentView.findViewById(R.id.popup_background);
        unallocatedLabel = contentView.findViewById(R.id.tv_intro);

        doneButton = contentView.findViewById(R.id.btn_done);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        // The background view spans the layout, so a tap outside the form area closes the popup.
        popupBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);

        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeSelector();
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeSelector();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the done click does nothing, and the popup stays open.
                if (listener != null) {
                    listener.onConfirm(timeText.getText().toString(), amountEdit.getText().toString());
                    InputMethodUtil.hideKeyboardIfShown();
                    dismissWindow();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWindow();
            }
        });

        amountEdit.setFilters(new InputFilter[]{new MoneyInputFilter(2, 20)});
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence result, int start, int before, int count) {
                // Runs before the corrections below; each setText here fires onTextChanged again,
                // which re-evaluates the button with the corrected text.
                updateDoneButton();
                // Turns scientific notation into plain digits, e.g. "2.5E+2" becomes "250".
                if (result.toString().contains("E")) {
                    amountEdit.setText(new BigDecimal(result.toString()).toPlainString());
                }
                if ((result.toString().startsWith("0") && result.length() > 1 && result.charAt(1) != '.') || result.toString().startsWith(".")) {
                    // Removes one leading "0" or "." per pass, e.g. "05" becomes "5"; "0." is kept.
                    amountEdit.setText(result.toString().substring(1));
                    return;
                }
                // An empty field stops here and leaves the remaining-amount label unchanged.
                if (TextUtils.isEmpty(result.toString())) {
                    return;
                }
                BigDecimal nu = new BigDecimal(unallocatedAmount);
                String htAm = result.toString();
                if (TextUtils.isEmpty(htAm)) {
                    htAm = "0";
                }

                BigDecimal htam = new BigDecimal(htAm);
                // Amounts above the total are refused: with 500 unallocated, typing 800 shows a
                // toast and resets the text to "500", whose own pass then computes 0 remaining.
                if (htam.compareTo(nu) > 0) {
                    ToastUtils.showShortToast("计划收款金额不能大于未分配金额");
                    amountEdit.setText(nu.toString());
                    return;
                }
                // Label shows the unallocated total minus the typed amount; for example, 500 and
                // 120.5 give formatMoney("379.5").
                unallocatedLabel.setText(ResourcesUtils.getStringWithArgs(R.string.unallocated_amount, MathUtil.formatMoney(nu.subtract(htam).toString())));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showTimeSelector() {
        // Dates run from DateUtil.getCurrentDate to CalendarUtil.getOffsetDate(10), and the
        // field's current text is passed to the picker.
        String beginTime = DateUtil.getCurrentDate();

        String endTime = CalendarUtil.getOffsetDate(10);
        LogUtils.logDefault("开始时间 ： " + beginTime);
        LogUtils.logDefault("结束时间 ： " + endTime);
        TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void a(String time) {
                // A picked date fills the field and rechecks whether done can be enabled.
                timeText.setText(time);
                updateDoneButton();
            }
        }, beginTime, endTime);
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(timeText.getText().toString());
        timeSelector.N(context.getResources().getString(R.string.plan_enter_payment_time));

        timeSelector.O();
    }

    public void dismissWindow() {
        popupWindow.dismiss();
    }

    public void init() {
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_anim);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_anim);
        initView();
    }


    public void setOnPopupWindowListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void setUnallocatedAmount(String unpaidAmount) {
        unallocatedAmount = unpaidAmount;
    }

    public void show(View anchorView, List<ProjectInfo.ProjectSalesContractPaymentRemindDateBean> remindDates, String name) {
        this.remindDates = remindDates;
        selectedName = name;
        // Shown before the fields are filled; setting the amount text runs the watcher, which may
        // clamp it to the unallocated total.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setAnimationStyle(-1);

        ProjectInfo.ProjectSalesContractPaymentRemindDateBean remindDateBean = null;//计划回款
        // The loop has no break, so when several entries share the name the last one wins;
        // remindDates must be non-null whenever name is non-empty.
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < remindDates.size(); i++) {
                if (TextUtils.equals(remindDates.get(i).getName(), name)) {
                    remindDateBean = remindDates.get(i);
                }

            }
        }
        // With an empty name or no match, both fields are cleared and done stays disabled.
        if (remindDateBean != null) {
            timeText.setText(remindDateBean.getName());
            amountEdit.setText(remindDateBean.getValue());
        } else {
            timeText.setText("");
            amountEdit.setText("");
        }
        // Recomputed here because the watcher returns early on an empty amount; an empty field
        // counts as 0, so the full unallocated total is shown.
        BigDecimal nu = new BigDecimal(unallocatedAmount);
        String htAm = amountEdit.getText().toString();
        if (TextUtils.isEmpty(htAm)) {
            htAm = "0";
        }
        unallocatedLabel.setText(ResourcesUtils.getStringWithArgs(R.string.unallocated_amount, MathUtil.formatMoney(nu.subtract(new BigDecimal(htAm)).toString())));
        updateDoneButton();
    }

    public interface OnPopupWindowListener {
        void onConfirm(String time, String amount);
    }
}
