/*
 * Shows the local home tab: a location label above a ViewPager with one LocalFragment page for
 * each category fetched from the server. initViews binds LocalPagerAdapter to the shared fragments
 * and titles lists, then starts loadTitles. Its asynchronous callback refills those lists in
 * place, notifies the adapter and replaces the tab views. The label mostly comes from the "h_city"
 * preference, read in onResume and written in onActivityResult, with "city" as a fallback in
 * initViews. A changed city is passed to HomePageActivity and announced with a
 * LocalCityChangeEvent. Tab styling is set first by getTabView and afterwards by the selection
 * listener.
 */
package dorratia.zaiuk.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.activity.home.adapter.LocalPagerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.bean.HomeClassifyParam;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.event.LocalCityChangeEvent;
import dorratia.zaiuk.fragment.LocalFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 同城页面
 */
public class HomeLocalFragment extends Fragment {
    
    
    /**
     * Request code for the city picker; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_CITY_CHANGE = 0x37;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.address)
    TextView tvAddress;
    
    /**
     * The adapter keeps these same list objects, so they are only cleared and refilled, never
     * reassigned.
     */
    List<BaseClassifyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private LocalPagerAdapter pagerAdapter;
    private Unbinder unbinder;
    
    @OnClick({R.id.address, R.id.tv_search})
    void onClick(View view) {
        // Reused by both branches; each case builds its own target.
        Intent intent;
        switch (view.getId()) {
            case R.id.address:
                intent = new Intent(getActivity(), ChooseCityActivity.class);
                // Passes the current city only when the hosting activity has one, so the picker
                // gets no blank extra. The cast assumes the host is HomePageActivity.
                if (!TextUtils.isEmpty(PreferenceUtil.getString("city", ""))) {
                    intent.putExtra("locationCity", PreferenceUtil.getString("city", ""));
                }
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under REQUEST_CITY_CHANGE.
                startActivityForResult(intent, REQUEST_CITY_CHANGE);
                break;
            case R.id.tv_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                // Reads the label rather than the preference, so the search uses whatever onResume
                // or onActivityResult last displayed.
                String country = tvAddress.getText().toString().trim();
                // Neither the "all" label nor "非洲" narrows the search, so in those cases no extra
                // is sent and the search runs unfiltered.
                if (!getResources().getString(R.string.all).equals(country) && !"非洲".equals(country)) {
                    intent.putExtra("extra", country);
                }
                // Throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).startActivity(intent);
                break;
            default:
                break;
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home_local220, container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews builds the adapter and starts the category request; the tab listener is added
        // afterwards and affects only later selection changes.
        initViews();
        addListener();
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // An empty stored city, "全部" or "非洲" all show as "非洲". Running this in onResume overwrites
        // any label that initViews set earlier.
        String lastCountry = PreferenceUtil.getString("h_city", "");
        // For example, a stored "全部 " is trimmed to "全部" and shown as "非洲"; any other value is
        // shown untrimmed.
        if (TextUtils.isEmpty(lastCountry) || lastCountry.trim().equals("全部") || lastCountry.trim().equals("非洲")) {
            tvAddress.setText("非洲");
        } else {
            tvAddress.setText(lastCountry);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners so a destroyed view is not kept alive. A
        // second call throws.
        unbinder.unbind();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results are ignored.
        if (requestCode == REQUEST_CITY_CHANGE && resultCode == Activity.RESULT_OK) {
            // A cancelled or empty result sends no Intent, so nothing changes.
            if (data == null) return;
            String address = data.getStringExtra("extra");
            if (TextUtils.isEmpty(address)) {
                // An empty pick falls back to "非洲", which is the same default that onResume uses.
                address = "非洲";
            }
            tvAddress.setText(address);
            // Read before the save, so the comparison below uses the previous value.
            String beforeTxt = PreferenceUtil.getString("h_city", "");
            PreferenceUtil.save("h_city", address);
            // Notifies the activity and listeners only when the stored city really changed;
            // picking the same city again posts no event.
            if (!beforeTxt.equals(address)) {
                ((HomePageActivity) getActivity()).setCurrentCity(address);
                EventBus.getDefault().post(new LocalCityChangeEvent());
            }
        }
    }
    
    private void initViews() {
        // Uses the activity's city only when no city has been saved yet.
        if (TextUtils.isEmpty(PreferenceUtil.getString("h_city", ""))
                && !TextUtils.isEmpty(PreferenceUtil.getString("city", ""))) {
            // For example, with "h_city" empty and "city" set to X, the label briefly shows X.
            // onResume then runs with "h_city" still empty and replaces it with "非洲".
            tvAddress.setText(PreferenceUtil.getString("city", ""));
        }
        
        
        // The adapter shares the fragments and titles lists. The request callback refills those
        // lists in place, then calls notifyDataSetChanged.
        pagerAdapter = new LocalPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Creates the tabs from the adapter's titles and rebuilds them on every adapter change,
        // which is why custom tab views are set only after loading.
        tabLayout.setupWithViewPager(viewPager);
        // Asynchronous; the pager stays empty until the callback fills the lists.
        loadTitles();
    }
    
    /**
     * ontab选中事件处理
     */
    private void addListener() {
        // Selected tabs are bold and unselected tabs plain. Both are set to size 16, so the
        // initial size 18 from getTabView is lost after the first switch.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only custom tab views are restyled; tabs without one are left as they are.
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextSize(16);
                    tv.setTextColor(Color.BLACK);
                    tv.getPaint().setFakeBoldText(true);
                }
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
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
     * Updates only the label; empty input is ignored, and nothing is written to "h_city".
     */
    public void setCurrentCity(String s) {
        if (!TextUtils.isEmpty(s)) {
            tvAddress.setText(s);
        }
    }
    
    /**
     * 当前显示的分类页
     */
    public int getCurrentPosition() {
        // Returns 0 while the view is not created.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }
    
    /**
     * 切换到指定的分类页
     */
    public void setCurrentPage(int page) {
        // A page beyond the adapter's current count is dropped, not remembered for later, so
        // calling this before the categories load has no effect.
        if (viewPager != null && page < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(page);
        }
    }
    
    /**
     * 获取tab的view
     *
     * @param position tab的位置
     * @param title    title文字
     * @param isSelect 是否选中
     * @return tab的view
     */
    private View getTabView(int position, String title, boolean isSelect) {
        
        // Inflated with no parent, so layout params from the XML root are not applied.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_tab, null);
        // The tab layout must contain tab_item_textview, or setText fails.
        TextView tv = v.findViewById(R.id.tab_item_textview);
        tv.setText(title);
        // Only the first tab starts highlighted, because the selection listener has not fired yet
        // for the initial tab.
        if (isSelect) {
            tv.setTextSize(18);
            tv.setTextColor(Color.BLACK);
            tv.getPaint().setFakeBoldText(true);
        }
        
        return v;
    }
    
    /**
     * 获取title数据
     */
    private void loadTitles() {
        
        // No request fields are set before signing; only the sign is added.
        HomeClassifyParam homeClassifyParam = new HomeClassifyParam();
        // The sign is computed from the param's own fields, so it must be set after every other
        // field.
        homeClassifyParam.setSign(CommonUtils.getMapParams(homeClassifyParam));
        
        // Builds a separate Retrofit client for a fixed base URL instead of using the shared
        // buildApi() instance.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-server.example/africa/api/")
                .create(IServiceApi.class).getLocalClassify(CommonUtils.getPostMap(homeClassifyParam)),
                new ApiObserver<>(new ApiObserver.RequestCallback<ClassifyListResult>() {
                    @Override
                    public void onSucceed(ClassifyListResult classifyListResult) {
                        // Clears any earlier pages so that a repeated load does not duplicate
                        // tabs.
                        titles.clear();
                        fragments.clear();
                        // With no categories, a single "全部" page is shown with classifyId 0 and
                        // the tab bar is hidden.
                        if (classifyListResult == null || classifyListResult.getClassify() == null || classifyListResult.getClassify().size() == 0) {
                            // The view may already be unbound when the response arrives, which
                            // leaves tabLayout null.
                            if (tabLayout != null) {
                                tabLayout.setVisibility(View.GONE);
                            }
                            // The single page uses classifyId 0, the same id as the "推荐" page in
                            // the other branch.
                            titles.add("全部");
                            Bundle bundle = new Bundle();
                            bundle.putLong("classifyId", 0);
                            LocalFragment fragment = new LocalFragment();
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                            // No tab views are replaced here, because the tab bar is hidden.
                            pagerAdapter.notifyDataSetChanged();
                        } else {
                            if (tabLayout != null) {
                                tabLayout.setVisibility(View.VISIBLE);
                            }
                            // This branch is reached only when the list is non-empty, so this
                            // check never returns.
                            if (classifyListResult == null || classifyListResult.getClassify() == null) {
                                return;
                            }
                            
                            // 添加推荐
                            titles.add("推荐");
                            Bundle bundle = new Bundle();
                            bundle.putLong("classifyId", 0);
                            LocalFragment fragment = new LocalFragment();
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                            
                            // 添加数据到viewpager,创建fragment
                            for (PublishClassifyBean classifyBean : classifyListResult.getClassify()) {
                                titles.add(classifyBean.getName());
                                bundle = new Bundle();
                                // Each page receives its category's server id as its "classifyId"
                                // argument.
                                bundle.putLong("classifyId", classifyBean.getId());
                                fragment = new LocalFragment();
                                fragment.setArguments(bundle);
                                fragments.add(fragment);
                            }
                            pagerAdapter.notifyDataSetChanged();
                            
                            // Custom tab views must be set after notifyDataSetChanged, because
                            // setupWithViewPager rebuilds the tabs on each adapter change.
                            for (int i = 0; tabLayout != null && i < tabLayout.getTabCount(); i++) {
                                TabLayout.Tab tab = tabLayout.getTabAt(i);
                                if (tab != null) {
                                    // Index i matches titles because the tabs were rebuilt from
                                    // the same list; only tab 0 starts in the selected style.
                                    tab.setCustomView(getTabView(i, titles.get(i), i == 0));
                                }
                            }
                        }
                    }
                    
                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        
                    }
                }));
        
    }
    
    
}
