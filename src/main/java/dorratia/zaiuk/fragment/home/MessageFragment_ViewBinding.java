/*
 * Connects MessageFragment's annotated fields to views in its inflated layout and sends clicks on
 * the more icon to its click method through a debouncing listener. The constructor looks up each
 * required view by id and type. unbind sets those fields to null and detaches the click listener,
 * and it may run only once.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.CustomScrollViewPager;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View moreView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'rlTitle'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomScrollViewPager.class);
    // The more view is kept in moreView so that unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.more, "field 'ivMore' and method 'click'");
    target.ivMore = Utils.castView(view, R.id.more, "field 'ivMore'", ImageView.class);
    moreView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on the icon does
    // not open and then close the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.imgAlarm = Utils.findRequiredViewAsType(source, R.id.img_alarm, "field 'imgAlarm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.ivMore = null;
    target.imgAlarm = null;

    // The listener is removed so the view no longer holds a reference back to the fragment through
    // the click callback.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
