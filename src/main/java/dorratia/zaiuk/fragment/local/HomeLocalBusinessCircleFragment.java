/*
 * Builds a tabbed pager whose pages are LocalBusinessFragment instances: one "全部" page plus one
 * per category returned by the classify-list request made with type 4. initView reads the fragment
 * arguments, attaches a LocalPagerAdapter built over the fragments and titles lists, links the
 * TabLayout to the ViewPager and starts loadTitles. The response refills both lists together, then
 * the adapter is notified and custom tab views are rebuilt. The listener added in addListener
 * restyles tabs as the selection moves. A LocalCityChangeEvent, delivered over EventBus on the
 * main thread, resets the page number and replaces the stored city.
 */
package dorratia.zaiuk.fragment.local;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.LocalPagerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.ClassifyParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.event.LocalCityChangeEvent;
import dorratia.zaiuk.fragment.home.BaseClassifyFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//  商家圈
public class HomeLocalBusinessCircleFragment extends BaseClassifyFragment<BaseQuickAdapter> {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Kept in step with titles: the fragment at index i belongs to the tab titled titles.get(i).
     * Both lists are handed to the pager adapter and refilled together in loadTitles.
     */
    List<BaseClassifyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private LocalPagerAdapter pagerAdapter;
    private long classifyId;
    /**
     * Comes from the "city" argument, or "" when it is absent, and is overwritten by city-change
     * events. Each child page copies the value current at the moment loadTitles builds it.
     */
    private String city;
    private LoadingDialog dialog;

    @Override
    public void fetchData() {
        loadData(true);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced when the view is recreated.
        EventBus.getDefault().register(this);

        page = 1;
        if (getArguments() != null) {
            classifyId = getArguments().getLong("classifyId", 0);
            city = getArguments().getString("city", "");
        }

        pagerAdapter = new LocalPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter whenever its data changes, and
        // rebuilt tabs have no custom views.
        tabLayout.setupWithViewPager(viewPager);//此处将TabLayout和ViewPager关联起来

        setupTabIcons();

        loadTitles();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_local_business_circle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocalCityChangeEvent myEvent) {
        page = 1;  // 改回初始页码
        // Pages already created keep the city they were given in their arguments. Only pages built
        // afterwards by loadTitles receive this value.
        city = myEvent.getCity();

        loadData(isVisibleToUser);
    }

    @Override
    protected void addListener() {
        super.addListener();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                // Styling applies only when the tab's custom view is itself a TextView; any other
                // view is left alone. The size stays 16 in both states, so only the colour and the
                // bold flag change.
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTextSize(16);
                    tv.setTextColor(Color.WHITE);
                    tv.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTextSize(16);
                    tv.setTextColor(Color.BLACK);
                    tv.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * titles.get(i) requires titles to hold at least as many entries as there are tabs. Only index
     * 0 is created with the selected style.
     */
    private void setupTabIcons() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null)
                tabAt.setCustomView(getTabView(i, titles.get(i), i == 0));
        }
    }

    private View getTabView(int position, String title, boolean isSelect) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_layout, null);
        final TextView tvTitle = v.findViewById(R.id.tab_item_textview);
        tvTitle.setText(title);
        if (isSelect) {
            tvTitle.setTextSize(16);
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.getPaint().setFakeBoldText(true);
        }
        return v;
    }

    private void loadData(boolean isShowLoading) {
    }

    private void loadTitles() {

        ClassifyParam param = new ClassifyParam();
        param.setType(4);
        // The sign is computed from the param after its fields are filled, so any field added to
        // this request must be set before this line.
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi api1 = ApiRetrofitClient.builderNewRetrofit("https://backend.example/africa/api/").create(IServiceApi.class);
        io.reactivex.Observable<BaseResult<ClassifyListResult>> observable1 = api1.getClassifyList(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable1, new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
            @Override
            public void onSucceed(ClassifyListResult bean) {
                // Both lists are cleared even when the response is null, and the pager is told in
                // either case.
                titles.clear();
                fragments.clear();
                if (bean != null && bean.getClassify() != null) {
                    // Example: a response with categories A and B gives titles ["全部", A, B] and
                    // three pages. The first page gets an empty "classifyId", and each of the
                    // others gets its category's name under that key.
                    titles.add("全部");
                    Bundle bundle = new Bundle();
                    bundle.putString("classifyId", "");
                    bundle.putString("city", city);
                    LocalBusinessFragment fragment = new LocalBusinessFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);

                    for (PublishClassifyBean classifyId : bean.getClassify()) {
                        titles.add(classifyId.getName());
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("classifyId", classifyId.getName());
                        bundle1.putString("city", city);
                        LocalBusinessFragment localBusinessFragment = new LocalBusinessFragment();
                        localBusinessFragment.setArguments(bundle1);
                        fragments.add(localBusinessFragment);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    // Must follow notifyDataSetChanged, because the tabs rebuilt from the adapter
                    // carry no custom views until this runs.
                    setupTabIcons();
                } else {
                    pagerAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure both lists are left as they were, so the existing tabs stay; only a
                // toast with the exception message appears.
                CommonUtils.showShortToast(getContext(), e.getMessage());
            }
        }));


    }

    @Override
    public void onInvisible() {

    }

}
