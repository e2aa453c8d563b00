/*
 * Binds the toolbar title and the list view from the activity's layout into CityNCollageActivity's
 * fields, on top of the base activity's own bindings. unbind clears those two fields and then the
 * base bindings. It can run only once per binding.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class CityNCollageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityNCollageActivity target;

  @UiThread
  public CityNCollageActivity_ViewBinding(CityNCollageActivity target) {
    // With no explicit root, the window's decor view is searched, so the binding covers the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityNCollageActivity_ViewBinding(CityNCollageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_city_or_collage, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityNCollageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecycler = null;

    super.unbind();
  }
}
