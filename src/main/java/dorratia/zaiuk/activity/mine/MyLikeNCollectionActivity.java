/*
 * Shows two fragments in a ViewPager linked to a sliding tab strip. The pair is chosen by the int
 * "type" extra: 0, 1 and 2 each select a different pair, and any other value leaves the pager
 * empty. The "id" extra is kept and exposed through getVisitToken. Activity results are passed on
 * to every fragment in the pager.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BasePagerAdapter;
import dorratia.zaiuk.fragment.mine.MyCollectionFragment;
import dorratia.zaiuk.fragment.mine.MyCollectionNewsFragment;
import dorratia.zaiuk.fragment.mine.MyCommentFragment;
import dorratia.zaiuk.fragment.mine.MyLikeFragment;
import dorratia.zaiuk.fragment.mine.MyLikeNewsFragment;
import dorratia.zaiuk.fragment.mine.MyNewsCommentFragment;

public class MyLikeNCollectionActivity extends BaseActivity {

    @BindView(R.id.lna_sliding_tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.lnc_viewpager)
    ViewPager viewPager;

    private BasePagerAdapter pagerAdapter;
    /**
     * Holds the "id" extra; it is read back only through getVisitToken.
     */
    private String visitToken;

    private int type = 0;

    public String getVisitToken() {
        return visitToken;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_like_n_collection;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // A missing extra defaults to 0, which selects the first fragment pair.
        type = intent.getIntExtra("type", 0);
        if (intent != null) {
            visitToken = intent.getStringExtra("id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pagerAdapter = new BasePagerAdapter(this, getSupportFragmentManager());
        // A type other than 0, 1 or 2 adds no fragments, so the pager and tab strip stay empty.
        if (type == 0) {
            pagerAdapter.addFragment(new MyLikeFragment(), "帖子");
            pagerAdapter.addFragment(new MyLikeNewsFragment(), "非洲号");
        } else if (type == 1) {
            pagerAdapter.addFragment(new MyCollectionFragment(), "帖子");
            pagerAdapter.addFragment(new MyCollectionNewsFragment(), "非洲号");
        } else if (type == 2) {
            pagerAdapter.addFragment(new MyCommentFragment(), "帖子");
            pagerAdapter.addFragment(new MyNewsCommentFragment(), "非洲号");
        }
        viewPager.setAdapter(pagerAdapter);
        // The tab strip takes its tabs and titles from the pager, so the adapter has to be set on
        // the pager before this call.
        slidingTabLayout.setViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-null fragment receives every result, so each one has to check requestCode
        // itself to ignore results meant for others.
        for (BaseFragment fragment : pagerAdapter.getFragments()) {
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Makes the mask and the publish layout visible, then simulates a click on the toggle button
     * 100 ms later on the main thread.
     */
    public void show() {
        mask.setVisibility(View.VISIBLE);
        rlPublish.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                buttonsShowHideButtonLayout.performClick();
            }
        }, 100);
    }
}
