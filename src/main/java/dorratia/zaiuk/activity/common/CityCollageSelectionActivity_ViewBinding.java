/*
 * Binds the picker's toolbar title and list into the activity's fields, after the base binding has
 * run, and releases them on unbind. A missing id, or a view of the wrong type, makes the lookup
 * throw an exception naming the field.
 */
package dorratia.zaiuk.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class CityCollageSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityCollageSelectionActivity target;

  @UiThread
  public CityCollageSelectionActivity_ViewBinding(CityCollageSelectionActivity target) {
    // The decor view is the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityCollageSelectionActivity_ViewBinding(CityCollageSelectionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_city_or_collage, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityCollageSelectionActivity target = this.target;
    // Rejects a second unbind, so the fields are released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecycler = null;

    // The base binding is released only after this class's fields are cleared.
    super.unbind();
  }
}
