/*
 * Single-tab pager listing the user's published groups, using the same pager layout and adapter as
 * MyCircleActivity. initView adds one fragment and its matching title, attaches
 * MineListPagerAdapter, then ties the tab strip to the pager.
 */
package dorratia.zaiuk.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.adapter.MineListPagerAdapter;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.fragment.mine.MyPublishGroupFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 我的群组
 */
public class MyGroupActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Parallel lists: each fragment's title sits at the same index in titles.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("我的群组");
        fragments.add(new MyPublishGroupFragment());
        titles.add("我的群组");
        viewPager.setAdapter(new MineListPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        // Called after setAdapter, so the tab strip is built from the one-page adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void addListener() {
    }
}
