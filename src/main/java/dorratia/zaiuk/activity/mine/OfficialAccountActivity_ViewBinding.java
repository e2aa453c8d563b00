/*
 * Binds the QR image, the save button and the parent layout into OfficialAccountActivity's fields.
 * It attaches a debounced click listener to the save button that forwards to onViewClicked. Unbind
 * nulls the fields, detaches the listener and then defers to the base binding.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class OfficialAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfficialAccountActivity target;

  /**
   * Kept separately so unbind can still reach the button to remove its listener after the target's
   * fields are nulled.
   */
  private View btnSaveView;

  @UiThread
  public OfficialAccountActivity_ViewBinding(OfficialAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialAccountActivity_ViewBinding(final OfficialAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    View view;
    // A single lookup serves both the field and the click method, so the description names both
    // for the missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps starts one
    // capture rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OfficialAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQr = null;
    target.btnSave = null;
    target.parentView = null;

    // Removing the listener drops its reference to the activity, so the button no longer holds the
    // unbound target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
