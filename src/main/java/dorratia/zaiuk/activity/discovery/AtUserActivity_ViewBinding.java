/*
 * Binds the search field and user list in AtUserActivity's layout to its fields, and clears them
 * again on unbind. Both views are required, so a layout lacking either id fails when the binding
 * is constructed.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class AtUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AtUserActivity target;

  @UiThread
  public AtUserActivity_ViewBinding(AtUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtUserActivity_ViewBinding(AtUserActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or its view has another type, and the
    // quoted field name appears in that error.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_editor, "field 'edtSearch'", EditText.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.at_user_rv, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AtUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvUser = null;

    super.unbind();
  }
}
