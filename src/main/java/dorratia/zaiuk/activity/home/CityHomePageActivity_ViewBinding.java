/*
 * Links CityHomePageActivity's annotated fields and click method to views in its layout using the
 * ButterKnife runtime helpers. The constructor looks up each view by id, checks its type and
 * assigns it to the activity field. It also attaches debounced click listeners that all call
 * onViewClicked. unbind reverses this and may be called only once per instance.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class CityHomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityHomePageActivity target;

  /**
   * The four clickable views are also kept here, so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackView;

  private View ivSearchView;

  private View tvMoreGroupView;

  private View tvJoinView;

  @UiThread
  public CityHomePageActivity_ViewBinding(CityHomePageActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityHomePageActivity_ViewBinding(final CityHomePageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing. That makes a layout
    // without iv_back fail at bind time, not later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated taps that arrive close together, so a double tap on
    // back or search runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tvPublishNum'", TextView.class);
    target.tvZanjuNum = Utils.findRequiredViewAsType(source, R.id.tv_zanju_num, "field 'tvZanjuNum'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_group, "field 'tvMoreGroup' and method 'onViewClicked'");
    target.tvMoreGroup = Utils.castView(view, R.id.tv_more_group, "field 'tvMoreGroup'", TextView.class);
    tvMoreGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.publishGroup = Utils.findRequiredViewAsType(source, R.id.publish_group, "field 'publishGroup'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mainAppbarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar_layout, "field 'mainAppbarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
  }

  @Override
  public void unbind() {
    CityHomePageActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.address = null;
    target.ivSearch = null;
    target.llTitle = null;
    target.tvPublishNum = null;
    target.tvZanjuNum = null;
    target.llCount = null;
    target.text = null;
    target.tvMoreGroup = null;
    target.rlTop = null;
    target.rvGroup = null;
    target.publishGroup = null;
    target.llGroup = null;
    target.tabLayout = null;
    target.mainAppbarLayout = null;
    target.viewPager = null;
    target.tvJoin = null;
    target.tvJoined = null;

    // Listeners are removed from the views so they no longer hold the activity through
    // onViewClicked.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvMoreGroupView.setOnClickListener(null);
    tvMoreGroupView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
