/*
 * Binds QAActivity's toolbar title and banner on top of the base activity binding and clears them
 * on unbind. Both lookups are required, so a layout without either id throws during binding.
 */
package dorratia.zaiuk.activity.home.subclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class QAActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QAActivity target;

  @UiThread
  public QAActivity_ViewBinding(QAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAActivity_ViewBinding(QAActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    QAActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBanner = null;

    // Base fields are released after this class's fields, the reverse of the constructor.
    super.unbind();
  }
}
