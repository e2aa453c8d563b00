/*
 * Shows paged search results for a keyword within a city and opens a detail screen for a tapped
 * item. loadData runs only once the view exists (isPrepared) and the page is visible (isVisible).
 * It is therefore tried from onActivityCreated, from setUserVisibleHint, and after each refresh,
 * load-more or SearchEvent. isLoad records that a page has arrived, so becoming visible again does
 * not reload. Results are appended to one list shared with SearchCityAdapter, so a refresh or a
 * new search clears it and resets pageIndex to 1 first. Coming back from a detail screen with
 * result 1001 toggles the like state of the matching item in place.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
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
import dorratia.zaiuk.api.result.discovery.city.CityResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.adapter.SearchCityAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCityFragment extends Fragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.data)
    RecyclerView recyclerView;

    private SearchCityAdapter cityAdapter;
    private Unbinder unbinder;
    /**
     * Mirrors the user-visible hint. loadData does nothing while this is false.
     */
    protected boolean isVisible;

    /**
     * True from onCreateView until onDestroyView. It keeps loadData from running before the views
     * are bound.
     */
    private boolean isPrepared = false;
    /**
     * Set when a response succeeds. It is cleared on destroy and on a new search so that the next
     * visibility or call loads again.
     */
    private boolean isLoad = false;

    /**
     * The 1-based page number sent with each request. Load-more increments it, and a failed
     * load-more steps it back.
     */
    private int pageIndex;
    /**
     * Replaced by each SearchEvent. city is sent exactly as the host set it.
     */
    private String keyword;
    private String city;
    /**
     * Created in initView and handed to the adapter by reference, so it is changed in place for
     * the adapter to see the changes.
     */
    private List<CityBean> list;

    /**
     * Takes effect on the next loadData; nothing is reloaded here.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible before any page has loaded, a load is tried. It still returns early
        // if the view has not been created yet.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad) {
                loadData();
            }
        } else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 标志位，标志已经初始化完成。
        isPrepared = true;
        // A recreated view starts again from page 1.
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so SearchEvents arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        // Load-more waits for an explicit pull, and the content ignores touches while a refresh or
        // a load is running.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        initView();
        listener();
        // This does nothing if the page is not yet visible; the first load then comes from
        // setUserVisibleHint.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // All three flags are reset so a recreated view loads from scratch.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen started with REQUEST_DETAILS that returns 1001 changes anything.
        // The returned id, which defaults to 0, picks the item whose data id matches.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001) {
            if (data != null) {
                long id = data.getLongExtra("id", 0);
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (list.get(i).getData() != null && list.get(i).getData().getId() == (id)) {
                        // Toggles the like locally, and the count never drops below 0. For
                        // example, isLike 1 and likeNum 3 become 0 and 2, while isLike 0 and
                        // likeNum 0 become 1 and 1.
                        if (list.get(i).getData().getIsLike() == 1) {
                            list.get(i).getData().setIsLike(0);
                            if (list.get(i).getData().getLikeNum() > 0)
                                list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() - 1);
                        } else {
                            list.get(i).getData().setIsLike(1);
                            list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() + 1);
                        }
                        // Only the first matching row is updated and redrawn.
                        cityAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread. A new keyword restarts paging: the list is cleared, the page
     * and isLoad are reset, and then page 1 is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent object) {
        keyword = object.getKeyword();
        pageIndex = 1;
        list.clear();
        cityAdapter.notifyDataSetChanged();
        isLoad = false;
        loadData();
    }

    private void initView() {
        // A one-column grid lays the items out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

        list = new ArrayList<>();
        // The adapter gets the keyword as it is at creation time. Later SearchEvents change only
        // this fragment's keyword field.
        cityAdapter = new SearchCityAdapter(getActivity(), keyword, list);
        recyclerView.setAdapter(cityAdapter);
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pull indicator closes at once, and the dialog shown by loadData covers the
                // wait.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                // The list is cleared before loading, so page 1 replaces the old results instead
                // of being appended to them.
                pageIndex = 1;
                list.clear();
                loadData();
            }
        });

        cityAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // 对象为空时提示未查询到数据
                if (list.get(position).getObject() != null) {
                    // The item type picks the detail screen. Types 1 to 7 and 9 are handled, and
                    // any other type does nothing. Each screen gets the object id and is started
                    // for a result, so a like change can come back through onActivityResult.
                    switch (list.get(position).getType()) {
                        case 1: {
                            // 本地服务
                            Intent intent = new Intent(getActivity(), LocalServiceDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 2: {
                            // 房屋出租
                            Intent intent = new Intent(getActivity(), HouseRentDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 3: {
                            // 房屋求租
                            Intent intent = new Intent(getActivity(), HouseNeedDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 4: {
                            // 停车位
                            Intent intent = new Intent(getActivity(), ParkingDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 5: {
                            // 活动
                            Intent intent = new Intent(getActivity(), ActivitiesDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 6: {
                            // 商家
                            Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 7: {
                            // 招聘
                            Intent intent = new Intent(getActivity(), JobDetailActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        }
                        case 9: {
                            // 其他服务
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
    }

    private void loadData() {
        // Without a bound view or visibility, no request is made and no dialog is shown.
        if (!isPrepared || !isVisible) {
            return;
        }

        // A new dialog is created for each request and cancelled in both callbacks.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();

        GetAllCityListParam param = new GetAllCityListParam();
        param.setPage(pageIndex + "");
        param.setKeyword(keyword);
        param.setCity(city);
        // The sign is computed from the filled param, so it comes after page, keyword and city are
        // set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getAllCity(CommonUtils.getPostMap(param))
                , new ApiObserver<>(new ApiObserver.RequestCallback<CityResult>() {
                    @Override
                    public void onSucceed(CityResult result) {
                        // A null refreshLayout means the view was destroyed while the request was
                        // pending, so only the dialog is closed.
                        if (refreshLayout == null) {
                            loadingDialog.cancel();
                            return;
                        }
                        isLoad = true;
                        if (result != null) {
                            // Results are appended, so page 2 is added after page 1. A haveMore of
                            // 1 keeps load-more on, and any other value turns it off.
                            if (result.getCitys() != null && result.getCitys().size() > 0) {
                                list.addAll(result.getCitys());
                            }
                            if (result.getHaveMore() == 1) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        loadingDialog.cancel();
                        // A null result still counts as loaded and still redraws, with the list
                        // left unchanged.
                        cityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable ex, int statusCode) {
                        // On failure the list is left as it was and a load-more page number is
                        // stepped back, so the next load-more asks for the same page again.
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                        loadingDialog.cancel();
                    }
                }));
    }
}
