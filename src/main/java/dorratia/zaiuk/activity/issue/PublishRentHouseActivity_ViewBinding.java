/*
 * Binds the rent-house publishing screen's views to fields of PublishRentHouseActivity and routes
 * taps on fourteen of them to that activity's onViewClicked, using ButterKnife's helper utilities.
 * The constructor looks each id up under one root view, casts it to the declared widget type and
 * stores it on the activity, while the parent binding handles whatever the base publish screen
 * declares. Views that get a click listener are also kept here, so that unbind can remove those
 * listeners. The binding's life runs from construction until one call to unbind, which clears
 * every activity field and listener it set and then lets the parent binding do the same.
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

public class PublishRentHouseActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Activity whose fields are written; set in the constructor and nulled by unbind, which also
   * uses it to detect a second unbind call.
   */
  private PublishRentHouseActivity target;

  /**
   * Each view* field holds the raw View that received a click listener, so unbind can detach it
   * even for ll_topic, which has no matching activity field.
   */
  private View viewBack;

  private View viewLocation;

  private View viewPay;

  private View viewLease;

  private View viewHouseSize;

  private View viewPeopleNumber;

  private View viewHouseType;

  private View viewHouseCategroy;

  private View viewFurnitureNone;

  private View viewFurniturePart;

  private View viewPropertyPrivate;

  private View viewPropertyIntermediary;

  private View viewTopic;

  private View viewPublish;

  @UiThread
  public PublishRentHouseActivity_ViewBinding(PublishRentHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishRentHouseActivity_ViewBinding(final PublishRentHouseActivity target, View source) {
    // Lets the base publish binding set up its own fields and listeners before the
    // subclass-specific ones below.
    super(target, source);

    this.target = target;

    // Reused scratch variable for views that need both a field cast and a listener; its value is
    // copied into the matching view* field before the next reuse.
    View view;
    // findRequiredView throws if the id is not found; the description string only feeds the error
    // message, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws with the given description
    // if the layout uses another type.
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // ButterKnife's debouncing listener ignores a click while an earlier debounced click is still
    // waiting to be re-enabled, and that flag is shared across its instances, so quick taps on two
    // different rows also collapse.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binding calls the same handler with the tapped view, so the
        // activity must tell the cases apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the required lookup and the type-checked cast for views that
    // need a field only, with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // ll_location is both stored as a field and made clickable, hence the two-step find then cast.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.llServiceType = Utils.findRequiredViewAsType(source, R.id.ll_service_type, "field 'llServiceType'", LinearLayout.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLease = Utils.findRequiredViewAsType(source, R.id.tv_lease, "field 'tvLease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lease, "field 'llLease' and method 'onViewClicked'");
    target.llLease = Utils.castView(view, R.id.ll_lease, "field 'llLease'", LinearLayout.class);
    viewLease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHouseSize = Utils.findRequiredViewAsType(source, R.id.tv_house_size, "field 'tvHouseSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_house_size, "field 'llHouseSize' and method 'onViewClicked'");
    target.llHouseSize = Utils.castView(view, R.id.ll_house_size, "field 'llHouseSize'", LinearLayout.class);
    viewHouseSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPeopleNumber = Utils.findRequiredViewAsType(source, R.id.et_people_number, "field 'etPeopleNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_people_number, "field 'llPeopleNumber' and method 'onViewClicked'");
    target.llPeopleNumber = Utils.castView(view, R.id.ll_people_number, "field 'llPeopleNumber'", LinearLayout.class);
    viewPeopleNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups are independent of each other, so this row binding before its tvHouseType label has
    // no effect on the result.
    view = Utils.findRequiredView(source, R.id.ll_house_type, "field 'llHouseType' and method 'onViewClicked'");
    target.llHouseType = Utils.castView(view, R.id.ll_house_type, "field 'llHouseType'", LinearLayout.class);
    viewHouseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.rvHouseCategroy = Utils.findRequiredViewAsType(source, R.id.rv_house_categroy, "field 'rvHouseCategroy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_house_categroy, "field 'llHouseCategroy' and method 'onViewClicked'");
    target.llHouseCategroy = Utils.castView(view, R.id.ll_house_categroy, "field 'llHouseCategroy'", LinearLayout.class);
    viewHouseCategroy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain field only; any adapter or click handling for this list must be set up by
    // the activity.
    target.rvPtss = Utils.findRequiredViewAsType(source, R.id.rv_ptss, "field 'rvPtss'", RecyclerView.class);
    target.ivFurnitureNone = Utils.findRequiredViewAsType(source, R.id.iv_furniture_none, "field 'ivFurnitureNone'", ImageView.class);
    target.tvFurnitureNone = Utils.findRequiredViewAsType(source, R.id.tv_furniture_none, "field 'tvFurnitureNone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_furniture_none, "field 'llFurnitureNone' and method 'onViewClicked'");
    target.llFurnitureNone = Utils.castView(view, R.id.ll_furniture_none, "field 'llFurnitureNone'", LinearLayout.class);
    viewFurnitureNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFurniturePart = Utils.findRequiredViewAsType(source, R.id.iv_furniture_part, "field 'ivFurniturePart'", ImageView.class);
    target.tvFurniturePart = Utils.findRequiredViewAsType(source, R.id.tv_furniture_part, "field 'tvFurniturePart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_furniture_part, "field 'llFurniturePart' and method 'onViewClicked'");
    target.llFurniturePart = Utils.castView(view, R.id.ll_furniture_part, "field 'llFurniturePart'", LinearLayout.class);
    viewFurniturePart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFurniture = Utils.findRequiredViewAsType(source, R.id.rv_furniture, "field 'rvFurniture'", RecyclerView.class);
    target.ivPropertyPrivate = Utils.findRequiredViewAsType(source, R.id.iv_property_private, "field 'ivPropertyPrivate'", ImageView.class);
    target.tvPropertyPrivate = Utils.findRequiredViewAsType(source, R.id.tv_property_private, "field 'tvPropertyPrivate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_property_private, "field 'llPropertyPrivate' and method 'onViewClicked'");
    target.llPropertyPrivate = Utils.castView(view, R.id.ll_property_private, "field 'llPropertyPrivate'", LinearLayout.class);
    viewPropertyPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPropertyIntermediary = Utils.findRequiredViewAsType(source, R.id.iv_property_intermediary, "field 'ivPropertyIntermediary'", ImageView.class);
    target.tvPropertyIntermediary = Utils.findRequiredViewAsType(source, R.id.tv_property_intermediary, "field 'tvPropertyIntermediary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_property_intermediary, "field 'llPropertyIntermediary' and method 'onViewClicked'");
    target.llPropertyIntermediary = Utils.castView(view, R.id.ll_property_intermediary, "field 'llPropertyIntermediary'", LinearLayout.class);
    viewPropertyIntermediary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Must be the custom MyScrollView type; a plain ScrollView with this id would make the cast
    // throw.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    // ll_topic gets a click listener but no activity field, so the description names only the
    // method and only viewTopic keeps a reference.
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    viewTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishRentHouseActivity target = this.target;
    // A second unbind lands here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard trips even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so a retained activity does
    // not keep the view tree alive.
    target.back = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvTopic = null;
    target.tflTopic = null;
    target.recycler = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvServiceType = null;
    target.llServiceType = null;
    target.etDetailAddress = null;
    target.tvPay = null;
    target.llPay = null;
    target.tvLease = null;
    target.llLease = null;
    target.tvHouseSize = null;
    target.llHouseSize = null;
    target.etPeopleNumber = null;
    target.llPeopleNumber = null;
    target.llHouseType = null;
    target.tvHouseType = null;
    target.rvHouseCategroy = null;
    target.llHouseCategroy = null;
    target.rvPtss = null;
    target.ivFurnitureNone = null;
    target.tvFurnitureNone = null;
    target.llFurnitureNone = null;
    target.ivFurniturePart = null;
    target.tvFurniturePart = null;
    target.llFurniturePart = null;
    target.rvFurniture = null;
    target.ivPropertyPrivate = null;
    target.tvPropertyPrivate = null;
    target.llPropertyPrivate = null;
    target.ivPropertyIntermediary = null;
    target.tvPropertyIntermediary = null;
    target.llPropertyIntermediary = null;
    target.scrollview = null;
    target.llContent = null;
    target.tvPublish = null;
    target.rlPublish = null;

    // Removing each listener matters because the anonymous listeners capture target; a view that
    // outlived the binding would otherwise still call into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewLease.setOnClickListener(null);
    viewLease = null;
    viewHouseSize.setOnClickListener(null);
    viewHouseSize = null;
    viewPeopleNumber.setOnClickListener(null);
    viewPeopleNumber = null;
    viewHouseType.setOnClickListener(null);
    viewHouseType = null;
    viewHouseCategroy.setOnClickListener(null);
    viewHouseCategroy = null;
    viewFurnitureNone.setOnClickListener(null);
    viewFurnitureNone = null;
    viewFurniturePart.setOnClickListener(null);
    viewFurniturePart = null;
    viewPropertyPrivate.setOnClickListener(null);
    viewPropertyPrivate = null;
    viewPropertyIntermediary.setOnClickListener(null);
    viewPropertyIntermediary = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    // ll_topic is cleared last but bound last too; the order of these removals has no effect, they
    // only have to cover every view* field.
    viewTopic.setOnClickListener(null);
    viewTopic = null;

    // The parent unbinds after the subclass, clearing the base screen's fields and listeners with
    // its own already-cleared check.
    super.unbind();
  }
}
