/*
 * Connects ChooseGroupChatActivity's annotated view fields to the views in its layout and routes
 * share-button clicks to onViewClicked. The constructor looks up each required view by ID and
 * fails if a view is missing or has the wrong type. unbind releases all of these references and
 * the click listener, and it may run only once per binding.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ChooseGroupChatActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ChooseGroupChatActivity target;

  private View tvShareView;

  @UiThread
  public ChooseGroupChatActivity_ViewBinding(ChooseGroupChatActivity target) {
    // Searching from the window's decor view lets every ID in the activity's content view be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGroupChatActivity_ViewBinding(final ChooseGroupChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvHasChoose = Utils.findRequiredViewAsType(source, R.id.tv_has_choose, "field 'tvHasChoose'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseGroupChatActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.etSearch = null;
    target.rvData = null;
    target.tvHasChoose = null;
    target.tvAll = null;
    target.llBottom = null;

    // The share view is kept in its own field so that its listener can still be detached here
    // after the target's field has been nulled.
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    super.unbind();
  }
}
