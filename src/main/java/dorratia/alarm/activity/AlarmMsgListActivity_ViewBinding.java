/*
 * Finds the title view and the alarm list in the activity's view tree and assigns them to its
 * fields, after the base binding has bound its own views. unbind nulls them and then lets the base
 * class release its own views.
 */
package dorratia.alarm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class AlarmMsgListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlarmMsgListActivity target;

  @UiThread
  public AlarmMsgListActivity_ViewBinding(AlarmMsgListActivity target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmMsgListActivity_ViewBinding(AlarmMsgListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rvAlarmMsg = Utils.findRequiredViewAsType(source, R.id.rv_alarm_msg, "field 'rvAlarmMsg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmMsgListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvAlarmMsg = null;

    // The base bindings are released last, after this class's fields.
    super.unbind();
  }
}
