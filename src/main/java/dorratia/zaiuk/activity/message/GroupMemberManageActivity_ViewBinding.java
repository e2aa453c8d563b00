/*
 * Fills in the four views that GroupMemberManageActivity binds by annotation, after the base class
 * has bound its own views, and sets them back to null when unbound.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class GroupMemberManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupMemberManageActivity target;

  @UiThread
  public GroupMemberManageActivity_ViewBinding(GroupMemberManageActivity target) {
    // With no root view given, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberManageActivity_ViewBinding(GroupMemberManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when a view with that id is missing or has another type,
    // naming the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupMemberManageActivity target = this.target;
    // Calling unbind a second time fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvFinish = null;
    target.rvMember = null;
    target.etSearch = null;

    // This class clears its own fields before the base class clears the views it bound.
    super.unbind();
  }
}
