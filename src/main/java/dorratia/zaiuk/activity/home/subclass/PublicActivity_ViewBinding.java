/*
 * Connects a PublicActivity to its layout. The constructor assigns each view the activity keeps as
 * a field, and thirteen views get a debounced click listener that forwards to the activity's
 * click(View) method. Four views are both a field and a click target: search_white, iv_close,
 * tv_location_white and tv_location. Each of these is looked up once and then cast. Every field
 * lookup here is required, sbTime included. Construction must follow setting the layout, and
 * unbind may be called only once; it nulls the fields and removes every listener it added.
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

public class PublicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind relies on the null to reject a second call.
   */
  private PublicActivity target;

  /**
   * The fields ending in View each keep one view that received a listener and are named after its
   * id, so unbind can reach that view again.
   */
  private View backWhiteView;

  private View backBlackView;

  private View searchWhiteView;

  private View tvLocationView;

  private View tvLocationWhiteView;

  private View floatbuttonView;

  private View filterWhiteView;

  private View filterBlackView;

  private View filterTvConfirmView;

  private View filterTvResetView;

  private View ivCloseView;

  /**
   * view2131363350 and view2131363355 play the same role for publish_black and publish_white.
   */
  private View view2131363350;

  private View view2131363355;

  /**
   * Searches from the window's decor view, so any id in the window can be found. If the content
   * view is not set yet, the first required lookup throws.
   */
  @UiThread
  public PublicActivity_ViewBinding(PublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Annotated for the main thread because it touches views and sets their listeners. It works
   * through the layout in a fixed order and throws at the first required view that is missing or
   * mistyped.
   */
  @UiThread
  public PublicActivity_ViewBinding(final PublicActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", ImageView.class);
    target.recyclerViewData = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerViewData'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.type, "field 'recyclerViewType'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'tvSubTitle'", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView, then
    // cast. The error message names both uses, and the field and searchWhiteView hold the same
    // object.
    view = Utils.findRequiredView(source, R.id.search_white, "field 'tvSearchWhite' and method 'click'");
    // castView throws an IllegalStateException naming the field if the view at search_white is not
    // a TextView.
    target.tvSearchWhite = Utils.castView(view, R.id.search_white, "field 'tvSearchWhite'", TextView.class);
    searchWhiteView = view;
    // Drops a click that arrives while an earlier debounced click is still pending, and all such
    // listeners share that gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call click with the tapped view, so click has to distinguish them
        // by that view alone.
        target.click(p0);
      }
    });
    // search_black is typed as an EditText while search_white is a TextView. A layout that swaps
    // those types fails at these casts.
    target.tvSearchBlack = Utils.findRequiredViewAsType(source, R.id.search_black, "field 'tvSearchBlack'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dragButtonLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragButtonLayout'", DragButtonLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    // iv_close follows the same find-then-cast pattern, so ivClose and ivCloseView are one view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_white, "field 'tvWhiteLocation' and method 'click'");
    target.tvWhiteLocation = Utils.castView(view, R.id.tv_location_white, "field 'tvWhiteLocation'", TextView.class);
    tvLocationWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both tv_location and tv_location_white are clickable in this class, and each has its own
    // kept view.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'click'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.filter_rv_sort, "field 'rvCondition'", RecyclerView.class);
    target.sbDate = Utils.findRequiredViewAsType(source, R.id.sb_date, "field 'sbDate'", AppCompatSeekBar.class);
    // sbTime is a required lookup here, so a layout without filter_sb_time fails construction.
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.filter_sb_time, "field 'sbTime'", AppCompatSeekBar.class);
    target.sbNearby = Utils.findRequiredViewAsType(source, R.id.sb_nearby, "field 'sbNearby'", AppCompatSeekBar.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.filter_sb_distance, "field 'sbDistance'", AppCompatSeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.filter_tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tvDistance2'", TextView.class);
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'tvDistance1'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.filter_tv_distance, "field 'tvDistance'", TextView.class);
    // From here on the views are click-only. The activity keeps no field for them, so only the
    // kept view fields reference them.
    view = Utils.findRequiredView(source, R.id.back_white, "method 'click'");
    backWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_black, "method 'click'");
    backBlackView = view;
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
    view = Utils.findRequiredView(source, R.id.filter_white, "method 'click'");
    filterWhiteView = view;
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
    view = Utils.findRequiredView(source, R.id.filter_tv_confirm, "method 'click'");
    filterTvConfirmView = view;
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
    // publish_black and publish_white are wired last, and their kept fields use the numbered names
    // declared above.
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
  }

  /**
   * Clears target first, then the activity's fields, then each listener. Subclasses that override
   * it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublicActivity target = this.target;
    // Without this guard, a second call would dereference the null target and fail with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivCover = null;
    target.recyclerViewData = null;
    target.recyclerViewType = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    // These four were also click targets. They are nulled here as fields, and their listeners come
    // off below through the kept views.
    target.tvSearchWhite = null;
    target.tvSearchBlack = null;
    target.refreshLayout = null;
    target.dragButtonLayout = null;
    target.drawerLayout = null;
    target.ivClose = null;
    target.tvWhiteLocation = null;
    target.tvLocation = null;
    target.rvCondition = null;
    target.sbDate = null;
    target.sbTime = null;
    target.sbNearby = null;
    target.sbDistance = null;
    target.tvTime = null;
    target.tvDistance2 = null;
    target.tvDistance1 = null;
    target.tvDistance = null;

    // Each anonymous listener captures target. Removing the listeners and dropping the views
    // breaks the path from a view back to the activity.
    backWhiteView.setOnClickListener(null);
    backWhiteView = null;
    backBlackView.setOnClickListener(null);
    backBlackView = null;
    searchWhiteView.setOnClickListener(null);
    searchWhiteView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvLocationWhiteView.setOnClickListener(null);
    tvLocationWhiteView = null;
    floatbuttonView.setOnClickListener(null);
    floatbuttonView = null;
    filterWhiteView.setOnClickListener(null);
    filterWhiteView = null;
    filterBlackView.setOnClickListener(null);
    filterBlackView = null;
    filterTvConfirmView.setOnClickListener(null);
    filterTvConfirmView = null;
    filterTvResetView.setOnClickListener(null);
    filterTvResetView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    // The two publish views are released last, in the same order they were wired.
    view2131363350.setOnClickListener(null);
    view2131363350 = null;
    view2131363355.setOnClickListener(null);
    view2131363355 = null;
  }
}
