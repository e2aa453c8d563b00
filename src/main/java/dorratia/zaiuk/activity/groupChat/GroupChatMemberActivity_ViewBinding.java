/*
 * Connects GroupChatMemberActivity's title, list and search box fields to their views by id, on
 * top of the base binding, and clears them again on unbind. Every lookup is required, so a layout
 * without one of these ids fails at bind time.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class GroupChatMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupChatMemberActivity target;

  @UiThread
  public GroupChatMemberActivity_ViewBinding(GroupChatMemberActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatMemberActivity_ViewBinding(GroupChatMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupChatMemberActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference. The three fields
    // are cleared before the base class unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvData = null;
    target.etContent = null;

    super.unbind();
  }
}
