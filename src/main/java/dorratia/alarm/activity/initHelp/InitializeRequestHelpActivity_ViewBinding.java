/*
 * Wires the help-request screen's views and click handlers into an InitializeRequestHelpActivity
 * after the base binding has run. The constructor looks up each required view in the source tree,
 * assigns some to the activity's fields, and attaches debouncing click listeners that forward to
 * the activity's onViewClicked, cancel and bindPhone methods. The clickable views are kept in this
 * object's own fields. unbind reverses all of this exactly once: it clears the activity's fields,
 * detaches every listener and then delegates to the base unbind, so a second unbind fails.
 */
package dorratia.alarm.activity.initHelp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class InitializeRequestHelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which checks it to detect a repeated call.
   */
  private InitializeRequestHelpActivity target;

  /**
   * These six fields hold the clickable views only so that unbind can remove their listeners; the
   * activity itself has no field for the cancel, bind_phone, btn_initiate_help or tv_protocol
   * views.
   */
  private View view2131361978;

  private View cancelView;

  private View bindPhoneView;

  private View tvProtocolView;

  private View step1View;

  private View step2View;

  @UiThread
  public InitializeRequestHelpActivity_ViewBinding(InitializeRequestHelpActivity target) {
    // Uses the window's decor view as the root, so every id below must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitializeRequestHelpActivity_ViewBinding(final InitializeRequestHelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // step_1 is both stored as a field and given a click listener; castView fails if the found
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.step_1, "field 'step1' and method 'onViewClicked'");
    target.step1 = Utils.castView(view, R.id.step_1, "field 'step1'", ImageView.class);
    step1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that the shared onViewClicked(View) can tell step_1,
        // step_2 and tv_protocol apart.
        target.onViewClicked(p0);
      }
    });
    target.bgMask1 = Utils.findRequiredView(source, R.id.bg_mask_1, "field 'bgMask1'");
    view = Utils.findRequiredView(source, R.id.step_2, "field 'step2' and method 'onViewClicked'");
    target.step2 = Utils.castView(view, R.id.step_2, "field 'step2'", ImageView.class);
    step2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgMask2 = Utils.findRequiredView(source, R.id.bg_mask_2, "field 'bgMask2'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_initiate_help, "method 'onViewClicked'");
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other views, this button calls the no-argument onViewClicked overload.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone, "method 'bindPhone'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InitializeRequestHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a second unbind hits the exception above.
    this.target = null;

    target.cb = null;
    target.step1 = null;
    target.bgMask1 = null;
    target.step2 = null;
    target.bgMask2 = null;
    target.tv1 = null;

    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    step1View.setOnClickListener(null);
    step1View = null;
    step2View.setOnClickListener(null);
    step2View = null;

    // The base bindings are released last, after this class's own views and listeners.
    super.unbind();
  }
}
