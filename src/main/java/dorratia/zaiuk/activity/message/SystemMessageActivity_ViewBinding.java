/*
 * Binds the system message list and its empty view from the layout into the activity's fields,
 * after the base class binding. unbind clears both fields and then the base bindings, and a second
 * unbind call throws.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.EmptyRecyclerView;

public class SystemMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SystemMessageActivity target;

    @UiThread
    public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife throws if either view is missing or of another type.
        target.rvSysMessage = Utils.findRequiredViewAsType(source, R.id.msg_rv_sys_msg, "field 'rvSysMessage'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SystemMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSysMessage = null;
        target.emptyView = null;

        super.unbind();
    }
}
