/*
 * Hosts a tabbed pager of GroupFragment feeds: an 全部 tab for the classifyId passed in, then one
 * tab per classify returned by the classify list request. The city is shown in the title and read
 * by the fragments through getCity. Picking a new city in ChooseCityActivity updates it and posts
 * a GroupCityChangeEvent, so registered fragments reload. Results for other request codes are
 * passed to each fragment. Tabs exist only after loadTitles succeeds, and on failure the pager
 * stays empty.
 */
package dorratia.zaiuk.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.group.adapter.GroupPagerAdapter;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.ClassifyParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.event.GroupCityChangeEvent;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabGroupActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Handed to GroupPagerAdapter in initView, then filled by loadTitles in step with titles, so
     * index i of both lists belongs to the same tab.
     */
    List<GroupFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    private GroupPagerAdapter pagerAdapter;
    private String city;
    private String title;

    private long classifyId;

    private static final int REQUEST_CITY_CHANGE = 55;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        title = getIntent().getStringExtra("title");

        city = getIntent().getStringExtra("city");
        classifyId = getIntent().getLongExtra("classifyId", 0);

        // Whatever title extra arrived, title ends as this fixed label.
        title = "攒局";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An absent city becomes the empty string, which the fragments treat like 非洲, and the
        // title shows 非洲. A non-null city also keeps lastCity.equals in onActivityResult from
        // throwing.
        if (TextUtils.isEmpty(city)) {
            city = "";
            tvTitle.setText("非洲");
        } else {
            tvTitle.setText(city);
        }

        pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), TabGroupActivity.this, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        loadTitles();
    }

    /**
     * Read by GroupFragment.loadData on every request, so it always reflects the latest pick.
     */
    @Override
    public String getCity() {
        return city;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tab_group;
    }

    @Override
    protected void addListener() {

    }


    @OnClick({R.id.tv_title, R.id.iv_search})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                Intent intent = new Intent(mBaseActivity, ChooseCityActivity.class);
                // The current city is passed only when one is set.
                if (!TextUtils.isEmpty(city)) {
                    intent.putExtra("locationCity", city);
                }
                startActivityForResult(intent, REQUEST_CITY_CHANGE);
                break;
            case R.id.iv_search:
                startActivity(new Intent(mBaseActivity, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CITY_CHANGE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }

                String lastCity = city;

                city = data.getStringExtra("extra");
                // An empty pick maps to 非洲, not to the empty string. For example, going from no
                // city ("") to an empty pick gives "" versus "非洲", which are unequal, so an event
                // is still posted.
                if (TextUtils.isEmpty(city)) {
                    city = "非洲";
                }
                tvTitle.setText(city);

                if (!lastCity.equals(city)) {
                    // Posted only when the city changed. Each registered GroupFragment then
                    // reloads from page 1.
                    EventBus.getDefault().post(new GroupCityChangeEvent(city));
                }
            }
        } else {
            // Every other result is passed to all fragments, and each checks the request code
            // itself.
            for (GroupFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Inflates the custom tab layout and sets only its title text.
     */
    private View getTabView(int position, String title, boolean selected) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_text_layout, null);
        TextView tv = v.findViewById(R.id.tab_item_textview);
        tv.setText(title);
        return v;
    }

    /**
     * 加载分类
     */
    private void loadTitles() {
        // The dialog is hidden in both the success and the failure callback.
        showLoadingDialog();
        ClassifyParam params = new ClassifyParam();
        params.setType(2);
        params.setSign(CommonUtils.getMapParams(params));
        IServiceApi apiService = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class);

        ApiRetrofitClient.doOption(apiService.getClassifyList(CommonUtils.getPostMap(params)), new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
            @Override
            public void onSucceed(ClassifyListResult result) {
                hideLoadingDialog();
                if (result != null && result.getClassify() != null) {
                    // The 全部 tab comes first and keeps the classifyId from the intent, which
                    // defaults to 0 (no classify filter).
                    titles.add("全部");
                    Bundle bundle = new Bundle();
                    bundle.putLong("classifyId", classifyId);
                    bundle.putString("city", city);
                    GroupFragment fragment = new GroupFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    for (PublishClassifyBean bean : result.getClassify()) {
                        titles.add(bean.getName());

                        Bundle bundle2 = new Bundle();
                        bundle2.putLong("classifyId", bean.getId());
                        // Each fragment receives the city when it is created. Later changes reach
                        // it through getCity and the change event.
                        bundle2.putString("city", city);
                        GroupFragment fragment2 = new GroupFragment();
                        fragment2.setArguments(bundle2);
                        fragments.add(fragment2);
                    }
                    // The adapter is notified first so that setupWithViewPager rebuilds the tabs
                    // from it. Only then do tabs exist to take custom views.
                    pagerAdapter.notifyDataSetChanged();
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(getTabView(i, titles.get(i), i == 0));
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
            }
        }));
    }
}
