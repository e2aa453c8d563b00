/*
 * Connects the attention fragment's view fields to the views in its inflated layout, and sends
 * clicks on the button to the fragment's click method. The constructor finds each view by id in
 * source and assigns it to the matching field on target. ButterKnife's Utils raises an error if a
 * required view is missing or has the wrong type. unbind undoes both steps and may run only once.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class HomePageAttentionFragment_ViewBinding implements Unbinder {
  private HomePageAttentionFragment target;

  /**
   * Holds the button view so that unbind can still detach its listener after target has been
   * cleared.
   */
  private View view2131296514;

  @UiThread
  public HomePageAttentionFragment_ViewBinding(final HomePageAttentionFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvText'", TextView.class);
    // The button is looked up once and used twice: it is cast into tvBtn and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'tvBtn' and method 'click'");
    target.tvBtn = Utils.castView(view, R.id.btn, "field 'tvBtn'", TextView.class);
    view2131296514 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a burst
    // of taps reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.parentScroll = Utils.findRequiredViewAsType(source, R.id.parentScroll, "field 'parentScroll'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'recyclerViewFilter'", RecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAttentionFragment target = this.target;
    // A second call fails here rather than nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.imageView = null;
    target.tvText = null;
    target.tvBtn = null;
    target.parentScroll = null;
    target.recyclerView = null;
    target.recyclerViewFilter = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the fragment reachable.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }

}
