/*
 * Wires TopicPageActivity to its layout after the base class binding has done its own part. The
 * constructor finds the topic and info text views, the tab recycler and the pager in the source
 * view and stores them on the activity. It also routes join_in_topic clicks to the activity's
 * click method through a debouncing listener. unbind nulls these fields, detaches the listener and
 * then unbinds the base class; a second call throws because target is already null.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class TopicPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicPageActivity target;

  private View view7f0a040b;

  @UiThread
  public TopicPageActivity_ViewBinding(TopicPageActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicPageActivity_ViewBinding(final TopicPageActivity target, View source) {
    // The base class binding is made first, before this class's own fields are filled.
    super(target, source);

    this.target = target;

    View view;
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'tvTopic'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'tvInfo'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.join_in_topic, "method 'click'");
    // Kept in a field so unbind can later remove the listener from this same view.
    view7f0a040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopic = null;
    target.tvInfo = null;
    target.rvTab = null;
    target.viewPager = null;

    view7f0a040b.setOnClickListener(null);
    view7f0a040b = null;

    // The base class is unbound last, after this class's own fields and listener are cleared.
    super.unbind();
  }
}
