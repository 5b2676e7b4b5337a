/*
 * Subscriber for string-payload responses that only passes errors and results on to
 * HttpSubscriber; its code switch has just a default branch, so it adds nothing further.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;

class TaskGroupInventoryItemSubscriber extends HttpSubscriber<PackResponse<String>> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);

    }

    @Override
    public void onNext(PackResponse<String> response) {
        super.onNext(response);
        switch (response.getCode()) {
            default:
                break;
        }
    }

}
