/*
 * Binds the search box and the seller list of ContactBusinessSelectActivity from a view tree, and
 * clears them on unbind. Each lookup throws, naming the field, if its id is missing or of another
 * view type.
 */
package dorratia.zaiuk.activity.issue.select;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ContactBusinessSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactBusinessSelectActivity target;

  @UiThread
  public ContactBusinessSelectActivity_ViewBinding(ContactBusinessSelectActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactBusinessSelectActivity_ViewBinding(ContactBusinessSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // search_editor must be an EditText and rv_business a RecyclerView, or the matching lookup
    // throws.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_editor, "field 'edtSearch'", EditText.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactBusinessSelectActivity target = this.target;
    // A repeated unbind throws here, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvBusiness = null;

    super.unbind();
  }
}
