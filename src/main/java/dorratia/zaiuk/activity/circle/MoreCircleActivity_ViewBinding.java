/*
 * Binds MoreCircleActivity's title, search and feed views by id, on top of the fields the base
 * binding handles. unbind nulls these three fields and then lets the base binding release its own.
 */
package dorratia.zaiuk.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MoreCircleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreCircleActivity target;

  @UiThread
  public MoreCircleActivity_ViewBinding(MoreCircleActivity target) {
    // Looks up views in the window's decor view, so the activity's layout must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCircleActivity_ViewBinding(MoreCircleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreCircleActivity target = this.target;
    // target is nulled first, so a second unbind throws, and the subclass fields are cleared
    // before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSearch = null;
    target.rvData = null;

    super.unbind();
  }
}
