/*
 * Looks up every view PublishSeekingRentActivity uses, stores each one in the activity's own
 * field, and hooks thirteen clickable views to the activity's single onViewClicked(View) handler.
 * The constructor binds in three steps: the base-class views through super, then this class's
 * fields, then the listeners. unbind undoes this in reverse: it clears this class's fields and
 * listeners, then calls super.unbind. The target reference is the shared state. It is set once in
 * the constructor, and a null target marks the binding as already released, so unbind can succeed
 * only once.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class PublishSeekingRentActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses it as its already-cleared check.
   */
  private PublishSeekingRentActivity target;

  /**
   * Keeps the R.id.back view so unbind can remove the click listener set on it. Each of the
   * following View fields does the same for one other clicked view, in the order the constructor
   * wires them.
   */
  private View view2131361920;

  /**
   * Holds R.id.ll_topic, the one clicked view that has no matching field on the activity.
   */
  private View view2131363017;

  private View view2131362954;

  private View view2131362940;

  private View view2131362999;

  private View view2131362961;

  private View view2131362972;

  private View view2131362938;

  private View view2131362928;

  private View view2131362929;

  private View view2131362984;

  private View view2131362983;

  /**
   * Holds R.id.tv_publish, which the activity also keeps in target.tvPublish.
   */
  private View view2131364093;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window.
   * The layout must already be set on the activity, or the required lookups below throw.
   */
  @UiThread
  public PublishSeekingRentActivity_ViewBinding(PublishSeekingRentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSeekingRentActivity_ViewBinding(final PublishSeekingRentActivity target, View source) {
    // Runs first so the base binding sets its own fields before these. unbind calls super.unbind
    // last, mirroring this order.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each clicked view before it is copied into its own field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view is not of the given class. The quoted field text is the name that error reports.
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.llMonthPay = Utils.findRequiredViewAsType(source, R.id.ll_month_pay, "field 'llMonthPay'", LinearLayout.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvMonthPay'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.llHouseCategroy = Utils.findRequiredViewAsType(source, R.id.ll_house_categroy, "field 'llHouseCategroy'", LinearLayout.class);
    target.rvHouseCategroy = Utils.findRequiredViewAsType(source, R.id.rv_house_categroy, "field 'rvHouseCategroy'", RecyclerView.class);
    target.rvPtss = Utils.findRequiredViewAsType(source, R.id.rv_ptss, "field 'rvPtss'", RecyclerView.class);
    target.rvFurniture = Utils.findRequiredViewAsType(source, R.id.rv_furniture, "field 'rvFurniture'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.llPropertyPrivate = Utils.findRequiredViewAsType(source, R.id.ll_property_private, "field 'llPropertyPrivate'", LinearLayout.class);
    target.llPropertyIntermediary = Utils.findRequiredViewAsType(source, R.id.ll_property_intermediary, "field 'llPropertyIntermediary'", LinearLayout.class);
    target.ivPropertyPrivate = Utils.findRequiredViewAsType(source, R.id.iv_property_private, "field 'ivPropertyPrivate'", ImageView.class);
    target.tvPropertyPrivate = Utils.findRequiredViewAsType(source, R.id.tv_property_private, "field 'tvPropertyPrivate'", TextView.class);
    target.ivPropertyIntermediary = Utils.findRequiredViewAsType(source, R.id.iv_property_intermediary, "field 'ivPropertyIntermediary'", ImageView.class);
    target.tvPropertyIntermediary = Utils.findRequiredViewAsType(source, R.id.tv_property_intermediary, "field 'tvPropertyIntermediary'", TextView.class);
    target.llFurnitureNone = Utils.findRequiredViewAsType(source, R.id.ll_furniture_none, "field 'llFurnitureNone'", LinearLayout.class);
    target.llFurniturePart = Utils.findRequiredViewAsType(source, R.id.ll_furniture_part, "field 'llFurniturePart'", LinearLayout.class);
    target.ivFurnitureNone = Utils.findRequiredViewAsType(source, R.id.iv_furniture_none, "field 'ivFurnitureNone'", ImageView.class);
    target.tvFurnitureNone = Utils.findRequiredViewAsType(source, R.id.tv_furniture_none, "field 'tvFurnitureNone'", TextView.class);
    target.ivFurniturePart = Utils.findRequiredViewAsType(source, R.id.iv_furniture_part, "field 'ivFurniturePart'", ImageView.class);
    target.tvFurniturePart = Utils.findRequiredViewAsType(source, R.id.tv_furniture_part, "field 'tvFurniturePart'", TextView.class);
    target.llServiceType = Utils.findRequiredViewAsType(source, R.id.ll_service_type, "field 'llServiceType'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.llHouseType = Utils.findRequiredViewAsType(source, R.id.ll_house_type, "field 'llHouseType'", LinearLayout.class);
    target.etPeopleNumber = Utils.findRequiredViewAsType(source, R.id.et_people_number, "field 'etPeopleNumber'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.llPeopleNumber = Utils.findRequiredViewAsType(source, R.id.ll_people_number, "field 'llPeopleNumber'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The layout must hold a MentionEditText here, not just an EditText, or the typed lookup
    // fails.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    // R.id.back is bound twice: once as target.back above and once here as a click target. Both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131361920 = view;
    // Every listener forwards the clicked view to the same target.onViewClicked, so the activity
    // tells the thirteen views apart by id. The debouncing base class drops a click that arrives
    // before it has re-enabled itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_topic is found only here, with findRequiredView, so it may be any View subclass.
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    view2131363017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    view2131362954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_type, "method 'onViewClicked'");
    view2131362940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_type, "method 'onViewClicked'");
    view2131362999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_pay, "method 'onViewClicked'");
    view2131362961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_people_number, "method 'onViewClicked'");
    view2131362972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_categroy, "method 'onViewClicked'");
    view2131362938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_furniture_none, "method 'onViewClicked'");
    view2131362928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_furniture_part, "method 'onViewClicked'");
    view2131362929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_private, "method 'onViewClicked'");
    view2131362984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_intermediary, "method 'onViewClicked'");
    view2131362983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_publish is the last listener wired; the same view is already stored in target.tvPublish.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    view2131364093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the activity's fields are cleared.
    PublishSeekingRentActivity target = this.target;
    // A second unbind call finds target already null and fails here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to these views; only a new binding
    // fills them again.
    target.rlPublish = null;
    target.scrollview = null;
    target.llMonthPay = null;
    target.tflTopic = null;
    target.tvTopic = null;
    target.tvLocation = null;
    target.tvServiceType = null;
    target.tvMonthPay = null;
    target.tvHouseType = null;
    target.llHouseCategroy = null;
    target.rvHouseCategroy = null;
    target.rvPtss = null;
    target.rvFurniture = null;
    target.etTitle = null;
    target.tvPublish = null;
    target.llPropertyPrivate = null;
    target.llPropertyIntermediary = null;
    target.ivPropertyPrivate = null;
    target.tvPropertyPrivate = null;
    target.ivPropertyIntermediary = null;
    target.tvPropertyIntermediary = null;
    target.llFurnitureNone = null;
    target.llFurniturePart = null;
    target.ivFurnitureNone = null;
    target.tvFurnitureNone = null;
    target.ivFurniturePart = null;
    target.tvFurniturePart = null;
    target.llServiceType = null;
    target.llLocation = null;
    target.llHouseType = null;
    target.etPeopleNumber = null;
    target.tvTitle = null;
    target.back = null;
    target.llPeopleNumber = null;
    target.llContent = null;
    target.etContent = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which holds
    // the final target parameter. The stored view is then released too.
    view2131361920.setOnClickListener(null);
    view2131361920 = null;
    view2131363017.setOnClickListener(null);
    view2131363017 = null;
    view2131362954.setOnClickListener(null);
    view2131362954 = null;
    view2131362940.setOnClickListener(null);
    view2131362940 = null;
    view2131362999.setOnClickListener(null);
    view2131362999 = null;
    view2131362961.setOnClickListener(null);
    view2131362961 = null;
    view2131362972.setOnClickListener(null);
    view2131362972 = null;
    view2131362938.setOnClickListener(null);
    view2131362938 = null;
    view2131362928.setOnClickListener(null);
    view2131362928 = null;
    view2131362929.setOnClickListener(null);
    view2131362929 = null;
    view2131362984.setOnClickListener(null);
    view2131362984 = null;
    view2131362983.setOnClickListener(null);
    view2131362983 = null;
    view2131364093.setOnClickListener(null);
    view2131364093 = null;

    // Base-class views are released last, the reverse of the constructor.
    super.unbind();
  }
}
