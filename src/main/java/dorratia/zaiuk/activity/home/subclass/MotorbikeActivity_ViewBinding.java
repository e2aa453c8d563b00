/*
 * Connects a MotorbikeActivity's widget fields and click handlers to its layout views, and later
 * removes that wiring. The constructor resolves each required id under the source view and assigns
 * it into a target field. Views that are both a field and a click source are looked up once, cast
 * with castView, and reused for the listener. Twelve views get a debouncing listener that forwards
 * to target.click, and each view is kept in a named private field so unbind can detach it. unbind
 * nulls all target fields and listeners, and a second call throws.
 */
package dorratia.zaiuk.activity.home.subclass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rey.dragbuttonlayout.DragButtonLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.ZaiUKSeekBar;

/**
 * Implements Unbinder so the owner can release these bindings through that interface alone.
 */
public class MotorbikeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which makes any further unbind call fail.
   */
  private MotorbikeActivity target;

  /**
   * Each View field holds one click-source view only so unbind can remove its listener. Names
   * follow the id, except view2131363350, which holds publish_black.
   */
  private View backBlackView;

  private View backWhiteView;

  private View view2131363350;

  private View filterBlackView;

  private View filterWhiteView;

  private View publishWhiteView;

  private View tvLocationView;

  private View searchWhiteView;

  private View filterTvResetView;

  private View filterTvConfirmView;

  private View floatbuttonView;

  private View ivCloseView;

  @UiThread
  public MotorbikeActivity_ViewBinding(MotorbikeActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's hierarchy resolve.
    // Content must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotorbikeActivity_ViewBinding(final MotorbikeActivity target, View source) {
    // Assigned before any lookup. If a lookup throws, the target fields set so far stay assigned
    // and construction fails.
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is absent or the view is not the given class.
    // The quoted text names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bar, "field 'appBarLayout'", AppBarLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.dragButtonLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragButtonLayout'", DragButtonLayout.class);
    // A single lookup serves both roles. castView checks the type for ivClose, and the same View
    // object is kept for the listener. The quoted text names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous accepted click's
    // reset has run on the main thread, across all such listeners. A fast double tap therefore
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.click and passes the tapped view. That method alone
        // tells the twelve sources apart.
        target.click(p0);
      }
    });
    // tv_location is bound once here as both field and click source, unlike bindings that look the
    // view up twice.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'click'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvWhiteLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_white, "field 'tvWhiteLocation'", TextView.class);
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'tvDistance1'", TextView.class);
    target.tvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tvDistance2'", TextView.class);
    target.sbNearby = Utils.findRequiredViewAsType(source, R.id.sb_nearby, "field 'sbNearby'", AppCompatSeekBar.class);
    target.sbDate = Utils.findRequiredViewAsType(source, R.id.sb_date, "field 'sbDate'", AppCompatSeekBar.class);
    target.tvSearchBlack = Utils.findRequiredViewAsType(source, R.id.search_black, "field 'tvSearchBlack'", EditText.class);
    // search_white becomes tvSearchWhite and is also clickable. Taps on it go to click.
    view = Utils.findRequiredView(source, R.id.search_white, "field 'tvSearchWhite' and method 'click'");
    target.tvSearchWhite = Utils.castView(view, R.id.search_white, "field 'tvSearchWhite'", TextView.class);
    searchWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // sbTime is looked up as ZaiUKSeekBar, so filter_sb_time in the layout must be that class or a
    // subclass, or the cast check throws.
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.filter_sb_time, "field 'sbTime'", ZaiUKSeekBar.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.filter_sb_distance, "field 'sbDistance'", AppCompatSeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.filter_tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.filter_tv_distance, "field 'tvDistance'", TextView.class);
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.filter_rv_sort, "field 'rvCondition'", RecyclerView.class);
    // Views from here on need only a listener, so they are fetched without a cast and stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_black, "method 'click'");
    backBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_white, "method 'click'");
    backWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_black, "method 'click'");
    view2131363350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_black, "method 'click'");
    filterBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_white, "method 'click'");
    filterWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_white, "method 'click'");
    publishWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv_reset, "method 'click'");
    filterTvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv_confirm, "method 'click'");
    filterTvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatbutton, "method 'click'");
    floatbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MotorbikeActivity target = this.target;
    // A null target means unbind already ran. The call throws rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder counts as unbound even if a later line throws.
    this.target = null;

    // Nulled so the activity no longer refers to these views. Code reading these fields after
    // unbind sees null.
    target.layout = null;
    target.ivCover = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.drawerLayout = null;
    target.dragButtonLayout = null;
    target.ivClose = null;
    target.tvLocation = null;
    target.tvWhiteLocation = null;
    target.tvDistance1 = null;
    target.tvDistance2 = null;
    target.sbNearby = null;
    target.sbDate = null;
    target.tvSearchBlack = null;
    target.tvSearchWhite = null;
    target.sbTime = null;
    target.sbDistance = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.rvCondition = null;

    // Each stored view loses its listener and is then dropped. Each listener captures target, so
    // removing it breaks the reference from view to activity.
    backBlackView.setOnClickListener(null);
    backBlackView = null;
    backWhiteView.setOnClickListener(null);
    backWhiteView = null;
    view2131363350.setOnClickListener(null);
    view2131363350 = null;
    filterBlackView.setOnClickListener(null);
    filterBlackView = null;
    filterWhiteView.setOnClickListener(null);
    filterWhiteView = null;
    publishWhiteView.setOnClickListener(null);
    publishWhiteView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    searchWhiteView.setOnClickListener(null);
    searchWhiteView = null;
    filterTvResetView.setOnClickListener(null);
    filterTvResetView = null;
    filterTvConfirmView.setOnClickListener(null);
    filterTvConfirmView = null;
    floatbuttonView.setOnClickListener(null);
    floatbuttonView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
