/*
 * Assigns JoinGroupSupplyActivity's tvAgree and rvData from the layout, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, and the lookup fails if
 * either id is missing.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class JoinGroupSupplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinGroupSupplyActivity target;

  @UiThread
  public JoinGroupSupplyActivity_ViewBinding(JoinGroupSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupSupplyActivity_ViewBinding(JoinGroupSupplyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JoinGroupSupplyActivity target = this.target;
    // Clearing target first makes any second unbind call throw here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.rvData = null;

    super.unbind();
  }
}
