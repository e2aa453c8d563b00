/*
 * Shows a paged list of news items collected by the visited user, fetched ten at a time, and opens
 * a detail screen when one is tapped. The base class supplies recyclerView, emptyView and
 * mRefreshLayout. initView builds the adapter on mDatas. onActivityCreated reads the visit token
 * from the host activity and then starts an auto refresh. The refresh/load-more listener sets the
 * shared page counter and calls getMyCollection, whose callback uses page to decide whether a
 * response replaces the list or extends it.
 */
package dorratia.zaiuk.fragment.mine;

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
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.bean.mine.PageResult;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyCollectionNewsFragment extends BaseLikeCollectionFragment {
    /**
     * The adapter is built on this list, so the item click handler reads tapped positions straight
     * from it.
     */
    List<NewsBean> mDatas = new ArrayList<>();
    private NewsAdapter adapter;
    /**
     * Page numbers start at 1; refresh and updateData reset this to 1, and load-more increments it
     * before requesting.
     */
    private int page;
    private String visitToken;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        page = 1;
        adapter = new NewsAdapter(mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        TextView emptyText = emptyView.findViewById(R.id.text);
        emptyText.setText(R.string.empty_no_collection_others);
        // This list has no send action on its empty state, so that button is hidden.
        emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be MyLikeNCollectionActivity, and requireNonNull throws
        // NullPointerException when the fragment is not attached. The token is read before
        // autoRefresh is called.
        visitToken = ((MyLikeNCollectionActivity) Objects.requireNonNull(getActivity())).getVisitToken();
        if (mRefreshLayout != null) {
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
                    // The page is advanced before the request, so the first load-more asks for
                    // page 2.
                    page++;
                    getMyCollection();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (adapter != null) {
                        // The old items are dropped before page 1 is reloaded, so the page-1
                        // response starts from an empty list.
                        adapter.getData().clear();
                        page = 1;
                        getMyCollection();
                    }
                }
            });
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes mDatas, and the news id at that position is passed
                // to the detail screen.
                NewsDetailActivity.startAction(getActivity(), mDatas.get(position).getId());
            }
        });

    }

    /**
     * 刷新数据
     */
    public void updateData() {
        // The list is not cleared here; the page-1 branch in the callback replaces it, or empties
        // it if nothing comes back.
        page = 1;
        getMyCollection();

    }

    /**
     * 获取列表数据
     */
    private void getMyCollection() {
        NewsActionParam param = new NewsActionParam();
        param.setPage(page);
        param.setPageSize(10);
        param.setVisittoken(visitToken);
        // The sign is computed from the param object, so it is set last, after page, size and
        // token.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-server.example/").create(NewsServiceApi.class).getUserCollect(CommonUtils.getPostMap(param)) , new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<PageResult<Object,NewsBean>>() {
            @Override
            public void onSucceed( PageResult<Object,NewsBean> list) {
                // The empty view is attached only once a first response arrives, so the
                // placeholder cannot show before data is loaded.
                if (recyclerView != null && recyclerView.getEmptyView() == null) {
                    recyclerView.setEmptyView(emptyView);
                }
                finishRefresh();
                if (list != null) {
                    if (list.getPage() != null && list.getPage().getRecords() != null && list.getPage().getRecords().size() > 0) {
                        if (adapter != null) {
                            // Example: a refresh loads page 1 with 10 records, which replace the
                            // list. A load-more then loads page 2 and appends 10 more, giving 20.
                            if (page == 1) {
                                adapter.replaceData(list.getPage().getRecords());
                            } else {
                                adapter.addData(list.getPage().getRecords());
                            }
                        }
                    } else {
                        // An empty first page clears the list and notifies the adapter, so the
                        // empty view can appear.
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Load-more stays enabled only while the page reports that more records exist.
                    if (list.getPage() != null && list.getPage().haveMore()) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // A null result on page 1 is treated like an empty first page.
                    if (page == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailed(Throwable e, int errorCode) {
                finishRefresh();
                // On failure the indicator is stopped and a toast is shown; page and list keep
                // their current values.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "获取失败");
            }
        }));
    }

}
