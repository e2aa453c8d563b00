/*
 * Binds CheckOldPhoneActivity's toolbar, area-code text, phone input and code input to views found
 * in a source view. Clicks on the send-code view and the complete view are routed to the
 * activity's click method, which tells them apart by view id. The one-argument constructor uses
 * the window's decor view as the source. unbind may run once: it nulls the activity's view fields
 * and removes both click listeners, and a second call throws IllegalStateException.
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

public class CheckOldPhoneActivity_ViewBinding implements Unbinder {
    private CheckOldPhoneActivity target;

    /**
     * Kept so unbind can detach the send-code view's listener; the next field does the same for
     * the complete view.
     */
    private View view7f0a0922;
    private View view7f0a0838;

    @UiThread
    public CheckOldPhoneActivity_ViewBinding(CheckOldPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckOldPhoneActivity_ViewBinding(final CheckOldPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an error naming the field when the id is missing or the
        // view has another type, so a layout change fails at bind time instead of leaving a null
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.bind_tv_code, "field 'tvAreaCode'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'click'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view7f0a0922 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The complete view has no field in the activity; only its listener is attached, and the
        // field below keeps the view so unbind can reach it.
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
        CheckOldPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent, so a repeated unbind hits the
        // exception above.
        this.target = null;

        target.toolbar = null;
        target.tvAreaCode = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, which they
        // capture as target.
        view7f0a0922.setOnClickListener(null);
        view7f0a0922 = null;
        view7f0a0838.setOnClickListener(null);
        view7f0a0838 = null;
    }
}
