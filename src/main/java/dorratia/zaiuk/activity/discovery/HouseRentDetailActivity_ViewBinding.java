/*
 * Binds the rental-listing views of HouseRentDetailActivity. These cover house details such as
 * area, type, furniture, block and location, two RecyclerViews for equipment and furniture, and
 * price and minimum-rent text. They also include the chat, call, comment and management controls.
 * The parent binding sets the optional shared detail fields first; then all twenty-one lookups
 * here are required, so a layout missing any one id throws. On unbind the binding refuses a second
 * call, clears its own fields and passes to the parent.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class HouseRentDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * Kept apart from the parent's reference so this class can tell whether its own fields were
   * already cleared.
   */
  private HouseRentDetailActivity target;

  @UiThread
  public HouseRentDetailActivity_ViewBinding(HouseRentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseRentDetailActivity_ViewBinding(HouseRentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
    // tvType is read from details_tv_service_type here, while the business binding takes tvType
    // from details_tv_business_type. The field follows whichever id this layout uses.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.details_tv_service_type, "field 'tvType'", TextView.class);
    // This field keeps the id's own name, and unbind below clears it like the rest.
    target.details_tv_house_area = Utils.findRequiredViewAsType(source, R.id.details_tv_house_area, "field 'details_tv_house_area'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.details_tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvFurniture = Utils.findRequiredViewAsType(source, R.id.details_tv_furniture, "field 'tvFurniture'", TextView.class);
    target.tvHouseAttr = Utils.findRequiredViewAsType(source, R.id.details_tv_house_attr, "field 'tvHouseAttr'", TextView.class);
    target.tvBlock = Utils.findRequiredViewAsType(source, R.id.details_tv_house_block, "field 'tvBlock'", TextView.class);
    target.tvHouseLocation = Utils.findRequiredViewAsType(source, R.id.details_tv_house_location, "field 'tvHouseLocation'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
    // Both lists are required, so the layout must include them even for a listing with no
    // equipment or furniture. Only their content can be empty.
    target.rvEquipment = Utils.findRequiredViewAsType(source, R.id.details_rv_equipment, "field 'rvEquipment'", RecyclerView.class);
    target.rvFurniture = Utils.findRequiredViewAsType(source, R.id.details_rv_furniture, "field 'rvFurniture'", RecyclerView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.details_tv_people, "field 'tvPeople'", TextView.class);
    // minRent holds the TextView found under details_tv_min_rent.
    target.minRent = Utils.findRequiredViewAsType(source, R.id.details_tv_min_rent, "field 'minRent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseRentDetailActivity target = this.target;
    // A second unbind fails here, before any field or the parent is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.details_tv_house_area = null;
    target.tvHouseType = null;
    target.tvFurniture = null;
    target.tvHouseAttr = null;
    target.tvBlock = null;
    target.tvHouseLocation = null;
    target.tvContent = null;
    target.tvChat = null;
    target.tvCall = null;
    target.tvWriteComment = null;
    target.rvEquipment = null;
    target.rvFurniture = null;
    target.tvPeople = null;
    target.minRent = null;
    target.tvPrice = null;
    target.scrollView = null;
    target.ivManagement = null;
    target.tvLoc = null;
    target.tvLookNum = null;

    super.unbind();
  }
}
