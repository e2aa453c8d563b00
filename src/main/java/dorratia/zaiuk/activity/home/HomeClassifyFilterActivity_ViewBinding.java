/*
 * Binds the home classify filter screen: lists, tabs for city, area, distance and filter, a
 * sale/rent choice, distance inputs and the reset and confirm buttons. It runs after the base
 * activity binding. Nine views get a debouncing click listener that passes the tapped view to the
 * activity's onViewClicked. Those views are also kept in private fields, so unbind can detach the
 * listeners after clearing the activity's fields and before handing over to the parent. A second
 * unbind throws.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class HomeClassifyFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity. It is cleared on unbind, and a null value tells unbind the work is already
   * done.
   */
  private HomeClassifyFilterActivity target;

  /**
   * These private fields hold the nine clickable views only so unbind can remove their listeners.
   * One of them has no activity field at all.
   */
  private View llAreaView;

  private View tvResetView;

  private View tvOkView;

  private View blankViewView;

  private View tvCityView;

  private View llFilterView;

  private View ivSearchView;

  private View llDistanceView;

  private View distanceBlankViewView;

  @UiThread
  public HomeClassifyFilterActivity_ViewBinding(HomeClassifyFilterActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeClassifyFilterActivity_ViewBinding(final HomeClassifyFilterActivity target, View source) {
    // The base activity binding runs first, so its fields are set before this screen's.
    super(target, source);

    this.target = target;

    // Reused for each view that is both a field and a click source, so one lookup serves both
    // roles.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // Found once, then cast into the activity's TextView field. Casting fails with an exception if
    // the layout puts another view type under this id.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // Repeat taps that arrive before the previous one has been handled are dropped by the
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine click sources call this same method with the tapped view, so the activity tells
        // them apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAreaNum = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'tvAreaNum'", TextView.class);
    target.tvFilterNum = Utils.findRequiredViewAsType(source, R.id.tv_filter_num, "field 'tvFilterNum'", TextView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.tagArea = Utils.findRequiredViewAsType(source, R.id.tag_area, "field 'tagArea'", TagFlowLayout.class);
    // No cast here: the activity's field is a plain View, so any view type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view' and method 'onViewClicked'");
    target.blank_view = view;
    blankViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups throw if the id is absent, so every one of these ids has to exist in the
    // layout even when it is hidden.
    target.rlAreaData = Utils.findRequiredViewAsType(source, R.id.rl_area_data, "field 'rlAreaData'", RelativeLayout.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbSale = Utils.findRequiredViewAsType(source, R.id.rb_sale, "field 'rbSale'", RadioButton.class);
    target.rbRent = Utils.findRequiredViewAsType(source, R.id.rb_rent, "field 'rbRent'", RadioButton.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup casts to RelativeLayout, so changing this container's type in the layout requires
    // changing this line too.
    target.llDataFilter = Utils.findRequiredViewAsType(source, R.id.ll_data_filter, "field 'llDataFilter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm and reset buttons above and here go through onViewClicked as well, not through
    // separate methods.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = Utils.castView(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    llDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llDistanceData = Utils.findRequiredViewAsType(source, R.id.ll_distance_data, "field 'llDistanceData'", LinearLayout.class);
    // Both distance inputs must be EditText views, or binding stops with an exception.
    target.edtDistanceLasted = Utils.findRequiredViewAsType(source, R.id.edt_distance_lasted, "field 'edtDistanceLasted'", EditText.class);
    target.edtDistanceLong = Utils.findRequiredViewAsType(source, R.id.edt_distance_long, "field 'edtDistanceLong'", EditText.class);
    target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_distance_num, "field 'tvDistanceNum'", TextView.class);
    target.ivDistanceArrow = Utils.findRequiredViewAsType(source, R.id.iv_distance_arrow, "field 'ivDistanceArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only. The activity keeps no field for this view, so the private field is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.distance_blank_view, "method 'onViewClicked'");
    distanceBlankViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeClassifyFilterActivity target = this.target;
    // Throws on a second unbind, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields first. Afterwards they read as null and the views can be
    // collected.
    target.toolbarTitle = null;
    target.rvClassify = null;
    target.rvData = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvAreaNum = null;
    target.tvFilterNum = null;
    target.rvFilter = null;
    target.tagArea = null;
    target.blank_view = null;
    target.rlAreaData = null;
    target.rgType = null;
    target.rbSale = null;
    target.rbRent = null;
    target.llType = null;
    target.llFilter = null;
    target.llDataFilter = null;
    target.tvReset = null;
    target.tvOk = null;
    target.ivArrow = null;
    target.ivSearch = null;
    target.llDistance = null;
    target.tvDistance = null;
    target.llDistanceData = null;
    target.edtDistanceLasted = null;
    target.edtDistanceLong = null;
    target.tvDistanceNum = null;
    target.ivDistanceArrow = null;
    target.llArea = null;

    // Detaching each listener removes the captured activity reference held by the view, and
    // nulling the field drops the binding's own reference.
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    blankViewView.setOnClickListener(null);
    blankViewView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llDistanceView.setOnClickListener(null);
    llDistanceView = null;
    distanceBlankViewView.setOnClickListener(null);
    distanceBlankViewView = null;

    // The parent's bindings are released last, after this screen's fields and listeners.
    super.unbind();
  }
}
