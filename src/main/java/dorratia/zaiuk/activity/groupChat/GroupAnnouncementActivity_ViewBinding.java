/*
 * Connects GroupAnnouncementActivity's title, publish button and edit box to views in its layout
 * and clears them on unbind. The one-argument constructor uses the window's decor view as the
 * root.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class GroupAnnouncementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupAnnouncementActivity target;

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(GroupAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(GroupAnnouncementActivity target, View view) {
    super(target, view);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupAnnouncementActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPublish = null;
    target.etContent = null;

    super.unbind();
  }
}
