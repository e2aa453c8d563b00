/*
 * ButterKnife binding for ChangePwdActivity, built on BaseActivity_ViewBinding. The superclass
 * binds first, then the three password EditTexts and the confirm TextView are assigned and clicks
 * on tv_confirm are forwarded to onClick. unbind clears this class's fields and listener before
 * delegating to super.unbind.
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

public class ChangePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Typed as ChangePwdActivity so the subclass fields can be set; nulled by unbind, so a second
     * call throws.
     */
    private ChangePwdActivity target;

    private View view7f0a083d;

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
        // Base bindings are made before this class's own.
        super(target, source);

        this.target = target;

        View view;
        target.edtOldPwd = Utils.findRequiredViewAsType(source, R.id.editor_old_pwd, "field 'edtOldPwd'", EditText.class);
        target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.editor_new_pwd, "field 'edtNewPwd'", EditText.class);
        target.edtConfirm = Utils.findRequiredViewAsType(source, R.id.editor_confirm, "field 'edtConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f0a083d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtOldPwd = null;
        target.edtNewPwd = null;
        target.edtConfirm = null;
        target.tvConfirm = null;

        // Removing the listener drops the reference to target held by the anonymous click
        // listener.
        view7f0a083d.setOnClickListener(null);
        view7f0a083d = null;

        super.unbind();
    }
}
