/*
 * Shows a vertically scrolling, paged ranking list of stores for the list type passed in the
 * intent, titled with the intent's "title" extra. initView sets up the adapter over the shared
 * mData list and requests the first page. Load-more events from the adapter call the same
 * loadData. Each response appends its records and decides whether more pages may be loaded. The
 * page counter moves forward only after a successful response that reports more data, so a failed
 * load retries the same page.
 */
package dorratia.zaiuk.activity.local;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.local.TopListBean;
import dorratia.zaiuk.bean.mine.PageResult;
import dorratia.zaiuk.fragment.home.adapter.HomeLocalTopListAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 同城榜单：某一类（"type"）推荐商家的排行列表，标题为榜单名称（"title"）
 */
public class TopListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_top_list)
    RecyclerView rvTopList;

    /**
     * The adapter is built over this exact list. Changes made here become visible once
     * notifyDataSetChanged() is called.
     */
    private final List<TopListBean> mData = new ArrayList<>();
    private HomeLocalTopListAdapter mAdapter;
    private String type;
    /**
     * The 1-based page number to request next.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_top_list;
    }

    @Override
    protected void getIntentData() {
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // type.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        mAdapter = new HomeLocalTopListAdapter(mData);
        rvTopList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTopList.setAdapter(mAdapter);
        loadData();
    }

    @Override
    protected void addListener() {
        mAdapter.setOnLoadMoreListener(this::loadData, rvTopList);
    }

    private void loadData() {
        // Captured so the callback acts on the page this request asked for. Example: page is 1,
        // the response has more, so page becomes 2. If that request fails, page stays 2 and the
        // next load-more retries it.
        final int requestPage = page;
        TopListParam param = new TopListParam();
        param.type = type;
        param.page = requestPage;
        param.size = 10;
        // The sign is computed from the fields already set above, so any new parameter must be
        // assigned before this line.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getTopList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<PageResult<Object, TopListBean>>() {
                    @Override
                    public void onSucceed(PageResult<Object, TopListBean> result) {
                        // Only the first page replaces the list. Later pages are appended.
                        if (requestPage == 1) {
                            mData.clear();
                        }
                        boolean more = false;
                        // A null result or a null page leaves more as false, which turns load-more
                        // off.
                        if (result != null && result.getPage() != null) {
                            if (result.getPage().getRecords() != null) {
                                mData.addAll(result.getPage().getRecords());
                            }
                            more = result.getPage().haveMore();
                        }
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                        // When no more pages remain, load-more is disabled, so the adapter stops
                        // calling loadData.
                        mAdapter.setEnableLoadMore(more);
                        if (more) {
                            page = requestPage + 1;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Marks the load-more row as failed without changing page or mData.
                        mAdapter.loadMoreFail();
                        CommonUtils.showShortToast(TopListActivity.this, e.getMessage());
                    }
                }));
    }

    /**
     * 榜单列表的请求参数
     */
    private static class TopListParam extends BaseParam {
        String type;
        int page;
        int size;
    }
}
