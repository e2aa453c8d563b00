/*
 * Connects a MineFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id under the given root and stores it in a field of
 * the fragment. For twenty-five of these views it also installs a debouncing click listener that
 * forwards to the fragment's single onClick(View) handler. The binding keeps its own references to
 * those clickable views so that unbind can detach their listeners after the fragment's fields have
 * been cleared. Construction must come before unbind, which may run only once; the base binding is
 * set up first and torn down last.
 */
package dorratia.zaiuk.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;
import dorratia.zaiuk.view.NoScrollViewPager;

/**
 * The base fragment binding's constructor and unbind are chained here, so the base fields are
 * bound before the ones declared in this class and released after them.
 */
public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set only between construction and unbind. A null value marks the binding as already released
   * and makes a second unbind fail.
   */
  private MineFragment target;

  /**
   * Each View field from here on keeps one clickable view so unbind can remove its listener. These
   * fields stay set even though the fragment's matching field is nulled first.
   */
  private View tvSignView;

  private View tvSettingView;

  private View mineShareView;

  private View mineIvHeadView;

  private View mineTvNameView;

  private View mineIvEditNameView;

  private View mineTvLevelView;

  private View mineTvIntroductionView;

  private View mineFollowingView;

  private View mineFollowerView;

  private View llLikeAndCollectionView;

  private View tvNearbyView;

  private View tvMyCollectionView;

  private View llInviteView;

  private View msgTvMerchantCertificateView;

  private View msgItemCouponView;

  private View msgItemSuggestionView;

  private View tvGeneralizeView;

  private View tvMyQrView;

  private View tvDinpingView;

  /**
   * The five views from here to the end of the list have no fragment field. This binding holds the
   * only reference to them, used solely to detach their click listeners.
   */
  private View msgItemGroupView;

  private View msgTvMineCircleView;

  private View rlNoticeView;

  private View flRealnameView;

  private View flFeizhouView;

  /**
   * Must run on the main thread, because it reads the view tree and attaches listeners. Every
   * lookup below searches the root view passed in as source.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // Binds the base class's views before this class's own. If that fails, construction stops
    // before any field below is set.
    super(target, source);

    this.target = target;

    // A plain lookup finds the id below source and casts it to the declared type. A missing id or
    // a wrong type throws, and the quoted description names the field in the error message.
    target.tvMineAddress = Utils.findRequiredViewAsType(source, R.id.mine_address, "field 'tvMineAddress'", TextView.class);
    // Reused for each clickable view. The untyped view is looked up once, cast for the fragment
    // field, stored for unbind, and then given its listener.
    View view;
    // The description names both the field and onClick, because this view serves both and a
    // missing id breaks both bindings.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // Kept in the binding's own field because target.tvSign is nulled in unbind before listeners
    // are removed, and the view must still be reachable at that point.
    tvSignView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any
    // debouncing listener has not yet been re-enabled on the main thread. This keeps a fast double
    // tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not the target field, so it does not
        // depend on the field that unbind clears. Every listener here calls this same method, so
        // onClick must tell the views apart, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", ImageView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onClick'");
    target.mineShare = Utils.castView(view, R.id.mine_share, "field 'mineShare'", ImageView.class);
    mineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_iv_head, "field 'mineIvHead' and method 'onClick'");
    target.mineIvHead = Utils.castView(view, R.id.mine_iv_head, "field 'mineIvHead'", ImageView.class);
    mineIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only: no listener is attached, so clicks on this view do not reach onClick
    // through this binding.
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.certification, "field 'ivCertification'", ImageView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_tv_name, "field 'mineTvName' and method 'onClick'");
    target.mineTvName = Utils.castView(view, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
    mineTvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_iv_edit_name, "field 'mineIvEditName' and method 'onClick'");
    target.mineIvEditName = Utils.castView(view, R.id.mine_iv_edit_name, "field 'mineIvEditName'", ImageView.class);
    mineIvEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_level, "field 'mineTvLevel' and method 'onClick'");
    target.mineTvLevel = Utils.castView(view, R.id.mine_tv_level, "field 'mineTvLevel'", TextView.class);
    mineTvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_tv_introduction, "field 'mineTvIntroduction' and method 'onClick'");
    target.mineTvIntroduction = Utils.castView(view, R.id.mine_tv_introduction, "field 'mineTvIntroduction'", TextView.class);
    mineTvIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_following, "field 'mineFollowing' and method 'onClick'");
    target.mineFollowing = Utils.castView(view, R.id.mine_following, "field 'mineFollowing'", LinearLayout.class);
    mineFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_follower, "field 'mineFollower' and method 'onClick'");
    target.mineFollower = Utils.castView(view, R.id.mine_follower, "field 'mineFollower'", LinearLayout.class);
    mineFollowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userConcernLayout = Utils.findRequiredViewAsType(source, R.id.user_concern_layout, "field 'userConcernLayout'", LinearLayout.class);
    target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'ivMsgDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_and_collection, "field 'llLikeAndCollection' and method 'onClick'");
    target.llLikeAndCollection = Utils.castView(view, R.id.ll_like_and_collection, "field 'llLikeAndCollection'", TextView.class);
    llLikeAndCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby, "field 'tvNearby' and method 'onClick'");
    target.tvNearby = Utils.castView(view, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
    tvNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "field 'tvMyCollection' and method 'onClick'");
    target.tvMyCollection = Utils.castView(view, R.id.tv_my_collection, "field 'tvMyCollection'", TextView.class);
    tvMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onClick'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.msg_tv_merchant_certificate, "field 'msgTvMerchantCertificate' and method 'onClick'");
    target.msgTvMerchantCertificate = Utils.castView(view, R.id.msg_tv_merchant_certificate, "field 'msgTvMerchantCertificate'", TextView.class);
    msgTvMerchantCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_item_coupon, "field 'msgItemCoupon' and method 'onClick'");
    target.msgItemCoupon = Utils.castView(view, R.id.msg_item_coupon, "field 'msgItemCoupon'", TextView.class);
    msgItemCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_item_suggestion, "field 'msgItemSuggestion' and method 'onClick'");
    target.msgItemSuggestion = Utils.castView(view, R.id.msg_item_suggestion, "field 'msgItemSuggestion'", TextView.class);
    msgItemSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generalize, "field 'tvGeneralize' and method 'onClick'");
    target.tvGeneralize = Utils.castView(view, R.id.tv_generalize, "field 'tvGeneralize'", TextView.class);
    tvGeneralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_qr, "field 'tvMyQr' and method 'onClick'");
    target.tvMyQr = Utils.castView(view, R.id.tv_my_qr, "field 'tvMyQr'", TextView.class);
    tvMyQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dinping, "field 'tvDinping' and method 'onClick'");
    target.tvDinping = Utils.castView(view, R.id.tv_dinping, "field 'tvDinping'", TextView.class);
    tvDinpingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to the click-only group, views are bound as fields with no listener. Each still
    // throws at bind time if its id is missing or has another type.
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The cast to NoScrollViewPager happens here. A layout that puts a different view type under
    // this id therefore fails while binding, not later when the fragment uses the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.llMyPublish = Utils.findRequiredViewAsType(source, R.id.ll_my_publish, "field 'llMyPublish'", LinearLayout.class);
    target.tvMyPublish = Utils.findRequiredViewAsType(source, R.id.tv_my_publish, "field 'tvMyPublish'", TextView.class);
    target.tvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tvPublishNum'", TextView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate_status, "field 'tvCertificate'", TextView.class);
    target.tvRealNameTag = Utils.findRequiredViewAsType(source, R.id.tv_realname_tag, "field 'tvRealNameTag'", TextView.class);
    // From here on, views are bound only for clicks. The description names just the method, no
    // fragment field is assigned, and no cast is needed because every View accepts a click
    // listener.
    view = Utils.findRequiredView(source, R.id.msg_item_group, "method 'onClick'");
    msgItemGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_tv_mine_circle, "method 'onClick'");
    msgTvMineCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_realname, "method 'onClick'");
    flRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last binding. There is no rollback, so an exception from any earlier lookup
    // leaves the fields already set on the fragment and the listeners already attached.
    view = Utils.findRequiredView(source, R.id.fl_feizhou, "method 'onClick'");
    flFeizhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases in the opposite order to the constructor: first this class's fragment fields, then
   * the listeners, then the base binding.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target null and throws here. Without this check, the later steps would
    // run on listener fields that are already null and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as released even if a later step
    // throws, and any further unbind reports the clearer error.
    this.target = null;

    // Nulling all forty fragment fields means the fragment no longer holds the views after unbind.
    // Any later use of one of these fields fails with a NullPointerException instead of touching a
    // detached view.
    target.tvMineAddress = null;
    target.tvSign = null;
    target.tvSetting = null;
    target.mineShare = null;
    target.mineIvHead = null;
    target.ivCertification = null;
    target.fr = null;
    target.mineTvName = null;
    target.mineIvEditName = null;
    target.mineTvLevel = null;
    target.ivLevel = null;
    target.nameLayout = null;
    target.mineTvIntroduction = null;
    target.tvConcernNum = null;
    target.mineFollowing = null;
    target.tvFansNum = null;
    target.mineFollower = null;
    target.userConcernLayout = null;
    target.ivMsgDot = null;
    target.llLikeAndCollection = null;
    target.tvNearby = null;
    target.tvMyCollection = null;
    target.tvInviteCode = null;
    target.llInvite = null;
    target.llView = null;
    target.msgTvMerchantCertificate = null;
    target.msgItemCoupon = null;
    target.msgItemSuggestion = null;
    target.tvGeneralize = null;
    target.tvMyQr = null;
    target.tvDinping = null;
    target.view2 = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvMsgNum = null;
    target.llMyPublish = null;
    target.tvMyPublish = null;
    target.tvPublishNum = null;
    target.tvCertificate = null;
    target.tvRealNameTag = null;

    // Each anonymous listener captures the fragment and this binding. Removing the listener stops
    // a view that is still alive from reaching either object or sending more clicks to onClick,
    // and the reference is dropped only afterwards.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    mineShareView.setOnClickListener(null);
    mineShareView = null;
    mineIvHeadView.setOnClickListener(null);
    mineIvHeadView = null;
    mineTvNameView.setOnClickListener(null);
    mineTvNameView = null;
    mineIvEditNameView.setOnClickListener(null);
    mineIvEditNameView = null;
    mineTvLevelView.setOnClickListener(null);
    mineTvLevelView = null;
    mineTvIntroductionView.setOnClickListener(null);
    mineTvIntroductionView = null;
    mineFollowingView.setOnClickListener(null);
    mineFollowingView = null;
    mineFollowerView.setOnClickListener(null);
    mineFollowerView = null;
    llLikeAndCollectionView.setOnClickListener(null);
    llLikeAndCollectionView = null;
    tvNearbyView.setOnClickListener(null);
    tvNearbyView = null;
    tvMyCollectionView.setOnClickListener(null);
    tvMyCollectionView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    msgTvMerchantCertificateView.setOnClickListener(null);
    msgTvMerchantCertificateView = null;
    msgItemCouponView.setOnClickListener(null);
    msgItemCouponView = null;
    msgItemSuggestionView.setOnClickListener(null);
    msgItemSuggestionView = null;
    tvGeneralizeView.setOnClickListener(null);
    tvGeneralizeView = null;
    tvMyQrView.setOnClickListener(null);
    tvMyQrView = null;
    tvDinpingView.setOnClickListener(null);
    tvDinpingView = null;
    // These five listeners can be removed only through this binding's own references, because the
    // fragment never held these views.
    msgItemGroupView.setOnClickListener(null);
    msgItemGroupView = null;
    msgTvMineCircleView.setOnClickListener(null);
    msgTvMineCircleView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    flRealnameView.setOnClickListener(null);
    flRealnameView = null;
    flFeizhouView.setOnClickListener(null);
    flFeizhouView = null;

    // The base views are released last, mirroring the constructor, where they were bound first.
    super.unbind();
  }
}
