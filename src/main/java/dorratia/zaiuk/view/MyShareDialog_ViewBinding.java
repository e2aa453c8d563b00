/*
 * Binds MyShareDialog's views with Butter Knife. The constructor looks up each id in the source
 * view, casts it into the matching target field, and attaches a debouncing click listener to each
 * of the four share entries that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it can run only once per binding.
 */
package dorratia.zaiuk.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MyShareDialog_ViewBinding extends BaseActivity_ViewBinding {
  private MyShareDialog target;

  private View shareToWechatView;
  private View shareToWeiboView;
  private View shareToMomentView;
  private View shareToFacebookView;

  @UiThread
  public MyShareDialog_ViewBinding(MyShareDialog target) {
    // With no explicit source the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareDialog_ViewBinding(final MyShareDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.share_to_wechat, "field 'shareToWechat' and method 'onViewClicked'");
    target.shareToWechat = Utils.castView(view, R.id.share_to_wechat, "field 'shareToWechat'", LinearLayout.class);
    shareToWechatView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_weibo, "field 'shareToWeibo' and method 'onViewClicked'");
    target.shareToWeibo = Utils.castView(view, R.id.share_to_weibo, "field 'shareToWeibo'", LinearLayout.class);
    shareToWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_moment, "field 'shareToMoment' and method 'onViewClicked'");
    target.shareToMoment = Utils.castView(view, R.id.share_to_moment, "field 'shareToMoment'", LinearLayout.class);
    shareToMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // The Facebook entry has no field in MyShareDialog, so only its view is kept here, so that
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.share_to_facebook, "method 'onViewClicked'");
    shareToFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShareDialog target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareToWechat = null;
    target.shareToWeibo = null;
    target.shareToMoment = null;
    target.llTopView = null;
    target.tvCancle = null;
    target.tvTitle = null;
    target.line = null;
    target.view1 = null;
    target.view2 = null;

    // The listeners are removed from the kept views so that their anonymous classes no longer
    // reference the activity.
    shareToWechatView.setOnClickListener(null);
    shareToWechatView = null;
    shareToWeiboView.setOnClickListener(null);
    shareToWeiboView = null;
    shareToMomentView.setOnClickListener(null);
    shareToMomentView = null;
    shareToFacebookView.setOnClickListener(null);
    shareToFacebookView = null;

    // The base binding's unbind runs last, after this class's own fields and listeners are
    // cleared.
    super.unbind();
  }
}
