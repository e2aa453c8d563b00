/*
 * Extends the base activity binding with optional views used by publish screens. The superclass
 * binds the shared views first. Each lookup here then fills a BasePublishActivity field, or leaves
 * it null when the layout lacks that id. unbind clears these fields before delegating to the base
 * unbind.
 */
package dorratia.zaiuk.activity.issue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BasePublishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BasePublishActivity target;

  @UiThread
  public BasePublishActivity_ViewBinding(BasePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePublishActivity_ViewBinding(BasePublishActivity target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup returns null instead of throwing when the id is absent, so code using
    // these fields must check for null. A view of the wrong type still throws.
    target.ivComment = Utils.findOptionalViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findOptionalViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llBottom = Utils.findOptionalViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flUser = Utils.findOptionalViewAsType(source, R.id.fl_user, "field 'flUser'", FrameLayout.class);
    target.flTopic = Utils.findOptionalViewAsType(source, R.id.fl_topic, "field 'flTopic'", FrameLayout.class);
    target.flZip = Utils.findOptionalViewAsType(source, R.id.fl_zip, "field 'flZip'", FrameLayout.class);
    target.tvTopc1 = Utils.findOptionalViewAsType(source, R.id.tv_topic1, "field 'tvTopc1'", TextView.class);
    target.tvTopc2 = Utils.findOptionalViewAsType(source, R.id.tv_topic2, "field 'tvTopc2'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePublishActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this class's own target before super.unbind lets each binding level detect and
    // reject a repeated call independently.
    this.target = null;

    target.ivComment = null;
    target.tvComment = null;
    target.llBottom = null;
    target.flUser = null;
    target.flTopic = null;
    target.flZip = null;
    target.tvTopc1 = null;
    target.tvTopc2 = null;

    super.unbind();
  }
}
