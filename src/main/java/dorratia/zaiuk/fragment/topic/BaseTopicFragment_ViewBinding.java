/*
 * Binds BaseTopicFragment's list and result text views by id when constructed, and clears them on
 * unbind. The two calls must pair, since a second unbind throws.
 */
package dorratia.zaiuk.fragment.topic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class BaseTopicFragment_ViewBinding extends BaseFragment_ViewBinding {

    private BaseTopicFragment target;


    @UiThread
    public BaseTopicFragment_ViewBinding(BaseTopicFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the inflated view or the view has
        // another type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.topic_viewpager_recycler, "field 'mRecycler'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseTopicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so a repeated unbind hits the check above.
            // The base binding releases its own views last.
            this.target = null;
            target.mRecycler = null;
            target.tvResult = null;

            super.unbind();
        }
    }
}
