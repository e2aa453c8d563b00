/*
 * Butter Knife view binding for NewsMyHomeActivity. It finds seven required views by id and stores
 * them in the activity's fields. It also routes clicks on tv_publish to onViewClicked through a
 * DebouncingOnClickListener. unbind nulls the fields and detaches that listener, using the view
 * reference it kept.
 */
package dorratia.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class NewsMyHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsMyHomeActivity target;

  /**
   * Held so that unbind can remove the click listener after the activity's tvPublish field has
   * been nulled.
   */
  private View tvPublishView;

  @UiThread
  public NewsMyHomeActivity_ViewBinding(NewsMyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsMyHomeActivity_ViewBinding(final NewsMyHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view is found once and used both for the field and for the click listener; a missing id
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // DebouncingOnClickListener passes each click to doClick, which forwards it to the activity's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTitlePublish = Utils.findRequiredViewAsType(source, R.id.tv_title_publish, "field 'tvTitlePublish'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsMyHomeActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPublish = null;
    target.imgHead = null;
    target.imgType = null;
    target.tvName = null;
    target.recycler = null;
    target.tvTitlePublish = null;

    // Removes the listener so the view no longer holds a reference to the activity through it.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    super.unbind();
  }
}
