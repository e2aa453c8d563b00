/*
 * Connects MyPersonalCenterActivity's view fields and its single onClick handler to the window's
 * views, and later disconnects them. The constructor walks the layout once. Display-only views are
 * found and cast straight into fields. Views that are both fields and click targets are found,
 * cast, remembered here and given a debounced listener. Three click-only entries are remembered
 * with no activity field. Every listener forwards to target.onClick, so the activity tells entries
 * apart by view id. unbind clears the fields, then the listeners, then the base binding, and
 * throws if called a second time.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MyPersonalCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared at the start of unbind, so a null here means the bindings are gone and any further
   * unbind call throws.
   */
  private MyPersonalCenterActivity target;

  /**
   * Each clickable view is held here, separately from the activity's fields, so unbind can detach
   * its listener even for entries the activity keeps no field for.
   */
  private View llInviteView;

  private View llLikeAndCollectionView;

  private View tvSettingView;

  private View tvGeneralizeView;

  private View tvSignView;

  private View tvDinpingView;

  private View mineIvEditNameView;

  private View msgTvMerchantCertificateView;

  private View msgItemSuggestionView;

  private View msgItemCouponView;

  private View mineTvNameView;

  private View msgTvMineCircleView;

  private View rlNoticeView;

  private View mineShareView;

  private View mineIvHeadView;

  private View tvNearbyView;

  private View tvMyCollectionView;

  private View tvMyQrView;

  private View mineFollowerView;

  private View mineFollowingView;

  private View msgItemGroupView;

  private View mineTvIntroductionView;

  private View mineTvLevelView;

  @UiThread
  public MyPersonalCenterActivity_ViewBinding(MyPersonalCenterActivity target) {
    // Uses the decor view as the root, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPersonalCenterActivity_ViewBinding(final MyPersonalCenterActivity target, View source) {
    // The base binding runs first, so its views are bound before this class binds the
    // personal-center views.
    super(target, source);

    this.target = target;

    View view;
    // The pager and tab strip are only stored. Any paging or tab logic belongs to the activity.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // findRequiredView throws with this description if the id is absent. castView then throws if
    // the found view is not of the named class. The same view object is both stored in the field
    // and used for the listener.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", ImageView.class);
    tvSettingView = view;
    // ButterKnife's debouncing is shared by all such listeners. Once a click is accepted, any
    // other tap on any bound view is dropped until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onClick'");
    target.mineShare = Utils.castView(view, R.id.mine_share, "field 'mineShare'", ImageView.class);
    mineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_iv_head, "field 'mineIvHead' and method 'onClick'");
    target.mineIvHead = Utils.castView(view, R.id.mine_iv_head, "field 'mineIvHead'", ImageView.class);
    mineIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Certification badge, bound as a field only, with no listener.
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.certification, "field 'ivCertification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_iv_edit_name, "field 'mineIvEditName' and method 'onClick'");
    target.mineIvEditName = Utils.castView(view, R.id.mine_iv_edit_name, "field 'mineIvEditName'", ImageView.class);
    mineIvEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_name, "field 'mineTvName' and method 'onClick'");
    target.mineTvName = Utils.castView(view, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
    mineTvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_level, "field 'mineTvLevel' and method 'onClick'");
    target.mineTvLevel = Utils.castView(view, R.id.mine_tv_level, "field 'mineTvLevel'", TextView.class);
    mineTvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Address text, field only. The activity sets it and it does not react to taps.
    target.tvMineAddress = Utils.findRequiredViewAsType(source, R.id.mine_address, "field 'tvMineAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_follower, "field 'mineFollower' and method 'onClick'");
    // Follower and following are bound as LinearLayout containers, so a tap anywhere in the row
    // reaches onClick.
    target.mineFollower = Utils.castView(view, R.id.mine_follower, "field 'mineFollower'", LinearLayout.class);
    mineFollowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_following, "field 'mineFollowing' and method 'onClick'");
    target.mineFollowing = Utils.castView(view, R.id.mine_following, "field 'mineFollowing'", LinearLayout.class);
    mineFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_introduction, "field 'mineTvIntroduction' and method 'onClick'");
    target.mineTvIntroduction = Utils.castView(view, R.id.mine_tv_introduction, "field 'mineTvIntroduction'", TextView.class);
    mineTvIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_item_coupon, "field 'msgItemCoupon' and method 'onClick'");
    // In this layout the coupon entry must be a TextView, otherwise castView throws.
    target.msgItemCoupon = Utils.castView(view, R.id.msg_item_coupon, "field 'msgItemCoupon'", TextView.class);
    msgItemCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_tv_merchant_certificate, "field 'msgTvMerchantCertificate' and method 'onClick'");
    target.msgTvMerchantCertificate = Utils.castView(view, R.id.msg_tv_merchant_certificate, "field 'msgTvMerchantCertificate'", TextView.class);
    msgTvMerchantCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_item_suggestion, "field 'msgItemSuggestion' and method 'onClick'");
    target.msgItemSuggestion = Utils.castView(view, R.id.msg_item_suggestion, "field 'msgItemSuggestion'", TextView.class);
    msgItemSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Concern and message counts are display-only text views.
    target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_generalize, "field 'tvGeneralize' and method 'onClick'");
    target.tvGeneralize = Utils.castView(view, R.id.tv_generalize, "field 'tvGeneralize'", TextView.class);
    tvGeneralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dinping, "field 'tvDinping' and method 'onClick'");
    target.tvDinping = Utils.castView(view, R.id.tv_dinping, "field 'tvDinping'", TextView.class);
    tvDinpingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby, "field 'tvNearby' and method 'onClick'");
    target.tvNearby = Utils.castView(view, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
    tvNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Invite code text, field only. Taps on the invite row go through ll_invite below.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "field 'tvMyCollection' and method 'onClick'");
    target.tvMyCollection = Utils.castView(view, R.id.tv_my_collection, "field 'tvMyCollection'", TextView.class);
    tvMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_qr, "field 'tvMyQr' and method 'onClick'");
    target.tvMyQr = Utils.castView(view, R.id.tv_my_qr, "field 'tvMyQr'", TextView.class);
    tvMyQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyPublish = Utils.findRequiredViewAsType(source, R.id.tv_my_publish, "field 'tvMyPublish'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // The field is named tvCertificate, but it is bound to the tv_certificate_status id.
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate_status, "field 'tvCertificate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onClick'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_and_collection, "field 'llLikeAndCollection' and method 'onClick'");
    // Despite its ll prefix, the view at ll_like_and_collection must be a TextView here, because
    // castView checks the class.
    target.llLikeAndCollection = Utils.castView(view, R.id.ll_like_and_collection, "field 'llLikeAndCollection'", TextView.class);
    llLikeAndCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Level icon, layout containers and the message dot are stored as fields only, for the
    // activity to show or hide.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.userConcernLayout = Utils.findRequiredViewAsType(source, R.id.user_concern_layout, "field 'userConcernLayout'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'ivMsgDot'", ImageView.class);
    // These three entries have no activity field. Only this class keeps them, so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.msg_tv_mine_circle, "method 'onClick'");
    msgTvMineCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_item_group, "method 'onClick'");
    msgItemGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below, after this.target
    // is nulled.
    MyPersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor put into the activity, so the activity holds no
    // views after unbind.
    target.viewPager = null;
    target.tabLayout = null;
    target.tvSetting = null;
    target.mineShare = null;
    target.mineIvHead = null;
    target.ivCertification = null;
    target.mineIvEditName = null;
    target.mineTvName = null;
    target.mineTvLevel = null;
    target.tvMineAddress = null;
    target.mineFollower = null;
    target.mineFollowing = null;
    target.mineTvIntroduction = null;
    target.msgItemCoupon = null;
    target.msgTvMerchantCertificate = null;
    target.msgItemSuggestion = null;
    target.tvConcernNum = null;
    target.tvMsgNum = null;
    target.tvGeneralize = null;
    target.tvSign = null;
    target.tvDinping = null;
    target.tvNearby = null;
    target.tvInviteCode = null;
    target.tvMyCollection = null;
    target.tvMyQr = null;
    target.tvMyPublish = null;
    target.tvFansNum = null;
    target.tvCertificate = null;
    target.llInvite = null;
    target.llLikeAndCollection = null;
    target.ivLevel = null;
    target.view2 = null;
    target.nameLayout = null;
    target.userConcernLayout = null;
    target.fr = null;
    target.ivMsgDot = null;

    // Each stored clickable view loses its listener before its reference is cleared, so the views
    // no longer point back at the activity through target.onClick.
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llLikeAndCollectionView.setOnClickListener(null);
    llLikeAndCollectionView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvGeneralizeView.setOnClickListener(null);
    tvGeneralizeView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvDinpingView.setOnClickListener(null);
    tvDinpingView = null;
    mineIvEditNameView.setOnClickListener(null);
    mineIvEditNameView = null;
    msgTvMerchantCertificateView.setOnClickListener(null);
    msgTvMerchantCertificateView = null;
    msgItemSuggestionView.setOnClickListener(null);
    msgItemSuggestionView = null;
    msgItemCouponView.setOnClickListener(null);
    msgItemCouponView = null;
    mineTvNameView.setOnClickListener(null);
    mineTvNameView = null;
    msgTvMineCircleView.setOnClickListener(null);
    msgTvMineCircleView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    mineShareView.setOnClickListener(null);
    mineShareView = null;
    mineIvHeadView.setOnClickListener(null);
    mineIvHeadView = null;
    tvNearbyView.setOnClickListener(null);
    tvNearbyView = null;
    tvMyCollectionView.setOnClickListener(null);
    tvMyCollectionView = null;
    tvMyQrView.setOnClickListener(null);
    tvMyQrView = null;
    mineFollowerView.setOnClickListener(null);
    mineFollowerView = null;
    mineFollowingView.setOnClickListener(null);
    mineFollowingView = null;
    msgItemGroupView.setOnClickListener(null);
    msgItemGroupView = null;
    mineTvIntroductionView.setOnClickListener(null);
    mineTvIntroductionView = null;
    mineTvLevelView.setOnClickListener(null);
    mineTvLevelView = null;

    // Base-class bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
