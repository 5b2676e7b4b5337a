package com.welnolor.bms.ui.activity;

import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.LogUtils;

/**
 * Handles the response that loads a contract's payment list. On code "200" it fills the activity's
 * payment view.
 */
class EnterPaymentInfoActivity$2 extends HttpSubscriber<PackResponse<SalesContractList.ListBean.SalesContractPaymentList>> {

    /**
     * Must reference the owning activity before onNext runs, because the result is written into
     * its view.
     */
    EnterPaymentInfoActivity activity;

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        LogUtils.logError("", "getContractPayment 失败 : " + t.getMessage());
    }

    @Override
    public void onNext(PackResponse<SalesContractList.ListBean.SalesContractPaymentList> responseBase) {
        super.onNext(responseBase);
        // Codes other than "200" get only the superclass handling.
        switch (responseBase.getCode()) {
            case "200":
                LogUtils.logError("", "getContractPayment 成功  : " + responseBase.getData().toString());
                activity.paymentTextView.setData(responseBase.getData().getSalesContractPayments());
                break;
        }
    }

}
