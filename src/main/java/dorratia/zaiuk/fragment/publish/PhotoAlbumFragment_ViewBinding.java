/*
 * Connects PhotoAlbumFragment's annotated fields to views in the inflated layout, and routes
 * clicks on the scale toggle, back and confirm views to its click method. The constructor does all
 * the binding at once. unbind clears the fragment's view fields and the three listeners, and may
 * be called only once.
 */
package dorratia.zaiuk.fragment.publish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.SquareRelativeLayout;
import dorratia.zaiuk.view.photoview.PhotoView;

public class PhotoAlbumFragment_ViewBinding implements Unbinder {
    private PhotoAlbumFragment target;

    /**
     * The views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View view7f0a06f2;
    private View view7f0a0080;
    private View view7f0a0767;

    @UiThread
    public PhotoAlbumFragment_ViewBinding(final PhotoAlbumFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist with the given type, and otherwise fails with an
        // error naming the field.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'rlTitle'", RelativeLayout.class);
        target.squareRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'squareRelativeLayout'", SquareRelativeLayout.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", PhotoView.class);
        // scale_layout is looked up once and serves as both frScale and a click source.
        view = Utils.findRequiredView(source, R.id.scale_layout, "field 'frScale' and method 'click'");
        target.frScale = Utils.castView(view, R.id.scale_layout, "field 'frScale'", FrameLayout.class);
        view7f0a06f2 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.ivScale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'ivScale'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);

        view7f0a0080 = Utils.findRequiredView(source, R.id.back, "method 'click'");
        view7f0a0080.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });

        view7f0a0767 = Utils.findRequiredView(source, R.id.sure, "method 'click'");
        view7f0a0767.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoAlbumFragment target = this.target;

        // A second unbind throws, so the fragment must call it exactly once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields is what lets the fragment's handler detect that the views are gone.
        target.rlTitle = null;
        target.squareRelativeLayout = null;
        target.photoView = null;
        target.frScale = null;
        target.ivScale = null;
        target.recyclerView = null;

        view7f0a06f2.setOnClickListener(null);
        view7f0a06f2 = null;

        view7f0a0080.setOnClickListener(null);
        view7f0a0080 = null;

        view7f0a0767.setOnClickListener(null);
        view7f0a0767 = null;
    }
}
