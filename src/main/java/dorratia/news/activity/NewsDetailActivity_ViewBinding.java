/*
 * Binds the views of the news detail activity's layout to the activity's fields with Butter Knife,
 * and routes taps on 23 of those views to the activity. The constructor first lets the base
 * binding bind its own views, then looks up each id in the source hierarchy, casts it to the
 * field's type and stores it on the target. Every clickable view gets a debouncing listener that
 * calls the one shared target.onViewClicked(View), so that method must branch on the clicked
 * view's id. unbind reverses this: it clears the fields, detaches the listeners and then calls the
 * base unbind. It may run only once per binding.
 */
package dorratia.news.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sum.slike.SuperLikeLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.EmptyRecyclerView;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

public class NewsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the bound views. Besides being the target, it serves as the "still
   * bound" flag: unbind sets it to null, and a null value there makes a second unbind throw.
   */
  private NewsDetailActivity target;

  /**
   * Each of these fields keeps a reference to a clickable view so unbind can remove its listener.
   * unbind nulls the activity's own fields first, so these references are the only way left to
   * reach the views at that point.
   */
  private View llCommentView;
  private View llPraiseView;
  private View showCommentsView;
  private View forwardingView;
  private View llLikeView;
  private View cbFavView;
  private View ivCloseView;
  private View commentTvTopicView;
  private View commentTvAtView;
  private View addPicView;
  private View tvWriteCommentView;
  private View closeView;
  private View tvSendView;
  private View detailsTvAtView;
  private View detailsTvTopicView;
  private View detailsAddPicView;
  private View layoutEdtCommentView;
  private View detailsLLCommentView;
  private View imgMoreView;
  private View imgHeadView;
  private View lyWriteView;
  private View bgCommentEditView;
  private View tvManagementView;

  /**
   * Binds against the whole window. The decor view is the root that holds the content view, so
   * every id set by setContentView can be found. The lookups throw if the layout has not been
   * inflated yet, so call this only after the content view is set.
   */
  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds to the given root, which can be any view whose subtree holds every id listed below. Runs
   * on the main thread because it touches views and sets listeners.
   */
  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    // The base class binds its own fields first. The subclass then fills in the rest, and unbind
    // undoes them in the reverse order.
    super(target, source);

    this.target = target;

    // A single scratch variable is reused for every view that needs a listener. It holds the raw
    // View between the lookup and the typed cast.
    View view;
    // A missing required id makes the lookup throw. The quoted text names the field in that error,
    // and the TextView class check turns a wrong widget type into a clear message instead of a
    // later ClassCastException.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    // The view comes from a lookup that has already failed on a missing id, so castView only
    // checks that the view is a LinearLayout and then assigns it.
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // The raw view is stored so unbind can detach the listener after target.llComment has been
    // nulled.
    llCommentView = view;
    // The debouncing listener can drop a repeated tap before it reaches doClick, so a quick double
    // tap does not run the comment action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself. For example, a tap on ll_comment arrives with v.getId()
        // == R.id.ll_comment, and onViewClicked tells this case from the other 22 by that id. The
        // captured target stays reachable through this listener until unbind clears it.
        target.onViewClicked(v);
      }
    });
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both lists use the custom EmptyRecyclerView type. A layout that puts a plain RecyclerView
    // under these ids fails the type check here.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.details_rv_comment, "field 'rvComment'", EmptyRecyclerView.class);
    target.rvPraise = Utils.findRequiredViewAsType(source, R.id.details_rv_praise, "field 'rvPraise'", EmptyRecyclerView.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyViewComment = Utils.findRequiredViewAsType(source, R.id.emptyViewComment, "field 'emptyViewComment'", LinearLayout.class);
    target.tvShowMoreText = Utils.findRequiredViewAsType(source, R.id.show_more_text, "field 'tvShowMoreText'", TextView.class);
    // The id show_comments is bound to the field tvAllComments, and that field's type is
    // LinearLayout even though its name suggests text. The lookup and the click routing go by the
    // id alone.
    view = Utils.findRequiredView(source, R.id.show_comments, "field 'tvAllComments' and method 'onViewClicked'");
    target.tvAllComments = Utils.castView(view, R.id.show_comments, "field 'tvAllComments'", LinearLayout.class);
    showCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutDetailComment = Utils.findRequiredViewAsType(source, R.id.layout_detail_comment, "field 'layoutDetailComment'", LinearLayout.class);
    target.tvForwarding = Utils.findRequiredViewAsType(source, R.id.tv_forwarding, "field 'tvForwarding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forwarding, "field 'forwarding' and method 'onViewClicked'");
    target.forwarding = Utils.castView(view, R.id.forwarding, "field 'forwarding'", LinearLayout.class);
    forwardingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here details_cb_like is an ImageView with no listener of its own; taps on the like area go
    // through ll_like below.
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
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    // details_cb_fav is a real CheckBox. A CompoundButton toggles its checked state inside
    // performClick before it calls the listener, so the box flips even when the debouncer skips
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.details_cb_fav, "field 'cbFav' and method 'onViewClicked'");
    target.cbFav = Utils.castView(view, R.id.details_cb_fav, "field 'cbFav'", CheckBox.class);
    cbFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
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
    // The divider views are bound as plain View with no cast, so any widget type is accepted under
    // these ids.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.itemIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_iv_avatar, "field 'itemIvAvatar'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    // The comment body uses the custom AutoLinkTextView. It is typed here so the activity can call
    // its link handling without a cast.
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", AutoLinkTextView.class);
    target.dividerLine1 = Utils.findRequiredView(source, R.id.divider_line1, "field 'dividerLine1'");
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // Unlike the two lists above, rv_second_comments is a plain RecyclerView, so it has no
    // built-in empty view.
    target.rvSecondComments = Utils.findRequiredViewAsType(source, R.id.rv_second_comments, "field 'rvSecondComments'", RecyclerView.class);
    target.dividerLine2 = Utils.findRequiredView(source, R.id.divider_line2, "field 'dividerLine2'");
    // The comment_* topic, at and add_pic controls belong to one input row, and the details_*
    // controls further down belong to another. Each gets its own id and listener, so onViewClicked
    // can tell the two rows apart even though they share one method.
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
    // The second-comment container is bound without a listener. The main comment container,
    // details_layout_edit_comment further down, does take clicks.
    target.layoutEdtSecondComment = Utils.findRequiredViewAsType(source, R.id.details_layout_second_comment, "field 'layoutEdtSecondComment'", FrameLayout.class);
    target.srlSecondComment = Utils.findRequiredViewAsType(source, R.id.srl_secondcomment, "field 'srlSecondComment'", SmartRefreshLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    // The comment input is the custom MentionEditText. The topic and at controls bound around it
    // feed into this input through onViewClicked.
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.details_edt_comment, "field 'edtComment'", MentionEditText.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field frPic is bound to the id fr, and ivPic above to the id pic. Field names and ids
    // differ here, so search by id when changing the layout.
    target.frPic = Utils.findRequiredViewAsType(source, R.id.fr, "field 'frPic'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.details_tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.details_tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The edit-comment frame and bg_comment_edit below are both clickable, so taps on these
    // containers also reach onViewClicked alongside the buttons inside them.
    view = Utils.findRequiredView(source, R.id.details_layout_edit_comment, "field 'layoutEdtComment' and method 'onViewClicked'");
    target.layoutEdtComment = Utils.castView(view, R.id.details_layout_edit_comment, "field 'layoutEdtComment'", FrameLayout.class);
    layoutEdtCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_ll_comment, "field 'detailsLLComment' and method 'onViewClicked'");
    target.detailsLLComment = Utils.castView(view, R.id.details_ll_comment, "field 'detailsLLComment'", LinearLayout.class);
    detailsLLCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.detailsOtherTvEditor = Utils.findRequiredViewAsType(source, R.id.details_other_tv_editor, "field 'detailsOtherTvEditor'", TextView.class);
    // llLayout comes from the generic id layout and ll from the id ll. Both names must stay unique
    // in the inflated hierarchy, or the lookup may return the first match.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgIdentity = Utils.findRequiredViewAsType(source, R.id.img_identity, "field 'imgIdentity'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    // The article body is shown in a WebView. flVideoContainer, bound last, is a separate
    // FrameLayout for video content.
    target.wbNews = Utils.findRequiredViewAsType(source, R.id.wb_news, "field 'wbNews'", WebView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_write, "field 'lyWrite' and method 'onViewClicked'");
    target.lyWrite = Utils.castView(view, R.id.ly_write, "field 'lyWrite'", LinearLayout.class);
    lyWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_comment_edit, "field 'bgCommentEdit' and method 'onViewClicked'");
    target.bgCommentEdit = Utils.castView(view, R.id.bg_comment_edit, "field 'bgCommentEdit'", ConstraintLayout.class);
    bgCommentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    // The id tv_management_b carries a suffix that the field name lacks. Renaming either one only
    // needs this one line kept in sync.
    view = Utils.findRequiredView(source, R.id.tv_management_b, "field 'tvManagement' and method 'onViewClicked'");
    target.tvManagement = Utils.castView(view, R.id.tv_management_b, "field 'tvManagement'", TextView.class);
    tvManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup, and if any earlier id is missing, construction has already stopped
    // with an exception. A binding therefore either fills all fields or is never returned.
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
  }

  /**
   * Releases every reference this binding set up. It runs in a fixed order: check and clear the
   * target, null the activity fields, detach the listeners, then let the base class clean up.
   */
  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared at once while the rest of the
    // method still reaches the activity.
    NewsDetailActivity target = this.target;
    // A second call finds target already null and throws. Callers must therefore call unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step fails, a retry trips the
    // guard instead of running half-cleared again.
    this.target = null;

    // Nulling the activity's fields drops its strong references to the view tree, so code that
    // touches these fields after unbind gets a NullPointerException instead of a detached view.
    target.tvComment = null;
    target.llComment = null;
    target.tvPraise = null;
    target.llPraise = null;
    target.rvComment = null;
    target.rvPraise = null;
    target.rlPraise = null;
    target.rlComment = null;
    target.emptyView = null;
    target.emptyViewComment = null;
    target.tvShowMoreText = null;
    target.tvAllComments = null;
    target.layoutDetailComment = null;
    target.tvForwarding = null;
    target.forwarding = null;
    target.cbLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.superLikeLayout = null;
    target.cbFav = null;
    target.collect = null;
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
    target.srlSecondComment = null;
    target.ivPraise = null;
    target.ivComment = null;
    target.edtComment = null;
    target.ivPic = null;
    target.close = null;
    target.frPic = null;
    target.tvSend = null;
    target.detailsTvAt = null;
    target.detailsTvTopic = null;
    target.detailsAddPic = null;
    target.layoutEdtComment = null;
    target.detailsLLComment = null;
    target.detailsOtherTvEditor = null;
    target.llLayout = null;
    target.imgMore = null;
    target.tvTitle = null;
    target.imgHead = null;
    target.imgIdentity = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvReadNum = null;
    target.wbNews = null;
    target.ll = null;
    target.text = null;
    target.lyWrite = null;
    target.bgCommentEdit = null;
    target.scrollView = null;
    target.tvManagement = null;
    target.flVideoContainer = null;

    // Each anonymous listener captures the final target, so removing it breaks the
    // view-to-listener-to-activity chain. The views are reached through the saved fields because
    // the activity's own fields are already null.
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
    cbFavView.setOnClickListener(null);
    cbFavView = null;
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
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    detailsTvAtView.setOnClickListener(null);
    detailsTvAtView = null;
    detailsTvTopicView.setOnClickListener(null);
    detailsTvTopicView = null;
    detailsAddPicView.setOnClickListener(null);
    detailsAddPicView = null;
    layoutEdtCommentView.setOnClickListener(null);
    layoutEdtCommentView = null;
    detailsLLCommentView.setOnClickListener(null);
    detailsLLCommentView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    lyWriteView.setOnClickListener(null);
    lyWriteView = null;
    bgCommentEditView.setOnClickListener(null);
    bgCommentEditView = null;
    tvManagementView.setOnClickListener(null);
    tvManagementView = null;

    // The base class unbinds last, the mirror of the constructor, where it bound first, so its
    // fields outlive the subclass cleanup.
    super.unbind();
  }
}
