/*
 * Binds the activity's title, refresh layout, list and empty view from the layout into its fields,
 * after the base class has bound its own views. unbind sets them back to null, which is what the
 * null check on the list in the activity relies on.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.EmptyRecyclerView;

public class LikeNCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LikeNCollectionActivity target;

    @UiThread
    public LikeNCollectionActivity_ViewBinding(LikeNCollectionActivity target) {
        // The window's decor view is the root, so views are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LikeNCollectionActivity_ViewBinding(LikeNCollectionActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife throws if a required view is missing or of another type, and the quoted
        // field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recycler, "field 'recyclerView'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        LikeNCollectionActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;

        // This class's fields are cleared first, then the base class clears its own.
        super.unbind();
    }
}
