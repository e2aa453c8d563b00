/*
 * Binds the circle detail views by id into the activity's fields and wires the join button to
 * onViewClick through a debouncing listener. unbind clears those fields and detaches the listener
 * before clearing the base binding.
 */
package dorratia.zaiuk.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class CircleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View tvJoinView;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_num, "field 'tvNum'", TextView.class);
    // The join view is looked up once and used for both the field and the click listener; the
    // description names both in a not-found error.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClick'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    // Debouncing skips rapid repeat taps, which limits duplicate join or exit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvPublish = Utils.findRequiredViewAsType(source, R.id.rv_circle_publish, "field 'rvPublish'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvJoin = null;
    target.rvPublish = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;

    // The base binding is cleared last.
    super.unbind();
  }
}
