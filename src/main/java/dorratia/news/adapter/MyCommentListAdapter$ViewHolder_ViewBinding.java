/*
 * Binds the eight views of a MyCommentListAdapter row to the holder's fields by ID and clears them
 * again on unbind. Each lookup is required, so a missing ID or a view of another type fails at
 * bind time with the quoted field name in the message.
 */
package dorratia.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;

public class MyCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MyCommentListAdapter.ViewHolder target;

  @UiThread
  public MyCommentListAdapter$ViewHolder_ViewBinding(MyCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'tvReply'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'tvAction'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
  }

  /**
   * Callable once: the target reference is cleared first, and a second call throws
   * IllegalStateException instead of touching the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvReply = null;
    target.tvAction = null;
    target.imageView = null;
    target.tvTitle = null;
    target.detail = null;
    target.tvTime = null;
  }
}
