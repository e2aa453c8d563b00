/*
 * Looks up each view of a ProfileActivity layout by id, stores it in the activity's fields, and
 * sends clicks on ten of them to the activity's single onClick method. The constructor does all
 * the binding at once, after the base class has bound its own views. unbind reverses this by
 * clearing the activity's fields and detaching the listeners. The private view fields exist so
 * that unbind can still reach the clickable views after the activity's fields are nulled. The
 * object must be constructed once and unbound once; a second unbind throws.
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
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind treats null as the sign that the bindings
   * were already cleared.
   */
  private ProfileActivity target;

  /**
   * Each of these holds a view that carries a click listener, so that unbind can remove the
   * listener. The five icon views and llBind get no listener and have no entry here.
   */
  private View viewIvAvatar;
  private View viewTvName;
  private View viewTvGender;
  private View viewTvCity;
  private View viewTvCollage;
  private View viewTvIntroduction;
  private View viewTvEmail;
  private View viewTvPhone;
  private View viewTvThirdPart;
  private View viewLayoutThirdIcon;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity
    // hierarchy. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // The base class binds its own fields first, so a missing base view fails before any profile
    // field is set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, putting this description in the
    // message. A layout without the avatar therefore stops construction here.
    view = Utils.findRequiredView(source, R.id.profile_iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws otherwise, naming the field
    // in the message.
    target.ivAvatar = Utils.castView(view, R.id.profile_iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a rapid double tap calls onClick once. Every clickable view here forwards to the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.profile_tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_gender, "field 'tvGender' and method 'onClick'");
    target.tvGender = Utils.castView(view, R.id.profile_tv_gender, "field 'tvGender'", TextView.class);
    viewTvGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.profile_tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_collage, "field 'tvCollage' and method 'onClick'");
    target.tvCollage = Utils.castView(view, R.id.profile_tv_collage, "field 'tvCollage'", TextView.class);
    viewTvCollage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_introduction, "field 'tvIntroduction' and method 'onClick'");
    target.tvIntroduction = Utils.castView(view, R.id.profile_tv_introduction, "field 'tvIntroduction'", TextView.class);
    viewTvIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_email, "field 'tvEmail' and method 'onClick'");
    target.tvEmail = Utils.castView(view, R.id.profile_tv_email, "field 'tvEmail'", TextView.class);
    viewTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.profile_tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_third_part, "field 'tvThirdPart' and method 'onClick'");
    target.tvThirdPart = Utils.castView(view, R.id.profile_tv_third_part, "field 'tvThirdPart'", TextView.class);
    viewTvThirdPart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six views need no click handler, so each is found and type-checked in one call. They
    // are still required, and removing any of them from the layout throws.
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    target.ivIns = Utils.findRequiredViewAsType(source, R.id.iv_ins, "field 'ivIns'", ImageView.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_third_icon, "field 'layoutThirdIcon' and method 'onClick'");
    target.layoutThirdIcon = Utils.castView(view, R.id.layout_third_icon, "field 'layoutThirdIcon'", LinearLayout.class);
    viewLayoutThirdIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views. Any code that reads
    // them after unbind sees null.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvCity = null;
    target.tvCollage = null;
    target.tvIntroduction = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvThirdPart = null;
    target.ivFacebook = null;
    target.ivIns = null;
    target.ivQq = null;
    target.ivWechat = null;
    target.ivWeibo = null;
    target.llBind = null;
    target.layoutThirdIcon = null;

    // Listeners are detached through the kept references because the activity's own fields were
    // nulled above. Each anonymous listener holds the activity, so a listener left in place would
    // keep the activity reachable from its view.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvGender.setOnClickListener(null);
    viewTvGender = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvCollage.setOnClickListener(null);
    viewTvCollage = null;
    viewTvIntroduction.setOnClickListener(null);
    viewTvIntroduction = null;
    viewTvEmail.setOnClickListener(null);
    viewTvEmail = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvThirdPart.setOnClickListener(null);
    viewTvThirdPart = null;
    viewLayoutThirdIcon.setOnClickListener(null);
    viewLayoutThirdIcon = null;

    // Base fields are released last, reversing the constructor's order.
    super.unbind();
  }
}
