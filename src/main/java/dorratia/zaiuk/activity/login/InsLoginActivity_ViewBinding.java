/*
 * Binds InsLoginActivity's WebView into its webView field and clears it on unbind before the base
 * binder releases its own bindings. A second unbind throws IllegalStateException.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class InsLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InsLoginActivity target;

  @UiThread
  public InsLoginActivity_ViewBinding(InsLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsLoginActivity_ViewBinding(InsLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks web_view or it is not a WebView, so initView can use webView
    // without a null check.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    InsLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
