/*
 * Shows a user's published goods (request type 5) in a two-column staggered grid and loads them
 * lazily. A request only goes out once onCreateView has set isPrepared and setUserVisibleHint has
 * set isVisible. Paging runs through the adapter's own load-more callback, which increments
 * pageIndex; page 1 responses replace the data and later pages append to it. A
 * MineRefreshDataEvent restarts from page 1. EventBus registration in onActivityCreated is paired
 * with unregistering in onDestroyView, which also resets the flags so a recreated view loads
 * again. An optional visit token comes from the "token" argument.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.event.MineRefreshDataEvent;
import dorratia.zaiuk.fragment.home.adapter.SearchGoodAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGoodFragment extends Fragment {


    private Unbinder unbinder;
    /**
     * Mirrors the user-visible hint; loadData does nothing while this is false.
     */
    protected boolean isVisible;
    /**
     * True only between onCreateView and onDestroyView, while the bound views are valid.
     */
    private boolean isPrepared = false;
    /**
     * Set after the first successful response. Visibility changes and onActivityCreated only start
     * a load while this is still false, so showing the page again does not reload it.
     */
    private boolean isLoad = false;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private SearchGoodAdapter adapter;
    /**
     * Pages start at 1.
     */
    private int pageIndex;// 第几页
    private LoadingDialog dialog;
    private String visitToken;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists. In that case loadData returns at its guard, and
        // onActivityCreated makes the load once the view is ready.
        if (getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad) {
                loadData(false);
            }
        } else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_no_refresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        pageIndex = 1;
        view.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here and unregistering in onDestroyView keeps one registration per view;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        initView();
        listener();
        // This covers a fragment that became visible before its view was prepared.
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        // After unbinding, recyclerView no longer refers to a live view; the flags above are
        // already reset, so loadData will return early.
        unbinder.unbind();
    }

    /**
     * 接收到刷新事件，从第一页重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MineRefreshDataEvent event) {
        // The list is not cleared here; the page-1 response replaces it. While the fragment is
        // hidden or has no view, the guard in loadData ignores the event.
        pageIndex = 1;
        loadData(false);
    }

    private void initView() {
        if (getArguments() != null) {
            // Without arguments the token stays null, and loadData then leaves visittoken unset.
            visitToken = getArguments().getString("token");
        }
        recyclerView.setPadding(DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10));
        // Two vertical columns, with items in each column stacked at their own heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new SearchGoodAdapter(new ArrayList<PublishNoteBean>());
        recyclerView.setAdapter(adapter);
        // This is the first load attempt; it only proceeds if the fragment is already visible.
        loadData(false);
    }

    private void listener() {
        // 商品点击进入详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with a positive id open details, and they are started for a result
                // with Constants.REQUEST_DETAILS.
                if (MyGoodFragment.this.adapter.getItem(position).getId() > 0) {
                    startActivityForResult(new Intent(getActivity(), GoodDetailActivity.class).putExtra("id", MyGoodFragment.this.adapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
                }
            }
        });

        // 设置上拉加载动作
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is advanced before the request, so the adapter's first load-more
                // fetches page 2.
                pageIndex++;
                loadData(false);
            }
        });
    }

    /**
     * 加载商品列表
     */
    private void loadData(boolean isRefresh) {
        // Both flags must be true: the view has to exist and the fragment has to be visible to the
        // user.
        if (!isPrepared || !isVisible)
            return;
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        // Ten items per page; type 5 selects this list.
        param.setSize(10);
        param.setType(5);
        // The visit token is sent only when present, so an absent token asks for the caller's own
        // goods.
        if (!TextUtils.isEmpty(visitToken)) {
            param.setVisittoken(visitToken);
        }
        // The sign is computed from the param, so every other field is set before it.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-server.example/africa/api/").create(IServiceApi.class).getMyPublishList(CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> list) {
                // Without an adapter there is nothing to update, so the response is dropped.
                if (adapter == null) {
                    return;
                }
                // The load-more state is completed on every response so that further pages can load.
                adapter.loadMoreComplete();
                isLoad = true;
                if (list != null && list.getPage() != null) {
                    if (list.getPage().getRecords() != null && list.getPage().getRecords().size() > 0) {
                        // Example: page 1 with 10 records replaces the grid; page 2 with 10 more
                        // appends them, showing 20.
                        if (pageIndex == 1) {
                            adapter.setNewData(list.getPage().getRecords());
                        } else {
                            adapter.addData(list.getPage().getRecords());
                        }
                    } else if (pageIndex == 1) {
                        adapter.setNewData(new ArrayList<PublishNoteBean>());
                    }
                    // Load-more stays on only while the server says more pages exist, which stops
                    // further onLoadMoreRequested calls.
                    adapter.setEnableLoadMore(list.getPage().haveMore());
                }
                if (adapter.getData().size() == 0) {
                    View emptyView;
                    // The empty view is inflated and set only once; later empty results reuse the
                    // one the adapter already holds.
                    if (adapter.getEmptyViewCount() == 0) {
                        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                        adapter.setEmptyView(emptyView);
                    } else {
                        emptyView = adapter.getEmptyView();
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // A failure only ends the load-more state, so a later scroll can request again;
                // pageIndex and the data are left as they are.
                adapter.loadMoreComplete();
            }
        }));
    }
}
