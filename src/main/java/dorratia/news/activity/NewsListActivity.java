/*
 * Shows a paged news list, fetched 15 items at a time, and opens a detail screen for a tapped row.
 * initView builds the adapter over newsDatas and requests page 1. Pull-to-refresh sets page back
 * to 1 and load-more raises it, and both go through getList. A successful response stops both
 * indicators and then setData either replaces the rows or appends to them. setData decides this
 * from the shared page field, not from the page that was requested.
 */
package dorratia.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.news.NewsServiceApi;
import dorratia.news.adapter.NewsAdapter;
import dorratia.news.bean.NewsBean;
import dorratia.news.param.BasePageSizeParam;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.mine.PageResult;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class NewsListActivity extends BaseActivity
        implements OnRefreshListener,OnLoadMoreListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    NewsAdapter newsAdapter;
    /**
     * Backing list handed to the adapter; the click handler reads rows from it by adapter
     * position.
     */
    List<NewsBean> newsDatas = new ArrayList<>();
    /**
     * One-based page index shared by onRefresh, onLoadMore, setData and the failure rollback in
     * getList.
     */
    int page = 1;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, NewsListActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // addListener also uses newsAdapter, so it depends on the adapter created here.
        newsAdapter = new NewsAdapter(newsDatas);
        recycler.setAdapter(newsAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        getList(page);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_new_list;
    }

    @Override
    protected void addListener() {
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the detail screen with the id of the row at the tapped position.
                NewsDetailActivity.startAction(NewsListActivity.this,newsDatas.get(i).getId());
            }
        });
        // mRefreshLayout comes from BaseActivity; this activity handles both its refresh and its
        // load-more events.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void getList(int currentPage) {
        BasePageSizeParam basePageSizeParam = new BasePageSizeParam();
        basePageSizeParam.setPageSize(15);
        basePageSizeParam.setPage(currentPage);
        // The sign is computed after page and page size are set, so it is built from those values.
        basePageSizeParam.setSign(CommonUtils.getMapParams(basePageSizeParam));

        // doOption runs the getNewsList call, and its result arrives in the callback below.
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://news-api.example/")
                        .create(NewsServiceApi.class)
                        .getNewsList(CommonUtils.getPostMap(basePageSizeParam)),
                new ApiObserverHandleSuccess<PageResult<Object, NewsBean>>(
                        new ApiObserver.RequestCallback<PageResult<Object, NewsBean>>() {
                            @Override
                            public void onSucceed(PageResult<Object, NewsBean> object) {
                                if (mRefreshLayout != null) {
                                    // Both the refresh and the load-more states are finished here.
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.finishLoadMore();
                                }
                                // A null body leaves the rows unchanged; only the indicators are
                                // stopped.
                                if (object != null) {
                                    setData(object);
                                }
                            }

                            @Override
                            public void onFailed(Throwable ex, int errorCode) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.finishLoadMore();
                                }
                                // On failure no data changes and page steps back, so the next
                                // load-more asks for the same page again.
                                if (currentPage > 1 && page == currentPage) {
                                    page--;
                                }
                                // The toast shows a fixed network-error string, whatever the error
                                // code.
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
                            }
                        }));
    }

    private void setData(PageResult<Object, NewsBean> object) {
        // Example: after onRefresh page is 1 and the rows are replaced; after two load-mores page
        // is 3 and that page's records are appended.
        if (page == 1) {
            newsAdapter.replaceData(object.getPage().getRecords());
        } else {
            newsAdapter.addData(object.getPage().getRecords());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts from the first page, which causes setData to replace the rows.
        page = 1;
        getList(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request; a failed load steps it back for the next try.
        page++;
        getList(page);
    }


}
