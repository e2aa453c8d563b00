/*
 * Binds the views of a BaseActivity by looking them up in a source view and writing them into the
 * activity's fields, and clears those fields again in unbind. Each binding object serves one
 * target. The constructor fills the fields, and unbind nulls them and drops the target, so a
 * second unbind throws.
 */
package dorratia.zaiuk.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id, so activities without a
    // toolbar or refresh layout still bind. Code using these fields must check them for null.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Looked up with plain findViewById and no type check. The field is likewise null when the id
    // is absent.
    target.mask = source.findViewById(R.id.mask);
    target.buttonPhoto = Utils.findOptionalViewAsType(source, R.id.button_photo, "field 'buttonPhoto'", ImageButton.class);
    target.buttonGood = Utils.findOptionalViewAsType(source, R.id.button_good, "field 'buttonGood'", ImageButton.class);
    target.buttonGroup = Utils.findOptionalViewAsType(source, R.id.button_group, "field 'buttonGroup'", ImageButton.class);
    target.buttonsWrapperLayout = Utils.findOptionalViewAsType(source, R.id.buttons_wrapper_layout, "field 'buttonsWrapperLayout'", RelativeLayout.class);
    target.buttonsShowHideButton = Utils.findOptionalViewAsType(source, R.id.buttons_show_hide_button, "field 'buttonsShowHideButton'", ImageView.class);
    target.buttonsShowHideButtonLayout = Utils.findOptionalViewAsType(source, R.id.buttons_show_hide_button_layout, "field 'buttonsShowHideButtonLayout'", RelativeLayout.class);
    target.rlPublish = Utils.findOptionalViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind throw rather than act on a stale
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mask = null;
    target.buttonPhoto = null;
    target.buttonGood = null;
    target.buttonGroup = null;
    target.buttonsWrapperLayout = null;
    target.buttonsShowHideButton = null;
    target.buttonsShowHideButtonLayout = null;
    target.rlPublish = null;
  }
}
