/*
 * Lists the news comments the user has written, fetched ten per page from a news service. They are
 * shown through a MyCommentListAdapter in the list, refresh layout and empty view supplied by the
 * base fragment. An automatic refresh after the activity is created loads page 1; pull-to-refresh
 * resets to page 1, and load-more asks for the next page. Every response is written in place into
 * mDatas, the list the adapter was built with, and is followed by notifyDataSetChanged.
 */
package dorratia.zaiuk.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.news.NewsServiceApi;
import dorratia.news.adapter.MyCommentListAdapter;
import dorratia.news.bean.MyCommentBean;
import dorratia.news.param.NewsActionParam;
import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the news comments the current user has written.
 */
public class MyNewsCommentFragment extends BaseLikeCollectionFragment {

    private MyCommentListAdapter adapter;
    /**
     * The list given to the adapter; it is only cleared and refilled, never reassigned, so the
     * adapter keeps seeing the current items.
     */
    List<MyCommentBean> mDatas = new ArrayList<>();
    /**
     * 1-based page last requested; page 1 tells onSucceed to replace the list rather than append
     * to it.
     */
    private int page;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        page = 1;
        adapter = new MyCommentListAdapter(getActivity(), mDatas);
        recyclerView.setPadding(DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6),
                DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        ((TextView) emptyView.findViewById(R.id.text)).setText(R.string.empty_no_comment_from_me);
        ((TextView) emptyView.findViewById(R.id.text)).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.empty_comment, 0, 0);
        // The empty view's text gets its message and the empty-comment image in the top drawable
        // slot just above; the send button it also holds is hidden.
        emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mRefreshLayout != null) {
            // Triggers the onRefresh callback from addListener, which starts the page-1 request.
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
                    page++;
                    getMyCommentList();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (adapter != null) {
                        // Only the data is cleared here, with no notify call; the page-1 branches
                        // of onSucceed clear the list again and notify the adapter.
                        mDatas.clear();
                        page = 1;
                        getMyCommentList();
                    }
                }
            });
        }
    }


    private void getMyCommentList() {
        NewsActionParam param = new NewsActionParam();
        param.setPage(page);
        param.setPageSize(10);
        // Set last so the sign is computed from the param after page and page size are filled in;
        // no visit token is sent for this list.
        param.setSign(CommonUtils.getMapParams(param));


        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/")
                .create(NewsServiceApi.class)
                .getUserComment((CommonUtils.getPostMap(param))), new ApiObserverHandleSuccess<>(
                new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<MyCommentBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<MyCommentBean>> data) {

                        // Attached on the first response only, so the empty view cannot appear
                        // before anything has loaded.
                        if (recyclerView != null && recyclerView.getEmptyView() == null) {
                            recyclerView.setEmptyView(emptyView);

                        }
                        if (data != null) {
                            if (data.getPage() != null && data.getPage().getRecords() != null && data.getPage().getRecords().size() > 0) {
                                if (adapter != null) {
                                    // Example: page 1 with 10 records clears mDatas and fills it
                                    // to 10; page 2 with 10 more appends to reach 20, and one
                                    // notifyDataSetChanged then redraws the list.
                                    if (page == 1) {
                                        mDatas.clear();
                                        mDatas.addAll(data.getPage().getRecords());
                                    } else {
                                        mDatas.addAll(data.getPage().getRecords());
                                    }
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // clear in place: the adapter keeps a reference to this list
                                if (page == 1) {
                                    mDatas.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Load-more follows the server's haveMore flag; a null page disables
                            // it.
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
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // A failure only stops the refresh or load-more indicator.
                        finishRefresh();
                    }
                }
        ));
    }

}
