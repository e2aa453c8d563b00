/*
 * Shows a paged list of items that can be exchanged for points, with pull-to-refresh and
 * load-more, and opens a detail screen when an item's exchange action is tapped. loadData requests
 * the current page and replaces or appends entries in mData, the list the adapter shares. It
 * advances page only when the server reports more data.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.adapter.GeneralizeAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GeneralizeParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.mine.GeneralizeBean;
import dorratia.zaiuk.bean.mine.GeneralizeDetailBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 积分兑换：可用积分兑换的商品列表（下拉刷新、上拉加载），点击查看兑换详情
 */
public class GeneralizeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_generalize)
    RecyclerView rvGeneralize;

    /**
     * The same list instance is given to the adapter, so changing it and calling
     * notifyDataSetChanged is how the screen updates.
     */
    private final List<GeneralizeDetailBean> mData = new ArrayList<>();
    private GeneralizeAdapter mAdapter;
    /**
     * Next page to request, starting at 1; refresh resets it and a response with more data
     * advances it.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_generalize;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("积分兑换");
        mAdapter = new GeneralizeAdapter(this, mData);
        rvGeneralize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGeneralize.setAdapter(mAdapter);
        loadData();
    }

    @Override
    protected void addListener() {
        // The lambda reads mData at click time, so position indexes the list as it is then; the id
        // goes out under the key "id", which the detail screen reads.
        mAdapter.setOnExchangeListener(position -> startActivity(new Intent(this, GeneralizeDetailActivity.class)
                .putExtra("id", mData.get(position).getId())));
        // The refresh layout comes from the base activity and may be absent, in which case only
        // the first page is ever loaded.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                page = 1;
                loadData();
            });
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        }
    }

    private void loadData() {
        // Captured so the callback knows which page it answered, even if page changes while the
        // request is in flight.
        final int requestPage = page;
        GeneralizeParam param = new GeneralizeParam();
        param.setPage(requestPage);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getPointsList(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<GeneralizeBean>() {
                    @Override
                    public void onSucceed(GeneralizeBean result) {
                        finishRefresh();
                        // Page 1 replaces the list; later pages append to it.
                        if (requestPage == 1) {
                            mData.clear();
                        }
                        if (result != null && result.getSwapList() != null) {
                            mData.addAll(result.getSwapList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Only haveMore == 1 counts as more; a null result or any other value
                        // turns load-more off. Example: asking for page 2 with haveMore 1 sets
                        // page to 3; with 0, page stays 2.
                        boolean more = result != null && result.getHaveMore() == 1;
                        if (more) {
                            page = requestPage + 1;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(more);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Page is left unchanged on failure, so the next load asks for the same
                        // page again.
                        finishRefresh();
                        CommonUtils.showShortToast(GeneralizeActivity.this, e.getMessage());
                    }
                }));
    }
}
