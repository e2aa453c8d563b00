/*
 * Binds ForgetPasswordActivity's password, phone and code editors, its eye checkbox and three
 * clickable texts into its fields. The confirm text, the bind_tv_code text and the code text all
 * forward clicks to the same onViewClick with the clicked view, which is how that handler can tell
 * them apart. unbind nulls all seven fields, detaches the three listeners and ends with the base
 * binder's unbind.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  /**
   * These three hold the clicked views so their listeners can be removed in unbind; by then the
   * target's own fields are already null.
   */
  private View forgotTvConfirmView;

  private View forgotTvVcodeView;

  private View bindTvCodeView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Delegates with the window's decor view as root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view is not of the given type.
    target.editor = Utils.findRequiredViewAsType(source, R.id.login_editor_pwd, "field 'editor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_tv_confirm, "field 'tvForget' and method 'onViewClick'");
    target.tvForget = Utils.castView(view, R.id.forgot_tv_confirm, "field 'tvForget'", TextView.class);
    forgotTvConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_tv_code, "field 'tvCountryCode' and method 'onViewClick'");
    target.tvCountryCode = Utils.castView(view, R.id.bind_tv_code, "field 'tvCountryCode'", TextView.class);
    bindTvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.forgot_edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_tv_vcode, "field 'tvVcode' and method 'onViewClick'");
    target.tvVcode = Utils.castView(view, R.id.forgot_tv_vcode, "field 'tvVcode'", TextView.class);
    forgotTvVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.forget_edt_vcode, "field 'edtVcode'", EditText.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.login_cb_eyes, "field 'cbEyes'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Throws on a second unbind because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
    target.tvForget = null;
    target.tvCountryCode = null;
    target.edtPhone = null;
    target.tvVcode = null;
    target.edtVcode = null;
    target.cbEyes = null;

    forgotTvConfirmView.setOnClickListener(null);
    forgotTvConfirmView = null;
    forgotTvVcodeView.setOnClickListener(null);
    forgotTvVcodeView = null;
    bindTvCodeView.setOnClickListener(null);
    bindTvCodeView = null;

    super.unbind();
  }
}
