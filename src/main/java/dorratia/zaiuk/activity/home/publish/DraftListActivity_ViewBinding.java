/*
 * Fills DraftListActivity's title and list fields from its layout after the base binding has run.
 * unbind clears them and fails if it is called a second time.
 */
package dorratia.zaiuk.activity.home.publish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class DraftListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DraftListActivity target;

  @UiThread
  public DraftListActivity_ViewBinding(DraftListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftListActivity_ViewBinding(DraftListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DraftListActivity target = this.target;
    // A second unbind throws here; target is nulled first so that this check catches the next
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvDraft = null;

    super.unbind();
  }
}
