/*
 * Pages through fragments held in two parallel lists, one of fragments and one of titles, so index
 * i of each describes page i. addFragment fills both lists in order. getItem returns the stored
 * instance rather than creating one, and getPageTitle reads the title at the same index.
 */
package dorratia.zaiuk.base;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mItemList;
    private List<String> mTitles;
    private Context mContext;

    public BasePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mItemList = new ArrayList<>();
        mTitles = new ArrayList<>();
    }

    @Override
    public final Fragment getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * 添加fragment
     *
     * @param fragment
     * @param title
     */
    public void addFragment(BaseFragment fragment, String title) {
        // Skipping a null fragment before either add keeps the two lists the same length.
        if (fragment == null) return;
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        mItemList.add(fragment);

        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        mTitles.add(title);
    }

    /**
     * Returns the live list, so changing it alters the pages without notifying the pager.
     */
    public List<BaseFragment> getFragments() {
        return mItemList;
    }
}
