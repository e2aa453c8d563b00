/*
 * Binds the views of the activity's layout into the activity's fields and sends clicks on ten of
 * those views to one handler, the activity's onViewClicked, each through a
 * DebouncingOnClickListener. The constructor lets the base binding bind its own fields first. It
 * then looks up each id under the given root, casts the view to the field's type and stores it.
 * unbind undoes this in reverse: it clears the target, nulls every field, detaches every listener,
 * then lets the base unbind. A binding is built once on the UI thread and can be unbound only
 * once.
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

/**
 * 发布单车闲置页面的视图绑定
 */
public class PublishIDLEMobikeActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Stays set until unbind runs; null means the bindings are already cleared, and unbind checks
   * for that.
   */
  private PublishIDLEMobikeActivity target;

  /**
   * These hold the views that got click listeners so that unbind can detach them later; target's
   * own fields cannot serve, because unbind nulls those first and ll_topic has no field at all.
   */
  private View backView;
  private View locationView;
  private View priceView;
  private View carColorView;
  private View modelView;
  private View categroyView;
  private View publishView;
  private View brandView;
  private View timeView;
  private View topicView;

  @UiThread
  public PublishIDLEMobikeActivity_ViewBinding(PublishIDLEMobikeActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishIDLEMobikeActivity_ViewBinding(final PublishIDLEMobikeActivity target, View source) {
    // The base binding's fields are bound before any of this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the layout, so a missing view shows up here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView fails with an error naming the field if the found view is not a RelativeLayout.
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same handler, which receives the clicked view and can tell
        // the ten sources apart by its id.
        target.onViewClicked(v);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The layout must declare et_content as a MentionEditText, or binding fails at this line.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // This follows the same pattern as back: look up, cast, keep the view for unbind, then attach
    // the debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPriceHint = Utils.findRequiredViewAsType(source, R.id.ll_price_hint, "field 'llPriceHint'", LinearLayout.class);
    target.tvPriceOut = Utils.findRequiredViewAsType(source, R.id.tv_price_out, "field 'tvPriceOut'", TextView.class);
    target.tvPriceIn = Utils.findRequiredViewAsType(source, R.id.tv_price_in, "field 'tvPriceIn'", TextView.class);
    target.llPriceShow = Utils.findRequiredViewAsType(source, R.id.ll_price_show, "field 'llPriceShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_color, "field 'llCarColor' and method 'onViewClicked'");
    target.llCarColor = Utils.castView(view, R.id.ll_car_color, "field 'llCarColor'", LinearLayout.class);
    carColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCategroy = Utils.findRequiredViewAsType(source, R.id.tv_categroy, "field 'tvCategroy'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_model, "field 'llModel' and method 'onViewClicked'");
    target.llModel = Utils.castView(view, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_categroy, "field 'llCategroy' and method 'onViewClicked'");
    target.llCategroy = Utils.castView(view, R.id.ll_categroy, "field 'llCategroy'", LinearLayout.class);
    categroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    // The publish button is bound the same way; its clicks reach onViewClicked like all the
    // others.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onViewClicked'");
    target.llBrand = Utils.castView(view, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'etDistance'", EditText.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    // ll_topic is bound only for its click, so the description names just the method, and
    // topicView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after this.target is cleared, so its fields can
    // still be nulled.
    PublishIDLEMobikeActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity holds no views after
    // unbind; a field added to the constructor needs a matching line here.
    target.back = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvTopic = null;
    target.tflTopic = null;
    target.recycler = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.llPriceHint = null;
    target.tvPriceOut = null;
    target.tvPriceIn = null;
    target.llPriceShow = null;
    target.llPrice = null;
    target.llContent = null;
    target.tvCarColor = null;
    target.llCarColor = null;
    target.tvCategroy = null;
    target.tvModel = null;
    target.llModel = null;
    target.llCategroy = null;
    target.scrollview = null;
    target.tvPublish = null;
    target.tvBrand = null;
    target.llBrand = null;
    target.tvTime = null;
    target.llTime = null;
    target.etDistance = null;
    target.llDistance = null;
    target.rlPublish = null;

    // Removing the listeners drops the anonymous listeners, each of which captures target.
    backView.setOnClickListener(null);
    backView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    carColorView.setOnClickListener(null);
    carColorView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    categroyView.setOnClickListener(null);
    categroyView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    topicView.setOnClickListener(null);
    topicView = null;

    // The base unbind runs last, after this class has released everything it bound.
    super.unbind();
  }
}
