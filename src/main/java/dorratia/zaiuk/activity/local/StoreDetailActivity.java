/*
 * Shows a merchant's store detail screen. It reads a seller id from the intent, requests the
 * merchant detail when the view is set up, then fills the header and builds the tab pages from the
 * response. merchantDetailBean is the shared state: it is set only by the detail request's success
 * callback, and setData, initViewPager and most click cases return early while it is null. An app
 * bar offset listener swaps a transparent toolbar for a white one as the header collapses. Clicks
 * open map navigation, toggle follow state, start a chat, open the bind and comment screens,
 * share, or open a report popup that posts a report to the server.
 */
package dorratia.zaiuk.activity.local;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.adapter.issue.FragmentManagerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.MerchantDetailParam;
import dorratia.zaiuk.api.param.home.SellerReportParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.chat.ExtendBean;
import dorratia.zaiuk.bean.discovery.MerchantBean;
import dorratia.zaiuk.bean.discovery.MerchantDetailBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.fragment.local.StoreCommentsFragment;
import dorratia.zaiuk.fragment.local.StoreGoodsFragment;
import dorratia.zaiuk.fragment.local.StoreIntroduceFragment;
import dorratia.zaiuk.fragment.local.StorePublishesFragment;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.MapUtils;
import dorratia.zaiuk.view.ChooseMapDialog;
import dorratia.zaiuk.view.ComplainStoreDialog;
import dorratia.zaiuk.view.MyShareDialog;
import dorratia.zaiuk.view.StarCountView;

import io.reactivex.Observable;

/**
 * description: 入驻商家详情
 */
public class StoreDetailActivity extends BaseActivity {

    /**
     * Seller id from the "sellerAuthId" intent extra, 0 when the extra is absent; it is sent with
     * the detail request and the report, and passed to the bind screen, the comment screen and the
     * comments tab.
     */
    private long sellerAuthId;
    /**
     * Detail from the last successful load; it stays null until then, and also stays null when the
     * response body is null.
     */
    private MerchantDetailBean merchantDetailBean;
    /**
     * Created in initViewPager, so it is null until the detail loads, which onActivityResult
     * checks before forwarding results.
     */
    private FragmentManagerAdapter fragmentManagerAdapter;
    /**
     * Created on first use in showComplainDialog and reused afterwards.
     */
    private ComplainStoreDialog complainStoreDialog;
    /**
     * Created on first use in showPop and reused afterwards.
     */
    private PopOptionReportStore reportStorePop;
    /**
     * Created on the first location tap with valid coordinates and reused afterwards.
     */
    private ChooseMapDialog mapDialog;

    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.ctl_toolbar)
    CollapsingToolbarLayout ctlToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_background_store)
    LinearLayout llBackgroundStore;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_share_black)
    ImageView ivShareBlack;
    @BindView(R.id.iv_more_black)
    ImageView ivMoreBlack;
    @BindView(R.id.white_toolbar)
    Toolbar whiteToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.rl_toolbar_transparent)
    RelativeLayout rlToolbarTransparent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_boss_bind)
    TextView tvBossBind;//绑定店长
    @BindView(R.id.ll_w_store)
    LinearLayout llWStore;
    @BindView(R.id.merchant_head_bg)
    ImageView merchantHeadBg;
    @BindView(R.id.logo)
    RoundedImageView logo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.starCount)
    StarCountView starCount;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_concern)
    TextView tvConcern;//关注
    @BindView(R.id.tv_chat)
    TextView tvChat;//聊天
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.rl_write_comment)
    RelativeLayout rlWriteComment;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView(Bundle saved) {
        loadData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        sellerAuthId = intent.getLongExtra("sellerAuthId", 0);
    }

    /**
     * Absolute app bar offset in pixels from the latest offset callback.
     */
    private int appbarVerticalY = 0;

    @Override
    protected void addListener() {
        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses, so the title alpha is -offset × 0.01: an offset of -50 gives 0.5, and from
        // -100 onward the title is fully opaque.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            toolbarTitle.setAlpha(-1 * verticalOffset * 0.01f);
            appbarVerticalY = Math.abs(verticalOffset);
            // The two toolbars swap once the collapse passes 80 dp converted to pixels. The
            // visibility checks mean each swap happens only when the threshold is crossed, not on
            // every offset callback.
            if (appbarVerticalY >= DensityUtils.dp2px(mBaseActivity, 80)) {
                if (whiteToolbar.getVisibility() == View.GONE) {
                    whiteToolbar.setVisibility(View.VISIBLE);
                    rlToolbarTransparent.setVisibility(View.GONE);
                }
            } else {
                if (whiteToolbar.getVisibility() == View.VISIBLE) {
                    rlToolbarTransparent.setVisibility(View.VISIBLE);
                    whiteToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_toolbar_back, R.id.iv_share, R.id.iv_share_black,
            R.id.iv_more, R.id.iv_more_black, R.id.rl_write_comment, R.id.tv_boss_bind,
            R.id.tv_concern, R.id.tv_chat, R.id.tv_location})
    public void onViewClicked(View view) {
        // Most cases that read the merchant detail return early while it is null, so taps made
        // before the load finishes do nothing.
        switch (view.getId()) {
            case R.id.tv_location:
                if (merchantDetailBean == null) return;
                // Navigation is offered only when both coordinates are non-zero; a merchant with
                // 0.0 in either one gets no map dialog.
                if (merchantDetailBean.getLatitudes() != 0.0 && merchantDetailBean.getLongitude() != 0.0) {
                    if (mapDialog == null) mapDialog = new ChooseMapDialog(this);
                    // The listener is replaced on every tap. It reads the coordinates when an item
                    // is clicked and passes them as strings built by concatenation.
                    mapDialog.setOnItemClickListener(new ChooseMapDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Positions 1 to 3 select one of the three navigation helpers; any
                            // other position does nothing.
                            switch (position) {
                                case 1://谷歌地图
                                    MapUtils.startNaviGoogle(mBaseActivity, merchantDetailBean.getLatitudes() + "",
                                            merchantDetailBean.getLongitude() + "");
                                    break;
                                case 2://高德地图
                                    MapUtils.startNaviGao(mBaseActivity, merchantDetailBean.getLatitudes() + "",
                                            merchantDetailBean.getLongitude() + "");
                                    break;
                                case 3://百度地图
                                    MapUtils.startNaviBaidu(mBaseActivity, merchantDetailBean.getLatitudes() + "",
                                            merchantDetailBean.getLongitude() + "");
                                    break;
                            }
                        }
                    });
                    mapDialog.show();
                }
                break;
            case R.id.tv_concern:
                if (merchantDetailBean == null) return;
                // A visit token is needed for the follow request; without users or a token, a
                // failure toast is shown and nothing is sent.
                if (null == merchantDetailBean || null == merchantDetailBean.getUsers()
                        || TextUtils.isEmpty(merchantDetailBean.getUsers().getVisittoken())) {
                    CommonUtils.showShortToast(mBaseActivity, R.string.operation_failed);
                    return;
                }
                // The current isAttention flag is sent with the request. On success the flag and
                // attentionNum are flipped locally without reloading: for example, with
                // isAttention 1 and attentionNum 5, the flag becomes 0, the count becomes 4, and
                // the button returns to the unfollowed icon and text.
                CommonService.doAttention(mBaseActivity, merchantDetailBean.getUsers().getVisittoken(),
                        merchantDetailBean.getUsers().getIsAttention(), new ServiceSuccessCallback() {
                            @Override
                            public void onSuccess() {
                                if (merchantDetailBean.getUsers().getIsAttention() == 1) {
                                    merchantDetailBean.getUsers().setIsAttention(0);
                                    merchantDetailBean.setAttentionNum(merchantDetailBean.getAttentionNum() - 1);
                                    tvConcern.setSelected(false);
                                    Drawable drawable = mBaseActivity.getResources().getDrawable(R.mipmap.ic_add_concern);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvConcern.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    tvConcern.setText("关注");
                                } else {
                                    merchantDetailBean.getUsers().setIsAttention(1);
                                    merchantDetailBean.setAttentionNum(merchantDetailBean.getAttentionNum() + 1);
                                    tvConcern.setSelected(true);
                                    tvConcern.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    tvConcern.setText("已关注");
                                }
                                // Uses the same text format as setData, so the counts line matches
                                // after a toggle.
                                tvFansNum.setText("关注" + merchantDetailBean.getAttentionNum() + "    粉丝" + merchantDetailBean.getFansNum());
                            }
                        });
                break;
            case R.id.tv_chat:
                if (merchantDetailBean == null) return;
                // Chat needs the user's visit token; without it, a "user does not exist" toast is
                // shown instead.
                if (null == merchantDetailBean
                        || null == merchantDetailBean.getUsers()
                        || TextUtils.isEmpty(merchantDetailBean.getUsers().getVisittoken())) {
                    CommonUtils.showLongToast(mBaseActivity, "用户不存在");
                } else {
                    // The auth and introduction fields are wrapped in an ExtendBean, serialized to
                    // JSON, and passed to bindUser with the "USER" type and the user's name,
                    // portrait and token.
                    ExtendBean extendBean = new ExtendBean();
                    extendBean.setAuth(merchantDetailBean.getUsers().getAuth());
                    extendBean.setIntroduction(merchantDetailBean.getUsers().getIntroduction());
                    bindUser("USER", merchantDetailBean.getUsers().getUserName(),
                            merchantDetailBean.getUsers().getPortrait(), merchantDetailBean.getUsers().getVisittoken(),
                            GsonTools.createGsonString(extendBean));
                }
                break;
            case R.id.tv_boss_bind:
                if (merchantDetailBean == null) return;
                // The bind screen receives the seller id and the current assistant name and token.
                startActivity(new Intent(StoreDetailActivity.this, BossBindActivity.class)
                        .putExtra("sellerAuthId", sellerAuthId)
                        .putExtra("assistantName", merchantDetailBean.getAssistantName())
                        .putExtra("assistantVisittoken", merchantDetailBean.getAssistantVisittoken()));
                break;
            case R.id.iv_back:
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_more:
            case R.id.iv_more_black:
                showPop(view);
                break;
            case R.id.rl_write_comment:
                // The write-comment screen receives the detail under "data" and the seller id.
                startActivity(new Intent(StoreDetailActivity.this, WriteStoreCommentActivity.class).
                        putExtra("data", merchantDetailBean).putExtra("sellerAuthId", sellerAuthId));
                break;
            case R.id.iv_share_black:
            case R.id.iv_share:
                if (merchantDetailBean == null) return;
                merchantDetailBean.getShareUrl();
                // The share dialog gets the company name, the show URL, the share URL and a
                // description. A tiny store shares its intro; any other store shares "type |
                // N件商品", so a type T with 12 goods gives "T | 12件商品".
                MyShareDialog.start(mBaseActivity,
                        merchantDetailBean.getCompanyName(),
                        merchantDetailBean.getShowUrl(),
                        merchantDetailBean.getShareUrl(),
                        merchantDetailBean.getIsTiny() == 1 ? merchantDetailBean.getIntro() : merchantDetailBean.getType() + " | " + merchantDetailBean.getPublishGoodsNum() + "件商品");
                break;
        }
    }

    /**
     * Tab order depends on the detail. A tiny store gets goods, posts, then comments. Any other
     * store gets the introduction, then goods and posts only when the user has a visit token and
     * canClaim is not 1, then comments. That gives 3 tabs for a tiny store and 2 or 4 for any
     * other.
     */
    private void initViewPager() {
        if (merchantDetailBean == null) return;
        fragmentManagerAdapter = new FragmentManagerAdapter(getSupportFragmentManager());
        if (merchantDetailBean.getIsTiny() == 1) {//展示商品和帖子
            StoreGoodsFragment storeGoodsFragment = new StoreGoodsFragment();
            StorePublishesFragment storePublishesFragment = new StorePublishesFragment();
            // When users is null, the goods and posts fragments get no arguments. Otherwise both
            // share one bundle holding the visit token.
            if (merchantDetailBean.getUsers() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("visitToken", merchantDetailBean.getUsers().getVisittoken());
                storeGoodsFragment.setArguments(bundle);
                storePublishesFragment.setArguments(bundle);
            }
            fragmentManagerAdapter.addFragment(storeGoodsFragment, "商品");
            fragmentManagerAdapter.addFragment(storePublishesFragment, "帖子");
        } else {
            StoreIntroduceFragment summary = new StoreIntroduceFragment();
            Bundle bundle = new Bundle();
            // The intro string is passed under the "url" key and the seller id as a string, unlike
            // the comments tab, which gets it as a long.
            bundle.putString("url", merchantDetailBean.getIntro());
            bundle.putString("sellerAuthId", sellerAuthId + "");
            summary.setArguments(bundle);
            fragmentManagerAdapter.addFragment(summary, "介绍");
            // This is the same bound-store condition that setData uses to hide the bind button;
            // the two checks must stay in sync, or the tabs and the header will disagree.
            if (merchantDetailBean.getUsers() != null &&
                    !TextUtils.isEmpty(merchantDetailBean.getUsers().getVisittoken())
                    && merchantDetailBean.getCanClaim() != 1) {
                //绑定后展示商品和帖子
                StoreGoodsFragment storeGoodsFragment = new StoreGoodsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("visitToken", merchantDetailBean.getUsers().getVisittoken());
                storeGoodsFragment.setArguments(bundle1);
                fragmentManagerAdapter.addFragment(storeGoodsFragment, "商品");
                StorePublishesFragment storePublishesFragment = new StorePublishesFragment();
                storePublishesFragment.setArguments(bundle1);
                fragmentManagerAdapter.addFragment(storePublishesFragment, "帖子");
            }
        }
        // The comments tab is appended last in every branch.
        StoreCommentsFragment commentsFragment = new StoreCommentsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("sellerAuthId", sellerAuthId);
        commentsFragment.setArguments(bundle2);
        fragmentManagerAdapter.addFragment(commentsFragment, "点评");
        // Linking the tabs to the pager makes selecting a tab switch the page, and swiping the
        // page update the tab.
        viewpager.setAdapter(fragmentManagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * 显示官方举报弹窗
     */
    private void showComplainDialog() {
        // The submit listener is set again on every call and forwards the title and content to
        // sellerReport.
        if (complainStoreDialog == null)
            complainStoreDialog = new ComplainStoreDialog(this);
        complainStoreDialog.setOnClickListener(new ComplainStoreDialog.OnClickListener() {
            @Override
            public void onClick(String title, String content) {
                sellerReport(title, content);
            }
        });
        // A second call while the dialog is showing dismisses it, so this toggles.
        if (complainStoreDialog.isShowing()) {
            complainStoreDialog.dismiss();
        } else {
            complainStoreDialog.show();
        }
    }

    /**
     * show pop
     *
     * @param view
     */
    private void showPop(View view) {
        // Choosing report in this popup opens the complaint dialog.
        if (reportStorePop == null)
            reportStorePop = new PopOptionReportStore(this);
        reportStorePop.setListener(new PopOptionReportStore.OnItemClickListener() {
            @Override
            public void onReport() {
                showComplainDialog();
            }
        });
        // Works as a toggle: a tap while the popup is showing dismisses it; otherwise it drops
        // down from the tapped icon, shifted left by 55 dp and up by 5 px.
        if (reportStorePop.isShowing()) {
            reportStorePop.dismiss();
        } else {
            reportStorePop.showAsDropDown(view, -DensityUtils.dp2px(this, 55), -5);
        }
    }

    private void setData() {
        if (merchantDetailBean == null) return;
        // The header background uses the show URL, the same image passed to the share dialog.
        GlideUtil.loadImage(this, merchantDetailBean.getShowUrl(), merchantHeadBg);
        GlideUtil.loadImage(this, merchantDetailBean.getPortrait(), logo);
        tvName.setText(merchantDetailBean.getCompanyName());

        tvDes.setText(merchantDetailBean.getCity() + " | " + merchantDetailBean.getType() + " | " + merchantDetailBean.getPublishGoodsNum() + "件商品");
        starCount.setValue(merchantDetailBean.getPoint());
        // A point of 0.0 is treated as having no reviews: the star view shows an invitation to
        // review and the comment count is hidden, though its text is still set below.
        if (merchantDetailBean.getPoint() == 0.0) {
            starCount.showText("成为第一个点评的人吧");
            tvCommentCount.setVisibility(View.GONE);
        } else {
            tvCommentCount.setVisibility(View.VISIBLE);
        }
        tvCommentCount.setText(merchantDetailBean.getPointNum() + "点评");

        // Shows the attention and fan counts in the same format that the follow toggle rewrites.
        tvFansNum.setText("关注" + merchantDetailBean.getAttentionNum() + "    粉丝" + merchantDetailBean.getFansNum());

        //关注
        if (merchantDetailBean.getUsers() != null && merchantDetailBean.getUsers().getIsAttention() == 1) {
            tvConcern.setSelected(true);
            tvConcern.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvConcern.setText("已关注");
        } else {
            tvConcern.setSelected(false);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_add_concern);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvConcern.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvConcern.setText("关注");
        }

        // A tiny store shows its intro block. Any other store shows the block with phone and
        // address, and either the bind button or the contact row.
        if (merchantDetailBean.getIsTiny() == 1) {
            llWStore.setVisibility(View.VISIBLE);
            llBackgroundStore.setVisibility(View.GONE);
            tvIntro.setText(merchantDetailBean.getIntro());
        } else {//展示入驻商数据
            llWStore.setVisibility(View.GONE);
            llBackgroundStore.setVisibility(View.VISIBLE);
            tvPhone.setText(merchantDetailBean.getContactMobile());
            tvLocation.setText(merchantDetailBean.getCompanyAddress());
            // A store counts as bound when the user has a visit token and canClaim is not 1. A
            // bound store hides the bind button and shows follow and chat; any other store shows
            // only the bind button.
            if (merchantDetailBean.getUsers() != null &&
                    !TextUtils.isEmpty(merchantDetailBean.getUsers().getVisittoken())
                    && merchantDetailBean.getCanClaim() != 1) {
                tvBossBind.setVisibility(View.GONE);//绑定店长
                llContact.setVisibility(View.VISIBLE);//展示关注&联系布局
            } else {
                tvBossBind.setVisibility(View.VISIBLE);//绑定店长
                llContact.setVisibility(View.GONE);
            }
        }
        toolbarTitle.setText(merchantDetailBean.getCompanyName());
        // The tab pages are built last, once the header reflects the detail.
        initViewPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded only to pages that are StorePublishesFragment instances.
        // Before the detail loads, the adapter is null and nothing is forwarded.
        if (fragmentManagerAdapter != null) {
            for (int i = 0; i < fragmentManagerAdapter.getCount(); i++) {
                if (fragmentManagerAdapter.getItem(i) instanceof StorePublishesFragment)
                    fragmentManagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 举报
     */
    private void sellerReport(String title, String details) {
        // The loading dialog is hidden in both the success and the failure callback.
        showLoadingDialog();
        SellerReportParam reportParam = new SellerReportParam();
        reportParam.setSellerAuthId(sellerAuthId);
        reportParam.setTitle(title);
        reportParam.setReportContent(details);
        // The sign is computed from the param after the seller id, title and content are set.
        reportParam.setSign(CommonUtils.getMapParams(reportParam));
        // The report is posted to "seller/report" through a Retrofit instance built for its own
        // base URL, not through buildApi.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-backend.example/api/")
                        .create(IServiceApi.class)
                        .post("seller/report", CommonUtils.getPostMap(reportParam)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object bean, String msg) {
                        hideLoadingDialog();
                        // On success the server's message is shown as a toast; on failure the
                        // throwable's message is shown instead.
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorType) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                        hideLoadingDialog();
                    }
                }));
    }


    /**
     * getMerchantDetailData
     */
    private void loadData() {
        showLoadingDialog(true);
        MerchantDetailParam param = new MerchantDetailParam();
        // The request carries the seller id read from the intent; with no extra this is 0.
        param.setSeller_id(sellerAuthId);
        // The sign is computed from the param after the seller id is set, as in sellerReport.
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<MerchantBean>> apiObservable = ApiRetrofitClient.buildApi().merchantDetail(CommonUtils.getPostMap(param));
        // The observer is kept in the inherited mApiObserver field.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<MerchantBean>() {
            @Override
            public void onSucceed(MerchantBean bean) {
                hideLoadingDialog();
                // The detail is the seller nested inside the response. A null body shows a failure
                // toast and fills no views, leaving merchantDetailBean null, so the guarded clicks
                // stay no-ops.
                if (bean != null) {
                    merchantDetailBean = bean.getSeller();
                    setData();
                } else {
                    Toast.makeText(mBaseActivity, "详情加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorType) {
                hideLoadingDialog();
                // A failed request shows the same toast as a null body and leaves the screen
                // unfilled.
                Toast.makeText(mBaseActivity, "详情加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        ApiRetrofitClient.doOption(apiObservable, mApiObserver);
    }
}
