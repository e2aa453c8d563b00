/*
 * Fills the tvAlbum and tvCamera fields of PublishPicturesActivity and routes taps on both to its
 * onViewClick, after the base activity binding has bound its own views. unbind undoes this in
 * reverse and then calls the base.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class PublishPicturesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishPicturesActivity target;

  private View tvAlbumView;

  private View tvCameraView;

  @UiThread
  public PublishPicturesActivity_ViewBinding(PublishPicturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPicturesActivity_ViewBinding(final PublishPicturesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each tab view is found once, cast into the activity field, and also kept here so its
    // listener can be removed after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onViewClick'");
    target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    tvAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClick'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishPicturesActivity target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlbum = null;
    target.tvCamera = null;

    // Clearing the listeners drops their captured reference to the activity.
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;

    super.unbind();
  }
}
