/*
 * Butter Knife binding that looks up the title TextView and the message RecyclerView in the
 * activity's view tree. unbind() clears both before handing off to the base binding.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BaseMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseMessageActivity target;

  @UiThread
  public BaseMessageActivity_ViewBinding(BaseMessageActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMessageActivity_ViewBinding(BaseMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseMessageActivity target = this.target;
    // A second unbind() is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
