/*
 * Builds two pages for a ViewPager on demand rather than holding fragment instances. Page 0 is an
 * implementation-info or sales-order-info fragment, chosen by whether mode is "implement". Page 1
 * is a product list given primaryId and mode. Each page gets a new Bundle carrying its title under
 * "title", and the page count comes from the titles list.
 */
package com.welnolor.bms.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.ImplementInfoFragment;
import com.welnolor.bms.ui.fragment.ProductListFragment;
import com.welnolor.bms.ui.fragment.SalesOrderInfoFragment;

import java.util.ArrayList;

public class ProductInfoAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;
    private String primaryId;
    private String secondaryId;
    private String mode;

    public ProductInfoAdapter(FragmentManager fm, ArrayList<String> titles , String primaryId, String secondaryId, String mode) {
        super(fm);
        this.secondaryId = secondaryId;
        this.titles = titles;
        this.primaryId = primaryId;
        this.mode = mode;

    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title",titles.get(position));
        // Page 0 gets both ids. Any mode other than exactly "implement", null included, picks
        // SalesOrderInfoFragment, since the equals call is made on the literal.
        if(position == 0){
            return "implement".equals(mode) ? ImplementInfoFragment.newInstance(bundle, primaryId, secondaryId) : SalesOrderInfoFragment.newInstance(bundle, primaryId, secondaryId);
        }else if(position == 1){
            // Page 1 gets primaryId and the mode but not secondaryId.
            return ProductListFragment.newInstance(bundle, primaryId, mode);
        }else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only delegates, so getItem runs only for positions that have no fragment in the
        // FragmentManager yet.
        return super.instantiateItem(container, position);
    }
}
