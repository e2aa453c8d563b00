/*
 * Binds the views of CommentNReplyActivity through ButterKnife and routes their clicks to its
 * handlers. The constructor looks up each annotated id in the source view, assigns the activity's
 * fields and hooks up click listeners; unbind undoes this before handing over to the base binding.
 * Construction has to happen after the layout is set, because every lookup is for a view that must
 * exist.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.EmptyRecyclerView;

public class CommentNReplyActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only until unbind, which nulls it; a second unbind call then throws.
     */
    private CommentNReplyActivity target;

    /**
     * The four clickable views are kept so unbind can detach their listeners.
     */
    private View tvAtView;
    private View tvTopicView;
    private View tvCancelView;
    private View tvSendCommentView;

    @UiThread
    public CommentNReplyActivity_ViewBinding(CommentNReplyActivity target) {
        // With no source given, lookups run over the window's decor view, which holds the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentNReplyActivity_ViewBinding(final CommentNReplyActivity target, View source) {
        // The base binding runs first and binds whatever it handles before this class's fields are
        // set.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not
        // the given type; the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recycler, "field 'recyclerView'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
        target.editorReply = Utils.findRequiredViewAsType(source, R.id.reply_editor, "field 'editorReply'", EditText.class);
        // The view is looked up once, both cast into the field and given the listener, because
        // this id carries both a field and a click method.
        View view = Utils.findRequiredView(source, R.id.reply_btn_contact, "field 'tvAt' and method 'onViewClick'");
        target.tvAt = Utils.castView(view, R.id.reply_btn_contact, "field 'tvAt'", TextView.class);
        tvAtView = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one that has just
        // been handled, so a double tap sends only one onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reply_btn_topic, "field 'tvTopic' and method 'onViewClick'");
        target.tvTopic = Utils.castView(view, R.id.reply_btn_topic, "field 'tvTopic'", TextView.class);
        tvTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'layoutComment'", LinearLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'click'");
        target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        tvSendCommentView = view;
        // Send and cancel both route to the activity's click method, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentNReplyActivity target = this.target;
        // Guards against a second unbind, when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.editorReply = null;
        target.tvAt = null;
        target.tvTopic = null;
        target.layoutComment = null;
        target.text = null;
        target.tvSend = null;
        target.tvCancel = null;
        target.tvSendComment = null;
        target.tvUserName = null;

        // Listeners are removed before the view references are dropped, so no click can reach the
        // activity after unbinding.
        tvAtView.setOnClickListener(null);
        tvAtView = null;
        tvTopicView.setOnClickListener(null);
        tvTopicView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSendCommentView.setOnClickListener(null);
        tvSendCommentView = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
