/*
 * Looks up AllShopActivity's top_pic image and rv_data list under a root view and stores them in
 * its fields. The root is the window's decor view unless one is given. unbind clears those fields
 * and then hands off to the base binding.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class AllShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllShopActivity target;

  @UiThread
  public AllShopActivity_ViewBinding(AllShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllShopActivity_ViewBinding(AllShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topPic = Utils.findRequiredViewAsType(source, R.id.top_pic, "field 'topPic'", ImageView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllShopActivity target = this.target;
    // unbind may run only once. target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPic = null;
    target.rvData = null;

    super.unbind();
  }
}
