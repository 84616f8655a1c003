/*
 * Pager adapter that serves a fixed list of fragments by position, with optional page titles taken
 * from a parallel string list. The pager calls getCount for the list size and getItem for each
 * page. getPageTitle gives an empty string when no title list was passed or it is empty. Both
 * lists are held by reference, so later changes to them show through.
 */
package com.example.nzkjcdz.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.nzkjcdz.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * a base FragmentPagerAdapter.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
	private List<? extends Fragment> fragmentList = new ArrayList<BaseFragment>();
	private List<String> mTitles;

	public BaseFragmentAdapter(FragmentManager fm, List<? extends Fragment> afragmentList) {
		super(fm);
		fragmentList = afragmentList;
	}

	public BaseFragmentAdapter(FragmentManager fm, List<? extends Fragment> afragmentList, List<String> titles) {
		super(fm);
		fragmentList = afragmentList;
		mTitles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles share the fragments' positions, so a non-empty title list shorter than the
		// fragment list throws for the missing positions.
		return !isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}


	@Override
	public int getCount() {
		return fragmentList.size();
	}

	public static boolean isNullOrEmpty(Collection c) {
		return (c == null) || c.isEmpty();
	}
}
