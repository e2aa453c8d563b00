/*
 * Connects the service detail screen's layout to the activity. It fills about forty view fields
 * and attaches click handling to twenty-two views, all of which forward the tapped view to the
 * activity's click method. Each listener is a debouncing one that captures the activity, so the
 * binding keeps every clickable view in a private field. That lets unbind detach those listeners
 * later, including for views the activity never stores. The binding stands alone, with no parent
 * binding, and can be unbound only once.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.MentionEditText;

public class ServGetDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, and null afterwards marks the binding as
   * cleared.
   */
  private ServGetDetailsActivity target;

  /**
   * The private view fields from here on exist only so unbind can remove their click listeners.
   * Several of these views have no matching field in the activity.
   */
  private View backView;

  private View postDiscussionsView;

  private View forwardingView;

  private View circleIWantToClaimView;

  private View iWantToClaimView;

  private View collectView;

  private View praiseView;

  private View llCommentView;

  private View llPraiseView;

  private View showCommentsView;

  private View writeCommentsView;

  private View loadMoreView;

  private View ivCloseView;

  private View addPicView;

  private View closeView;

  private View commentTvTopicView;

  private View commentTvAtView;

  private View detailsTvAtView;

  private View detailsTvTopicView;

  private View detailsTvSendView;

  private View tvWriteCommentView;

  private View detailsAddPicView;

  @UiThread
  public ServGetDetailsActivity_ViewBinding(ServGetDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServGetDetailsActivity_ViewBinding(final ServGetDetailsActivity target, View source) {
    // No superclass binding runs here: this class implements Unbinder directly and binds every
    // field itself.
    this.target = target;

    // Reused for each clickable view, because the same object is cast into the activity's field
    // and also kept for unbind.
    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted text names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", ImageView.class);
    target.frPic = Utils.findRequiredViewAsType(source, R.id.fr, "field 'frPic'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'tvInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvWebAddress = Utils.findRequiredViewAsType(source, R.id.web_address, "field 'tvWebAddress'", TextView.class);
    target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.post, "field 'recyclerViewPost'", RecyclerView.class);
    target.tvShowMore = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvForwarding = Utils.findRequiredViewAsType(source, R.id.tv_forwarding, "field 'tvForwarding'", TextView.class);
    target.recyclerViewCP = Utils.findRequiredViewAsType(source, R.id.cp, "field 'recyclerViewCP'", RecyclerView.class);
    target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'recyclerViewLike'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_1, "field 'layout'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvPraiseNumber = Utils.findRequiredViewAsType(source, R.id.tv_praise_number, "field 'tvPraiseNumber'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvCommentsNum'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.iv_load_more, "field 'ivLoadMore'", ImageView.class);
    // The message names both the field and the click method, because this one view serves both: it
    // is found once, then cast into the activity's field.
    view = Utils.findRequiredView(source, R.id.load_more, "field 'llLoadMore' and method 'click'");
    target.llLoadMore = Utils.castView(view, R.id.load_more, "field 'llLoadMore'", LinearLayout.class);
    // Kept so unbind can clear this view's listener even after the activity's field has been
    // nulled.
    loadMoreView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so rapid double taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view on the screen calls the same method with the tapped view, so the
        // activity has to tell the twenty-two sources apart itself.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_comments, "field 'llShowComments' and method 'click'");
    target.llShowComments = Utils.castView(view, R.id.show_comments, "field 'llShowComments'", LinearLayout.class);
    showCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Plain field bindings resume here, between the two groups of clickable views.
    target.frWriteComment = Utils.findRequiredViewAsType(source, R.id.details_layout_edit_comment, "field 'frWriteComment'", FrameLayout.class);
    // Cast to the app's MentionEditText, so a plain EditText under this id makes binding fail.
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.details_edt_comment, "field 'edtComment'", MentionEditText.class);
    target.frComment = Utils.findRequiredViewAsType(source, R.id.details_layout_second_comment, "field 'frComment'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'ivPic'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tv_comment_title'", TextView.class);
    target.rvSecondComments = Utils.findRequiredViewAsType(source, R.id.rv_second_comments, "field 'rvSecondComments'", RecyclerView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'llLayout'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // Two claim icons are bound both as fields and as click sources, and both route to the same
    // click method.
    view = Utils.findRequiredView(source, R.id.i_want_to_claim, "field 'ivIWantToClaim' and method 'click'");
    target.ivIWantToClaim = Utils.castView(view, R.id.i_want_to_claim, "field 'ivIWantToClaim'", ImageView.class);
    iWantToClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_i_want_to_claim, "field 'ivCircleIWantToClaim' and method 'click'");
    target.ivCircleIWantToClaim = Utils.castView(view, R.id.circle_i_want_to_claim, "field 'ivCircleIWantToClaim'", ImageView.class);
    circleIWantToClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.ivCommentTip = Utils.findRequiredViewAsType(source, R.id.iv_comment_tip, "field 'ivCommentTip'", ImageView.class);
    target.ivPraiseTip = Utils.findRequiredViewAsType(source, R.id.iv_praise_tip, "field 'ivPraiseTip'", ImageView.class);
    // From here on the views are bound for clicks only. The activity holds no field for them, so
    // the private field below is the only reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_discussions, "method 'click'");
    postDiscussionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forwarding, "method 'click'");
    forwardingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'click'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise, "method 'click'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'click'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'click'");
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_comments, "method 'click'");
    writeCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "method 'click'");
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv_topic, "method 'click'");
    commentTvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv_at, "method 'click'");
    commentTvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_tv_at, "method 'click'");
    detailsTvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_tv_topic, "method 'click'");
    detailsTvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_tv_send, "method 'click'");
    detailsTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'click'");
    tvWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last of the twenty-two click sources. Each one has a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.details_add_pic, "method 'click'");
    detailsAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this, or the listeners and fields set up here stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServGetDetailsActivity target = this.target;
    // After the first unbind the target is null, so a second call throws rather than clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are released first. Each one becomes null and must not be used after
    // this.
    target.ivCover = null;
    target.frPic = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvAddress = null;
    target.tvWebAddress = null;
    target.recyclerViewPost = null;
    target.tvShowMore = null;
    target.tvComment = null;
    target.tvPraise = null;
    target.tvForwarding = null;
    target.recyclerViewCP = null;
    target.recyclerViewLike = null;
    target.layout = null;
    target.tvToolbarTitle = null;
    target.tvPraiseNumber = null;
    target.tvCollect = null;
    target.tvCommentsNum = null;
    target.tvLoadMore = null;
    target.ivLoadMore = null;
    target.llLoadMore = null;
    target.llShowComments = null;
    target.frWriteComment = null;
    target.edtComment = null;
    target.frComment = null;
    target.appBarLayout = null;
    target.ivPic = null;
    target.toolbar = null;
    target.tv_comment_title = null;
    target.rvSecondComments = null;
    target.llLayout = null;
    target.ivCollect = null;
    target.ivIWantToClaim = null;
    target.ivCircleIWantToClaim = null;
    target.ivPraise = null;
    target.ivCommentTip = null;
    target.ivPraiseTip = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, so a view that outlives the screen does not keep the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    postDiscussionsView.setOnClickListener(null);
    postDiscussionsView = null;
    forwardingView.setOnClickListener(null);
    forwardingView = null;
    circleIWantToClaimView.setOnClickListener(null);
    circleIWantToClaimView = null;
    iWantToClaimView.setOnClickListener(null);
    iWantToClaimView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    showCommentsView.setOnClickListener(null);
    showCommentsView = null;
    writeCommentsView.setOnClickListener(null);
    writeCommentsView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    commentTvTopicView.setOnClickListener(null);
    commentTvTopicView = null;
    commentTvAtView.setOnClickListener(null);
    commentTvAtView = null;
    detailsTvAtView.setOnClickListener(null);
    detailsTvAtView = null;
    detailsTvTopicView.setOnClickListener(null);
    detailsTvTopicView = null;
    detailsTvSendView.setOnClickListener(null);
    detailsTvSendView = null;
    tvWriteCommentView.setOnClickListener(null);
    tvWriteCommentView = null;
    detailsAddPicView.setOnClickListener(null);
    // After this, every private view field is null and the binding holds no views.
    detailsAddPicView = null;
  }
}
