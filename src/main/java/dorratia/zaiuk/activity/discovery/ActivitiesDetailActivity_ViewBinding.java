/*
 * Binds the views of the activity-detail screen: its title, type, time, area, count, content, chat
 * and call actions, location, view count, comment box, management icon and scroll view. These are
 * assigned into the activity's fields after the detail base binding has run. unbind clears the
 * same thirteen fields and then releases the base binding. Each lookup throws an exception naming
 * the field if the id is missing or the view has another type.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class ActivitiesDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private ActivitiesDetailActivity target;

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(ActivitiesDetailActivity target) {
    // The decor view is the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(ActivitiesDetailActivity target, View source) {
    // The base binding runs first, so its own views are in place before these fields are assigned.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.details_tv_activity_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.details_tv_activity_time, "field 'tvTime'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.details_tv_activity_area, "field 'tvArea'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.details_tv_activity_count, "field 'tvCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitiesDetailActivity target = this.target;
    // Rejects a second unbind. this.target is nulled before the fields, so any later call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor, so the activity holds no views after
    // unbind.
    target.tvTitle = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvArea = null;
    target.tvCount = null;
    target.tvContent = null;
    target.tvChat = null;
    target.tvCall = null;
    target.tvLoc = null;
    target.tvLookNum = null;
    target.scrollView = null;
    target.tvWriteComment = null;
    target.ivManagement = null;

    // The base binding is released last, mirroring the order used in the constructor.
    super.unbind();
  }
}
