/*
 * ButterKnife binding for BindNewPhoneActivity. The constructor looks up each annotated view in
 * source, assigns it to the activity's fields, and routes clicks on bind_tv_code, tv_send_code and
 * tv_complete to the activity's click method. unbind reverses this by nulling the fields and
 * removing the listeners, and it can succeed only once.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class BindNewPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BindNewPhoneActivity target;
    /**
     * The three clickable views are kept so unbind can remove their listeners; tv_complete, held
     * in view7f0a0838, has no field on the activity, so this is its only reference.
     */
    private View view7f0a0096;
    private View view7f0a0922;
    private View view7f0a0838;

    @UiThread
    public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target) {
        // Binds against the window's decor view, so every id must already be in the layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindNewPhoneActivity_ViewBinding(final BindNewPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing, and castView
        // throws if the view is not of the given type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.bind_tv_code, "field 'tvAreaCode' and method 'click'");
        target.tvAreaCode = Utils.castView(view, R.id.bind_tv_code, "field 'tvAreaCode'", TextView.class);
        view7f0a0096 = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'click'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view7f0a0922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'click'");
        view7f0a0838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindNewPhoneActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvAreaCode = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;

        view7f0a0096.setOnClickListener(null);
        view7f0a0096 = null;
        view7f0a0922.setOnClickListener(null);
        view7f0a0922 = null;
        view7f0a0838.setOnClickListener(null);
        view7f0a0838 = null;

    }
}
