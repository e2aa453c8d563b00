/*
 * Binds the title, head image, description, time, member list and join count views into
 * CreatingGroupActivity's fields. Clicks on the share and look layouts go to its onViewClicked.
 * The constructor looks up each required view under the given root, which defaults to the window's
 * decor view. unbind runs once: it nulls the fields, removes both listeners and then defers to the
 * base binding.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class CreatingGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreatingGroupActivity target;

  /**
   * The share layout is stored so its listener can be removed after the rlShare field is nulled.
   */
  private View view7f0a06a3;

  /**
   * The look layout is stored for the same reason.
   */
  private View view7f0a069a;

  @UiThread
  public CreatingGroupActivity_ViewBinding(CreatingGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatingGroupActivity_ViewBinding(final CreatingGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // This field is nulled on unbind; the activity's countdown tick checks for null before using
    // it.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvJoins = Utils.findRequiredViewAsType(source, R.id.rv_joins, "field 'rvJoins'", RecyclerView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view7f0a06a3 = view;
    // Debounced so a quick double tap does not open the share dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look, "field 'rlLook' and method 'onViewClicked'");
    target.rlLook = Utils.castView(view, R.id.rl_look, "field 'rlLook'", RelativeLayout.class);
    view7f0a069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatingGroupActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.head = null;
    target.tvDes = null;
    target.tvTime = null;
    target.rvJoins = null;
    target.tvJoinNum = null;
    target.rlShare = null;
    target.rlLook = null;

    // Removed through the stored views, since the activity fields are already null here.
    view7f0a06a3.setOnClickListener(null);
    view7f0a06a3 = null;
    view7f0a069a.setOnClickListener(null);
    view7f0a069a = null;

    super.unbind();
  }
}
