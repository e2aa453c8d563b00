/*
 * Butter Knife binding that finds the follower RecyclerView for the activity. On unbind() it
 * clears that field before the base binding releases its own views.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ReceivedFollowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReceivedFollowActivity target;

  @UiThread
  public ReceivedFollowActivity_ViewBinding(ReceivedFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivedFollowActivity_ViewBinding(ReceivedFollowActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and names the
    // field in its message.
    target.rvFollower = Utils.findRequiredViewAsType(source, R.id.msg_rv_follower, "field 'rvFollower'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceivedFollowActivity target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFollower = null;

    super.unbind();
  }
}
