/*
 * Shows one topic screen. The topic text from the launching intent fills the heading, and every
 * resume fetches two things: the topic's post and view counts for the info line, and the list of
 * classifications used as tabs. A horizontal tab list and a ViewPager are kept in step both ways,
 * since a tab click moves the pager and a page change records the index in mSelect and highlights
 * the tab. On the first successful tab fetch, one TopicFragment is added per tab, with an extra
 * "全部" tab of id 0 placed first. The join button opens login when there is no visit token, and
 * otherwise shows the publish panel.
 */
package dorratia.zaiuk.activity.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.adapter.issue.FragmentManagerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.TopicArticleParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.home.NumBean;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.fragment.home.TopicFragment;
import dorratia.zaiuk.fragment.home.adapter.TopicTabAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 话题页
 */

public class TopicPageActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.topic)
    TextView tvTopic;
    @BindView(R.id.info)
    TextView tvInfo;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Holds one fragment per tab, in tab order; a count of zero is what marks that the pages have
     * not been built yet.
     */
    private FragmentManagerAdapter fragmentManagerAdapter;// FragmentManager
    public TopicTabAdapter tabAdapter;// Tab适配器

    /**
     * Index of the page last selected. It is passed back to the tab adapter whenever the tab list
     * is reloaded, so the highlight stays on the same tab after a resume.
     */
    private int mSelect = 0;// 当前Tab
    /**
     * Label taken from the "topic" intent extra and may be null; it is used untrimmed as the
     * request label and is handed to each fragment.
     */
    private String topic;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_topic_page;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // initView and both requests read topic, so this method has to run before them.
        topic = intent.getStringExtra("topic");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A null or empty topic leaves the heading blank. Otherwise the trimmed text is framed by
        // '#' signs, e.g. " travel " shows as "#travel#", and the trimmed value is also stored in
        // publishTopic.
        if (TextUtils.isEmpty(topic)) {
            tvTopic.setText("");
        } else {
            publishTopic = topic.trim();
            tvTopic.setText("#" + topic.trim() + "#");
        }

        // The pager starts with an empty adapter; its pages are only added once the tab list
        // arrives in loadNumData.
        fragmentManagerAdapter = new FragmentManagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentManagerAdapter);

        // Tabs start as a single horizontal row; loadNumData swaps this for a grid when there are
        // only a few classifications.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        tabAdapter = new TopicTabAdapter(TopicPageActivity.this);
        rvTab.setAdapter(tabAdapter);
    }


    @Override
    protected void addListener() {
        tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // A tab position maps straight onto a page index, because tabs and fragments are
                // both built from the same topics list in the same order.
                viewPager.setCurrentItem(position, true);
            }
        });

        // setOnPageChangeListener keeps a single listener, so calling it again would replace this
        // one rather than add a second.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recording the index here is what lets a later tab reload re-highlight the same
                // tab.
                mSelect = position;
                tabAdapter.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Both requests run on every resume, not only on first creation, so the counts and the tab
        // list are refreshed each time the screen comes back to the front.
        loadData();
        loadNumData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.join_in_topic})
    void click(View view) {
        switch (view.getId()) {
            case R.id.join_in_topic:
                // With no visit token, the login screen is opened instead of the publish panel.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(TopicPageActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    mask.setVisibility(View.VISIBLE);
                    rlPublish.setVisibility(View.VISIBLE);

                    // The Handler is bound to the current thread's looper, so the click on
                    // buttonsShowHideButtonLayout runs 100 ms later as a separate message, after
                    // the mask and panel have been made visible.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            buttonsShowHideButtonLayout.performClick();
                        }
                    }, 100);
                }
                break;
        }

    }


    /**
     * Reads the private field named mTabStrip from the tab layout's runtime class through
     * reflection, then gives every tab child width 0 with weight 1 so they share the width
     * equally, plus the given dp margins. getDeclaredField looks only at that exact class, and if
     * the field is not found the stack trace is printed and no tab is changed.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        try {
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = null;
            try {
                ll_tab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Converts dp to px using the system display metrics, with the cast truncating the
            // result; e.g. 5 dp at density 1.5 gives 7.5, which becomes 7 px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                    Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                    Resources.getSystem().getDisplayMetrics());

            if (ll_tab != null) {
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    View child = ll_tab.getChildAt(i);
                    // Padding is cleared so that only the margins set the gap between tabs.
                    child.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = left;
                    params.rightMargin = right;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }



    /**
     * 加载网络数据
     */
    private void loadData() {
        // Despite its name, this method fetches the topic's post and view counts. The label is set
        // before the sign is derived from the param, so the signed values include it.
        TopicArticleParam param = new TopicArticleParam();
        param.setLabel(topic);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://api.service.example/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(api.getTopicArticleNum(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<NumBean>() {
            @Override
            public void onSucceed(NumBean bean) {
                // unbind sets tvInfo to null, so a reply that arrives after the views were cleared
                // returns without touching them.
                if (tvInfo == null) {
                    return;
                }

                if (bean != null) {
                    // For example, publishNum 12 and pvNum 340 show "12篇帖子    340次浏览量".
                    tvInfo.setText(bean.getPublishNum() + "篇帖子    " + bean.getPvNum() + "次浏览量");
                } else {
                    tvInfo.setText("0篇帖子    0次浏览量");
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (tvInfo == null) {
                    return;
                }
                // A failed request shows the same zero counts as a null result.
                tvInfo.setText("0篇帖子    0次浏览量");
            }
        }));
    }



    /**
     * 获取Tab列表数据
     */
    private void loadNumData() {
        // Both the success and the failure callback cancel this dialog, so each resume shows one
        // dialog and then closes it.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://api.service.example/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(api.getSearchClassify(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
            @Override
            public void onSucceed(ClassifyListResult result) {
                dialog.cancel();

                if (rvTab == null) {
                    return;
                }

                if (result != null && result.getClassify() != null) {
                    // With 1 to 3 classifications the row becomes a grid with one column per tab,
                    // counting the added "全部" tab; e.g. 2 classifications give 3 equal columns.
                    // With 4 or more, the layout manager already in place is left as it is.
                    if (result.getClassify().size() > 0 && result.getClassify().size() < 4) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(TopicPageActivity.this, result.getClassify().size() + 1);
                        rvTab.setLayoutManager(gridLayoutManager);
                    }

                    List<PublishClassifyBean> topics = new ArrayList<>();
                    if (result.getClassify().size() > 0) {
                        // The "全部" tab with id 0 goes first, so each classification sits one
                        // position after its index in the result.
                        topics.add(new PublishClassifyBean(0L, "全部", true));
                        topics.addAll(result.getClassify());
                        // Passing mSelect keeps the highlight on the page that was selected before
                        // the reload.
                        tabAdapter.setTopicList(topics, mSelect);

                        // Each resume calls this again; the fragments are only added the first
                        // time, while the pager is still empty.
                        if (fragmentManagerAdapter.getCount() == 0) {
                            for (PublishClassifyBean bean : topics) {
                                TopicFragment fragment = new TopicFragment();
                                // Every fragment gets the same topic; only the classification id
                                // differs, and it is 0 for the "全部" page.
                                fragment.setTopic(topic);
                                fragment.setClassifyId(bean.getId());
                                fragmentManagerAdapter.addFragment(fragment, bean.getName());
                            }

                            // The pager is notified once, after all fragments are added.
                            fragmentManagerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure only the dialog is closed, and the tabs and pages stay as they were.
                dialog.cancel();
            }
        }));
    }
}
