/*
 * Binds GoodDetailActivity's views from a layout tree into its fields, and gives each clickable
 * view a listener that forwards to the activity's single onViewClicked method. Plain fields come
 * from findRequiredViewAsType. A clickable view is first found as a bare View, then cast into its
 * field, and the bare View is also kept in a private field here. unbind clears every activity
 * field, detaches each stored listener and then defers to the base binding. A missing id or wrong
 * view type makes construction throw, so the layout and this class must change together.
 */
package dorratia.zaiuk.activity.local;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.EmptyRecyclerView;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

public class GoodDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private GoodDetailActivity target;

  /**
   * This field and the View fields after it hold clickable views only so unbind can remove their
   * listeners. storeViewView is the only handle on store_view, because the activity has no field
   * for it.
   */
  private View addPicView;

  private View storeViewView;

  private View tvWriteCommentView;

  private View llLikeView;

  private View forwardingView;

  private View llPraiseView;

  private View llCommentView;

  private View showCommentsView;

  private View ivCloseView;

  private View closeView;

  private View detailsLayoutEditCommentView;

  private View detailsLlCommentView;

  private View detailsCbFavView;

  private View detailsTvChatView;

  private View detailsAddPicView;

  private View detailsTvTopicView;

  private View detailsTvAtView;

  private View detailsTvSendView;

  private View commentTvAtView;

  private View commentTvTopicView;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Binds against the window's decor view, so the activity's content must already be in place or
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    // The base binding runs with the same source before any lookup in this class.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity field, saved for unbind,
    // and then given a listener.
    View view;
    // toolbarTitle and tvTitle are separate fields, bound to toolbar_title and tv_title
    // respectively.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // The message names both the field and the method, so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.show_comments, "field 'showComments' and method 'onViewClicked'");
    // castView turns a wrong view type into an exception that names the field.
    target.showComments = Utils.castView(view, R.id.show_comments, "field 'showComments'", LinearLayout.class);
    showCommentsView = view;
    // Every listener here passes the clicked view to the same onViewClicked, so any per-view
    // behaviour lives in how the activity handles that argument. The debouncing base class ignores
    // repeat clicks until the main thread moves on, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvShowMoreText and layoutDetailComment are display fields only; showComments above is the
    // clickable part.
    target.tvShowMoreText = Utils.findRequiredViewAsType(source, R.id.show_more_text, "field 'tvShowMoreText'", TextView.class);
    target.layoutDetailComment = Utils.findRequiredViewAsType(source, R.id.layout_detail_comment, "field 'layoutDetailComment'", ConstraintLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The praise row is bound both as llPraise and as a click target. tvPraise and ivPraise just
    // below are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    // The comment row follows the same pattern: llComment is clickable, while tvComment and
    // ivComment are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    // Typed as NiceVideoPlayer, so any other view class at video_view fails the cast here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", NiceVideoPlayer.class);
    target.itemIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_iv_avatar, "field 'itemIvAvatar'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    // itemTvContent and tvContent are both AutoLinkTextView, while the other text fields are plain
    // TextView.
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", AutoLinkTextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    // There are two close controls: iv_close here and close further down. Each has its own field,
    // listener and saved View.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Field names do not always follow their ids. tvContent is details_tv_content, ivPic is pic,
    // frPic is fr and llLayout is layout, so search by id when tracing a view.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", AutoLinkTextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'ivPic'", ImageView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", RecyclerView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvForwarding = Utils.findRequiredViewAsType(source, R.id.tv_forwarding, "field 'tvForwarding'", TextView.class);
    // forwarding is clickable, while tvForwarding just above is bound without a listener.
    view = Utils.findRequiredView(source, R.id.forwarding, "field 'forwarding' and method 'onViewClicked'");
    target.forwarding = Utils.castView(view, R.id.forwarding, "field 'forwarding'", LinearLayout.class);
    forwardingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // collect is bound without a listener.
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // cbFav is a CheckBox with a click listener. A CheckBox toggles its checked state before its
    // click listener runs, so onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.details_cb_fav, "field 'cbFav' and method 'onViewClicked'");
    target.cbFav = Utils.castView(view, R.id.details_cb_fav, "field 'cbFav'", CheckBox.class);
    detailsCbFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLike = Utils.findRequiredViewAsType(source, R.id.details_cb_like, "field 'cbLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.details_tv_like, "field 'tvLike'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // add_pic here and details_add_pic further down are distinct ids with distinct fields, addPic
    // and detailsAddPic.
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'addPic' and method 'onViewClicked'");
    target.addPic = Utils.castView(view, R.id.add_pic, "field 'addPic'", TextView.class);
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frPic = Utils.findRequiredViewAsType(source, R.id.fr, "field 'frPic'", FrameLayout.class);
    target.emptyViewComment = Utils.findRequiredViewAsType(source, R.id.emptyViewComment, "field 'emptyViewComment'", LinearLayout.class);
    // rvComment and rvPraise are typed as EmptyRecyclerView, so a plain RecyclerView at either id
    // would fail the cast.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.details_rv_comment, "field 'rvComment'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.rvPraise = Utils.findRequiredViewAsType(source, R.id.details_rv_praise, "field 'rvPraise'", EmptyRecyclerView.class);
    // The whole comment editor frame is clickable, as are the controls inside it, and all of them
    // route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.details_layout_edit_comment, "field 'layoutEdtComment' and method 'onViewClicked'");
    target.layoutEdtComment = Utils.castView(view, R.id.details_layout_edit_comment, "field 'layoutEdtComment'", FrameLayout.class);
    detailsLayoutEditCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.details_edt_comment, "field 'edtComment'", MentionEditText.class);
    view = Utils.findRequiredView(source, R.id.details_add_pic, "field 'detailsAddPic' and method 'onViewClicked'");
    target.detailsAddPic = Utils.castView(view, R.id.details_add_pic, "field 'detailsAddPic'", TextView.class);
    detailsAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_tv_topic, "field 'detailsTvTopic' and method 'onViewClicked'");
    target.detailsTvTopic = Utils.castView(view, R.id.details_tv_topic, "field 'detailsTvTopic'", TextView.class);
    detailsTvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_tv_at, "field 'detailsTvAt' and method 'onViewClicked'");
    target.detailsTvAt = Utils.castView(view, R.id.details_tv_at, "field 'detailsTvAt'", TextView.class);
    detailsTvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send control of the comment editor. Like every control here, it has no handler of its
    // own beyond onViewClicked.
    view = Utils.findRequiredView(source, R.id.details_tv_send, "field 'detailsTvSend' and method 'onViewClicked'");
    target.detailsTvSend = Utils.castView(view, R.id.details_tv_send, "field 'detailsTvSend'", TextView.class);
    detailsTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class may sit at this id; dividerLine,
    // dividerLine1, dividerLine2 and divider are bound the same way.
    target.commentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    // comment_tv_at and comment_tv_topic form a second at/topic pair, separate from details_tv_at
    // and details_tv_topic, and both pairs are clickable.
    view = Utils.findRequiredView(source, R.id.comment_tv_at, "field 'commentTvAt' and method 'onViewClicked'");
    target.commentTvAt = Utils.castView(view, R.id.comment_tv_at, "field 'commentTvAt'", TextView.class);
    commentTvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv_topic, "field 'commentTvTopic' and method 'onViewClicked'");
    target.commentTvTopic = Utils.castView(view, R.id.comment_tv_topic, "field 'commentTvTopic'", TextView.class);
    commentTvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_tv_chat, "field 'detailsTvChat' and method 'onViewClicked'");
    target.detailsTvChat = Utils.castView(view, R.id.details_tv_chat, "field 'detailsTvChat'", TextView.class);
    detailsTvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSecondComments = Utils.findRequiredViewAsType(source, R.id.rv_second_comments, "field 'rvSecondComments'", RecyclerView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    // layoutEdtSecondComment is a plain field with no listener, unlike layoutEdtComment.
    target.layoutEdtSecondComment = Utils.findRequiredViewAsType(source, R.id.details_layout_second_comment, "field 'layoutEdtSecondComment'", FrameLayout.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.dividerLine1 = Utils.findRequiredView(source, R.id.divider_line1, "field 'dividerLine1'");
    target.detailsOtherTvEditor = Utils.findRequiredViewAsType(source, R.id.details_other_tv_editor, "field 'detailsOtherTvEditor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "field 'tvWriteComment' and method 'onViewClicked'");
    target.tvWriteComment = Utils.castView(view, R.id.tv_write_comment, "field 'tvWriteComment'", TextView.class);
    tvWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llLike is clickable, while cbLike and tvLike were bound earlier as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dividerLine2 = Utils.findRequiredView(source, R.id.divider_line2, "field 'dividerLine2'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // details_ll_comment is a different id from ll_comment, and both forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.details_ll_comment, "field 'detailsLlComment' and method 'onViewClicked'");
    target.detailsLlComment = Utils.castView(view, R.id.details_ll_comment, "field 'detailsLlComment'", LinearLayout.class);
    detailsLlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'llLayout'", LinearLayout.class);
    // store_view only gets a listener. With no activity field, it can be reached afterwards only
    // through storeViewView.
    view = Utils.findRequiredView(source, R.id.store_view, "method 'onViewClicked'");
    storeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, so the activity holds no view references after unbinding.
    target.toolbarTitle = null;
    target.scrollView = null;
    target.showComments = null;
    target.tvShowMoreText = null;
    target.layoutDetailComment = null;
    target.ll = null;
    target.llPraise = null;
    target.tvPraise = null;
    target.ivPraise = null;
    target.llComment = null;
    target.tvComment = null;
    target.ivComment = null;
    target.rlComment = null;
    target.rlPraise = null;
    target.r = null;
    target.logo = null;
    target.name = null;
    target.des = null;
    target.tvGoodCount = null;
    target.videoView = null;
    target.itemIvAvatar = null;
    target.itemTvName = null;
    target.itemTvContent = null;
    target.itemTvDate = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.card = null;
    target.ivPic = null;
    target.rvImg = null;
    target.rvLike = null;
    target.tvClassify = null;
    target.tvType = null;
    target.tvLocation = null;
    target.tvPrice = null;
    target.tvForwarding = null;
    target.forwarding = null;
    target.collect = null;
    target.tvAll = null;
    target.cbFav = null;
    target.cbLike = null;
    target.tvLike = null;
    target.text = null;
    target.addPic = null;
    target.close = null;
    target.frPic = null;
    target.emptyViewComment = null;
    target.rvComment = null;
    target.emptyView = null;
    target.rvPraise = null;
    target.layoutEdtComment = null;
    target.edtComment = null;
    target.detailsAddPic = null;
    target.detailsTvTopic = null;
    target.detailsTvAt = null;
    target.detailsTvSend = null;
    target.commentLine = null;
    target.commentTvAt = null;
    target.commentTvTopic = null;
    target.detailsTvChat = null;
    target.rvSecondComments = null;
    target.tvCommentTitle = null;
    target.layoutEdtSecondComment = null;
    target.dividerLine = null;
    target.dividerLine1 = null;
    target.detailsOtherTvEditor = null;
    target.tvWriteComment = null;
    target.llLike = null;
    target.dividerLine2 = null;
    target.divider = null;
    target.detailsLlComment = null;
    target.llLayout = null;

    // Each listener is an anonymous class that captured target, so removing them lets the views
    // drop that reference. These pairs follow the field declaration order, not the order of
    // binding.
    addPicView.setOnClickListener(null);
    addPicView = null;
    storeViewView.setOnClickListener(null);
    storeViewView = null;
    tvWriteCommentView.setOnClickListener(null);
    tvWriteCommentView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    forwardingView.setOnClickListener(null);
    forwardingView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    showCommentsView.setOnClickListener(null);
    showCommentsView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    detailsLayoutEditCommentView.setOnClickListener(null);
    detailsLayoutEditCommentView = null;
    detailsLlCommentView.setOnClickListener(null);
    detailsLlCommentView = null;
    detailsCbFavView.setOnClickListener(null);
    detailsCbFavView = null;
    detailsTvChatView.setOnClickListener(null);
    detailsTvChatView = null;
    detailsAddPicView.setOnClickListener(null);
    detailsAddPicView = null;
    detailsTvTopicView.setOnClickListener(null);
    detailsTvTopicView = null;
    detailsTvAtView.setOnClickListener(null);
    detailsTvAtView = null;
    detailsTvSendView.setOnClickListener(null);
    detailsTvSendView = null;
    commentTvAtView.setOnClickListener(null);
    commentTvAtView = null;
    commentTvTopicView.setOnClickListener(null);
    commentTvTopicView = null;

    // The base unbind runs last, after all views here are released.
    super.unbind();
  }
}
