/*
 * Binds the create-group-chat screen's views into its activity's fields and sends clicks on the
 * cancel, OK and add-Wx text views to the activity's single onViewClicked method. The one-argument
 * constructor searches the window's decor view. The two-argument constructor runs the base binding
 * first, then looks up each required view under the given root. unbind may run only once: it nulls
 * every field, removes the three click listeners and then lets the base class clear its own
 * bindings.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.CleanableEditText;

public class CreateGroupChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null there, which is how a second
   * unbind is detected.
   */
  private CreateGroupChatActivity target;

  /**
   * Holds the cancel view so unbind can still remove its listener after target.tvCancel has been
   * nulled.
   */
  private View view7f0a0813;

  private View view7f0a08dd;

  private View view7f0a07f6;

  @UiThread
  public CreateGroupChatActivity_ViewBinding(CreateGroupChatActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupChatActivity_ViewBinding(final CreateGroupChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CleanableEditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // The view is found once and used three ways: cast into the field, stored for unbind, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0a0813 = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f0a08dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_wx, "field 'tvAddWx' and method 'onViewClicked'");
    target.tvAddWx = Utils.castView(view, R.id.tv_add_wx, "field 'tvAddWx'", TextView.class);
    view7f0a07f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGroupChatActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.etName = null;
    target.etSearch = null;
    target.rvData = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.tvAddWx = null;

    // Listeners are removed through the stored views because the activity fields are already null
    // at this point.
    view7f0a0813.setOnClickListener(null);
    view7f0a0813 = null;
    view7f0a08dd.setOnClickListener(null);
    view7f0a08dd = null;
    view7f0a07f6.setOnClickListener(null);
    view7f0a07f6 = null;

    super.unbind();
  }
}
