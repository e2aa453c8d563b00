/*
 * Connects LoginActivity's fields to its login layout: two ViewSwitchers, phone, account and
 * password editors, error texts, the recent-account views and a row of third-party login icons.
 * Twenty views send clicks to the same onViewClick with the clicked view. Ten of those are also
 * target fields; the other ten, such as switch account, register, the privacy texts and the
 * third-party icons, are held only in this binder. unbind clears the twenty-seven target fields,
 * detaches all twenty listeners and ends with the base binder.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

/**
 * The base binder's constructor runs before any lookup here, and its unbind runs only after these
 * fields are cleared.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by the first unbind; null marks the binding as released.
   */
  private LoginActivity target;

  /**
   * Each View field below holds one clicked view so unbind can remove its listener. They are
   * needed because half of these views have no activity field, and the target's fields are nulled
   * before the listeners are removed.
   */
  private View bindTvCodeView;

  private View bindTvCodeNormalView;

  private View btnRecentLoginView;

  private View tvSwitchAccountView;

  private View loginTvMailView;

  private View loginByPhonePwdView;

  private View codeLoginTvMailView;

  private View loginTvPwdView;

  private View loginTvForgetPwdView;

  private View mailLoginForgetPwdView;

  private View loginBtnLoginView;

  private View loginTvQuickLoginView;

  private View tvRegisterView;

  private View loginBtnQuickLoginView;

  private View loginIvWeiboView;

  private View loginIvWechatView;

  private View tvRegisterPrivacyView;

  private View tvPrivacyView;

  private View loginIvFacebookView;

  private View loginIvInsView;

  /**
   * Binds against the window's decor view, so the activity must have set its content before this
   * runs, or every required lookup throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it to call onViewClick.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for each clicked view: it is looked up, cast into the target field where
    // there is one, saved in the matching binder field, then given a listener.
    View view;
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // missing, and castView throws if the view is not a TextView, so layout mismatches surface at
    // bind time.
    view = Utils.findRequiredView(source, R.id.login_btn_quick_login, "field 'btnQuickLogin' and method 'onViewClick'");
    target.btnQuickLogin = Utils.castView(view, R.id.login_btn_quick_login, "field 'btnQuickLogin'", TextView.class);
    loginBtnQuickLoginView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap on a login button reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Like every lookup here this is required, so the recent-account views must exist in the
    // layout even while their switcher shows another child.
    view = Utils.findRequiredView(source, R.id.btn_recent_login, "field 'btnRecentLogin' and method 'onViewClick'");
    target.btnRecentLogin = Utils.castView(view, R.id.btn_recent_login, "field 'btnRecentLogin'", TextView.class);
    btnRecentLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'onViewClick'");
    target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'", TextView.class);
    loginBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // loginTvMail is both a field and a clicked view, so unbind clears it twice: once as a field
    // and once as a listener.
    view = Utils.findRequiredView(source, R.id.login_tv_mail, "field 'loginTvMail' and method 'onViewClick'");
    target.loginTvMail = Utils.castView(view, R.id.login_tv_mail, "field 'loginTvMail'", TextView.class);
    loginTvMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_quick_login, "field 'tvQuickLogin' and method 'onViewClick'");
    target.tvQuickLogin = Utils.castView(view, R.id.login_tv_quick_login, "field 'tvQuickLogin'", TextView.class);
    loginTvQuickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget_pwd, "field 'tvLoginForgetPwd' and method 'onViewClick'");
    target.tvLoginForgetPwd = Utils.castView(view, R.id.login_tv_forget_pwd, "field 'tvLoginForgetPwd'", TextView.class);
    loginTvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views are only looked up and typed; no click handler is attached to them.
    target.tvNoAccount = Utils.findRequiredViewAsType(source, R.id.tv_no_account, "field 'tvNoAccount'", TextView.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.login_cb_eyes, "field 'cbEyes'", CheckBox.class);
    target.editorPwd = Utils.findRequiredViewAsType(source, R.id.login_editor_pwd, "field 'editorPwd'", EditText.class);
    target.editorAccount = Utils.findRequiredViewAsType(source, R.id.login_editor_account, "field 'editorAccount'", EditText.class);
    target.editorPhone = Utils.findRequiredViewAsType(source, R.id.login_editor_phone, "field 'editorPhone'", EditText.class);
    // Looked up without a cast, so the field is a plain View and any view class may carry this id.
    target.thirdLoginView = Utils.findRequiredView(source, R.id.third_login_view, "field 'thirdLoginView'");
    view = Utils.findRequiredView(source, R.id.login_by_phone_pwd, "field 'loginByPhonePwd' and method 'onViewClick'");
    target.loginByPhonePwd = Utils.castView(view, R.id.login_by_phone_pwd, "field 'loginByPhonePwd'", TextView.class);
    loginByPhonePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.codeTitle = Utils.findRequiredViewAsType(source, R.id.code_title, "field 'codeTitle'", TextView.class);
    // mail_login_forget_pwd is a separate id from login_tv_forget_pwd bound above; both route to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.mail_login_forget_pwd, "field 'mailLoginForgetPwd' and method 'onViewClick'");
    target.mailLoginForgetPwd = Utils.castView(view, R.id.mail_login_forget_pwd, "field 'mailLoginForgetPwd'", TextView.class);
    mailLoginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two switchers come from separate ids, login_view_switcher and recent_view_switcher, and
    // are stored in separate fields.
    target.mSwitcher = Utils.findRequiredViewAsType(source, R.id.login_view_switcher, "field 'mSwitcher'", ViewSwitcher.class);
    target.rSwitcher = Utils.findRequiredViewAsType(source, R.id.recent_view_switcher, "field 'rSwitcher'", ViewSwitcher.class);
    // bind_tv_code and bind_tv_code_normal are two distinct views, each with its own field, binder
    // field and listener.
    view = Utils.findRequiredView(source, R.id.bind_tv_code, "field 'tvPhoneCode' and method 'onViewClick'");
    target.tvPhoneCode = Utils.castView(view, R.id.bind_tv_code, "field 'tvPhoneCode'", TextView.class);
    bindTvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_tv_code_normal, "field 'tvPhoneCodeNormal' and method 'onViewClick'");
    target.tvPhoneCodeNormal = Utils.castView(view, R.id.bind_tv_code_normal, "field 'tvPhoneCodeNormal'", TextView.class);
    bindTvCodeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The recent_ ids give the recent-account screen its own error text, eye checkbox and password
    // editor, apart from the login form's.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.login_tv_error, "field 'tvError'", TextView.class);
    target.cbRecentEyes = Utils.findRequiredViewAsType(source, R.id.recent_login_cb_eyes, "field 'cbRecentEyes'", CheckBox.class);
    target.tvRecentError = Utils.findRequiredViewAsType(source, R.id.recent_login_tv_error, "field 'tvRecentError'", TextView.class);
    // imgRecentHead is bound from img_head, an id without the recent_ prefix.
    target.imgRecentHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgRecentHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.recentEditorPwd = Utils.findRequiredViewAsType(source, R.id.recent_login_editor_pwd, "field 'recentEditorPwd'", EditText.class);
    // From here on, the clicked views have no activity field: the description names only the
    // method, and the binder field is the sole reference kept for cleanup.
    view = Utils.findRequiredView(source, R.id.tv_switch_account, "method 'onViewClick'");
    tvSwitchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_tv_mail, "method 'onViewClick'");
    codeLoginTvMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_pwd, "method 'onViewClick'");
    loginTvPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The third-party login icons are plain clicked views too, bound only to get their onViewClick
    // listener.
    view = Utils.findRequiredView(source, R.id.login_iv_weibo, "method 'onViewClick'");
    loginIvWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_wechat, "method 'onViewClick'");
    loginIvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_privacy, "method 'onViewClick'");
    tvRegisterPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_facebook, "method 'onViewClick'");
    loginIvFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_ins, "method 'onViewClick'");
    loginIvInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Order is fields first, then listeners, then the base unbind.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null, so it must not run after
    // unbind.
    target.bottom_layout = null;
    target.btnQuickLogin = null;
    target.btnRecentLogin = null;
    target.btnLogin = null;
    target.loginTvMail = null;
    target.tvQuickLogin = null;
    target.tvLoginForgetPwd = null;
    target.tvNoAccount = null;
    target.cbEyes = null;
    target.editorPwd = null;
    target.editorAccount = null;
    target.editorPhone = null;
    target.thirdLoginView = null;
    target.loginByPhonePwd = null;
    target.headerText = null;
    target.codeTitle = null;
    target.mailLoginForgetPwd = null;
    target.mSwitcher = null;
    target.rSwitcher = null;
    target.tvPhoneCode = null;
    target.tvPhoneCodeNormal = null;
    target.tvError = null;
    target.cbRecentEyes = null;
    target.tvRecentError = null;
    target.imgRecentHead = null;
    target.tvUserName = null;
    target.recentEditorPwd = null;

    // Removal order differs from binding order, which is harmless because each removal stands
    // alone. Removing the listeners releases the anonymous classes that capture target.
    bindTvCodeView.setOnClickListener(null);
    bindTvCodeView = null;
    bindTvCodeNormalView.setOnClickListener(null);
    bindTvCodeNormalView = null;
    btnRecentLoginView.setOnClickListener(null);
    btnRecentLoginView = null;
    tvSwitchAccountView.setOnClickListener(null);
    tvSwitchAccountView = null;
    loginTvMailView.setOnClickListener(null);
    loginTvMailView = null;
    loginByPhonePwdView.setOnClickListener(null);
    loginByPhonePwdView = null;
    codeLoginTvMailView.setOnClickListener(null);
    codeLoginTvMailView = null;
    loginTvPwdView.setOnClickListener(null);
    loginTvPwdView = null;
    loginTvForgetPwdView.setOnClickListener(null);
    loginTvForgetPwdView = null;
    mailLoginForgetPwdView.setOnClickListener(null);
    mailLoginForgetPwdView = null;
    loginBtnLoginView.setOnClickListener(null);
    loginBtnLoginView = null;
    loginTvQuickLoginView.setOnClickListener(null);
    loginTvQuickLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    loginBtnQuickLoginView.setOnClickListener(null);
    loginBtnQuickLoginView = null;
    loginIvWeiboView.setOnClickListener(null);
    loginIvWeiboView = null;
    loginIvWechatView.setOnClickListener(null);
    loginIvWechatView = null;
    tvRegisterPrivacyView.setOnClickListener(null);
    tvRegisterPrivacyView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    loginIvFacebookView.setOnClickListener(null);
    loginIvFacebookView = null;
    loginIvInsView.setOnClickListener(null);
    loginIvInsView = null;

    // The base unbind runs last, after the subclass state is cleared.
    super.unbind();
  }
}
