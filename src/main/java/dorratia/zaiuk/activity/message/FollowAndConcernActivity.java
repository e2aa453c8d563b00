/*
 * Shows MyAttentionFragment and MyFollowFragment as two tabbed pages under one title. A ViewPager
 * is fed by MineListPagerAdapter with parallel fragment and title lists, and a TabLayout is linked
 * to it.
 */
package dorratia.zaiuk.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.adapter.MineListPagerAdapter;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.fragment.message.MyAttentionFragment;
import dorratia.zaiuk.fragment.message.MyFollowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 关注和粉丝：我关注的人和关注我的人
 */
public class FollowAndConcernActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Parallel lists: the title at index i labels the fragment at index i, so add to both
     * together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("关注和粉丝");
        fragments.add(new MyAttentionFragment());
        titles.add("关注");
        fragments.add(new MyFollowFragment());
        titles.add("粉丝");
        // The adapter gets the fragment manager and both lists, in order, so the two tabs come out
        // as attention first, followers second.
        viewPager.setAdapter(new MineListPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        // Linking after setAdapter lets the TabLayout build one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void addListener() {
    }
}
