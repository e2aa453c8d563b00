/*
 * Shows the user's profile summary and opens the related screens on tap. Each onResume calls
 * getInfo, which posts a signed request. On success the reply is kept in infoResult, the header is
 * filled through setHeadContent, and the invite code and seller-state label are set. onClick reads
 * that same infoResult, so the profile and merchant-certification taps depend on whether a reply
 * has arrived.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.MineInfoResult;
import dorratia.zaiuk.bean.mine.UserInfoBean;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * desc: 我的资料（旧版个人中心）：头像、昵称、简介和关注/粉丝，以及收藏、附近的人、商家认证、优惠券、建议等入口
 */
public class MineInfoActivity extends BaseMineActivity {

    @BindView(R.id.mine_address)
    TextView tvMineAddress;
    @BindView(R.id.tv_unread_like_and_collection)
    TextView tvUnreadLikeAndCollection;
    @BindView(R.id.ll_like_and_collection)
    LinearLayout llLikeAndCollection;
    @BindView(R.id.tv_nearby)
    TextView tvNearby;
    @BindView(R.id.tv_my_collection)
    TextView tvMyCollection;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_certificate_status)
    TextView tvStatus;
    @BindView(R.id.tv_merchant_certification)
    TextView tvMerchantCertification;
    @BindView(R.id.msg_tv_merchant_certificate)
    LinearLayout msgTvMerchantCertificate;
    @BindView(R.id.tv_unread_coupon)
    TextView tvUnreadCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.msg_item_coupon)
    LinearLayout msgItemCoupon;
    @BindView(R.id.tv_suggestion)
    TextView tvSuggestion;
    @BindView(R.id.msg_item_suggestion)
    LinearLayout msgItemSuggestion;
    @BindView(R.id.iv_msg_dot)
    ImageView iv_msg_dot;

    /**
     * Null until the first successful reply. Both reads in onClick check it and its user before
     * using them.
     */
    private MineInfoResult infoResult;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvMineAddress.setText(ZaiUKApplication.gethomeCountry());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any screen opened here sends a fresh request
        // and redraws the header.
        getInfo();
    }

    @Override
    protected void addListener() {
    }

    /**
     * The "type" extra picks the list on the target screen. Following sends 1 and follower sends 2
     * to MyFollowActivity. Like and the like-and-collection row send 0, my collection sends 1 and
     * suggestion sends 2 to MyLikeNCollectionActivity.
     */
    @OnClick({R.id.ll_like_and_collection, R.id.tv_nearby, R.id.tv_my_collection, R.id.msg_tv_merchant_certificate,
            R.id.msg_item_coupon, R.id.msg_item_suggestion, R.id.mine_iv_head, R.id.mine_tv_name, R.id.mine_tv_follower,
            R.id.mine_tv_following, R.id.mine_tv_like, R.id.mine_tv_introduction, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mine_iv_head:
            case R.id.mine_tv_name:
            case R.id.mine_tv_introduction:
                // Without a loaded user these taps do nothing, because the profile screen is given
                // the user's area code as countryCode.
                if (infoResult != null && infoResult.getUser() != null) {
                    startActivity(new Intent(this, ProfileActivity.class).putExtra("countryCode", infoResult.getUser().getAreaCode()));
                }
                break;
            case R.id.mine_tv_following:
                startActivity(new Intent(this, MyFollowActivity.class).putExtra("type", 1));
                break;
            case R.id.mine_tv_follower:
                startActivity(new Intent(this, MyFollowActivity.class).putExtra("type", 2));
                break;
            case R.id.mine_tv_like:
            case R.id.ll_like_and_collection:
                startActivity(new Intent(this, MyLikeNCollectionActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_my_collection:
                startActivity(new Intent(this, MyLikeNCollectionActivity.class).putExtra("type", 1));
                break;
            case R.id.msg_item_suggestion:
                startActivity(new Intent(this, MyLikeNCollectionActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_nearby:
                startActivity(new Intent(this, NearbyActivity.class));
                break;
            case R.id.msg_item_coupon:
                startActivity(new Intent(this, CouponListActivity.class));
                break;
            case R.id.msg_tv_merchant_certificate:
                // Any non-empty seller state counts as certified and gives type 1. No reply, no
                // user, or a null or empty state gives type 0.
                boolean certified = infoResult != null && infoResult.getUser() != null
                        && !TextUtils.isEmpty(infoResult.getUser().getSellerState());
                startActivity(new Intent(this, MerchantCertificationActivity.class).putExtra("type", certified ? 1 : 0));
                break;
            default:
                break;
        }
    }

    private void getInfo() {
        // The sign is built from the param's fields and stored on it before getPostMap reads the
        // param into the request map.
        GetMineInfoParam param = new GetMineInfoParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineInfo(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<MineInfoResult>() {
                    @Override
                    public void onSucceed(MineInfoResult data) {
                        // The reply may arrive after the activity is closing, in which case the
                        // views are left alone. A null body also leaves infoResult as it was.
                        if (isFinishing() || isDestroyed() || data == null) {
                            return;
                        }
                        infoResult = data;
                        UserInfoBean user = data.getUser();
                        // setHeadContent receives the user even when it is null. The two labels
                        // below change only when a user is present.
                        setHeadContent(user);
                        if (user != null) {
                            tvInviteCode.setText(user.getInviteCode());
                            // A null or empty state shows 未认证 (not certified). Otherwise the
                            // server's state text is shown unchanged.
                            tvStatus.setText(TextUtils.isEmpty(user.getSellerState()) ? "未认证" : user.getSellerState());
                        }
                    }

                    // A failed request leaves infoResult and the views as the last successful
                    // reply set them.
                    @Override
                    public void onFailed(Throwable e, int code) {
                    }
                }));
    }
}
