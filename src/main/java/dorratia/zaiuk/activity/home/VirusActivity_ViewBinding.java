/*
 * Binds VirusActivity's views to its fields through ButterKnife helpers and routes taps on six
 * views to its click method. The two-argument constructor looks up every view in source and casts
 * it to the field's type. For each view with a click handler, it also keeps the view in a private
 * field so unbind can detach the listener later. unbind clears the activity's field references,
 * removes those listeners and then hands over to the base binding.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class VirusActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, where null marks the bindings as already cleared.
   */
  private VirusActivity target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View nowTitleTvView;
  private View lookAllView;
  private View ivBackView;
  private View expandLlView;
  private View shareIvView;
  private View logOnIvView;

  @UiThread
  public VirusActivity_ViewBinding(VirusActivity target) {
    // The one-argument form uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirusActivity_ViewBinding(final VirusActivity target, View source) {
    // The base binding runs first, before this class fills VirusActivity's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Stops with an exception carrying the given description if the view is missing or is not of
    // the requested type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", ExpandableTextView.class);
    target.nowTimeTv = Utils.findRequiredViewAsType(source, R.id.now_time_tv, "field 'nowTimeTv'", TextView.class);
    // Views that are both a field and a click target are found once, cast into the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.now_title_tv, "field 'nowTitleTv' and method 'click'");
    target.nowTitleTv = Utils.castView(view, R.id.now_title_tv, "field 'nowTitleTv'", TextView.class);
    nowTitleTvView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession before
    // forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.virusUkcl = Utils.findRequiredViewAsType(source, R.id.virus_num_uk_cl, "field 'virusUkcl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.look_all, "field 'lookAll' and method 'click'");
    target.lookAll = Utils.castView(view, R.id.look_all, "field 'lookAll'", TextView.class);
    lookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.allNumTv = Utils.findRequiredViewAsType(source, R.id.all_num_tv, "field 'allNumTv'", TextView.class);
    target.allAddNumTv = Utils.findRequiredViewAsType(source, R.id.all_add_num_tv, "field 'allAddNumTv'", TextView.class);
    target.newNumTv = Utils.findRequiredViewAsType(source, R.id.new_num_tv, "field 'newNumTv'", TextView.class);
    target.newAddNumTv = Utils.findRequiredViewAsType(source, R.id.new_add_num_tv, "field 'newAddNumTv'", TextView.class);
    target.dieNumTv = Utils.findRequiredViewAsType(source, R.id.die_num_tv, "field 'dieNumTv'", TextView.class);
    target.dieAddNumTv = Utils.findRequiredViewAsType(source, R.id.die_add_num_tv, "field 'dieAddNumTv'", TextView.class);
    target.cureNumTv = Utils.findRequiredViewAsType(source, R.id.cure_num_tv, "field 'cureNumTv'", TextView.class);
    target.cureAddNumTv = Utils.findRequiredViewAsType(source, R.id.cure_add_num_tv, "field 'cureAddNumTv'", TextView.class);
    target.viucsTimeTv = Utils.findRequiredViewAsType(source, R.id.vircs_time_tv, "field 'viucsTimeTv'", TextView.class);
    target.virusNumRv = Utils.findRequiredViewAsType(source, R.id.virus_num_rv, "field 'virusNumRv'", RecyclerView.class);
    // The back button, expand_ll, share and log-on views have no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_ll, "method 'click'");
    expandLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'click'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_on_iv, "method 'click'");
    logOnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VirusActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the activity drop the views after unbind.
    target.rv = null;
    target.mWebView = null;
    target.etv = null;
    target.nowTimeTv = null;
    target.nowTitleTv = null;
    target.point = null;
    target.more_tv = null;
    target.refreshLayout = null;
    target.virusUkcl = null;
    target.lookAll = null;
    target.scrollView = null;
    target.allNumTv = null;
    target.allAddNumTv = null;
    target.newNumTv = null;
    target.newAddNumTv = null;
    target.dieNumTv = null;
    target.dieAddNumTv = null;
    target.cureNumTv = null;
    target.cureAddNumTv = null;
    target.viucsTimeTv = null;
    target.virusNumRv = null;

    // Detaching each listener breaks the link from the view back to the activity held in the
    // lambda-like callback.
    nowTitleTvView.setOnClickListener(null);
    nowTitleTvView = null;
    lookAllView.setOnClickListener(null);
    lookAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    expandLlView.setOnClickListener(null);
    expandLlView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    logOnIvView.setOnClickListener(null);
    logOnIvView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
