/*
 * Looks up BindPhoneActivity's code text, phone editor and next button and stores them in its
 * fields. Clicks on the code text and the button go to onViewClick with the clicked view. unbind
 * reverses this: it clears the three fields, detaches both listeners and then lets the base binder
 * finish.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  /**
   * Clicked views are also kept here so unbind can still detach their listeners after the target's
   * fields are nulled.
   */
  private View bindTvCodeView;

  private View bindBtnNextView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so the activity must have set its content first, or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bind_tv_code, "field 'tvCode' and method 'onViewClick'");
    target.tvCode = Utils.castView(view, R.id.bind_tv_code, "field 'tvCode'", TextView.class);
    bindTvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.editorPhone = Utils.findRequiredViewAsType(source, R.id.bind_editor_phone, "field 'editorPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_btn_next, "field 'btnNext' and method 'onViewClick'");
    target.btnNext = Utils.castView(view, R.id.bind_btn_next, "field 'btnNext'", TextView.class);
    bindBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.editorPhone = null;
    target.btnNext = null;

    bindTvCodeView.setOnClickListener(null);
    bindTvCodeView = null;
    bindBtnNextView.setOnClickListener(null);
    bindBtnNextView = null;

    super.unbind();
  }
}
