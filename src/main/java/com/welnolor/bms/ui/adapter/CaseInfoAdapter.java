/*
 * Pages the tabs of a case's detail screen. All fragments are built up front in the constructor
 * from the title list. Page 0 shows the case info and page 1 shows a pre-sales or implementation
 * list, depending on type. getItem just returns the stored fragment.
 */
package com.welnolor.bms.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.CaseInfoFragment;
import com.welnolor.bms.ui.fragment.ImplementListFragment;
import com.welnolor.bms.ui.fragment.PreSalesListFragment;

import java.util.ArrayList;
import java.util.List;

public class CaseInfoAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles;
    private String caseId;
	private String type;

    public CaseInfoAdapter(FragmentManager fm, ArrayList<String> titles, String caseId, String type) {
        super(fm);
        this.titles = titles;
        this.caseId = caseId;
        this.type = type;
        // Each fragment gets a Bundle with its title under the key title, plus the case id.
        for (int i = 0; i < this.titles.size(); i++) {
            Bundle shot = new Bundle();
            shot.putString("title", this.titles.get(i));
            if (i == 0) {
                fragments.add(CaseInfoFragment.newInstance(shot, caseId));
            } else if (i == 1) {
            	// "1".equals makes a null type fall through to the implementation list. For
            	// example, type "1" with two titles gives case info, then the pre-sales list.
            	if ("1".equals(type)){
					fragments.add(PreSalesListFragment.newInstance(shot,caseId));
				}else {
					fragments.add(ImplementListFragment.newInstance(shot, caseId));
				}


            } else {
                // Titles past the second get a null slot, which getItem returns as it is.
                fragments.add(null);
            }
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }



    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        return fragment;
    }

}
