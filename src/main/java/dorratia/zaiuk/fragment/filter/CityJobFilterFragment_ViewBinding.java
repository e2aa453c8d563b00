/*
 * Connects CityJobFilterFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's bound fields, and routes taps on the welfare header through a
 * debouncing listener to onViewClick. unbind reverses all of this.
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class CityJobFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CityJobFilterFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment field has been cleared.
   */
  private View viewFilterTvAllWelfare;

  @UiThread
  public CityJobFilterFragment_ViewBinding(final CityJobFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.filter_tv_all_welfare, "field 'tvAllWelfare' and method 'onViewClick'");
    target.tvAllWelfare = Utils.castView(view, R.id.filter_tv_all_welfare, "field 'tvAllWelfare'", TextView.class);
    viewFilterTvAllWelfare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rvWelfare = Utils.findRequiredViewAsType(source, R.id.filter_rv_welfare, "field 'rvWelfare'", RecyclerView.class);
    target.edtMinPrice = Utils.findRequiredViewAsType(source, R.id.filter_editor_min_price, "field 'edtMinPrice'", EditText.class);
    target.edtMaxPrice = Utils.findRequiredViewAsType(source, R.id.filter_editor_max_price, "field 'edtMaxPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    CityJobFilterFragment target = this.target;
    // A second unbind fails loudly because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllWelfare = null;
    target.rvWelfare = null;
    target.edtMinPrice = null;
    target.edtMaxPrice = null;

    viewFilterTvAllWelfare.setOnClickListener(null);
    viewFilterTvAllWelfare = null;

    super.unbind();
  }
}
