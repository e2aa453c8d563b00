/*
 * Binds the VerifyCodeActivity's editor, state label, resend label and submit button from a root
 * view, and sends clicks on three views to its onViewClick. The password-login view gets only a
 * listener, not a field. unbind clears the fields, detaches the three listeners and then calls the
 * base unbind.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.vcodeedittext.VCodeEditor;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class VerifyCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private VerifyCodeActivity target;

  private View view7f0903ad;

  private View view7f0903af;

  private View view7f090020;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The editor and state label are only looked up; no listener is attached to them here.
    target.editorVCode = Utils.findRequiredViewAsType(source, R.id.vcode_editor, "field 'editorVCode'", VCodeEditor.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.verify_tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_tv_resent, "field 'tvResent' and method 'onViewClick'");
    target.tvResent = Utils.castView(view, R.id.verify_tv_resent, "field 'tvResent'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_btn_submit, "field 'btnSubmit' and method 'onViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.verify_btn_submit, "field 'btnSubmit'", TextView.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // No activity field is set for this view. It is kept only in the private field so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'onViewClick'");
    view7f090020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editorVCode = null;
    target.tvState = null;
    target.tvResent = null;
    target.btnSubmit = null;

    // Listeners are removed through the stored views, because the activity fields were nulled just
    // before.
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f090020.setOnClickListener(null);
    view7f090020 = null;

    super.unbind();
  }
}
