/*
 * Connects GroupQrCodeActivity's eleven view fields to their views by id and routes taps on the
 * reset, save and share buttons to its onViewClicked method. The three button views are also held
 * here, so that unbind can remove their click listeners after clearing the activity's fields.
 * Calling unbind a second time throws, because the target reference is already gone.
 */
package dorratia.zaiuk.activity.groupChat;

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

public class GroupQrCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupQrCodeActivity target;

  /**
   * Kept only so that unbind can detach the click listener from each button.
   */
  private View tvResetView;
  private View tvSaveView;
  private View tvShareView;

  @UiThread
  public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target) {
    // With no other root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupQrCodeActivity_ViewBinding(final GroupQrCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView fails if the id is absent from the layout, and castView then checks that
    // the view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // DebouncingOnClickListener filters rapid repeat taps and passes the tap on to onViewClicked,
    // which switches on the view id; all three buttons share this path.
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
  }

  @Override
  public void unbind() {
    GroupQrCodeActivity target = this.target;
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

    // The listeners come off after the fields are nulled, and the button references are dropped as
    // well, before the base class unbinds.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    super.unbind();
  }
}
