/*
 * Provides the shared machinery of the post detail screens: a subclass binds the public view
 * fields, which the setters here mostly null-check before use, then calls those setters to fill
 * the author row, banner, bottom bar and the comment or like lists. initView builds the three list
 * adapters, the manage dialog, the report dialog and the overflow popup, and registers the screen
 * with DetailsActivityManager, which onBackPressed notifies again. firstCommentId carries the
 * reply flow: setReplyCommentView sets it, sendComment and the delete callbacks hand it to
 * onCommentPublished, and closing or deleting the reply view resets it to 0. Each network action
 * builds a signed param, posts it through ApiRetrofitClient and answers with a toast, a dialog or
 * by finishing the screen.
 */
package dorratia.zaiuk.activity.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.DetailShareDialog;
import dorratia.zaiuk.activity.discovery.adapter.BannerImageHolder;
import dorratia.zaiuk.activity.discovery.adapter.CommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.DetailPraiseAdapter;
import dorratia.zaiuk.activity.discovery.adapter.SecondCommentRecyclerAdapter;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.FollowUserParam;
import dorratia.zaiuk.api.param.common.ReportParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.mine.BlockUserParam;
import dorratia.zaiuk.api.param.mine.DelCommentParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.DetailPopupWindow;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyManagementDialog;
import dorratia.zaiuk.view.ReportDialog;
import dorratia.zaiuk.view.ReportResultDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the classified detail screens (rent, job, parking, market, ...): the banner, the author
 * row, the bottom bar (comment / collect / like / share), the comment and like lists with replies,
 * the write-comment box, and the report / block / manage menus. Subclasses load their own detail
 * and comments and call the setters here.
 */
public abstract class BaseDetailActivity extends BaseActivity {

    /**
     * Views are public so the subclass can assign them; a layout may lack some, which is why most
     * uses below test for null first.
     */
    public TextView tvToolbarTitle;
    public ConvenientBanner<String> mImagePager;
    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvDate;
    public ToggleButton tbFollow;
    public TagFlowLayout userTag;
    public TagFlowLayout topicTag;

    public LinearLayout llComment;
    public TextView tvComment;
    public ImageView ivComment;
    public LinearLayout llPraise;
    public TextView tvPraise;
    public ImageView ivPraise;
    public RecyclerView rvComment;
    public TextView tvAllComments;
    public RecyclerView rvRelative;
    public TextView tvRelativeTitle;

    public ViewSwitcher mBottomSwitcher;
    public TextView tvBottomCommentNumber;
    /**
     * Each bottom control has a plain and a "Mine" twin; setBottomTab writes the same state to
     * both of each pair, so whichever one the subclass shows is current.
     */
    public CheckBox cbFav;
    public CheckBox cbMineFav;
    public LinearLayout ll_like;
    public TextView details_tv_like;
    public ImageView cbLike;
    public LinearLayout ll_mine_like;
    public TextView details_tv_mine_like;
    public ImageView cbMineLike;
    public LinearLayout llForwarding;
    public TextView tvForwarding;
    public LinearLayout llMineForwarding;
    public TextView tvMineForwarding;

    public View layoutEdtComment;
    public MentionEditText edtComment;
    public TextView tvAt;
    public TextView tvTopic;
    public TextView tvSend;
    public TextView tvAddPic;
    public TextView tvDetailsAddPic;
    public LinearLayout llLayout;
    public FrameLayout frPic;
    public ImageView ivPic;
    public ImageView ivPicClose;

    public View layoutEdtSecondComment;
    public TextView tvSecondCommentTitle;
    public RecyclerView rvSecondComment;

    /**
     * Created in initView, so the list setters below must not run before it or mCommentAdapter is
     * still null.
     */
    protected CommentRecyclerAdapter mCommentAdapter;
    protected DetailPraiseAdapter praiseAdapter;
    protected SecondCommentRecyclerAdapter secondCommentRecyclerAdapter;
    /**
     * The adapter holds this same list instance; resetPraiseData and addPraiseData change it in
     * place and notify, so replacing the reference would detach the adapter.
     */
    protected List<PraiseDetailBean> praiseList = new ArrayList<>();
    protected MyManagementDialog myManagementDialog;
    protected DetailPopupWindow othersDetailPopupWindow;
    protected ReportDialog mReportDialog;

    /**
     * true: the comment list shows; false: the like list shows
     */
    protected boolean listFlag = true;
    /**
     * Lowered by one per deleted top-level comment, floored at 0, and then written to both
     * comment-count labels.
     */
    protected long commentTotal;
    /**
     * the uploaded picture of the comment being written
     */
    protected String commentPicPath;
    /**
     * the comment being replied to (0: a new comment)
     */
    protected long firstCommentId;
    /**
     * open the share sheet once the detail has loaded (intent extra "isShow")
     */
    protected boolean isShow;
    protected int mPge = 1;
    protected int mUserType;
    protected int mReportType;
    /**
     * 1 means comments are open; setCommentFlg keeps this and the write box's hint and enabled
     * state in step.
     */
    protected int commentFlg = 1;
    /**
     * Read by shareContent as intent extras, so they must be set before the share sheet opens.
     */
    protected String shareTitle;
    protected String shareContent;
    protected String shareUrl;
    /**
     * Remembered by shareContent so the popup's SHARE item can reopen the same share; null until
     * the first share.
     */
    private String shareType;
    private long shareId;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Defaults to false when the extra is absent.
        isShow = getIntent().getBooleanExtra("isShow", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The manager is told a new detail screen is starting, then given this instance.
        DetailsActivityManager.getInstance().onCreateNewActivity();
        DetailsActivityManager.getInstance().onActivityCreated(this);
        mCommentAdapter = new CommentRecyclerAdapter(this);
        praiseAdapter = new DetailPraiseAdapter(this, praiseList);
        // Starts with null data; setReplyCommentView supplies the first comment and its replies.
        secondCommentRecyclerAdapter = new SecondCommentRecyclerAdapter(this, null);
        if (rvComment != null) {
            rvComment.setLayoutManager(new LinearLayoutManager(this));
            // With nested scrolling off the list does not take scroll gestures itself, so it
            // scrolls along with the surrounding page.
            rvComment.setNestedScrollingEnabled(false);
            rvComment.setAdapter(mCommentAdapter);
        }
        if (rvSecondComment != null) {
            rvSecondComment.setLayoutManager(new LinearLayoutManager(this));
            rvSecondComment.setAdapter(secondCommentRecyclerAdapter);
        }
        myManagementDialog = new MyManagementDialog(this);
        mReportDialog = new ReportDialog(this);
        othersDetailPopupWindow = new DetailPopupWindow(this);
        // REPORT needs a login and otherwise opens LoginActivity; SHARE reuses the last share
        // arguments; BLOCK goes to the onBlockUserClick hook, which is empty here.
        othersDetailPopupWindow.addItemSelectCallback(type -> {
            switch (type) {
                case DetailPopupWindow.REPORT:
                    if (ZaiUKApplication.isUserLogin()) {
                        mReportDialog.show();
                    } else {
                        startActivity(this, LoginActivity.class);
                    }
                    break;
                case DetailPopupWindow.SHARE:
                    if (shareType != null) {
                        shareContent(shareType, shareId);
                    } else if (findViewById(R.id.forwarding) != null) {
                        // Before any share the screen's own share button knows the post's type.
                        findViewById(R.id.forwarding).performClick();
                    }
                    break;
                case DetailPopupWindow.BLOCK:
                    onBlockUserClick();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void addListener() {
        super.addListener();
        if (layoutEdtComment != null) {
            // Tapping the dim area around the write box closes it and hides the keyboard.
            layoutEdtComment.setOnClickListener(v -> hideCommentLayout());
        }
        if (layoutEdtSecondComment != null) {
            layoutEdtSecondComment.setOnClickListener(v -> {
                layoutEdtSecondComment.setVisibility(View.GONE);
                // Resetting to 0 marks the next comment as a new comment rather than a reply.
                firstCommentId = 0;
            });
        }
    }

    /**
     * The user picked "block" in the menu.
     */
    public void onBlockUserClick() {
    }

    /**
     * A comment (or reply) was published; the subclass reloads its comments.
     */
    protected void onCommentPublished(long commentID) {
    }

    // ---------------------------------------------------------------- header / content

    public int getStatusHeight() {
        return DensityUtils.getStatusBarHeight(this);
    }

    /**
     * The author row: avatar, name and follow button.
     */
    protected void setUserInfo(DiscoveryUserBean user) {
        // A null user leaves the author row as it was.
        if (user == null) {
            return;
        }
        if (ivAvatar != null) {
            GlideUtil.loadCircleImageWithPlaceholder(this, user.getPortrait(), R.mipmap.icon_default_avatar, ivAvatar);
        }
        if (tvName != null) {
            tvName.setText(user.getUserName());
        }
        if (tbFollow != null) {
            // Any isAttention value other than 1 shows the button as not following.
            tbFollow.setChecked(user.getIsAttention() == 1);
        }
    }

    /**
     * The pictures (comma separated URLs) as the banner's pages; high/wide is the first picture's
     * shape.
     */
    protected void setBannerImages(String picUrls, int high, int wide) {
        if (mImagePager == null) {
            return;
        }
        // Splits on commas, trims each piece and drops blanks, so " a.jpg, ,b.jpg" gives [a.jpg,
        // b.jpg].
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(picUrls)) {
            for (String url : picUrls.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    urls.add(url.trim());
                }
            }
        }
        // Turning is stopped and old pages removed before rebuilding, so a second call replaces
        // the pages instead of adding to them; no usable URL hides the banner.
        mImagePager.stopTurning();
        mImagePager.removeAllViews();
        mImagePager.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < urls.size(); i++) {
            // Each page is a FrameLayout holding one ImageView with id detail_banner_img, built
            // before the BannerImageHolder is made around the page; only the first page starts
            // visible.
            FrameLayout page = new FrameLayout(this);
            ImageView image = new ImageView(this);
            image.setId(R.id.detail_banner_img);
            page.addView(image);
            BannerImageHolder holder = new BannerImageHolder(this, page, high, wide);
            holder.updateUI(urls.get(i));
            page.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            mImagePager.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // A single picture stays still; turning starts only from two pictures on.
        if (urls.size() > 1) {
            mImagePager.startTurning();
        }
    }

    /**
     * Bottom bar counts and states; numbers may come as text or numbers.
     */
    protected void setBottomTab(Object commentNum, Object collectionNum, Object likeNum, Object isLike, Object isCollection) {
        if (tvBottomCommentNumber != null) {
            // The two count labels print the raw values, so commentNum "12" shows "评论 12" and a
            // null shows "null"; the favourite and like counts below go through toLong instead.
            tvBottomCommentNumber.setText(String.valueOf(commentNum));
        }
        if (tvComment != null) {
            tvComment.setText("评论 " + commentNum);
        }
        if (tvPraise != null) {
            tvPraise.setText("赞 " + likeNum);
        }
        // Only a value that parses to 1 counts as set: 1 or "1" gives true, while 2, "yes" or null
        // give false.
        boolean liked = toLong(isLike) == 1;
        boolean collected = toLong(isCollection) == 1;
        for (CheckBox fav : new CheckBox[]{cbFav, cbMineFav}) {
            if (fav != null) {
                fav.setChecked(collected);
                fav.setText(String.valueOf(toLong(collectionNum)));
            }
        }
        for (TextView tvLike : new TextView[]{details_tv_like, details_tv_mine_like}) {
            if (tvLike != null) {
                tvLike.setText(String.valueOf(toLong(likeNum)));
                // Liked counts are red (#FF5555), others grey (#999999).
                tvLike.setTextColor(Color.parseColor(liked ? "#FF5555" : "#999999"));
            }
        }
        for (ImageView ivLike : new ImageView[]{cbLike, cbMineLike}) {
            if (ivLike != null) {
                ivLike.setImageResource(liked ? R.mipmap.icon_liked_big : R.mipmap.icon_unlike_big);
            }
        }
    }

    /**
     * Turns the value to text, trims and parses it as a whole number: Integer 7 or " 7 " give 7,
     * while null, "7.0" or "abc" give 0.
     */
    private static long toLong(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "label：value" with the label grey.
     */
    protected SpannableString getSpannableString(String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // The full-width colon is tried first, then the ASCII one; "价格：£10" finds index 2, so the
        // grey span covers chars 0 to 2, the label and its colon.
        int index = span.toString().indexOf('：');
        if (index < 0) {
            index = span.toString().indexOf(':');
        }
        if (index >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The price in red with its currency sign smaller.
     */
    protected SpannableString getPriceSpannable(String price) {
        // Null gives an empty string; the whole text is red.
        SpannableString span = new SpannableString(price == null ? "" : price);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5555")), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (span.length() > 1) {
            // Shrinks just the first character to 12dp, and only when something follows it: "£100"
            // gets a small "£", while a one-character price stays full size.
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(this, 12)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public void intoDetail(String visittoken, int isSelf) {
        CommonUtils.goToPersonalHomePage(this, visittoken);
    }

    protected void showCollectionToast() {
        CommonUtils.showShortToast(this, "收藏成功");
    }

    /**
     * 1: comments open; 0: closed (the write box says so).
     */
    protected void setCommentFlg(int flg) {
        // Any value other than 1 closes comments and disables the box.
        commentFlg = flg;
        if (edtComment != null) {
            edtComment.setHint(flg == 1 ? "说点什么吧..." : "评论已关闭");
            edtComment.setEnabled(flg == 1);
        }
    }

    // ---------------------------------------------------------------- comment & like lists

    /**
     * The "see all" text under the list.
     */
    protected void setShowMoreText(boolean isComment) {
        if (tvAllComments != null) {
            tvAllComments.setText(isComment ? "查看更多评论" : "查看更多点赞");
        }
    }

    protected void setCommentList(List<CommentBean> list) {
        // A null list clears the adapter rather than leaving the old comments.
        mCommentAdapter.updateData(list == null ? new ArrayList<>() : list);
    }

    protected void addCommentList(List<CommentBean> list) {
        if (list != null) {
            mCommentAdapter.addItems(list);
        }
    }

    protected void resetPraiseData(List list) {
        praiseList.clear();
        // addPraiseData notifies even for a null list, so a reset with null still shows an empty
        // like list.
        addPraiseData(list);
    }

    @SuppressWarnings("unchecked")
    protected void addPraiseData(List list) {
        if (list != null) {
            praiseList.addAll(list);
        }
        praiseAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the replies of a comment (the subclass shows layoutEdtSecondComment).
     */
    protected void setReplyCommentView(CommentBean firstComment) {
        // Storing the parent id first is what later lets updateSecondCommentView find this comment
        // again after a reload.
        firstCommentId = firstComment.getId();
        List<ReplyBean> replies = firstComment.getSecondComments() == null ? new ArrayList<>() : firstComment.getSecondComments();
        if (tvSecondCommentTitle != null) {
            // Three replies show "3条回复"; null replies are treated as an empty list, showing
            // "0条回复".
            tvSecondCommentTitle.setText(replies.size() + "条回复");
        }
        secondCommentRecyclerAdapter.setFirstComment(firstComment);
        secondCommentRecyclerAdapter.updateData(replies);
    }

    /**
     * After the comments reloaded, refreshes the open reply view.
     */
    protected void updateSecondCommentView(List<CommentBean> data) {
        // Runs only while a reply view is open (id not 0); if the parent is no longer in data, the
        // view keeps its old replies.
        if (firstCommentId != 0 && data != null) {
            for (CommentBean comment : data) {
                if (comment.getId() == firstCommentId) {
                    setReplyCommentView(comment);
                    break;
                }
            }
        }
    }

    /**
     * Joined topic names for a comment's labels.
     */
    protected String getTopics(List<DiscoveryLabelBean> topics) {
        StringBuilder builder = new StringBuilder();
        if (topics != null) {
            for (DiscoveryLabelBean topic : topics) {
                // Keeps a topic only while "#name#" is still in the box, so topics deleted from
                // the text are not sent: [food, travel] with text "hi #food#" gives "food";
                // without an edit box every topic is kept.
                if (edtComment == null || edtComment.getText().toString().contains("#" + topic.getName() + "#")) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(topic.getName());
                }
            }
        }
        return builder.toString();
    }

    /**
     * Joined tokens of the users mentioned (@name) in the comment text.
     */
    protected String getAtUser(List<ReplyUserBean> users) {
        StringBuilder builder = new StringBuilder();
        if (users != null) {
            for (ReplyUserBean user : users) {
                // Matches "@name" in the box text but joins the users' visittokens, not their
                // names.
                if (edtComment == null || edtComment.getText().toString().contains("@" + user.getUserName())) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(user.getVisittoken());
                }
            }
        }
        return builder.toString();
    }

    /**
     * Posts a comment (map built by the subclass) to url, then clears the write box.
     */
    protected void sendComment(String url, Map<String, Object> map) {
        // Without a login the user goes to LoginActivity and nothing is posted.
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, map), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论成功");
                // The replied-to id (0 for a new comment) is read here and handed to
                // onCommentPublished once the box is reset.
                long commentId = firstCommentId;
                hideCommentLayout();
                edtComment.setText("");
                // Clearing the picture and restoring the grey background returns the write box to
                // its empty look for the next comment.
                commentPicPath = null;
                if (frPic != null) {
                    frPic.setVisibility(View.GONE);
                }
                if (llLayout != null) {
                    llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                }
                onCommentPublished(commentId);
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
                // On failure the text and picture are kept so the user can send again.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论失败");
            }
        }));
    }

    private void hideCommentLayout() {
        if (edtComment != null) {
            ZaiUKApplication.hideIme(edtComment);
        }
        if (layoutEdtComment != null) {
            layoutEdtComment.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes a comment from the list (commentType/publishType name the list for the caller).
     */
    protected void deleteFirstComment(int commentType, int publishType, int position, List<CommentBean> list) {
        // The row leaves the list only after the server confirms; a total of 0 stays 0 rather than
        // going negative.
        deleteComment(list.get(position).getId(), () -> {
            list.remove(position);
            mCommentAdapter.notifyDataSetChanged();
            commentTotal = Math.max(0, commentTotal - 1);
            if (tvComment != null) {
                tvComment.setText("评论 " + commentTotal);
            }
            if (tvBottomCommentNumber != null) {
                tvBottomCommentNumber.setText(String.valueOf(commentTotal));
            }
        });
    }

    /**
     * Deletes the comment whose replies are open.
     */
    protected void deleteDialogFirstComment(int commentType, int publishType, long commentId) {
        // Deleting the parent whose replies are open also closes that view and clears
        // firstCommentId, then passes the deleted id to onCommentPublished so the subclass
        // reloads.
        deleteComment(commentId, () -> {
            if (layoutEdtSecondComment != null) {
                layoutEdtSecondComment.setVisibility(View.GONE);
            }
            firstCommentId = 0;
            onCommentPublished(commentId);
        });
    }

    /**
     * Deletes a reply in the open reply view.
     */
    protected void deleteDialogSecondComment(int commentType, int publishType, int position, List<ReplyBean> list) {
        // The reply is removed in place from the adapter's list, and the open parent's id goes to
        // onCommentPublished so the comments reload.
        deleteComment(list.get(position).getId(), () -> {
            list.remove(position);
            secondCommentRecyclerAdapter.notifyDataSetChanged();
            onCommentPublished(firstCommentId);
        });
    }

    private void deleteComment(long commentId, Runnable onDeleted) {
        DelCommentParam param = new DelCommentParam();
        param.setCommentId(commentId);
        param.setSign(CommonUtils.getMapParams(param));
        // Kept in mApiObserver so onDestroy can remove its callback; a newer delete replaces the
        // reference to an older one.
        mApiObserver = new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The list change runs before the success toast.
                onDeleted.run();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "删除成功");
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "删除失败");
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().deleteComment(CommonUtils.getPostMap(param)), mApiObserver);
    }

    // ---------------------------------------------------------------- actions

    /**
     * Follows / unfollows the author (msg/userAttention toggles); the button is reset on failure.
     */
    protected void doAttention(String visittoken, ToggleButton toggleButton) {
        if (!ZaiUKApplication.isUserLogin()) {
            // A ToggleButton flips itself on tap, so a guest's tap is flipped back before the
            // login screen opens; success leaves the new state as it is.
            toggleButton.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }
        FollowUserParam param = new FollowUserParam();
        param.setVisittoken(visittoken);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().post("msg/userAttention", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        // A failed request flips the button back to what the server still holds.
                        toggleButton.toggle();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.operation_failed);
                    }
                }));
    }

    /**
     * Opens the share sheet for the post (type as the server names it, e.g. "parking").
     */
    protected void shareContent(String type, long id) {
        // Stored first so the popup's SHARE item can repeat this call.
        shareType = type;
        shareId = id;
        Intent intent = new Intent(this, DetailShareDialog.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("title", shareTitle);
        intent.putExtra("content", shareContent);
        intent.putExtra("url", shareUrl);
        startActivity(intent);
    }

    /**
     * 举报 (common/report); type names the kind of post.
     */
    protected void reportContent(long id, String title, String content, int type) {
        showLoadingDialog();
        ReportParam param = new ReportParam();
        // Type and post id are both sent as text.
        param.setType(String.valueOf(type));
        param.setThird_id(String.valueOf(id));
        param.setContent(content);
        param.setTitle(title);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("common/report", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        hideLoadingDialog();
                        // Success closes and clears the report dialog before the result dialog
                        // opens; on failure it stays open with its input for a retry.
                        mReportDialog.dismiss();
                        mReportDialog.clear();
                        new ReportResultDialog(mBaseActivity).show();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.operation_failed);
                    }
                }));
    }

    /**
     * 拉黑用户 (user/blackUser), then leaves the screen.
     */
    protected void blockUser(String visittoken) {
        BlockUserParam param = new BlockUserParam();
        param.setVisittoken(visittoken);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().blockUser(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "已拉黑");
                        // Leaves the detail screen once the author is blocked; on failure the
                        // request's own message is shown.
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        CommonUtils.showShortToast(mBaseActivity, throwable.getMessage());
                    }
                }));
    }

    /**
     * Private chat with the author about this post (type/id name the post).
     */
    protected void goToChat(String name, String visittoken, int type, String id) {
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }
        // Refuses a chat when the author's token equals the logged-in user's token.
        if (TextUtils.equals(visittoken, ZaiUKApplication.getUserToken())) {
            CommonUtils.showShortToast(this, "不能和自己聊天");
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("token", visittoken);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Deletes one of the user's city posts (type: 1 local service, 2 rent, 3 need, 4 park,
     * 5 activity, 6 business, 7 job, 8 car, 9 other service) and closes the screen.
     */
    protected void delCity(long id, int type) {
        // delCity, delNote and delMoto share deletePost and differ only in the endpoint.
        deletePost("user/cityDel", id, type);
    }

    /**
     * Deletes one of the user's notes/goods (type 1 note, 3 goods) and closes the screen.
     */
    protected void delNote(long id, int type) {
        deletePost("user/noteDel", id, type);
    }

    /**
     * Deletes one of the user's motorbike/car posts and closes the screen.
     */
    protected void delMoto(long id, int type) {
        deletePost("user/motorDel", id, type);
    }

    private void deletePost(String url, long id, int type) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setThirdId(id);
        param.setType(type);
        param.setSign(CommonUtils.getMapParams(param));
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.del_succeed);
                        // The caller gets RESULT_OK with the id and isDel=true, so a list that
                        // opened this screen for a result can drop the post.
                        Intent intent = new Intent();
                        intent.putExtra("id", id);
                        intent.putExtra("isDel", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // The manager hears of the back press before super, which finishes the activity.
        DetailsActivityManager.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mApiObserver != null) {
            // Detaches the latest delete request's callback so a late answer does not reach a
            // destroyed screen.
            mApiObserver.removeCallback();
        }
        super.onDestroy();
    }
}
