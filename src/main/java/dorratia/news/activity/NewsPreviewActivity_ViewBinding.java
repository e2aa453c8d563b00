/*
 * Connects NewsPreviewActivity's annotated view fields and its confirm handler to the views under
 * a root, and undoes that on unbind. The constructors look up each view by id, cast it to the
 * field's type and store it on the target. The confirm button also gets a debouncing click
 * listener that forwards to onViewClicked. unbind clears the same fields and the listener, then
 * lets the superclass release its own bindings, and may run only once.
 */
package dorratia.news.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class NewsPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NewsPreviewActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button.
   */
  private View btnConfirmView;

  @UiThread
  public NewsPreviewActivity_ViewBinding(NewsPreviewActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPreviewActivity_ViewBinding(final NewsPreviewActivity target, View source) {
    // The superclass binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing; the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before it re-enables,
    // so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgIdentity = Utils.findRequiredViewAsType(source, R.id.img_identity, "field 'imgIdentity'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.wbPreview = Utils.findRequiredViewAsType(source, R.id.wb_preview, "field 'wbPreview'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsPreviewActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.tvTitle = null;
    target.imgHead = null;
    target.imgIdentity = null;
    target.tvNickname = null;
    target.rvNews = null;
    target.wbPreview = null;

    // Detaches the listener so the button no longer holds a reference back to the cleared
    // activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
