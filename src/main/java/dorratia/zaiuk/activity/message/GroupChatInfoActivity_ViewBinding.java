/*
 * Binds the group chat info screen's views to fields of a GroupChatInfoActivity and routes clicks
 * on eleven of them to its single onViewClicked method. The constructor looks up each view by id
 * in the source view, casts it to the field's declared type and stores it on the activity.
 * Clickable views are also kept in this object's own fields. unbind reverses the work: it nulls
 * every activity field, detaches each click listener and then lets the base binding clear its
 * part. A binding can be unbound only once.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class GroupChatInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private GroupChatInfoActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener; unbind
   * nulls the matching activity fields first, so the views must also be held here.
   */
  private View llGroupNameView;

  private View tvManageView;

  private View tvGroupQrView;

  private View llGroupMemberView;

  private View switchMsgPushView;

  private View tvDetailView;

  private View tvDismissView;

  private View tvExitView;

  private View ivHeadView;

  private View tvToNoticeView;

  private View tvFinishView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public GroupChatInfoActivity_ViewBinding(GroupChatInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id that is absent, or a view of the wrong type, makes the lookup throw, so the
   * layout and this list of ids must agree.
   */
  @UiThread
  public GroupChatInfoActivity_ViewBinding(final GroupChatInfoActivity target, View source) {
    // The base binding runs first and binds what the base activity declares before this class
    // fills the screen's own fields.
    super(target, source);

    this.target = target;

    // One local reused for every clickable view: found once, cast into the activity field, kept in
    // a field here, then given a listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description string is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener drops a rapid second click before passing the view to onViewClicked,
    // so one tap does not act twice. Every listener here calls that same method, which must tell
    // views apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arrowHead = Utils.findRequiredViewAsType(source, R.id.arrow_head, "field 'arrowHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_member, "field 'llGroupMember' and method 'onViewClicked'");
    target.llGroupMember = Utils.castView(view, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
    llGroupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_notice, "field 'tvToNotice' and method 'onViewClicked'");
    target.tvToNotice = Utils.castView(view, R.id.tv_to_notice, "field 'tvToNotice'", TextView.class);
    tvToNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnnoucement = Utils.findRequiredViewAsType(source, R.id.tv_annoucement, "field 'tvAnnoucement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_msg_push, "field 'switchMsgPush' and method 'onViewClicked'");
    // Bound as an ImageView, so the view with this id in the layout must be an ImageView or a
    // subclass of it.
    target.switchMsgPush = Utils.castView(view, R.id.switch_msg_push, "field 'switchMsgPush'", ImageView.class);
    switchMsgPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    // Bound as a plain View, so no cast is made and any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_group_qr, "field 'tvGroupQr' and method 'onViewClicked'");
    target.tvGroupQr = Utils.castView(view, R.id.tv_group_qr, "field 'tvGroupQr'", TextView.class);
    tvGroupQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoNotice = Utils.findRequiredViewAsType(source, R.id.tv_no_notice, "field 'tvNoNotice'", TextView.class);
    target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'llGroupName' and method 'onViewClicked'");
    target.llGroupName = Utils.castView(view, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
    llGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAnnoucement = Utils.findRequiredViewAsType(source, R.id.ll_annoucement, "field 'llAnnoucement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onViewClicked'");
    target.tvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'tvDismiss'", TextView.class);
    tvDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity fields before detaching listeners; a second call throws
   * IllegalStateException because target was already cleared.
   */
  @Override
  public void unbind() {
    GroupChatInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the steps below makes the guard above fire on any later call, even if
    // one of those steps throws.
    this.target = null;

    target.toolbarTitle = null;
    target.ivHead = null;
    target.arrowHead = null;
    target.llGroupMember = null;
    target.tvGroupName = null;
    target.tvToNotice = null;
    target.tvAnnoucement = null;
    target.tvDetail = null;
    target.switchMsgPush = null;
    target.tvManage = null;
    target.tvExit = null;
    target.rvMember = null;
    target.line = null;
    target.tvGroupQr = null;
    target.tvNoNotice = null;
    target.tvGroupMemberCount = null;
    target.llGroupName = null;
    target.llAnnoucement = null;
    target.tvDismiss = null;
    target.tvFinish = null;

    // Removing the listeners drops the anonymous objects that reference the activity, so the views
    // no longer reach it through them.
    llGroupNameView.setOnClickListener(null);
    llGroupNameView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvGroupQrView.setOnClickListener(null);
    tvGroupQrView = null;
    llGroupMemberView.setOnClickListener(null);
    llGroupMemberView = null;
    switchMsgPushView.setOnClickListener(null);
    switchMsgPushView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvDismissView.setOnClickListener(null);
    tvDismissView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvToNoticeView.setOnClickListener(null);
    tvToNoticeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    // Called last, so the base binding clears its own fields after this class's.
    super.unbind();
  }
}
