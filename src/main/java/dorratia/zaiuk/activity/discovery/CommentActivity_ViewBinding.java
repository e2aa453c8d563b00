/*
 * Binds CommentActivity's toolbar title, comment list, reply editor, two reply buttons and comment
 * layout, and routes clicks on the two buttons and the back icon to the activity's single
 * onViewClick, which must tell them apart by the clicked view. The constructor attaches the
 * listeners. unbind clears the fields, detaches those listeners and then lets
 * BaseActivity_ViewBinding clear its own fields.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.MentionEditText;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  /**
   * Kept, like the other two view fields, only so unbind can remove the click listener the
   * constructor set.
   */
  private View tvAtView;

  private View tvTopicView;

  private View ivBackView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'rvComment'", RecyclerView.class);
    target.editorReply = Utils.findRequiredViewAsType(source, R.id.reply_editor, "field 'editorReply'", MentionEditText.class);
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // listener; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.reply_btn_contact, "field 'tvAt' and method 'onViewClick'");
    target.tvAt = Utils.castView(view, R.id.reply_btn_contact, "field 'tvAt'", TextView.class);
    tvAtView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a posted
    // callback, so a rapid double tap reaches onViewClick once.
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
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    // The back icon has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rvComment = null;
    target.editorReply = null;
    target.tvAt = null;
    target.tvTopic = null;
    target.commentLayout = null;

    // Removing the listeners stops a click that arrives after unbind from reaching an activity
    // whose fields are already null.
    tvAtView.setOnClickListener(null);
    tvAtView = null;
    tvTopicView.setOnClickListener(null);
    tvTopicView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
