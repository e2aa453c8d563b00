/*
 * Connects a PublishIDLEOtherActivity to its layout. After the superclass binds its views, each
 * view here is found by id under the source root, checked for its expected type, and stored in the
 * activity's field. Eight views, including the llReceiveAll and llReceiveSingle rows, also get a
 * debounced listener that forwards the tapped view to onViewClicked. unbind clears the activity's
 * fields, detaches those eight listeners through private copies, and then lets the superclass
 * clean up; it may run only once.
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

public class PublishIDLEOtherActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * Set to null by unbind, which then treats null as already unbound.
   */
  private PublishIDLEOtherActivity target;

  /**
   * Private copies of the clickable views, still reachable after the activity's fields are nulled,
   * so unbind can remove their listeners.
   */
  private View backView;

  private View llTopicView;

  private View tvPublishView;

  private View llLocationView;

  private View llCategroyView;

  private View llPriceView;

  private View llReceiveAllView;

  private View llReceiveSingleView;

  /**
   * Searches the whole window from its decor view, so the content view must already be set.
   */
  @UiThread
  public PublishIDLEOtherActivity_ViewBinding(PublishIDLEOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishIDLEOtherActivity_ViewBinding(final PublishIDLEOtherActivity target, View source) {
    // Base bindings resolve first; a missing base view throws before any lookup here.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException with this description when the id is absent. castView throws
    // the same type if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debounce gate is shared by every DebouncingOnClickListener, so a second tap on any bound
    // view is ignored until the main thread re-enables the gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycler and scrollview only need fields, so the combined lookup and type check is enough.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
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
    // Each receive row gets its own listener, while the icons ivReceiverAll and ivReceiverSingle
    // below are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_receive_all, "field 'llReceiveAll' and method 'onViewClicked'");
    target.llReceiveAll = Utils.castView(view, R.id.ll_receive_all, "field 'llReceiveAll'", LinearLayout.class);
    llReceiveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReceiverAll = Utils.findRequiredViewAsType(source, R.id.iv_receiver_all, "field 'ivReceiverAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_receive_single, "field 'llReceiveSingle' and method 'onViewClicked'");
    target.llReceiveSingle = Utils.castView(view, R.id.ll_receive_single, "field 'llReceiveSingle'", LinearLayout.class);
    llReceiveSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReceiverSingle = Utils.findRequiredViewAsType(source, R.id.iv_receiver_single, "field 'ivReceiverSingle'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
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
    // etContent must be a MentionEditText, or the type check throws.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llPriceHint = Utils.findRequiredViewAsType(source, R.id.ll_price_hint, "field 'llPriceHint'", LinearLayout.class);
    target.tvPriceOut = Utils.findRequiredViewAsType(source, R.id.tv_price_out, "field 'tvPriceOut'", TextView.class);
    target.tvPriceIn = Utils.findRequiredViewAsType(source, R.id.tv_price_in, "field 'tvPriceIn'", TextView.class);
    target.llPriceShow = Utils.findRequiredViewAsType(source, R.id.ll_price_show, "field 'llPriceShow'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only a listener is bound for ll_topic. The activity has no field for it, so llTopicView is
    // the one reference unbind can use.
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
    // Clearing this.target before the rest makes a repeated unbind throw at the check instead of
    // calling setOnClickListener on views already released.
    PublishIDLEOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null.
    target.back = null;
    target.recycler = null;
    target.scrollview = null;
    target.llLocation = null;
    target.etTitle = null;
    target.tvLocation = null;
    target.tvPublish = null;
    target.rlPublish = null;
    target.llReceiveAll = null;
    target.ivReceiverAll = null;
    target.llReceiveSingle = null;
    target.ivReceiverSingle = null;
    target.tvTopic = null;
    target.tflTopic = null;
    target.llPrice = null;
    target.tvCategroy = null;
    target.llCategroy = null;
    target.etContent = null;
    target.llContent = null;
    target.llPriceHint = null;
    target.tvPriceOut = null;
    target.tvPriceIn = null;
    target.llPriceShow = null;
    target.tvTitle = null;

    // Removing the listeners drops each view's reference to the activity, which the anonymous
    // listener holds through its captured target.
    backView.setOnClickListener(null);
    backView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llCategroyView.setOnClickListener(null);
    llCategroyView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llReceiveAllView.setOnClickListener(null);
    llReceiveAllView = null;
    llReceiveSingleView.setOnClickListener(null);
    llReceiveSingleView = null;

    // Superclass cleanup comes after this class's own.
    super.unbind();
  }
}
