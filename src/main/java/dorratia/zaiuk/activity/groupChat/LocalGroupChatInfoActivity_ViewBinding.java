/*
 * Connects LocalGroupChatInfoActivity's bound fields and its onViewClicked handler to the views in
 * its layout. The constructor finds each id under the source view, casts the view and assigns it
 * to the matching activity field. The three clickable views also get a debounced listener that
 * forwards to onViewClicked, and they are kept in fields here. unbind undoes this: it nulls the
 * activity fields, removes the three listeners and then runs the base unbind. A second unbind
 * throws.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

/**
 * @desc 类简述: 本地群聊信息 View 控制类
 */
public class LocalGroupChatInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
     */
    private LocalGroupChatInfoActivity target;
    /**
     * Kept so unbind can remove the listener after the activity's field for this view has already
     * been nulled.
     */
    private View memberCountClickView;
    private View noticeClickView;
    private View pushClickView;

    @UiThread
    public LocalGroupChatInfoActivity_ViewBinding(LocalGroupChatInfoActivity target) {
        // With no source view given, binding searches the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalGroupChatInfoActivity_ViewBinding(final LocalGroupChatInfoActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);
        this.target = target;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // findRequiredView throws, naming this field and method, if the layout has no view with
        // this id.
        View view = Utils.findRequiredView(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount' and method 'onViewClicked'");
        target.tvGroupMemberCount = Utils.castView(view, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
        memberCountClickView = view;
        // DebouncingOnClickListener ignores extra clicks that come in quick succession, so a
        // double tap opens only one screen or sends only one push request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llGroupMember = Utils.findRequiredViewAsType(source, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.llGroupName = Utils.findRequiredViewAsType(source, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_to_notice, "field 'tvToNotice' and method 'onViewClicked'");
        target.tvToNotice = Utils.castView(view, R.id.tv_to_notice, "field 'tvToNotice'", TextView.class);
        noticeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNoNotice = Utils.findRequiredViewAsType(source, R.id.tv_no_notice, "field 'tvNoNotice'", TextView.class);
        // line is kept as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvAnnoucement = Utils.findRequiredViewAsType(source, R.id.tv_annoucement, "field 'tvAnnoucement'", TextView.class);
        target.llAnnoucement = Utils.findRequiredViewAsType(source, R.id.ll_annoucement, "field 'llAnnoucement'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.switch_msg_push, "field 'switchMsgPush' and method 'onViewClicked'");
        target.switchMsgPush = Utils.castView(view, R.id.switch_msg_push, "field 'switchMsgPush'", ImageView.class);
        pushClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    public void unbind() {
        LocalGroupChatInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbarTitle = null;
        target.tvGroupMemberCount = null;
        target.llGroupMember = null;
        target.tvGroupName = null;
        target.llGroupName = null;
        target.tvToNotice = null;
        target.tvNoNotice = null;
        target.line = null;
        target.tvAnnoucement = null;
        target.llAnnoucement = null;
        target.switchMsgPush = null;
        // Listeners are removed through the saved views because the activity's fields were nulled
        // above.
        memberCountClickView.setOnClickListener(null);
        memberCountClickView = null;
        noticeClickView.setOnClickListener(null);
        noticeClickView = null;
        pushClickView.setOnClickListener(null);
        pushClickView = null;
        super.unbind();
    }
}
