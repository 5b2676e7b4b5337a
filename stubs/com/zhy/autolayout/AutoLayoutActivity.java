// Stand-in for AutoLayout (com.zhy:autolayout, not served here): only the members this app calls.
package com.zhy.autolayout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zhy.autolayout.utils.AutoUtils;

/** A plain AppCompatActivity; it only hands its context to AutoUtils for the screen size. */
public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AutoUtils.init(this);
        super.onCreate(savedInstanceState);
    }
}
