/*
 * Backs a ViewPager with a caller-supplied list of fragments and a matching array of tab titles.
 */
package com.dalretia.hospital.doctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
	private static final String TAG = "TabPageIndicatorAdapter";
	private String[] titleName;
	private List<Fragment> fragmentList;
	
	public TabPageIndicatorAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleList) {
		super(fm);
		this.fragmentList = fragmentList;
		this.titleName = titleList;
	}

	/**
	 * The page count comes from the titles, so fragmentList needs at least as many entries as
	 * titleName or this lookup goes out of bounds.
	 */
	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Positions run from 0 to getCount()-1, so the modulo never changes the index; with three
		// titles, position 2 stays 2.
		return titleName[position%titleName.length];
	}
	
	@Override
	public int getCount() {
		return titleName.length;
	}

}
