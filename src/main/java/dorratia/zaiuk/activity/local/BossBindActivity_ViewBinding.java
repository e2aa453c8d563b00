/*
 * Finds BossBindActivity's save and get-code text views and its four CleanableEditText fields
 * under a root view. Clicks on both text views are sent to onViewClicked, which tells them apart
 * by id. The one-argument constructor uses the window's decor view as the root. unbind nulls the
 * fields, detaches both listeners and then clears the base bindings, and it may run only once.
 */
package dorratia.zaiuk.activity.local;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.CleanableEditText;

public class BossBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private BossBindActivity target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View viewSave;
  private View viewGetCode;

  @UiThread
  public BossBindActivity_ViewBinding(BossBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossBindActivity_ViewBinding(final BossBindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up untyped because the view backs both the tvSave field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // Debouncing turns rapid double taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a view that is not a CleanableEditText throws an exception naming the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CleanableEditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", CleanableEditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanableEditText.class);
  }

  @Override
  public void unbind() {
    BossBindActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etName = null;
    target.etMail = null;
    target.etVcode = null;
    target.tvGetCode = null;
    target.etPhone = null;

    // Listeners are removed so later clicks cannot reach the activity after its fields are nulled.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;

    super.unbind();
  }
}
