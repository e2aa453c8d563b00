/*
 * Binds the store detail screen's views, found by id in a source view tree, into the fields of a
 * StoreDetailActivity, and sends taps on eleven of them to the activity's single
 * onViewClicked(View) handler. The constructor first lets the base binding fill its own fields,
 * then fills this screen's fields and attaches the listeners. unbind() reverses this in the
 * opposite order: it clears the activity's fields, detaches the listeners, and finally unbinds the
 * base. The clickable views are also kept in this object's own fields, so their listeners can
 * still be detached after the activity's references are gone.
 */
package dorratia.zaiuk.activity.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.StarCountView;

public class StoreDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled at the start of unbind(). A null value means the bindings
   * were already cleared, which is how a second unbind() is detected.
   */
  private StoreDetailActivity target;

  /**
   * Each *View field holds the same object as the matching activity field. unbind() nulls the
   * activity's fields before it reaches the listener step, so these fields are what it uses to
   * detach the listeners.
   */
  private View ivBackView;

  private View ivToolbarBackView;

  private View ivShareView;

  private View ivShareBlackView;

  private View ivMoreView;

  private View ivMoreBlackView;

  private View rlWriteCommentView;

  private View tvBossBindView;

  private View tvConcernView;

  private View tvChatView;

  private View tvLocationView;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    // Runs before any field here is assigned, so fields that the base activity declares are bound
    // from the same source first.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each clickable view. The object found is cast into the
    // activity's field and also stored in this binding's own field.
    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type. The quoted text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.ctlToolbar = Utils.findRequiredViewAsType(source, R.id.ctl_toolbar, "field 'ctlToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.llBackgroundStore = Utils.findRequiredViewAsType(source, R.id.ll_background_store, "field 'llBackgroundStore'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Lookup and cast are split so that the raw View can also get a listener. The description
    // names both the field and the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view delegates here with itself as the argument, so the activity must
        // tell the eleven sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // ivMore/ivMoreBlack, ivShare/ivShareBlack and ivBack/ivToolbarBack are separate views with
    // separate listeners. Both views of each pair reach the same handler.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_black, "field 'ivShareBlack' and method 'onViewClicked'");
    target.ivShareBlack = Utils.castView(view, R.id.iv_share_black, "field 'ivShareBlack'", ImageView.class);
    ivShareBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_black, "field 'ivMoreBlack' and method 'onViewClicked'");
    target.ivMoreBlack = Utils.castView(view, R.id.iv_more_black, "field 'ivMoreBlack'", ImageView.class);
    ivMoreBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.whiteToolbar = Utils.findRequiredViewAsType(source, R.id.white_toolbar, "field 'whiteToolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.rlToolbarTransparent = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_transparent, "field 'rlToolbarTransparent'", RelativeLayout.class);
    // tvPhone is bound as a field only and gets no click listener here. tvLocation, next, does get
    // one.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boss_bind, "field 'tvBossBind' and method 'onViewClicked'");
    target.tvBossBind = Utils.castView(view, R.id.tv_boss_bind, "field 'tvBossBind'", TextView.class);
    tvBossBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWStore = Utils.findRequiredViewAsType(source, R.id.ll_w_store, "field 'llWStore'", LinearLayout.class);
    target.merchantHeadBg = Utils.findRequiredViewAsType(source, R.id.merchant_head_bg, "field 'merchantHeadBg'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.starCount = Utils.findRequiredViewAsType(source, R.id.starCount, "field 'starCount'", StarCountView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    // This is the last clickable view. Adding a new one needs all three pieces: a field here, a
    // listener, and the matching detach step in unbind().
    view = Utils.findRequiredView(source, R.id.rl_write_comment, "field 'rlWriteComment' and method 'onViewClicked'");
    target.rlWriteComment = Utils.castView(view, R.id.rl_write_comment, "field 'rlWriteComment'", RelativeLayout.class);
    rlWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work. A second call therefore
    // hits the exception rather than touching views that were already cleared.
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view bound above. Any activity code that reads
    // these fields afterwards gets null.
    target.container = null;
    target.ctlToolbar = null;
    target.appBarLayout = null;
    target.llBackgroundStore = null;
    target.viewpager = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivShare = null;
    target.ivToolbarBack = null;
    target.toolbarTitle = null;
    target.ivShareBlack = null;
    target.ivMoreBlack = null;
    target.whiteToolbar = null;
    target.tabLayout = null;
    target.rlHeadPic = null;
    target.rlToolbarTransparent = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.tvBossBind = null;
    target.llWStore = null;
    target.merchantHeadBg = null;
    target.logo = null;
    target.tvName = null;
    target.tvDes = null;
    target.starCount = null;
    target.tvFansNum = null;
    target.tvConcern = null;
    target.tvChat = null;
    target.tvIntro = null;
    target.tvCommentCount = null;
    target.llContact = null;
    target.rlWriteComment = null;

    // The anonymous listeners capture target. Detaching them stops later taps from reaching the
    // activity and stops the views from keeping it referenced.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivShareBlackView.setOnClickListener(null);
    ivShareBlackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivMoreBlackView.setOnClickListener(null);
    ivMoreBlackView = null;
    rlWriteCommentView.setOnClickListener(null);
    rlWriteCommentView = null;
    tvBossBindView.setOnClickListener(null);
    tvBossBindView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;

    // The base binding is released last, the mirror of the constructor, where it ran first.
    super.unbind();
  }
}
