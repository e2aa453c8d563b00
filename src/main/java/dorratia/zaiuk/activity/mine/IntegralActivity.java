/*
 * Shows the user's points flow, the records of points gained and deducted, fetched in one signed
 * request that sends no page number. Pull-to-refresh repeats the same request, and the list that
 * comes back is handed to the adapter's updateData.
 */
package dorratia.zaiuk.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.adapter.IntegralWaterAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.mine.IntegralFlowResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * desc: 我的积分：积分流水（获得和扣除的记录）
 */
public class IntegralActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_integral)
    RecyclerView rvIntegral;

    /**
     * The adapter holds its own data, so the whole result list is passed to updateData instead of
     * a shared list being edited.
     */
    private IntegralWaterAdapter<IntegralFlowResult.FlowsBean> mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的积分");
        mAdapter = new IntegralWaterAdapter<>(this);
        rvIntegral.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvIntegral.setAdapter(mAdapter);
        loadFlows();
    }

    @Override
    protected void addListener() {
        if (mRefreshLayout != null) {
            // Refresh reloads the full list; there is no load-more, because the request carries no
            // page.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> loadFlows());
        }
    }

    private void loadFlows() {
        BaseParam param = new BaseParam();
        // No fields are set on the param here, so the sign covers only what BaseParam holds.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getIntegralFlow(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<IntegralFlowResult>() {
                    @Override
                    public void onSucceed(IntegralFlowResult result) {
                        finishRefresh();
                        // A null result is passed on as null rather than skipped, leaving
                        // updateData to deal with it.
                        mAdapter.updateData(result == null ? null : result.getFlows());
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // finishRefresh runs on both paths, so the refresh indicator stops even
                        // when the request fails.
                        finishRefresh();
                        CommonUtils.showShortToast(IntegralActivity.this, e.getMessage());
                    }
                }));
    }
}
