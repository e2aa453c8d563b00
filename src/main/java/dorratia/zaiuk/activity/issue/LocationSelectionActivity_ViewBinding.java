/*
 * Binds LocationSelectionActivity's location editor, confirm text and list on top of the base
 * activity binding. Clicks on the confirm view go to onViewClick through a debouncing listener.
 * The confirm view is also kept in its own field, so unbind can detach the listener after the
 * activity's references are cleared. Unbind releases this class's fields and listener before
 * handing off to the base binding, and a second call throws.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class LocationSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocationSelectionActivity target;

  private View locationTvConfirmView;

  @UiThread
  public LocationSelectionActivity_ViewBinding(LocationSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectionActivity_ViewBinding(final LocationSelectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.location_editor, "field 'edtLocation'", EditText.class);
    // A missing id fails here, and castView then rejects a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.location_tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.location_tv_confirm, "field 'tvConfirm'", TextView.class);
    locationTvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.location_rv, "field 'rvLocation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLocation = null;
    target.tvConfirm = null;
    target.rvLocation = null;

    // The listener is detached through the retained view, because tvConfirm on the activity was
    // nulled just above.
    locationTvConfirmView.setOnClickListener(null);
    locationTvConfirmView = null;

    super.unbind();
  }
}
