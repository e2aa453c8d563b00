/*
 * Binds three views into ClassifyListActivity: rv_data into rvData, rv_category into rvCategory
 * and tv_title into tvTitle. The base binding runs first, and unbind clears these fields before
 * the base releases its own. The one-argument constructor searches from the window's decor view,
 * and findRequiredViewAsType fails at once if a view is missing or has the wrong type.
 */
package dorratia.zaiuk.activity.home.publish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ClassifyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassifyListActivity target;

  @UiThread
  public ClassifyListActivity_ViewBinding(ClassifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyListActivity_ViewBinding(ClassifyListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These three fields are cleared before super.unbind, which is the reverse of the
    // constructor's order, where super runs first.
    target.rvData = null;
    target.rvCategory = null;
    target.tvTitle = null;

    super.unbind();
  }
}
