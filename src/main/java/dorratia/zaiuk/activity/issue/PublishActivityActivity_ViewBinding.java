/*
 * Connects the views of a PublishActivityActivity layout to that activity's fields and sends
 * clicks on six of them to its one onViewClicked handler. The constructor lets the base binding
 * bind its own views first, then looks up each required view under source and casts it to the
 * field's type. Each clickable view is also kept in a field of this binding so that unbind can
 * detach its listener. unbind undoes everything in reverse: it clears the activity's fields,
 * removes the listeners and then lets the base binding clear its part.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class PublishActivityActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Held from construction until unbind; a null value is how unbind recognises that bindings were
   * already cleared.
   */
  private PublishActivityActivity target;

  /**
   * Each view7f… field keeps one clickable view only so unbind can remove its listener; they are
   * all set in the constructor and all nulled in unbind.
   */
  private View view7f090048;

  private View view7f0906a3;

  private View view7f090683;

  private View view7f0905f9;

  private View view7f090975;

  private View view7f0903c2;

  @UiThread
  public PublishActivityActivity_ViewBinding(PublishActivityActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivityActivity_ViewBinding(final PublishActivityActivity target, View source) {
    // Base-class views are bound before this class's fields, and unbind clears them in the
    // opposite order.
    super(target, source);

    this.target = target;

    View view;
    // The quoted description is used only in the exception that ButterKnife throws when the id is
    // absent under source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the type and throws if the view under R.id.back is not a RelativeLayout.
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f090048 = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until its reset is
    // posted to the main thread, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this handler, so the activity has to tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view7f090683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_type, "field 'llActivityType' and method 'onViewClicked'");
    target.llActivityType = Utils.castView(view, R.id.ll_activity_type, "field 'llActivityType'", LinearLayout.class);
    view7f0905f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view7f090975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed as TextView, so any TextView subclass in the layout, including an
    // EditText, passes the cast check.
    target.etLimit = Utils.findRequiredViewAsType(source, R.id.et_limit, "field 'etLimit'", TextView.class);
    target.llLimit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.flUser = Utils.findRequiredViewAsType(source, R.id.fl_user, "field 'flUser'", FrameLayout.class);
    target.flTopic = Utils.findRequiredViewAsType(source, R.id.fl_topic, "field 'flTopic'", FrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view7f0906a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_topic is bound for its click only; the activity gets no field for it, but the view is
    // still required and a missing one throws.
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivityActivity target = this.target;
    // A second unbind throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity while the rest of the teardown
    // runs.
    this.target = null;

    // Nulling each field releases the activity's references to the view tree after unbind.
    target.back = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvTopic = null;
    target.tflTopic = null;
    target.recycler = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvActivityType = null;
    target.llActivityType = null;
    target.etDetailAddress = null;
    target.tvTime = null;
    target.llTime = null;
    target.etLimit = null;
    target.llLimit = null;
    target.scrollview = null;
    target.flUser = null;
    target.flTopic = null;
    target.llContent = null;
    target.rlPublish = null;
    target.tvPublish = null;

    // Each anonymous listener captures target, so removing it keeps a surviving view from holding
    // on to the activity.
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f090683.setOnClickListener(null);
    view7f090683 = null;
    view7f0905f9.setOnClickListener(null);
    view7f0905f9 = null;
    view7f090975.setOnClickListener(null);
    view7f090975 = null;
    view7f0906a3.setOnClickListener(null);
    view7f0906a3 = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;

    // The base binding is cleared last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
