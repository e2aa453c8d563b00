/*
 * Binds GroupChatActivity's message list, input, voice, notice and unread-message views into its
 * fields. Clicks on five views go to the activity's click method with the clicked view: the notice
 * bar, the voice icon, the unread text, the close icon and the view with id image. Four of those
 * are also target fields, while the image view is held only here. unbind clears the fifteen
 * fields, detaches the five listeners and then calls the base unbind.
 */
package dorratia.zaiuk.activity.message;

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

public class GroupChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupChatActivity target;

  /**
   * These fields keep the clicked views so unbind can remove their listeners independently of the
   * target's fields.
   */
  private View ivCloseView;

  private View tvUnreadMsgView;

  /**
   * Holds the view with id image, which has no activity field; this reference is the only way
   * unbind can reach it.
   */
  private View imageView;

  private View imgVoiceView;

  private View rlNoticeView;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Each lookup throws IllegalStateException if the id is missing or the cast to the named type
    // fails.
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'click'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvDistanceAndName = Utils.findRequiredViewAsType(source, R.id.tv_distance_and_name, "field 'tvDistanceAndName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'click'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // avVoice is cast to AudioVIew, so the view with id av_voice must be of that class or binding
    // throws.
    target.avVoice = Utils.findRequiredViewAsType(source, R.id.av_voice, "field 'avVoice'", AudioVIew.class);
    target.ivDisturb = Utils.findRequiredViewAsType(source, R.id.iv_disturb, "field 'ivDisturb'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    // llUnreadMsg is cast to RelativeLayout; changing that container's type in the layout makes
    // binding throw.
    target.llUnreadMsg = Utils.findRequiredViewAsType(source, R.id.ll_unread_msg, "field 'llUnreadMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_unread_msg, "field 'tvUnreadMsg' and method 'click'");
    target.tvUnreadMsg = Utils.castView(view, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
    tvUnreadMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Only a listener is attached here; click receives this view as p0, like the others.
    view = Utils.findRequiredView(source, R.id.image, "method 'click'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.ivMember = null;
    target.editText = null;
    target.layout = null;
    target.rlNotice = null;
    target.tvDistanceAndName = null;
    target.imgVoice = null;
    target.avVoice = null;
    target.ivDisturb = null;
    target.tvNew = null;
    target.llUnreadMsg = null;
    target.tvUnreadMsg = null;
    target.rlChat = null;
    target.ivClose = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvUnreadMsgView.setOnClickListener(null);
    tvUnreadMsgView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;

    super.unbind();
  }
}
