/*
 * Binds the search screen's text box and circle list into the activity's fields, after the base
 * binding has run, and clears them again on unbind. Each lookup fails with an exception naming the
 * field if the layout lacks that id or holds a view of another type.
 */
package dorratia.zaiuk.activity.circle;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class CircleSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleSearchActivity target;

  @UiThread
  public CircleSearchActivity_ViewBinding(CircleSearchActivity target) {
    // Uses the window's decor view as the root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleSearchActivity_ViewBinding(CircleSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_editor, "field 'edtSearch'", EditText.class);
    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleSearchActivity target = this.target;
    // A second unbind is rejected, so the fields are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvCircle = null;

    // Runs after this class's own fields are cleared, so the base binding releases its views last.
    super.unbind();
  }
}
