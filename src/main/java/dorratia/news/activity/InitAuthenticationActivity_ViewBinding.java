/*
 * Finds the title text view, the agreement checkbox and the start button inside a root view, and
 * assigns the first two to the activity's fields. Start clicks go to onViewClick through a
 * debouncing listener. unbind clears those fields and detaches the listener, then lets the base
 * binding clear its own views.
 */
package dorratia.news.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class InitAuthenticationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InitAuthenticationActivity target;

  private View btnStartView;

  @UiThread
  public InitAuthenticationActivity_ViewBinding(InitAuthenticationActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitAuthenticationActivity_ViewBinding(final InitAuthenticationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClick'");
    // The button is kept in its own field because unbind must still reach it after the activity's
    // references are nulled.
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InitAuthenticationActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of failing part way through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbAgree = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
