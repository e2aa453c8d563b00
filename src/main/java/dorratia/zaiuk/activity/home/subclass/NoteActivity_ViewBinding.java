/*
 * Connects a NoteActivity's widget fields, including a LabelsView, and its click handling to the
 * views of its layout, and later removes that wiring. The constructor finds each required id under
 * the source view and casts it into the matching target field. It then attaches a debouncing
 * listener that forwards to target.click on twelve views, keeping each one in a private field.
 * unbind nulls every target field and detaches every listener, and it may run only once per
 * instance. Any missing id or wrong view class makes construction throw.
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

import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
import com.rey.dragbuttonlayout.DragButtonLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

/**
 * Implements Unbinder so an owner can release the bindings through that interface without naming
 * NoteActivity.
 */
public class NoteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a later call can detect the spent state
   * and throw.
   */
  private NoteActivity target;

  /**
   * Views that received a click listener are stored in these fields purely so unbind can detach
   * each listener.
   */
  private View view2131361921;

  private View view2131361922;

  private View view2131363350;

  private View view2131363355;

  private View view2131363603;

  private View view2131362408;

  private View view2131362463;

  private View view2131362456;

  private View view2131362446;

  private View view2131362724;

  private View view2131362490;

  private View view2131364014;

  @UiThread
  public NoteActivity_ViewBinding(NoteActivity target) {
    // Uses the window's decor view as root, so ids are searched across the full activity layout.
    // Content must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    // Set before the lookups. If any lookup throws, the target keeps whatever fields were already
    // assigned.
    this.target = target;

    View view;
    // findRequiredViewAsType resolves the id under source and casts it to the given class. The
    // quoted text names the field in the error raised on a missing id or a wrong type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // labels must be a LabelsView or a subclass, or the cast check fails and construction throws.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
    // iv_close is looked up again below to attach its click listener. Both lookups return the same
    // view.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.dragButtonLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragButtonLayout'", DragButtonLayout.class);
    // search_white is also bound as a click source further down, separately from this field.
    target.tvSearchWhite = Utils.findRequiredViewAsType(source, R.id.search_white, "field 'tvSearchWhite'", TextView.class);
    target.tvWhiteLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_white, "field 'tvWhiteLocation'", TextView.class);
    // tv_location likewise gets its own listener lookup later on, apart from this field
    // assignment.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.filter_rv_sort, "field 'rvCondition'", RecyclerView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.filter_tv_distance, "field 'tvDistance'", TextView.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.filter_sb_distance, "field 'sbDistance'", AppCompatSeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.filter_tv_time, "field 'tvTime'", TextView.class);
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.filter_sb_time, "field 'sbTime'", AppCompatSeekBar.class);
    target.sbDate = Utils.findRequiredViewAsType(source, R.id.sb_date, "field 'sbDate'", AppCompatSeekBar.class);
    target.sbNearby = Utils.findRequiredViewAsType(source, R.id.sb_nearby, "field 'sbNearby'", AppCompatSeekBar.class);
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'tvDistance1'", TextView.class);
    target.tvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tvDistance2'", TextView.class);
    target.tvSearchBlack = Utils.findRequiredViewAsType(source, R.id.search_black, "field 'tvSearchBlack'", EditText.class);
    // Click-only binding: the view is fetched without a cast because only setOnClickListener is
    // used. It is stored so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.back_black, "method 'click'");
    view2131361921 = view;
    // DebouncingOnClickListener drops any click that arrives before the last accepted click's
    // reset has run on the main thread, across all such listeners. Two fast taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners forward to the same target.click with the tapped view. That method
        // is the single place that separates them.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_white, "method 'click'");
    view2131361922 = view;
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
    view = Utils.findRequiredView(source, R.id.publish_white, "method 'click'");
    view2131363355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_white, "method 'click'");
    view2131363603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_black, "method 'click'");
    view2131362408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_white, "method 'click'");
    view2131362463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv_reset, "method 'click'");
    view2131362456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv_confirm, "method 'click'");
    view2131362446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    view2131362724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatbutton, "method 'click'");
    view2131362490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Same widget as the tvLocation field, so tapping the displayed location also runs click.
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'click'");
    view2131364014 = view;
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
    NoteActivity target = this.target;
    // A null target means unbind already ran. The call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binder stays marked unbound even if a later line
    // throws.
    this.target = null;

    // Nulled so the activity drops its references to these views. Code reading these fields after
    // unbind sees null.
    target.layout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.labelsView = null;
    target.ivClose = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivCover = null;
    target.drawerLayout = null;
    target.dragButtonLayout = null;
    target.tvSearchWhite = null;
    target.tvWhiteLocation = null;
    target.tvLocation = null;
    target.rvCondition = null;
    target.tvDistance = null;
    target.sbDistance = null;
    target.tvTime = null;
    target.sbTime = null;
    target.sbDate = null;
    target.sbNearby = null;
    target.tvDistance1 = null;
    target.tvDistance2 = null;
    target.tvSearchBlack = null;

    // Each stored view has its listener removed and is then dropped. The listener captures target,
    // so removing it cuts the link from view to activity.
    view2131361921.setOnClickListener(null);
    view2131361921 = null;
    view2131361922.setOnClickListener(null);
    view2131361922 = null;
    view2131363350.setOnClickListener(null);
    view2131363350 = null;
    view2131363355.setOnClickListener(null);
    view2131363355 = null;
    view2131363603.setOnClickListener(null);
    view2131363603 = null;
    view2131362408.setOnClickListener(null);
    view2131362408 = null;
    view2131362463.setOnClickListener(null);
    view2131362463 = null;
    view2131362456.setOnClickListener(null);
    view2131362456 = null;
    view2131362446.setOnClickListener(null);
    view2131362446 = null;
    view2131362724.setOnClickListener(null);
    view2131362724 = null;
    view2131362490.setOnClickListener(null);
    view2131362490 = null;
    view2131364014.setOnClickListener(null);
    view2131364014 = null;
  }
}
