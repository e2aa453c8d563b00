/*
 * Binds TopListActivity's toolbar title and list views into its fields and clears them again on
 * unbind. After that, the base binder releases whatever it bound.
 */
package dorratia.zaiuk.activity.local;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class TopListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopListActivity target;

  @UiThread
  public TopListActivity_ViewBinding(TopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopListActivity_ViewBinding(TopListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw IllegalStateException if the id is missing or the view has another type,
    // so the layout must contain these views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvTopList = null;

    super.unbind();
  }
}
