/*
 * Pages a ViewPager over a list of fragments supplied by the caller. getCount returns a constant
 * 2, so the list needs at least two entries. getItem logs each requested position and returns the
 * fragment at that index.
 */
package com.welnolor.bms.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.utils.LogUtils;

import java.util.List;

public class MessageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;



    public MessageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;


    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

            LogUtils.logError("", "position : " +position);

                return fragments.get(position);


    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // Only delegates; FragmentPagerAdapter reuses a fragment its FragmentManager already holds
        // for this position and calls getItem only when there is none.
        return super.instantiateItem(container, position);
    }


}
