/*
 * Binds the rent-car publishing screen's views onto PublishRentCarActivity after the base publish
 * binding has run. It fills twenty-one activity fields. Eight views forward taps to the activity's
 * onViewClicked: back, tv_publish, ll_car_type, ll_car_area, ll_pay, ll_rent_time, ll_location and
 * ll_topic, and all but ll_topic are also stored as fields. unbind nulls the activity's fields and
 * detaches the listeners before the base class clears its own part.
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

public class PublishRentCarActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private PublishRentCarActivity target;

  /**
   * Eight clickable views are held here so their listeners can be detached in unbind even after
   * the activity's fields are nulled.
   */
  private View backView;

  private View llLocationView;

  private View llTopicView;

  private View tvPublishView;

  private View llCarTypeView;

  private View llCarAreaView;

  private View llPayView;

  private View llRentTimeView;

  @UiThread
  public PublishRentCarActivity_ViewBinding(PublishRentCarActivity target) {
    // Looks up views under the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishRentCarActivity_ViewBinding(final PublishRentCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A clickable field is found once as a View, then cast into the activity field. castView
    // throws with the quoted name if the class does not match, so back must be a RelativeLayout in
    // the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debounced listener holds the activity through the captured target and passes the tapped
    // view on. All eight listeners in this class call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Field-only lookups: each throws with the quoted name if the id is missing or the view is of
    // another class.
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    // Each label such as tvCarType is bound just before the clickable row that follows it. Lookup
    // order only affects which missing view is reported first.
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
    target.tvCarArea = Utils.findRequiredViewAsType(source, R.id.tv_car_area, "field 'tvCarArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_area, "field 'llCarArea' and method 'onViewClicked'");
    target.llCarArea = Utils.castView(view, R.id.ll_car_area, "field 'llCarArea'", LinearLayout.class);
    llCarAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rent_time, "field 'llRentTime' and method 'onViewClicked'");
    target.llRentTime = Utils.castView(view, R.id.ll_rent_time, "field 'llRentTime'", LinearLayout.class);
    llRentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_location is bound as both field and click source here, and it is the last field to be
    // set.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_topic has no activity field; only llTopicView keeps it.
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
    PublishRentCarActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its view references, while this binding's private
    // fields still hold the eight clickable views for the step below.
    target.back = null;
    target.tvPublish = null;
    target.rlPublish = null;
    target.recycler = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvTitle = null;
    target.tvTopic = null;
    target.tflTopic = null;
    target.tvLocation = null;
    target.llContent = null;
    target.scrollview = null;
    target.tvCarType = null;
    target.llCarType = null;
    target.tvCarArea = null;
    target.llCarArea = null;
    target.tvPay = null;
    target.llPay = null;
    target.tvRentTime = null;
    target.llRentTime = null;
    target.llLocation = null;

    // Detaching each listener drops the view's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    llCarTypeView.setOnClickListener(null);
    llCarTypeView = null;
    llCarAreaView.setOnClickListener(null);
    llCarAreaView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    llRentTimeView.setOnClickListener(null);
    llRentTimeView = null;

    // The base binding clears its own views last, after this class has released everything it
    // bound.
    super.unbind();
  }
}
