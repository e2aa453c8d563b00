/*
 * Binds ChooseTagActivity's tag layout and next button by id, and sends clicks on the next button
 * and the skip view to the activity's onClick. The views that get listeners are kept so unbind can
 * detach the listeners and clear the fields.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ChooseTagActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChooseTagActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed in the constructor.
     */
    private View tvNextView;
    private View tvSkipView;

    @UiThread
    public ChooseTagActivity_ViewBinding(ChooseTagActivity target) {
        // The single-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseTagActivity_ViewBinding(final ChooseTagActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tags_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);

        View view;
        // The same looked-up view serves both as the tvNext field and as a click source.
        view = Utils.findRequiredView(source, R.id.choose_tag_btn, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.choose_tag_btn, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickView) {
                        target.onClick(clickView);
                    }
                });

        // The skip view gets only a click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
        tvSkipView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickView) {
                        target.onClick(clickView);
                    }
                });
    }

    @Override
    public void unbind() {
        ChooseTagActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagFlowLayout = null;
        target.tvNext = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;

        super.unbind();
    }
}
