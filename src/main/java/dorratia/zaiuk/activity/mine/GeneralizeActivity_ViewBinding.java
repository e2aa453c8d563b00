/*
 * Binds the exchange list screen's title and list views onto a GeneralizeActivity after the base
 * binding runs, and clears them again in unbind, which may be called only once.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class GeneralizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GeneralizeActivity target;

  @UiThread
  public GeneralizeActivity_ViewBinding(GeneralizeActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralizeActivity_ViewBinding(GeneralizeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required: a missing id or a view of another type throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rvGeneralize = Utils.findRequiredViewAsType(source, R.id.rv_generalize, "field 'rvGeneralize'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GeneralizeActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvGeneralize = null;

    super.unbind();
  }
}
