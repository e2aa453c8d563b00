/*
 * Connects EditorActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up the
 * edit box, title, clear icon and save text by id in source, and it fails if a view is missing or
 * of another type. unbind may run only once: it nulls the four fields, then lets the base class
 * release its own bindings.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class EditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditorActivity target;

  @UiThread
  public EditorActivity_ViewBinding(EditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorActivity_ViewBinding(EditorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editEditor = Utils.findRequiredViewAsType(source, R.id.edit_edt, "field 'editEditor'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.edit_iv_clean, "field 'ivClean'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    EditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEditor = null;
    target.tvTitle = null;
    target.ivClean = null;
    target.tv_save = null;

    super.unbind();
  }
}
