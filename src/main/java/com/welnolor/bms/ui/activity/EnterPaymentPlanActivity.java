/*
 * Screen for entering a payment plan and a collection reminder; its input and output travel over
 * EventBus rather than Intent extras. After initView registers in sticky mode, a PaymentPlanParam
 * tagged "NextPage" arrives in NextPage. NextPage stores the total and the options, shows the
 * formatted amount, and preloads existing reminder dates and the reminder choice. It then removes
 * the sticky event. The reminder row opens a single-choice popup over the
 * "payment_collection_remind_ahead" options. Save posts a PaymentReturnParam tagged
 * "NextPageFinish" and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.PaymentPlanParam;
import com.welnolor.bms.model.PaymentReturnParam;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.EnterPaymentTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EnterPaymentPlanActivity extends BaseActivity {
    @BindView(R.id.enter_payment_back)
    ImageText enterPaymentBack;

    @BindView(R.id.enter_payment_save)
    TextView enterPaymentSave;

    @BindView(R.id.project_payment)
    TextTextImage projectPayment;
    @BindView(R.id.enter_payment_tv)
    EnterPaymentTextView paymentTextView;

    @BindView(R.id.tti_remind_time)
    TextTextImage ttiRemindTime;

    /**
     * Key of the chosen reminder option, or "" when none is chosen. It is package-visible so
     * RemindTimeListener can set it.
     */
    String remindTime;
    private String totalAmount;
    private SingleChooseForOpetionPopUpwindow popUpWindow;
    private List<OptionsBean> optionsList;
    private ProjectInfo.ProjectBuildContractBean buildContractBean;

    /**
     * Maps an option key to its display name by exact match and returns null when no option has
     * that key. A null key also gives null, because equals(null) is false. NextPage treats a null
     * result as no reminder.
     */
    private String getRemindAheadName(String key) {
        List<OptionsBean.ValueBean> valueBeans = getOptionValues("payment_collection_remind_ahead");
        for (OptionsBean.ValueBean valueBean : valueBeans) {
            if (valueBean.getKey().equals(key)) {
                return valueBean.getName();
            }
        }
        return null;
    }

    /**
     * Returns the values of the first option whose key contains the given key, so a partial match
     * counts. With options keyed "a_x" and "a", a search for "a" returns "a_x" if it comes first
     * in the list. Returns an empty list when nothing matches. optionsList is only set by
     * NextPage, so calling this earlier throws NullPointerException at the size log.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + optionsList.size());
        for (OptionsBean optionsBean : optionsList) {
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_enter_payment_plan);
        // Created once per activity and reused for every reminder choice.
        if (popUpWindow == null)
            popUpWindow = new SingleChooseForOpetionPopUpwindow(this);
        // A pending sticky "NextPage" event may be delivered once this registers, and NextPage
        // writes to the bound views, so the layout must already be set.
        EventBus.getDefault().registerSticky(this);
        enterPaymentBack.setOnImageClickListener(this::onBackClick);
        enterPaymentSave.setOnClickListener(this::onSaveClick);
        ttiRemindTime.setOnImageClickListener(this::onRemindTimeClick);

    }

    private void onBackClick(View view) {
        showSaveDialog();
    }

    /**
     * Posts the current remindTime and the view's data map as they stand. remindTime is "" when no
     * reminder was chosen.
     */
    private void onSaveClick(View view) {
        PaymentReturnParam param = new PaymentReturnParam();
        param.setRemindTime(remindTime);
        param.setHashMap(paymentTextView.getData());
        EventBus.getDefault().post(param, "NextPageFinish");
        exitActivity();
    }

    /**
     * Installs a fresh listener and reloads the option values on each tap, then passes the current
     * key as the popup's selection.
     */
    private void onRemindTimeClick(View view) {
        popUpWindow.setListener(new RemindTimeListener(this));
        popUpWindow.setData(getOptionValues("payment_collection_remind_ahead"));
        popUpWindow.showWithSelection(remindTime, ttiRemindTime);
    }

    private void onGiveUpClick(View view) {
        PopUpPromptsUtils.dismissDialog();
        this.exitActivity();
    }

    private static void onCancelClick(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void showSaveDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this,
                ResourcesUtils.getStringSafely(R.string.save_project),
                ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel)
        );
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpClick);
        PopUpPromptsUtils.searchView.setOnClickListener(EnterPaymentPlanActivity::onCancelClick);
    }

    /**
     * Example: if the contract's remind-ahead key matches an option, the row shows that option's
     * name. If the key is unknown, or there is no contract, remindTime becomes "" and the row
     * shows "无". A later save therefore never carries an unmatched key.
     */
    @Subscriber(tag = "NextPage")
    public void NextPage(PaymentPlanParam param) {
        LogUtils.logError("", "NextPage 收到通知 : " + param.getTotalAmount());
        totalAmount = param.getTotalAmount();
        optionsList = param.getOptionsBeanList();
        // The total is run through MathUtil.formatMoney and then placed into the RMB_replace
        // string resource.
        projectPayment.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(totalAmount)));
        paymentTextView.setTotalAmount(totalAmount);

        buildContractBean = param.getBuildContractBean();
        if (buildContractBean != null) {
            paymentTextView.setData(buildContractBean.getSalesContractPaymentCollectionRemindDates());
            this.remindTime = buildContractBean.getPayment_collection_remind_ahead();
            String remindTimeName = getRemindAheadName(buildContractBean.getPayment_collection_remind_ahead());
            if (remindTimeName != null) {
                ttiRemindTime.setTextTwo(remindTimeName);
            } else {
                this.remindTime = "";
                ttiRemindTime.setTextTwo("无");
            }
        } else {
            this.remindTime = "";
            ttiRemindTime.setTextTwo("无");
        }
        // Removing the sticky event stops a later sticky registration from receiving this same
        // parameter again.
        EventBus.getDefault().removeStickyEvent(PaymentPlanParam.class,"NextPage");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed. Returning true keeps the screen open until
        // a prompt button closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds an explicit activity reference. A selection stores the chosen key in remindTime and
     * shows its name, while dismissing the popup changes nothing.
     */
    static class RemindTimeListener implements SingleChooseForOpetionPopUpwindow.OnPopupWindowListener {

        final EnterPaymentPlanActivity activity;

        RemindTimeListener(EnterPaymentPlanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onItemSelected(String result, String resultName) {
            LogUtils.logError("", "确定返回: " + result + "&" + resultName);
            activity.remindTime = result;
            activity.ttiRemindTime.setTextTwo(resultName);
        }
    }
}
