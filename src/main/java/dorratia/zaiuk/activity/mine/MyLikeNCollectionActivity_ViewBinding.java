/*
 * Assigns MyLikeNCollectionActivity's tab strip and pager fields from the layout after the base
 * class bindings, and nulls them on unbind.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MyLikeNCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyLikeNCollectionActivity target;

  @UiThread
  public MyLikeNCollectionActivity_ViewBinding(MyLikeNCollectionActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLikeNCollectionActivity_ViewBinding(MyLikeNCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if either id is missing or the view is not of the expected type.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.lna_sliding_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.lnc_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyLikeNCollectionActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
