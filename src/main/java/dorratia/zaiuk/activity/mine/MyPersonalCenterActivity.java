/*
 * Builds the signed-in user's personal center screen: profile header, merchant-certification
 * state, a pager of the user's content lists, an unread-message dot and a current-place label.
 * Each onResume and each pull-to-refresh requests the profile and the message count from the API
 * and posts a refresh event for the lists. The profile response is kept in infoResult and mInfo,
 * which many click handlers read, and setHeadContent rebuilds the pager only when the
 * merchant/non-merchant layout changes. The place label is filled by reverse-geocoding the
 * application's stored coordinate, after a location-service check and a runtime permission prompt,
 * with results returned through the LoadLocationCallback methods this activity implements.
 */
package dorratia.zaiuk.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.android.gms.maps.model.LatLng;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.issue.LoadLocationCallback;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.CommentNReplyActivity;
import dorratia.zaiuk.activity.mine.adapter.MineListPagerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.MineInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.mine.MessageCountBean;
import dorratia.zaiuk.bean.mine.UserInfoBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.event.MineRefreshDataEvent;
import dorratia.zaiuk.fragment.mine.MyGoodFragment;
import dorratia.zaiuk.fragment.mine.MyPublishCommentFragment;
import dorratia.zaiuk.fragment.mine.MyPublishFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.InviteCodeDialog;
import dorratia.zaiuk.view.MyShareDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own LoadLocationCallback: loadCurrentPlace and startLoadLocation report back
 * into onSucceed, onError and onFailed, and all three write only to tvMineAddress.
 */
public class MyPersonalCenterActivity extends BaseActivity implements LoadLocationCallback {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_setting)//设置
            ImageView tvSetting;
    @BindView(R.id.mine_share)//分享
            ImageView mineShare;
    @BindView(R.id.mine_iv_head)//头像
            ImageView mineIvHead;
    @BindView(R.id.certification)
    ImageView ivCertification;
    @BindView(R.id.mine_iv_edit_name)//修改用户名
            ImageView mineIvEditName;
    @BindView(R.id.mine_tv_name)//用户名字
            TextView mineTvName;
    @BindView(R.id.mine_tv_level)//用户等级
            TextView mineTvLevel;
    @BindView(R.id.mine_address)//用户地址
    TextView tvMineAddress;
    @BindView(R.id.mine_follower)//用户粉丝
            LinearLayout mineFollower;
    @BindView(R.id.mine_following)//用户关注
            LinearLayout mineFollowing;
    @BindView(R.id.mine_tv_introduction)//用户简介
            TextView mineTvIntroduction;
    @BindView(R.id.msg_item_coupon)//优惠卡包
    TextView msgItemCoupon;

    @BindView(R.id.msg_tv_merchant_certificate)//商家认证
            TextView msgTvMerchantCertificate;
    @BindView(R.id.msg_item_suggestion)//投诉与建议
            TextView msgItemSuggestion;

    @BindView(R.id.tv_concern_num)//我的关注数量
            TextView tvConcernNum;
    @BindView(R.id.tv_msg_num)//我的消息数量
    TextView tvMsgNum;

    //点击任务
    @BindView(R.id.tv_generalize)//点击获取金币任务
            TextView tvGeneralize;
    @BindView(R.id.tv_sign)
//点击任务--Sign
            TextView tvSign;
    @BindView(R.id.tv_dinping)
//点击任务--Dianping
            TextView tvDinping;
    @BindView(R.id.tv_nearby)
//点击任务--Nearby
            TextView tvNearby;

    @BindView(R.id.tv_invite_code)
//我的邀请码
            TextView tvInviteCode;

    @BindView(R.id.tv_my_collection)
//我的收藏
            TextView tvMyCollection;
    @BindView(R.id.tv_my_qr)
//我的二维码
            TextView tvMyQr;
    @BindView(R.id.tv_my_publish)
    TextView tvMyPublish;

    @BindView(R.id.tv_fans_num)//我的粉丝数量
            TextView tvFansNum;

    @BindView(R.id.tv_certificate_status)//认证
            TextView tvCertificate;

    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_like_and_collection)
    TextView llLikeAndCollection;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.user_concern_layout)
    LinearLayout userConcernLayout;
    @BindView(R.id.fr)
    FrameLayout fr;

    @BindView(R.id.iv_msg_dot)
    ImageView ivMsgDot;

    private Guide guide = null;

    /**
     * User part of the latest profile response; it stays null until the first successful getInfo,
     * so before then the share button opens the login screen instead.
     */
    private UserInfoBean mInfo;

    private MinePublishAdapter adapter;
    private Integer status;


    /**
     * Token sent with the profile request; it is read from the application on each call, so a
     * login change shows up on the next refresh.
     */
    private String getVisitToken() {
        return ZaiUKApplication.getUserToken();
    }

    /**
     * Ignores an empty address and a missing view, so the current label is kept rather than
     * blanked.
     */
    public void setCurrentCity(String address) {
        if (tvMineAddress != null && !TextUtils.isEmpty(address)) {
            tvMineAddress.setText(address);
        }
    }

    /**
     * Parallel lists that setHeadContent always clears and refills together; titles.get(i) is the
     * label of tab i and of page i of the pager adapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private MineListPagerAdapter pagerAdapter;


    private int page = 1;
    /**
     * Lets the first loadCurrentPlace call open the system permission dialog even when no
     * rationale is expected; after any prompt or permission result it stays false.
     */
    private boolean isFirstRequestPermission = true;//是否是第一次请求权限，默认true
    /**
     * Set when the permission dialog is requested and cleared when any permission result arrives.
     */
    private boolean isPermissionDialogShown = false;
    /**
     * True from initView until the first profile response with a live activity arrives.
     */
    private boolean isFirstLoad;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_person_center;
    }


    /**
     * Load-more is switched off because the screen only supports pull-to-refresh; the location
     * lookup starts here once per creation, not on every resume.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        isFirstLoad = true;
        mToolbar.setNavigationIcon(R.drawable.ic_nav_back_white);
        mineIvEditName.setVisibility(View.GONE);
        ivLevel.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableLoadMore(false);
        loadCurrentPlace(this);
    }

    /**
     * Every return to the foreground reloads the profile, the message count and the lists, so
     * edits made on screens opened from here appear without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        getInfo();
        getMessage();
        refreshListData();
    }

    /**
     * @desc : 刷新eventbus的列表的数据
     */
    public void refreshListData() {
        // The activity does not subscribe to this event itself; the lists reload only through
        // whatever listeners are registered on the default bus.
        EventBus.getDefault().post(new MineRefreshDataEvent());
    }

    /**
     * Selected tabs get 18sp text and others 14sp in the same color, matching what the tab
     * listener in addListener applies; position is not used.
     */
    private View getTabView(int position, String title, boolean selected) {
        View inflate = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_custom_tab, null);
        TextView viewById = inflate.findViewById(R.id.tab_item_textview);
        viewById.setText(title);

        if (selected) {
            viewById.setTextSize(18);
            viewById.setTextColor(Color.parseColor("#333333"));


        } else {
            viewById.setTextSize(14);
            viewById.setTextColor(Color.parseColor("#333333"));

        }

        return inflate;

    }

    @Override
    protected void addListener() {
        // Runs the same three loads as onResume.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                //必须加载网络数据
                getInfo();
                getMessage();
                refreshListData();
            }
        });
        // Only restyles a tab whose custom view is itself a TextView; any other custom view, or
        // none, is left unchanged.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view1 = tab.getCustomView();
                if (view1 != null) {
                    if (view1 instanceof TextView) {
                        TextView viewById = (TextView) view1;
                        viewById.setTextSize(18);
                        viewById.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view1 = tab.getCustomView();
                if (view1 != null) {
                    if (view1 instanceof TextView) {
                        TextView viewById = (TextView) view1;
                        viewById.setTextSize(14);
                        viewById.setTextColor(Color.parseColor("#333333"));
                    }

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * 这只是一些点击跳转
     *
     * @param view
     */
    @OnClick({R.id.ll_invite, R.id.ll_like_and_collection,
            R.id.tv_setting, R.id.tv_generalize, R.id.tv_sign,
            R.id.tv_dinping, R.id.mine_iv_edit_name, R.id.msg_tv_merchant_certificate,
            R.id.msg_item_suggestion, R.id.msg_item_coupon, R.id.mine_tv_name,
            R.id.msg_tv_mine_circle, R.id.rl_notice, R.id.mine_share, R.id.mine_iv_head,
            R.id.tv_nearby, R.id.tv_my_collection, R.id.tv_my_qr, R.id.mine_follower,
            R.id.mine_following, R.id.msg_item_group, R.id.mine_tv_introduction, R.id.mine_tv_level
    })
    public void onClick(View view) {
        // Several targets need the profile response; they do nothing, or go to login, until
        // getInfo has succeeded at least once.
        switch (view.getId()) {
            // Both list cases open the same screen and are told apart only by the extra: 2 for
            // followers, 1 for followed users.
            case R.id.mine_follower:
                Intent intent = new Intent(mBaseActivity, MyFollowActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.mine_following:
                Intent intent1 = new Intent(mBaseActivity, MyFollowActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);

                break;


            // Before the first profile response the tap is ignored; a response without a user
            // opens login, otherwise the profile screen gets the user's area code.
            case R.id.mine_iv_head:
                if (infoResult == null)
                    return;
                if (infoResult.getUser() == null) {
                    startActivity(new Intent(mBaseActivity, LoginActivity.class));
                } else {
                    Intent toNext = new Intent(mBaseActivity, ProfileActivity.class);
                    toNext.putExtra("countryCode", infoResult.getUser().getAreaCode());
                    startActivity(toNext);
                }
                break;
            // Title falls back to a generic label when the name is empty, and the share text falls
            // back to that title when the introduction is empty; for example a user named Ann with
            // no introduction shares "Ann的主页" as both title and text.
            case R.id.mine_share:
                if (mInfo == null) {
                    startActivity(new Intent(mBaseActivity, LoginActivity.class));
                    return;
                }

                String shareTitle =
                        TextUtils.isEmpty(mInfo.getUserName()) ? "TA的主页" : mInfo.getUserName() + "的主页";
                MyShareDialog.start(
                        mBaseActivity,
                        shareTitle,
                        mInfo.getPortrait(),
                        mInfo.getShareUrl(),
                        TextUtils.isEmpty(mInfo.getIntroduction()) ? shareTitle : mInfo.getIntroduction(),
                        true);
                break;
            // Name, introduction and edit icon all open the same editor with type 11, pre-filled
            // with the name as currently shown on screen rather than from mInfo.
            case R.id.mine_tv_introduction:
            case R.id.mine_tv_name:
            case R.id.mine_iv_edit_name:
                Intent intent2 = new Intent(mBaseActivity, EditorActivity.class);
                intent2.putExtra("data", mineTvName.getText().toString());
                intent2.putExtra("type", 11);
                startActivity(intent2);

                break;

            case R.id.mine_tv_level:
                startActivity(new Intent(mBaseActivity, IntegralActivity.class));
                break;

            case R.id.msg_item_group:
                startActivity(new Intent(mBaseActivity, MyGroupActivity.class));
                break;

            case R.id.rl_notice:
                startActivity(new Intent(mBaseActivity, MineNotificationActivity.class));


                break;
            case R.id.msg_tv_mine_circle:
                startActivity(new Intent(mBaseActivity, MyCircleActivity.class));
                break;
            case R.id.msg_item_coupon:
                startActivity(new Intent(mBaseActivity, CouponListActivity.class));
                break;
            case R.id.msg_item_suggestion:
                startActivity(
                        new Intent(mBaseActivity, CommentNReplyActivity.class).putExtra("type", 3));
                break;
            // Any non-empty seller state, including "0" (pending) and "2", sends type 1; only a
            // missing response, missing user or empty state sends type 0.
            case R.id.msg_tv_merchant_certificate:
                Intent toCertify = new Intent(mBaseActivity, MerchantCertificationActivity.class);
                if (infoResult != null && infoResult.getUser() != null
                        && !TextUtils.isEmpty(infoResult.getUser().getSellerState())) {
                    toCertify.putExtra("type", 1);
                } else {
                    toCertify.putExtra("type", 0);
                }
                startActivity(toCertify);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(mBaseActivity, SettingActivity.class));
                break;
            // requireNonNull throws at once if mBaseActivity is null instead of passing a null
            // context to setClass.
            case R.id.tv_generalize://			赚金币
                Intent intent4 = new Intent();
                intent4.setClass(Objects.requireNonNull(mBaseActivity), GeneralizeActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_sign:
                startActivity(new Intent(mBaseActivity, SignActivity.class));
                break;
            case R.id.tv_dinping:
                startActivity(new Intent(mBaseActivity, MyCommentActivity.class));
                break;
            case R.id.tv_nearby:
                startActivity(new Intent(mBaseActivity, NearbyActivity.class));
                break;
            // No dialog is shown until a profile with a user has loaded.
            case R.id.ll_invite://邀请码
                if (infoResult != null && infoResult.getUser() != null) {
                    InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(mBaseActivity);
                    inviteCodeDialog.setCode(infoResult.getUser().getInviteCode());
                    inviteCodeDialog.show();
                }
                break;
            case R.id.tv_my_collection:
                startActivity(
                        new Intent(mBaseActivity, MyLikeNCollectionActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_my_qr:
                startActivity(new Intent(mBaseActivity, MyQrCodeActivity.class));
                break;
            // Same screen as tv_my_collection, with type 0 instead of 1.
            case R.id.ll_like_and_collection:

                startActivity(
                        new Intent(mBaseActivity, MyLikeNCollectionActivity.class).putExtra("type", 0));
                break;
        }
    }

    /**
     * Whole latest profile response; set by setMineInfo and null-checked by the click handlers
     * that use it.
     */
    MineInfoResult infoResult;

    /**
     * Stores the response before rendering; if getUser returns null, setHeadContent only hides the
     * certification badge.
     */
    public void setMineInfo(MineInfoResult info) {//基本信息

        infoResult = info;
        setHeadContent(info.getUser());
    }

    /**
     * 设置个人信息
     */
    public void setHeadContent(UserInfoBean result) {
        // A null user changes nothing but the badge, so the header keeps whatever the previous
        // response showed.
        if (result != null) {
            // Reset first so that only the "1" branch below leaves the stored flag true.
            PreferenceUtil.save("is_ctf", false);
            // A null or empty seller state becomes "" and falls to the default (not certified)
            // case.
            switch (TextUtils.isEmpty(result.getSellerState()) ? "" : result.getSellerState()) {
                // "1" is the only state treated as certified: certified icon and label, empty
                // status text.
                case "1":
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_certification_agree);
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                    msgTvMerchantCertificate.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    PreferenceUtil.save("is_ctf", true);
                    msgTvMerchantCertificate.setText("商家已认证");
                    tvCertificate.setText("");
                    break;
                // "2" shows the certification_not_agree text in red.
                case "2":
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_new_merchants_certification);
                    drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(),
                            drawable2.getIntrinsicHeight());
                    msgTvMerchantCertificate.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null,
                            null);

                    msgTvMerchantCertificate.setText("商家认证");
                    tvCertificate.setText(R.string.certification_not_agree);
                    tvCertificate.setTextColor(Color.parseColor("#ff5555"));
                    break;
                // "0" shows the certification_ing text in grey.
                case "0":
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_new_merchants_certification);
                    drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(),
                            drawable3.getIntrinsicHeight());
                    msgTvMerchantCertificate.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null,
                            null);
                    msgTvMerchantCertificate.setText("商家认证");
                    tvCertificate.setText(R.string.certification_ing);

                    tvCertificate.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color999));
                    break;
                // Any other value, including "", shows "(未认证)" in the dark color.
                default:
                    Drawable drawable5 = getResources().getDrawable(R.mipmap.icon_new_merchants_certification);
                    drawable5.setBounds(0, 0, drawable5.getIntrinsicWidth(),
                            drawable5.getIntrinsicHeight());
                    msgTvMerchantCertificate.setCompoundDrawablesWithIntrinsicBounds(null, drawable5, null,
                            null);
                    msgTvMerchantCertificate.setText("商家认证");
                    tvCertificate.setText("(未认证)");

                    tvCertificate.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.colorDark));
                    break;
            }

            // Seller state "1" or a pass state of 1 gives three tabs (goods, posts, reviews). The
            // pager is rebuilt only when none exists yet or the tab bar is hidden, meaning the
            // one-tab layout is active; for example, a second resume with the same merchant user
            // finds the adapter set and the tabs visible, so its fragments are kept.
            if ("1".equals(result.getSellerState()) || result.getIsPassState() == 1) {
                if (pagerAdapter == null || tabLayout.getVisibility() == View.GONE) {
                    titles.clear();
                    fragments.clear();
                    titles.add("我的商品");
                    fragments.add(new MyGoodFragment());
                    titles.add("我的帖子");
                    fragments.add(new MyPublishFragment());
                    titles.add("点评我的");
                    fragments.add(new MyPublishCommentFragment());
                    pagerAdapter =
                            new MineListPagerAdapter(getSupportFragmentManager(), mBaseActivity, fragments,
                                    titles);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    // Custom views replace the default tab views; tab 0 starts with the selected
                    // style because setupWithViewPager leaves the first page selected.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(getTabView(i, titles.get(i), i == 0));
                        }

                    }
                }
                tvMyPublish.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                // Non-merchants get a single posts page; it is rebuilt only when no adapter exists
                // or the three-tab bar is still visible. The tab bar is then hidden and
                // tvMyPublish acts as the section header instead.
                if (pagerAdapter == null || tabLayout.getVisibility() == View.VISIBLE) {
                    titles.clear();
                    fragments.clear();
                    titles.add("我的帖子");
                    fragments.add(new MyPublishFragment());
                    pagerAdapter =
                            new MineListPagerAdapter(getSupportFragmentManager(), mBaseActivity, fragments,
                                    titles);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
                tvMyPublish.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
            }

            GlideUtil.loadImageWithPlaceholder(mBaseActivity, result.getPortrait(),
                    R.mipmap.img_def_avatar, mineIvHead);//头像
            if (ivCertification != null) {

                // Auth 2 shows the black badge, 1 the yellow one, and any other value hides it.
                if (result.getAuth() == 2) {
                    ivCertification.setVisibility(View.VISIBLE);
                    ivCertification.setImageResource(R.mipmap.ic_auth_black_big);
                } else if (result.getAuth() == 1) {
                    ivCertification.setVisibility(View.VISIBLE);
                    ivCertification.setImageResource(R.mipmap.ic_auth_yellow_big);
                } else {
                    ivCertification.setVisibility(View.GONE);
                }
            }
            mineTvName.setText(result.getUserName());//名字
            // The counts are turned into strings because TextView.setText(int) would treat a plain
            // number as a resource id.
            tvFansNum.setText(result.getFansNum() + "");//粉丝
            tvConcernNum.setText(result.getAttentionNum() + "");//关注数量
            // An empty introduction is shown as "无" after the fixed prefix.
            mineTvIntroduction.setText(
                    "简介：" + (TextUtils.isEmpty(result.getIntroduction()) ? "无" : result.getIntroduction()));
            mineTvLevel.setText(result.getGrade());

            //粉丝点赞用户级别图标
            GlideUtil.loadImage(mBaseActivity, result.getIntegralPic(), ivLevel);



        } else {
            if (ivCertification != null) {
                ivCertification.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The dot is shown only for a non-null attention count above 0; a null result or a count of
     * null or 0 hides it.
     */
    public void showMsgResult(MessageCountBean result) {
        if (result != null) {

            if (result.getAttentionNum() != null && result.getAttentionNum() > 0) {
                ivMsgDot.setVisibility(View.VISIBLE);

            } else {
                ivMsgDot.setVisibility(View.GONE);
            }

        } else {
            ivMsgDot.setVisibility(View.GONE);
        }
    }


    /**
     * For request code 73, a grant starts geocoding and a denial shows the failure text; other
     * request codes only reach the flag resets below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //定位权限请求
        if (requestCode == 73) {
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                //同意了权限
                startLoadLocation(this);
            } else {
                //拒绝了权限
                tvMineAddress.setText(R.string.location_failed);
                isFirstRequestPermission = false;
            }
        }
        // Both flags are reset whatever the request code, so later loadCurrentPlace calls prompt
        // again only when a rationale is expected.
        isFirstRequestPermission = false;
        isPermissionDialogShown = false;
    }

    /**
     * The district is preferred and the city used when it is empty; a null bean leaves the label
     * unchanged.
     */
    @Override
    public void onSucceed(LocationBean locationBean) {
        if (tvMineAddress != null) {
            if (locationBean == null) return;
            if (!TextUtils.isEmpty(locationBean.getDistrict())) {
                tvMineAddress.setText(locationBean.getDistrict());
            } else {
                tvMineAddress.setText(locationBean.getCity());
            }
        }
    }

    /**
     * Reached from loadCurrentPlace when location services are off.
     */
    @Override
    public void onError(Throwable throwable) {
        if (tvMineAddress != null) {
            tvMineAddress.setText("无法获取当前位置");
        }
    }

    /**
     * Reached through startLoadLocation when geocoding throws or finds no address.
     */
    @Override
    public void onFailed(Throwable throwable) {
        if (tvMineAddress != null) {
            tvMineAddress.setText("无法获取当前位置");
        }
    }

    /**
     * Geocodes on the calling thread and falls back to the stored user's city when no address
     * comes back or the lookup throws IOException.
     */
    public void setlocation() {
        // Locale.UK fixes the language of the returned place names regardless of the device
        // locale.
        Geocoder geocoder = new Geocoder(this, Locale.UK);
        try {
            List<Address> addressList = geocoder.getFromLocation(ZaiUKApplication.getLatLng().latitude,
                    ZaiUKApplication.getLatLng().longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                // An empty sub-locality shows the sub-admin area; otherwise the locality is shown.
                if (TextUtils.isEmpty(addressList.get(0).getSubLocality())) {
                    tvMineAddress.setText(addressList.get(0).getSubAdminArea());
                } else {
                    tvMineAddress.setText(addressList.get(0).getLocality());
                }
            } else {
                tvMineAddress.setText(ZaiUKApplication.getUser_2().getCity());
            }
        } catch (IOException e) {
            tvMineAddress.setText(ZaiUKApplication.getUser_2().getCity());
        }
    }

    /**
     * 加载当前城市
     */
    protected void loadCurrentPlace(LoadLocationCallback callback) {
        //判断位置服务是否开启
        if (!CommonUtils.isLocationServiceEnabled(this)) {
            //表示未开启定位服务或定位服务不可用
            callback.onError(new Throwable("未开启定位服务或定位服务不可用"));
            // The onError path only shows the fixed failure text; neither the permission check nor
            // geocoding runs.
            return;
        }
        // Without permission, the system dialog is shown while the first-request flag is set
        // or a rationale is expected. Otherwise the address shows the failure text and no
        // location is loaded.
        if (!PermissionUtils.getInstance().hasLocationPermission(this)) {
            if (isFirstRequestPermission || ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Cleared before requesting, so a repeat call prompts again only when the system
                // reports that a rationale should be shown.
                isFirstRequestPermission = false;
                //调起系统弹框
                PermissionUtils.getInstance().requestLocation(this);
                //权限框已经显示
                isPermissionDialogShown = true;

            } else {
                tvMineAddress.setText(R.string.location_failed);
            }
            // Without permission, geocoding starts only from onRequestPermissionsResult after a
            // grant.
            return;
        }
        // Permission already held, so the address lookup runs at once.
        startLoadLocation(callback);
    }

    /**
     * Reverse-geocodes the application's stored coordinate on the io scheduler and delivers the
     * result on the main thread. Only one address is requested; an empty result becomes an error
     * carrying the location_failed text, and both error paths reach callback.onFailed.
     */
    private void startLoadLocation(LoadLocationCallback callback) {

        Observable.create(new ObservableOnSubscribe<LocationBean>() {
            @Override
            public void subscribe(ObservableEmitter<LocationBean> emitter) throws Exception {
                Geocoder geocoder = new Geocoder(MyPersonalCenterActivity.this, Locale.UK);
                try {
                    List<Address> addressList = geocoder.getFromLocation(ZaiUKApplication.getLatLng().latitude,
                            ZaiUKApplication.getLatLng().longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        LocationBean locationBean = new LocationBean();
                        locationBean.setCity(addressList.get(0).getLocality());
                        locationBean.setDistrict(addressList.get(0).getSubLocality());
                        locationBean.setStreet(addressList.get(0).getThoroughfare());

                        // The coordinate saved in the bean comes from the returned address, not
                        // from the stored input coordinate.
                        locationBean.setLatLng(new LatLng(addressList.get(0).getLatitude(),
                                addressList.get(0).getLongitude()));
                        emitter.onNext(locationBean);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable(getResources().getString(R.string.location_failed)));
                    }
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LocationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LocationBean bean) {
                        // A null callback makes the lookup run without reporting anything.
                        if (callback != null) {
                            callback.onSucceed(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 获取个人最新信息
     */
    private void getInfo() {
        // The loading dialog stays up until a callback hides it.
        showLoadingDialog();
        GetMineInfoParam param = new GetMineInfoParam();
        param.setVisittoken(getVisitToken());
        // The sign is computed from the populated param, so it is set after the token.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineInfo(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<MineInfoResult>() {
                    @Override
                    public void onSucceed(MineInfoResult result) {

                        // Returning here before any view call keeps a late response from touching
                        // a destroyed screen.
                        if (isDestroyed() || isFinishing()) {
                            //页面已经销毁直接返回
                            return;
                        }
                        hideLoadingDialog();
                        // A null result only hides the dialog; the header and mInfo keep their
                        // earlier values.
                        if (result != null) {

                            setMineInfo(result);
                            // mInfo is assigned after rendering and may be null when the response
                            // has no user, which sends later share taps to login.
                            mInfo = result.getUser();
                        }
                        isFirstLoad = false;
                    }

                    @Override
                    public void onFailed(Throwable throwable, int statusCode) {
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * 获取未读消息
     */
    private void getMessage() {
        // The count request sends only a signed BaseParam; this method sets no visit token.
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));

        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getMineLikeMessageCount(CommonUtils.getPostMap(baseParam)),
                new ApiObserver(new ApiObserver.RequestCallback<MessageCountBean>() {
                    @Override
                    public void onSucceed(MessageCountBean result) {

                        // Null results never reach showMsgResult, so the dot keeps its previous
                        // state instead of being hidden.
                        if (result != null) {

                            showMsgResult(result);
                        }
                    }

                    // A failed count request is ignored and the dot keeps its previous state.
                    @Override
                    public void onFailed(Throwable throwable, int statusCode) {
                    }
                }));
    }
}
