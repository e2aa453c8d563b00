/*
 * Finds the views this activity's layout needs under one root view, casts each to a fixed class,
 * and stores it in a field of the activity. Taps on a chosen subset of those views all go to the
 * activity's single onViewClicked method. The constructor does all the work in one top-to-bottom
 * pass: the base binding runs first, then each view is looked up by resource id and checked
 * against its class. Clickable views are also kept in a private field of this class and given a
 * debouncing click listener. unbind reverses the work exactly once: it clears the activity's
 * fields, detaches every listener it attached, and then lets the base binding clean up.
 */
package dorratia.zaiuk.activity.home;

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
import com.sum.slike.SuperLikeLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.EmptyRecyclerView;
import dorratia.zaiuk.view.LongClickCopyTextView;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

/**
 * Links one activity instance to its views from construction until unbind. A successful
 * construction always ends with every declared field and listener in place, because any failed
 * lookup throws.
 */
public class PublishNoteDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind sets it to null before anything else, so a
   * repeated unbind is detected and fails fast.
   */
  private PublishNoteDetailActivity target;

  /**
   * Each of these fields holds the same View object that was cast into the activity's matching
   * field, typed here as plain View. unbind can then detach the click listener after the
   * activity's fields have already been nulled. The constructor assigns every one of them.
   */
  private View ivMoreView;
  private View detailsIvAvatarView;
  private View detailsTvNameView;
  private View tvConcernView;
  private View tvConcernedView;
  private View tvLocationView;
  private View llCommentView;
  private View llPraiseView;
  private View showCommentsView;
  private View forwardingView;
  private View llLikeView;
  private View detailsCbFavView;
  private View ivCloseView;
  private View commentTvTopicView;
  private View commentTvAtView;
  private View addPicView;
  private View tvWriteCommentView;
  private View closeView;
  private View detailsTvSendView;
  private View detailsTvAtView;
  private View detailsTvTopicView;
  private View detailsAddPicView;
  private View detailsLayoutEditCommentView;
  private View detailsLlCommentView;
  private View detailsTvChatView;
  private View tvFinishView;
  private View ivGroupChatView;
  private View tvManagementBView;
  private View tvJoinView;
  private View tvExitView;
  private View goodViewView;
  private View tvExpandView;
  private View tvShareView;
  /**
   * bgCommentEditView and detailsTvEditorView have no counterpart field in the activity, so these
   * private references are the only handle unbind has on those two views.
   */
  private View bgCommentEditView;
  private View detailsTvEditorView;

  /**
   * Uses the window's decor view as the root, so each id below is searched across the activity's
   * whole view hierarchy. The content view must already be set when this runs, otherwise the first
   * required lookup throws.
   */
  @UiThread
  public PublishNoteDetailActivity_ViewBinding(PublishNoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is found under source. A lookup that finds nothing, or finds a view of the wrong
   * class, throws IllegalStateException with the quoted description in its message, so a layout
   * missing any of these ids fails here and not later as a NullPointerException.
   */
  @UiThread
  public PublishNoteDetailActivity_ViewBinding(final PublishNoteDetailActivity target, View source) {
    // The base binding is built first with the same target and root. unbind mirrors this by
    // calling super.unbind only after this class has cleaned up its own bindings.
    super(target, source);

    // Kept only so unbind can reach the activity; the listeners below capture the final
    // constructor parameter directly, not this field.
    this.target = target;

    // Scratch reference reused for every clickable view: it holds the untyped lookup result long
    // enough to cast it into the activity field, save it in the private field and attach the
    // listener.
    View view;
    // Clickable views use a two-step lookup: findRequiredView returns an untyped View, then
    // castView checks it against the declared class. The description names both the field and the
    // method, so an error message points to whichever of them depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable task posted by the previous accepted click, so a fast double tap reaches
    // onViewClicked once. Its enabled flag is shared by all instances, so a tap on one of these
    // views can also swallow a near-simultaneous tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into this one method, which receives the tapped view and
        // has to tell the views apart itself, by id or by identity.
        target.onViewClicked(v);
      }
    });
    // The avatar and the name below are separate ids with separate listeners, but both end in the
    // same onViewClicked call. Any difference in what a tap on them does depends on the activity's
    // dispatch.
    view = Utils.findRequiredView(source, R.id.details_iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.details_iv_avatar, "field 'ivAvatar'", ImageView.class);
    detailsIvAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the class
    // check in one call. They get no private reference here because unbind has no listener to
    // detach from them.
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.certification, "field 'ivCertification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.details_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.details_tv_name, "field 'tvName'", TextView.class);
    detailsTvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivLevel is read-only from this binding's point of view: it is stored for the activity but
    // gets no listener.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.details_iv_level, "field 'ivLevel'", ImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", LinearLayout.class);
    // The class check accepts the named class or any subclass. The layout may therefore declare a
    // subtype of LongClickCopyTextView for this id, but not a plain TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", LongClickCopyTextView.class);
    // tv_concern and tv_concerned are bound independently, each with its own field, private
    // reference and listener. Both route to onViewClicked, so the activity decides which state
    // each tap stands for.
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concerned, "field 'tvConcerned' and method 'onViewClicked'");
    target.tvConcerned = Utils.castView(view, R.id.tv_concerned, "field 'tvConcerned'", TextView.class);
    tvConcernedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvDate and tvContent are display-only; nothing here sets their text.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.details_tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", AutoLinkTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.tvRelatedSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_related_suggestion, "field 'tvRelatedSuggestion'", TextView.class);
    // rvGuss and photos are typed only as RecyclerView. No adapter or layout manager is attached
    // here, so the activity must supply both before either list can show items.
    target.rvGuss = Utils.findRequiredViewAsType(source, R.id.rv_guss, "field 'rvGuss'", RecyclerView.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
    // The player class comes from a third-party library. The check passes only if the layout
    // declares that exact class or a subclass of it for video_view.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", NiceVideoPlayer.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    // topicTag and userTag are two TagFlowLayout instances found by different ids. Swapping the
    // ids would still pass the class check, so the pairing written here is the only thing that
    // keeps them apart.
    target.topicTag = Utils.findRequiredViewAsType(source, R.id.details_tfl_topic, "field 'topicTag'", TagFlowLayout.class);
    target.userTag = Utils.findRequiredViewAsType(source, R.id.details_tfl_user, "field 'userTag'", TagFlowLayout.class);
    // tv_location is one of the text views that also act as a tap target; a view with a click
    // listener is made clickable by Android, so it consumes its own taps.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvClassify, tvComment and ivComment get no listener. Taps on them reach onViewClicked only
    // if they sit inside a clickable container such as ll_comment and are not clickable
    // themselves.
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    // Only the ll_comment container is given a listener, so it is the element whose tap is
    // reported. The view passed to onViewClicked is the container, not its text or icon.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The praise text and icon mirror the comment pair above: plain fields, with the click handled
    // by the ll_praise container that follows.
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields typed as plain View, such as this divider and the divider lines further down, use
    // findRequiredView with no cast, so any view class is accepted for these ids.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // Both comment and praise lists are bound to EmptyRecyclerView; a layout that declares a plain
    // RecyclerView for either id fails the cast.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.details_rv_comment, "field 'rvComment'", EmptyRecyclerView.class);
    target.rvPraise = Utils.findRequiredViewAsType(source, R.id.details_rv_praise, "field 'rvPraise'", EmptyRecyclerView.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    // emptyView and emptyViewComment are two distinct containers, found by ids that differ only in
    // their suffix.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyViewComment = Utils.findRequiredViewAsType(source, R.id.emptyViewComment, "field 'emptyViewComment'", LinearLayout.class);
    target.tvShowMoreText = Utils.findRequiredViewAsType(source, R.id.show_more_text, "field 'tvShowMoreText'", TextView.class);
    // The id show_comments is cast to LinearLayout and stored in tvAllComments. The cast follows
    // the declared class, not the field's prefix, so the view at this id must be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.show_comments, "field 'tvAllComments' and method 'onViewClicked'");
    target.tvAllComments = Utils.castView(view, R.id.show_comments, "field 'tvAllComments'", LinearLayout.class);
    showCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutDetailComment and scrollView are containers kept for the activity's own use; nothing
    // here changes their state.
    target.layoutDetailComment = Utils.findRequiredViewAsType(source, R.id.layout_detail_comment, "field 'layoutDetailComment'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tvForwarding = Utils.findRequiredViewAsType(source, R.id.tv_forwarding, "field 'tvForwarding'", TextView.class);
    // forwarding is the tap target, while tvForwarding, bound just before it, only holds text.
    view = Utils.findRequiredView(source, R.id.forwarding, "field 'forwarding' and method 'onViewClicked'");
    target.forwarding = Utils.castView(view, R.id.forwarding, "field 'forwarding'", LinearLayout.class);
    forwardingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cbLike is bound as an ImageView and gets no listener, while ll_like two lookups later does.
    // A tap on this icon is reported only through that container.
    target.cbLike = Utils.findRequiredViewAsType(source, R.id.details_cb_like, "field 'cbLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.details_tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // superLikeLayout comes from a third-party library and is stored without a listener.
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    // A CheckBox flips its checked state in performClick before any click listener runs.
    // onViewClicked therefore sees the new state, and the flip happens even when the debouncing
    // listener ignores the tap.
    view = Utils.findRequiredView(source, R.id.details_cb_fav, "field 'cbFav' and method 'onViewClicked'");
    target.cbFav = Utils.castView(view, R.id.details_cb_fav, "field 'cbFav'", CheckBox.class);
    detailsCbFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // collect and the field named r are plain LinearLayout fields with no listener.
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", LinearLayout.class);
    // ivClose here and close further down are different ids with different private references;
    // both report through onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tv_comment_title'", TextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    // These item-prefixed views are looked up once, at bind time, under source. Each must already
    // exist there when the constructor runs; views an adapter creates later would not be found.
    target.itemIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_iv_avatar, "field 'itemIvAvatar'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", AutoLinkTextView.class);
    // The three divider lines are untyped like divider above, so the layout may use any view class
    // for them.
    target.dividerLine1 = Utils.findRequiredView(source, R.id.divider_line1, "field 'dividerLine1'");
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.rvSecondComments = Utils.findRequiredViewAsType(source, R.id.rv_second_comments, "field 'rvSecondComments'", RecyclerView.class);
    target.dividerLine2 = Utils.findRequiredView(source, R.id.divider_line2, "field 'dividerLine2'");
    // The comment_ ids and add_pic form one group of topic, mention and picture controls. A second
    // group with details_ ids follows further down, each with its own id, field and listener.
    view = Utils.findRequiredView(source, R.id.comment_tv_topic, "field 'commentTvTopic' and method 'onViewClicked'");
    target.commentTvTopic = Utils.castView(view, R.id.comment_tv_topic, "field 'commentTvTopic'", TextView.class);
    commentTvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv_at, "field 'commentTvAt' and method 'onViewClicked'");
    target.commentTvAt = Utils.castView(view, R.id.comment_tv_at, "field 'commentTvAt'", TextView.class);
    commentTvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'addPic' and method 'onViewClicked'");
    target.addPic = Utils.castView(view, R.id.add_pic, "field 'addPic'", TextView.class);
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "field 'tvWriteComment' and method 'onViewClicked'");
    target.tvWriteComment = Utils.castView(view, R.id.tv_write_comment, "field 'tvWriteComment'", TextView.class);
    tvWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutEdtSecondComment is a FrameLayout with no listener, unlike the
    // details_layout_edit_comment container bound below.
    target.layoutEdtSecondComment = Utils.findRequiredViewAsType(source, R.id.details_layout_second_comment, "field 'layoutEdtSecondComment'", FrameLayout.class);
    // The edit field must be a MentionEditText or a subclass; a plain EditText at this id fails
    // the cast.
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.details_edt_comment, "field 'edtComment'", MentionEditText.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'ivPic'", ImageView.class);
    // The activity field is named close, and its tap goes to the same onViewClicked as every other
    // clickable view here.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // frPic is found by the id fr; the description uses the field name, so an error for this
    // lookup mentions frPic.
    target.frPic = Utils.findRequiredViewAsType(source, R.id.fr, "field 'frPic'", FrameLayout.class);
    // The send control is bound like the rest; because of debouncing, a rapid second tap is
    // ignored and reaches onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.details_tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.details_tv_send, "field 'tvSend'", TextView.class);
    detailsTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The details_ group repeats the mention, topic and picture controls bound earlier. Each id
    // here is distinct from its comment_ counterpart and is dispatched separately.
    view = Utils.findRequiredView(source, R.id.details_tv_at, "field 'detailsTvAt' and method 'onViewClicked'");
    target.detailsTvAt = Utils.castView(view, R.id.details_tv_at, "field 'detailsTvAt'", TextView.class);
    detailsTvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_tv_topic, "field 'detailsTvTopic' and method 'onViewClicked'");
    target.detailsTvTopic = Utils.castView(view, R.id.details_tv_topic, "field 'detailsTvTopic'", TextView.class);
    detailsTvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_add_pic, "field 'detailsAddPic' and method 'onViewClicked'");
    target.detailsAddPic = Utils.castView(view, R.id.details_add_pic, "field 'detailsAddPic'", TextView.class);
    detailsAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container is both stored and made clickable. Setting a click listener marks a view
    // clickable, so it now consumes taps on its own area that no child handles.
    view = Utils.findRequiredView(source, R.id.details_layout_edit_comment, "field 'layoutEdtComment' and method 'onViewClicked'");
    target.layoutEdtComment = Utils.castView(view, R.id.details_layout_edit_comment, "field 'layoutEdtComment'", FrameLayout.class);
    detailsLayoutEditCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    // detailsLLComment, from details_ll_comment, is separate from llComment, from ll_comment,
    // bound earlier; each has its own private reference for unbind.
    view = Utils.findRequiredView(source, R.id.details_ll_comment, "field 'detailsLLComment' and method 'onViewClicked'");
    target.detailsLLComment = Utils.castView(view, R.id.details_ll_comment, "field 'detailsLLComment'", LinearLayout.class);
    detailsLlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat control is a TextView tap target reporting to onViewClicked like the rest.
    view = Utils.findRequiredView(source, R.id.details_tv_chat, "field 'detailsTvChat' and method 'onViewClicked'");
    target.detailsTvChat = Utils.castView(view, R.id.details_tv_chat, "field 'detailsTvChat'", TextView.class);
    detailsTvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // detailsOtherTvEditor is a separate id from details_tv_editor, which is bound at the very end
    // only as a click target with no field.
    target.detailsOtherTvEditor = Utils.findRequiredViewAsType(source, R.id.details_other_tv_editor, "field 'detailsOtherTvEditor'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'llLayout'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvGroupClassify = Utils.findRequiredViewAsType(source, R.id.tv_group_classify, "field 'tvGroupClassify'", TextView.class);
    // tv_finish gets a listener, while tv_finished, bound next, is display-only.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    // The group controls that follow (group chat, management, join, exit) are separate tap
    // targets. Only tvOwner among them is display-only.
    view = Utils.findRequiredView(source, R.id.iv_group_chat, "field 'ivGroupChat' and method 'onViewClicked'");
    target.ivGroupChat = Utils.castView(view, R.id.iv_group_chat, "field 'ivGroupChat'", ImageView.class);
    ivGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_management_b, "field 'tvManagementB' and method 'onViewClicked'");
    target.tvManagementB = Utils.castView(view, R.id.tv_management_b, "field 'tvManagementB'", TextView.class);
    tvManagementBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvUsers and rvUsersCollapse, bound later, are two distinct lists; like the other lists here,
    // they get no adapter from this binding.
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
    target.textDel = Utils.findRequiredViewAsType(source, R.id.text_del, "field 'textDel'", TextView.class);
    target.llUserCount = Utils.findRequiredViewAsType(source, R.id.ll_user_count, "field 'llUserCount'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // good_view is the single tap target for its block. The logo, name, description and price
    // bound after it are stored without listeners.
    view = Utils.findRequiredView(source, R.id.good_view, "field 'goodView' and method 'onViewClicked'");
    target.goodView = Utils.castView(view, R.id.good_view, "field 'goodView'", RelativeLayout.class);
    goodViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // goodLogo uses the same rounded image class as image above, so the same cast rule applies.
    target.goodLogo = Utils.findRequiredViewAsType(source, R.id.good_logo, "field 'goodLogo'", RoundedImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodDes = Utils.findRequiredViewAsType(source, R.id.good_des, "field 'goodDes'", TextView.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.rvUsersCollapse = Utils.findRequiredViewAsType(source, R.id.rv_users_collapse, "field 'rvUsersCollapse'", RecyclerView.class);
    // tv_expand is the clickable control, and tvTextDes next to it only holds text.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    tvExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTextDes = Utils.findRequiredViewAsType(source, R.id.tv_text_des, "field 'tvTextDes'", TextView.class);
    // tv_share follows the same pattern as every other clickable view: a cast field, a private
    // reference and a debouncing listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count, type and state views below are display-only and need no cleanup beyond having
    // their fields nulled.
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    target.tvMaleCount = Utils.findRequiredViewAsType(source, R.id.tv_male_count, "field 'tvMaleCount'", TextView.class);
    target.tvFemaleCount = Utils.findRequiredViewAsType(source, R.id.tv_female_count, "field 'tvFemaleCount'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvStateFinish = Utils.findRequiredViewAsType(source, R.id.tv_state_finish, "field 'tvStateFinish'", TextView.class);
    target.llPersonCount = Utils.findRequiredViewAsType(source, R.id.ll_person_count, "field 'llPersonCount'", LinearLayout.class);
    // The field barTitle is bound to the id title, and the description uses the field name, so a
    // failure message for this lookup mentions barTitle.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'barTitle'", TextView.class);
    // The description names only the method because this view is needed solely as a click target
    // and is stored nowhere in the activity.
    view = Utils.findRequiredView(source, R.id.bg_comment_edit, "method 'onViewClicked'");
    bgCommentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups run in order and stop at the first failure. An exception here leaves the activity
    // with all earlier fields set and listeners attached, and returns no binding object to the
    // caller, so unbind cannot be called to undo them.
    view = Utils.findRequiredView(source, R.id.details_tv_editor, "method 'onViewClicked'");
    detailsTvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears the binding down in a fixed order: take and clear target, null the activity's fields,
   * detach listeners, then run the base cleanup.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity after this.target becomes null.
    PublishNoteDetailActivity target = this.target;
    // A second call finds the field already null and throws instead of running the cleanup twice;
    // each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null and throws
    // NullPointerException on use, so view work must not run after unbind.
    target.ivMore = null;
    target.ivAvatar = null;
    target.ivCertification = null;
    target.tvName = null;
    target.ivLevel = null;
    target.userView = null;
    target.tvTitle = null;
    target.tvConcern = null;
    target.tvConcerned = null;
    target.tvDate = null;
    target.tvContent = null;
    target.image = null;
    target.tvRelatedSuggestion = null;
    target.rvGuss = null;
    target.photos = null;
    target.videoView = null;
    target.card = null;
    target.topicTag = null;
    target.userTag = null;
    target.tvLocation = null;
    target.tvClassify = null;
    target.tvComment = null;
    target.ivComment = null;
    target.llComment = null;
    target.tvPraise = null;
    target.ivPraise = null;
    target.llPraise = null;
    target.divider = null;
    target.rvComment = null;
    target.rvPraise = null;
    target.rlPraise = null;
    target.rlComment = null;
    target.emptyView = null;
    target.emptyViewComment = null;
    target.tvShowMoreText = null;
    target.tvAllComments = null;
    target.layoutDetailComment = null;
    target.scrollView = null;
    target.tvForwarding = null;
    target.forwarding = null;
    target.cbLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.superLikeLayout = null;
    target.cbFav = null;
    target.collect = null;
    target.r = null;
    target.ivClose = null;
    target.tv_comment_title = null;
    target.dividerLine = null;
    target.itemIvAvatar = null;
    target.itemTvName = null;
    target.itemTvDate = null;
    target.itemTvContent = null;
    target.dividerLine1 = null;
    target.tvAll = null;
    target.rvSecondComments = null;
    target.dividerLine2 = null;
    target.commentTvTopic = null;
    target.commentTvAt = null;
    target.addPic = null;
    target.tvWriteComment = null;
    target.layoutEdtSecondComment = null;
    target.edtComment = null;
    target.ivPic = null;
    target.close = null;
    target.frPic = null;
    target.tvSend = null;
    target.detailsTvAt = null;
    target.detailsTvTopic = null;
    target.detailsAddPic = null;
    target.layoutEdtComment = null;
    target.commentLine = null;
    target.detailsLLComment = null;
    target.detailsTvChat = null;
    target.detailsOtherTvEditor = null;
    target.llLayout = null;
    target.llGroup = null;
    target.tvGroupClassify = null;
    target.tvFinish = null;
    target.tvFinished = null;
    target.ivGroupChat = null;
    target.tvManagementB = null;
    target.tvOwner = null;
    target.tvJoin = null;
    target.tvExit = null;
    target.rvUsers = null;
    target.textDel = null;
    target.llUserCount = null;
    target.tvCount = null;
    target.tvType = null;
    target.goodView = null;
    target.goodLogo = null;
    target.goodName = null;
    target.goodDes = null;
    target.goodPrice = null;
    target.text = null;
    target.rvUsersCollapse = null;
    target.tvExpand = null;
    target.tvTextDes = null;
    target.tvShare = null;
    target.tvGroupCount = null;
    target.tvMaleCount = null;
    target.tvFemaleCount = null;
    target.tvTitleType = null;
    target.tvStateFinish = null;
    target.llPersonCount = null;
    target.barTitle = null;

    // Listeners are removed through the private View references, because the activity fields are
    // already null at this point. These references cannot be null here: the constructor assigned
    // each one, and findRequiredView throws rather than returning null. Removing the listeners
    // also removes, from these views, the anonymous listeners that captured the activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    detailsIvAvatarView.setOnClickListener(null);
    detailsIvAvatarView = null;
    detailsTvNameView.setOnClickListener(null);
    detailsTvNameView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    tvConcernedView.setOnClickListener(null);
    tvConcernedView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    showCommentsView.setOnClickListener(null);
    showCommentsView = null;
    forwardingView.setOnClickListener(null);
    forwardingView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    detailsCbFavView.setOnClickListener(null);
    detailsCbFavView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    commentTvTopicView.setOnClickListener(null);
    commentTvTopicView = null;
    commentTvAtView.setOnClickListener(null);
    commentTvAtView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    tvWriteCommentView.setOnClickListener(null);
    tvWriteCommentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    detailsTvSendView.setOnClickListener(null);
    detailsTvSendView = null;
    detailsTvAtView.setOnClickListener(null);
    detailsTvAtView = null;
    detailsTvTopicView.setOnClickListener(null);
    detailsTvTopicView = null;
    detailsAddPicView.setOnClickListener(null);
    detailsAddPicView = null;
    detailsLayoutEditCommentView.setOnClickListener(null);
    detailsLayoutEditCommentView = null;
    detailsLlCommentView.setOnClickListener(null);
    detailsLlCommentView = null;
    detailsTvChatView.setOnClickListener(null);
    detailsTvChatView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivGroupChatView.setOnClickListener(null);
    ivGroupChatView = null;
    tvManagementBView.setOnClickListener(null);
    tvManagementBView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    goodViewView.setOnClickListener(null);
    goodViewView = null;
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    // These two views are cleared the same way, even though the activity never held a field for
    // them.
    bgCommentEditView.setOnClickListener(null);
    bgCommentEditView = null;
    detailsTvEditorView.setOnClickListener(null);
    detailsTvEditorView = null;

    // Base cleanup runs last, the reverse of the constructor, where the base binding ran first.
    super.unbind();
  }
}
