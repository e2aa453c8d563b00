/*
 * Butter Knife binding for RegisterActivity. It finds the activity's views in a source view,
 * assigns them to the activity's package-private fields, and routes clicks on four of them to
 * onViewClicked. The click views are kept in fields so unbind can detach their listeners, null the
 * activity's fields and then let the base binding clean up.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View bindTvCodeClickView;

  private View btnQuickLoginClickView;

  private View phoneQuickLoginClickView;

  private View codeLoginTvMailClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding binds the superclass's fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.tlogo = Utils.findRequiredViewAsType(source, R.id.tlogo, "field 'tlogo'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.codeTitle = Utils.findRequiredViewAsType(source, R.id.code_title, "field 'codeTitle'", TextView.class);
    // Views that serve as both a field and a click target are found once, then cast separately, so
    // one reference feeds the field and the listener. The description string is what the lookup
    // reports if the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.bind_tv_code, "field 'bindTvCode' and method 'onViewClicked'");
    target.bindTvCode = Utils.castView(view, R.id.bind_tv_code, "field 'bindTvCode'", TextView.class);
    bindTvCodeClickView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate code requests
    // or duplicate screens from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editorPhone = Utils.findRequiredViewAsType(source, R.id.login_editor_phone, "field 'editorPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_quick_login, "field 'btnQuickLogin' and method 'onViewClicked'");
    target.btnQuickLogin = Utils.castView(view, R.id.login_btn_quick_login, "field 'btnQuickLogin'", TextView.class);
    btnQuickLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_quick_login, "field 'phoneQuickLogin' and method 'onViewClicked'");
    target.phoneQuickLogin = Utils.castView(view, R.id.phone_quick_login, "field 'phoneQuickLogin'", TextView.class);
    phoneQuickLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_tv_mail, "field 'codeLoginTvMail' and method 'onViewClicked'");
    target.codeLoginTvMail = Utils.castView(view, R.id.code_login_tv_mail, "field 'codeLoginTvMail'", TextView.class);
    codeLoginTvMailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above rather
    // than part way through.
    this.target = null;

    target.tlogo = null;
    target.toolbarTitle = null;
    target.codeTitle = null;
    target.bindTvCode = null;
    target.editorPhone = null;
    target.btnQuickLogin = null;
    target.phoneQuickLogin = null;
    target.codeLoginTvMail = null;
    target.topLayout = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    bindTvCodeClickView.setOnClickListener(null);
    bindTvCodeClickView = null;
    btnQuickLoginClickView.setOnClickListener(null);
    btnQuickLoginClickView = null;
    phoneQuickLoginClickView.setOnClickListener(null);
    phoneQuickLoginClickView = null;
    codeLoginTvMailClickView.setOnClickListener(null);
    codeLoginTvMailClickView = null;

    // The base class is unbound last, after this class has released its own references.
    super.unbind();
  }
}
