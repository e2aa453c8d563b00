/*
 * Shows one coupon's seller name, address, cost, explanation and its use and get date ranges.
 * getIntentData reads the coupon id, and initView then runs loadCouponDetails, which sends a
 * signed request and fills the six text views on success or shows the error message on failure.
 * The loading dialog is hidden on both of those paths.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetCouponDetailParam;
import dorratia.zaiuk.api.result.mine.CouponDetailResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 优惠券详情页
 */
public class CouponDetailsActivity extends BaseActivity {

    @BindView(R.id.coupon_detail_tv_name)TextView tvName;
    @BindView(R.id.coupon_detail_tv_address)TextView tvAddress;
    @BindView(R.id.coupon_detail_tv_cost)TextView tvCost;
    @BindView(R.id.coupon_detail_tv_description)TextView tvDescription;
    @BindView(R.id.coupon_detail_tv_use_date)TextView tvUseDate;
    @BindView(R.id.coupon_detail_tv_get_date)TextView tvGetDate;

    /**
     * Stays 0 when the intent has no "id" extra; a value of 0 or below means nothing is loaded.
     */
    private long mCouponId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null){
            mCouponId = intent.getLongExtra("id", 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadCouponDetails();
    }

    @Override
    protected void addListener() {

    }

    private void loadCouponDetails(){
        // Without a positive id, no request is sent and the dialog is never shown, so the page
        // keeps the layout's default texts.
        if (mCouponId <= 0)
            return;
        showLoadingDialog();
        GetCouponDetailParam param = new GetCouponDetailParam();
        param.setCouponId(mCouponId);
        // The sign is taken from the param once the coupon id is in it, and the param is then
        // turned into the post map sent to getCouponDetails.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCouponDetails(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<CouponDetailResult>() {
                    @Override
                    public void onSucceed(CouponDetailResult result) {
                        hideLoadingDialog();
                        // A result without a user coupon only closes the dialog and leaves the
                        // views unchanged.
                        if (result.getUserCoupon() != null){
                            tvName.setText(result.getUserCoupon().getSellerName());
                            tvAddress.setText(result.getUserCoupon().getSellerAddress());
                            tvCost.setText(result.getUserCoupon().getCost());
                            tvDescription.setText(result.getUserCoupon().getExplain());
                            // Hyphens in each date become dots, and the two ends are joined with "
                            // ~ ". For example, a start of "x-y" and an end of "u-v" show as "x.y
                            // ~ u.v".
                            tvUseDate.setText(String.format("%s ~ %s", result.getUserCoupon().getUseTimeStart().replace("-", "."),result.getUserCoupon().getUseTimeEnd().replace("-", ".")));
                            tvGetDate.setText(String.format("%s ~ %s", result.getUserCoupon().getGetTimeStart().replace("-", "."),result.getUserCoupon().getGetTimeEnd().replace("-", ".")));

                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        hideLoadingDialog();
                        // The toast shows the throwable's message as it is, and the page stays
                        // open with its default texts.
                        CommonUtils.showShortToast(CouponDetailsActivity.this, e.getMessage());
                    }
                }));
    }

}
