/*
 * Binds SplashActivity's views. The constructors look up image_loading and btn_skip under the
 * given root view, or the window's decor view by default, and assign them to the activity's
 * fields. The lookup fails if either view is missing or has the wrong type. unbind clears those
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package dorratia.zaiuk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'imageLoading'", ImageView.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoading = null;
    target.btnSkip = null;

    super.unbind();
  }
}
