/*
 * Pages through a supplier's details as tabs. Every page receives its title in a Bundle under
 * "title", plus the supplier id given to the constructor. Position 0 shows the supplier info, 1
 * its contacts and 2 its purchase contracts, while the title list fixes the count and labels.
 */
package com.welnolor.bms.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.PurchaseContractListForSupplierFragment;
import com.welnolor.bms.ui.fragment.SupplierContactsListFragment;
import com.welnolor.bms.ui.fragment.SupplierInfoFragment;

import java.util.ArrayList;

/**
 * 供应商信息.
 */

public class SupplierInfoAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;
    /**
     * Passed unchanged to every page, so each one loads data for the same supplier.
     */
    private String supplierId;

    public SupplierInfoAdapter(FragmentManager fm, ArrayList<String> list, String supplierId) {
        super(fm);
        this.titles = list;
        this.supplierId = supplierId;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("title", titles.get(position));
        // Only positions 0 to 2 create a fragment, so the title list should hold at most three
        // entries.
        if (position == 0) {
            fragment = SupplierInfoFragment.newInstance(bundle,supplierId);
        } else if (position == 1) {
            fragment = SupplierContactsListFragment.newInstance(bundle,supplierId);
        }else if (position == 2) {
            fragment = PurchaseContractListForSupplierFragment.newInstance(bundle,supplierId);
        }

        return fragment;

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
