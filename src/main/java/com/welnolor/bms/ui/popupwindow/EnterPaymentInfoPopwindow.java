/*
 * Lets the user enter a collection date and an amount for a payment, holding the amount within an
 * unallocated total and showing what would remain. The popup fills the screen over a transparent
 * background with the keyboard kept visible, and a spacer view grows to the keyboard height. show
 * fills the fields from the given payment or clears them. The amount watcher then clamps and
 * reformats what is typed, and the done button is enabled only when both fields are non-empty.
 * Confirming hands the date, the amount and the payment object back through OnPopupWindowListener.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.ui.listener.SoftKeyBoardListener;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.MoneyInputFilter;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.math.BigDecimal;

import org.feezu.liuli.timeselector.TimeSelector;

public class EnterPaymentInfoPopwindow {
    private Context context;
    public PopupWindow popupWindow;

    private TextView timeText;
    private ImageView iconView;
    private EditText amountEdit;
    private TextView introText;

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
    /**
     * The payment passed to show, handed back unchanged to onConfirm; null when show was given
     * none.
     */
    private SalesContractList.ListBean.SalesContractPayment payment;

    public EnterPaymentInfoPopwindow(Context context) {
        this.context = context;
        init();
    }

    /**
     * Reads the current text of both fields, so it is called after every amount change and every
     * date pick; the disabled state is dimmed to 60% opacity.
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


    /**
     * Unwraps ContextWrapper layers recursively until an Activity turns up; returns null for a
     * null context or for a chain that ends in a non-Activity context.
     */
    private Activity findActivity(Context ctx) {

        if (ctx == null) {

            return null;
        }

        if (ctx instanceof Activity) {

            return (Activity) ctx;
        }

        if (ctx instanceof ContextWrapper) {

            return findActivity(((ContextWrapper) ctx).getBaseContext());
        }

        return null;
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_enter_payment_info, null);
        timeText = contentView.findViewById(R.id.tv_time);

        iconView = contentView.findViewById(R.id.iv_awrro);

        amountEdit = contentView.findViewById(R.id.et_amount);
        introText = contentView.findViewById(R.id.tv_intro);

        doneButton = contentView.findViewById(R.id.btn_done);
        cancelButton = contentView.findViewById(R.id.btn_cancel);

        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        // With clipping off, the full-screen window is not forced inside the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        // A fully transparent background keeps the activity visible around the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Keeps the keyboard shown when the popup takes focus, and resizes the window to make room
        // for it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        final View spacerView = contentView.findViewById(R.id.spacer);//获取到这个空的指定高度的View

        Activity activity = findActivity(context);
        // Without an activity no keyboard listener is attached, and the spacer keeps the height
        // set in the layout.
        if (activity != null) {
            SoftKeyBoardListener.attachListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void onKeyBoardHide(final int height) {
                    // 键盘隐藏时收起占位View
                    ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
                    layoutParams.height = 0;
                    spacerView.setLayoutParams(layoutParams);
                }

                @Override
                public void onKeyBoardShow(final int height) {
                    // 键盘显示时占位View撑到键盘高度
                    ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
                    // Sizes the spacer to the keyboard height reported by SoftKeyBoardListener, so
                    // the content above it sits just over the keyboard.
                    layoutParams.height = height;
                    spacerView.setLayoutParams(layoutParams);
                }
            });
        }
        iconView.setOnClickListener(this::onIconClick);
        timeText.setOnClickListener(this::onTimeClick);
        doneButton.setOnClickListener(this::onDoneClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        amountEdit.setFilters(new InputFilter[]{new MoneyInputFilter(2, 20)});
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence result, int start, int before, int count) {
                // Runs before the corrections below; each setText in this method fires
                // onTextChanged again, which re-evaluates the button with the corrected text.
                updateDoneButton();
                // Turns scientific notation into plain digits, e.g. "1E+3" becomes "1000".
                if (result.toString().contains("E")) {
                    amountEdit.setText(new BigDecimal(result.toString()).toPlainString());
                }
                if (result.toString().startsWith(".") || (result.toString().startsWith("0") && result.length() > 1 && result.charAt(1) != '.')) {
                    // Drops a leading "." or a leading "0" before a digit, e.g. "05" becomes "5".
                    amountEdit.setText(result.toString().substring(1));
                    return;
                }
                // An empty field stops here and leaves the remaining-amount text as it was.
                if (TextUtils.isEmpty(result.toString())) {
                    return;
                }
                BigDecimal nu = new BigDecimal(unallocatedAmount);
                String htAm = result.toString();
                if (TextUtils.isEmpty(htAm)) {
                    htAm = "0";
                }

                BigDecimal htam = new BigDecimal(htAm);
                // Amounts above the total are refused: with 1000 unallocated, typing 1200 shows a
                // toast and resets the text to "1000", whose own pass then computes 0 remaining.
                if (htam.compareTo(nu) > 0) {
                    ToastUtils.showShortToast("计划收款金额不能大于未分配金额");
                    amountEdit.setText(nu.toString());
                    return;
                }
                // Shows the unallocated total minus the typed amount; for example, 1000 and 300
                // give formatMoney("700").
                introText.setText(ResourcesUtils.getStringWithArgs(R.string.unallocated_amount, MathUtil.formatMoney(nu.subtract(htam).toString())));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void onIconClick(View v) {
        showTimeSelector();
    }

    private void onTimeClick(View view) {
        showTimeSelector();
    }


    /**
     * With no listener set the click does nothing, and the popup stays open.
     */
    private void onDoneClick(View v) {
        if (listener != null) {
            listener.onConfirm(timeText.getText().toString(), amountEdit.getText().toString(), payment);
            // The keyboard is hidden before dismissing because the window asked for it to stay
            // visible.
            InputMethodUtil.hideKeyboardIfShown();
            dismissWindow();
        }
    }

    private void onCancelClick(View view) {
        dismissWindow();
    }

    private void showTimeSelector() {
        // The picker is bounded by CalendarUtil.getOffsetDate(-10) and getOffsetDate(100), and it
        // is passed the date already in the field.
        String beginTime = CalendarUtil.getOffsetDate(-10);

        String endTime = CalendarUtil.getOffsetDate(100);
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
        timeSelector.N("收款日期");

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

    public void show(View anchorView, SalesContractList.ListBean.SalesContractPayment payment) {
        // Kept for onDoneClick, which returns it along with the entered values.
        this.payment = payment;

        // Shown before the fields are filled; setting the amount text runs the watcher, which may
        // clamp it to the unallocated total.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setAnimationStyle(-1);

        if (payment != null) {
            timeText.setText(payment.getCollected_date());
            amountEdit.setText(payment.getAmount());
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
        introText.setText(ResourcesUtils.getStringWithArgs(R.string.unallocated_amount, MathUtil.formatMoney(nu.subtract(new BigDecimal(htAm)).toString())));
        // Sets the button state for the fields just filled or cleared.
        updateDoneButton();
    }

    public interface OnPopupWindowListener {
        void onConfirm(String time, String amount, SalesContractList.ListBean.SalesContractPayment payment);
    }
}
