/*
 * Connects MineInfoActivity to the views of its layout through ButterKnife, on top of the bindings
 * its BaseMineActivity_ViewBinding superclass makes. The constructor looks up each view by id
 * under the source view and stores fifteen of them in the activity's fields. It also sends clicks
 * on thirteen views to the activity's single onClick method through debouncing listeners, keeping
 * each clickable view in a field here. unbind reverses this: it clears the activity's fields,
 * detaches every listener and then lets the superclass clear its own bindings, and it may run only
 * once per binding.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class MineInfoActivity_ViewBinding extends BaseMineActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MineInfoActivity target;

  /**
   * Each view that gets a click listener is kept in a field like this one so unbind can detach the
   * listener later.
   */
  private View llLikeAndCollectionView;

  private View tvNearbyView;

  private View tvMyCollectionView;

  private View msgTvMerchantCertificateView;

  private View msgItemCouponView;

  private View msgItemSuggestionView;

  /**
   * From here on the fields hold views bound for clicks only: the activity has no field for them,
   * so these are the only references to them.
   */
  private View mineIvHeadView;

  private View mineTvNameView;

  private View mineTvFollowerView;

  private View mineTvFollowingView;

  private View mineTvLikeView;

  private View mineTvIntroductionView;

  private View ivBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    // The superclass binds first, so its views exist before the ones below.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field where there is one,
    // saved in its field here, then given its listener.
    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type; the quoted text only appears in that error message.
    target.tvMineAddress = Utils.findRequiredViewAsType(source, R.id.mine_address, "field 'tvMineAddress'", TextView.class);
    target.tvUnreadLikeAndCollection = Utils.findRequiredViewAsType(source, R.id.tv_unread_like_and_collection, "field 'tvUnreadLikeAndCollection'", TextView.class);
    // Lookup and cast are split because this view needs both a typed activity field and a
    // listener; castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_like_and_collection, "field 'llLikeAndCollection' and method 'onClick'");
    target.llLikeAndCollection = Utils.castView(view, R.id.ll_like_and_collection, "field 'llLikeAndCollection'", LinearLayout.class);
    llLikeAndCollectionView = view;
    // Every listener forwards the clicked view to target.onClick, so that one method must tell the
    // views apart by the view it receives; the debouncing base filters taps that arrive in rapid
    // succession.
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
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "field 'tvMyCollection' and method 'onClick'");
    target.tvMyCollection = Utils.castView(view, R.id.tv_my_collection, "field 'tvMyCollection'", TextView.class);
    tvMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_certificate_status, "field 'tvStatus'", TextView.class);
    target.tvMerchantCertification = Utils.findRequiredViewAsType(source, R.id.tv_merchant_certification, "field 'tvMerchantCertification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_tv_merchant_certificate, "field 'msgTvMerchantCertificate' and method 'onClick'");
    target.msgTvMerchantCertificate = Utils.castView(view, R.id.msg_tv_merchant_certificate, "field 'msgTvMerchantCertificate'", LinearLayout.class);
    msgTvMerchantCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnreadCoupon = Utils.findRequiredViewAsType(source, R.id.tv_unread_coupon, "field 'tvUnreadCoupon'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_item_coupon, "field 'msgItemCoupon' and method 'onClick'");
    target.msgItemCoupon = Utils.castView(view, R.id.msg_item_coupon, "field 'msgItemCoupon'", LinearLayout.class);
    msgItemCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_item_suggestion, "field 'msgItemSuggestion' and method 'onClick'");
    target.msgItemSuggestion = Utils.castView(view, R.id.msg_item_suggestion, "field 'msgItemSuggestion'", LinearLayout.class);
    msgItemSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_msg_dot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'iv_msg_dot'", ImageView.class);
    // Bound for clicks only, so nothing is written to the activity and no cast is needed.
    view = Utils.findRequiredView(source, R.id.mine_iv_head, "method 'onClick'");
    mineIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_name, "method 'onClick'");
    mineTvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_follower, "method 'onClick'");
    mineTvFollowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_following, "method 'onClick'");
    mineTvFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_like, "method 'onClick'");
    mineTvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_introduction, "method 'onClick'");
    mineTvIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared so the rest of the method can still reach the
    // activity.
    MineInfoActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields yields a NullPointerException instead of
    // touching views of a layout that is gone.
    target.tvMineAddress = null;
    target.tvUnreadLikeAndCollection = null;
    target.llLikeAndCollection = null;
    target.tvNearby = null;
    target.tvMyCollection = null;
    target.tvInviteCode = null;
    target.tvStatus = null;
    target.tvMerchantCertification = null;
    target.msgTvMerchantCertificate = null;
    target.tvUnreadCoupon = null;
    target.tvCoupon = null;
    target.msgItemCoupon = null;
    target.tvSuggestion = null;
    target.msgItemSuggestion = null;
    target.iv_msg_dot = null;

    // Removing each listener drops the anonymous listener, which holds the activity, before the
    // view reference itself is released.
    llLikeAndCollectionView.setOnClickListener(null);
    llLikeAndCollectionView = null;
    tvNearbyView.setOnClickListener(null);
    tvNearbyView = null;
    tvMyCollectionView.setOnClickListener(null);
    tvMyCollectionView = null;
    msgTvMerchantCertificateView.setOnClickListener(null);
    msgTvMerchantCertificateView = null;
    msgItemCouponView.setOnClickListener(null);
    msgItemCouponView = null;
    msgItemSuggestionView.setOnClickListener(null);
    msgItemSuggestionView = null;
    mineIvHeadView.setOnClickListener(null);
    mineIvHeadView = null;
    mineTvNameView.setOnClickListener(null);
    mineTvNameView = null;
    mineTvFollowerView.setOnClickListener(null);
    mineTvFollowerView = null;
    mineTvFollowingView.setOnClickListener(null);
    mineTvFollowingView = null;
    mineTvLikeView.setOnClickListener(null);
    mineTvLikeView = null;
    mineTvIntroductionView.setOnClickListener(null);
    mineTvIntroductionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The superclass clears its bindings last, after this class has released all it set.
    super.unbind();
  }
}
