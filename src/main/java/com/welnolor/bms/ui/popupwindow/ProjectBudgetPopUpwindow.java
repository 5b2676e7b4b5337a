package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.utils.DoubleUtil;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.MoneyInputFilter;
import com.welnolor.bms.utils.ToastUtils;

import java.util.List;

public class ProjectBudgetPopUpwindow {

    private TextView typeText;
    private ImageView typeArrow;
    private EditText budgetEdit;
    private EditText pctEdit;
    private Button doneButton;
    private Button cancelButton;

    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    private Context context;
    public PopupWindow popupWindow;

    private SingleChooseForOpetionPopUpwindow chooser;
    private OnPopupWindowListener listener;

    private String taxonomyId;

    private List<ProjectInfo.ProjectTagsBean> tags;

    public ProjectBudgetPopUpwindow(Context context) {
        this.context = context;
        init();
    }

    private void updateDoneButton() {
        if (TextUtils.isEmpty(taxonomyId) || TextUtils.isEmpty(budgetEdit.getText()) || TextUtils.isEmpty(pctEdit.getText())) {
            doneButton.setEnabled(false);
            doneButton.setAlpha(0.6f);
        } else {
            doneButton.setEnabled(true);
            doneButton.setAlpha(1.0f);
        }
    }

    private void initView() {

        if (chooser == null) {
            chooser = new SingleChooseForOpetionPopUpwindow((Activity) context);
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_project_budget, null);
        typeText = (TextView) contentView.findViewById(R.id.tv_type);
        typeArrow = (ImageView) contentView.findViewById(R.id.iv_awrro);
        budgetEdit = (EditText) contentView.findViewById(R.id.et_budget);
        pctEdit = (EditText) contentView.findViewById(R.id.et_pct);
        doneButton = (Button) contentView.findViewById(R.id.btn_done);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        chooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                taxonomyId = key;
                typeText.setText(value);

                int index = -1;
                if (tags != null) {
                    for (int i = 0; i < tags.size(); i++) {
                        if (TextUtils.equals(tags.get(i).getTaxonomy_id(), taxonomyId)) {
                            index = i;
                        }
                    }
                }

                if (index == -1 || index >= tags.size()) {
                    budgetEdit.setText("");
                    pctEdit.setText("");
                } else {
                    budgetEdit.setText("" + tags.get(index).getBudget());
                    pctEdit.setText("" + tags.get(index).getPct());
                }

                updateDoneButton();
            }

            @Override
            public void onDismiss() {

            }
        });

        typeArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooser != null) {
                    chooser.showWithSelection("0", typeArrow);
                }

            }
        });

        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooser != null) {
                    chooser.showWithSelection("0", typeArrow);
                }

            }
        });


        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        double pctNum = Double.parseDouble(pctEdit.getText().toString());
                        double budgetNum = Double.parseDouble(budgetEdit.getText().toString());
                        if (pctNum <= 100) {
                            String budgetResult = DoubleUtil.round(budgetNum, 2) + "";
                            String pct = DoubleUtil.round(pctNum, 2) + "";
                            if (budgetResult.endsWith(".0")) {
                                budgetResult = budgetResult + "0";
                            }
                            if (pct.endsWith(".0")) {
                                pct = pct + "0";
                            }
                            listener.onBudgetConfirmed(taxonomyId, typeText.getText().toString(), budgetResult, pct);
                            InputMethodUtil.hideKeyboardIfShown();
                            dismissPopup();
                        } else {
                            ToastUtils.showToast("利润率只能 < 100");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("请输入正确数字");
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        budgetEdit.setFilters(new InputFilter[]{new MoneyInputFilter(2, 20)});
        budgetEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateDoneButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        pctEdit.setFilters(new InputFilter[]{new MoneyInputFilter(2, 100)});
        pctEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    String c = charSequence.toString();
                    if (!TextUtils.isEmpty(c) && Double.parseDouble(c) > 100) {
                        pctEdit.setText("100");
                        pctEdit.setSelection(pctEdit.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                updateDoneButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public void init() {
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in_anim);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out_anim);
        initView();
    }

    public void setOptions(List<OptionsBean.ValueBean> options) {
        chooser.setData(options);
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }


    public void show(View anchor, List<ProjectInfo.ProjectTagsBean> tags, String taxonomyId) {
        this.tags = tags;
        this.taxonomyId = taxonomyId;

        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setAnimationStyle(-1);

        ProjectInfo.ProjectTagsBean mCurrentBudget = null;
        if (!TextUtils.isEmpty(taxonomyId)) {
            for (int i = 0; i < tags.size(); i++) {
                if (TextUtils.equals(tags.get(i).getTaxonomy_id(), taxonomyId)) {
                    mCurrentBudget = tags.get(i);
                }
            }
        }

        if (mCurrentBudget != null) {
            typeText.setText(mCurrentBudget.getName());
            budgetEdit.setText(mCurrentBudget.getBudget());
            pctEdit.setText(mCurrentBudget.getPct());
        } else {
            typeText.setText("");
            budgetEdit.setText("");
            pctEdit.setText("");
        }

        updateDoneButton();

    }

    public interface OnPopupWindowListener {
        void onBudgetConfirmed(String taxonomyId, String typeName, String budget, String pct);
    }
}
