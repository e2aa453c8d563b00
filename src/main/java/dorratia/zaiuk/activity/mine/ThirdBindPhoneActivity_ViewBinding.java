/*
 * Binds ThirdBindPhoneActivity's area-code label, phone and code inputs, and send-code label, and
 * routes taps on area code, send code and confirm to onViewClick. unbind clears the four fields
 * and detaches the three listeners, then lets the base binding clean up. Calling unbind twice
 * throws.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ThirdBindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThirdBindPhoneActivity target;

  private View tvAreaCodeView;

  private View tvSendCodeView;

  /**
   * The confirm view has no activity field. This reference exists only so unbind can detach its
   * listener.
   */
  private View tvConfirmView;

  @UiThread
  public ThirdBindPhoneActivity_ViewBinding(ThirdBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBindPhoneActivity_ViewBinding(final ThirdBindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a missing tv_area_code gives an
    // error pointing at both uses.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClick'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two EditText inputs are field-only, and no listener is attached to them here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // Debounced: a quick second tap on send code, before the main thread re-enables clicks, is
    // dropped rather than reaching onViewClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above instead of
    // touching views.
    this.target = null;

    target.tvAreaCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;

    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
