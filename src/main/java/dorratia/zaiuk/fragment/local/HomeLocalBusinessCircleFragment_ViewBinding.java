/*
 * Looks up the business-circle fragment's TabLayout and ViewPager in the inflated view after the
 * superclass has bound its own views. On unbind it nulls them again before the superclass releases
 * its part.
 */
package dorratia.zaiuk.fragment.local;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.fragment.home.BasePagerFragment_ViewBinding;

public class HomeLocalBusinessCircleFragment_ViewBinding extends BasePagerFragment_ViewBinding {
  private HomeLocalBusinessCircleFragment target;

  @UiThread
  public HomeLocalBusinessCircleFragment_ViewBinding(HomeLocalBusinessCircleFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeLocalBusinessCircleFragment target = this.target;
    // target is cleared just below, so a second unbind fails here rather than repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
