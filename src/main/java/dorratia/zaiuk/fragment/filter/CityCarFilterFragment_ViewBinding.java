/*
 * Wires the car filter fragment's five view fields: the constructor looks each one up by id in the
 * source view, where a missing or wrongly typed view fails at once, and unbind sets them back to
 * null before the base binding unbinds. A second unbind throws, because the target reference is
 * cleared on the first.
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class CityCarFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CityCarFilterFragment target;

  @UiThread
  public CityCarFilterFragment_ViewBinding(CityCarFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.filter_rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.filter_rv_model, "field 'rvModel'", RecyclerView.class);
    target.rvSeat = Utils.findRequiredViewAsType(source, R.id.filter_rv_seat, "field 'rvSeat'", RecyclerView.class);
    target.edtMin = Utils.findRequiredViewAsType(source, R.id.filter_editor_min_price, "field 'edtMin'", EditText.class);
    target.edtMax = Utils.findRequiredViewAsType(source, R.id.filter_editor_max_price, "field 'edtMax'", EditText.class);
  }

  @Override
  public void unbind() {
    CityCarFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrand = null;
    target.rvModel = null;
    target.rvSeat = null;
    target.edtMin = null;
    target.edtMax = null;

    // Base fields are released after this class's own, the reverse of construction order.
    super.unbind();
  }
}
