/*
 * Connects MyAttentionFragment's four annotated view fields to views in the inflated layout, and
 * clears them again. The constructor lets the base binding bind its own fields first, then looks
 * up each required view by id and casts it to the field's type. unbind nulls the same four fields
 * once and then lets the base clear the rest.
 */
package dorratia.zaiuk.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class MyAttentionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyAttentionFragment target;

  @UiThread
  public MyAttentionFragment_ViewBinding(MyAttentionFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type fails here with a message naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_follow_recycler, "field 'recyclerView'", RecyclerView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.nearby_recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.rvConcern = Utils.findRequiredViewAsType(source, R.id.rv_concern, "field 'rvConcern'", RecyclerView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAttentionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recommendLayout = null;
    target.rvConcern = null;
    target.tvView = null;

    super.unbind();
  }
}
