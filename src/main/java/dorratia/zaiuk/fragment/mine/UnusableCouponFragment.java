/*
 * Shows the user's coupons of type UNUSABLE_COUPON in pages, using the refresh layout,
 * finishRefresh and layout setup supplied by BaseFragment. A refresh sets page to 1 and loads;
 * load-more loads whatever page the previous success left. On success, page 1 replaces the adapter
 * data and later pages are appended. page moves forward only when haveMore is 1. A failure just
 * ends the indicator and leaves page unchanged, so the next attempt asks for the same page again.
 */
package dorratia.zaiuk.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetCouponListParam;
import dorratia.zaiuk.api.result.mine.CouponListResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.fragment.mine.adapter.CouponRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

/**
 * Description: 不可用优惠卷
 */
public class UnusableCouponFragment extends BaseFragment {
    @BindView(R.id.coupon_recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    /**
     * Next page to request. Refresh resets it to 1, and each success that reports more data
     * increments it.
     */
    private int page;
    private CouponRecyclerAdapter mAdapter;

    /**
     * Type code sent with the shared coupon-list request; the usable list sends USABLE_COUPON (0)
     * instead.
     */
    private static final int UNUSABLE_COUPON = 1;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The second argument is 2 here and 1 in the usable list, with the same adapter class.
        mAdapter = new CouponRecyclerAdapter(getContext(), 2);
        recyclerView.setAdapter(mAdapter);
        // autoRefresh starts the first load through the onRefresh listener, which sets page to 1.
        // mRefreshLayout comes from BaseFragment and may be null, in which case nothing loads
        // here.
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
                    // No increment here; page was already advanced by the last success that had
                    // more data.
                    loadCouponList();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page = 1;
                    loadCouponList();
                }
            });
        }
    }

    private void loadCouponList() {
        GetCouponListParam param = new GetCouponListParam();
        param.setType(UNUSABLE_COUPON);
        param.setPage(page);
        // Signed last, once type and page are set on the param.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCoupnList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<CouponListResult>() {
            @Override
            public void onSucceed(CouponListResult result) {
                // The empty view is attached only after the first response, so the empty state
                // does not appear while the first load is running.
                if (recyclerView != null && recyclerView.getEmptyView() == null) {
                    recyclerView.setEmptyView(emptyView);
                }
                finishRefresh();
                // For example, a refresh loads page 1 and replaces the data; haveMore 1 moves page
                // to 2, and the next load-more appends page 2.
                if (page > 1) {
                    mAdapter.addItems(result.getUserCoupons());
                } else {
                    mAdapter.updateData(result.getUserCoupons());
                }
                // Any value other than 1 turns load-more off and keeps page where it is.
                if (result.getHaveMore() == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    page++;
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // Only the indicator is stopped; page and the list stay as they were.
                finishRefresh();
            }
        }));

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_coupon_list;
    }
}
