/*
 * Binds seven view fields on the activity and wires five clickable views to its single
 * onViewClick. Each click passes the clicked view, so onViewClick tells the sources apart by the
 * view. The binding keeps its own references to the clickable views, so unbind can detach every
 * listener after clearing the activity's fields.
 */
package dorratia.alarm.activity.realname;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class RealNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RealNameActivity target;

  /**
   * These references are kept apart from the activity's fields because unbind nulls those fields
   * first and still has to detach listeners.
   */
  private View imgCardFrontView;

  private View imgCardBackView;

  private View tvAreaCodeView;

  private View tvSendCodeView;

  /**
   * The confirm button has no activity field, so this is the only reference that reaches it in
   * unbind.
   */
  private View btnConfirmView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener; castView checks the type, and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.img_card_front, "field 'imgFront' and method 'onViewClick'");
    target.imgFront = Utils.castView(view, R.id.img_card_front, "field 'imgFront'", ImageView.class);
    imgCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each handler forwards the clicked view, so one method can serve all five sources.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_card_back, "field 'imgBack' and method 'onViewClick'");
    target.imgBack = Utils.castView(view, R.id.img_card_back, "field 'imgBack'", ImageView.class);
    imgCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClick'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Phone and code inputs are bound as fields only, with no click handler.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Confirm is wired only to the method, with no field assignment.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgFront = null;
    target.imgBack = null;
    target.tvAreaCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;

    // All five listeners are detached so the views no longer hold the activity after unbind.
    imgCardFrontView.setOnClickListener(null);
    imgCardFrontView = null;
    imgCardBackView.setOnClickListener(null);
    imgCardBackView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // The base bindings are released last.
    super.unbind();
  }
}
