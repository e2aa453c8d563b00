/*
 * Butter Knife view binding for NewsListActivity. It finds the required title and recycler views
 * by id, stores them in the activity's fields, and clears them on unbind.
 */
package dorratia.news.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class NewsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // With no source view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;

    super.unbind();
  }
}
