/*
 * Two-tab pager for the user's circles: joined circles on the first tab and created circles on the
 * second. initView fills the parallel fragments and titles lists in the same order and hands both
 * to MineListPagerAdapter. It then links the tab strip to the pager, so the tabs follow that
 * adapter.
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
import dorratia.zaiuk.fragment.mine.MyCircleFragment;
import dorratia.zaiuk.fragment.mine.MyPublishCircleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 我的圈子：我加入的圈子和我创建的圈子
 */
public class MyCircleActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Index i of fragments belongs with index i of titles. Both lists are filled only in initView.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("我的圈子");
        fragments.add(new MyCircleFragment());
        titles.add("我加入的");
        fragments.add(new MyPublishCircleFragment());
        titles.add("我创建的");
        // The adapter is attached before setupWithViewPager, because the tabs are built from the
        // pager's adapter.
        viewPager.setAdapter(new MineListPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void addListener() {
    }
}
