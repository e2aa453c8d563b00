/*
 * Connects MoreServiceActivity's annotated header image and list fields to views found in its
 * layout by id, and clears them on unbind. The base binding handles inherited fields.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MoreServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreServiceActivity target;

  @UiThread
  public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreServiceActivity_ViewBinding(MoreServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or has the wrong view type, and names the field in the
    // message.
    target.topPic = Utils.findRequiredViewAsType(source, R.id.top_pic, "field 'topPic'", ImageView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreServiceActivity target = this.target;
    // Unbinding twice throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity must not touch these views, or it gets a NullPointerException.
    target.topPic = null;
    target.rvData = null;

    super.unbind();
  }
}
