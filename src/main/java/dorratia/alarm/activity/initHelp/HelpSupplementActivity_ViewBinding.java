/*
 * Connects the views declared in HelpSupplementActivity's layout to its fields and click methods,
 * and undoes that in unbind. btn_pass is both stored and wired to toPass, while btn_confirm is
 * only wired to onViewClicked. Each required lookup fails when its view id is missing from the
 * layout. The two clicked views are kept here so their listeners can be removed later.
 */
package dorratia.alarm.activity.initHelp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class HelpSupplementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpSupplementActivity target;

    private View view7f0a00bb;
    private View view7f0a00b8;

    @UiThread
    public HelpSupplementActivity_ViewBinding(HelpSupplementActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpSupplementActivity_ViewBinding(final HelpSupplementActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tflSituation = Utils.findRequiredViewAsType(source, R.id.tfl_situation, "field 'tflSituation'", TagFlowLayout.class);
        target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'toPass'");
        target.btnPass = Utils.castView(view, R.id.btn_pass, "field 'btnPass'", Button.class);
        // Kept only so unbind can detach the listener, because btn_confirm has no field on the
        // activity.
        view7f0a00bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPass();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view7f0a00b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HelpSupplementActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than null out the fields again.
        // The fields and listeners are released before the parent class releases its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tflSituation = null;
        target.etInfo = null;
        target.rvPic = null;
        target.btnPass = null;

        view7f0a00bb.setOnClickListener(null);
        view7f0a00bb = null;
        view7f0a00b8.setOnClickListener(null);
        view7f0a00b8 = null;

        super.unbind();
    }
}
