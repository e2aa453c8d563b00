/*
 * Finds the note publishing screen's views under a root view, writes them into
 * PublishNoteActivity's fields and sends taps on seven of them to the activity's single
 * onViewClicked. The base publish binding runs first through super, and this class then fills its
 * own fields. unbind works in reverse: it clears these fields and listeners, then the base class
 * clears its part. A binding can be unbound only once.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;

public class PublishNoteActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private PublishNoteActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners without reading the
   * activity's fields. ll_topic and ll_contact_bussiness have no activity field, so these fields
   * are their only references.
   */
  private View backView;

  private View tvPublishView;

  private View llTopicView;

  private View llUserView;

  private View llLocationView;

  private View ivLocationView;

  private View llContactBussinessView;

  @UiThread
  public PublishNoteActivity_ViewBinding(PublishNoteActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNoteActivity_ViewBinding(final PublishNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is missing or the view is not
    // a MyScrollView. A layout mismatch therefore fails at bind time instead of leaving a null
    // field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", MyScrollView.class);
    // The view is found once, cast into the activity field and kept in backView, so the field and
    // the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Butterknife's debouncing listener ignores taps that arrive before a runnable posted on the
    // first tap has run, so taps in quick succession are dropped. The anonymous class captures the
    // activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvCompany = Utils.findRequiredViewAsType(source, R.id.cv_company, "field 'cvCompany'", CardView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    // Click-only lookup: no field receives this view, so no cast is needed and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_bussiness, "method 'onViewClicked'");
    llContactBussinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishNoteActivity target = this.target;
    // The first unbind set target to null, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity release its views. The click views are still held in this
    // binding's private fields for the step below.
    target.scrollView = null;
    target.back = null;
    target.tvTitle = null;
    target.tvPublish = null;
    target.llContent = null;
    target.recycler = null;
    target.etContent = null;
    target.tflTopic = null;
    target.tvTopic = null;
    target.llUser = null;
    target.tvUser = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.ivLocation = null;
    target.cvCompany = null;
    target.llCompany = null;
    target.ivCompany = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;

    // Removing each listener drops the view's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    llContactBussinessView.setOnClickListener(null);
    llContactBussinessView = null;

    // Base bindings are cleared last, the reverse of the constructor.
    super.unbind();
  }
}
