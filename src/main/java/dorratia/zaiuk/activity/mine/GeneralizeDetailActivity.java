/*
 * Loads one points-exchange item by the id passed in the intent and fills the picture, name,
 * points and description views. The string id is parsed to a long and sent as publishId in a
 * signed request. The response callback writes the views directly and leaves them unchanged when
 * the item is missing.
 */
package dorratia.zaiuk.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.mine.GeneralizeDetailsBean;
import dorratia.zaiuk.bean.mine.GeneralizeDetailsDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * desc: 积分兑换商品详情（"id" 为兑换商品 id）
 */
public class GeneralizeDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Intent string read by getIntentData and used by initView, so getIntentData must have run
     * before initView.
     */
    private String id;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_generalize_detail;
    }

    @Override
    protected void getIntentData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("兑换详情");
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(CommonUtils.pasrLong(id));
        // The sign is computed from the param after publishId is set, so it covers that value.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getPointsDetail(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<GeneralizeDetailsBean>() {
                    @Override
                    public void onSucceed(GeneralizeDetailsBean result) {
                        // A null result or a missing item keeps the layout's default content, and
                        // nothing is shown to the user.
                        if (result == null || result.getSwap() == null) {
                            return;
                        }
                        GeneralizeDetailsDetailBean swap = result.getSwap();
                        GlideUtil.loadImage(GeneralizeDetailActivity.this, swap.getPicUrl(), ivPic);
                        tvName.setText(swap.getTitle());
                        // The points value followed by the points suffix, so 200 shows as "200积分".
                        tvPoints.setText(swap.getIntegral() + "积分");
                        tvContent.setText(swap.getContent());
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Failure only shows a toast with the error message and leaves the views
                        // unchanged.
                        CommonUtils.showShortToast(GeneralizeDetailActivity.this, e.getMessage());
                    }
                }));
    }

    /**
     * No listeners are added; the screen only displays the item.
     */
    @Override
    protected void addListener() {
    }
}
