/*
 * Binds a UsedCarActivity to the views of its layout and routes their clicks to the activity's
 * single click(View) handler. The constructor looks up each view by resource id under the source
 * view and stores it in an activity field. For each clickable view, it also keeps a private
 * reference here so unbind can later detach the listener. The constructor must run on the UI
 * thread after the layout exists; unbind may run only once, and afterwards the activity's bound
 * fields are null.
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

public class UsedCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is nulled in unbind, and that null is how a second
   * unbind call is detected and rejected.
   */
  private UsedCarActivity target;

  /**
   * Each View field of this kind holds one clickable view so unbind can remove its listener. They
   * are assigned only in the constructor and cleared only in unbind.
   */
  private View view7f0a0713;

  private View view7f0a08ae;

  private View view7f0a0081;

  private View view7f0a0082;

  private View view7f0a0616;

  private View view7f0a061b;

  private View view7f0a0268;

  private View view7f0a029f;

  private View view7f0a046a;

  private View view7f0a04b5;

  private View view7f0a04cb;

  private View view7f0a04a3;

  private View view7f0a0298;

  private View view7f0a028e;

  private View view7f0a02ba;

  @UiThread
  public UsedCarActivity_ViewBinding(UsedCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarActivity_ViewBinding(final UsedCarActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup and the attachment of its listener.
    View view;
    // A required lookup throws IllegalStateException, naming the field, when the id is absent or
    // the view has a different type. A layout that drops or retypes a view therefore fails here at
    // bind time instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bar, "field 'appBarLayout'", AppBarLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'tvDistance'", TextView.class);
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.seat, "field 'tvSeat'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvSearchBlack = Utils.findRequiredViewAsType(source, R.id.search_black, "field 'tvSearchBlack'", EditText.class);
    // A view that is both a field and a click target is fetched untyped first and then cast, so
    // one instance serves both uses. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.search_white, "field 'tvSearchWhite' and method 'click'");
    target.tvSearchWhite = Utils.castView(view, R.id.search_white, "field 'tvSearchWhite'", TextView.class);
    view7f0a0713 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // dispatched, so a quick double tap calls click once. Every listener here forwards to the same
    // target.click, which must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.dragButtonLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragButtonLayout'", DragButtonLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.sbNearby = Utils.findRequiredViewAsType(source, R.id.sb_nearby, "field 'sbNearby'", AppCompatSeekBar.class);
    target.sbDate = Utils.findRequiredViewAsType(source, R.id.sb_date, "field 'sbDate'", AppCompatSeekBar.class);
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'tvDistance1'", TextView.class);
    target.tvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tvDistance2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.filter_tv_time, "field 'tvTime'", TextView.class);
    // tvLocation uses the same field-plus-listener pattern as tvSearchWhite, so unbind both nulls
    // its field and detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'click'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view7f0a08ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.filterTvDistance = Utils.findRequiredViewAsType(source, R.id.filter_tv_distance, "field 'filterTvDistance'", TextView.class);
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.filter_sb_time, "field 'sbTime'", AppCompatSeekBar.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.filter_sb_distance, "field 'sbDistance'", AppCompatSeekBar.class);
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.filter_rv_sort, "field 'rvCondition'", RecyclerView.class);
    target.tvWhiteLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_white, "field 'tvWhiteLocation'", TextView.class);
    // From here on the views are click targets only. No activity field receives them, so the
    // private field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_black, "method 'click'");
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_white, "method 'click'");
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_black, "method 'click'");
    view7f0a0616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_white, "method 'click'");
    view7f0a061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_black, "method 'click'");
    view7f0a0268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_white, "method 'click'");
    view7f0a029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distance, "method 'click'");
    view7f0a046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seat, "method 'click'");
    view7f0a04b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'click'");
    view7f0a04cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'click'");
    view7f0a04a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv_reset, "method 'click'");
    view7f0a0298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv_confirm, "method 'click'");
    view7f0a028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This is the last listener attached. If any lookup above throws, listeners already set stay
    // on their views, and no binder is returned on which unbind could be called.
    view = Utils.findRequiredView(source, R.id.floatbutton, "method 'click'");
    view7f0a02ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field keeps the reference needed below, while the
    // null field already marks the binding as cleared.
    UsedCarActivity target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.ivCover = null;
    target.drawerLayout = null;
    target.appBarLayout = null;
    target.layout = null;
    target.llFilter = null;
    target.refreshLayout = null;
    target.tvDistance = null;
    target.tvSeat = null;
    target.tvType = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.tvSearchBlack = null;
    target.tvSearchWhite = null;
    target.dragButtonLayout = null;
    target.ivClose = null;
    target.sbNearby = null;
    target.sbDate = null;
    target.tvDistance1 = null;
    target.tvDistance2 = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.filterTvDistance = null;
    target.sbTime = null;
    target.sbDistance = null;
    target.rvCondition = null;
    target.tvWhiteLocation = null;

    // Listeners are removed only from views this binder registered. Each private field is nulled
    // right after, so this binder does not keep those views alive.
    view7f0a0713.setOnClickListener(null);
    view7f0a0713 = null;
    view7f0a08ae.setOnClickListener(null);
    view7f0a08ae = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a0616.setOnClickListener(null);
    view7f0a0616 = null;
    view7f0a061b.setOnClickListener(null);
    view7f0a061b = null;
    view7f0a0268.setOnClickListener(null);
    view7f0a0268 = null;
    view7f0a029f.setOnClickListener(null);
    view7f0a029f = null;
    view7f0a046a.setOnClickListener(null);
    view7f0a046a = null;
    view7f0a04b5.setOnClickListener(null);
    view7f0a04b5 = null;
    view7f0a04cb.setOnClickListener(null);
    view7f0a04cb = null;
    view7f0a04a3.setOnClickListener(null);
    view7f0a04a3 = null;
    view7f0a0298.setOnClickListener(null);
    view7f0a0298 = null;
    view7f0a028e.setOnClickListener(null);
    view7f0a028e = null;
    view7f0a02ba.setOnClickListener(null);
    view7f0a02ba = null;
  }
}
