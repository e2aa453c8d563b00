/*
 * Binds WriteAnswerActivity's view fields and click handling, and later releases them. The
 * constructor first lets the base binding handle the BasePublishActivity fields. It then looks up
 * each id under the source view, casts it, and assigns it to the activity field. Each clickable
 * view gets a debouncing listener that forwards to onViewClicked. unbind reverses this: it nulls
 * the fields and removes the listeners, then calls the base unbind, and throws if called a second
 * time.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.richeditor.RichEditor;

public class WriteAnswerActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  private WriteAnswerActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View backView;
  private View tvPublishView;
  private View flKeybroadView;
  private View flBoldView;
  private View flPhotoView;
  private View flAtView;
  private View flTopicView;
  private View llBottomView;

  @UiThread
  public WriteAnswerActivity_ViewBinding(WriteAnswerActivity target) {
    // With no source given, the window's decor view is the root, so ids are searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteAnswerActivity_ViewBinding(final WriteAnswerActivity target, View source) {
    // The base binding runs first, so inherited fields are ready before these are assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView requires the id to be present; the description string names the field and
    // method for its error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, then calls onViewClicked, whose
    // switch on the view id picks the action. The same pattern repeats for each clickable view
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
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
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RichEditor.class);
    target.tflTopic = Utils.findRequiredViewAsType(source, R.id.tfl_topic, "field 'tflTopic'", TagFlowLayout.class);
    target.tflUser = Utils.findRequiredViewAsType(source, R.id.tfl_user, "field 'tflUser'", TagFlowLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_keybroad, "field 'flKeybroad' and method 'onViewClicked'");
    target.flKeybroad = Utils.castView(view, R.id.fl_keybroad, "field 'flKeybroad'", FrameLayout.class);
    flKeybroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bold, "field 'flBold' and method 'onViewClicked'");
    target.flBold = Utils.castView(view, R.id.fl_bold, "field 'flBold'", FrameLayout.class);
    flBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_photo, "field 'flPhoto' and method 'onViewClicked'");
    target.flPhoto = Utils.castView(view, R.id.fl_photo, "field 'flPhoto'", FrameLayout.class);
    flPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_at, "field 'flAt' and method 'onViewClicked'");
    target.flAt = Utils.castView(view, R.id.fl_at, "field 'flAt'", FrameLayout.class);
    flAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivKeybroad = Utils.findRequiredViewAsType(source, R.id.iv_keybroad, "field 'ivKeybroad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_topic, "field 'flTopic' and method 'onViewClicked'");
    target.flTopic = Utils.castView(view, R.id.fl_topic, "field 'flTopic'", FrameLayout.class);
    flTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WriteAnswerActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once the binding is
    // released.
    target.back = null;
    target.tvTitle = null;
    target.tvPublish = null;
    target.content = null;
    target.tflTopic = null;
    target.tflUser = null;
    target.llContent = null;
    target.flKeybroad = null;
    target.flBold = null;
    target.flPhoto = null;
    target.flAt = null;
    target.ivKeybroad = null;
    target.flTopic = null;
    target.llBottom = null;
    target.parent = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    flKeybroadView.setOnClickListener(null);
    flKeybroadView = null;
    flBoldView.setOnClickListener(null);
    flBoldView = null;
    flPhotoView.setOnClickListener(null);
    flPhotoView = null;
    flAtView.setOnClickListener(null);
    flAtView = null;
    flTopicView.setOnClickListener(null);
    flTopicView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;

    // The base unbind runs last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
