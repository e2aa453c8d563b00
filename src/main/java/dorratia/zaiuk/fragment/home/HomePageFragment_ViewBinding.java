/*
 * Binds HomePageFragment's views with ButterKnife. The constructor finds each view by id under
 * source, casts it to the field's type and stores it on the fragment. It also attaches a
 * debouncing click listener to 14 of the views, all of which call the same target.click(View).
 * Those 14 views are kept in this object's own fields so that unbind can detach their listeners
 * later. unbind clears every fragment field and listener set here and may run only once per
 * binding; a second call throws.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomePageFragment target;

  /**
   * Each View field below holds a clicked view only so unbind can remove its listener. They are
   * set in the constructor and nulled in unbind.
   */
  private View addressView;
  private View searchView;
  private View unusableView;
  private View serviceView;
  private View rentView;
  private View strategyView;
  private View hotView;
  private View newView;
  private View closePublishGuideView;
  private View alarmNoticeView;
  private View publishView;
  private View carView;
  private View jobView;
  private View moreNewsView;

  /**
   * Every id looked up here must exist under source with the expected type. Otherwise the
   * constructor stops with an exception whose message includes the quoted field and method
   * description, and the fields assigned before that point stay set.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    // Stored first so unbind can later find the fragment whose fields it must clear.
    this.target = target;

    View view;
    // findRequiredView fetches the view once and castView then checks that it is a TextView before
    // storing it, because the same view serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.address, "field 'tvAddress' and method 'click'");
    target.tvAddress = Utils.castView(view, R.id.address, "field 'tvAddress'", TextView.class);
    addressView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous debounced click. doClick passes the clicked view on, so target.click can tell
    // the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Field-only bindings use findRequiredViewAsType, which finds and type-checks in one step and
    // keeps no reference here, since there is no listener to undo.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleWhite = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'titleWhite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'click'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unusable, "field 'tvUnusable' and method 'click'");
    target.tvUnusable = Utils.castView(view, R.id.tv_unusable, "field 'tvUnusable'", TextView.class);
    unusableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'click'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent, "field 'tvRent' and method 'click'");
    target.tvRent = Utils.castView(view, R.id.tv_rent, "field 'tvRent'", TextView.class);
    rentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_strategy, "field 'tvStrategy' and method 'click'");
    target.tvStrategy = Utils.castView(view, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.lyNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'lyNews'", LinearLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    // Here the layout id tv_hoter backs the field tvHot, and tv_newer backs tvNew below, so
    // searching by field name will not find the id.
    view = Utils.findRequiredView(source, R.id.tv_hoter, "field 'tvHot' and method 'click'");
    target.tvHot = Utils.castView(view, R.id.tv_hoter, "field 'tvHot'", TextView.class);
    hotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newer, "field 'tvNew' and method 'click'");
    target.tvNew = Utils.castView(view, R.id.tv_newer, "field 'tvNew'", TextView.class);
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.classifyTabLayout = Utils.findRequiredViewAsType(source, R.id.classify_tab_layout, "field 'classifyTabLayout'", TabLayout.class);
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rbHot'", RadioButton.class);
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rg_filter, "field 'rgFilter'", RadioGroup.class);
    target.mainAppbarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar_layout, "field 'mainAppbarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.bgSwitch = Utils.findRequiredViewAsType(source, R.id.bg_switch, "field 'bgSwitch'", ImageView.class);
    target.llPublishGuide = Utils.findRequiredViewAsType(source, R.id.ll_publish_guide, "field 'llPublishGuide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_publish_guide, "field 'ivClosePublishGuide' and method 'click'");
    target.ivClosePublishGuide = Utils.castView(view, R.id.iv_close_publish_guide, "field 'ivClosePublishGuide'", ImageView.class);
    closePublishGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_alarm_notice, "field 'clAlarmNotice' and method 'click'");
    // castView checks for a ConstraintLayout here, so the whole notice block, not a single text
    // view, is both the click target and the field.
    target.clAlarmNotice = Utils.castView(view, R.id.cl_alarm_notice, "field 'clAlarmNotice'", ConstraintLayout.class);
    alarmNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAlarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_alarm_title, "field 'tvAlarmTitle'", TextView.class);
    target.tvAlarmContent = Utils.findRequiredViewAsType(source, R.id.tv_alarm_content, "field 'tvAlarmContent'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    // The last four click targets have no field on the fragment. The description names only the
    // method, and each view is kept only in publishView and its siblings for unbind.
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'click'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "method 'click'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job, "method 'click'");
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_news, "method 'click'");
    moreNewsView = view;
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
    // A local copy is taken so this.target can be cleared before the fragment's fields are reset.
    HomePageFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets it drop references to the old view tree. Reading any
    // of them after unbind gives null.
    target.tvAddress = null;
    target.refreshLayout = null;
    target.titleWhite = null;
    target.tvSearch = null;
    target.tvUnusable = null;
    target.tvService = null;
    target.tvRent = null;
    target.tvStrategy = null;
    target.rvClassify = null;
    target.lyNews = null;
    target.rvNews = null;
    target.tvHot = null;
    target.tvNew = null;
    target.tabLayout = null;
    target.classifyTabLayout = null;
    target.rbNews = null;
    target.rbHot = null;
    target.rgFilter = null;
    target.mainAppbarLayout = null;
    target.viewPager = null;
    target.bgSwitch = null;
    target.llPublishGuide = null;
    target.ivClosePublishGuide = null;
    target.clAlarmNotice = null;
    target.tvAlarmTitle = null;
    target.tvAlarmContent = null;
    target.tvAlarmTime = null;

    // Listeners are cleared before the references go, since each anonymous listener holds target
    // and would otherwise keep the fragment reachable from the view.
    addressView.setOnClickListener(null);
    addressView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    unusableView.setOnClickListener(null);
    unusableView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    rentView.setOnClickListener(null);
    rentView = null;
    strategyView.setOnClickListener(null);
    strategyView = null;
    hotView.setOnClickListener(null);
    hotView = null;
    newView.setOnClickListener(null);
    newView = null;
    closePublishGuideView.setOnClickListener(null);
    closePublishGuideView = null;
    alarmNoticeView.setOnClickListener(null);
    alarmNoticeView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    carView.setOnClickListener(null);
    carView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    moreNewsView.setOnClickListener(null);
    moreNewsView = null;
  }
}
