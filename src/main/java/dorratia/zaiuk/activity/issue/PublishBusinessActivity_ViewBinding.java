/*
 * Binds the business publish screen's views into fields of PublishBusinessActivity, layered on the
 * base publish binding. Clicks from five views go to the activity's single onViewClicked handler.
 * Four of those views are also stored as activity fields; the topic row gets a listener but is
 * never stored there. Each clickable view is kept in a private field, so unbind can remove its
 * listener after the activity's fields are nulled. All lookups are required, so a missing id or
 * wrong view class throws during binding, and unbind throws if called twice.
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

public class PublishBusinessActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  private PublishBusinessActivity target;

  /**
   * These are the retained click views. They stay set while unbind nulls the activity's fields, so
   * the listeners can still be removed.
   */
  private View backView;

  private View llTopicView;

  private View llLocationView;

  private View llCategroyView;

  private View tvPublishView;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public PublishBusinessActivity_ViewBinding(PublishBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishBusinessActivity_ViewBinding(final PublishBusinessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back row must be a RelativeLayout. Its click goes to onViewClicked like every other
    // clickable view here.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    // The topic tags must sit in a TagFlowLayout from the flowlayout library; any other class at
    // this id fails the type check.
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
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
    // rlPublish gets no listener; publish taps are handled through tvPublish, bound next.
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_topic is looked up only to attach a listener. With no activity field for it, llTopicView
    // is the only reference kept, and its description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fifteen activity fields, detaches the five retained listeners, then releases the
   * base binding.
   */
  @Override
  public void unbind() {
    PublishBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call throw above instead of nulling
    // fields twice.
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvTopic = null;
    target.tflTopic = null;
    target.recycler = null;
    target.llContent = null;
    target.scrollview = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvCategroy = null;
    target.llCategroy = null;
    target.rlPublish = null;
    target.tvPublish = null;

    backView.setOnClickListener(null);
    backView = null;
    // The topic listener can be removed only through this retained view, since the activity has no
    // field for it.
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llCategroyView.setOnClickListener(null);
    llCategroyView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    // The base binding is released last, the reverse of the constructor.
    super.unbind();
  }
}
