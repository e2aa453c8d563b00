/*
 * Binds EditIntroductionActivity's input and submit text from a source view after the base
 * binding. Submit clicks go through a debouncing listener to onClick. unbind nulls both fields and
 * removes the listener, then calls the base unbind. A second call throws IllegalStateException.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class EditIntroductionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditIntroductionActivity target;

    /**
     * Kept only so that unbind can remove the submit view's listener.
     */
    private View view7f0a0356;

    @UiThread
    public EditIntroductionActivity_ViewBinding(EditIntroductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditIntroductionActivity_ViewBinding(final EditIntroductionActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.edt = Utils.findRequiredViewAsType(source, R.id.introduction_edt, "field 'edt'", EditText.class);
        // The submit view is fetched once and used for both tvSubmit and the listener; castView
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.introduction_tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.introduction_tv_submit, "field 'tvSubmit'", TextView.class);
        view7f0a0356 = view;
        // Debouncing keeps a fast double tap from submitting twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditIntroductionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt = null;
        target.tvSubmit = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        view7f0a0356.setOnClickListener(null);
        view7f0a0356 = null;

        super.unbind();
    }
}
