/*
 * Connects HomePageActivity to the views of its layout. Each bound field of the activity is filled
 * by looking up a view id under a root view, and nine of those views get a click listener that
 * passes the clicked view to the activity's single click method. The constructor does the lookups
 * once, after the base class has bound its own views. unbind reverses this by clearing every
 * field, removing the nine listeners and then calling the base unbind. The binding holds the
 * activity and the nine clickable views until unbind runs, and unbind may run only once.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class HomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already released.
   */
  private HomePageActivity target;

  /**
   * Each of the following View fields keeps a clickable view only so that unbind can remove its
   * listener; the activity's own field for the same view is cleared separately.
   */
  private View llHomePageView;

  private View llLocalView;

  private View llMessageView;

  private View llMineView;

  private View tvClearMsgView;

  private View tvSendCommentView;

  /**
   * tv_cancel has no matching field on the activity, so this reference is the only handle through
   * which its listener can be removed.
   */
  private View tvCancelView;

  private View step1View;

  private View step2View;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    // The base binding fills the fields declared on the base activity before this class fills the
    // subclass ones.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, when the id is not
    // found under source, and the typed forms also throw when the view has another class. A layout
    // that drops or retypes one of these ids therefore fails here at bind time rather than later
    // with a null field.
    target.ivHomePage = Utils.findRequiredViewAsType(source, R.id.iv_home_page, "field 'ivHomePage'", ImageView.class);
    // Clickable views are looked up and cast in two steps because the untyped View is also kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_home_page, "field 'llHomePage' and method 'click'");
    target.llHomePage = Utils.castView(view, R.id.ll_home_page, "field 'llHomePage'", LinearLayout.class);
    llHomePageView = view;
    // DebouncingOnClickListener drops a click that comes right after an earlier debounced one. The
    // clicked view is passed on, so one activity method serves all nine click targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvHomePage = Utils.findRequiredViewAsType(source, R.id.home_page, "field 'tvHomePage'", TextView.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_local, "field 'llLocal' and method 'click'");
    target.llLocal = Utils.castView(view, R.id.ll_local, "field 'llLocal'", LinearLayout.class);
    llLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'click'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'click'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlUnread = Utils.findRequiredViewAsType(source, R.id.rl_unread, "field 'rlUnread'", RelativeLayout.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    // maskView and maskAlarm are bound as plain View because no cast is requested.
    target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.replyEditor = Utils.findRequiredViewAsType(source, R.id.reply_editor, "field 'replyEditor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'click'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    tvSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_msg, "field 'tvClearMsg' and method 'click'");
    target.tvClearMsg = Utils.castView(view, R.id.tv_clear_msg, "field 'tvClearMsg'", TextView.class);
    tvClearMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvMineUnread = Utils.findRequiredViewAsType(source, R.id.tv_mine_unread, "field 'tvMineUnread'", TextView.class);
    target.rlMineUnread = Utils.findRequiredViewAsType(source, R.id.rl_mine_unread, "field 'rlMineUnread'", RelativeLayout.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.step_1, "field 'step1' and method 'click'");
    target.step1 = Utils.castView(view, R.id.step_1, "field 'step1'", ImageView.class);
    step1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_2, "field 'step2' and method 'click'");
    target.step2 = Utils.castView(view, R.id.step_2, "field 'step2'", ImageView.class);
    step2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.replyBtnTopic = Utils.findRequiredViewAsType(source, R.id.reply_btn_topic, "field 'replyBtnTopic'", TextView.class);
    target.replyBtnContact = Utils.findRequiredViewAsType(source, R.id.reply_btn_contact, "field 'replyBtnContact'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomView'", RelativeLayout.class);
    target.imgAlarm = Utils.findRequiredViewAsType(source, R.id.img_alarm, "field 'imgAlarm'", ImageView.class);
    target.imgSos = Utils.findRequiredViewAsType(source, R.id.img_sos, "field 'imgSos'", ImageView.class);
    target.maskAlarm = Utils.findRequiredView(source, R.id.mask_alarm, "field 'maskAlarm'");
    target.bottomBg = Utils.findRequiredViewAsType(source, R.id.bottom_bg, "field 'bottomBg'", ImageView.class);
    // Bound for its click only; no activity field is set for this id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so that the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.ivHomePage = null;
    target.llHomePage = null;
    target.tvHomePage = null;
    target.ivLocal = null;
    target.llLocal = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.llMessage = null;
    target.ivMine = null;
    target.llMine = null;
    target.rlUnread = null;
    target.tvUnread = null;
    target.maskView = null;
    target.commentLayout = null;
    target.replyEditor = null;
    target.tvSendComment = null;
    target.tvClearMsg = null;
    target.tvMineUnread = null;
    target.rlMineUnread = null;
    target.containerView = null;
    target.step1 = null;
    target.step2 = null;
    target.tvUserName = null;
    target.replyBtnTopic = null;
    target.replyBtnContact = null;
    target.bottomView = null;
    target.imgAlarm = null;
    target.imgSos = null;
    target.maskAlarm = null;
    target.bottomBg = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which reach
    // the activity through target.
    llHomePageView.setOnClickListener(null);
    llHomePageView = null;
    llLocalView.setOnClickListener(null);
    llLocalView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    tvClearMsgView.setOnClickListener(null);
    tvClearMsgView = null;
    tvSendCommentView.setOnClickListener(null);
    tvSendCommentView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    step1View.setOnClickListener(null);
    step1View = null;
    step2View.setOnClickListener(null);
    step2View = null;

    // Base fields are released last, the reverse of the constructor, where they were bound first.
    super.unbind();
  }
}
