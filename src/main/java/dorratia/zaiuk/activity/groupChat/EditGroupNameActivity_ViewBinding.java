/*
 * Binds the save text view and the cleanable edit field into EditGroupNameActivity. No click
 * listener is attached here because the activity sets its own save listener in addListener. unbind
 * nulls both fields once and then hands off to the base binding.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.CleanableEditText;

public class EditGroupNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditGroupNameActivity target;

  @UiThread
  public EditGroupNameActivity_ViewBinding(EditGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupNameActivity_ViewBinding(EditGroupNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", CleanableEditText.class);
  }

  @Override
  public void unbind() {
    EditGroupNameActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etContent = null;

    super.unbind();
  }
}
