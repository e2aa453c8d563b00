/*
 * Fills the three ShowPictureActivity fields marked with @BindView by looking up their ids under a
 * root view, and nulls them again on unbind. The one-argument constructor uses the window's decor
 * view as that root.
 */
package dorratia.zaiuk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class ShowPictureActivity_ViewBinding implements Unbinder {
  private ShowPictureActivity target;

  @UiThread
  public ShowPictureActivity_ViewBinding(ShowPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPictureActivity_ViewBinding(ShowPictureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has a different view type, and the
    // description string names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPictureActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no view references after unbind.
    target.viewPager = null;
    target.tv_position = null;
    target.iv_save = null;
  }
}
