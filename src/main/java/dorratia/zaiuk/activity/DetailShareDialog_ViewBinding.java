/*
 * Binds DetailShareDialog's views by id and routes clicks on the four share rows and the group
 * share text to its onViewClicked. The per-row view references are kept only so that unbind can
 * detach their click listeners. unbind clears every field it set on the target and then calls the
 * base unbind.
 */
package dorratia.zaiuk.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class DetailShareDialog_ViewBinding extends BaseActivity_ViewBinding {
  private DetailShareDialog target;

  private View shareToWechatView;
  private View shareToWeiboView;
  private View shareToMomentView;
  private View shareToFacebookView;
  private View tvShareView;

  @UiThread
  public DetailShareDialog_ViewBinding(DetailShareDialog target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailShareDialog_ViewBinding(final DetailShareDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description in its message, if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.share_to_wechat, "field 'shareToWechat' and method 'onViewClicked'");
    target.shareToWechat = Utils.castView(view, R.id.share_to_wechat, "field 'shareToWechat'", LinearLayout.class);
    shareToWechatView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the tapped view to
    // onViewClicked, which then switches on its id.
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
    view = Utils.findRequiredView(source, R.id.share_to_facebook, "field 'shareToFacebook' and method 'onViewClicked'");
    target.shareToFacebook = Utils.castView(view, R.id.share_to_facebook, "field 'shareToFacebook'", LinearLayout.class);
    shareToFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel text is bound without a click listener here, because DetailShareDialog wires its
    // own listener in addListener.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.lyGroupChat = Utils.findRequiredViewAsType(source, R.id.ly_group_chat, "field 'lyGroupChat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailShareDialog target = this.target;
    // A second call is refused, since target is nulled on the first call and the held views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareToWechat = null;
    target.shareToWeibo = null;
    target.shareToMoment = null;
    target.shareToFacebook = null;
    target.tvCancle = null;
    target.tvShare = null;
    target.container = null;
    target.lyGroupChat = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    shareToWechatView.setOnClickListener(null);
    shareToWechatView = null;
    shareToWeiboView.setOnClickListener(null);
    shareToWeiboView = null;
    shareToMomentView.setOnClickListener(null);
    shareToMomentView = null;
    shareToFacebookView.setOnClickListener(null);
    shareToFacebookView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    super.unbind();
  }
}
