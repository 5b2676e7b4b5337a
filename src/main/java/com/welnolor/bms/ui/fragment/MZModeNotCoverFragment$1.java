package com.welnolor.bms.ui.fragment;

import androidx.viewpager.widget.ViewPager;

class MZModeNotCoverFragment$1 implements ViewPager.OnPageChangeListener {
    public void onPageScrollStateChanged(int state) { }
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    /**
     * None of the page-change callbacks do any work.
     */
    public void onPageSelected(int position){
    }
}
