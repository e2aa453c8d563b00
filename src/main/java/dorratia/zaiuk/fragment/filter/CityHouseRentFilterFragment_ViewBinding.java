/*
 * Binds the four filter views of CityHouseRentFilterFragment and clears them again on unbind. The
 * constructor calls super first, so the base class's views are bound before these. unbind clears
 * these fields first and then calls super.unbind().
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class CityHouseRentFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CityHouseRentFilterFragment target;

  @UiThread
  public CityHouseRentFilterFragment_ViewBinding(CityHouseRentFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: if the layout lacks the id, or the view is not of the given class,
    // the helper throws and names the field in the message.
    target.rvHouseType = Utils.findRequiredViewAsType(source, R.id.filter_rv_house_type, "field 'rvHouseType'", RecyclerView.class);
    target.rvHouseKind = Utils.findRequiredViewAsType(source, R.id.filter_rv_house_kind, "field 'rvHouseKind'", RecyclerView.class);
    target.edtMin = Utils.findRequiredViewAsType(source, R.id.filter_editor_min_price, "field 'edtMin'", EditText.class);
    target.edtMax = Utils.findRequiredViewAsType(source, R.id.filter_editor_max_price, "field 'edtMax'", EditText.class);
  }

  @Override
  public void unbind() {
    CityHouseRentFilterFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHouseType = null;
    target.rvHouseKind = null;
    target.edtMin = null;
    target.edtMax = null;

    super.unbind();
  }
}
