/*
 * Connects MineNotificationActivity's annotated title field and click handler to the inflated
 * views, and later disconnects them. The constructor looks up the toolbar title and the five
 * notification entries, throwing if any id is missing, and routes each entry's clicks to
 * onViewClick. unbind reverses this and may run only once per binding.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MineNotificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind. A null value marks the bindings as already cleared.
   */
  private MineNotificationActivity target;

  /**
   * Each entry view is kept here only so unbind can remove its click listener, since the activity
   * has no field for these views.
   */
  private View messageSystemView;

  private View messageDiscussView;

  private View messageAtView;

  private View messageLikeView;

  private View messageFollowView;

  @UiThread
  public MineNotificationActivity_ViewBinding(MineNotificationActivity target) {
    // Uses the activity's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineNotificationActivity_ViewBinding(final MineNotificationActivity target, View source) {
    // The base binding is set up first, and unbind hands back to it last.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_system, "method 'onViewClick'");
    messageSystemView = view;
    // ButterKnife's debounced listener drops a click that arrives before the main thread has run
    // its posted re-enable, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_discuss, "method 'onViewClick'");
    messageDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_at, "method 'onViewClick'");
    messageAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_like, "method 'onViewClick'");
    messageLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_follow, "method 'onViewClick'");
    messageFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineNotificationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    messageSystemView.setOnClickListener(null);
    messageSystemView = null;
    messageDiscussView.setOnClickListener(null);
    messageDiscussView = null;
    messageAtView.setOnClickListener(null);
    messageAtView = null;
    messageLikeView.setOnClickListener(null);
    messageLikeView = null;
    messageFollowView.setOnClickListener(null);
    messageFollowView = null;

    super.unbind();
  }
}
