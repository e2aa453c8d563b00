/*
 * Runs the home screen: the city label, a search box whose hint the server can replace, a grid of
 * category shortcuts, a short news list and a tabbed pager of classify pages with a hot/new sort
 * switch. onViewCreated builds the adapters, starts the classify-title and news requests and wires
 * the listeners. onResume, pull-to-refresh and city changes reload the home info and news. The
 * fragments and titles lists are filled in the same order for the pager, while sort (1 or 2) is
 * shared with the child pages through HomeSortChangeEvent posts. Activity results are forwarded to
 * every child page, and several paths cast the host to HomePageActivity, so that must be the host.
 */
package dorratia.zaiuk.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.alarm.activity.AlarmMsgListActivity;
import dorratia.alarm.activity.MyRequestHelpDetailActivity;
import dorratia.alarm.activity.RequestHelpDetailForOtherActivity;
import dorratia.alarm.utils.AppBarStateChangeListener;
import dorratia.news.NewsServiceApi;
import dorratia.news.activity.NewsDetailActivity;
import dorratia.news.activity.NewsListActivity;
import dorratia.news.adapter.NewsAdapter;
import dorratia.news.bean.NewsBean;
import dorratia.news.param.BasePageSizeParam;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.HomeClassifyFilterActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageTypeAdapter;
import dorratia.zaiuk.activity.home.adapter.HomePagerAdapter;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomeInfoParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.api.result.home.GetHomeInfoResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.HomeClassifyParam;
import dorratia.zaiuk.bean.home.NavigationBean;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.bean.mine.PageResult;
import dorratia.zaiuk.event.HomeSortChangeEvent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class HomePageFragment extends Fragment {

    /**
     * Request code for the city picker; onActivityResult matches on it to read the chosen city
     * back.
     */
    private static final int REQUEST_CITY_CHANGE = 55;

    /**
     * Kept from ButterKnife.bind so onDestroyView can unbind; ButterKnife's unbind nulls the bound
     * views, which is why the async callbacks below check views for null before touching them.
     */
    private Unbinder unbinder;
    private static float screenWith;

    // 告警信息的id
    private String warnId;

    // tab对应的fragment集合
    List<BaseClassifyFragment> fragments = new ArrayList<>();

    // tab对应的标题集合
    List<String> titles = new ArrayList<>();

    /**
     * Backing list for newsAdapter; the news item click listener looks items up in it by adapter
     * position.
     */
    List<NewsBean> newsList = new ArrayList<>();

    ConvenientBanner banner;
    @BindView(R.id.cl_alarm_notice)
    ConstraintLayout clAlarmNotice;
    @BindView(R.id.tv_alarm_title)
    TextView tvAlarmTitle;
    @BindView(R.id.tv_alarm_content)
    TextView tvAlarmContent;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.bg_switch)
    ImageView bgSwitch;
    @BindView(R.id.tv_hoter)
    TextView tvHot;
    @BindView(R.id.tv_newer)
    TextView tvNew;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_unusable)
    TextView tvUnusable;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.tv_strategy)
    TextView tvStrategy;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.classify_tab_layout)
    TabLayout classifyTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.rg_filter)
    RadioGroup rgFilter;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_publish_guide)
    LinearLayout llPublishGuide;
    @BindView(R.id.iv_close_publish_guide)
    ImageView ivClosePublishGuide;

    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.rb_hot)
    RadioButton rbHot;
    @BindView(R.id.ll_title)
    LinearLayout titleWhite;
    @BindView(R.id.main_appbar_layout)
    AppBarLayout mainAppbarLayout;
    @BindView(R.id.ll_news)
    LinearLayout lyNews;

    /**
     * Built once in initViews over newsList; getList and setNewsData later replace its contents.
     */
    NewsAdapter newsAdapter;

    private HomePagerAdapter pagerAdapter;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Current sort mode: 1 after picking hot and 2 after picking new, in both the switch and the
     * radio group. It starts at 1 and is sent in every HomeSortChangeEvent.
     */
    private int sort = 1;

    public HomePageFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is only inflated here; all setup waits for onViewCreated, after the views have
        // been bound.
        View view = inflater.inflate(R.layout.fragment_home_page221, container, false);
        // Binds every @BindView field and @OnClick handler to this view tree; nothing that uses
        // those fields may run before this.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout is set to pull-to-refresh only: load-more is off, and the content
        // ignores touches while a refresh or load is running.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
        if(PreferenceUtil.getString("h_city","") != ""){
            tvAddress.setText(PreferenceUtil.getString("h_city",""));
        }

        // Reads the display width in pixels into the static screenWith.
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWith = dm.widthPixels;

        // initViews must come before addListener, because addListener registers a click listener
        // on newsAdapter, which initViews creates.
        initViews();
        addListener();

        // The publish guide stays visible until its close button saves publishGuide = true, after
        // which later views never show it.
        if(!PreferenceUtil.getBoolean("publishGuide",false)){
            llPublishGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a city saved elsewhere shows up as soon as the screen
        // returns. Empty, "全部" and "非洲" all show as "非洲". For example, a saved "全部" displays "非洲",
        // while any other non-empty name is shown as it is.
        String city = PreferenceUtil.getString("h_city", "");
        if (!TextUtils.isEmpty(city) && !city.trim().equals("全部") && !city.trim().equals("非洲")) {
            tvAddress.setText(city);
        } else {
            tvAddress.setText("非洲");
        }

        // News and home info reload on every resume, not only when the view is first built.
        getList();
        getHomeInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs on both hide and show. The null check skips the work once the views have been
        // unbound. autoRefresh plays the pull animation and fires the onRefresh listener from
        // addListener, which does the actual reloading.
        if (refreshLayout != null) {
            mainAppbarLayout.setExpanded(true);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Does the same as onHiddenChanged for an outside caller: it expands the app bar and triggers
     * the refresh listener.
     */
    public void onRefreshData() {
        if (refreshLayout != null) {
            mainAppbarLayout.setExpanded(true);
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // 开始自动翻页
        if (banner != null) {
            banner.startTurning();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 取消自动翻页
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super so the bound fields are cleared while the view is being torn down;
        // the later null checks depend on this.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * One handler serves every clickable view listed here and dispatches on the view id;
     * R.id.tv_job and R.id.tv_car are wired only by this annotation and have no bound field.
     */
    @OnClick({R.id.address, R.id.tv_hoter, R.id.tv_newer, R.id.cl_alarm_notice, R.id.tv_search, R.id.tv_strategy,
            R.id.tv_rent, R.id.tv_job, R.id.tv_car, R.id.tv_more_news, R.id.tv_service, R.id.tv_unusable, R.id.iv_publish, R.id.iv_close_publish_guide})
    void click(View view) {
        switch (view.getId()) {
            case R.id.cl_alarm_notice:
                // Opening an alarm needs a login: with no visit token, the user is sent to
                // LoginActivity instead.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // With a warnId, it is parsed as an int, so it must be numeric, and compared with
                // the app's warn flag. A match opens the user's own help-request detail, and any
                // other value opens the detail view for someone else's request. Without a warnId,
                // the alarm message list opens.
                if (warnId != null) {
                    if (Integer.parseInt(warnId) == ZaiUKApplication.getInstance().getWarnFlg()) {
                        MyRequestHelpDetailActivity.startAction(getActivity(), warnId);
                    } else {
                        RequestHelpDetailForOtherActivity.startAction(getActivity(), warnId);
                    }
                } else {
                    AlarmMsgListActivity.startAction(getActivity());
                }
                break;
            case R.id.tv_hoter:

                // Guards against a click arriving after the views were unbound.
                if (tvHot == null)
                    return;

                // Hot is chosen: the track image changes, the "new" label is shown so it can be
                // tapped next, and the "hot" label is hidden.
                bgSwitch.setImageResource(R.mipmap.ic_switch_track);
                tvNew.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.GONE);
                sort = 1;
                // Pages exist only after loadTitles succeeds, so the current index is checked
                // against the list before the page refetches with true.
                if (fragments.size() > viewPager.getCurrentItem())
                    fragments.get(viewPager.getCurrentItem()).fetchData(true);
                // Posting the event tells the other listeners about the sort change, in addition
                // to the direct refetch of the visible page.
                EventBus.getDefault().post(new HomeSortChangeEvent(sort));
                break;
            case R.id.tv_newer:
                if (tvNew == null)
                    return;

                // This mirrors the hot case with the yellow track, and sort becomes 2.
                bgSwitch.setImageResource(R.mipmap.ic_switch_track_yellow);
                tvHot.setVisibility(View.VISIBLE);
                tvNew.setVisibility(View.GONE);
                sort = 2;
                if (fragments.size() > viewPager.getCurrentItem())
                    fragments.get(viewPager.getCurrentItem()).fetchData(true);

                EventBus.getDefault().post(new HomeSortChangeEvent(sort));
                break;
            case R.id.tv_search:

                // The search hint is forwarded as "key" only when it differs from the default
                // "动手搜搜看", so a hint from setData pre-fills the search.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                if (!getResources().getString(R.string.all).equals("非洲")) {
                    if (!"非洲".equals("非洲")) {
                        intent.putExtra("extra", "非洲");
                    }
                }
                if (!tvSearch.getHint().toString().equals("动手搜搜看")) {
                    intent.putExtra("key", tvSearch.getHint().toString());
                }
                Objects.requireNonNull(getActivity()).startActivity(intent);
                break;
            case R.id.address:
                Intent address = new Intent(getActivity(), ChooseCityActivity.class);

                // The host's current country is passed as "locationCity" when it is non-empty.
                // startActivityForResult is used so the picked city comes back through
                // onActivityResult under REQUEST_CITY_CHANGE.
                if (!TextUtils.isEmpty(((HomePageActivity) getActivity()).getCurrentCountry()))
                    address.putExtra("locationCity", ((HomePageActivity) getActivity()).getCurrentCountry());
                startActivityForResult(address, REQUEST_CITY_CHANGE);
                break;
            case R.id.tv_strategy:
                // Each category shortcut opens the same filter screen with a fixed title and a
                // fixed long classifyId. The id must be put as a long (64L, 12L and so on) so it
                // reaches the filter screen as a long extra.
                startActivity(new Intent(getActivity(), HomeClassifyFilterActivity.class).putExtra("title", "物流").putExtra("classifyId", 64L));
                break;
            case R.id.tv_car:
                startActivity(new Intent(getActivity(), HomeClassifyFilterActivity.class).putExtra("title", "二手车").putExtra("classifyId", 12L));
                break;
            case R.id.tv_rent:
                startActivity(new Intent(getActivity(), HomeClassifyFilterActivity.class).putExtra("title", "租房").putExtra("classifyId", 15L));
                break;
            case R.id.tv_job:
                startActivity(new Intent(getActivity(), HomeClassifyFilterActivity.class).putExtra("title", "工作").putExtra("classifyId", 16L));
                break;
            case R.id.tv_more_news:
                NewsListActivity.startAction(getActivity());
                break;
            case R.id.tv_service:
                startActivity(new Intent(getActivity(), HomeClassifyFilterActivity.class).putExtra("title", "服务").putExtra("classifyId", 2L));
                break;
            case R.id.tv_unusable:
                startActivity(new Intent(getActivity(), HomeClassifyFilterActivity.class).putExtra("title", "闲置").putExtra("classifyId", 1L));
                break;
            // The publish panel belongs to the host, so the context is cast to HomePageActivity.
            case R.id.iv_publish:
                ((HomePageActivity)getContext()).showPublish();
                break;
            case R.id.iv_close_publish_guide:
                // Saving the flag hides the guide for good, because onViewCreated checks this key
                // before showing it.
                PreferenceUtil.save("publishGuide",true);
                llPublishGuide.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 城市不为空时刷新首页信息
     *
     * @param getWordForSearch 当前城市
     */
    public void setCurrentCity(String getWordForSearch) {
        // The string only decides whether to reload: it is not passed on, and getHomeInfo builds a
        // fresh param. An empty or null city does nothing.
        if (!TextUtils.isEmpty(getWordForSearch)) {
            getHomeInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every child page sees each result first, whatever the request code, and then this
        // fragment handles its own two codes.
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case REQUEST_CITY_CHANGE:
                // The city is handled only on RESULT_OK with a non-null Intent. A cancelled picker
                // leaves both the label and the saved city unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // An empty "extra" falls back to "非洲", which is then both shown and saved.
                    String curCity = data.getStringExtra("extra");
                    if (TextUtils.isEmpty(curCity))
                        curCity = "非洲";
                    tvAddress.setText(curCity);
                    // The previous city is read before the new one is saved so the two can be
                    // compared. For example, going from "A" to "A" saves again but does not notify
                    // the host, while "A" to "B" calls HomePageActivity.setCurrentCity("B").
                    String lastCity = PreferenceUtil.getString("h_city", "");
                    PreferenceUtil.save("h_city", curCity);
                    if (!lastCity.equals(curCity)) {
                        ((HomePageActivity) getActivity()).setCurrentCity(curCity);
                    }
                }
                break;
            case Constants.REQUEST_DETAILS:
                // Only result code 1001 with data means a detail screen changed an item.
                if (resultCode == 1001 && data != null) {
                    PublishNoteBean pb = data.getParcelableExtra("extra");
                    long id = data.getLongExtra("id", 0);
                    if (pb == null) {
                        pb = new PublishNoteBean();
                        pb.setId(id);
                        pb.setIsDel(1);
                    }

                    // The update goes only to the page currently shown in the pager.
                    fragments.get(viewPager.getCurrentItem()).updateItem(pb);
                }
                break;
        }
    }

    public int getSort() {
        return this.sort;
    }

    /**
     * Shows the host's current country when no city has been saved yet; onResume then applies its
     * own rules to the label.
     */
    private void initViews() {
        if (TextUtils.isEmpty(PreferenceUtil.getString("h_city", "")) && !TextUtils.isEmpty(((HomePageActivity) getActivity()).getCurrentCountry()))
            tvAddress.setText(((HomePageActivity) getActivity()).getCurrentCountry());

        newsAdapter = new NewsAdapter(newsList);
        rvNews.setAdapter(newsAdapter);
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Uses the child fragment manager, so the pages are children of this fragment. fragments
        // and titles are still empty here and are filled when loadTitles succeeds.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager和TabLayout关联起来
        classifyTabLayout.setupWithViewPager(viewPager);

        // Both requests are asynchronous; their callbacks fill the pager and the news list later.
        loadTitles();
        getList();
    }

    private void addListener() {
        // A pull reloads the home info, the first two classify pages (index 0 and 1 only, and only
        // if they exist), the host's auth check and the news. Both getHomeInfo and getList call
        // finishRefresh, so whichever answers first ends the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeInfo();
                if(fragments.size() > 0) {
                    if (fragments.get(0) != null)
                        fragments.get(0).fetchData();
                    if (fragments.size() > 1) {
                        if (fragments.get(1) != null)
                            fragments.get(1).fetchData();
                    }
                }
                ((HomePageActivity) getActivity()).loadAuthJudg();
                getList();
            }
        });
        rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_news:
                        // Here the radio group maps rb_news to 2 and rb_hot to 1, like the switch.
                        sort = 2;
                        break;
                    case R.id.rb_hot:
                        sort = 1;
                        break;
                }
                // Pages exist only after the classify titles load, so the index is checked first.
                if (fragments.size() > viewPager.getCurrentItem())
                    fragments.get(viewPager.getCurrentItem()).fetchData();
            }
        });

        // Each tab selection posts the current sort together with a flag of 1 for the first tab
        // and 0 for any other. For example, selecting position 2 with sort 2 posts (2, 0).
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                EventBus.getDefault().post(new HomeSortChangeEvent(sort, tabLayout.getSelectedTabPosition() == 0 ? 1 : 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // When the app bar state becomes IDLE and the app's alarm-home flag is on, the host starts
        // its alarm image animation.
        mainAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.IDLE) {
                    if (ZaiUKApplication.getAlarmHome()) {
                        ((HomePageActivity) getActivity()).startAlarmImgDisapperAnim();
                    }
                }
            }
        });

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes newsList, the list the adapter was built on, to get the id
                // for the detail screen.
                NewsDetailActivity.startAction(getActivity(), newsList.get(position).getId());
            }
        });
    }

    public void setData(GetHomeInfoResult data) {
        if (data != null) {
            // A non-empty recommended search replaces the hint, and the search click forwards that
            // hint as the search key.
            if (tvSearch != null && !TextUtils.isEmpty(data.getRecommendedSearch())) {
                tvSearch.setHint(data.getRecommendedSearch());
            }
            initClassify(data.getNavigation());
        }
    }

    public void initClassify(List<NavigationBean> classify) {

        if(rvClassify == null)
            return;

        // A null or empty navigation list hides the grid, while any entries show it with five
        // columns.
        if (classify != null && classify.size() > 0) {
            rvClassify.setVisibility(View.VISIBLE);

            // canScrollVertically returns false, so the grid never scrolls on its own.
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5,
                    GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvClassify.setLayoutManager(layoutManager);
            HomePageTypeAdapter adapter = new HomePageTypeAdapter(getActivity(), classify);
            rvClassify.setAdapter(adapter);
        } else {
            rvClassify.setVisibility(View.GONE);
        }
    }

    //获取首页信息（搜索提示、分类导航）
    public void getHomeInfo() {
        // The sign is computed from the param and stored on it before the post map is built, so
        // the posted map is built after the sign is set.
        HomeInfoParam param = new HomeInfoParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-api.example/africa/api/").create(IServiceApi.class).getHomeInfo(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<GetHomeInfoResult>() {
                    @Override
                    public void onSucceed(GetHomeInfoResult data) {
                        // The views may have been unbound by the time the reply comes back, so
                        // refreshLayout is checked first. This ends a pull-refresh on both success
                        // and failure.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        if (data != null) {
                            setData(data);
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex, int type) {
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
                    }
                }));
    }

    private void loadTitles() {
        HomeClassifyParam param = new HomeClassifyParam();
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-api.example/africa/api/").create(IServiceApi.class).getLocalClassify(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
                    @Override
                    public void onSucceed(ClassifyListResult data) {
                        // Both lists are emptied before refilling, so a reload replaces the pages
                        // rather than adding more. Titles and fragments are then added in the same
                        // order, which keeps each title at its page's index.
                        titles.clear();
                        fragments.clear();
                        // A null result or a null or empty classify list lands here: the tab strip
                        // is hidden and a single "全部" page with classifyId 0 is shown.
                        if (data == null || data.getClassify() == null || data == null || data.getClassify() == null || data.getClassify().size() == 0) {
                            if (classifyTabLayout != null)
                                classifyTabLayout.setVisibility(View.GONE);

                            titles.add("全部");
                            Bundle b = new Bundle();
                            b.putLong("classifyId", 0);
                            HomePublishFragment hpf = new HomePublishFragment();
                            hpf.setArguments(b);
                            fragments.add(hpf);
                            pagerAdapter.notifyDataSetChanged();

                        } else {
                            if (classifyTabLayout != null)
                                classifyTabLayout.setVisibility(View.VISIBLE);
                            //初始化Fragment
                            if (data != null && data.getClassify() != null) {
                                // The "全部" page with classifyId 0 always comes first; each server
                                // classify then adds a page, keyed by its id, in the order
                                // received.
                                titles.add("全部");
                                Bundle b = new Bundle();
                                b.putLong("classifyId", 0);
                                HomePublishFragment hpf = new HomePublishFragment();
                                hpf.setArguments(b);
                                fragments.add(hpf);

                                for (PublishClassifyBean cb : data.getClassify()) {
                                    titles.add(cb.getName());

                                    Bundle bundle = new Bundle();
                                    bundle.putLong("classifyId", cb.getId());
                                    HomePublishFragment homePublishFragment = new HomePublishFragment();
                                    homePublishFragment.setArguments(bundle);
                                    fragments.add(homePublishFragment);
                                }


                                // The 攒局 page is inserted at index 2 in both lists. For example,
                                // classifies A and B give 全部, A, 攒局, B. A single classify A gives
                                // 全部, A, 攒局, because adding at index 2 of a two-item list appends.
                                titles.add(2, "攒局");
                                HomeZanjuFragment homeZanjuFragment = new HomeZanjuFragment();
                                Bundle bundle = new Bundle();
                                bundle.putLong("classifyId", 0);
                                homeZanjuFragment.setArguments(bundle);
                                fragments.add(2, homeZanjuFragment);

                                pagerAdapter.notifyDataSetChanged();

                                // The pager data is already updated at this point; only the custom
                                // tab views are skipped if the views are gone.
                                if (classifyTabLayout == null)
                                    return;

                                // After notifyDataSetChanged the linked TabLayout rebuilds its
                                // tabs from the pager, so each tab i gets a custom view showing
                                // titles.get(i).
                                for (int i = 0; i < classifyTabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = classifyTabLayout.getTabAt(i);
                                    if (tab != null) {
                                        tab.setCustomView(getTabView(titles.get(i)));
                                    }
                                }
                            }

                        }

                    }

                    @Override
                    public void onFailed(Throwable ex, int type) {
                        // Without the classifies the pager gets the same single "全部" page.
                        onSucceed(null);
                    }
                }));
    }

    private void getList() {
        BasePageSizeParam param = new BasePageSizeParam();

        // Only the first page of 15 items of news type "1" is requested; the home screen shows a
        // short list and no paging.
        param.setPageSize(15);
        param.setPage(1);
        param.setType("1");
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-api.example/").create(NewsServiceApi.class).getNewsList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<PageResult<Object, NewsBean>>() {
                    @Override
                    public void onSucceed(PageResult<Object, NewsBean> result) {
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // A null result hides the news block only if nothing was shown before, so
                        // earlier news stays on screen after an empty reply.
                        if (result != null) {
                            setNewsData(result);
                        } else if (newsAdapter.getData().size() == 0)
                            lyNews.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(Throwable ex, int type) {
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
                    }
                }));

    }

    private void setNewsData(PageResult<Object, NewsBean> result) {
        // Exits if the views have been unbound before the reply arrived.
        if (lyNews == null)
            return;
        // Non-empty records are shown and replace the list. Empty records hide the block only if
        // the adapter is also empty. For example, 0 new records over 5 old ones keeps the 5
        // visible.
        if (result.getPage().getRecords().size() > 0) {
            lyNews.setVisibility(View.VISIBLE);
            newsAdapter.replaceData(result.getPage().getRecords());
        } else if (newsAdapter.getData().size() == 0)
            lyNews.setVisibility(View.GONE);
    }

    private View getTabView(String title) {
        // The layout is inflated with a null parent, since TabLayout attaches the view itself when
        // it is set as the tab's custom view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_layout, null);

        TextView tv = view.findViewById(R.id.tab_item_textview);
        tv.setText(title);
        return view;
    }
}
