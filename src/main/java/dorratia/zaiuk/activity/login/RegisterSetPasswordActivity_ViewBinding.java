/*
 * Butter Knife binding for RegisterSetPasswordActivity. It assigns the two password fields, their
 * checkboxes and the register button to the activity's fields, and routes register clicks to
 * onViewClick. unbind clears those references, detaches the click listener and then lets the base
 * binding clean up.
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

public class RegisterSetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterSetPasswordActivity target;

  private View btnRegisterClickView;

  @UiThread
  public RegisterSetPasswordActivity_ViewBinding(RegisterSetPasswordActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSetPasswordActivity_ViewBinding(final RegisterSetPasswordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editorPwd = Utils.findRequiredViewAsType(source, R.id.login_editor_pwd, "field 'editorPwd'", EditText.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.login_cb_eyes, "field 'cbEyes'", CheckBox.class);
    target.editorPwdAgain = Utils.findRequiredViewAsType(source, R.id.login_editor_pwd_again, "field 'editorPwdAgain'", EditText.class);
    target.cbEyesAgain = Utils.findRequiredViewAsType(source, R.id.login_cb_eyes_again, "field 'cbEyesAgain'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_btn_register, "field 'btnRegister' and method 'onViewClick'");
    target.btnRegister = Utils.castView(view, R.id.register_btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterClickView = view;
    // Debouncing drops rapid repeat taps, which limits duplicate navigation from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSetPasswordActivity target = this.target;
    // Unbinding twice throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editorPwd = null;
    target.cbEyes = null;
    target.editorPwdAgain = null;
    target.cbEyesAgain = null;
    target.btnRegister = null;

    // Detaching the listener stops the button from calling back into the activity after its fields
    // are cleared.
    btnRegisterClickView.setOnClickListener(null);
    btnRegisterClickView = null;

    super.unbind();
  }
}
