package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;

import com.welnolor.bms.R;

/**
 * One reimbursement in a client's reimbursement tab: the list's row in the tab's own layout.
 */
public class ReinmbursementOfClientItem extends ReinmbursementItem {

    public ReinmbursementOfClientItem(Activity activity) {
        super(activity, R.layout.item_reinmbursement_of_client);
    }
}
