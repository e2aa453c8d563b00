/*
 * Binds the exchange detail screen's title, picture, name, points and description views onto a
 * GeneralizeDetailActivity, and nulls them in unbind. Every id is required, so a layout that lacks
 * one, or holds a view of another type there, makes the constructor throw.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class GeneralizeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GeneralizeDetailActivity target;

  @UiThread
  public GeneralizeDetailActivity_ViewBinding(GeneralizeDetailActivity target) {
    // The activity's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralizeDetailActivity_ViewBinding(GeneralizeDetailActivity target, View source) {
    // The base binding binds its shared fields before the five below.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralizeDetailActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPoints = null;
    target.tvContent = null;

    super.unbind();
  }
}
