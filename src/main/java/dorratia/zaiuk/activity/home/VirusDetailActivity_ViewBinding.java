/*
 * Binds VirusDetailActivity to its layout in the ButterKnife way. The constructor looks up each
 * required view under the source root and stores it in the activity's fields. It also routes
 * back-icon clicks to the activity's click method through a debouncing listener. unbind reverses
 * this and then lets the base binding clear its own part.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class VirusDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so that unbind can clear the activity's fields; it is null once unbind has run.
   */
  private VirusDetailActivity target;

  /**
   * The clicked view is kept so that unbind can detach its listener.
   */
  private View ivBackView;

  @UiThread
  public VirusDetailActivity_ViewBinding(VirusDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so every view in the activity's
    // content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirusDetailActivity_ViewBinding(final VirusDetailActivity target, View source) {
    // The base binding runs first, so base-class views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    VirusDetailActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.timeTv = null;
    target.webView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The superclass is unbound last, after this class's fields and listener are released.
    super.unbind();
  }
}
