/*
 * Shows the user's coupons of type USABLE_COUPON in pages, using the refresh layout and
 * finishRefresh supplied by BaseFragment. initView sets page to 1 and starts an automatic refresh.
 * loadCouponList sends a signed request for the current page; success replaces the adapter data on
 * page 1 or appends on later pages, and advances page only when haveMore is 1. Load-more reuses
 * that advanced page, and a failure only stops the indicator, so the same page is asked for again
 * on retry.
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
 * Description: 可用优惠卷
 */
public class UsableCouponFragment extends BaseFragment {
    @BindView(R.id.coupon_recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    /**
     * Next page to request. initView and refresh set it to 1, and a success with haveMore 1
     * increments it.
     */
    private int page;
    private CouponRecyclerAdapter mAdapter;
    /**
     * Type code sent with the coupon-list request; the unusable list sends 1 with the same
     * request.
     */
    private static final int USABLE_COUPON = 0;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        page = 1;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The second argument is 1 here and 2 in the unusable list, with the same adapter class.
        mAdapter = new CouponRecyclerAdapter(getContext(), 1);
        recyclerView.setAdapter(mAdapter);
        // autoRefresh fires the onRefresh listener, which loads page 1. It is skipped if
        // BaseFragment provided no refresh layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_coupon_list;
    }

    @Override
    protected void addListener() {
        super.addListener();
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Loads the page left by the last success; nothing is incremented here.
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

    /**
     * 加载优惠券列表
     */
    private void loadCouponList() {
        GetCouponListParam param = new GetCouponListParam();
        param.setType(USABLE_COUPON);
        param.setPage(page);
        // The sign is computed from the param, so it is set after type and page.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCoupnList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<CouponListResult>() {
            @Override
            public void onSucceed(CouponListResult result) {
                // The empty view is attached on the first response and kept afterwards; the null
                // check covers a response that arrives after the views were unbound.
                if (recyclerView != null && recyclerView.getEmptyView() == null) {
                    recyclerView.setEmptyView(emptyView);
                }
                finishRefresh();
                // Example: page 1 replaces the data, haveMore 1 makes page 2, and the following
                // load-more appends that page's coupons.
                if (page > 1) {
                    mAdapter.addItems(result.getUserCoupons());
                } else {
                    mAdapter.updateData(result.getUserCoupons());
                }
                // haveMore must equal 1 exactly; anything else turns load-more off and leaves page
                // unchanged.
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
                // page is not rolled back or advanced, so a retry requests the same page.
                finishRefresh();
            }
        }));
    }

}
