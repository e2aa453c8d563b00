/*
 * Shows the user's own profile tab: a RecyclerView whose header is the InfoViewHolder profile card
 * and whose rows are the user's published notes. Every resume, including becoming unhidden, and
 * every pull-to-refresh resets page to 1. It then fires four independent requests (profile info,
 * message count, merchant certification and the first page of posts), and their callbacks write
 * into the header or the adapter. Load-more increments page and fetches posts only. The shared
 * page value tells each posts callback whether to replace or append. The "is_ctf" preference ties
 * certification results to both the status label and the extra passed to the certification screen.
 */
package dorratia.zaiuk.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.CommentNReplyActivity;
import dorratia.zaiuk.activity.mine.CouponListActivity;
import dorratia.zaiuk.activity.mine.EditorActivity;
import dorratia.zaiuk.activity.mine.GeneralizeActivity;
import dorratia.zaiuk.activity.mine.IntegralActivity;
import dorratia.zaiuk.activity.mine.MerchantCertificationActivity;
import dorratia.zaiuk.activity.mine.MinePublishAdapter;
import dorratia.zaiuk.activity.mine.MyCircleActivity;
import dorratia.zaiuk.activity.mine.MyFollowActivity;
import dorratia.zaiuk.activity.mine.MyGroupActivity;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.activity.mine.NearbyActivity;
import dorratia.zaiuk.activity.mine.ProfileActivity;
import dorratia.zaiuk.activity.mine.SettingActivity;
import dorratia.zaiuk.activity.mine.SignActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.MineInfoResult;
import dorratia.zaiuk.api.result.mine.CertificationResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.bean.mine.MessageCountBean;
import dorratia.zaiuk.bean.mine.UserInfoBean;
import dorratia.zaiuk.guideview.InviteComponent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.InviteCodeDialog;
import dorratia.zaiuk.view.MyShareDialog;

import java.util.ArrayList;
import java.util.Objects;

/**
 * mRefreshLayout is not declared here, so it is inherited from BaseFragment, as are the calls to
 * getLayoutRes, initView and addListener.
 */
public class MineFragment3 extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.mine_share)
    ImageView mineShare;
    @BindView(R.id.tv_setting)
    ImageView tvSetting;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Built on the first showGuideView call and reused by every later call.
     */
    private Guide guide = null;
    private InfoViewHolder infoViewHolder;
    private boolean isFirstLoad;
    private MinePublishAdapter adapter;
    /**
     * One-based page of the publish list. Resume and refresh reset it to 1, load-more increments
     * it, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Mirrors the last hidden flag passed to onHiddenChanged; it starts as true before any change
     * arrives.
     */
    private boolean isHidden = true;
    @BindView(R.id.mine_address)
    TextView tvMineAddress;


    /**
     * Handles only the three top-bar buttons. Taps on the header card are bound separately and go
     * to InfoViewHolder.onClick.
     */
    @OnClick({R.id.mine_share, R.id.tv_setting, R.id.tv_sign})
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.mine_share:
                // mInfo is set only from a successful getInfo response. Until then, or when that
                // response carried no user, sharing sends the user to the login screen instead.
                if (mInfo == null){
                    startActivity(new Intent(getContext(),LoginActivity.class));
                    return;
                }
                // The title falls back to a fixed label when the user name is empty. The share
                // description in turn falls back to that title when the introduction is empty.
                String ttle = TextUtils.isEmpty(mInfo
                        .getUserName()) ? "TA的主页" : mInfo
                        .getUserName() + "的主页";
                MyShareDialog.start(getContext(), ttle, mInfo
                                .getPortrait(),
                        mInfo.getShareUrl(), TextUtils.isEmpty(mInfo.getIntroduction()) ? ttle : mInfo.getIntroduction(), true);
                break;
            case R.id.tv_sign:
                startActivity(new Intent(getContext(), SignActivity.class));
                break;

        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine3;
    }

    /**
     * Ignores calls made before the view is bound (tvMineAddress still null) and calls with an
     * empty address. In both cases the last shown city stays.
     */
    public void setCurrentCity(String address) {
        if (tvMineAddress != null && !TextUtils.isEmpty(address)){
            tvMineAddress.setText(address);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The profile card is inflated on its own and handed to the adapter as a header, so it scrolls
     * with the post list. setHeaderAndEmpty(true) asks the adapter to keep the header visible
     * alongside the empty view.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        isFirstLoad = true;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MinePublishAdapter(new ArrayList<>());
        View headInfo = View.inflate(getActivity(), R.layout.mine_header_content, null);
        // The holder binds against the header view, not the fragment root. It keeps the activity
        // as the context it uses to start screens.
        infoViewHolder = new InfoViewHolder(headInfo, getActivity());

        adapter.setHeaderView(headInfo);
        adapter.setMine(true);
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);

        //设置当前城市
        if(!TextUtils.isEmpty(((HomePageActivity) getActivity()).getCurrentCity())) {
            // The cast throws ClassCastException unless the host is HomePageActivity. This sets
            // the city known at creation, and setCurrentCity can replace it later.
            tvMineAddress.setText(((HomePageActivity) getActivity()).getCurrentCity());
        }
    }

    private String getVisitToken() {
        return ZaiUKApplication.getUserToken();
    }

    /**
     * Hide and show transactions do not call onResume by themselves. Becoming visible therefore
     * calls it directly to reload every section.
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
     * The four requests run at the same time and may complete in any order. Each callback updates
     * only its own part of the screen, so the order does not matter.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getInfo();
        getMessage();
        loadCertification();
        loadData();

    }

    /**
     * 显示遮罩
     */
    public void showGuideView() {
        // Only the first call configures the builder. Later calls just show the same guide again.
        if (guide != null) {
            guide.show(getActivity());
            return;
        }

        // Highlights the invite-code text in the header with padding 10 and corner radius 8 over a
        // backdrop at alpha 150. Outside touches and auto-dismiss are off, so only the component's
        // click listener closes it.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(infoViewHolder.tvInviteCode)
                .setAlpha(150)
                .setHighTargetCorner(8)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The flag is stored as soon as the guide appears, not when it is dismissed.
                // Leaving mid-guide still counts as shown.
                PreferenceUtil.save("InviteGuideShow", true);
            }

            @Override
            public void onDismiss() {

            }
        });
        InviteComponent inviteComponent = new InviteComponent();
        inviteComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });
        builder.addComponent(inviteComponent);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    @Override
    protected void addListener() {
        // Refresh repeats the full reload that onResume does. Load-more only advances page and
        // fetches posts, leaving the header as it is.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                page += 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                page = 1;
                getInfo();
                getMessage();
                loadCertification();
                loadData();
            }
        });
    }

    /**
     * Skipped entirely when no user is logged in, so the status label keeps whatever it last
     * showed.
     */
    private void loadCertification() {
        if (!ZaiUKApplication.isUserLogin()){
            return;
        }
        BaseParam baseParam = new BaseParam();
        // The sign is computed from the param's own fields first and only then flattened into the
        // post map with them. That order is what puts the sign into the request; the other
        // requests here follow the same order.
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().merchantCertification(CommonUtils.getPostMap(baseParam)),
                new ApiObserver<CertificationResult>(new ApiObserver.RequestCallback<CertificationResult>() {
                    @Override
                    public void onSucceed(CertificationResult data) {
                        // No auth record means no application. The flag is cleared and the label
                        // reset directly, without going through setCertificateStatus.
                        if (data == null || data.getAuth() == null) {
                            PreferenceUtil.save("is_ctf", false);
                            infoViewHolder.tvCertificateStatus.setText("(未认证)");
                            infoViewHolder.tvCertificateStatus.setTextColor(ContextCompat.getColor(infoViewHolder.context, R.color.colorDark));
                            return;
                        }
                        // Saving true before setCertificateStatus means a state of 0 reaches the
                        // branch that checks is_ctf with the flag already set. It therefore shows
                        // the in-progress text rather than the uncertified one.
                        PreferenceUtil.save("is_ctf", true);
                        infoViewHolder.setCertificateStatus(data.getAuth().getState(), data.getAuth().getRefuseReason());
                    }

                    @Override
                    public void onFailed(Throwable error, int code) {
                        CommonUtils.showShortToast(getContext(), error.getMessage());
                    }
                })
        );
    }

    /**
     * User from the last successful getInfo response. It is null until then, is kept when later
     * requests fail, and becomes null if a response has no user.
     */
    private UserInfoBean mInfo;

    private void getInfo() {
        GetMineInfoParam param = new GetMineInfoParam();
        param.setVisittoken(getVisitToken());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getMineInfo(
                        CommonUtils.getPostMap(param)),
                new ApiObserver<MineInfoResult>(new ApiObserver.RequestCallback<MineInfoResult>() {
                    @Override
                    public void onSucceed(MineInfoResult infoResult) {
                        // Responses can arrive after the host activity is gone. This check stops
                        // header writes and state changes for a dead screen.
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                            return;
                        }
                        // A non-null result is passed on even when its user is null.
                        // setHeadContent then only hides the badge, and mInfo becomes null, so
                        // sharing goes to login.
                        if (infoResult != null) {
                            infoViewHolder.setMineInfo(infoResult);
                            mInfo = infoResult.getUser();
                        }
                        isFirstLoad = false;
                    }

                    @Override
                    public void onFailed(Throwable error, int code) {
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                            return;
                        }
                    }
                })
        );
    }

    private void getMessage() {
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getMineLikeMessageCount(CommonUtils.getPostMap(baseParam)),
                new ApiObserver<MessageCountBean>(new ApiObserver.RequestCallback<MessageCountBean>() {
                    @Override
                    public void onSucceed(MessageCountBean data) {
                        // A null response leaves the dot exactly as it was.
                        if (data != null) {
                            infoViewHolder.showMsgResult(data);
                        }
                    }

                    @Override
                    public void onFailed(Throwable error, int code) {
                    }
                })
        );
    }

    /**
     * A fresh param is built on every call. When its access token is empty, no request is sent and
     * the list stays as it is.
     */
    private void loadData() {
        HomePublishListParam homePublishListParam = new HomePublishListParam();
        if (TextUtils.isEmpty(homePublishListParam.getAccess_token())){
            return;
        }
        homePublishListParam.setPage(page);
        // Pages hold 10 items. Page 1 replaces the list and later pages append to it.
        homePublishListParam.setSize(10);
        homePublishListParam.setSign(CommonUtils.getMapParams(
                homePublishListParam));

        // Posts come from a separately built Retrofit instance with its own base URL, not from
        // buildApi().
        IServiceApi popularApi = ApiRetrofitClient.builderNewRetrofit("https://app-backend.example/africa/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(
                popularApi.getMyPublishList(CommonUtils.getPostMap(homePublishListParam)),
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {

                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> result) {
                        // Stops whichever indicator started this request, chosen by page. Page 1
                        // comes from resume or refresh, and any higher page comes from load-more.
                        if (page == 1){
                            mRefreshLayout.finishRefresh();
                        }else {
                            mRefreshLayout.finishLoadMore();
                        }
                        if (result != null && result.getPage() != null){
                            BasePageBean<PublishNoteBean> pageBean = result.getPage();
                            if (pageBean.getRecords() != null && pageBean.getRecords().size()>0){
                                // On page 1, setNewData replaces all rows. On later pages, addData
                                // appends, so page 2 adds up to 10 rows after the first 10.
                                if (page == 1) {
                                    adapter.setNewData(result.getPage().getRecords());
                                } else {
                                    adapter.addData(result.getPage().getRecords());
                                }
                            } else if (page == 1) {
                                // An empty first page clears the list. An empty later page leaves
                                // the existing rows untouched.
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            // haveMore has the final say on load-more in every branch, including
                            // right after the empty first page disabled it above.
                            mRefreshLayout.setEnableLoadMore(pageBean.haveMore());
                        } else {
                            // A response without a page object is treated as no data at all, even
                            // on a later page, so the whole list is cleared.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        // The empty view is inflated and attached once, on the first response, and
                        // reused after that.
                        if (adapter.getEmptyViewCount() == 0) {
                            View emptyView = View.inflate(getActivity(), R.layout.empty_view_publish, null);
                            adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onFailed(Throwable error, int code) {
                        // A failed load-more decrements page so the next attempt asks for the same
                        // page again. For example, page 3 fails, page drops back to 2, and the
                        // next load-more requests 3 again. A failed page 1 leaves page at 1.
                        if (page == 1){
                            mRefreshLayout.finishRefresh();
                        }else {
                            mRefreshLayout.finishLoadMore();
                            page -= 1;
                        }
                        CommonUtils.showShortToast(getContext(), error.getMessage());
                    }
                })
        );

    }



    /**
     * Owns the profile card. The generated binding fills its fields in the constructor, the
     * setters fill them from responses, and onClick turns taps into screen launches using the
     * stored result and status.
     */
    static class InfoViewHolder {
        @BindView(R.id.mine_iv_head)
        ImageView mineIvHead;
        @BindView(R.id.certification)
        ImageView ivCertification;
        @BindView(R.id.fr)
        FrameLayout fr;
        @BindView(R.id.mine_tv_name)
        TextView mineTvName;
        @BindView(R.id.mine_iv_edit_name)
        ImageView mineIvEditName;
        @BindView(R.id.mine_tv_level)
        TextView mineTvLevel;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.mine_tv_introduction)
        TextView mineTvIntroduction;
        @BindView(R.id.name_layout)
        LinearLayout nameLayout;
        @BindView(R.id.tv_concern_num)
        TextView tvConcernNum;
        @BindView(R.id.mine_following)
        LinearLayout mineFollowing;
        @BindView(R.id.tv_fans_num)
        TextView tvFansNum;
        @BindView(R.id.mine_follower)
        LinearLayout mineFollower;
        @BindView(R.id.user_concern_layout)
        LinearLayout userConcernLayout;
        @BindView(R.id.iv_msg_dot)
        ImageView ivMsgDot;
        @BindView(R.id.ll_like_and_collection)
        TextView llLikeAndCollection;
        @BindView(R.id.tv_nearby)
        TextView tvNearby;
        @BindView(R.id.tv_my_collection)
        TextView tvMyCollection;
        @BindView(R.id.ll_view)
        LinearLayout llView;
        @BindView(R.id.msg_tv_merchant_certificate)
        TextView msgTvMerchantCertificate;
        @BindView(R.id.msg_item_coupon)
        TextView msgItemCoupon;
        @BindView(R.id.msg_item_suggestion)
        TextView msgItemSuggestion;
        @BindView(R.id.tv_generalize)
        TextView tvGeneralize;
        @BindView(R.id.view2)
        LinearLayout view2;
        @BindView(R.id.tv_certificate_status)
        TextView tvCertificateStatus;
        @BindView(R.id.tv_invite_code)
        TextView tvInviteCode;
        @BindView(R.id.ll_invite)
        LinearLayout llInvite;


        /**
         * Last profile result. It is null until setMineInfo runs, and the click branches that need
         * the user return early while it is null.
         */
        MineInfoResult infoResult;
        /**
         * Last certification state passed to setCertificateStatus. It is null before any call or
         * when the server sent none, and the certification click reads it.
         */
        private Integer status;
        Context context;

        /**
         * bind must run before the visibility changes, because the view fields are null until the
         * binding fills them.
         */
        InfoViewHolder(View view, Context context) {
            this.context = context;
            ButterKnife.bind(this, view);

            mineIvEditName.setVisibility(View.GONE);
            ivLevel.setVisibility(View.VISIBLE);
        }

        /**
         * Stores the whole result for the click handlers and fills the card from its user, which
         * may be null.
         */
        public void setMineInfo(MineInfoResult infoResult) {
            this.infoResult = infoResult;
            setHeadContent(infoResult.getUser());
        }

        /**
         * Maps states 1, 2 and 0 to their string resources and colours. Any other non-null value
         * sets nothing on the label, though a positive one still sets is_ctf.
         */
        public void setCertificateStatus(Integer status, String reason) {
            this.status = status;
            if (status == null) {
                tvCertificateStatus.setText("(未认证)");
                tvCertificateStatus.setTextColor(ContextCompat.getColor(context, R.color.colorDark));
                return;
            }
            if (status > 0) {
                PreferenceUtil.save("is_ctf", true);
            }
            switch (status) {
                case 1:
                    tvCertificateStatus.setText(R.string.certification_agree);
                    tvCertificateStatus.setTextColor(Color.parseColor("#29cc7a"));
                    break;
                case 2:
                    tvCertificateStatus.setText(R.string.certification_not_agree);
                    tvCertificateStatus.setTextColor(Color.parseColor("#ff5555"));
                    break;
                case 0:
                    // State 0 shows the in-progress text only when is_ctf is set. Otherwise it
                    // falls back to the uncertified label, just like a null state does.
                    if (PreferenceUtil.getBoolean("is_ctf", false)) {
                        tvCertificateStatus.setText(R.string.certification_ing);
                        tvCertificateStatus.setTextColor(ContextCompat.getColor(context, R.color.color999));
                    } else {
                        tvCertificateStatus.setText("(未认证)");
                        tvCertificateStatus.setTextColor(ContextCompat.getColor(context, R.color.colorDark));
                    }
                    break;
            }
        }

        //填充顶部view
        public void setHeadContent(UserInfoBean bean) {
            // A null user only hides the badge. The avatar, name and counts keep their previous
            // values.
            if (bean == null) {
                if (ivCertification != null) {
                    ivCertification.setVisibility(View.GONE);
                }
                return;
            }
            GlideUtil.loadImageWithPlaceholder(context, bean.getPortrait()
                    , R.mipmap.img_def_avatar, mineIvHead);
            if (ivCertification != null) {
                // Auth values 2 and 1 pick different badge images, and any other value hides the
                // badge.
                if (bean.getAuth() == 2) {
                    ivCertification.setVisibility(View.VISIBLE);
                    ivCertification.setImageResource(R.mipmap.ic_auth_black);
                } else if (bean.getAuth() == 1) {
                    ivCertification.setVisibility(View.VISIBLE);
                    ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                } else {
                    ivCertification.setVisibility(View.GONE);
                }
            }
            mineTvName.setText(bean.getUserName());
            // Appending an empty string turns the count into text. Passing a bare int to setText
            // would be read as a string resource id.
            tvFansNum.setText(bean.getFansNum() + "");
            tvConcernNum.setText(bean.getAttentionNum() + "");

            // The introduction gets a fixed prefix and is replaced by a placeholder word when
            // empty.
            mineTvIntroduction.setText("简介：" + (TextUtils.isEmpty(bean.getIntroduction())
                    ? "无" : bean.getIntroduction()));
            mineTvLevel.setText(bean.getGrade());
            GlideUtil.loadImage(context,
                    bean.getIntegralPic(), ivLevel);

        }

        //显示消息结果
        public void showMsgResult(MessageCountBean bean) {
            // The dot shows only for a positive count. A null count, zero, or a null bean all hide
            // it.
            if (bean != null) {
                if (bean.getAttentionNum() != null && bean.getAttentionNum() > 0) {
                    ivMsgDot.setVisibility(View.VISIBLE);
                }else {
                    ivMsgDot.setVisibility(View.GONE);
                }
            }else {
                ivMsgDot.setVisibility(View.GONE);
            }
        }

        /**
         * Every listener attached by the generated binding ends up here. The view id picks the
         * screen to start from the holder's context.
         */
        @OnClick({R.id.msg_tv_mine_circle, R.id.msg_item_group, R.id.mine_iv_head, R.id.mine_tv_name,
                R.id.mine_tv_level, R.id.mine_iv_edit_name, R.id.mine_tv_introduction,
                R.id.ll_like_and_collection, R.id.tv_nearby, R.id.mine_follower,
                R.id.mine_following, R.id.tv_my_collection, R.id.msg_item_suggestion,
                R.id.msg_item_coupon, R.id.msg_tv_merchant_certificate, R.id.tv_generalize,
        R.id.ll_invite})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.msg_tv_mine_circle:
                    Intent intent1 = new Intent(context, MyCircleActivity.class);
                    context.startActivity(intent1);
                    break;
                case R.id.msg_item_group:
                    context.startActivity(new Intent(context, MyGroupActivity.class));
                    break;
                case R.id.mine_iv_head:
                    // Before any profile result, a head tap does nothing. A result without a user
                    // sends the tap to login instead of the profile.
                    if (infoResult == null) {
                        return;
                    }
                    if (infoResult.getUser() == null){
                        Intent intent=new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    Intent intent2 = new Intent(context, ProfileActivity.class);
                    intent2.putExtra("countryCode", infoResult.getUser().getAreaCode());
                    context.startActivity(intent2);
                    break;
                case R.id.mine_tv_name:
                // Name, introduction and the edit icon all open the editor with the current name
                // text and type 11.
                case R.id.mine_tv_introduction:
                case R.id.mine_iv_edit_name:
                    Intent intent3 = new Intent(context, EditorActivity.class);
                    intent3.putExtra("data", mineTvName.getText()
                            .toString());
                    intent3.putExtra("type", 11);
                    context.startActivity(intent3);
                    break;
                case R.id.mine_tv_level:
                    context.startActivity(new Intent(context, IntegralActivity.class));
                    break;
                case R.id.mine_following:
                    Intent intent4 = new Intent(context, MyFollowActivity.class);
                    intent4.putExtra("type", 1);
                    context.startActivity(intent4);
                    break;
                case R.id.mine_follower:
                    Intent intent5 = new Intent(context, MyFollowActivity.class);
                    intent5.putExtra("type", 2);
                    context.startActivity(intent5);
                    break;
                case R.id.ll_like_and_collection:
                    context.startActivity(new Intent(context, MyLikeNCollectionActivity.class).putExtra("type", 0));
                    break;
                case R.id.tv_my_collection:
                    context.startActivity(new Intent(context, MyLikeNCollectionActivity.class).putExtra("type", 1));
                    break;
                case R.id.tv_nearby:
                    context.startActivity(new Intent(context, NearbyActivity.class));
                    break;
                case R.id.msg_item_suggestion:
                    context.startActivity(new Intent(context, CommentNReplyActivity.class).putExtra("type",3));
                    break;
                case R.id.msg_item_coupon:
                    Intent intent7 = new Intent(context, CouponListActivity.class);
                    context.startActivity(intent7);
                    break;
                case R.id.msg_tv_merchant_certificate:
                    Intent intent = new Intent(context, MerchantCertificationActivity.class);
                    // Passes type 1 only when is_ctf is set and a state has been received,
                    // otherwise 0. For example, after loadCertification found no auth record,
                    // is_ctf is false, so type 0 is sent.
                    if (PreferenceUtil.getBoolean("is_ctf", false)) {
                        if (status == null) {
                            intent.putExtra("type", 0);
                        } else {
                            intent.putExtra("type", 1);
                        }
                    } else {
                        intent.putExtra("type", 0);
                    }
                    context.startActivity(intent);
                    break;
                case R.id.tv_generalize:    //推广
                    Intent i = new Intent();
                    i.setClass(Objects.requireNonNull(context), GeneralizeActivity.class);
                    context.startActivity(i);
                    break;
                case R.id.ll_invite:    //邀请码
                    // The invite code comes from the loaded user, so the tap is ignored until a
                    // result with a user exists.
                    if (infoResult == null || infoResult.getUser() == null) {
                        return;
                    }
                    InviteCodeDialog dialog = new InviteCodeDialog(context);
                    dialog.setCode(infoResult.getUser().getInviteCode());
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    }

}
