/*
 * Shows the home page city tab: a module list at the top and a paged list of city posts below it,
 * both loaded from the API. onActivityCreated, or setUserVisibleHint when the page becomes
 * visible, calls loadDynamicModule. That request runs only once the views are bound and the page
 * is visible, and whether it succeeds or fails it then calls loadData for the posts. For a saved
 * city, loadData first pages through that city's own posts with city_include_type 0. When those
 * run out it switches to type 1, restarts at page 1 and appends to the same list. A
 * MainRefreshEvent for position 2 drives refresh and load-more, and HomePageLoadMoreEvent reports
 * whether more pages remain. Item clicks open a detail screen chosen by type, and the result of
 * that screen flips the item's like state.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetAllCityListParam;
import dorratia.zaiuk.api.param.mine.GetMineUserListParam;
import dorratia.zaiuk.api.result.discovery.city.CityResult;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.bean.home.HomePageCityBean;
import dorratia.zaiuk.bean.home.SubclassTitleImageDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.HomePageLoadMoreEvent;
import dorratia.zaiuk.event.MainRefreshEvent;
import dorratia.zaiuk.fragment.home.adapter.HomePageCityAdapter;
import dorratia.zaiuk.fragment.home.adapter.HomePageCityDynamicModuleAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.MyNestScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HomePageCityFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * The items handed to cityAdapter when it is built. Every change to this list is followed by a
     * notify call on that adapter.
     */
    private List<CityBean> list;
    private HomePageCityAdapter cityAdapter;
    /**
     * The 1-based page sent to getAllCity. It is reset to 1 on refresh, on a filter change and on
     * the switch to include type 1, and it is stepped back when a load fails.
     */
    private int pageIndex;
    //是否可见
    protected boolean isVisible;
    /**
     * Set true once the views are bound and false in onDestroyView. loadDynamicModule needs both
     * this flag and isVisible.
     */
    private boolean isPrepared = false;
    /**
     * Set only after a successful module load, so that becoming visible again does not refetch. It
     * is cleared when the view is destroyed.
     */
    private boolean isLoad = false;
    /**
     * Passed as it is to each new HomePageCityDynamicModuleAdapter. To take effect it must be set
     * before the modules arrive.
     */
    private List<SubclassTitleImageDetailBean> pics;

    public void setPics(List<SubclassTitleImageDetailBean> pics) {
        this.pics = pics;
    }

    //给viewpager用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This callback can run before onCreateView. In that case isPrepared is still false, and
        // loadDynamicModule returns without sending a request.
        if (getUserVisibleHint()) {
            isVisible = true;
            //在这里处理懒加载
            if (!isLoad) {
                loadDynamicModule();
            }
        } else {
            isVisible = false;
        }
    }

    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.data) RecyclerView recyclerViewData;
    @BindView(R.id.scrollView) MyNestScrollView scrollView;
    /**
     * Stays null until setFilter is called. While it is null, loadData sends no radius, date or
     * coordinates.
     */
    private FilterBean cityFilterBean;
    /**
     * 0 while paging the chosen city's own posts and 1 after those run out. It is sent only when a
     * city is set.
     */
    private int city_include_type=0;

    public HomePageCityFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * 这个方法中来初始化你的view
         */
        View view = inflater.inflate(R.layout.fragment_home_page_city, container, false);
        //绑定初始化butterknif获取控件
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        // Every new view starts paging from the first page.
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
        initView();
        // This request goes out only if setUserVisibleHint has already set isVisible. Otherwise
        // loading waits until the page becomes visible.
        loadDynamicModule();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The followed-users check runs on every resume, but only for a logged-in user.
        if (ZaiUKApplication.isUserLogin()) {
            getMyAttentionList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消事件的订阅
        EventBus.getDefault().unregister(this);
        // Resetting the flags makes the next created view load its modules again.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        // Unbinding nulls recyclerView, and the module callbacks check for that before touching
        // it.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.REQUEST_DETAILS:
                // On result 1001, the item whose data id matches the returned id has its like flag
                // flipped. A flag of 1 becomes 0 and likeNum drops, but never below 0; any other
                // flag becomes 1 and likeNum rises. For example, isLike 1 with likeNum 5 becomes
                // isLike 0 with likeNum 4.
                if (resultCode == 1001) {
                    if (data == null) {
                        return;
                    }

                    // A missing id defaults to 0, so only an item whose data id is 0 could match.
                    long id = data.getLongExtra("id", 0);
                    for (int i = 0, size = list.size(); i < size; i++) {
                        if (list.get(i).getData() != null && list.get(i).getData().getId() == id) {
                            if (list.get(i).getData().getIsLike() == 1) {
                                list.get(i).getData().setIsLike(0);
                                if (list.get(i).getData().getLikeNum() > 0) {
                                    list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() - 1);
                                }
                            } else {
                                list.get(i).getData().setIsLike(1);
                                list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() + 1);
                            }

                            // Only the changed row is rebound, and the loop stops at the first
                            // match.
                            cityAdapter.notifyItemChanged(i);

                            return;
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MainRefreshEvent event) {
        // Position 2 is this tab, and events for other positions are ignored. A refresh resets
        // paging, the include type and the list, then reloads the modules, which in turn load page
        // 1. Otherwise the next page is fetched directly.
        if (event.getPosition() == 2) {
            if (event.isRefresh()) {
                pageIndex = 1;
                city_include_type = 0;
                list.clear();
                cityAdapter.showBottomLine(0);
                loadDynamicModule();
            } else {
                // If this page fails, onFailed steps pageIndex back so the same page is requested
                // next time.
                pageIndex++;
                loadData();
            }
        }
    }

    /**
     * 数据筛选
     */
    public void setFilter(FilterBean cityFilterBean) {
        this.cityFilterBean = cityFilterBean;
        // The list is created here in case this runs before initView. Paging then restarts at page
        // 1 with include type 0 under the new filter.
        if(list==null){
            list = new ArrayList<>();
        }
        list.clear();
        pageIndex = 1;
        city_include_type = 0;
        loadData();
    }

    private void initView() {
        // With nested scrolling off and canScrollVertically returning false, both lists lay out
        // every row inside scrollView, which does all the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewData.setNestedScrollingEnabled(false);
        // A one-column grid lays rows out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManagerData = new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewData.setLayoutManager(gridLayoutManagerData);

        list = new ArrayList<>();
        cityAdapter = new HomePageCityAdapter(getActivity(), list);
        recyclerViewData.setAdapter(cityAdapter);
        cityAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {

                // The item's type picks the detail screen, for example 1 opens local service, 2
                // house rent and 9 other service. Types without a case, such as 8, do nothing.
                // Each screen gets the object's id and REQUEST_DETAILS so that onActivityResult
                // receives its answer. An item without an object shows a not-found toast instead.
                if (list.get(position).getObject() != null) {
                    switch (list.get(position).getType()) {
                        case 1: {
                            Intent intent = new Intent(getActivity(), LocalServiceDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 2: {
                            Intent intent = new Intent(getActivity(), HouseRentDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 3: {
                            Intent intent = new Intent(getActivity(), HouseNeedDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 4: {
                            Intent intent = new Intent(getActivity(), ParkingDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 5: {
                            Intent intent = new Intent(getActivity(), ActivitiesDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 6: {
                            Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 7: {
                            Intent intent = new Intent(getActivity(), JobDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 9: {
                            Intent intent = new Intent(getActivity(), OtherServiceDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                    }
                } else {
                    CommonUtils.showShortToast(getActivity(), "未查询到该数据");
                }
            }
        });
        scrollView.setOnScrollListener(new MyNestScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(Boolean scrollY, NestedScrollView view, int x, int y, int oldX, int oldY) {
            }
        });
    }

    private void loadDynamicModule() {
        // Both conditions must hold: the views are bound and the page is visible.
        if (isPrepared && isVisible) {

            GetAllCityListParam param = new GetAllCityListParam();
            String city = PreferenceUtil.getString("h_city", null);
            // The saved h_city is sent only when it is non-empty and is neither the all string nor
            // the other literal checked here. Otherwise the request is not limited to one city.
            if (!TextUtils.isEmpty(city) && !TextUtils.equals(getResources().getString(R.string.all), city) && !TextUtils.equals("非洲", city)) {
                param.setCity(city);
            }
            // setSign is called last, after the other fields are filled, with a value derived from
            // the param itself.
            param.setSign(CommonUtils.getMapParams(param));
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHomePageCityList(CommonUtils.getPostMap(param))
                    , new ApiObserver<HomePageCityBean>(new ApiObserver.RequestCallback<HomePageCityBean>() {
                        @Override
                        public void onSucceed(HomePageCityBean homePageCityBean) {
                            // The response can arrive after onDestroyView has nulled recyclerView.
                            // Returning here skips all UI work and also skips the follow-up
                            // loadData.
                            if (recyclerView == null) {
                                return;
                            }
                            // Because isLoad is set only on success, a failed module fetch is
                            // retried the next time the page becomes visible.
                            isLoad = true;
                            if (homePageCityBean == null) {
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                if (homePageCityBean.getModels() == null || homePageCityBean.getModels().size() <= 0) {
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // A new adapter is built for each response, from the models
                                    // and the pics set earlier.
                                    HomePageCityDynamicModuleAdapter cityDynamicModuleAdapter = new HomePageCityDynamicModuleAdapter(getActivity(),
                                            homePageCityBean.getModels(),
                                            pics);
                                    recyclerView.setAdapter(cityDynamicModuleAdapter);
                                }
                            }

                            // Posts load only after the module request finishes, so the two
                            // requests run one after the other.
                            loadData();
                        }

                        @Override
                        public void onFailed(Throwable e, int code) {
                            if (recyclerView == null) {
                                return;
                            }
                            // On failure the module list is hidden, but the posts are still
                            // loaded.
                            recyclerView.setVisibility(View.GONE);
                            loadData();
                        }
                    }));
        }
    }

    private void loadData() {

        final GetAllCityListParam param = new GetAllCityListParam();
        String city = PreferenceUtil.getString("h_city", null);
        boolean isSetCity = false;
        // The city rules are the same as in loadDynamicModule, except that the value is trimmed
        // first. A city that fails them is sent as null.
        if (city != null && !"".equals(city.trim()) && !getResources().getString(R.string.all).equals(city.trim()) && !"非洲".equals(city)) {
            isSetCity = true;
        }

        if (!isSetCity) {
            city = null;
        }
        param.setCity(city);
        param.setPage(pageIndex + "");

        if (cityFilterBean != null) {
            param.setRadius(cityFilterBean.getRadius());
            param.setDate_long(cityFilterBean.getDateLong());

            // Coordinates are attached only when the radius is neither empty nor "0". For example,
            // a radius of "10" sends the app's latitude and longitude, while "0" sends none.
            if (!TextUtils.isEmpty(param.getRadius()) && !"0".equals(cityFilterBean.getRadius())) {
                param.setLatitude(ZaiUKApplication.getLatitude ());
                param.setLongitude(ZaiUKApplication.getLongitude());
            } else {
                param.setLatitude(null);
                param.setLongitude(null);
            }
        }

        // Without a city the include type is left at the param's default, which onSucceed checks
        // for null.
        if (!TextUtils.isEmpty(param.getCity())) {
            param.setCity_include_type(city_include_type);
        }

        param.setSign(CommonUtils.getMapParams(param));
        // Copied into a final local so the callback can read it.
        final boolean finalIsSetCity = isSetCity;
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getAllCity(CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<CityResult>() {
                    @Override
                    public void onSucceed(CityResult cityResult) {
                        // On page 1 the list is cleared when the include type is set and is not 1,
                        // or when no city was sent. Page 1 of type 1 is not cleared, so the second
                        // phase appends after the city's own posts.
                        if (pageIndex == 1 && param.getCity_include_type() != null && param.getCity_include_type() != 1) {
                            list.clear();
                        } else if (pageIndex == 1 && TextUtils.isEmpty(param.getCity())) {
                            list.clear();
                        }

                        if (cityResult != null) {
                            if (cityResult.getCitys() != null && cityResult.getCitys().size() > 0) {
                                list.addAll(cityResult.getCitys());
                            }

                            // More can load while a set city is still in phase 0, since phase 1 is
                            // still to come, or whenever the server reports haveMore equal to 1.
                            EventBus.getDefault().post(new HomePageLoadMoreEvent(2, (param.getCity_include_type() != null && param.getCity_include_type() == 0 && finalIsSetCity) || cityResult.getHaveMore() == 1));

                            // When the city's type 0 pages run out, paging resets and the bottom
                            // line goes under the last item, then type 1 is requested. For
                            // example, page 3 of type 0 returns haveMore 0, so pageIndex becomes
                            // 1, city_include_type becomes 1, and page 1 of type 1 is appended.
                            if (cityResult.getHaveMore() != 1 && param.getCity_include_type() != null && param.getCity_include_type() != 1 && finalIsSetCity) {
                                pageIndex = 1;
                                cityAdapter.showBottomLine(list.size() - 1);
                                if (param.getCity_include_type() != null && param.getCity_include_type() == 0 && finalIsSetCity) {
                                    city_include_type = 1;
                                    loadData();
                                }
                            }
                        }
                        // This runs even for a null result, so any clearing above is still shown.
                        cityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // This undoes the increment made for load-more so the failed page is
                        // retried. Page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // true lets the caller keep offering load-more after a failure.
                        EventBus.getDefault().post(new HomePageLoadMoreEvent(2, true));
                    }
                }));
    }

    /**
     * 获取我关注用户列表
     */
    private void getMyAttentionList() {
        GetMineUserListParam param = new GetMineUserListParam();
        // Only the first page of followed users is fetched.
        param.setPage(1);

        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineUserList("user/attentions", CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<MyUserListResult>() {
                    @Override
                    public void onSucceed(MyUserListResult myUserListResult) {
                        // An empty or null user list, a null result or a failed request resets
                        // isAttention to 0 for the author of every loaded post. A non-empty list
                        // leaves the flags unchanged.
                        if (myUserListResult != null) {
                            if (myUserListResult.getUsers() == null || myUserListResult.getUsers().size() <= 0) {
                                for (CityBean business : list) {
                                    if (business != null && business.getData() != null && business.getData().getUser() != null && business.getData().getUser().getIsAttention() != 0) {
                                        business.getData().getUser().setIsAttention(0);
                                    }
                                }
                            }
                        } else {
                            for (CityBean business : list) {
                                if (business != null && business.getData() != null && business.getData().getUser() != null && business.getData().getUser().getIsAttention() != 0) {
                                    business.getData().getUser().setIsAttention(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // A failed request clears the attention flags in the same way as an empty
                        // result.
                        for (CityBean business : list) {
                            if (business != null && business.getData() != null && business.getData().getUser() != null && business.getData().getUser().getIsAttention() != 0) {
                                business.getData().getUser().setIsAttention(0);
                            }
                        }
                    }
                }));
    }
}
