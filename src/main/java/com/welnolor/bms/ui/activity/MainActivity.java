package com.welnolor.bms.ui.activity;

import com.welnolor.bms.ui.base.BaseActivity;

/**
 * 主界面：登录后进入。
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }
}
