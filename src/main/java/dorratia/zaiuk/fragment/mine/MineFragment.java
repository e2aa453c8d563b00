/*
 * Shows the signed-in user's "mine" page: profile header, merchant, real-name and media
 * verification states, an unread-follow dot, and a pager of the user's goods, posts and reviews.
 * Each time the fragment resumes or is shown again, onResume sends four network requests and posts
 * a list-refresh event; each reply updates the views on its own and in no fixed order. Click
 * handling in onClick depends on state those replies leave behind: infoResult and mInfo from
 * getInfo, newsAuthType from loadNewsAuth, and the auth flag kept on the application object by
 * loadAuthJudg. Pull-to-refresh repeats only the profile, message and list parts.
 */
package dorratia.zaiuk.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.realname.RealNameActivity;
import dorratia.alarm.result.AuthJudgeResult;
import dorratia.news.NewsServiceApi;
import dorratia.news.activity.AuthenticationActivity;
import dorratia.news.activity.InitAuthenticationActivity;
import dorratia.news.activity.NewsMyHomeActivity;
import dorratia.news.result.AuthDetailResult;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.mine.CouponListActivity;
import dorratia.zaiuk.activity.mine.EditIntroductionActivity;
import dorratia.zaiuk.activity.mine.EditorActivity;
import dorratia.zaiuk.activity.mine.GeneralizeActivity;
import dorratia.zaiuk.activity.mine.IntegralActivity;
import dorratia.zaiuk.activity.mine.MerchantCertificationActivity;
import dorratia.zaiuk.activity.mine.MineNotificationActivity;
import dorratia.zaiuk.activity.mine.MinePublishAdapter;
import dorratia.zaiuk.activity.mine.MyCircleActivity;
import dorratia.zaiuk.activity.mine.MyCommentActivity;
import dorratia.zaiuk.activity.mine.MyFollowActivity;
import dorratia.zaiuk.activity.mine.MyGroupActivity;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.activity.mine.MyQrCodeActivity;
import dorratia.zaiuk.activity.mine.NearbyActivity;
import dorratia.zaiuk.activity.mine.ProfileActivity;
import dorratia.zaiuk.activity.mine.SettingActivity;
import dorratia.zaiuk.activity.mine.SignActivity;
import dorratia.zaiuk.activity.mine.adapter.MineListPagerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.MineInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.mine.MessageCountBean;
import dorratia.zaiuk.bean.mine.UserInfoBean;
import dorratia.zaiuk.event.MineRefreshDataEvent;
import dorratia.zaiuk.guideview.InviteComponent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.InviteCodeDialog;
import dorratia.zaiuk.view.MyShareDialog;
import dorratia.zaiuk.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment behind the "mine" tab of the home activity; initView casts the host to HomePageActivity
 * and rl_notice casts it to BaseActivity, so it has to be hosted by an activity of both kinds.
 */
@SuppressWarnings("All")
public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_iv_head)
    ImageView mineIvHead;

    @BindView(R.id.certification)
    ImageView ivCertification;

    @BindView(R.id.mine_tv_name)
    TextView mineTvName;
    @BindView(R.id.mine_tv_level)
    TextView mineTvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_setting)
    ImageView tvSetting;
    @BindView(R.id.mine_iv_edit_name)
    ImageView mineIvEditName;

    @BindView(R.id.tv_certificate_status)
    TextView tvCertificate;

    @BindView(R.id.msg_tv_merchant_certificate)
    TextView msgTvMerchantCertificate;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_dinping)
    TextView tvDinping;
    @BindView(R.id.tv_nearby)
    TextView tvNearby;

    @BindView(R.id.tv_generalize)
    TextView tvGeneralize;
    @BindView(R.id.tv_my_qr)
    TextView tvMyQr;
    @BindView(R.id.msg_item_suggestion)
    TextView msgItemSuggestion;
    @BindView(R.id.msg_item_coupon)
    TextView msgItemCoupon;
    @BindView(R.id.ll_like_and_collection)
    TextView llLikeAndCollection;
    @BindView(R.id.tv_my_collection)
    TextView tvMyCollection;
    @BindView(R.id.iv_msg_dot)
    ImageView ivMsgDot;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.mine_tv_introduction)
    TextView mineTvIntroduction;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_concern_num)
    TextView tvConcernNum;
    @BindView(R.id.mine_follower)
    LinearLayout mineFollower;
    @BindView(R.id.mine_following)
    LinearLayout mineFollowing;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_publish_num)
    TextView tvPublishNum;
    @BindView(R.id.mine_share)
    ImageView mineShare;

    /**
     * Built lazily on the first showGuideView call and reused for every later call.
     */
    private Guide guide = null;

    @OnClick(value = {R.id.mine_iv_head, R.id.mine_tv_name, R.id.tv_setting, R.id.mine_iv_edit_name,
            R.id.mine_following, R.id.mine_follower, R.id.msg_item_coupon, R.id.msg_item_group,
            R.id.tv_dinping, R.id.ll_invite, R.id.mine_tv_level, R.id.mine_tv_introduction,
            R.id.tv_generalize, R.id.tv_my_collection, R.id.ll_like_and_collection, R.id.tv_my_qr,
            R.id.mine_share, R.id.tv_sign, R.id.tv_nearby, R.id.fl_feizhou, R.id.msg_item_suggestion,
            R.id.rl_notice, R.id.msg_tv_mine_circle, R.id.fl_realname, R.id.msg_tv_merchant_certificate})
    public void onClick(View v) {
        // Shared by the branches that build an Intent with extras before starting it.
        Intent intent;
        switch (v.getId()) {

            // Opens the real-name screen; the flag is true when the stored auth flag parses to 0
            // or 1, which initRealName shows as pending or passed, and false for -1 or 2.
            case R.id.fl_realname:
                RealNameActivity.startAction(mContext, Integer.parseInt(ZaiUKApplication.getInstance().getAuthFlag()) == 0 || Integer.parseInt(ZaiUKApplication.getInstance().getAuthFlag()) == 1);
                break;

            // Routes by the news verification state loaded by loadNewsAuth: 1 opens the media home
            // page; -1, the field's starting value and what stays when no verification record has
            // been returned, opens the first-time application; any other state opens the
            // verification screen for that state.
            case R.id.fl_feizhou:
                if (newsAuthType == 1) {
                    NewsMyHomeActivity.startAction(mContext);
                } else if (newsAuthType == -1) {
                    InitAuthenticationActivity.startAction(mContext);
                } else {
                    AuthenticationActivity.startAction(mContext, newsAuthType);
                }
                break;

            case R.id.tv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.tv_sign:
                startActivity(new Intent(getContext(), SignActivity.class));
                break;
            // A null infoResult means getInfo has not succeeded yet, so the tap is ignored; a
            // result without a user is treated as signed out and sends the user to login.
            case R.id.mine_iv_head:
                if (infoResult == null) {
                    return;
                }
                if (infoResult.getUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("countryCode", infoResult.getUser().getAreaCode());
                startActivity(intent);
                break;
            case R.id.mine_iv_edit_name:
            case R.id.mine_tv_name:
                // Type 11 tells the shared editor screen which field it edits; the current name
                // shown on screen is passed as the starting text.
                intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("data", mineTvName.getText().toString());
                intent.putExtra("type", 11);
                startActivity(intent);
                break;
            // The same follow list opens in mode 1 for people the user follows and mode 2 for the
            // user's followers.
            case R.id.mine_following:
                intent = new Intent(getActivity(), MyFollowActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.mine_follower:
                intent = new Intent(getActivity(), MyFollowActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.msg_item_coupon:
                startActivity(new Intent(getActivity(), CouponListActivity.class));
                break;
            case R.id.msg_item_group:
                startActivity(new Intent(getActivity(), MyGroupActivity.class));
                break;
            // Nothing happens until profile data with a user has arrived, because the dialog needs
            // the invite code from it.
            case R.id.ll_invite:
                if (infoResult == null || infoResult.getUser() == null) {
                    return;
                }
                InviteCodeDialog dialog = new InviteCodeDialog(getActivity());
                dialog.setCode(infoResult.getUser().getInviteCode());
                dialog.show();
                break;
            case R.id.mine_tv_level:
                startActivity(new Intent(getActivity(), IntegralActivity.class));
                break;
            case R.id.mine_tv_introduction:
                if (infoResult == null || infoResult.getUser() == null) {
                    return;
                }
                intent = new Intent(getActivity(), EditIntroductionActivity.class);
                intent.putExtra("extra", infoResult.getUser().getIntroduction());
                startActivity(intent);
                break;
            case R.id.tv_generalize:
                intent = new Intent();
                intent.setClass(Objects.requireNonNull(getActivity()), GeneralizeActivity.class);
                startActivity(intent);
                break;
            // One screen serves three lists, chosen by type: 1 for collections, 0 for likes, 2 for
            // suggestions.
            case R.id.tv_my_collection:
                startActivity(new Intent(getActivity(), MyLikeNCollectionActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_like_and_collection:
                startActivity(new Intent(getActivity(), MyLikeNCollectionActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_my_qr:
                startActivity(new Intent(getActivity(), MyQrCodeActivity.class));
                break;
            // Type 1 is sent whenever the user has any non-empty seller state, whether pending,
            // passed or rejected; type 0 means no application yet.
            case R.id.msg_tv_merchant_certificate:
                intent = new Intent(getActivity(), MerchantCertificationActivity.class);
                if (infoResult != null && infoResult.getUser() != null && !TextUtils.isEmpty(infoResult.getUser().getSellerState())) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("type", 0);
                }
                startActivity(intent);
                break;
            case R.id.msg_item_suggestion://我的建议
                startActivity(new Intent(getActivity(), MyLikeNCollectionActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_dinping:
                startActivity(new Intent(getActivity(), MyCommentActivity.class));
                break;
            case R.id.tv_nearby:
                startActivity(new Intent(getActivity(), NearbyActivity.class));
                break;
            // Taps are ignored while the host activity's loading dialog is on screen.
            case R.id.rl_notice:
                if (((BaseActivity) getActivity()).mLoadingDialog != null && ((BaseActivity) getActivity()).mLoadingDialog.isShowing()) {
                    return;
                }
                startActivity(new Intent(getContext(), MineNotificationActivity.class));
                break;
            case R.id.msg_tv_mine_circle:
                startActivity(new Intent(getActivity(), MyCircleActivity.class));
                break;
            // mInfo is only set by a successful getInfo, so its absence is treated as not signed
            // in.
            case R.id.mine_share:
                if (mInfo == null) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                // The share title falls back to "TA的主页" when the user name is empty, else it is
                // the name plus "的主页"; the description falls back to this title when there is no
                // introduction.
                String tittle = TextUtils.isEmpty(mInfo.getUserName()) ? "TA的主页" : mInfo.getUserName() + "的主页";
                MyShareDialog.start(getContext(), tittle, mInfo.getPortrait(), mInfo.getShareUrl(), TextUtils.isEmpty(mInfo.getIntroduction()) ? tittle : mInfo.getIntroduction(), true);
                break;
        }

    }

    /**
     * Kept for the page's list; the shown code never assigns it.
     */
    private MinePublishAdapter adapter;
    private MineListPagerAdapter pagerAdapter;
    /**
     * Page counter; load-more is turned off in initView and nothing here reads it.
     */
    private int page = 1;
    /**
     * Set true in initView and false after the first profile reply, successful or empty.
     */
    private boolean isFirstLoad;
    /**
     * Tracks the last value passed to onHiddenChanged.
     */
    private boolean isHidden = true;
    /**
     * Last seller state given to setCertificateStatus, null when that call had none.
     */
    private Integer status;

    /**
     * Last profile reply; read by the click handler to decide whether taps that need user data go
     * ahead.
     */
    MineInfoResult infoResult;
    /**
     * User part of the last profile reply, used for sharing; stays null until a reply with a user
     * arrives.
     */
    private UserInfoBean mInfo;

    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_realname_tag)
    TextView tvRealNameTag;
    @BindView(R.id.tv_my_publish)
    TextView tvMyPublish;
    @BindView(R.id.ll_my_publish)
    LinearLayout llMyPublish;// 发贴列表切换
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.mine_address)
    TextView tvMineAddress;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.user_concern_layout)
    LinearLayout userConcernLayout;

    /**
     * Pages and their tab titles share index positions and are rebuilt together in initView.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * The application's stored user token, sent as the visit token of the profile request.
     */
    private String getVisitToken() {
        return ZaiUKApplication.getUserToken();
    }

    /**
     * Ignores calls before the view is bound (null field) and empty addresses, so the last known
     * city stays on screen.
     */
    public void setCurrentCity(String address) {
        if (tvMineAddress != null && !TextUtils.isEmpty(address)) {
            tvMineAddress.setText(address);
        }
    }

    /**
     * For example 3 shows the badge with "3"; 0 or any negative count hides it.
     */
    public void setMessageNum(int msgNum) {
        if (msgNum > 0) {
            tvMsgNum.setVisibility(View.VISIBLE);
            tvMsgNum.setText(msgNum + "");
        } else {
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the unit, so 5 is shown as "5条".
     */
    public void setPublishNum(int publishNum) {

        tvPublishNum.setText(publishNum + "条");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    /**
     * Sets up the views once per view creation: name-edit icon hidden, level icon shown, city from
     * the host activity, load-more off, then the three pages.
     */
    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
        isFirstLoad = true;

        mineIvEditName.setVisibility(View.GONE);
        ivLevel.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(((HomePageActivity) getActivity()).getCurrentCountry())) {
            tvMineAddress.setText(((HomePageActivity) getActivity()).getCurrentCountry());
        }
        mRefreshLayout.setEnableLoadMore(false);


        // Clearing first keeps the lists from growing if the view is created again for the same
        // fragment instance.
        titles.clear();
        fragments.clear();
        titles.add("我的商品");
        fragments.add(new MyGoodFragment());
        titles.add("我的帖子");
        fragments.add(new MyPublishFragment());
        titles.add("点评我的");
        fragments.add(new MyPublishCommentFragment());
        // Child fragment manager, so the pages live inside this fragment's lifecycle and not the
        // activity's.
        pagerAdapter = new MineListPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which creates one tab per page; the first tab gets the
        // selected style because it starts out selected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, titles.get(i), i == 0));
            }
        }
    }

    /**
     * Maps the stored auth flag to the real-name tag by shifting it up by one: -1 hides the tag, 0
     * uses slot 1 (pending), 1 slot 2 (passed), 2 slot 3 (failed). For example flag "1" gives i =
     * 1, index 2, the success background, icon and text; slot 0 is never reached.
     */
    private void initRealName() {
        int i = Integer.parseInt(ZaiUKApplication.getInstance().getAuthFlag());
        int[] bgId = new int[]{0, R.drawable.alarm_bg_realname_pending, R.drawable.alarm_bg_realname_suc, R.drawable.alarm_bg_realname_fail};
        int[] iconId = new int[]{0, R.mipmap.alarm_ic_realname_pending, R.mipmap.alarm_ic_realname_suc, R.mipmap.alarm_ic_realname_fail};
        String[] realNameText = new String[]{"", getString(R.string.alarm_realname_pending), getString(R.string.alarm_realname_suc), getString(R.string.alarm_realname_fail)};
        if (i == -1) {
            tvRealNameTag.setVisibility(View.GONE);
        } else {
            tvRealNameTag.setVisibility(View.VISIBLE);
            tvRealNameTag.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId[i + 1], 0, 0, 0);
            tvRealNameTag.setBackground(getResources().getDrawable(bgId[i + 1]));
            tvRealNameTag.setText(realNameText[i + 1]);
        }
    }


    /**
     * Builds one tab's custom view; a selected tab uses 18sp text and others 14sp, the same sizes
     * the tab listener in addListener applies.
     */
    private View getTabView(int position, String tabText, boolean isUse) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_tab, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(tabText);
        if (isUse) {
            textView.setTextSize(18);
            textView.setTextColor(Color.parseColor("#333333"));
        } else {
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    /**
     * Hiding and showing a fragment does not run its lifecycle resume, so it calls onResume by
     * hand to reload all data when the page shows again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            onResume();
        }
    }

    /**
     * The result is also handed to every page so that results for requests started inside a page
     * reach it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Each call sends all four requests and posts the refresh event again; the replies come back
     * in any order and each one updates only its own views.
     */
    @Override
    public void onResume() {
        super.onResume();

        getInfo();
        getMessage();
        loadAuthJudg();
        loadNewsAuth();
        refreshListData();
    }

    /**
     * -1 until loadNewsAuth gets a verification record; then the record's state.
     */
    int newsAuthType = -1;

    /**
     * Posts the event so that any subscriber, such as the list pages, reloads its data; it does
     * not wait for them.
     */
    public void refreshListData() {
        // 刷新各个列表数据
        EventBus.getDefault().post(new MineRefreshDataEvent());
    }

    /**
     * Highlights the invite-code view and keeps the guide open until its component is tapped,
     * since auto dismiss and outside touch are turned off.
     */
    public void showGuideView() {
        if (guide != null) {
            guide.show(getActivity());
        } else {
            //1.建立需要显示的layout显示属性。
            GuideBuilder builder = new GuideBuilder();
            //设置引导界面所要高亮的组件
            builder.setTargetView(tvInviteCode)
                    //设置透明度,取值为0~255
                    .setAlpha(150)
                    //设置高亮灯光View的圆角半径
                    .setHighTargetCorner(8)
                    //设置高亮区域与targetView的间距,单位px
                    .setHighTargetPadding(10)
                    .setOverlayTarget(false)
                    //设置引导界面不可点击后任何区域关闭
                    .setOutsideTouchable(false)
                    //设置引导界面不自动消失
                    .setAutoDismiss(false);
            // Storing the flag when the guide first shows lets other code check whether the invite
            // guide has been seen.
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    PreferenceUtil.save("InviteGuideShow", true);

                }

                @Override
                public void onDismiss() {

                }
            });


           /*
            2.设置引导组件的layout及它的弹出位置，并且绑定监听事件让它能够关闭
            */
            InviteComponent component = new InviteComponent();
            // Dismisses through the field, which is set by the time the guide is shown.
            component.setOnClickListener(v -> {
                //点击目标后所执行的动作
                if (guide != null) guide.dismiss();
            });
            //将设定好的layout添加进builder中
            builder.addComponent(component);

            //创建引导界面
            guide = builder.createGuide();
            //设置是否检查目标的坐标在当前window中，false的作用是避免Rect.isEmpty()
            guide.setShouldCheckLocInWindow(false);
            // This first build also shows the guide, so the first call and later calls end the
            // same way.
            guide.show(getActivity());
        }
    }

    /**
     * Pull-to-refresh reloads the profile, the message count and the lists, but not the real-name
     * or news verification states; only onResume reloads those.
     */
    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
                getMessage();
                refreshListData();
            }
        });
        // Restyles tabs as the selection moves, and only when the tab's custom view is itself a
        // TextView.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(18);
                        ((TextView) view).setTextColor(Color.parseColor("#333333"));
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(14);
                        ((TextView) view).setTextColor(Color.parseColor("#333333"));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Saves the reply for later clicks before rendering its user into the header.
     */
    public void setMineInfo(MineInfoResult result) {
        this.infoResult = result;
        setHeadContent(result.getUser());
    }

    /**
     * Null clears the label to the default. Any positive state saves is_ctf = true, so a later
     * state 0 shows "under review" only if an earlier positive state was saved. For example 2 then
     * 0 gives "认证未通过" then "商家审核中".
     */
    public void setCertificateStatus(Integer sellerstate, String rejectReason) {
        this.status = sellerstate;
        if (sellerstate == null) {
            msgTvMerchantCertificate.setText("商家认证");
            return;
        }
        if (sellerstate > 0) {
            PreferenceUtil.save("is_ctf", true);
        }
        switch (sellerstate) {
            case 0://待审核
                if (PreferenceUtil.getBoolean("is_ctf", false)) {
                    msgTvMerchantCertificate.setText("商家审核中");
                } else {
                    msgTvMerchantCertificate.setText("商家认证");
                }
                break;
            case 1://审核通过
                msgTvMerchantCertificate.setText("商家已认证");
                break;
            case 2://审核未通过
                msgTvMerchantCertificate.setText("认证未通过");
                break;
        }
    }

    /**
     * Renders the header from one user record; a null record hides only the verification badge and
     * leaves every other view as it was.
     */
    public void setHeadContent(UserInfoBean data) {

        if (data == null) {
            if (ivCertification != null)
                ivCertification.setVisibility(View.GONE);
            return;
        }

        // Reset before the switch so that only a seller state of "1" leaves is_ctf true; this can
        // undo a value saved by setCertificateStatus.
        PreferenceUtil.save("is_ctf", false);
        // A null seller state means no application, as an empty one does.
        String state = data.getSellerState() == null ? "" : data.getSellerState();
        // Each branch sets the same merchant icon except "1", which uses the approved icon; the
        // branches differ in label text and status color.
        Drawable drawable;
        switch (state) {
            case "0":
                drawable = getResources().getDrawable(R.mipmap.icon_new_merchants_certification);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                msgTvMerchantCertificate.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                msgTvMerchantCertificate.setText("商家认证");
                tvCertificate.setText(R.string.certification_ing);
                tvCertificate.setTextColor(ContextCompat.getColor(getActivity(), R.color.color999));
                break;
            case "1":
                drawable = getResources().getDrawable(R.mipmap.ic_certification_agree);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                msgTvMerchantCertificate.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                PreferenceUtil.save("is_ctf", true);
                msgTvMerchantCertificate.setText("商家已认证");
                tvCertificate.setText("");
                break;
            case "2":
                drawable = getResources().getDrawable(R.mipmap.icon_new_merchants_certification);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                msgTvMerchantCertificate.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                msgTvMerchantCertificate.setText("商家认证");
                tvCertificate.setText(R.string.certification_not_agree);
                tvCertificate.setTextColor(Color.parseColor("#ff5555"));
                break;
            default:
                drawable = getResources().getDrawable(R.mipmap.icon_new_merchants_certification);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                msgTvMerchantCertificate.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                msgTvMerchantCertificate.setText("商家认证");
                // Covers an empty, null or unknown seller state as not yet applied.
                tvCertificate.setText("(未认证)");
                tvCertificate.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDark));
                break;
        }

        // 是认证通过的商家
        if (state.equals("1") || data.getIsPassState() == 1) {
            // Approved merchants see all three tabs and can swipe between them.
            llMyPublish.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);// 切换为商家发贴列表
            viewPager.setCanPageScroll(true);
        } else {// 不是认证通过的商家
            // Other users are held on page 1, the posts page, with swiping and the tab strip
            // turned off, and see the plain posts header.
            viewPager.setCurrentItem(1);
            viewPager.setCanPageScroll(false);
            llMyPublish.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        }

        // The default avatar is used as placeholder.
        GlideUtil.loadImageWithPlaceholder(getActivity(), data.getPortrait(), R.mipmap.img_def_avatar, mineIvHead);
        //是否认证
        if (ivCertification != null) {
            //认证状态 0普通用户未认证，1普通用户已认证【黄色认证】，2自媒体认证【黑色认证】
            if (data.getAuth() == 2) {
                // Verification 2 shows the black badge and 1 the yellow one; any other value hides
                // the badge.
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_black_big);
            } else if (data.getAuth() == 1) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_yellow_big);
            } else {
                ivCertification.setVisibility(View.GONE);
            }
        }
        //名字
        mineTvName.setText(data.getUserName());

        // The counts are turned into text; setting a bare int would be read as a resource id.
        tvFansNum.setText(data.getFansNum() + "");
        tvConcernNum.setText(data.getAttentionNum() + "");

        //签名
        mineTvIntroduction.setText("简介：" + (TextUtils.isEmpty(data.getIntroduction()) ? "无" : data.getIntroduction()));

        //等级
        mineTvLevel.setText(data.getGrade());
        GlideUtil.loadImage(getActivity(), data.getIntegralPic(), ivLevel);
    }

    /**
     * The dot shows only for a non-null count above 0; a null reply or null count hides it.
     */
    public void showMsgResult(MessageCountBean data) {
        if (data != null) {
            if (data.getAttentionNum() != null && data.getAttentionNum() > 0) {
                ivMsgDot.setVisibility(View.VISIBLE);
            } else {
                ivMsgDot.setVisibility(View.GONE);
            }
        } else {
            ivMsgDot.setVisibility(View.GONE);
        }
    }

    /**
     * The visit token is set before the sign, because the sign is computed from the fields of the
     * param.
     */
    private void getInfo() {
        GetMineInfoParam param = new GetMineInfoParam();
        param.setVisittoken(getVisitToken());
        param.setSign(CommonUtils.getMapParams(param));
        // The call is sent through the shared client; the callback runs when the reply arrives,
        // possibly after the user left the page.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineInfo(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<MineInfoResult>() {
                    @Override
                    public void onSucceed(MineInfoResult data) {
                        //页面消失后不再更新
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())
                            return;
                        // Ends the pull-to-refresh spinner on success and on failure alike, so a
                        // refresh never stays spinning.
                        finishRefresh();
                        if (data != null) {
                            setMineInfo(data);
                            // mInfo follows the last non-null reply, and can become null when a
                            // reply has no user.
                            mInfo = data.getUser();
                        }
                        // Set even for an empty reply, so any later load counts as a reload.
                        isFirstLoad = false;
                    }

                    @Override
                    public void onFailed(Throwable error, int errorCode) {
                        //页面消失后不再更新
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())
                            return;
                        finishRefresh();
                    }
                }));

    }

    /**
     * Loads the count behind the unread-follow dot; signed-out users send no request.
     */
    private void getMessage() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        // The sign is built before this check, so the check reads the token the param already
        // holds.
        if (TextUtils.isEmpty(param.getAccess_token())) return;
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineLikeMessageCount(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<MessageCountBean>() {
                    @Override
                    public void onSucceed(MessageCountBean data) {
                        //页面消失后不再更新
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())
                            return;
                        if (data != null) {
                            showMsgResult(data);
                        }
                    }

                    // Failures are dropped and the dot keeps its last state.
                    @Override
                    public void onFailed(Throwable error, int errorCode) {

                    }
                }));
    }

    //获取个人实名审核信息
    private void loadAuthJudg() {
        // Fetches the real-name state, stores it on the application and redraws the tag.
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getAuthJudge(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<AuthJudgeResult>() {
                    @Override
                    public void onSucceed(AuthJudgeResult data) {
                        // The flag is stored before the page check, so the click handler and later
                        // calls see the new value even if this page is already gone.
                        ZaiUKApplication.getInstance().setAuthFlag(data.getAuthFlg());
                        //页面消失后不再更新
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())
                            return;
                        // Runs only while the host activity is alive, because it touches the views
                        // and resources.
                        initRealName();

                    }

                    @Override
                    public void onFailed(Throwable error, int errorCode) {

                    }
                }));
    }

    /**
     * Fetches the news media verification state that decides where the fl_feizhou tap leads.
     */
    private void loadNewsAuth() {
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        // Goes through a separate client with its own base address and service interface, not the
        // main API used by the other requests.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).authInfo(CommonUtils.getPostMap(baseParam)),
                new ApiObserver<>(new ApiObserver.RequestCallback<AuthDetailResult>() {
                    @Override
                    public void onSucceed(AuthDetailResult data) {

                        // Without a verification record newsAuthType keeps its earlier value, -1
                        // on a fresh fragment.
                        if (data.getMtoAuth() != null) {
                            newsAuthType = data.getMtoAuth().getState();
                            // Only an approved record (state 1) is saved on the application; other
                            // states are kept only in this fragment.
                            if (data.getMtoAuth().getState() == 1) {
                                ZaiUKApplication.getInstance().setNewsAuth(data.getMtoAuth());
                            }
                        }
                    }

                    // Failures are dropped, so the tap keeps using the last known state.
                    @Override
                    public void onFailed(Throwable error, int errorCode) {

                    }
                }));
    }
}
