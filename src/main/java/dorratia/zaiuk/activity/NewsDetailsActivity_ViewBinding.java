/*
 * Binds the news detail screen's views, in the ButterKnife style. The base binding runs first,
 * then seven views are looked up by id from the given root (the decor view by default) and stored
 * into the activity's fields. unbind clears the same fields before letting the base binding clear
 * its own.
 */
package dorratia.zaiuk.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.BaseDetailActivity_ViewBinding;

public class NewsDetailsActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // The one-argument form searches the whole window, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    // The superclass binds first, so the fields it owns are set before this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'tvToolbarText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarText = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.webView = null;
    target.scrollView = null;
    target.tvWriteComment = null;

    // The superclass is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
