/*
 * Connects WriteStoreCommentActivity's annotated fields to views found under a source view, and
 * routes taps on tv_save to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, then lets the superclass release its own bindings.
 */
package dorratia.zaiuk.activity.local;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.StoreRatingBar;

/**
 * Fields declared on the activity's base class are bound through super(target, source) and
 * released in super.unbind.
 */
public class WriteStoreCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WriteStoreCommentActivity target;

  /**
   * Kept so unbind can detach the click listener after the field on target has been nulled.
   */
  private View tvSaveView;

  @UiThread
  public WriteStoreCommentActivity_ViewBinding(WriteStoreCommentActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteStoreCommentActivity_ViewBinding(final WriteStoreCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with a message naming the field and method when the layout has no tv_save.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not submit the
    // rating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", StoreRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WriteStoreCommentActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.logo = null;
    target.name = null;
    target.des = null;
    target.tvGoodCount = null;
    target.ratingBar = null;
    target.etContent = null;
    target.rvImage = null;

    // Detaching the listener drops the view's reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
