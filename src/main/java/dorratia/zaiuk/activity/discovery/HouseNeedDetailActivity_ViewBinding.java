/*
 * Binds the housing-need detail views of HouseNeedDetailActivity, such as price, house type, room,
 * people and need type, after the parent binding has filled the shared detail fields. All fourteen
 * lookups here are required, so a missing or wrongly typed id throws during construction. Unbind
 * reverses this: it checks and nulls its target, clears these fields, then calls the parent's
 * unbind.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class HouseNeedDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private HouseNeedDetailActivity target;

  /**
   * Searches from the window's decor view, so the content layout must already be set, or the
   * required lookups below throw.
   */
  @UiThread
  public HouseNeedDetailActivity_ViewBinding(HouseNeedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNeedDetailActivity_ViewBinding(HouseNeedDetailActivity target, View source) {
    // The parent constructor must run first. Its lookups never fail for a missing id, so any
    // missing-id failure comes from the required lookups below.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.details_tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.details_tv_house_room, "field 'tvRoom'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.details_tv_people, "field 'tvPeople'", TextView.class);
    target.tvNeedType = Utils.findRequiredViewAsType(source, R.id.details_tv_need_type, "field 'tvNeedType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    // Bound as ScrollView, so the id scroll must name a ScrollView or a subclass of it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseNeedDetailActivity target = this.target;
    // Guards against unbinding twice; on a second call the parent's unbind is never reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvHouseType = null;
    target.tvRoom = null;
    target.tvPeople = null;
    target.tvNeedType = null;
    target.tvContent = null;
    target.tvChat = null;
    target.tvCall = null;
    target.tvLoc = null;
    target.tvLookNum = null;
    target.scrollView = null;
    target.tvWriteComment = null;
    target.ivManagement = null;

    super.unbind();
  }
}
