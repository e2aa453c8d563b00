/*
 * Binds the views of an OtherActivity layout to the activity's fields and sends taps on five of
 * those views to the activity's single onClick handler. The constructor finds each view by id
 * under a source view, checks its type, and assigns it to the target; the base binding runs first
 * for inherited fields. References to the five clickable views are kept in this object so that
 * unbind can detach their listeners, clear every assigned field, and then let the base binding
 * clear its own.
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

public class OtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherActivity target;

  /**
   * These five views carry click listeners; mine_follower and mine_following have no field on the
   * activity, so these references are the only way unbind can reach them.
   */
  private View mineIvHeadView;
  private View tvFollowView;
  private View ivChatView;
  private View mineFollowerView;
  private View mineFollowingView;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    // The base binding runs before any field of this class is bound.
    super(target, source);

    this.target = target;

    // The only optional lookup: if the layout has no iv_block_user, the field becomes null instead
    // of throwing, so code using ivBlockUser must check for null.
    target.ivBlockUser = Utils.findOptionalViewAsType(source, R.id.iv_block_user, "field 'ivBlockUser'", ImageView.class);
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView; the quoted text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.mine_iv_head, "field 'mineIvHead' and method 'onClick'");
    target.mineIvHead = Utils.castView(view, R.id.mine_iv_head, "field 'mineIvHead'", ImageView.class);
    mineIvHeadView = view;
    // The debouncing listener lets only the first of rapid repeated taps through, so onClick is
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick with the tapped view, so onClick has to tell
        // the sources apart by view id.
        target.onClick(p0);
      }
    });
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.certification, "field 'ivCertification'", ImageView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.mine_tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.mineTvIntroduction = Utils.findRequiredViewAsType(source, R.id.mine_tv_introduction, "field 'mineTvIntroduction'", TextView.class);
    target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'ivMsgDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_concern, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'ivChat' and method 'onClick'");
    target.ivChat = Utils.castView(view, R.id.tv_msg, "field 'ivChat'", TextView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.llMyPublish = Utils.findRequiredViewAsType(source, R.id.ll_my_publish, "field 'llMyPublish'", LinearLayout.class);
    target.tvMyPublish = Utils.findRequiredViewAsType(source, R.id.tv_my_publish, "field 'tvMyPublish'", TextView.class);
    target.tvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tvPublishNum'", TextView.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.mine_follower, "method 'onClick'");
    mineFollowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_following, "method 'onClick'");
    mineFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherActivity target = this.target;
    // Because target is set to null right after this check, a second call to unbind throws instead
    // of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlockUser = null;
    target.mineIvHead = null;
    target.ivCertification = null;
    target.fr = null;
    target.tvName = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.nameLayout = null;
    target.mineTvIntroduction = null;
    target.tvConcernNum = null;
    target.tvFansNum = null;
    target.ivMsgDot = null;
    target.tvFollow = null;
    target.ivChat = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llMyPublish = null;
    target.tvMyPublish = null;
    target.tvPublishNum = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    mineIvHeadView.setOnClickListener(null);
    mineIvHeadView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    mineFollowerView.setOnClickListener(null);
    mineFollowerView = null;
    mineFollowingView.setOnClickListener(null);
    mineFollowingView = null;

    // The base binding is cleared last, in reverse of the constructor's order.
    super.unbind();
  }
}
