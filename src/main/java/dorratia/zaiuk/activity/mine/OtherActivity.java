/*
 * Shows another user's profile page for the user whose token arrives in the "id" intent extra.
 * Each resume and each pull-to-refresh calls getInfo. Its result sets the follow button and block
 * icon, and setMineInfo then fills the header and builds a ViewPager of per-user list fragments,
 * each handed the same token. Resume also posts an OtherRefreshDataEvent on the default EventBus.
 * mInfo and infoResult hold the last loaded user, and the click handlers read them, so block,
 * follow, chat and avatar taps do nothing useful until a load has succeeded.
 */
package dorratia.zaiuk.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.mine.adapter.MineListPagerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.BlockUserParam;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.MineInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.chat.ExtendBean;
import dorratia.zaiuk.bean.mine.UserInfoBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.event.OtherRefreshDataEvent;
import dorratia.zaiuk.fragment.mine.MyGoodFragment;
import dorratia.zaiuk.fragment.mine.MyPublishFragment;
import dorratia.zaiuk.fragment.mine.MyPublishGroupFragment;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.view.BlockUserDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 他人主页界面
 */

public class OtherActivity extends BaseActivity {

    private static final String TAG = "OtherActivity";
    @BindView(R.id.mine_iv_head)
    ImageView mineIvHead;
    @BindView(R.id.ll_my_publish)
    LinearLayout llMyPublish;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_block_user)
    @Nullable
    ImageView ivBlockUser;
    @BindView(R.id.mine_tv_introduction)
    TextView mineTvIntroduction;
    @BindView(R.id.certification)
    ImageView ivCertification;
    @BindView(R.id.tv_concern)
    TextView tvFollow;
    @BindView(R.id.tv_msg)
    TextView ivChat;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.mine_tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_concern_num)
    TextView tvConcernNum;
    @BindView(R.id.tv_publish_num)
    TextView tvPublishNum;
    @BindView(R.id.tv_my_publish)
    TextView tvMyPublish;
    @BindView(R.id.mine_tv_name)
    TextView tvName;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.iv_msg_dot)
    ImageView ivMsgDot;
    /**
     * Token of the profile being viewed; every request, fragment argument and started activity on
     * this page passes it on, and it stays null if the intent carried no "id" extra.
     */
    public String visittoken;
    /**
     * User part of the last successful getInfo result; it is null before the first load or when
     * the result had no user, and the block handler toggles its isBlacked flag locally after each
     * block call.
     */
    public UserInfoBean mInfo;
    /**
     * Parallel lists handed to the pager adapter: titles.get(i) is the tab label for
     * fragments.get(i), so both are cleared and refilled together.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private MineListPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_others;
    }

    /**
     * Returns the token exactly as read in getIntentData, without any null check.
     */
    public String getVisitToken() {
        return visittoken;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extra leaves visittoken null, and that null is then sent in the info and
            // block requests.
            visittoken = intent.getStringExtra("id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Placeholder icon only; getInfo replaces it once the user's blacklist state is known.
        ivBlockUser.setImageResource(R.mipmap.ic_other_unblock);
        tvLevel.setVisibility(View.VISIBLE);
        ivChat.setVisibility(View.VISIBLE);
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        //暂时不加载
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so follow and block state changed elsewhere is
        // picked up again.
        getInfo();
        refreshListData();
    }

    public void refreshListData() {
        // Posts a fresh event on the default bus; any subscriber to OtherRefreshDataEvent reloads
        // its own data, and this activity does not wait for it.
        EventBus.getDefault().post(new OtherRefreshDataEvent());
    }

    @Override
    protected void addListener() {
        ivBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a profile has loaded are ignored.
                if (mInfo != null) {
                    // A null flag counts as not blocked, so the confirmation dialog, showing the
                    // user's name, appears only before blocking; unblocking (flag 1) goes straight
                    // to the request.
                    if (mInfo.getIsBlacked() == null || mInfo.getIsBlacked() == 0) {
                        BlockUserDialog dialog = new BlockUserDialog(OtherActivity.this);
                        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                blockUser(visittoken);
                            }
                        }).show(mInfo.getUserName());
                    } else {
                        blockUser(visittoken);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void blockUser(String token) {
        BlockUserParam param = new BlockUserParam();
        param.setVisittoken(token);
        // Request type is the inverse of the current flag: isBlacked 1 sends 0 (unblock), while 0
        // or null sends 1 (block). The sign is computed after visittoken and type are set, so it
        // covers both.
        param.setType(Integer.valueOf(1).equals(mInfo.getIsBlacked()) ? 0 : 1);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().blockUser(CommonUtils.getPostMap(param)
        ), new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {

            @Override
            public void onSucceed(Object result, String message) {
                // Flips the local flag and icon only after the server accepts; the icon mapping
                // matches getInfo, where blocked shows ic_other_unblock and not blocked shows
                // ic_other_block.
                if (mInfo != null && mInfo.getIsBlacked() != null && mInfo.getIsBlacked() == 1) {
                    mInfo.setIsBlacked(0);
                    ivBlockUser.setImageResource(R.mipmap.ic_other_block);
                } else {
                    mInfo.setIsBlacked(1);
                    ivBlockUser.setImageResource(R.mipmap.ic_other_unblock);
                }
                CommonUtils.showShortToast(OtherActivity.this, message);
            }

            @Override
            public void onFailed(Throwable e, int status) {
                // Failure leaves mInfo and the icon unchanged, so the next tap retries the same
                // action.
                CommonUtils.showShortToast(OtherActivity.this, e.getMessage());
            }
        }));
    }


    @OnClick({R.id.mine_iv_head, R.id.tv_concern, R.id.tv_msg, R.id.mine_following, R.id.mine_follower})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_head:
                // Opens the picture viewer at index 0 of a one-item list holding the portrait URL,
                // and only once a user with a non-empty portrait has loaded.
                if (infoResult != null && infoResult.getUser() != null && !TextUtils.isEmpty(infoResult.getUser().getPortrait())) {
                    Intent intent = new Intent();
                    intent.setClass(mBaseActivity, ShowPictureActivity.class);
                    intent.putExtra("position", 0);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(infoResult.getUser().getPortrait());
                    intent.putStringArrayListExtra("url", strings);
                    startActivity(intent);
                }
                break;
            case R.id.mine_following: //关注
                Intent intent1 = new Intent(mBaseActivity, MyFollowActivity.class);
                // Type 1 opens the list of people this user follows and type 2 (below) the list of
                // their fans; both pass the viewed user's token as "id".
                intent1.putExtra("type", 1);
                intent1.putExtra("id", visittoken);
                mBaseActivity.startActivity(intent1);
                break;
            case R.id.mine_follower://粉丝
                Intent intent2 = new Intent(mBaseActivity, MyFollowActivity.class);
                intent2.putExtra("type", 2);
                intent2.putExtra("id", visittoken);
                mBaseActivity.startActivity(intent2);
                break;
            case R.id.tv_concern:
                // The current follow state comes from the button's selected state, and taps before
                // the profile has loaded are ignored.
                if (mInfo == null) {
                    break;
                }
                CommonService.doAttention(mBaseActivity, visittoken, tvFollow.isSelected() ? 1 : 0, new ServiceSuccessCallback() {
                    @Override
                    public void onSuccess() {
                        // The success branch goes by the button text, not its selected state.
                        // getInfo and both branches here keep text and selection in step ("已关注"
                        // with selected, "关注" with not selected), so the two agree.
                        if (tvFollow.getText().toString().equals("已关注")) {
                            CommonUtils.showShortToast(mBaseActivity, "已取消关注");
                            tvFollow.setSelected(false);
                            // Bounds are set to the drawable's own size before it is placed to the
                            // left of the text.
                            Drawable drawable = mBaseActivity.getResources().getDrawable(R.mipmap.ic_add_concern);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            tvFollow.setText("关注");
                        } else {
                            CommonUtils.showShortToast(mBaseActivity, "关注成功");
                            tvFollow.setSelected(true);
                            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvFollow.setText("已关注");
                        }
                    }
                });

                break;
            case R.id.tv_msg: // 私聊
                // Before any successful load there is nothing to open a chat with, so the tap is
                // dropped.
                if (infoResult == null) {
                    return;
                }

                if (infoResult.getUser() != null) {
                    // Extra data for the chat, the user's auth level and introduction, is sent as
                    // a JSON string built by GsonTools alongside type "USER", name, portrait and
                    // token.
                    ExtendBean bean = new ExtendBean();
                    bean.setAuth(infoResult.getUser().getAuth());
                    bean.setIntroduction(infoResult.getUser().getIntroduction());
                    bindUser("USER", infoResult.getUser().getUserName(), infoResult.getUser().getPortrait(), visittoken,
                            GsonTools.createGsonString(bean));
                } else {
                    CommonUtils.showShortToast(mBaseActivity, "无法私聊");
                }
                break;
        }
    }

    public void setPublishNum(int num) {
        // Shows the count followed by "条", for example 5 gives "5条".
        tvPublishNum.setText(num + "条");
    }

    public void setMineInfo(MineInfoResult infoResult) {
        // Stored before the null checks so that even a null result replaces the old one; the
        // avatar and chat handlers read this field.
        this.infoResult = infoResult;
        if (infoResult == null) {
            return;
        }
        if (infoResult.getUser() == null) {
            return;
        }

        UserInfoBean userInfoBean = infoResult.getUser();
        //头像栏内容
        setHeadContent(infoResult.getUser());
        // A user who is a seller or has passed the check gets three tabs (posts, groups, goods).
        // Everyone else gets two, a user with no seller state too.
        if ("1".equals(userInfoBean.getSellerState()) || userInfoBean.getIsPassState() == 1) { // 已认证卖家
            // Three-tab layout: built when there is no adapter yet or the tab bar is hidden;
            // otherwise the existing pager is kept.
            if (pagerAdapter == null || tabLayout.getVisibility() == View.GONE) {
                titles.clear();
                fragments.clear();
                titles.add("帖子");
                MyPublishFragment hisPublishFragment = new MyPublishFragment();
                Bundle bundle = new Bundle();
                // Each fragment gets its own Bundle with the same "token", so every list loads
                // data for the viewed user rather than the signed-in one.
                bundle.putString("token", visittoken);
                hisPublishFragment.setArguments(bundle);
                fragments.add(hisPublishFragment);

                titles.add("攒局");
                MyPublishGroupFragment myFragment = new MyPublishGroupFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("token", visittoken);
                myFragment.setArguments(bundle2);
                fragments.add(myFragment);

                titles.add("商品");
                MyGoodFragment myGoodFragment = new MyGoodFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("token", visittoken);
                myGoodFragment.setArguments(bundle3);
                fragments.add(myGoodFragment);

                // The adapter is built with the activity's fragment manager, and
                // setupWithViewPager then creates one tab per fragment using titles as labels.
                pagerAdapter = new MineListPagerAdapter(getSupportFragmentManager(),
                        mBaseActivity, fragments, titles);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        // Custom tab views are set only in the three-tab layout; tab 0 gets 18sp
                        // text as the initial selection and the others 14sp, all in the same
                        // colour.
                        tab.setCustomView(getTabView(i, titles.get(i), i == 0));
                    }
                }
            }
            llMyPublish.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);

        } else {
            // Two-tab layout: rebuilt when there is no adapter yet or the tab bar is visible. Both
            // branches end by making the tab bar visible, so after the first call this check
            // passes every time this branch runs and the two fragments are recreated.
            if (pagerAdapter == null || tabLayout.getVisibility() == View.VISIBLE) {
                titles.clear();
                fragments.clear();
                titles.add("Ta的帖子");
                MyPublishFragment hisPublishFragment = new MyPublishFragment();
                Bundle bundle = new Bundle();
                bundle.putString("token", visittoken);
                hisPublishFragment.setArguments(bundle);
                fragments.add(hisPublishFragment);

                titles.add("Ta的攒局");
                MyPublishGroupFragment myFragment = new MyPublishGroupFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("token", visittoken);
                myFragment.setArguments(bundle2);
                fragments.add(myFragment);

                pagerAdapter = new MineListPagerAdapter(getSupportFragmentManager(),
                        mBaseActivity, fragments, titles);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
            }
            llMyPublish.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full result of the last getInfo call (null until then); the avatar and chat handlers read
     * the user from it.
     */
    MineInfoResult infoResult;
    /**
     * 个人信息头像栏内容
     */
    public void setHeadContent(UserInfoBean userInfoBean) {
        // A null user only hides the certification badge and leaves the rest of the header as it
        // was.
        if (userInfoBean == null) {
            if (ivCertification != null) {
                ivCertification.setVisibility(View.GONE);
            }
            return;
        }
        if (mineIvHead == null) return;
        GlideUtil.loadImageWithPlaceholder(mBaseActivity, userInfoBean.getPortrait(), R.mipmap.img_def_avatar, mineIvHead);

        //是否认证
        if (ivCertification != null) {
            // Auth 2 shows the black badge, auth 1 the yellow one, and any other value hides it.
            if (userInfoBean.getAuth() == 2){
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_black_big);
            }else if (userInfoBean.getAuth() == 1){
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_yellow_big);
            }else{
                ivCertification.setVisibility(View.GONE);
            }
        }

        tvName.setText(userInfoBean.getUserName());
        if (tvFansNum != null) {
            // Appending "" makes the count a String, so setText does not treat a number as a
            // string resource id.
            tvFansNum.setText(userInfoBean.getFansNum() + "");
        }
        if (tvConcernNum != null) {
            tvConcernNum.setText(userInfoBean.getAttentionNum() + "");
        }
        // An empty or null introduction is shown as "无", so the line never ends after the colon.
        mineTvIntroduction.setText("简介：" + (TextUtils.isEmpty(userInfoBean.getIntroduction()) ? "无" : userInfoBean.getIntroduction()));
        tvLevel.setText(userInfoBean.getGrade());
        GlideUtil.loadImage(mBaseActivity, userInfoBean.getIntegralPic(), ivLevel);
    }

    private View getTabView(int position, String name, boolean is_select) {

        // Inflated with a null parent, so the view has no layout params until TabLayout attaches
        // it as the tab's custom view.
        View v = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_custom_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_item_textview);
        tv.setText(name);
        if (is_select) {
            tv.setTextSize(18);
            tv.setTextColor(Color.parseColor("#333333"));
        } else {
            tv.setTextSize(14);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        return v;
    }

    protected SpannableStringBuilder getSpannableString(long number, int strResId) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The string resource is expected to hold a format placeholder for the number and a line
        // break.
        ssb.append(String.format(mBaseActivity.getResources().getString(strResId), number));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                mBaseActivity.getResources().getDimensionPixelSize(R.dimen.text_title_size));
        // The absolute text size covers everything before the first "\n"; for a formatted text
        // like "12\nFans", only "12" is drawn at the title size.
        ssb.setSpan(sizeSpan, 0, ssb.toString().indexOf("\n"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void getInfo() {
        GetMineInfoParam param = new GetMineInfoParam();
        param.setVisittoken(visittoken);
        param.setSign(CommonUtils.getMapParams(param));
        // Same request pattern as blockUser: the sign is computed over the filled param before it
        // is turned into the POST map.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineInfo(CommonUtils.getPostMap(param)
        ), new ApiObserver(new ApiObserver.RequestCallback<MineInfoResult>() {

            @Override
            public void onSucceed(MineInfoResult result) {
                // Ends the pull-to-refresh animation on success and on failure alike, because both
                // resume and pull-to-refresh trigger this request.
                finishRefresh();
                if (result != null) {
                    if (result.getUser() != null) {
                        // isAttention 1 means the viewer already follows this user: the button is
                        // selected, shows "已关注" and has no icon; any other value shows "关注" with
                        // the add icon.
                        if (result.getUser().getIsAttention() == 1) {
                            tvFollow.setSelected(true);
                            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvFollow.setText("已关注");
                        } else {
                            tvFollow.setSelected(false);
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_add_concern);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            tvFollow.setText("关注");
                        }
                    }

                    // mInfo is set before setMineInfo and can become null when the result has no
                    // user, which disables the block and follow handlers again.
                    mInfo = result.getUser();
                    setMineInfo(result);
                    // A null isBlacked is treated as not blocked, like in the block click handler.
                    if (result.getUser() != null && result.getUser().getIsBlacked() != null && result.getUser().getIsBlacked() == 1) {
                        ivBlockUser.setImageResource(R.mipmap.ic_other_unblock);
                    } else {
                        ivBlockUser.setImageResource(R.mipmap.ic_other_block);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                finishRefresh();
                // On failure the previous mInfo, infoResult and views are kept and only a long
                // toast is shown.
                CommonUtils.showLongToast(mBaseActivity, "请求失败");
            }
        }));
    }

}
