/*
 * Connects a RentalActivity to the views in its layout and sends clicks on nineteen of those views
 * to the activity's single click method. The constructor looks up each view by resource id inside
 * a source view, casts it to the type of the matching activity field and stores it there. Views
 * that take clicks also get a debouncing listener and are kept in this object's own fields. unbind
 * reverses all of this once: it nulls the activity's fields, detaches every listener and forgets
 * the kept views, so it must follow construction and may run only once.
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

public class RentalActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and unbind reads it as the
   * flag for whether the bindings are still live.
   */
  private RentalActivity target;

  /**
   * These hold every view given a click listener, nineteen in all, so unbind can detach them. For
   * the back, publish, filter, layout-row, reset, confirm and float-button views, the activity has
   * no field of its own, so these fields are the only references kept.
   */
  private View rentalHouseView;
  private View rentalParkingSpaceView;
  private View rentalRentView;
  private View searchWhiteView;
  private View closeView;
  private View locationView;
  private View backBlackView;
  private View backWhiteView;
  private View publishBlackView;
  private View publishWhiteView;
  private View filterBlackView;
  private View filterWhiteView;
  private View distanceLayoutView;
  private View leaseLayoutView;
  private View typeLayoutView;
  private View priceLayoutView;
  private View filterResetView;
  private View filterConfirmView;
  private View floatButtonView;

  /**
   * Binds against the window's decor view, so every id below is searched in the whole window. The
   * activity's content view must therefore be set before this runs, or the required lookups fail.
   */
  @UiThread
  public RentalActivity_ViewBinding(RentalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given view tree, which lets the same bindings work on a root other than the
   * window. The target parameter is final because each anonymous click listener below captures it.
   */
  @UiThread
  public RentalActivity_ViewBinding(final RentalActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every view that needs both a lookup and a listener; it is
    // reassigned before each use.
    View view;
    // Each required lookup finds the id under source and casts it to the given class. The quoted
    // text names the field so that a missing id or a wrong view type is reported against it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bar, "field 'appBarLayout'", AppBarLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // For a view that is both a field and a click source, the plain View is found first and then
    // cast into the field. The uncast reference is kept here so unbind can clear its listener
    // without touching the activity's field.
    view = Utils.findRequiredView(source, R.id.rental_house, "field 'tvRentalHouse' and method 'click'");
    target.tvRentalHouse = Utils.castView(view, R.id.rental_house, "field 'tvRentalHouse'", TextView.class);
    rentalHouseView = view;
    // Every listener forwards to the same target.click, passing the clicked view. That view is
    // therefore the only thing that tells the nineteen click sources apart. The debouncing base
    // class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rental_parking_space, "field 'tvRentalParkingSpace' and method 'click'");
    target.tvRentalParkingSpace = Utils.castView(view, R.id.rental_parking_space, "field 'tvRentalParkingSpace'", TextView.class);
    rentalParkingSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rental_rent, "field 'tvRentalRent' and method 'click'");
    target.tvRentalRent = Utils.castView(view, R.id.rental_rent, "field 'tvRentalRent'", TextView.class);
    rentalRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The filter row's label views are bound as fields only. Their clicks are handled by the
    // surrounding ll_ layouts bound further down.
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'tvDistance'", TextView.class);
    target.tvLease = Utils.findRequiredViewAsType(source, R.id.lease, "field 'tvLease'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.dragButtonLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragButtonLayout'", DragButtonLayout.class);
    // The black search box is bound as an EditText with no listener. Its white counterpart below
    // is a TextView that takes clicks instead.
    target.tvSearchBlack = Utils.findRequiredViewAsType(source, R.id.search_black, "field 'tvSearchBlack'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_white, "field 'tvSearchWhite' and method 'click'");
    target.tvSearchWhite = Utils.castView(view, R.id.search_white, "field 'tvSearchWhite'", TextView.class);
    searchWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // All four seek bars are bound without listeners here, so any change handling for them has to
    // be attached elsewhere after binding.
    target.sbNearby = Utils.findRequiredViewAsType(source, R.id.sb_nearby, "field 'sbNearby'", AppCompatSeekBar.class);
    target.sbDate = Utils.findRequiredViewAsType(source, R.id.sb_date, "field 'sbDate'", AppCompatSeekBar.class);
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'tvDistance1'", TextView.class);
    target.tvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tvDistance2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.filter_tv_time, "field 'tvTime'", TextView.class);
    target.filterTvDistance = Utils.findRequiredViewAsType(source, R.id.filter_tv_distance, "field 'filterTvDistance'", TextView.class);
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.filter_sb_time, "field 'sbTime'", AppCompatSeekBar.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.filter_sb_distance, "field 'sbDistance'", AppCompatSeekBar.class);
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.filter_rv_sort, "field 'rvCondition'", RecyclerView.class);
    // The location text takes clicks, but its white variant bound next does not.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'click'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvWhiteLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_white, "field 'tvWhiteLocation'", TextView.class);
    // From here on, the views are bound for clicks only. The activity never gets a reference to
    // them, so the fields on this object are the only way to reach them.
    view = Utils.findRequiredView(source, R.id.back_black, "method 'click'");
    backBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_white, "method 'click'");
    backWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_black, "method 'click'");
    publishBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_white, "method 'click'");
    publishWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_black, "method 'click'");
    filterBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_white, "method 'click'");
    filterWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These four layouts wrap the distance, lease, type and price labels bound earlier, so a tap
    // anywhere on a row reaches click with the layout as its view.
    view = Utils.findRequiredView(source, R.id.ll_distance, "method 'click'");
    distanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lease, "method 'click'");
    leaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'click'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'click'");
    priceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The reset and confirm actions of the filter panel share the one click method. The activity
    // sees them only as two different views.
    view = Utils.findRequiredView(source, R.id.filter_tv_reset, "method 'click'");
    filterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv_confirm, "method 'click'");
    filterConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatbutton, "method 'click'");
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires, or the activity keeps its
   * references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RentalActivity target = this.target;
    // A second call, or a call after a failed bind, finds target already null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the object counts as unbound as soon as this point is
    // passed.
    this.target = null;

    // The thirty view fields on the activity are reset to null. Code that reads them after unbind
    // gets null rather than views from a torn-down layout.
    target.toolbar = null;
    target.ivCover = null;
    target.drawerLayout = null;
    target.appBarLayout = null;
    target.layout = null;
    target.refreshLayout = null;
    target.tvRentalHouse = null;
    target.tvRentalParkingSpace = null;
    target.tvRentalRent = null;
    target.llFilter = null;
    target.tvDistance = null;
    target.tvLease = null;
    target.tvType = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.dragButtonLayout = null;
    target.tvSearchBlack = null;
    target.tvSearchWhite = null;
    target.ivClose = null;
    target.sbNearby = null;
    target.sbDate = null;
    target.tvDistance1 = null;
    target.tvDistance2 = null;
    target.tvTime = null;
    target.filterTvDistance = null;
    target.sbTime = null;
    target.sbDistance = null;
    target.rvCondition = null;
    target.tvLocation = null;
    target.tvWhiteLocation = null;

    // Each listener is an anonymous class that captures target. Removing it cuts the link from a
    // still-attached view back to the activity, and only then is the reference dropped.
    rentalHouseView.setOnClickListener(null);
    rentalHouseView = null;
    rentalParkingSpaceView.setOnClickListener(null);
    rentalParkingSpaceView = null;
    rentalRentView.setOnClickListener(null);
    rentalRentView = null;
    searchWhiteView.setOnClickListener(null);
    searchWhiteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    backBlackView.setOnClickListener(null);
    backBlackView = null;
    backWhiteView.setOnClickListener(null);
    backWhiteView = null;
    publishBlackView.setOnClickListener(null);
    publishBlackView = null;
    publishWhiteView.setOnClickListener(null);
    publishWhiteView = null;
    filterBlackView.setOnClickListener(null);
    filterBlackView = null;
    filterWhiteView.setOnClickListener(null);
    filterWhiteView = null;
    distanceLayoutView.setOnClickListener(null);
    distanceLayoutView = null;
    leaseLayoutView.setOnClickListener(null);
    leaseLayoutView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    filterResetView.setOnClickListener(null);
    filterResetView = null;
    filterConfirmView.setOnClickListener(null);
    filterConfirmView = null;
    // The float button comes last. After this line every stored view field and the target are
    // null, and only a new binding can restore them.
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
  }
}
