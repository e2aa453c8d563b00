/*
 * Binds SignActivity's three view fields — the custom SignDate view and two text views — and
 * clears them on unbind. No click handlers are attached here.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.signdate.SignDate;

public class SignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if signDate is missing or is not a SignDate, so the layout
    // must contain that custom view.
    target.signDate = Utils.findRequiredViewAsType(source, R.id.signDate, "field 'signDate'", SignDate.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before any field is touched.
    this.target = null;

    target.signDate = null;
    target.tvSign = null;
    target.tvText = null;

    super.unbind();
  }
}
