/*
 * Connects RelativeTopicActivity's annotated view fields to views found in its layout by id, and
 * clears them again on unbind. The base binding handles the fields the activity inherits.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class RelativeTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RelativeTopicActivity target;

  @UiThread
  public RelativeTopicActivity_ViewBinding(RelativeTopicActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativeTopicActivity_ViewBinding(RelativeTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.relative_topic_viewpager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    RelativeTopicActivity target = this.target;
    // A second unbind throws, because target is cleared on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity gives a NullPointerException.
    target.viewPager = null;
    target.tvTitle = null;
    target.slidingTabLayout = null;

    super.unbind();
  }
}
