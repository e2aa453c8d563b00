/*
 * Binds the recruit publishing screen's views onto PublishRecruitActivity after the base publish
 * binding has run. It fills twenty-four activity fields. Seven views (back, ll_categroy,
 * ll_month_pay, ll_welfare, ll_education, tv_publish and ll_topic) forward taps to the activity's
 * onViewClicked, and all but ll_topic are also fields. unbind nulls the fields, detaches the
 * listeners and then lets the base class clear its own part.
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

public class PublishRecruitActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Set to null on unbind, and that null doubles as the already-cleared flag.
   */
  private PublishRecruitActivity target;

  /**
   * These seven views are held here for unbind's listener removal, separately from the activity's
   * fields.
   */
  private View backView;

  private View llCategroyView;

  private View llEducationView;

  private View llMonthPayView;

  private View llTopicView;

  private View llWelfareView;

  private View tvPublishView;

  @UiThread
  public PublishRecruitActivity_ViewBinding(PublishRecruitActivity target) {
    // Uses the decor view as root, so the activity's content view must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishRecruitActivity_ViewBinding(final PublishRecruitActivity target, View source) {
    // super runs first, so the base publish views are bound before any field below.
    super(target, source);

    this.target = target;

    View view;
    // Pattern for each clickable field: find the view once, then cast it into the field (this
    // throws if it is not a RelativeLayout here). Next keep it in backView and attach a debounced
    // listener that passes the tapped view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups throw with the quoted name when the id is missing or the view has
    // another class.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_categroy, "field 'llCategroy' and method 'onViewClicked'");
    target.llCategroy = Utils.castView(view, R.id.ll_categroy, "field 'llCategroy'", LinearLayout.class);
    llCategroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategroy = Utils.findRequiredViewAsType(source, R.id.tv_categroy, "field 'tvCategroy'", TextView.class);
    target.etJobPosition = Utils.findRequiredViewAsType(source, R.id.et_job_position, "field 'etJobPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_month_pay, "field 'llMonthPay' and method 'onViewClicked'");
    target.llMonthPay = Utils.castView(view, R.id.ll_month_pay, "field 'llMonthPay'", LinearLayout.class);
    llMonthPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvMonthPay'", TextView.class);
    target.tflWelfare = Utils.findRequiredViewAsType(source, R.id.tfl_welfare, "field 'tflWelfare'", TagFlowLayout.class);
    target.tvWelfareSelect = Utils.findRequiredViewAsType(source, R.id.tv_welfare_select, "field 'tvWelfareSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_welfare, "field 'llWelfare' and method 'onViewClicked'");
    target.llWelfare = Utils.castView(view, R.id.ll_welfare, "field 'llWelfare'", LinearLayout.class);
    llWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    // On this screen ll_location is only a field with no click listener, unlike in the note,
    // question, others and rent-car bindings, which make it clickable.
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onViewClicked'");
    target.llEducation = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    llEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    // ll_topic has no activity field, so it is found as a plain View and kept only in llTopicView.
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
    PublishRecruitActivity target = this.target;
    // Throws if unbind already ran, because the first run set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity release its views. The listener views below are still
    // reachable through this binding's own fields.
    target.back = null;
    target.scrollview = null;
    target.tvTitle = null;
    target.llCategroy = null;
    target.tvCategroy = null;
    target.etJobPosition = null;
    target.llMonthPay = null;
    target.tvMonthPay = null;
    target.tflWelfare = null;
    target.tvWelfareSelect = null;
    target.llWelfare = null;
    target.etCompanyName = null;
    target.etDetailAddress = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llEducation = null;
    target.tvEducation = null;
    target.llContent = null;
    target.etContent = null;
    target.tvTopic = null;
    target.tflTopic = null;
    target.recycler = null;
    target.tvPublish = null;
    target.rlPublish = null;

    // Clearing each listener removes the view's reference to the activity captured by the
    // anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    llCategroyView.setOnClickListener(null);
    llCategroyView = null;
    llEducationView.setOnClickListener(null);
    llEducationView = null;
    llMonthPayView.setOnClickListener(null);
    llMonthPayView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llWelfareView.setOnClickListener(null);
    llWelfareView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    // The base class clears its fields last, the reverse of construction.
    super.unbind();
  }
}
