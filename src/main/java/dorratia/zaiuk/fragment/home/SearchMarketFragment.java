/*
 * Searches the market list by keyword and city and shows the results, loading more pages on
 * pull-to-refresh and pull-up. A request is made only when the view exists and the fragment is
 * visible; isPrepared, isVisible and isLoad track this, and loadData returns early otherwise.
 * setUserVisibleHint, onActivityCreated, SearchEvent and the refresh layout callbacks all end in
 * loadData. loadData appends results to the shared list, enables load-more from haveMore, and
 * picks a two-column or single-column layout. A tapped item opens one of three detail screens by
 * its type, and the result flips that item's like state locally.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.HomePageMarketParam;
import dorratia.zaiuk.api.result.discovery.market.MarketListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.adapter.SearchMarketAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索发现页
 */

public class SearchMarketFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.data)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    private SearchMarketAdapter adapter;
    /**
     * Shared with every SearchMarketAdapter created here, and cleared and appended in place.
     */
    private List<MarketBean> list;
    private int pageIndex;
    /**
     * keyword and city are set by the host before loading; each SearchEvent replaces keyword.
     */
    private String keyword;
    private String city;

    /**
     * Set when the view is inflated and cleared in onDestroyView; loadData does nothing without
     * it.
     */
    private boolean isPrepared = false;
    /**
     * True after any successful response that reaches a live view. setUserVisibleHint checks it so
     * that only the first showing loads.
     */
    private boolean isLoad = false;
    /**
     * Follows the user-visible hint, and loadData requires it.
     */
    protected boolean isVisible;

    public SearchMarketFragment() { }

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible loads only if nothing has loaded yet. Example: hidden and then shown
        // again after a successful load, the fragment makes no new request.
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
        View view = inflater.inflate(R.layout.fragment_search_market, container, false);
        unbinder = ButterKnife.bind(this, view);
        // From here loadData may run once visible; paging starts at 1.
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        refreshLayout.setEnableAutoLoadMore(false);//关闭到底自动加载
        // Content ignores touches while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        list = new ArrayList<>();
        listener();
        // This request goes out only if the fragment is already visible; otherwise
        // setUserVisibleHint triggers the first load.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // All three flags are reset, so a recreated view starts like a new one and loads again
        // when visible.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same local toggle as on the question page: isLike 1 with 3 likes becomes 0 with 2,
        // isLike 0 with 3 becomes 1 with 4, and the count stays at least 0.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long itemId = data.getLongExtra("id", 0);
            int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                if (list.get(i).getId() == itemId) {
                    if (list.get(i).getIsLike() == 1) {//取消点赞
                        list.get(i).setIsLike(0);
                        if (list.get(i).getLikeNum() > 0) {
                            list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                        }
                    } else {//点赞
                        list.get(i).setIsLike(1);
                        list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                    }
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    //接收刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        // A new search replaces keyword, restarts at page 1 and clears isLoad. If the fragment is
        // off screen, no request is made now, and it runs the next time the fragment is shown.
        keyword = event.getKeyword();
        pageIndex = 1;
        list.clear();
        isLoad = false;
        loadData();
    }

    //初始化页面监听
    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Both indicators finish at once, before the request, so they never wait on the
                // response; the LoadingDialog in loadData shows progress instead.
                refreshlayout.finishLoadMore();//传入false表示加载失败
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();//传入false表示刷新失败
                pageIndex = 1;
                list.clear();
                loadData();
            }
        });
    }

    //请求数据的方法
    private void loadData() {
        // Both flags must hold. Example: a SearchEvent while the fragment is not visible only
        // resets state.
        if (!isPrepared || !isVisible) {
            return;
        }
        // A dialog is shown for each request and cancelled on every success and failure path.
        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        HomePageMarketParam param = new HomePageMarketParam();
        param.setPage(pageIndex);
        param.setKeyword(keyword);
        // Sort type is always sent as "1".
        param.setSort_type("1");
        param.setCity(city);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMarketList(CommonUtils.getPostMap(param)), new ApiObserver(
            new ApiObserver.RequestCallback<MarketListResult>() {
                @Override
                public void onSucceed(MarketListResult response) {
                    // The views are null after onDestroyView unbinds them. A late response then
                    // only closes the dialog and leaves isLoad unchanged.
                    if (recyclerView == null || refreshLayout == null) {
                        dialog.cancel();
                        return;
                    }
                    // isLoad is set before the body is checked, so even a null response stops
                    // setUserVisibleHint from loading again.
                    isLoad = true;
                    if (response != null) {
                        if (response.getGoods() != null && response.getGoods().size() > 0) {
                            list.addAll(response.getGoods());
                        }
                        // Load-more is enabled only when haveMore is 1, so the last page turns off
                        // the pull-up.
                        if (response.getHaveMore() == 1) {//继续加载
                            refreshLayout.setEnableLoadMore(true);
                        } else {//禁止加载
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    dialog.cancel();
                    // With results, a two-column staggered grid is used (a later page only
                    // refreshes the existing adapter); with none, a single column is used,
                    // presumably so an empty state can span the width.
                    if (list.size() > 0 && pageIndex > 1 && adapter != null && recyclerView.getAdapter() == adapter
                            && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        // Example: page 2 with 10 items and the staggered adapter already set only
                        // redraws. Page 1 with 10 items rebuilds the manager and adapter, and 0
                        // items takes the single-column branch.
                        adapter.notifyDataSetChanged();
                    } else if (list.size() > 0) {
                        //非空数据双排
                        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager1);
                        // Each new adapter gets the current keyword and the shared list, so a
                        // changed keyword reaches the adapter only when one is rebuilt.
                        adapter = new SearchMarketAdapter(getActivity(), keyword, list);
                        recyclerView.setAdapter(adapter);
                    } else {
                        //空数据单排
                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                        recyclerView.setLayoutManager(manager);
                        adapter = new SearchMarketAdapter(getActivity(), keyword, list);
                        recyclerView.setAdapter(adapter);
                    }
                    // A response may create a new adapter, so the click listener is attached
                    // again every time.
                    jump();
                }

                @Override
                public void onFailed(Throwable throwable, int code) {
                    dialog.cancel();
                    // The dialog is already closed, so a destroyed view just stops here.
                    if (recyclerView == null) {
                        return;
                    }
                    // Only an empty list gets the single-column adapter on failure. A failed later
                    // page keeps the rows already shown, and pageIndex stays advanced.
                    if (list.size() <= 0) {
                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                        recyclerView.setLayoutManager(manager);
                        adapter = new SearchMarketAdapter(getActivity(), keyword, list);
                        recyclerView.setAdapter(adapter);
                        jump();
                    }
                }
            }
        ));
    }

    //跳转方法
    private void jump() {
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // Ignores taps at positions past the end of list, for example a stale row after
                // the list was cleared.
                if (list == null || list.size() <= 0 || position >= list.size()) {
                    return;
                }
                MarketBean item = list.get(position);
                if (item == null) {
                    return;
                }
                // The item type picks the screen: 1 opens MarketDetailsActivity, 2 opens
                // CarDetailActivity, 3 opens MotoDetailActivity, and any other type does nothing.
                switch (item.getType()) {
                    case 1:
                        Intent intent1 = new Intent(getContext(), MarketDetailsActivity.class);
                        intent1.putExtra("id", item.getId());
                        startActivityForResult(intent1, Constants.REQUEST_DETAILS);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getContext(), CarDetailActivity.class);
                        intent2.putExtra("id", item.getId());
                        startActivityForResult(intent2, Constants.REQUEST_DETAILS);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getContext(), MotoDetailActivity.class);
                        intent3.putExtra("id", item.getId());
                        startActivityForResult(intent3, Constants.REQUEST_DETAILS);
                        break;
                }
            }
        });
    }
}
