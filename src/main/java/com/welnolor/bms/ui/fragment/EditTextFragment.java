/*
 * Supplies the fragment_edittext layout to BaseFragment and adds no view setup of its own.
 */
package com.welnolor.bms.ui.fragment;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseFragment;

public class EditTextFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edittext;
    }

    @Override
    protected void initViews() {

    }
}
