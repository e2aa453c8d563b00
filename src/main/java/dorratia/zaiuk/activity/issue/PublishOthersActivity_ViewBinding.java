/*
 * Binds PublishOthersActivity's views on top of the base publish binding. It fills nine plain
 * fields, including the EditText fields etServiceArea, etPrice and etPhone, and routes four
 * click-only views to onViewClicked. None of the clickable views is stored in an activity field;
 * each lives only in a private field of this binding so unbind can detach its listener.
 * Construction binds the base first, then these views, and teardown clears these views, then the
 * base.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.MentionEditText;

public class PublishOthersActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  private PublishOthersActivity target;

  private View backView;

  private View llTopicView;

  private View llLocationView;

  private View tvPublishView;

  @UiThread
  public PublishOthersActivity_ViewBinding(PublishOthersActivity target) {
    // Searches from the decor view, so it fails with IllegalStateException if the content view has
    // not been set yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishOthersActivity_ViewBinding(final PublishOthersActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each field lookup throws, naming the quoted field, if the id is missing or the view is not
    // the given class.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etServiceArea = Utils.findRequiredViewAsType(source, R.id.et_service_area, "field 'etServiceArea'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // back, ll_topic, ll_location and tv_publish are found as plain View because no field receives
    // them. Each of the four passes the tapped view to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishOthersActivity target = this.target;
    // Guards against a double unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.tvTopic = null;
    target.tflTopic = null;
    target.recycler = null;
    target.tvLocation = null;
    target.etServiceArea = null;
    target.etPrice = null;
    target.etPhone = null;

    // Clearing the listeners means the anonymous listeners, which capture the activity, no longer
    // keep it reachable from these views.
    backView.setOnClickListener(null);
    backView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    super.unbind();
  }
}
