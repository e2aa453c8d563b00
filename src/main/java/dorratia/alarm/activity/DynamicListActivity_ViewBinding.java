/*
 * Looks up the recycler and add button in the activity's view tree, stores them in the activity's
 * fields, and wires a debounced click on the button to addDynamic. The button view is kept so that
 * unbind can detach its listener. unbind clears these fields, drops the listener and then lets the
 * base binding clean up. A second call throws, because the target has already been cleared.
 */
package dorratia.alarm.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class DynamicListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicListActivity target;

  private View btnAddView;

  @UiThread
  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicListActivity_ViewBinding(final DynamicListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addDynamic'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDynamic();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
