/*
 * Shows one city's home page: post and meetup counts, the first hot group with a join button, and
 * a tabbed pager of LocalFragment lists, one per category. The intent's city is read first and is
 * used in the address bar, in every request and in each fragment's arguments. getHomeInfo and
 * loadTitles start as two independent network calls from initView, and pull-to-refresh runs them
 * again. Joining a group goes through showJoinDialog, then joinGroup. If the cached user has no
 * sex set, joinGroup detours through the gender dialog and changeGender, which calls joinGroup
 * again.
 */
package dorratia.zaiuk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.group.TabGroupActivity;
import dorratia.zaiuk.activity.home.adapter.HomeHotGroupAdapter;
import dorratia.zaiuk.activity.home.adapter.LocalPagerAdapter;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.home.HomeInfoParam;
import dorratia.zaiuk.api.param.setting.EditGenderParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.api.result.home.GetHomeInfoResult;
import dorratia.zaiuk.api.result.home.JoinGroupResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.HomeClassifyParam;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.bean.home.HotBureauBean;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.fragment.LocalFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.ChooseGenderDialog;
import dorratia.zaiuk.view.CommonNoticeDialog;

import java.util.ArrayList;
import java.util.List;

public class CityHomePageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_publish_num)
    TextView tvPublishNum;
    @BindView(R.id.tv_zanju_num)
    TextView tvZanjuNum;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_more_group)
    TextView tvMoreGroup;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.publish_group)
    TextView publishGroup;
    @BindView(R.id.ll_group)
    RelativeLayout llGroup;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.main_appbar_layout)
    AppBarLayout mainAppbarLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_joined)
    TextView tvJoined;

    /**
     * loadTitles fills the fragments and titles lists and then notifies this adapter, so the
     * pager's pages and tab titles follow those two lists.
     */
    private LocalPagerAdapter pagerAdapter;
    //分类集合
    List<LocalFragment> fragments = new ArrayList<>();
    /**
     * Read from the "city" intent extra. It may be null if the extra is absent, and it is sent
     * as-is in the home-info request and in each fragment's arguments.
     */
    private String city;
    /**
     * Created on first use and kept, so repeated taps reuse one dialog. Only its callback changes
     * between shows.
     */
    private CommonNoticeDialog joinDialog;
    private ChooseGenderDialog chooseGenderDialog;
    /**
     * Tab titles kept index-aligned with fragments: index 0 is the catch-all tab and index i+1 is
     * category i.
     */
    List<String> titles = new ArrayList<>();
    private HomeHotGroupAdapter hotGroupAdapter;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Must run before initView, because initView and both requests read this field.
        city = getIntent().getStringExtra("city");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_page_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        address.setText(city);
        // Vertical scrolling is disabled here, so the group list does not scroll on its own inside
        // the scrolling page.
        rvGroup.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        hotGroupAdapter = new HomeHotGroupAdapter(new ArrayList<>());
        rvGroup.setAdapter(hotGroupAdapter);


        // The lists are still empty here, so the pager starts with no pages until loadTitles
        // succeeds.
        pagerAdapter = new LocalPagerAdapter(getSupportFragmentManager(), this, fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        getHomeInfo();

        // Runs alongside getHomeInfo with no ordering between them. Each callback touches only its
        // own views.
        loadTitles();

    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeInfo();
                // Re-fetches only the visible page. When titles never loaded, fragments is empty,
                // so index 0 < 0 fails and the else branch retries loadTitles. For example, after
                // a failed first load a refresh rebuilds the tabs.
                if (viewPager.getCurrentItem() < fragments.size()) {
                    fragments.get(viewPager.getCurrentItem()).fetchData();
                } else if (fragments.isEmpty()) {
                    loadTitles();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_join, R.id.tv_more_group})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_more_group:
                startActivity(new Intent(this, TabGroupActivity.class).putExtra("city", city));
                break;
            case R.id.iv_search:
                Intent intent = new Intent(CityHomePageActivity.this, SearchActivity.class);
                // The city is passed as the "extra" search filter unless it equals the
                // R.string.all text or the other literal. Either of those values opens search
                // without a filter.
                if (!getResources().getString(R.string.all).equals(city) && !"非洲".equals(city))
                    intent.putExtra("extra", city);
                startActivity(intent);
                break;
            case R.id.tv_join:
                // Position 0 is used because initGroup puts only the first hot group into the
                // adapter, so the header join button always refers to that item.
                showJoinDialog(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each category fragment receives every result, so a fragment that did not start the
        // request must ignore codes it does not own.
        for (Fragment friendFragment : fragments) {
            friendFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null list leaves the group section as it was. An empty list reaches initGroup and hides
     * the section.
     */
    public void setData(List<HotBureauBean> data) {
        if (data != null) {
            initGroup(data);
        }
    }


    public void initGroup(List<HotBureauBean> hotBureau) {
        // A null llGroup means the views are no longer bound, so the response is dropped.
        if (null == llGroup) {
            return;
        }
        if (hotBureau != null && hotBureau.size() > 0) {
            llGroup.setVisibility(View.VISIBLE);
            rvGroup.setVisibility(View.VISIBLE);
            // The listener is set again on every call. Row join taps go through the same confirm
            // dialog as the header button.
            hotGroupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.tv_join:
                        showJoinDialog(position);
                        break;
                }

            });
            // Only the first group is shown: a list of 5 becomes a single-item list, so adapter
            // position 0 is always that group.
            hotGroupAdapter.setNewData(hotBureau.subList(0, 1));

            // A joinedFlag of 1 shows the joined label. Any other value shows the join button.
            // Both views are toggled so that exactly one is visible.
            if (hotBureau.get(0).getJoinedFlag() == 1) {
                tvJoined.setVisibility(View.VISIBLE);
                tvJoin.setVisibility(View.GONE);
            } else {
                tvJoin.setVisibility(View.VISIBLE);
                tvJoined.setVisibility(View.GONE);
            }

        } else {
            llGroup.setVisibility(View.GONE);
            rvGroup.setVisibility(View.GONE);
        }
    }

    private View getTabView(int position, String text, boolean checked) {
        // Inflates the tab layout with no parent and sets only its text. It becomes the tab's
        // custom view in loadTitles.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_text_layout, null);
        TextView tab_item_textview = view.findViewById(R.id.tab_item_textview);
        tab_item_textview.setText(text);
        return view;
    }


    private void loadTitles() {
        HomeClassifyParam param = new HomeClassifyParam();
        // The sign is computed from the param's fields and then stored on the same param, so
        // setSign must come after every other field is set.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .getLocalClassify(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {

            @Override
            public void onFailed(Throwable e, int code) {
                // Both lists keep their previous contents on failure. If they were empty, the next
                // refresh calls this method again.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }

            @Override
            public void onSucceed(ClassifyListResult result) {
                // Both lists are cleared together before rebuilding, so their indices stay
                // aligned.
                titles.clear();
                fragments.clear();
                // With no categories the tab strip is hidden and a single catch-all page with
                // classifyId 0 is built, so the pager never ends up empty after a successful
                // response.
                if (result == null || result.getClassify() == null || result.getClassify().size() == 0) {
                    if (tabLayout != null) {
                        tabLayout.setVisibility(View.GONE);
                    }
                    titles.add("全部");
                    Bundle bundle = new Bundle();
                    bundle.putLong("classifyId", 0);
                    bundle.putString("city", city);
                    bundle.putBoolean("group", false);
                    LocalFragment fragment = new LocalFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    if (tabLayout != null) {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                    if (result != null && result.getClassify() != null) {
                        titles.add("全部");

                        Bundle bundle = new Bundle();
                        bundle.putLong("classifyId", 0);
                        bundle.putString("city", city);
                        bundle.putBoolean("group", false);
                        LocalFragment fragment = new LocalFragment();
                        fragment.setArguments(bundle);
                        fragments.add(fragment);

                        // Each category adds one title and one fragment carrying its id. For 3
                        // categories this gives 4 titles, 4 fragments and tabs 0 to 3.
                        for (PublishClassifyBean item : result.getClassify()) {
                            titles.add(item.getName());
                            Bundle bundle1 = new Bundle();
                            bundle1.putLong("classifyId", item.getId());
                            bundle1.putString("city", city);
                            LocalFragment fragment1 = new LocalFragment();
                            fragment1.setArguments(bundle1);
                            fragments.add(fragment1);
                        }

                        pagerAdapter.notifyDataSetChanged();

                        // Runs after notifyDataSetChanged so the TabLayout has already rebuilt its
                        // tabs from the pager. That keeps tab i matched to titles.get(i).
                        for (int i = 0; tabLayout != null && i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(getTabView(i, titles.get(i), i == 0));
                            }
                        }
                    }
                }
            }
        }));
    }


    private void getHomeInfo() {
        HomeInfoParam param = new HomeInfoParam();
        param.setCity(city);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .getHomeInfo(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<GetHomeInfoResult>() {

            @Override
            public void onFailed(Throwable e, int code) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }

            @Override
            public void onSucceed(GetHomeInfoResult result) {
                // The response can arrive after the activity is gone. Returning early avoids
                // writing to released views.
                if (isDestroyed()) {
                    return;
                }
                // Stops the refresh spinner on both success and failure, so a pull-to-refresh
                // always ends.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (result != null) {
                    // Counts are shown as the server number followed by a literal suffix, with no
                    // formatting.
                    tvPublishNum.setText(result.getPublishNum() + "帖子");
                    tvZanjuNum.setText(result.getBureauNum() + "攒局");
                    setData(result.getHotBureau());
                }
            }
        }));
    }

    private void showJoinDialog(int position) {
        if (joinDialog == null) {
            joinDialog = new CommonNoticeDialog(mBaseActivity);
            joinDialog.setMsg("确认加入？", "", "确定");
        }
        // The callback is replaced on every show, so confirming joins the position from the latest
        // tap rather than the first one.
        joinDialog.setCallBack(new DialogOptionCallBack() {
            @Override
            public void onConfirm() {
                joinDialog.dismiss();
                joinGroup(position);
            }

            @Override
            public void onCancel() {
            }
        });

        joinDialog.show();


    }

    private void goToEditorGender(int position, String gender) {
        // The dialog, its initial selection and its listener are set only when it is first
        // created. Later calls just show it again.
        if (chooseGenderDialog == null) {
            chooseGenderDialog = new ChooseGenderDialog(mBaseActivity);
            chooseGenderDialog.setData(gender);
            chooseGenderDialog.setOnClickListener(new ChooseGenderDialog.OnClickListener() {
                @Override
                public void onClick(String result) {
                    changeGender(position, result);
                }
            });
        }
        chooseGenderDialog.show();
    }

    private void joinGroup(int position) {
        HotBureauBean item = hotGroupAdapter.getItem(position);
        // Groups flagged as the user's own (isSelf == 1) return silently without a request.
        if (item.getIsSelf() == 1) {
            return;
        }
        // The checks run in a fixed order: login first, then gender. Only a logged-in user with a
        // non-empty sex reaches the join request.
        if (ZaiUKApplication.getUser_2() == null) {
            startActivity(new Intent(mBaseActivity, LoginActivity.class));
            return;
        } else {
            if (TextUtils.isEmpty(ZaiUKApplication.getUser_2().getSex())) {
                goToEditorGender(position, "");
                return;
            }
        }
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        // The cached user's sex is sent as the gender, which is why the empty-sex case was
        // diverted above.
        param.setGender(ZaiUKApplication.getUser_2().getSex());
        param.setPublishId(item.getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .joinGroup(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<JoinGroupResult>() {
            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onSucceed(JoinGroupResult result, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                // Reloads home info so the joined flag and counts reflect the new membership.
                getHomeInfo();
            }
        }));
    }

    private void changeGender(int position, String gender) {
        showLoadingDialog();
        EditGenderParam param = new EditGenderParam();
        param.setSex(gender);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                .postData("setting/sexEdit", CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, R.string.operation_failed);
            }

            @Override
            public void onSucceed(BaseResult result) {
                hideLoadingDialog();

                // The cached user is updated and saved before joinGroup runs again, so the retried
                // join passes the gender check and sends the new value.
                UserBean user = ZaiUKApplication.getUser_2();
                user.setSex(gender);
                ZaiUKApplication.saveUser(user);

                joinGroup(position);
                CommonUtils.showShortToast(mBaseActivity, result.getMessage());

            }
        }));


    }
}
