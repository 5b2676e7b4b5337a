/*
 * Pages a ViewPager over LeaveFragment instances supplied by the caller, with titles and keys kept
 * in parallel lists indexed by page. getCount follows titles, so keys and fragments need an entry
 * for each title. getKey lets the host map the current page back to its key.
 */
package com.welnolor.bms.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.LeaveFragment;

import java.util.ArrayList;

public class LeaveAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;

    private ArrayList<LeaveFragment> fragments;

    private ArrayList<String> keys;


    public ArrayList<LeaveFragment> getFragments() {
        return fragments;
    }

    public String getKey(int position){
        return keys.get(position);
    }


    public LeaveAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<String> keys, ArrayList<LeaveFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.keys = keys;
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the prebuilt instance; FragmentPagerAdapter calls this only when its
        // FragmentManager has no fragment for the position yet.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


}
