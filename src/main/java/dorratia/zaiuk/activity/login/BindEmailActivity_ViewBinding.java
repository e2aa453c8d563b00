/*
 * Binds BindEmailActivity's annotated fields and its click handler to views under a root view, and
 * removes those bindings in unbind. The constructor finds each required view by id, casts it, and
 * assigns it to the activity. For the three clickable views it also sets a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps its own reference to each of
 * them. unbind clears the activity's fields, then uses those kept references to remove the
 * listeners; a second call throws.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BindEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindEmailActivity target;

  private View tvSkipView;
  private View forgotTvVcodeView;
  private View bindTvNextView;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgotEdtPhone = Utils.findRequiredViewAsType(source, R.id.forgot_edt_phone, "field 'forgotEdtPhone'", EditText.class);
    target.forgetEdtVcode = Utils.findRequiredViewAsType(source, R.id.forget_edt_vcode, "field 'forgetEdtVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_tv_vcode, "field 'forgotTvVcode' and method 'onViewClicked'");
    target.forgotTvVcode = Utils.castView(view, R.id.forgot_tv_vcode, "field 'forgotTvVcode'", TextView.class);
    forgotTvVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_tv_next, "field 'forgotTvConfirm' and method 'onViewClicked'");
    target.forgotTvConfirm = Utils.castView(view, R.id.bind_tv_next, "field 'forgotTvConfirm'", TextView.class);
    bindTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.forgotEdtPhone = null;
    target.forgetEdtVcode = null;
    target.forgotTvVcode = null;
    target.forgotTvConfirm = null;

    // The listeners are reached through the views kept here, because the activity's fields have
    // already been cleared.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    forgotTvVcodeView.setOnClickListener(null);
    forgotTvVcodeView = null;
    bindTvNextView.setOnClickListener(null);
    bindTvNextView = null;

    // The base class is unbound last, after this class's own bindings.
    super.unbind();
  }
}
