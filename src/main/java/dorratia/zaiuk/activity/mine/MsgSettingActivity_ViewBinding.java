/*
 * Binds the six notification switch ImageViews of MsgSettingActivity from a root view and sends a
 * click on any of them to the activity's one onClick, which gets the clicked view and must tell
 * the switches apart itself. Each switch is also kept in a field here so that unbind can remove
 * its listener. unbind may run only once; after it, the activity's switch fields are null and the
 * switches no longer call back into it.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MsgSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set by the constructor and cleared at the start of unbind, which is how
   * a second unbind call is detected.
   */
  private MsgSettingActivity target;

  /**
   * Clicked view kept only so unbind can remove its listener; the five fields below do the same
   * for the other switches.
   */
  private View view7f110283;

  private View view7f110284;

  private View view7f110285;

  private View view7f110286;

  private View view7f110287;

  private View view7f110288;

  @UiThread
  public MsgSettingActivity_ViewBinding(MsgSettingActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSettingActivity_ViewBinding(final MsgSettingActivity target, View source) {
    // The base binding runs first and binds the views shared by all activities before this class
    // binds its own.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method in
    // that error, and castView then checks the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.switch_msg_relate_me, "field 'switchMsgRelateMe' and method 'onClick'");
    target.switchMsgRelateMe = Utils.castView(view, R.id.switch_msg_relate_me, "field 'switchMsgRelateMe'", ImageView.class);
    view7f110283 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap toggles a switch at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked switch, so onClick can branch on its id; the same handler serves all
        // six switches.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_msg_comment_me, "field 'switchMsgCommentMe' and method 'onClick'");
    target.switchMsgCommentMe = Utils.castView(view, R.id.switch_msg_comment_me, "field 'switchMsgCommentMe'", ImageView.class);
    view7f110284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_private_msg, "field 'switchPrivateMsg' and method 'onClick'");
    target.switchPrivateMsg = Utils.castView(view, R.id.switch_private_msg, "field 'switchPrivateMsg'", ImageView.class);
    view7f110285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_reply_msg, "field 'switchReplyMsg' and method 'onClick'");
    target.switchReplyMsg = Utils.castView(view, R.id.switch_reply_msg, "field 'switchReplyMsg'", ImageView.class);
    view7f110286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_receive_concerned, "field 'switchReceiveConcerned' and method 'onClick'");
    target.switchReceiveConcerned = Utils.castView(view, R.id.switch_receive_concerned, "field 'switchReceiveConcerned'", ImageView.class);
    view7f110287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_system_msg, "field 'switchSystemMsg' and method 'onClick'");
    target.switchSystemMsg = Utils.castView(view, R.id.switch_system_msg, "field 'switchSystemMsg'", ImageView.class);
    view7f110288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity holding on to the views after unbinding.
    target.switchMsgRelateMe = null;
    target.switchMsgCommentMe = null;
    target.switchPrivateMsg = null;
    target.switchReplyMsg = null;
    target.switchReceiveConcerned = null;
    target.switchSystemMsg = null;

    // Each listener holds the activity, so it is removed before the stored view is dropped.
    view7f110283.setOnClickListener(null);
    view7f110283 = null;
    view7f110284.setOnClickListener(null);
    view7f110284 = null;
    view7f110285.setOnClickListener(null);
    view7f110285 = null;
    view7f110286.setOnClickListener(null);
    view7f110286 = null;
    view7f110287.setOnClickListener(null);
    view7f110287 = null;
    view7f110288.setOnClickListener(null);
    view7f110288 = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
