package dorratia.zaiuk.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;

/**
 * Binding for the header holder. It finds each required view, casts it to its field type and
 * routes clicks to ViewHolder.click.
 */
public class MessageListFragment$ViewHolder_ViewBinding implements Unbinder {
  private MessageListFragment.ViewHolder target;

  private View tvFollowConcernView;

  private View ivCloseView;

  private View tvHelloView;

  private View messageSystemView;

  private View messageDiscussView;

  private View messageAtView;

  private View messageLikeView;

  @UiThread
  public MessageListFragment$ViewHolder_ViewBinding(MessageListFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the header layout. Every id listed here
    // must exist in it.
    view = Utils.findRequiredView(source, R.id.tv_follow_concern, "field 'tvFollowConcern' and method 'click'");
    target.tvFollowConcern = Utils.castView(view, R.id.tv_follow_concern, "field 'tvFollowConcern'", TextView.class);
    tvFollowConcernView = view;
    // DebouncingOnClickListener ignores a second click that arrives in the same frame. This keeps
    // a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Views without a click handler are bound by type only. No reference to them is kept for
    // unbinding.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hello, "field 'tvHello' and method 'click'");
    target.tvHello = Utils.castView(view, R.id.tv_hello, "field 'tvHello'", TextView.class);
    tvHelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.rlMaybeKnow = Utils.findRequiredViewAsType(source, R.id.rl_maybe_know, "field 'rlMaybeKnow'", RelativeLayout.class);
    target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
    target.messageSystemDot = Utils.findRequiredViewAsType(source, R.id.message_system_dot, "field 'messageSystemDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_system, "field 'messageSystem' and method 'click'");
    target.messageSystem = Utils.castView(view, R.id.message_system, "field 'messageSystem'", RelativeLayout.class);
    messageSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvDiscuss = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'tvDiscuss'", TextView.class);
    target.messageDiscussDot = Utils.findRequiredViewAsType(source, R.id.message_discuss_dot, "field 'messageDiscussDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_discuss, "field 'messageDiscuss' and method 'click'");
    target.messageDiscuss = Utils.castView(view, R.id.message_discuss, "field 'messageDiscuss'", RelativeLayout.class);
    messageDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvAt = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tvAt'", TextView.class);
    target.messageAtDot = Utils.findRequiredViewAsType(source, R.id.message_at_dot, "field 'messageAtDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_at, "field 'messageAt' and method 'click'");
    target.messageAt = Utils.castView(view, R.id.message_at, "field 'messageAt'", RelativeLayout.class);
    messageAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.messageLikeDot = Utils.findRequiredViewAsType(source, R.id.message_like_dot, "field 'messageLikeDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_like, "field 'messageLike' and method 'click'");
    target.messageLike = Utils.castView(view, R.id.message_like, "field 'messageLike'", RelativeLayout.class);
    messageLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment.ViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollowConcern = null;
    target.text = null;
    target.ivClose = null;
    target.image = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvHello = null;
    target.rlMaybeKnow = null;
    target.tvSys = null;
    target.messageSystemDot = null;
    target.messageSystem = null;
    target.tvDiscuss = null;
    target.messageDiscussDot = null;
    target.messageDiscuss = null;
    target.tvAt = null;
    target.messageAtDot = null;
    target.messageAt = null;
    target.tvLike = null;
    target.messageLikeDot = null;
    target.messageLike = null;

    // The click listeners are detached so the views stop holding the target through their
    // listeners.
    tvFollowConcernView.setOnClickListener(null);
    tvFollowConcernView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvHelloView.setOnClickListener(null);
    tvHelloView = null;
    messageSystemView.setOnClickListener(null);
    messageSystemView = null;
    messageDiscussView.setOnClickListener(null);
    messageDiscussView = null;
    messageAtView.setOnClickListener(null);
    messageAtView = null;
    messageLikeView.setOnClickListener(null);
    messageLikeView = null;
  }
}
