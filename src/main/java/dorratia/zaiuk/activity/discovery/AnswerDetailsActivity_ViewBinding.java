/*
 * Binds the answer screen's toolbar title and list into the activity's fields, after the base
 * binding, and releases them on unbind. A missing id, or a view of the wrong type, throws an
 * exception naming the field.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class AnswerDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnswerDetailsActivity target;

  @UiThread
  public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target) {
    // The decor view is the root, so ids are found across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswerDetailsActivity target = this.target;
    // A second unbind is rejected, so the fields are released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvAnswer = null;

    super.unbind();
  }
}
