/*
 * Connects AddKnownActivity's rvData field to the rv_data view, on top of the base activity
 * bindings, and clears it again in unbind. The one-argument constructor binds against the activity
 * window's decor view.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class AddKnownActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddKnownActivity target;

    @UiThread
    public AddKnownActivity_ViewBinding(AddKnownActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddKnownActivity_ViewBinding(AddKnownActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddKnownActivity target = this.target;
        // unbind can succeed only once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvData = null;

        super.unbind();
    }
}
