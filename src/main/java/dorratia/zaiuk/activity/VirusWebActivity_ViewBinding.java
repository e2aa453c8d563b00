/*
 * Binds VirusWebActivity's views. The constructors find toolbar_title and web_view under the given
 * root, or the window's decor view, and assign them to tvTitle and webView. The lookup fails if
 * either is missing or has the wrong type. unbind nulls both fields and the target, and calling it
 * twice throws IllegalStateException.
 */
package dorratia.zaiuk.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class VirusWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VirusWebActivity target;

  @UiThread
  public VirusWebActivity_ViewBinding(VirusWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirusWebActivity_ViewBinding(VirusWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    VirusWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    super.unbind();
  }
}
