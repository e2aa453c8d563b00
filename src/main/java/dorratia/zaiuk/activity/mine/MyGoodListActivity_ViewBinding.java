/*
 * Assigns MyGoodListActivity's four bound view fields from the inflated layout on top of the base
 * class bindings, and clears them again on unbind.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.CleanableEditText;

public class MyGoodListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyGoodListActivity target;

    @UiThread
    public MyGoodListActivity_ViewBinding(MyGoodListActivity target) {
        // Binds against the window's decor view, so the whole content tree is searched for the
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGoodListActivity_ViewBinding(MyGoodListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails if the id is missing or the view has a different type. The quoted
        // field name is used in that failure's message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", CleanableEditText.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        MyGoodListActivity target = this.target;
        // Unbinding is one-shot: target is nulled right after this check, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.etContent = null;
        target.rvData = null;
        target.tvCancel = null;

        // This class clears its own fields before the base class releases what it bound.
        super.unbind();
    }
}
