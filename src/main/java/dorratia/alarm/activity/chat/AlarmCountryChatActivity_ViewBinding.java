/*
 * Binds the country chat screen's many views into the activity's fields, and wires eight of them
 * to the activity's single click method. Every lookup is required, so a missing id or a view of
 * the wrong class throws during construction, and each id must exist in the layout with the
 * expected type. The eight tapped views are also held in fields of this binding so that unbind can
 * detach their listeners, including the down arrow, which has no activity field. unbind works only
 * once: it nulls the activity reference first, clears all bound fields, removes the listeners and
 * finally clears the base bindings.
 */
package dorratia.alarm.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import dorratia.alarm.view.AudioVIew;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class AlarmCountryChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind has run; the check at the top of unbind relies on this to reject a second
   * call.
   */
  private AlarmCountryChatActivity target;

  /**
   * Kept so unbind can remove the close button's listener without going through the activity,
   * whose field is cleared before the listeners are removed.
   */
  private View ivCloseClickView;

  private View tvUnreadMsgClickView;

  private View rlNoticeClickView;

  private View imgVoiceClickView;

  private View imageClickView;

  private View imgBackClickView;

  private View step1ClickView;

  /**
   * The down arrow is bound only for clicks, so this is the single reference unbind has to it.
   */
  private View imgDownClickView;

  @UiThread
  public AlarmCountryChatActivity_ViewBinding(AlarmCountryChatActivity target) {
    // Searching from the decor view means ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmCountryChatActivity_ViewBinding(final AlarmCountryChatActivity target, View source) {
    // Base bindings come first here and are cleared last in unbind.
    super(target, source);

    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    // The view is found first and cast second, so the same view object can fill the activity field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread re-enables
    // clicks, so a double tap triggers click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every tapped view goes to the same click method with itself as the argument, and the
        // activity must choose the action from the view's id.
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
    target.rvHeads = Utils.findRequiredViewAsType(source, R.id.rv_heads, "field 'rvHeads'", RecyclerView.class);
    // The voice button is both an activity field and a tap target, so it is kept in two places
    // until unbind.
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'click'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    imgVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The view must be a FrameLayout, or castView throws.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'click'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", FrameLayout.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The element under this id must be an AudioVIew or a subclass of it; any other class throws
    // here.
    target.avVoice = Utils.findRequiredViewAsType(source, R.id.av_voice, "field 'avVoice'", AudioVIew.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_laout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlMsgTitle = Utils.findRequiredViewAsType(source, R.id.rl_msg_title, "field 'rlMsgTitle'", RelativeLayout.class);
    target.rlMsgTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_msg_title_2, "field 'rlMsgTitle2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'click'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.step_1, "field 'step1' and method 'click'");
    target.step1 = Utils.castView(view, R.id.step_1, "field 'step1'", ImageView.class);
    step1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Taken as a plain View, so any element class under this id is accepted without a cast check.
    target.maskAlarm = Utils.findRequiredView(source, R.id.mask_alarm, "field 'maskAlarm'");
    target.imgSos = Utils.findRequiredViewAsType(source, R.id.img_sos, "field 'imgSos'", ImageView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.flFlash = Utils.findRequiredViewAsType(source, R.id.fl_flash, "field 'flFlash'", FrameLayout.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.tvInitWarn = Utils.findRequiredViewAsType(source, R.id.tv_init_warn, "field 'tvInitWarn'", TextView.class);
    // No activity field receives the down arrow; it exists here only as a tap target.
    view = Utils.findRequiredView(source, R.id.img_down, "method 'click'");
    imgDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmCountryChatActivity target = this.target;
    // Throws on a second call because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before any clearing means the binding already counts as cleared even if a later step
    // throws.
    this.target = null;

    // Clears every view field set in the constructor. A field added there needs a matching null
    // here, or the activity keeps holding that view after unbind.
    target.layout = null;
    target.recyclerView = null;
    target.editText = null;
    target.ivClose = null;
    target.llUnreadMsg = null;
    target.tvUnreadMsg = null;
    target.tvDistanceAndName = null;
    target.rlNotice = null;
    target.rvHeads = null;
    target.imgVoice = null;
    target.image = null;
    target.avVoice = null;
    target.bottom = null;
    target.imgNotice = null;
    target.tvNew = null;
    target.appBarLayout = null;
    target.rlMsgTitle = null;
    target.rlMsgTitle2 = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.step1 = null;
    target.maskAlarm = null;
    target.imgSos = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.flFlash = null;
    target.tvChatTitle = null;
    target.tvInitWarn = null;

    // The activity's fields are already null at this point, so the binding's own saved references
    // are used to remove each listener.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvUnreadMsgClickView.setOnClickListener(null);
    tvUnreadMsgClickView = null;
    rlNoticeClickView.setOnClickListener(null);
    rlNoticeClickView = null;
    imgVoiceClickView.setOnClickListener(null);
    imgVoiceClickView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    step1ClickView.setOnClickListener(null);
    step1ClickView = null;
    imgDownClickView.setOnClickListener(null);
    imgDownClickView = null;

    // Base bindings are cleared last, the reverse of their setup order.
    super.unbind();
  }
}
