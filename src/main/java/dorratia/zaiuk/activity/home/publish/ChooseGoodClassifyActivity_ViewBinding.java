/*
 * Binds ChooseGoodClassifyActivity's rv_data RecyclerView into its rvData field, on top of the
 * views bound by BaseActivity_ViewBinding, and clears that field on unbind. The one-argument
 * constructor searches from the window's decor view, and findRequiredViewAsType fails at once if
 * the view is missing or has another type.
 */
package dorratia.zaiuk.activity.home.publish;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ChooseGoodClassifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseGoodClassifyActivity target;

  @UiThread
  public ChooseGoodClassifyActivity_ViewBinding(ChooseGoodClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGoodClassifyActivity_ViewBinding(ChooseGoodClassifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseGoodClassifyActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target already null and throws. The
    // field is cleared before the base class releases its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;

    super.unbind();
  }
}
