/*
 * Loads a paged two-column grid of MarketBean goods for the topic page and opens
 * MarketDetailsActivity when one is tapped. The first getMarketData or updateData call starts the
 * refresh layout, whose refresh handler resets mPage to 1. loadMarketList signs and posts the
 * filter, then replaces or appends goods, toggles load-more and reports empty or complete to the
 * base class. A REQUEST_DETAILS result with code 1001 passes its id to the adapter's updateLike.
 */
package dorratia.zaiuk.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.RelativeTopicActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.market.GetMarketListParam;
import dorratia.zaiuk.api.result.discovery.market.MarketListResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.fragment.home.adapter.MarketRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;

public class MarketFragment extends BaseTopicFragment<MarketRecyclerAdapter> {


    private int mPage;

    private String mKeyword;

    private boolean isFirstLoad;


    private boolean isTopic = true;

    public MarketFragment() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The page starts at 1 here as well as on every refresh.
        mPage = 1;
        isFirstLoad = true;
        // Two columns per row.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mAdapter = new MarketRecyclerAdapter(getContext());
        mRecycler.setAdapter(mAdapter);
    }


    @Override
    protected void addListener() {
        super.addListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMarketList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                loadMarketList();
            }
        });

        // The handler is registered without a null check, so initView must have created the
        // adapter before addListener runs.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MarketBean>() {
            @Override
            public void onItemClick(MarketBean item, int pos) {
                Intent intent = new Intent(getContext(), MarketDetailsActivity.class);
                // Only the item's id is passed to the details screen.
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof RelativeTopicActivity) {
            RelativeTopicActivity activity = (RelativeTopicActivity) getActivity();
            // Initial keyword from the host activity; with any other host it stays null until
            // getMarketData sets it.
            mKeyword = activity.getKeyWord();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires REQUEST_DETAILS, result code 1001 and non-null data; a missing id reads as 0.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long id = data.getLongExtra("id", 0);
            if (mAdapter != null) {
                mAdapter.updateLike(id);
            }
        }
    }

    public void getMarketData(String keyword, boolean isTopic) {
        this.mKeyword = keyword;
        this.isTopic = isTopic;
        // Only the first call after initView or updateData refreshes; later calls just store the
        // keyword and mode.
        if (isFirstLoad) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * 按城市获取市场数据
     */
    public void getMarketData(String city, String keyword, boolean isTopic) {
        // The city is stored before delegating, so the triggered refresh uses it.
        mCity = city;
        getMarketData(keyword, isTopic);
    }

    /**
     * 更新市场显示
     */
    public void updateData(String city, String keyword, boolean isTopic) {
        mCity = city;
        isFirstLoad = true;
        getMarketData(keyword, isTopic);
    }

    /**
     * 更新市场显示
     */
    public void updateData(String keyword, boolean isTopic) {
        // Keeps the current city and re-arms the first-load flag so that the call below reloads.
        isFirstLoad = true;
        getMarketData(keyword, isTopic);
    }

    private void loadMarketList() {
        GetMarketListParam param = new GetMarketListParam();
        param.setPage(String.valueOf(mPage));
        // isTopic decides whether the keyword goes out as a label name or as a search keyword.
        if (isTopic){
            param.setLabel_name(mKeyword);
        }else {
            param.setKeyword(mKeyword);
        }
        param.setLatitude(ZaiUKApplication.getLatitude());
        param.setLongitude(ZaiUKApplication.getLongitude());
        param.setCity(mCity);
        // Signed last, from the already filled param.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMarketList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<MarketListResult>() {
            @Override
            public void onSucceed(MarketListResult result) {
                // Page 1 replaces the grid and later pages append. With haveMore 1 the page moves
                // on, for example from 1 to 2, before the next load-more.
                if (mPage > 1) {
                    mAdapter.addItems(result.getGoods());
                } else {
                    mAdapter.updateData(result.getGoods());
                }

                if (result.getHaveMore() == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(true);
                        mPage++;
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }

                // Uses the whole adapter count, so only an empty grid shows the no-result text.
                if (mAdapter.getItemCount() <= 0) {
                    showEmptyResult(mKeyword);
                    callEmptyResult();
                }else {
                    callLoadComplete();
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
                // A failure leaves the grid and page as they were and reports an empty result.
                callEmptyResult();
                finishRefresh();
            }
        }));
    }
}
