/*
 * Wires a TakingPicturesFragment to views found under a source view: five views are stored in
 * fields on the fragment, and five views send their clicks through debouncing listeners to the
 * fragment's one click method. The constructor does all lookups and listener setup at once. unbind
 * undoes both: it clears the fragment's fields and removes each listener. It may run only once per
 * binding.
 */
package dorratia.zaiuk.fragment.publish;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class TakingPicturesFragment_ViewBinding implements Unbinder {

    /**
     * Acts as the live flag: unbind sets it to null, so a second unbind call throws instead of
     * clearing twice.
     */
    private TakingPicturesFragment target;

    /**
     * Every view that gets a listener is kept here so unbind can detach it, even for views the
     * fragment never stores in a field.
     */
    private View frRatioView;
    private View backView;
    private View frFlashView;
    private View frSwitchView;
    private View takePictureView;

    @UiThread
    public TakingPicturesFragment_ViewBinding(final TakingPicturesFragment target, View source) {
        this.target = target;

        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rlLayout'", RelativeLayout.class);
        target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);

        // Looked up once as a plain View and then cast, so the same instance fills the fragment
        // field and receives the listener; the description names both uses for the missing-view
        // error.
        View frRatio = Utils.findRequiredView(source, R.id.fr_ratio, "field 'frRatio' and method 'click'");
        target.frRatio = Utils.castView(frRatio, R.id.fr_ratio, "field 'frRatio'", FrameLayout.class);
        frRatioView = frRatio;
        // Every listener here calls the same target.click(v), so the fragment must tell the back,
        // ratio, flash, switch and shutter taps apart by the view passed in.
        frRatioView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.ivRatio = Utils.findRequiredViewAsType(source, R.id.iv_ratio, "field 'ivRatio'", ImageView.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surfaceView'", SurfaceView.class);
        // These four views have no fragment field and are reachable only through this binding.
        backView = Utils.findRequiredView(source, R.id.back, "method 'click'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        frFlashView = Utils.findRequiredView(source, R.id.fr_flash, "method 'click'");
        frFlashView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        frSwitchView = Utils.findRequiredView(source, R.id.fr_switch, "method 'click'");
        frSwitchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        takePictureView = Utils.findRequiredView(source, R.id.take_picture, "method 'click'");
        takePictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakingPicturesFragment target = this.target;
        // Rejects a repeated unbind; the local copy keeps the old target so its fields can still
        // be cleared after the field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLayout = null;
        target.ivFlash = null;
        target.frRatio = null;
        target.ivRatio = null;
        target.surfaceView = null;

        // Removing the listeners drops the anonymous listeners, which each hold a reference to the
        // fragment.
        frRatioView.setOnClickListener(null);
        frRatioView = null;
        backView.setOnClickListener(null);
        backView = null;
        frFlashView.setOnClickListener(null);
        frFlashView = null;
        frSwitchView.setOnClickListener(null);
        frSwitchView = null;
        takePictureView.setOnClickListener(null);
        takePictureView = null;
    }
}
