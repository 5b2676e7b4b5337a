/*
 * Pages a ViewPager over prebuilt ReimbursementFragment instances, with titles and keys kept as
 * parallel lists indexed by page. getCount follows titles, so keys and fragments need an entry for
 * each title. getFragment and getKey give the host a page's fragment and key by index, read
 * straight from the lists.
 */
package com.welnolor.bms.ui.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.ReimbursementFragment;

import java.util.ArrayList;

public class ReinmbursementAdapter extends FragmentPagerAdapter {
    /**
     * The constructor always replaces this initial empty list with its titles argument.
     */
    private ArrayList<String> titles = new ArrayList<>();

    private ArrayList<ReimbursementFragment> fragments;

    private ArrayList<String> keys;

    private Activity activity;

    /**
     * Reads the caller's list directly rather than asking the FragmentManager.
     */
    public ReimbursementFragment getFragment(int position){
        return fragments.get(position);
    }


    public String getKey(int position){
        return keys.get(position);
    }


    public ReinmbursementAdapter(Activity activity, FragmentManager fm, ArrayList<String> titles, ArrayList<String> keys, ArrayList<ReimbursementFragment> fragments) {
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

        // Returns the prebuilt instance; the pager calls this only when its FragmentManager holds
        // no fragment for the position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


}
