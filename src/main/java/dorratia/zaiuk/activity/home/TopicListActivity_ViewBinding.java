/*
 * Wires a TopicListActivity to its layout: the constructor finds the time text, the recycler and
 * the refresh layout in the source view and assigns them to the activity's fields. It also routes
 * clicks on the back view to the activity's click method through a debouncing listener. unbind
 * undoes all of this by nulling the fields and detaching the listener, and it works only once,
 * because a second call finds target already null and throws.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  private View view7f0a0080;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // With only the activity given, the search root is its window's decor view, so the activity's
    // layout must already be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    // Kept in a field so unbind can remove the click listener from the same view later.
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
  }
}
