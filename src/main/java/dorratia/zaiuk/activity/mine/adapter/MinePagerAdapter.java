/*
 * Serves profile tab fragments in the order addFragment received them and titles them from a
 * string-array resource. Every title except the last is a format pattern filled with 0 until
 * updateTitle writes note and collection counts into the first two and asks the pager to refresh.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dorratia.zaiuk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心适配器
 */
public class MinePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    private Context mContext;
    private String[] mTitleArr;

    public MinePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        mFragmentList = new ArrayList<>();
        // Titles are looked up by fragment index, so the array needs at least as many entries as
        // fragments added.
        mTitleArr = mContext.getResources().getStringArray(R.array.mine_pager_title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == getCount() - 1) {
            return mTitleArr[position];
        }
        return String.format(mTitleArr[position], 0);
    }

    public void addFragment(Fragment fragment) {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        // Null fragments are dropped, so they never count toward getCount.
        if (fragment == null) {
            return;
        }
        mFragmentList.add(fragment);
    }

    public void updateTitle(long noteNums, long collectNums) {
        if (mTitleArr == null) {
            return;
        }
        // Formats from the original patterns, so each call shows the latest counts.
        String[] patterns = mContext.getResources().getStringArray(R.array.mine_pager_title);
        // Needs the array to hold at least two entries, for notes and collections.
        mTitleArr[0] = String.format(patterns[0], noteNums);
        mTitleArr[1] = String.format(patterns[1], collectNums);
        notifyDataSetChanged();
    }
}
