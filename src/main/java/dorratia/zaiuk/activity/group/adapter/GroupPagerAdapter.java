/*
 * Supplies a ViewPager with fragments and tab titles taken from two lists that the caller
 * supplies. Pages are identified by the fragment instance itself, both for their id and for their
 * position. Titles are optional per page: a missing or short title list yields an empty title
 * instead of an error.
 */
package dorratia.zaiuk.activity.group.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 群组分类页适配器
 * 页面和标题列表由调用方持有，刷新列表后调用 notifyDataSetChanged。
 */
public class GroupPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<? extends Fragment> mFragments;
    private List<String> mTitles;

    public GroupPagerAdapter(FragmentManager fm, Context context, List<? extends Fragment> fragments, List<String> titles) {
        // With this behaviour the pager reports the current page to each fragment through
        // setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mContext = context;
        // The caller's list is stored directly, not copied, so the adapter sees the caller's later
        // changes to it.
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not asked for a position.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // 列表重新填充后是新的页面实例，用实例区分，避免复用旧页面
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        // A fragment that is no longer in the list gets POSITION_NONE, which makes the pager drop
        // that page on the next notifyDataSetChanged. A fragment still present moves to its new
        // index.
        return index < 0 ? POSITION_NONE : index;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, position 2 gets "" rather than an index error.
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }
}
