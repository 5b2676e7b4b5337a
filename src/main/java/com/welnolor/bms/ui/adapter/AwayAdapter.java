/*
 * Pages caller-built away fragments under tab titles, with keys in a parallel list indexed by
 * position. The page count is the size of titles, so keys and fragments need at least that many
 * entries.
 */
package com.welnolor.bms.ui.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.AwayFragment;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;

public class AwayAdapter extends FragmentPagerAdapter {
	private ArrayList<String> titles;
	/**
	 * The empty initial list is replaced by the constructor's argument, which is held by
	 * reference.
	 */
	private ArrayList<AwayFragment> fragments=new ArrayList<>();
	private Activity activity;
	private ArrayList<String> keys;

	public AwayAdapter(Activity baseActivity, FragmentManager fm, ArrayList<String> titles, ArrayList<String> keys,
			ArrayList<AwayFragment> fragments) {
		super(fm);
		this.titles=titles;
		this.activity=baseActivity;
		this.keys=keys;
		this.fragments=fragments;

	}

	public ArrayList<AwayFragment> getFragments() {
		return fragments;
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
		LogUtils.logError("","title : "+ position);
		LogUtils.logError("","key : "+ keys.get(position));
		// Returns the prebuilt instance at that index. The logging reads keys as well, so a short
		// key list fails here.
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		LogUtils.logDefault("getPageTitle ============>>>>>>>> " + position);
		return titles.get(position);
	}

}
