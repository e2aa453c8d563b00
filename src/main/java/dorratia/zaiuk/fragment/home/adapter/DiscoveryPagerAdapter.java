/*
 * Pager adapter that serves fragments and their tab titles from two parallel lists. addFragment
 * appends one of each and notifies the pager. Before the first add, getCount is 0 and getItem
 * returns null.
 */
package dorratia.zaiuk.fragment.home.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dorratia.zaiuk.fragment.home.BasePagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * File: DiscoveryPagerAdapter
 */

public class DiscoveryPagerAdapter<T extends BasePagerFragment> extends FragmentStatePagerAdapter {

	private List<T> mFragmentList;
	private List<String> mTitles;
	// fragment初始长度
	private static final int LIST_DEFAULT_SIZE = 8;

	public DiscoveryPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentList == null ? null : mFragmentList.get(position);
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		// This relies on mTitles having one entry per fragment, which addFragment keeps by adding
		// to both lists together.
		return mTitles.get(position);
	}

	@Override
	public int getCount() {
		return mFragmentList == null ? 0 : mFragmentList.size();
	}

	public void addFragment(T fragment, String title) {
		if (mFragmentList == null) {
			mFragmentList = new ArrayList<>(LIST_DEFAULT_SIZE);
		}
		mFragmentList.add(fragment);
		if (mTitles == null) {
			mTitles = new ArrayList<>(LIST_DEFAULT_SIZE);
		}
		mTitles.add(title);
		notifyDataSetChanged();
	}
}
