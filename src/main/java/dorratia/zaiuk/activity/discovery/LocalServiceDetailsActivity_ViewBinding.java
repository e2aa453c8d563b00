/*
 * Binds the local service detail screen's views into the activity's fields, and clears them again.
 * The parent binding for the shared detail views runs first. This class then looks up twenty more
 * views by id, each required and cast to its field's type, so a missing id or a view of another
 * class stops the screen with an exception. unbind works in reverse: it drops its own references
 * first and then lets the parent clear the shared ones.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class LocalServiceDetailsActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * Set only between construction and unbind. Null afterwards, which is how unbind detects that
   * the bindings were already cleared.
   */
  private LocalServiceDetailsActivity target;

  @UiThread
  public LocalServiceDetailsActivity_ViewBinding(LocalServiceDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalServiceDetailsActivity_ViewBinding(LocalServiceDetailsActivity target, View source) {
    // The shared detail fields are bound before any of this class's fields.
    super(target, source);

    this.target = target;

    // The quoted text is used only in the exception message raised when no view with this id
    // exists, or when it is not a TextView.
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.details_tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvServiceArea = Utils.findRequiredViewAsType(source, R.id.details_tv_service_area, "field 'tvServiceArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.details_tv_cmp_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.details_tv_cmp_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailServiceType = Utils.findRequiredViewAsType(source, R.id.detail_service_type, "field 'tvDetailServiceType'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
    // This lookup is a ConstraintLayout, not a TextView, so changing that tag in the layout means
    // changing the class here too.
    target.clInfoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'clInfoView'", ConstraintLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.ivMerchantAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'ivMerchantAvatar'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvMerchantName'", TextView.class);
    target.tvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvMerchantAddress'", TextView.class);
    target.llMerchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'llMerchant'", LinearLayout.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LocalServiceDetailsActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected after the screen is gone. The activity
    // must not touch these fields after unbind.
    target.tvServiceType = null;
    target.tvServiceArea = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvDetailTitle = null;
    target.tvDetailServiceType = null;
    target.tvCall = null;
    target.tvChat = null;
    target.tvContent = null;
    target.tvWriteComment = null;
    target.clInfoView = null;
    target.tvLoc = null;
    target.tvLookNum = null;
    target.ivMerchantAvatar = null;
    target.tvMerchantName = null;
    target.tvMerchantAddress = null;
    target.llMerchant = null;
    target.ivManagement = null;
    target.scrollView = null;

    // Runs last, so the parent clears its shared fields only after this class has cleared its own.
    super.unbind();
  }
}
