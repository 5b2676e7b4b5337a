/*
 * Pager adapter serving prebuilt TravelFragment pages, with parallel lists of tab titles and keys,
 * all indexed by page position. getKey lets callers map the current page back to its key, and
 * getFragments exposes the same list the pager reads from.
 */
package com.welnolor.bms.ui.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.TravelFragment;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;

public class TravelAdapter extends FragmentPagerAdapter {

    private ArrayList<TravelFragment> fragments;
    private ArrayList<String> titles;
    private Activity activity;
    /**
     * This initial list is replaced by the constructor argument.
     */
    private ArrayList<String> keys=new ArrayList<>();

    public TravelAdapter(Activity activity, FragmentManager fragmentManager,
                         ArrayList<String> titles, ArrayList<String> keys,
                         ArrayList<TravelFragment> fragment) {

        super(fragmentManager);
        this.titles = titles;
        this.activity=activity;
        this.keys=keys;
        this.fragments=fragment;
    }

    public ArrayList<TravelFragment> getFragments() {
        return fragments;
    }

    public String getKey(int position){
        return keys.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from titles, so keys and fragments need at least as many
        // entries; a shorter list makes getItem throw IndexOutOfBoundsException for the extra
        // pages.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {

        LogUtils.logError("","title : "+position);
        LogUtils.logError("","key : "+keys.get(position));

        return fragments.get(position);
    }



    @Override
    public CharSequence getPageTitle(int position) {

        LogUtils.logDefault("getPageTitle ============>>>>>>>> "+position);

        return titles.get(position);
    }
}
