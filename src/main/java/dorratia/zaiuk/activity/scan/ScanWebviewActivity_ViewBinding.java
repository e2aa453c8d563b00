/*
 * Binds a ScanWebviewActivity's webview field to the WebView with id webview found under a given
 * root view, and clears that field again on unbind before the base class unbinds its own views.
 */
package dorratia.zaiuk.activity.scan;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ScanWebviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanWebviewActivity target;

  @UiThread
  public ScanWebviewActivity_ViewBinding(ScanWebviewActivity target) {
    // With no root given, the lookup starts from the activity window's decor view, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanWebviewActivity_ViewBinding(ScanWebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ScanWebviewActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
