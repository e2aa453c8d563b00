/*
 * Binds six views found under a fragment root view into fields of GroupChatFragment, and clears
 * those fields again on unbind. It extends the base fragment binding, which runs first in the
 * constructor and is released last in unbind, so the base class's views outlive this class's views
 * during teardown.
 */
package dorratia.alarm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class GroupChatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GroupChatFragment target;

  @UiThread
  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvDistanceAndName = Utils.findRequiredViewAsType(source, R.id.tv_distance_and_name, "field 'tvDistanceAndName'", TextView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupChatFragment target = this.target;
    // Unbinding is one-shot: the target is cleared before the fields, so a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout = null;
    target.imgNotice = null;
    target.tvNew = null;
    target.tvDistanceAndName = null;
    target.rlNotice = null;

    // Runs after this class's fields are nulled, so base bindings are cleared last.
    super.unbind();
  }
}
