/*
 * Finds the shared detail-screen views under a root view, stores them on a BaseDetailActivity, and
 * clears them on unbind. The detail bindings in this package extend it. Their constructors call
 * this one first, so these shared fields are set before their own required lookups run. Their
 * unbind methods clear their own fields before calling this unbind. Each binding keeps its own
 * target reference, and unbind nulls it first, so a second call throws instead of clearing twice.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.MentionEditText;

/**
 * ButterKnife binder for BaseDetailActivity: the banner, author row, comment/like lists, bottom
 * bar and write-comment box shared by the detail layouts. Every view is optional, so a layout
 * without one of these ids leaves that field null.
 */
public class BaseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * cleared.
   */
  private BaseDetailActivity target;

  /**
   * Searches from the window's decor view, so the lookup covers all content set on the activity.
   * Views not yet added to the window are not found, and their optional fields stay null.
   */
  @UiThread
  public BaseDetailActivity_ViewBinding(BaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressWarnings("unchecked")
  public BaseDetailActivity_ViewBinding(BaseDetailActivity target, View source) {
    // The parent binding attaches its own views to the same target before any detail view is
    // looked up.
    super(target, source);
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, but it still throws if a view
    // with that id has another type. Each field's declared type must therefore fit the layout's
    // view.
    target.tvToolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.mImagePager = Utils.findOptionalViewAsType(source, R.id.details_banner, "field 'mImagePager'", ConvenientBanner.class);
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.details_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.details_tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.details_tv_date, "field 'tvDate'", TextView.class);
    target.tbFollow = Utils.findOptionalViewAsType(source, R.id.details_tb_follow, "field 'tbFollow'", ToggleButton.class);
    target.userTag = Utils.findOptionalViewAsType(source, R.id.details_tfl_user, "field 'userTag'", TagFlowLayout.class);
    target.topicTag = Utils.findOptionalViewAsType(source, R.id.details_tfl_topic, "field 'topicTag'", TagFlowLayout.class);
    target.llComment = Utils.findOptionalViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // Each id is looked up on its own, so a layout may hold only part of a group, such as
    // ll_comment without tv_comment. In that case only the missing view's field is null.
    target.tvComment = Utils.findOptionalViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findOptionalViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.llPraise = Utils.findOptionalViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.tvPraise = Utils.findOptionalViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivPraise = Utils.findOptionalViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.rvComment = Utils.findOptionalViewAsType(source, R.id.details_rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvAllComments = Utils.findOptionalViewAsType(source, R.id.show_comments, "field 'tvAllComments'", TextView.class);
    target.rvRelative = Utils.findOptionalViewAsType(source, R.id.rv_relative, "field 'rvRelative'", RecyclerView.class);
    target.tvRelativeTitle = Utils.findOptionalViewAsType(source, R.id.tv_relative_title, "field 'tvRelativeTitle'", TextView.class);
    // mBottomSwitcher is null in layouts without bottom_switcher, so callers must check it before
    // switching children.
    target.mBottomSwitcher = Utils.findOptionalViewAsType(source, R.id.bottom_switcher, "field 'mBottomSwitcher'", ViewSwitcher.class);
    target.tvBottomCommentNumber = Utils.findOptionalViewAsType(source, R.id.tv_bottom_comment_number, "field 'tvBottomCommentNumber'", TextView.class);
    target.cbFav = Utils.findOptionalViewAsType(source, R.id.details_cb_fav, "field 'cbFav'", CheckBox.class);
    target.cbMineFav = Utils.findOptionalViewAsType(source, R.id.details_cb_mine_fav, "field 'cbMineFav'", CheckBox.class);
    target.ll_like = Utils.findOptionalViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.details_tv_like = Utils.findOptionalViewAsType(source, R.id.details_tv_like, "field 'details_tv_like'", TextView.class);
    // cbLike holds the ImageView found under details_iv_like, so only ImageView methods are
    // available on it, as with cbMineLike below.
    target.cbLike = Utils.findOptionalViewAsType(source, R.id.details_iv_like, "field 'cbLike'", ImageView.class);
    target.ll_mine_like = Utils.findOptionalViewAsType(source, R.id.ll_mine_like, "field 'll_mine_like'", LinearLayout.class);
    target.details_tv_mine_like = Utils.findOptionalViewAsType(source, R.id.details_tv_mine_like, "field 'details_tv_mine_like'", TextView.class);
    target.cbMineLike = Utils.findOptionalViewAsType(source, R.id.details_iv_mine_like, "field 'cbMineLike'", ImageView.class);
    target.llForwarding = Utils.findOptionalViewAsType(source, R.id.forwarding, "field 'llForwarding'", LinearLayout.class);
    target.tvForwarding = Utils.findOptionalViewAsType(source, R.id.tv_forwarding, "field 'tvForwarding'", TextView.class);
    target.llMineForwarding = Utils.findOptionalViewAsType(source, R.id.mine_forwarding, "field 'llMineForwarding'", LinearLayout.class);
    target.tvMineForwarding = Utils.findOptionalViewAsType(source, R.id.tv_mine_forwarding, "field 'tvMineForwarding'", TextView.class);
    // Looked up with plain findViewById, so no cast check is made here. The field takes whatever
    // view the id has, and it is null when the layout lacks that id.
    target.layoutEdtComment = source.findViewById(R.id.details_layout_edit_comment);
    target.edtComment = Utils.findOptionalViewAsType(source, R.id.details_edt_comment, "field 'edtComment'", MentionEditText.class);
    target.tvAt = Utils.findOptionalViewAsType(source, R.id.details_tv_at, "field 'tvAt'", TextView.class);
    target.tvTopic = Utils.findOptionalViewAsType(source, R.id.details_tv_topic, "field 'tvTopic'", TextView.class);
    target.tvSend = Utils.findOptionalViewAsType(source, R.id.details_tv_send, "field 'tvSend'", TextView.class);
    target.tvAddPic = Utils.findOptionalViewAsType(source, R.id.add_pic, "field 'tvAddPic'", TextView.class);
    target.tvDetailsAddPic = Utils.findOptionalViewAsType(source, R.id.details_add_pic, "field 'tvDetailsAddPic'", TextView.class);
    target.llLayout = Utils.findOptionalViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.frPic = Utils.findOptionalViewAsType(source, R.id.fr_pic, "field 'frPic'", FrameLayout.class);
    target.ivPic = Utils.findOptionalViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivPicClose = Utils.findOptionalViewAsType(source, R.id.close, "field 'ivPicClose'", ImageView.class);
    // Same plain lookup as layoutEdtComment: the field is null when the id is absent, and no type
    // check is made.
    target.layoutEdtSecondComment = source.findViewById(R.id.details_layout_second_comment);
    target.tvSecondCommentTitle = Utils.findOptionalViewAsType(source, R.id.tv_comment_title, "field 'tvSecondCommentTitle'", TextView.class);
    target.rvSecondComment = Utils.findOptionalViewAsType(source, R.id.rv_second_comments, "field 'rvSecondComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDetailActivity target = this.target;
    // Guards against a second unbind: target was nulled on the first call, so reuse fails fast
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so even an unbind that fails part-way leaves the
    // binding marked as cleared.
    this.target = null;

    target.tvToolbarTitle = null;
    target.mImagePager = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tbFollow = null;
    target.userTag = null;
    target.topicTag = null;
    target.llComment = null;
    target.tvComment = null;
    target.ivComment = null;
    target.llPraise = null;
    target.tvPraise = null;
    target.ivPraise = null;
    target.rvComment = null;
    target.tvAllComments = null;
    target.rvRelative = null;
    target.tvRelativeTitle = null;
    target.mBottomSwitcher = null;
    target.tvBottomCommentNumber = null;
    target.cbFav = null;
    target.cbMineFav = null;
    target.ll_like = null;
    target.details_tv_like = null;
    target.cbLike = null;
    target.ll_mine_like = null;
    target.details_tv_mine_like = null;
    target.cbMineLike = null;
    target.llForwarding = null;
    target.tvForwarding = null;
    target.llMineForwarding = null;
    target.tvMineForwarding = null;
    target.layoutEdtComment = null;
    target.edtComment = null;
    target.tvAt = null;
    target.tvTopic = null;
    target.tvSend = null;
    target.tvAddPic = null;
    target.tvDetailsAddPic = null;
    target.llLayout = null;
    target.frPic = null;
    target.ivPic = null;
    target.ivPicClose = null;
    target.layoutEdtSecondComment = null;
    target.tvSecondCommentTitle = null;
    target.rvSecondComment = null;

    // Runs after this class's fields are cleared, so the parent releases its own views last.
    super.unbind();
  }
}
