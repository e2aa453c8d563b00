/*
 * Binds the store picker's search box, two lists and recommend container to the activity's fields,
 * clears them on unbind, and chains to the base activity binding.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.CleanableEditText;

public class AsocciationStoreListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AsocciationStoreListActivity target;

  @UiThread
  public AsocciationStoreListActivity_ViewBinding(AsocciationStoreListActivity target) {
    // With no root given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsocciationStoreListActivity_ViewBinding(AsocciationStoreListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Every lookup here is required. A missing id or a wrong view type throws at bind time, so the
    // layout must contain all four ids.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", CleanableEditText.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AsocciationStoreListActivity target = this.target;
    // A second unbind throws. The target is detached first, then its four fields are nulled, then
    // the base binding releases its part.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvData = null;
    target.rvResult = null;
    target.llRecommend = null;

    super.unbind();
  }
}
