/*
 * Connects a PublishIDLECarActivity to its layout. The constructor finds each view by resource id
 * under a root view, checks its type, and stores it in the activity's field. Twelve of those views
 * also get a debounced click listener that calls the activity's onViewClicked with the tapped
 * view. The superclass binding runs first, so its views are bound before any here. Each clickable
 * view is also kept in a private field, which lets unbind detach its listener after the activity's
 * fields have been nulled. Bindings stay live from construction until one call to unbind, and a
 * second call throws.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;

public class PublishIDLECarActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that bindings were
   * already cleared. This is not the final constructor parameter that the click listeners capture.
   */
  private PublishIDLECarActivity target;

  /**
   * Each private View field holds one view that got a click listener, apart from the activity's
   * own fields, so unbind can still reach it after those fields are set to null.
   */
  private View backView;

  private View llBrandView;

  private View llCarColorView;

  private View llCarTypeView;

  private View llCategroyView;

  private View llLocationView;

  private View llModelView;

  private View llPriceView;

  private View llSeatView;

  private View llTimeView;

  private View llTopicView;

  private View tvPublishView;

  /**
   * Searches the whole window, starting from its decor view. The activity's content must already
   * be set, or the first required lookup throws.
   */
  @UiThread
  public PublishIDLECarActivity_ViewBinding(PublishIDLECarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses source as its root. target is final so the anonymous listeners below can
   * capture it.
   */
  @UiThread
  public PublishIDLECarActivity_ViewBinding(final PublishIDLECarActivity target, View source) {
    // The superclass does its lookups first, so a view missing from its set fails before anything
    // here runs.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if no view with the id
    // exists under source. castView throws the same way if the view is not a RelativeLayout, so a
    // layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself through a task
    // posted to the main thread. That gate is shared by all such listeners, so two bound views
    // tapped in the same instant reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls this same method and passes the tapped view, so one
        // handler serves all twelve sources.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need a
    // field but no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategroy = Utils.findRequiredViewAsType(source, R.id.tv_categroy, "field 'tvCategroy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_categroy, "field 'llCategroy' and method 'onViewClicked'");
    target.llCategroy = Utils.castView(view, R.id.ll_categroy, "field 'llCategroy'", LinearLayout.class);
    llCategroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The view under et_content must be the app's MentionEditText; a plain EditText there fails
    // the type check.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price views bound here are plain fields; of the price views, only the llPrice row below
    // takes clicks.
    target.llPriceHint = Utils.findRequiredViewAsType(source, R.id.ll_price_hint, "field 'llPriceHint'", LinearLayout.class);
    target.tvPriceOut = Utils.findRequiredViewAsType(source, R.id.tv_price_out, "field 'tvPriceOut'", TextView.class);
    target.tvPriceIn = Utils.findRequiredViewAsType(source, R.id.tv_price_in, "field 'tvPriceIn'", TextView.class);
    target.llPriceShow = Utils.findRequiredViewAsType(source, R.id.ll_price_show, "field 'llPriceShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onViewClicked'");
    target.llBrand = Utils.castView(view, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    llBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_model, "field 'llModel' and method 'onViewClicked'");
    target.llModel = Utils.castView(view, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    llModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_type, "field 'llCarType' and method 'onViewClicked'");
    target.llCarType = Utils.castView(view, R.id.ll_car_type, "field 'llCarType'", LinearLayout.class);
    llCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seat, "field 'llSeat' and method 'onViewClicked'");
    target.llSeat = Utils.castView(view, R.id.ll_seat, "field 'llSeat'", LinearLayout.class);
    llSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_color, "field 'llCarColor' and method 'onViewClicked'");
    target.llCarColor = Utils.castView(view, R.id.ll_car_color, "field 'llCarColor'", LinearLayout.class);
    llCarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etDistance and llDistance get no listener in this class.
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'etDistance'", EditText.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    // ll_topic gets a listener but no activity field, so llTopicView is the only reference kept
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local shadows the field. Clearing the field before anything else makes a repeated unbind
    // throw at the check instead of touching released views.
    PublishIDLECarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these fields gets null.
    target.back = null;
    target.tvPublish = null;
    target.tvTitle = null;
    target.tvCategroy = null;
    target.llCategroy = null;
    target.etTitle = null;
    target.etContent = null;
    target.recycler = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.llPriceHint = null;
    target.tvPriceOut = null;
    target.tvPriceIn = null;
    target.llPriceShow = null;
    target.llPrice = null;
    target.tvBrand = null;
    target.llBrand = null;
    target.tvModel = null;
    target.llModel = null;
    target.tvCarType = null;
    target.llCarType = null;
    target.tvSeat = null;
    target.llSeat = null;
    target.tvCarColor = null;
    target.llCarColor = null;
    target.tvTime = null;
    target.llTime = null;
    target.etDistance = null;
    target.llDistance = null;
    target.scrollview = null;
    target.rlPublish = null;
    target.llContent = null;
    target.tflTopic = null;
    target.tvTopic = null;

    // Removing each listener drops the view's path back to the activity through the captured
    // target. The private copies are still set here because only the activity's fields were nulled
    // above.
    backView.setOnClickListener(null);
    backView = null;
    llBrandView.setOnClickListener(null);
    llBrandView = null;
    llCarColorView.setOnClickListener(null);
    llCarColorView = null;
    llCarTypeView.setOnClickListener(null);
    llCarTypeView = null;
    llCategroyView.setOnClickListener(null);
    llCategroyView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llModelView.setOnClickListener(null);
    llModelView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llSeatView.setOnClickListener(null);
    llSeatView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    // The superclass releases its own bindings last, after this class has released everything it
    // added.
    super.unbind();
  }
}
