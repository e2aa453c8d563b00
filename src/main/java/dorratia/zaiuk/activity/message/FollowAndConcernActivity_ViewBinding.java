/*
 * Binds FollowAndConcernActivity's title, tab layout and view pager into its fields and nulls them
 * on unbind. The base binder runs first when binding and last when unbinding.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class FollowAndConcernActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FollowAndConcernActivity target;

  @UiThread
  public FollowAndConcernActivity_ViewBinding(FollowAndConcernActivity target) {
    // Uses the window's decor view as lookup root, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowAndConcernActivity_ViewBinding(FollowAndConcernActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FollowAndConcernActivity target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
