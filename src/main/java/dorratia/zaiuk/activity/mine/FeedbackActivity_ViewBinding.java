/*
 * Connects FeedbackActivity's editor and recycler fields to layout views by id, and it routes
 * clicks on the confirm button to onViewClick through a debouncing listener. The one-argument
 * constructor looks up views in the window's decor view. The confirm view is kept so unbind can
 * detach its listener. unbind may run only once; it nulls everything it set, then calls the base
 * class.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  private View feedbackConfirmView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editor = Utils.findRequiredViewAsType(source, R.id.feedback_editor, "field 'editor'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_tv_confirm, "method 'onViewClick'");
    feedbackConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
    target.recyclerView = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the unbound activity.
    feedbackConfirmView.setOnClickListener(null);
    feedbackConfirmView = null;

    super.unbind();
  }
}
