/*
 * Connects FindUserActivity's annotated view fields to views in its layout and clears them again
 * on unbind. The base binding handles its own fields first, and the one-argument constructor uses
 * the window's decor view as the root.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.CleanableEditText;

public class FindUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindUserActivity target;

  @UiThread
  public FindUserActivity_ViewBinding(FindUserActivity target) {
    // Looks up views under the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindUserActivity_ViewBinding(FindUserActivity target, View view) {
    super(target, view);

    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain every one of these ids.
    target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", CleanableEditText.class);
    target.tvUser = Utils.findRequiredViewAsType(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.rvGuss = Utils.findRequiredViewAsType(view, R.id.rv_guss, "field 'rvGuss'", RecyclerView.class);
    target.rvData = Utils.findRequiredViewAsType(view, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rvGroupData = Utils.findRequiredViewAsType(view, R.id.rv_group_data, "field 'rvGroupData'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindUserActivity target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvUser = null;
    target.tvGroup = null;
    target.rvGuss = null;
    target.rvData = null;
    target.rvGroupData = null;
    target.ivSearch = null;

    // The base class unbinds only after this class has nulled its own fields.
    super.unbind();
  }
}
