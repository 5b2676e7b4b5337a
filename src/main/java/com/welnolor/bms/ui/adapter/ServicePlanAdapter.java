/*
 * Feeds a tab pager with one fragment per entry of the title list: the list sets the page count
 * and each tab label, and getItem hands every page its own title in a Bundle under the key
 * "title". Position 0 opens the product sales list, position 1 the maintenance service list, and
 * every later position the sales order list.
 */
package com.welnolor.bms.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.MaintenanceServiceListFragment;
import com.welnolor.bms.ui.fragment.ProductSalesListFragment;
import com.welnolor.bms.ui.fragment.SalesOrderListFragment;

import java.util.ArrayList;

/**
 * 维保计划
 */

public class ServicePlanAdapter extends FragmentPagerAdapter {

    /**
     * Page titles in tab order, kept as passed in rather than copied.
     */
    private ArrayList<String> titles;

    public ServicePlanAdapter(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        this.titles = list;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        bundle.putString("title", titles.get(position));
        return position == 0 ? ProductSalesListFragment.newInstance(bundle) : position == 1 ?
                MaintenanceServiceListFragment.newInstance(bundle) : SalesOrderListFragment.newInstance(bundle);

    }


    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
