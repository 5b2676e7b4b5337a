/*
 * Pages case list fragments under tab titles, building each page's fragment from the key at the
 * same index.
 */
package com.welnolor.bms.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.CaseFragment;

import java.util.ArrayList;

public class CaseAdapter extends FragmentPagerAdapter {
	private ArrayList<String> titles;
	private Activity activity;
	private ArrayList<String> keys;

	public CaseAdapter(Activity baseActivity, FragmentManager fm, ArrayList<String> titles, ArrayList<String> keys) {
		super(fm);
		this.titles=titles;
		this.activity=baseActivity;
		this.keys=keys;

	}

	public String getKey(int position) {
		return keys.get(position);
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
		// page yet. A new CaseFragment is therefore built only the first time a page is needed.
		return new CaseFragment(activity, keys.get(position));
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
