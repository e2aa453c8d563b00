/*
 * Connects MoreCircleActivity.ViewHolder to its header layout. The constructor looks up four views
 * by id into the holder's fields and sends debounced clicks on tv_more to the holder's onClick.
 * unbind reverses this by nulling the fields and removing the click listener, and it can run only
 * once.
 */
package dorratia.zaiuk.activity.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class MoreCircleActivity$ViewHolder_ViewBinding implements Unbinder {
  private MoreCircleActivity.ViewHolder target;

  /**
   * Keeps the tv_more view in its own field, so unbind can still remove its listener after the
   * holder's field has been nulled.
   */
  private View tvMoreView;

  @UiThread
  public MoreCircleActivity$ViewHolder_ViewBinding(final MoreCircleActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A required view that is missing from source makes the lookup throw, and the quoted field
    // description is named in the message.
    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvMineCircle = Utils.findRequiredViewAsType(source, R.id.rv_mine_circle, "field 'rvMineCircle'", RecyclerView.class);
    target.llMinrCircle = Utils.findRequiredViewAsType(source, R.id.ll_minr_circle, "field 'llMinrCircle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCircleActivity.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second call fails here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCircle = null;
    target.tvMore = null;
    target.rvMineCircle = null;
    target.llMinrCircle = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
