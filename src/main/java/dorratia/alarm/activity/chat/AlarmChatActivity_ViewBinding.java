/*
 * Binds the chat screen's views from a layout root into the activity's fields, and routes taps on
 * five of them to the activity's single click method. The constructor looks up each id and throws
 * at once if a required view is absent or of the wrong class, so the layout and the activity must
 * agree before the screen can open. Each tapped view is also kept in a field of this binding so
 * that unbind can later detach its listener. unbind may run once; afterwards the activity's view
 * fields are null and the base class has cleared its own bindings.
 */
package dorratia.alarm.activity.chat;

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

import dorratia.alarm.view.AudioVIew;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class AlarmChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields get filled. It is set in the constructor and nulled at the start of
   * unbind, so a null value marks the bindings as already cleared.
   */
  private AlarmChatActivity target;

  /**
   * Kept so unbind can remove the close button's listener after the activity's own field for it
   * has been nulled.
   */
  private View ivCloseClickView;

  private View tvUnreadMsgClickView;

  private View rlNoticeClickView;

  /**
   * The image and voice views have no field on the activity, so this reference is the only handle
   * unbind has for removing their listener.
   */
  private View imageClickView;

  private View imgVoiceClickView;

  @UiThread
  public AlarmChatActivity_ViewBinding(AlarmChatActivity target) {
    // Searching from the window's decor view means every id is found anywhere in the window, not
    // just inside one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmChatActivity_ViewBinding(final AlarmChatActivity target, View source) {
    // Base bindings are set up before these and cleared after them in unbind, so the two steps
    // mirror each other.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.ivDisturb = Utils.findRequiredViewAsType(source, R.id.iv_disturb, "field 'ivDisturb'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // clicks, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five tappable views call the same click method with the tapped view, so the activity
        // has to pick the action from that view's id.
        target.click(clickedView);
      }
    });
    target.llUnreadMsg = Utils.findRequiredViewAsType(source, R.id.ll_unread_msg, "field 'llUnreadMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_unread_msg, "field 'tvUnreadMsg' and method 'click'");
    target.tvUnreadMsg = Utils.castView(view, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
    tvUnreadMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvDistanceAndName = Utils.findRequiredViewAsType(source, R.id.tv_distance_and_name, "field 'tvDistanceAndName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'click'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    target.avVoice = Utils.findRequiredViewAsType(source, R.id.av_voice, "field 'avVoice'", AudioVIew.class);
    // Looked up only for its click handler. No activity field receives this view, so its class is
    // never checked.
    view = Utils.findRequiredView(source, R.id.image, "method 'click'");
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice, "method 'click'");
    imgVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmChatActivity target = this.target;
    // A second call to unbind throws here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's hold on the views, and any use of them after
    // unbind sees null.
    target.tvTitle = null;
    target.layout = null;
    target.recyclerView = null;
    target.editText = null;
    target.ivDisturb = null;
    target.tvSend = null;
    target.ivClose = null;
    target.llUnreadMsg = null;
    target.tvUnreadMsg = null;
    target.tvDistanceAndName = null;
    target.rlNotice = null;
    target.rvMember = null;
    target.avVoice = null;

    // The listeners are removed too, because each anonymous listener holds the activity and would
    // otherwise keep forwarding taps to it.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvUnreadMsgClickView.setOnClickListener(null);
    tvUnreadMsgClickView = null;
    rlNoticeClickView.setOnClickListener(null);
    rlNoticeClickView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    imgVoiceClickView.setOnClickListener(null);
    imgVoiceClickView = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
