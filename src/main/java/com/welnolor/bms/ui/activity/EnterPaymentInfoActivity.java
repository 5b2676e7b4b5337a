/*
 * Screen for editing the payment entries of one sales contract and saving them to the server.
 * initData reads the contract amount, contract id and a JSON payment list from the launching
 * Intent's extras and loads them into the EnterPaymentInfoTextView. The save button submits that
 * view's data with the contract id. A "200" reply posts a SalesContractPayementInfo under the
 * "SavePaymentFinish" tag and closes the screen. Back, from either the header image or the
 * hardware key, opens a prompt whose give-up button closes the screen without saving.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.bms.R;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.model.SalesContractPayementInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.EnterPaymentInfoTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class EnterPaymentInfoActivity extends BaseActivity
{
    @BindView(R.id.enter_payment_back)
    ImageText enterPaymentBack;

    @BindView(R.id.enter_payment_save)
    TextView enterPaymentSave;

    @BindView(R.id.enter_payment_tv)
    EnterPaymentInfoTextView paymentTextView;

    /**
     * Both values come only from the Intent extras and stay null when the Intent carries no extras
     * bundle.
     */
    private String totalAmount,salesContractId;
    private SingleChooseForOpetionPopUpwindow choosePopUp;

    @Override
    protected void initData()
    {
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        // getString returns null for a missing key, and TextUtils.isEmpty treats null like "", so
        // the parse below is skipped in either case.
        String sales = "";
        if(bundle!=null)
        {
            totalAmount = bundle.getString("salesContractAmount");
            salesContractId = bundle.getString("salesContractId");
            sales = bundle.getString("salesContractList");
        }

        // When no amount is passed, the view is left with whatever total it already has.
        if(!TextUtils.isEmpty(totalAmount))
        {
            paymentTextView.setTotalAmount(totalAmount);
        }

        if(!TextUtils.isEmpty(salesContractId))
        {
        }

        Gson gson = new Gson();
        if(!TextUtils.isEmpty(sales))
        {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SalesContractPayment objects rather than plain maps. A string that is not valid JSON
            // for that type makes Gson throw here.
            List<SalesContractList.ListBean.SalesContractPayment> payments = gson.fromJson(sales,new TypeToken<List<SalesContractList.ListBean.SalesContractPayment>>(){}.getType());
            paymentTextView.setData(payments);
        }
    }

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_enter_payment_info);

        if(choosePopUp==null)
        {
            choosePopUp = new SingleChooseForOpetionPopUpwindow(this);
        }

        // Registers with the default EventBus in sticky mode, so events posted with a sticky post
        // before this point can also be delivered.
        EventBus.getDefault().registerSticky(this);

        enterPaymentBack.setOnImageClickListener(view -> {
            onBackClick(view);
        });
        enterPaymentSave.setOnClickListener(view -> {
            onSaveClick(view);
        });
    }

    /**
     * Submits paymentTextView.getData() for salesContractId. Only a response code of exactly "200"
     * posts the result and closes the screen. Any other code goes through super.onNext and
     * otherwise leaves the user on this screen.
     */
    private void savePayment()
    {
        subscribeHttp(ObjectRequest.getInstance().submitMap(salesContractId,paymentTextView.getData()),
                new HttpSubscriber<PackResponse<String>>(false,this)
                {
                    @Override
                    public void onError(Throwable t)
                    {
                        super.onError(t);
                        // Logs the failure after the base subscriber has handled it; the screen
                        // stays open.
                        LogUtils.logError("","saveContactPayment 失败 : "+t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> stringPackResponse)
                    {
                        super.onNext(stringPackResponse);

                        // Switching on a String compares the values with equals, and a null code
                        // would throw NullPointerException.
                        switch (stringPackResponse.getCode())
                        {
                            case "200":

                                LogUtils.logError("","saveContactPayment 成功  : "+stringPackResponse.getData().toString());

                                // The event carries getAmountBeanList() rather than the getData()
                                // map that was submitted, together with the contract id.
                                SalesContractPayementInfo paymentInfo = new SalesContractPayementInfo();
                                paymentInfo.setSalesContractId(salesContractId);
                                paymentInfo.setSalesContractPaymentList(paymentTextView.getAmountBeanList());
                                // A plain tagged post, so only subscribers registered under
                                // "SavePaymentFinish" at this moment receive it.
                                EventBus.getDefault().post(paymentInfo,"SavePaymentFinish");
                                exitActivity();
                                break;
                        }
                    }
                });
    }

    private void onBackClick(View view)
    {
        showSaveDialog();
    }

    private void onSaveClick(View view)
    {
        savePayment();
    }

    /**
     * Handles the prompt's ensure button: it dismisses the dialog, then leaves without saving.
     */
    private void onGiveUpClick(View view)
    {
        PopUpPromptsUtils.dismissDialog();
        this.exitActivity();
    }

    /**
     * Static because it touches no activity state; it only closes the shared prompt.
     */
    private static void onCancelClick(View view)
    {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * The prompt's buttons are reached through the static PopUpPromptsUtils.ensureView and
     * searchView fields. Their listeners can therefore only be attached after
     * showThreeButtonPrompt has run. Ensure maps to give-up, and searchView maps to cancel.
     */
    private void showSaveDialog()
    {
        PopUpPromptsUtils.showThreeButtonPrompt
                (
                        this,
                        ResourcesUtils.getStringSafely(R.string.save_sales_contract_enter_payment),
                        ResourcesUtils.getStringSafely(R.string.give_up),
                        ResourcesUtils.getStringSafely(R.string.cancel)
                );
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpClick);
        PopUpPromptsUtils.searchView.setOnClickListener(EnterPaymentInfoActivity::onCancelClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the ACTION_DOWN of the back key is intercepted. Returning true stops the default
        // handling, so the screen closes only through the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            showSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles a contract-payment fetch: on code "200" it loads the returned payment list into the
     * activity's paymentTextView. It reads the package-visible activity field, which must be
     * assigned before a response arrives.
     */
    static class ContractPaymentSubscriber extends HttpSubscriber<PackResponse<SalesContractList.ListBean.SalesContractPaymentList>> {

        EnterPaymentInfoActivity activity;

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            LogUtils.logError("", "getContractPayment 失败 : " + t.getMessage());
        }

        @Override
        public void onNext(PackResponse<SalesContractList.ListBean.SalesContractPaymentList> responseBase) {
            super.onNext(responseBase);
            switch (responseBase.getCode()) {
                case "200":
                    LogUtils.logError("", "getContractPayment 成功  : " + responseBase.getData().toString());
                    activity.paymentTextView.setData(responseBase.getData().getSalesContractPayments());
                    break;
            }
        }

    }
}
