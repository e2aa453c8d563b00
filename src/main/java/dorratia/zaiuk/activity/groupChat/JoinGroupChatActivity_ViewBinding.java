/*
 * Connects JoinGroupChatActivity's annotated fields to views found under a root view, and routes
 * clicks on rl_join to onViewClicked through a debouncing listener. unbind undoes all of this and
 * may run only once per binding.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class JoinGroupChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinGroupChatActivity target;

  private View rlJoinView;

  /**
   * Uses the window's decor view as the root, so every bound id must be somewhere in the
   * activity's layout.
   */
  @UiThread
  public JoinGroupChatActivity_ViewBinding(JoinGroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupChatActivity_ViewBinding(final JoinGroupChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing rl_join view
    // produces an error that mentions both.
    view = Utils.findRequiredView(source, R.id.rl_join, "field 'rlJoin' and method 'onViewClicked'");
    target.rlJoin = Utils.castView(view, R.id.rl_join, "field 'rlJoin'", RelativeLayout.class);
    // The raw view is kept so unbind can remove the click listener even after target.rlJoin has
    // been cleared.
    rlJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JoinGroupChatActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvJoin = null;
    target.tvJoined = null;
    target.rlJoin = null;

    // Removing the listener stops a late click from calling onViewClicked on an activity whose
    // fields are already null.
    rlJoinView.setOnClickListener(null);
    rlJoinView = null;

    super.unbind();
  }
}
