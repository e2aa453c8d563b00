/*
 * Connects a PublishLocalServiceActivity to its layout. After the superclass binds its views, the
 * constructor finds each view on this screen by id under the source root, checks its type, and
 * stores it in the activity. Fourteen views get a debounced click listener that hands the tapped
 * view to the activity's single onViewClicked. Among them are ivOpen, ivCouponOpen, the company
 * and address rows, and the tvUseStart, tvUseEnd, tvGetStart and tvGetEnd texts. unbind reverses
 * this once: it nulls the activity's fields, detaches the fourteen listeners through private
 * copies, and calls the superclass last.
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

public class PublishLocalServiceActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; null here makes unbind throw.
   */
  private PublishLocalServiceActivity target;

  /**
   * Each clickable view is held here as a plain View, so unbind can detach its listener regardless
   * of what happened to the activity's typed fields.
   */
  private View backView;

  private View llTopicView;

  private View llLocationView;

  private View llServiceTypeView;

  private View ivOpenView;

  private View llCompanyView;

  private View llAddressCompanyView;

  private View llAddressPersonView;

  private View ivCouponOpenView;

  private View tvUseStartView;

  private View tvUseEndView;

  private View tvGetStartView;

  private View tvGetEndView;

  private View tvPublishView;

  /**
   * Uses the decor view, so the whole window is the search root and the layout must already be
   * set.
   */
  @UiThread
  public PublishLocalServiceActivity_ViewBinding(PublishLocalServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishLocalServiceActivity_ViewBinding(final PublishLocalServiceActivity target, View source) {
    // Superclass lookups run first and can throw before any view here is touched.
    super(target, source);

    this.target = target;

    View view;
    // A missing id gives IllegalStateException with this description. A wrong view class fails in
    // castView the same way, so both problems surface at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debounce gate is shared by all DebouncingOnClickListener instances, so only the first of
    // several near-simultaneous taps across these fourteen views is delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call this same method with the tapped view as argument, which is
        // how one handler serves every clickable view.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    // scrollview, recycler, tflTopic and tvTopic are plain fields with no listener here.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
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
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_type, "field 'llServiceType' and method 'onViewClicked'");
    target.llServiceType = Utils.castView(view, R.id.ll_service_type, "field 'llServiceType'", LinearLayout.class);
    llServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    // ivOpen takes clicks, while its tvOpen label and the llOpen container are plain fields.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    ivOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    // The company row is clickable, while the views bound after it, tvCompany through
    // llCompanyInfo, are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.llCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'llCompanyInfo'", LinearLayout.class);
    // etName and etEmail are plain EditText fields and get no listener in this class.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The ll_address_company and ll_address_person rows are each clickable, and each row's icon
    // and text are bound as plain fields after it.
    view = Utils.findRequiredView(source, R.id.ll_address_company, "field 'llAddressCompany' and method 'onViewClicked'");
    target.llAddressCompany = Utils.castView(view, R.id.ll_address_company, "field 'llAddressCompany'", LinearLayout.class);
    llAddressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddressCompany = Utils.findRequiredViewAsType(source, R.id.iv_address_company, "field 'ivAddressCompany'", ImageView.class);
    target.tvAddressCompany = Utils.findRequiredViewAsType(source, R.id.tv_address_company, "field 'tvAddressCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address_person, "field 'llAddressPerson' and method 'onViewClicked'");
    target.llAddressPerson = Utils.castView(view, R.id.ll_address_person, "field 'llAddressPerson'", LinearLayout.class);
    llAddressPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddressPerson = Utils.findRequiredViewAsType(source, R.id.iv_address_person, "field 'ivAddressPerson'", ImageView.class);
    target.tvAddressPerson = Utils.findRequiredViewAsType(source, R.id.tv_address_person, "field 'tvAddressPerson'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // ivCouponOpen takes clicks, while llCoupon, llCouponContent, etCoupon and etCouponPrice are
    // plain fields.
    view = Utils.findRequiredView(source, R.id.iv_coupon_open, "field 'ivCouponOpen' and method 'onViewClicked'");
    target.ivCouponOpen = Utils.castView(view, R.id.iv_coupon_open, "field 'ivCouponOpen'", ImageView.class);
    ivCouponOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponOpen = Utils.findRequiredViewAsType(source, R.id.tv_coupon_open, "field 'tvCouponOpen'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llCouponContent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_content, "field 'llCouponContent'", LinearLayout.class);
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
    target.etCouponPrice = Utils.findRequiredViewAsType(source, R.id.et_coupon_price, "field 'etCouponPrice'", EditText.class);
    // The four text views tvUseStart, tvUseEnd, tvGetStart and tvGetEnd are each bound both as an
    // activity field and as a click source with its own listener.
    view = Utils.findRequiredView(source, R.id.tv_use_start, "field 'tvUseStart' and method 'onViewClicked'");
    target.tvUseStart = Utils.castView(view, R.id.tv_use_start, "field 'tvUseStart'", TextView.class);
    tvUseStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_end, "field 'tvUseEnd' and method 'onViewClicked'");
    target.tvUseEnd = Utils.castView(view, R.id.tv_use_end, "field 'tvUseEnd'", TextView.class);
    tvUseEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_start, "field 'tvGetStart' and method 'onViewClicked'");
    target.tvGetStart = Utils.castView(view, R.id.tv_get_start, "field 'tvGetStart'", TextView.class);
    tvGetStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_end, "field 'tvGetEnd' and method 'onViewClicked'");
    target.tvGetEnd = Utils.castView(view, R.id.tv_get_end, "field 'tvGetEnd'", TextView.class);
    tvGetEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etContent must be a MentionEditText, or the type check throws.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // ll_topic has a listener but no activity field; llTopicView is the only reference kept to it.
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
    // The local shadows the field, and clearing the field first turns a second unbind into an
    // IllegalStateException.
    PublishLocalServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, any activity code still reading these fields gets null.
    target.back = null;
    target.tvTitle = null;
    target.tvPublish = null;
    target.scrollview = null;
    target.recycler = null;
    target.tflTopic = null;
    target.tvTopic = null;
    target.etTitle = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvServiceType = null;
    target.llServiceType = null;
    target.tvOpen = null;
    target.ivOpen = null;
    target.llOpen = null;
    target.llCompany = null;
    target.tvCompany = null;
    target.ivCompany = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.llCompanyInfo = null;
    target.etName = null;
    target.llAddressCompany = null;
    target.ivAddressCompany = null;
    target.tvAddressCompany = null;
    target.llAddressPerson = null;
    target.ivAddressPerson = null;
    target.tvAddressPerson = null;
    target.etEmail = null;
    target.ivCouponOpen = null;
    target.tvCouponOpen = null;
    target.llCoupon = null;
    target.llCouponContent = null;
    target.etCoupon = null;
    target.etCouponPrice = null;
    target.tvUseStart = null;
    target.tvUseEnd = null;
    target.tvGetStart = null;
    target.tvGetEnd = null;
    target.etContent = null;
    target.llContent = null;

    // Listener removal uses the private copies, which the nulling above leaves intact. It drops
    // each view's path back to the activity through the captured target.
    backView.setOnClickListener(null);
    backView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llServiceTypeView.setOnClickListener(null);
    llServiceTypeView = null;
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llAddressCompanyView.setOnClickListener(null);
    llAddressCompanyView = null;
    llAddressPersonView.setOnClickListener(null);
    llAddressPersonView = null;
    ivCouponOpenView.setOnClickListener(null);
    ivCouponOpenView = null;
    tvUseStartView.setOnClickListener(null);
    tvUseStartView = null;
    tvUseEndView.setOnClickListener(null);
    tvUseEndView = null;
    tvGetStartView.setOnClickListener(null);
    tvGetStartView = null;
    tvGetEndView.setOnClickListener(null);
    tvGetEndView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    // The superclass releases its own bindings last.
    super.unbind();
  }
}
