/*
 * Connects MyFollowFragment's four annotated view fields to views found by id in the inflated
 * layout, and clears them again. The constructor runs the base binding first, then looks up each
 * required view and casts it to the field's type, failing with the field's name if one is missing.
 * unbind nulls the same fields and then calls the base unbind.
 */
package dorratia.zaiuk.fragment.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class MyFollowFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFollowFragment target;

  @UiThread
  public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_follow_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
    target.rvConcern = Utils.findRequiredViewAsType(source, R.id.rv_concern, "field 'rvConcern'", RecyclerView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFollowFragment target = this.target;
    // Calling unbind a second time throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.rvConcern = null;
    target.tvView = null;

    super.unbind();
  }
}
