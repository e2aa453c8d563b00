/*
 * Shows the home page's market listings in a RecyclerView, paged in from getMarketList and
 * reloaded by MainRefreshEvent with position 1 and by setFilter. loadData builds each request from
 * the saved "h_city" preference, the sub-type from the last refresh event and the optional filter.
 * Its success handler installs a layout and adapter while the list is empty, merges the page into
 * marketList and posts HomePageLoadMoreEvent. With a city chosen, paging runs in two passes keyed
 * by city_include_type, 0 then 1, and the second pass is appended after the first. Tapping a row
 * opens a detail screen, and onActivityResult mirrors that screen's like toggle back into the
 * list.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.HomePageMarketParam;
import dorratia.zaiuk.api.result.discovery.market.MarketListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.HomePageLoadMoreEvent;
import dorratia.zaiuk.event.MainRefreshEvent;
import dorratia.zaiuk.fragment.home.adapter.HomePageMarketAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:首页-市场
 */
public class HomePageMarketFragment extends Fragment {


    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.data)
    RecyclerView recyclerViewData;

    /**
     * Backing list shared with every adapter this fragment creates; it is only created in
     * initView, so onRefreshEvent and onActivityResult rely on onActivityCreated having run.
     */
    private List<MarketBean> marketList;
    /**
     * May be replaced by the response handlers, after which jump must run again because a new
     * adapter has no row click listener.
     */
    private HomePageMarketAdapter marketAdapter;
    private FilterBean marketFilterBean;//帅选条件
    /**
     * 1-based page for the next request; refreshes, new filters and the end of the first city pass
     * put it back to 1, and a load-more event raises it by one.
     */
    private int pageIndex;
    /**
     * City pass, sent only when a city is selected: 0 for the first pass, switched to 1 once the
     * first pass runs out of pages, and set back to 0 by a refresh or a new filter.
     */
    private int city_include_type = 0;
    /**
     * Sent as the request type; a refresh keeps the old value unless its event carries a non-zero
     * one.
     */
    private int subType;
    /**
     * Sent as classify_name only when subType is 1, and kept across refreshes that carry an empty
     * name.
     */
    private String subTypeName;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null until onActivityCreated, so earlier visibility changes are ignored;
        // otherwise every row is rebound.
        if (isVisibleToUser && marketAdapter != null) {
            marketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && marketAdapter != null){
            marketAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_market, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Every newly created view starts paging again from the first page.
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1001 from the detail screens started in jump changes the list; the id defaults
        // to 0 when the extra is missing.
        if (requestCode == Constants.REQUEST_DETAILS) {
            if (resultCode == 1001 && data != null) {
                long id = data.getLongExtra("id", 0);
                int size = marketList.size();
                // Flips the like state of the first row with that id and rebinds only that row:
                // isLike 1 with likeNum 5 becomes 0 and 4, isLike 0 with likeNum 5 becomes 1 and
                // 6, and a likeNum of 0 stays 0.
                for (int i = 0; i < size; i++) {
                    if (marketList.get(i).getId() == id) {
                        if (marketList.get(i).getIsLike() == 1) {
                            marketList.get(i).setIsLike(0);
                            if (marketList.get(i).getLikeNum() > 0) {
                                marketList.get(i).setLikeNum(marketList.get(i).getLikeNum() - 1);
                            }
                        } else {
                            marketList.get(i).setIsLike(1);
                            marketList.get(i).setLikeNum(marketList.get(i).getLikeNum() + 1);
                        }
                        marketAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MainRefreshEvent event) {
        // Position 1 addresses this page; HomePageNoteFragment listens for position 3 on the same
        // event.
        if(event.getPosition() == 1) {
            // A refresh empties the list, restarts the first city pass at page 1 and adopts the
            // event's sub-type and name when given; any other event only advances the page, so
            // loadData fetches the next one.
            if (event.isRefresh()) {
                marketList.clear();
                city_include_type = 0;
                if(marketAdapter != null) {
                    marketAdapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                if (event.getSubType() != 0) {
                    subType = event.getSubType();
                }
                if (!TextUtils.isEmpty(event.getSubName())) {
                    subTypeName = event.getSubName();
                }
            } else {
                pageIndex++;
            }
            loadData();
        }
    }

    /**
     * 筛选
     */
    public void setFilter(FilterBean bean) {
        // A new filter restarts on the first city pass from page 1 with an empty list.
        marketFilterBean = bean;
        pageIndex = 1;
        city_include_type = 0;
        // The list does not exist yet if this runs before onActivityCreated.
        if (marketList != null) {
            marketList.clear();
            if (marketAdapter != null) {
                marketAdapter.notifyDataSetChanged();
            }
        }
        loadData();
    }

    private void initView() {
        // 初始化数据展示的list
        marketList = new ArrayList<>();

        RecyclerView.LayoutManager manager;
        if (marketList.size() > 0) {
            manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            manager = new GridLayoutManager(getActivity(), 1);
        }
        // 设置布局管理
        recyclerViewData.setLayoutManager(manager);
        // The adapter holds the same marketList object, so later clear and addAll calls on the
        // field show up after a notify.
        marketAdapter = new HomePageMarketAdapter(getActivity(), marketList);
        recyclerViewData.setAdapter(marketAdapter);
    }

    private void loadData() {
        HomePageMarketParam param = new HomePageMarketParam();
        //城市筛选
        String selectedCity = PreferenceUtil.getString("h_city", null);
        // A city counts as selected unless it is null, empty, only spaces, the R.string.all text
        // or the literal 非洲; an unselected city sends neither a city nor a city_include_type.
        boolean selectedCityFlag = !((TextUtils.isEmpty(selectedCity)) || "".equals(selectedCity.trim()) || getResources().getString(R.string.all).equals(selectedCity.trim()) || "非洲".equals(selectedCity));
        param.setCity(selectedCityFlag ? selectedCity : null);
        if (!TextUtils.isEmpty(param.getCity())){
            param.setCity_include_type(city_include_type);
        }
        param.setPage(pageIndex);
        //类型筛选
        param.setType(subType);
        param.setSort_type("1");
        if(subType == 1){
            param.setClassify_name(subTypeName);
        }
        if (marketFilterBean != null) {
            param.setDate_long(marketFilterBean.getDateLong());
            param.setRadius(marketFilterBean.getRadius());
            // Coordinates are sent only for a non-empty radius other than "0"; otherwise they are
            // explicitly cleared.
            if (!TextUtils.isEmpty(marketFilterBean.getRadius()) && !"0".equals(marketFilterBean.getRadius())) {
                param.setLatitude(ZaiUKApplication.getLatitude());
                param.setLongitude(ZaiUKApplication.getLongitude());
            } else {
                param.setLatitude(null);
                param.setLongitude(null);
            }
        }
        // Signed from param as it stands after every other field has been set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getMarketList(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<MarketListResult>() {
                    @Override
                    public void onSucceed(MarketListResult result) {
                        // The field is null once the view has been unbound while the request ran,
                        // and the response is then dropped.
                        if (recyclerViewData == null) {
                            return;
                        }

                        RecyclerView.LayoutManager manager;
                        // On an empty list the adapter is rebuilt: a 2-column staggered grid when
                        // page 1 brought goods, a 1-column grid when no goods came, and no change
                        // for goods on a later page.
                        if (marketList.size() == 0) {
                            if (result.getGoods() != null && result.getGoods().size() > 0 && pageIndex ==1) {
                                //第一次网络请求的list signList
                                manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                recyclerViewData.setLayoutManager(manager);
                                marketAdapter = new HomePageMarketAdapter(getActivity(),marketList);
                                recyclerViewData.setAdapter(marketAdapter);
                            } else if (result.getGoods() == null || result.getGoods().size() == 0) {
                                manager = new GridLayoutManager(getActivity(), 1);
                                recyclerViewData.setLayoutManager(manager);
                                marketAdapter = new HomePageMarketAdapter(getActivity(),marketList);
                                recyclerViewData.setAdapter(marketAdapter);
                            }
                        }

                        //第一次请求，且城市
                        if (pageIndex == 1 && param.getCity_include_type() != null && param.getCity_include_type() != 1) {
                            marketList.clear();
                        } else if(pageIndex == 1 && TextUtils.isEmpty(param.getCity())){
                            marketList.clear();
                        }
                        if (result != null) {
                            if (result.getGoods() != null && result.getGoods().size() > 0) {
                                marketList.addAll(result.getGoods());
                            }

                            // More pages are reported throughout the first pass with a city
                            // selected, even when the server reports none, because the second pass
                            // still follows; otherwise haveMore decides. Example: city set, pass
                            // 0, haveMore 0 gives true; no city, haveMore 0 gives false.
                            EventBus.getDefault().post(new HomePageLoadMoreEvent(1, (param.getCity_include_type() != null && param.getCity_include_type() == 0 && selectedCityFlag)
                                    ? true : (result.getHaveMore() == 1 ? true : false)));
                            // When the first pass runs out, the page returns to 1 and, with a city
                            // selected, the second pass is requested at once; the nested loadData
                            // reads both fields, so they are updated before it.
                            if (result.getHaveMore() != 1 && param.getCity_include_type() != null && param.getCity_include_type() != 1) {
                                pageIndex = 1;
                                if(param.getCity_include_type() != null && param.getCity_include_type() == 0 && selectedCityFlag){
                                    city_include_type = 1;
                                    loadData();
                                }
                            }
                            marketAdapter.notifyDataSetChanged();
                        }
                        // Called after every success because the adapter may have been replaced
                        // above, which drops the row click listener.
                        jump();
                    }

                    @Override
                    public void onFailed(Throwable e, int errorType) {

                        // A failure with no rows shown installs a 1-column grid and a fresh
                        // adapter, as an empty first page does.
                        if (marketList != null && marketList.size() <= 0 && recyclerViewData != null) {
                            GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                            recyclerViewData.setLayoutManager(manager);
                            marketAdapter = new HomePageMarketAdapter(getActivity(),marketList);
                            recyclerViewData.setAdapter(marketAdapter);
                            jump();
                        }
                        jump();
                    }
                })
        );
    }


    /**
     * 跳转到详情页面
     */
    private void jump() {
        if (marketAdapter != null) {
            marketAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
                @Override
                public void onParentLayoutClickListener(int position) {
                    // Clicks on an empty list, on a position past the end or on a null item do
                    // nothing.
                    if (marketList == null || marketList.size() <= 0) {
                        return;
                    }
                    if (position >= marketList.size()) {
                        return;
                    }
                    MarketBean bean = marketList.get(position);
                    if (bean == null) {
                        return;
                    }
                    // Item type picks the detail screen: 1 market, 2 car, 3 moto, and other types
                    // open nothing; each screen is started for Constants.REQUEST_DETAILS so that
                    // its like change returns through onActivityResult.
                    switch (bean.getType()) {
                        case 1:
                            Intent marketIntent = new Intent(getContext(), MarketDetailsActivity.class);
                            marketIntent.putExtra("id", bean.getId());
                            startActivityForResult(marketIntent, Constants.REQUEST_DETAILS);
                            break;
                        case 2://汽车
                            Intent carIntent = new Intent(getContext(), CarDetailActivity.class);
                            carIntent.putExtra("id", bean.getId());
                            startActivityForResult(carIntent, Constants.REQUEST_DETAILS);
                            break;
                        case 3://摩托车
                            Intent motoIntent = new Intent(getContext(), MotoDetailActivity.class);
                            motoIntent.putExtra("id", bean.getId());
                            startActivityForResult(motoIntent, Constants.REQUEST_DETAILS);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

}
