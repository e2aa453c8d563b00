/*
 * Binds the note filter fragment's title, "all" toggle and grid by id, and sends debounced clicks
 * on the toggle to onViewClick. unbind nulls those fields and detaches the listener before the
 * base binding clears its own.
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

/**
 * description: 笔记帖子筛选布局
 */
public class NoteFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NoteFilterFragment target;

    private View tvAllTypeView;

    @UiThread
    public NoteFilterFragment_ViewBinding(final NoteFilterFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so a mismatched layout fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.filter_tv_type, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.filter_tv_all_type, "field 'tvAll' and method 'onViewClick'");
        target.tvAll = Utils.castView(view, R.id.filter_tv_all_type, "field 'tvAll'", TextView.class);
        tvAllTypeView = view;
        // The debounced listener drops a second click that arrives while one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rvFilter = Utils.findRequiredViewAsType(source, R.id.filter_rv_type, "field 'rvFilter'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoteFilterFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvAll = null;
        target.rvFilter = null;

        // Detaching the listener drops its reference to the fragment before the view reference is
        // cleared.
        tvAllTypeView.setOnClickListener(null);
        tvAllTypeView = null;

        super.unbind();
    }
}
