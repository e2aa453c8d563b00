/*
 * Supplies the related-topic pager with fragments from a list, in the order they were added. Page
 * titles come by position from the "classify" string array resource. Fragments are created by the
 * caller and held here, not built on demand; getItem returns the held instance for each index.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.fragment.topic.BaseTopicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：相关话题FragmentAdapter
 */
public class RelativeTopicPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Used only as the list's initial capacity; nothing stops more than four fragments from being
	 * added.
	 */
	private static final int MAX_PAGE_COUNT = 4;
	private List<BaseTopicFragment> fragmentList;
	private String[] titles;
	private Context mContext;


	public RelativeTopicPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.mContext = context;
		fragmentList = new ArrayList<>(MAX_PAGE_COUNT);
		Resources resources = context.getResources();
		// getPageTitle indexes this array by position, so it needs at least as many entries as
		// there are fragments, or an ArrayIndexOutOfBoundsException follows.
		titles = resources.getStringArray(R.array.classify);
	}


	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	/**
	 * A null fragment is ignored, and the same fragment added twice fills two pages. Each add
	 * calls notifyDataSetChanged so the pager sees the new count.
	 */
	public void addFragment(BaseTopicFragment fragment) {
		if (fragment == null) {
			return;
		}
		if (fragmentList == null) {
			fragmentList = new ArrayList<>();
		}
		fragmentList.add(fragment);
		this.notifyDataSetChanged();
	}

}
