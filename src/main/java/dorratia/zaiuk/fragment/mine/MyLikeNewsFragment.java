/*
 * Lists the news items the user has liked. They are fetched page by page from a news service and
 * shown through a NewsAdapter, inside the list, refresh layout and empty view that the base
 * fragment supplies. Once the activity is created, the visit token is read from the host activity
 * and an automatic refresh starts the first request. Pull-to-refresh and updateData reset to page
 * 1 and clear the list, while load-more asks for the next page. Each response replaces the list on
 * page 1 or appends to it on later pages, and decides whether load-more stays enabled.
 */
package dorratia.zaiuk.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.news.NewsServiceApi;
import dorratia.news.activity.NewsDetailActivity;
import dorratia.news.adapter.NewsAdapter;
import dorratia.news.bean.NewsBean;
import dorratia.news.param.NewsActionParam;
import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.bean.mine.PageResult;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows the news the current user has liked.
 */
public class MyLikeNewsFragment extends BaseLikeCollectionFragment {

    private NewsAdapter adapter;
    /**
     * Only the starting list handed to the adapter; setNewData gives the adapter the response list
     * instead, so later code reads and clears items through adapter.getData().
     */
    List<NewsBean> mDatas = new ArrayList<>();
    /**
     * 1-based number of the page last requested; getMyLikeList sends it, and onSucceed uses page 1
     * to choose between replacing and appending.
     */
    private int page;
    /**
     * Token from the host activity, sent with every like-list request; it is null until
     * onActivityCreated runs.
     */
    private String visitToken;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        page = 1;
        adapter = new NewsAdapter(mDatas);
        // 6 dp is converted to pixels and applied as padding on all four sides of the list.
        recyclerView.setPadding(DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6),
                DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        ((TextView) emptyView.findViewById(R.id.text)).setText("您未点赞过商品");
        emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before autoRefresh below, because the refresh it starts sends this token; the cast
        // throws if the fragment sits in another activity, and requireNonNull throws if it is
        // detached.
        visitToken = ((MyLikeNCollectionActivity) (Objects.requireNonNull(getActivity()))).getVisitToken();
        if (mRefreshLayout != null) {
            // Runs the onRefresh callback set in addListener, which loads page 1.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page is raised before the request and lowered again if that request
                    // fails, so the next load-more request asks for the same page.
                    page++;
                    getMyLikeList();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (adapter != null) {
                        // Cleared before the request so the old items disappear while page 1
                        // loads.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getMyLikeList();
                    }
                }
            });
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the item's id; position indexes the adapter's
                // current list, which after setNewData is the list from the response.
                NewsDetailActivity.startAction(getActivity(), MyLikeNewsFragment.this.adapter.getData().get(position).getId());
            }
        });


    }

    /**
     * Lets a caller reload from page 1; the list is emptied first, so stale items are not left in
     * view while the request runs.
     */
    public void updateData() {
        page = 1;
        if (adapter.getData() != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getMyLikeList();
    }

    private void getMyLikeList() {
        NewsActionParam param = new NewsActionParam();
        param.setPage(page);
        param.setPageSize(10);
        param.setVisittoken(visitToken);
        // Set last so the sign is computed from a param whose page, page size and token are
        // already filled in.
        param.setSign(CommonUtils.getMapParams(param));


        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/")
                .create(NewsServiceApi.class)
                .getUserLike(CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess<>(
                new ApiObserver.RequestCallback<PageResult<Object, NewsBean>>() {
                    @Override
                    public void onSucceed(PageResult<Object, NewsBean> data) {
                        // The empty view is attached on the first response only, so it cannot
                        // appear before any data has come back.
                        if (recyclerView != null && recyclerView.getEmptyView() == null) {
                            recyclerView.setEmptyView(emptyView);

                        }
                        if (data != null) {
                            if (data.getPage() != null && data.getPage().getRecords() != null && data.getPage().getRecords().size() > 0) {
                                if (adapter != null) {
                                    // Example: page 1 with 10 records replaces the list; a
                                    // following page 2 with 10 records appends to it, giving 20.
                                    if (page == 1) {
                                        adapter.setNewData(data.getPage().getRecords());
                                    } else {
                                        adapter.addData(data.getPage().getRecords());
                                    }
                                }

                            } else {
                                // An empty first page empties the list; an empty later page
                                // leaves the earlier pages in view.
                                if (page == 1) {
                                    adapter.setNewData(new ArrayList<NewsBean>());
                                }
                            }
                            // Load-more is turned on only while the server reports more pages; a
                            // null page turns it off.
                            if (data.getPage() != null && data.getPage().haveMore()) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                            }

                        }
                        // Reached on every successful response, including a null one, so the
                        // refresh or load-more indicator stops.
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // A failure on page 1 leaves page at 1 and the list as onRefresh emptied
                        // it.
                        if (page > 1) {
                            page--;
                        }
                        finishRefresh();
                    }
                }
        ));
    }
}
