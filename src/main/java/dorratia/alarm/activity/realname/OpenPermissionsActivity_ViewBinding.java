/*
 * Finds the title view and the open button from the activity's view tree, and routes button clicks
 * to the activity's onViewClick. unbind clears the field and the listener before the base binding
 * is released.
 */
package dorratia.alarm.activity.realname;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class OpenPermissionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpenPermissionsActivity target;

  /**
   * The button has no field on the activity, so the binding keeps it itself so that unbind can
   * detach the listener.
   */
  private View btnOpenView;

  @UiThread
  public OpenPermissionsActivity_ViewBinding(OpenPermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPermissionsActivity_ViewBinding(final OpenPermissionsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // The button is looked up only to wire the click handler; the description names the method for
    // the exception thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClick'");
    btnOpenView = view;
    // ButterKnife's debouncing listener ignores a second click until the first is handled, so a
    // double tap does not request the permissions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenPermissionsActivity target = this.target;
    // A second unbind throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;

    super.unbind();
  }
}
