/*
 * Shows goods search results in a two-column staggered grid, fetched ten at a time from the
 * goods-list endpoint with type 5. Results live in the list field, the same ArrayList handed to
 * SearchGoodAdapter in initView, so the grid changes by clearing or filling list and then
 * notifying the adapter. Loading passes the same lazy gate: the view must exist and the fragment
 * must be visible. The isLoad flag stops a refetch on every visibility change, and a new keyword
 * from setKeyword or from a SearchEvent restarts at page 1. Tapping an item with a positive id
 * opens its detail screen for a result.
 */
package dorratia.zaiuk.fragment.home;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.adapter.SearchGoodAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索视图
 */

public class SearchGoodFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    private SearchGoodAdapter adapter;
    /**
     * Millisecond timestamp set when page 1 is requested and reused unchanged for every later page
     * of the same listing.
     */
    private long getTime;
    private Unbinder unbinder;
    private LoadingDialog dialog;
    private String city;
    private long classifyId;
    private String keyword;

    /**
     * True from onCreateView until onDestroyView; loadData returns early while it is false.
     */
    private boolean isPrepared = false;
    /**
     * Set on the first successful response and cleared on view destruction or a SearchEvent
     * keyword change; setUserVisibleHint refetches only while it is false.
     */
    private boolean isLoad = false;
    protected boolean isVisible;
    /**
     * Starts at 0 and is set to 1 in onCreateView, before any request can pass the isPrepared
     * check.
     */
    private int pageIndex;

    /**
     * Replaced in initView by the instance given to the adapter; all later clears and additions go
     * through that shared list.
     */
    private List<PublishNoteBean> list = new ArrayList<>();
    private int otherFlg = 0;


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String key) {
        if (keyword != null && keyword.equals(key)) {
            return;
        }
        keyword = key;
        // The old results are dropped before loading, so a page 1 with no items leaves the list
        // empty rather than holding the previous keyword's goods.
        list.clear();
        pageIndex = 1;
        loadData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Opens the loadData gate and restarts paging from 1 for every newly created view.
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so SearchEvents reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);

        initView();
        listener();

        // Catches a visibility change that arrived before the view existed, whose loadData call
        // was dropped.
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resetting the flags makes a recreated view fetch its results again.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        // Unlike setKeyword, this path redraws the emptied grid at once and clears isLoad before
        // the new search loads.
        if (keyword != null && keyword.equals(event.getKeyword())) {
            return;
        }
        keyword = event.getKeyword();
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        isLoad = false;
        loadData(false);
    }

    private void initView() {

        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Light grey background, with 6dp padding on every side of the grid below.
        refreshLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
        classifyId = getArguments().getLong("classifyId", 0);
        keyword = getArguments().getString("editorSearch");
        city = getArguments().getString("city");
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setPadding(DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6),
                DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6));
        // A new list for each view, shared with the new adapter so both always see the same items.
        list = new ArrayList<>();
        adapter = new SearchGoodAdapter(list);
        recyclerView.setAdapter(adapter);

        // loadData still requires isPrepared and isVisible, so this loads only when the fragment
        // is already visible.
        if (!TextUtils.isEmpty(keyword)) {
            loadData(false);
        }
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes at once; loadData(true) then fetches the next page without
                // the dialog.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the list and redraws before the request, so the grid stays blank
                // until page 1 arrives.
                refreshLayout.finishRefresh();
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with a positive id open GoodDetailActivity, started for a result with
                // REQUEST_DETAILS and the id as extra.
                if (SearchGoodFragment.this.adapter.getItem(position).getId() > 0) {
                    startActivityForResult(new Intent(getActivity(), GoodDetailActivity.class).putExtra("id", SearchGoodFragment.this.adapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
                }
            }
        });
    }

    private void loadData(final boolean isRefresh) {
        // Both view creation and visibility are required; otherwise the call is dropped and no
        // request is sent.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (!isRefresh) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);
        if (!TextUtils.isEmpty(city)) {
            param.setCity(city);
        }
        if (TextUtils.isEmpty(param.getCity()) || param.getCity().equals("非洲")) {
            otherFlg = 1;
        }
        if (classifyId != 0) {
            param.setClassifyId(classifyId);
        }

        // The keyword always comes from the hosting SearchActivity before each request, replacing
        // any value set by setKeyword or a SearchEvent.
        keyword = ((SearchActivity) getActivity()).getSearchKey();
        param.setKeyword(keyword);
        // Only page 1 takes a fresh timestamp; pages 2 and later resend it.
        if (pageIndex == 1) {
            getTime = new Date().getTime();
        }
        param.setGetTime(getTime);
        param.setType(5);
        // Computed from the param after every other field is set, since the sign is derived from
        // the filled-in values.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://app-backend.example/africa/api/").create(IServiceApi.class).<BasePageResult<PublishListBean<PublishNoteBean>, PublishListBean<PublishNoteBean>>>getPublishGoodList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, PublishListBean<PublishNoteBean>>>() {

                    @Override
                    public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, PublishListBean<PublishNoteBean>> result) {

                        // A view destroyed during the request leaves refreshLayout null after
                        // unbinding, so the callback does nothing.
                        if (refreshLayout == null) {
                            return;
                        }

                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        isLoad = true;

                        if (result != null && result.getResult() != null) {

                            if (result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0) {
                                // The list is cleared only when page 1 has items; refresh and a
                                // new keyword, the paths that return to page 1, have already
                                // emptied it.
                                if (pageIndex == 1) {
                                    list.clear();
                                }
                                list.addAll(result.getResult().getPublishs());
                            }

                            // The server's haveMore decides whether pull-up load-more stays
                            // available after this page.
                            if (result.getResult().haveMore()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }

                        // With no items, the empty view is inflated once; later empty results only
                        // rewrite its text with the current keyword.
                        if (list.size() == 0) {
                            if (adapter.getEmptyViewCount() == 0) {
                                View view = View.inflate(getActivity(), R.layout.item_topic_empty, null);

                                ((TextView) view.findViewById(R.id.text)).setText("未找到“" + keyword + "”相关内容");
                                adapter.setEmptyView(view);
                            } else {
                                ((TextView) adapter.getEmptyView().findViewById(R.id.text)).setText("未找到“" + keyword + "”相关内容");
                            }
                        }

                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (isRefresh && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                })
        );
    }
}
