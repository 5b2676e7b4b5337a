/*
 * Pages a ViewPager over prebuilt RepairFragment instances, with titles and keys kept as parallel
 * lists indexed by page. getCount follows titles. getItem logs the position and its key before
 * returning the fragment, and getPageTitle logs each title request. getKey and getFragments let
 * the host find the key or fragment behind the current page.
 */
package com.welnolor.bms.ui.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.RepairFragment;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;

public class RepairAdapter extends FragmentPagerAdapter {
    /**
     * The constructor always replaces this initial empty list with its titles argument.
     */
    private ArrayList<String> titles = new ArrayList<>();

    private ArrayList<RepairFragment> fragments;

    private ArrayList<String> keys;

    private Activity activity;

    public ArrayList<RepairFragment> getFragments() {
        return fragments;
    }

    public String getKey(int position){
        return keys.get(position);
    }


    public RepairAdapter(Activity activity, FragmentManager fm, ArrayList<String> titles, ArrayList<String> keys, ArrayList<RepairFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
        this.keys = keys;
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The log lines read keys by position, so keys must have an entry for every title or this
        // throws IndexOutOfBoundsException.
        LogUtils.logError("", "title : " + position);
        LogUtils.logError("", "key : " + keys.get(position));
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LogUtils.logDefault("getPageTitle ============>>>>>>>> " + position);
        return titles.get(position);
    }


}
