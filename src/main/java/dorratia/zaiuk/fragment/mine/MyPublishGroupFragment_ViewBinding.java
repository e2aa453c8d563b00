/*
 * Binds MyPublishGroupFragment's refreshLayout (id smart) and recyclerView (id recycler) from
 * source, and nulls both on unbind. The two lookups are independent, so their order does not
 * change the result.
 */
package dorratia.zaiuk.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

public class MyPublishGroupFragment_ViewBinding implements Unbinder {
  private MyPublishGroupFragment target;

  @UiThread
  public MyPublishGroupFragment_ViewBinding(MyPublishGroupFragment target, View source) {
    this.target = target;

    // Either view being missing or of the wrong type throws before the fragment can use it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishGroupFragment target = this.target;
    // unbind is one-shot: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
