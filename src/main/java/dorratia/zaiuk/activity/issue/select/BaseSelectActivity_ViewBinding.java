/*
 * Looks up the toolbar title and the category list in a view tree and stores them in
 * BaseSelectActivity's tvTitle and rvClassify, then clears them again on unbind. Each lookup
 * throws an exception naming the field if the id is missing or has the wrong view type.
 */
package dorratia.zaiuk.activity.issue.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BaseSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseSelectActivity target;

  @UiThread
  public BaseSelectActivity_ViewBinding(BaseSelectActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectActivity_ViewBinding(BaseSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSelectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvClassify = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
