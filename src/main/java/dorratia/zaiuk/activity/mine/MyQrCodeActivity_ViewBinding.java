/*
 * Wires MyQrCodeActivity's annotated fields to views found under a source view and routes clicks
 * on the reset, save, share and scan views to its onViewClicked through debouncing listeners. The
 * constructor looks up each required view, failing with the quoted field description if an id is
 * missing or has the wrong type. unbind undoes this: it clears the activity's fields, removes each
 * listener and then lets the base class clear its own bindings. unbind may run only once, because
 * it nulls target and throws if target is already null.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MyQrCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; set to null in unbind, which marks the bindings as cleared.
   */
  private MyQrCodeActivity target;

  /**
   * Kept so unbind can remove the listener even after the activity field is cleared.
   */
  private View tvResetView;

  private View tvSaveView;

  private View tvShareView;

  /**
   * tv_scan has no field on the activity, so this reference is the only handle unbind has to
   * detach its listener.
   */
  private View tvScanView;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    // The base binding runs first and binds the BaseActivity fields before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description text appears in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // does not open two dialogs or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.qrCv = Utils.findRequiredViewAsType(source, R.id.qr_cv, "field 'qrCv'", CardView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrContainer = Utils.findRequiredViewAsType(source, R.id.qr_container, "field 'qrContainer'", RelativeLayout.class);
    target.cutContainer = Utils.findRequiredViewAsType(source, R.id.cut_container, "field 'cutContainer'", RelativeLayout.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A second unbind fails here instead of reaching the null listener references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvReset = null;
    target.ivQr = null;
    target.qrCv = null;
    target.head = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvSave = null;
    target.tvShare = null;
    target.qrContainer = null;
    target.cutContainer = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;

    // The base class clears its bindings last, after this class's fields.
    super.unbind();
  }
}
