/*
 * Shows one listed good and lets the viewer act on it: the publish detail, its comments, its
 * praise list and a paged list of recommended goods are fetched by four independent paged
 * requests, and each success callback fills its own views. The detail response is stored in
 * mDetailBean, which later handlers read and skip on when it is still null. Page counters
 * (commentPage, praisePage, guessPage) start at 1, so the next response replaces its list; each
 * success that reports more pages advances the counter, and "show more", load-more and
 * pull-to-refresh reuse or reset them. listFlag records whether the comments tab or the praise tab
 * is active, and both tabs share one "show more" row. Writing a comment gathers text, picked
 * topics, picked @users, an optional uploaded picture and an optional first-level comment id, and
 * a successful send reloads the first comments page.
 */
package dorratia.zaiuk.activity.local;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.DetailShareDialog;
import dorratia.zaiuk.activity.discovery.AtUserActivity;
import dorratia.zaiuk.activity.discovery.CommentTextHandler;
import dorratia.zaiuk.activity.discovery.adapter.CommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.PublicDetailPraiseAdapter;
import dorratia.zaiuk.activity.discovery.adapter.SecondCommentRecyclerAdapter;
import dorratia.zaiuk.activity.home.publish.PublishActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.local.adapter.GoodPhotoAdapter;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.discovery.note.SendCommentParam;
import dorratia.zaiuk.api.param.home.PublishActionParam;
import dorratia.zaiuk.api.result.home.PublishDetailResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.fragment.home.adapter.SearchGoodAdapter;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.RealPathFromUriUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.EmptyRecyclerView;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyManagementDialog;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PickPhotoDialog;
import dorratia.zaiuk.view.PublishShareDialog;
import dorratia.zaiuk.view.ReportDialog;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseActivity for mBaseActivity, mRefreshLayout, mApiObserver, finishRefresh and the
 * loading dialog helpers; every request below builds its own Retrofit service and posts a signed
 * parameter map.
 */
public class GoodDetailActivity extends BaseActivity {

    /**
     * Request code for AtUserActivity; onActivityResult also handles codes 0 (camera) and 13
     * (gallery), so these two values must stay apart from those.
     */
    protected static final int AT_USER = 31;
    protected static final int TOPIC = 32;

    /**
     * Next comments page to request; 1 makes the response replace the list, and getComments
     * advances it only when the server reports more pages.
     */
    protected int commentPage = 1;
    /**
     * Next praise page to request, following the same rule as commentPage but advanced by
     * getPraise.
     */
    protected int praisePage = 1;
    private int page;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Read from the "isShow" extra; when true the share sheet opens once after the detail loads
     * and the flag is then cleared, so a later refresh does not reopen it.
     */
    protected boolean isShow;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    @BindView(R.id.show_comments)
    LinearLayout showComments;
    @BindView(R.id.show_more_text)
    TextView tvShowMoreText;
    @BindView(R.id.layout_detail_comment)
    ConstraintLayout layoutDetailComment;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;

    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;


    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;

    /**
     * Created the first time shareContent needs it and reused afterwards.
     */
    PublishShareDialog shareDialog = null;
    @BindView(R.id.r)
    LinearLayout r;
    @BindView(R.id.logo)
    RoundedImageView logo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;

    /**
     * Taken from the "id" extra, or from the "id" query parameter of the intent data when that
     * extra is 0 or absent; every request on this screen is keyed by it.
     */
    private long publishId;
    /*===============  内容部分  ============================*/
    @BindView(R.id.video_view)
    NiceVideoPlayer videoView;
    @BindView(R.id.item_iv_avatar)
    ImageView itemIvAvatar;
    @BindView(R.id.item_tv_name)
    TextView itemTvName;
    @BindView(R.id.item_tv_content)
    AutoLinkTextView itemTvContent;
    @BindView(R.id.item_tv_date)
    TextView itemTvDate;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.details_tv_content)
    AutoLinkTextView tvContent;
    @BindView(R.id.card)
    CardView card;

    @BindView(R.id.pic)
    ImageView ivPic;
    /**
     * Output URI handed back by MediaUtil.openCamera; the request-code-0 branch of
     * onActivityResult uploads the photo written there.
     */
    private Uri imgUri;
    private GoodPhotoAdapter photoAdapter;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    /**
     * Adapter for the recommended goods grid; guessPage decides whether a response replaces or
     * extends its data.
     */
    private SearchGoodAdapter gussAdapter;
    @BindView(R.id.rv_like)
    RecyclerView rvLike;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_forwarding)
    TextView tvForwarding;
    @BindView(R.id.forwarding)
    LinearLayout forwarding;
    @BindView(R.id.collect)
    LinearLayout collect;

    @BindView(R.id.tv_all)
    TextView tvAll;

    @BindView(R.id.details_cb_fav)
    CheckBox cbFav;
    @BindView(R.id.details_cb_like)
    ImageView cbLike;
    @BindView(R.id.details_tv_like)
    TextView tvLike;

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.add_pic)
    TextView addPic;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.fr)
    FrameLayout frPic;
    /*================= 评论 ===============*/

    @BindView(R.id.emptyViewComment)
    LinearLayout emptyViewComment;

    @BindView(R.id.details_rv_comment)
    EmptyRecyclerView rvComment;
    /**
     * Comment list adapter; setCommentList replaces its data and addCommentList appends to it.
     */
    protected CommentRecyclerAdapter mCommentAdapter;
    /**
     * Total comment count from the latest comments response, shown on the comment tab and the
     * bottom bar.
     */
    protected long commentTotal;
    /*===================  评论结束 ===============================*/

    /*================ 赞 =======================*/
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    protected PublicDetailPraiseAdapter praiseAdapter;
    @BindView(R.id.details_rv_praise)
    EmptyRecyclerView rvPraise;
    /*===============================赞 ===============================*/
    protected ReportDialog mReportDialog;
    @BindView(R.id.details_layout_edit_comment)
    FrameLayout layoutEdtComment;
    private List<DiscoveryUserBean> atUserList;

    /**
     * Topics picked through TopicActivity; at send time getTopics keeps only those whose "#topic"
     * is still in the text.
     */
    private List<String> topicList;
    protected SecondCommentRecyclerAdapter secondCommentRecyclerAdapter;
    /**
     * Comment count copied from the detail in showDetails.
     */
    private long commentNum;
    @BindView(R.id.details_edt_comment)
    MentionEditText edtComment;
    @BindView(R.id.details_add_pic)
    TextView detailsAddPic;
    @BindView(R.id.details_tv_topic)
    TextView detailsTvTopic;
    @BindView(R.id.details_tv_at)
    TextView detailsTvAt;
    @BindView(R.id.details_tv_send)
    TextView detailsTvSend;

    /**
     * Remote path returned by a successful picture upload; null means the comment has no picture,
     * and sendComment accepts a comment with a picture even when its text is blank.
     */
    public String commentPicPath;


    protected MyManagementDialog myManagementDialog;
    /**
     * Last read-permission value chosen in the management dialog: 1, 2 or 3, sent as-is to
     * editAuth.
     */
    private int read_auth;
    protected long commentId;


    @BindView(R.id.comment_line)
    View commentLine;
    @BindView(R.id.comment_tv_at)
    TextView commentTvAt;
    @BindView(R.id.comment_tv_topic)
    TextView commentTvTopic;
    @BindView(R.id.details_tv_chat)
    TextView detailsTvChat;
    /**
     * 评论回复
     */
    @BindView(R.id.rv_second_comments)
    RecyclerView rvSecondComments;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.details_layout_second_comment)
    FrameLayout layoutEdtSecondComment;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.divider_line1)
    View dividerLine1;
    @BindView(R.id.details_other_tv_editor)
    TextView detailsOtherTvEditor;
    @BindView(R.id.tv_write_comment)
    TextView tvWriteComment;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.divider_line2)
    View dividerLine2;
    @BindView(R.id.divider)
    View divider;
    /**
     * Id of the first-level comment being replied to; 0 means a new top-level comment, and
     * sendComment turns 0 into a null comment id.
     */
    public long firstCommentId = 0;
    /**
     * Number of replies under the comment shown in the reply panel, taken before any placeholder
     * row is added.
     */
    protected long secondCommentTotal;

    @BindView(R.id.details_ll_comment)
    LinearLayout detailsLlComment;
    @BindView(R.id.layout)
    LinearLayout llLayout;

    @Override
    protected void initView(Bundle bundle) {
        // Called before any list or listener is set up, so the soft-input handling is in place for
        // the comment editor.
        SoftInputHandleUtil.assistActivity(this);
        photoAdapter = new GoodPhotoAdapter(new ArrayList<>());
        // The overridden layout manager refuses vertical scrolling, so the image list does not
        // scroll vertically by itself; the same override is used for every list on this page.
        rvImg.setLayoutManager(new LinearLayoutManager(mBaseActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvImg.setAdapter(photoAdapter);
        //猜您想要的
        gussAdapter = new SearchGoodAdapter(new ArrayList<>());
        // Two-column staggered grid for the recommended goods.
        rvLike.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvLike.setAdapter(gussAdapter);
        // Links "@" followed by non-space characters and an optional space, or text between two
        // "#" signs followed by whitespace. For "Nice #Tea# @amy hi" the matches are "#Tea# " and
        // "@amy "; the click listener set in showDetails trims them and branches on the first
        // character.
        tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
        tvContent.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
        edtComment.setMentionTextColor(ContextCompat.getColor(this, R.color.colorBlue));
        // The comments tab starts active, matching getComments being the list shown first and the
        // "show more" row acting on comments.
        listFlag = true;
        mCommentAdapter = new CommentRecyclerAdapter(this, false, false);
        secondCommentRecyclerAdapter = new SecondCommentRecyclerAdapter(GoodDetailActivity.this, null);
        praiseAdapter = new PublicDetailPraiseAdapter(GoodDetailActivity.this);
        commentId = 0;
        rvPraise.setLayoutManager(new LinearLayoutManager(GoodDetailActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPraise.setAdapter(praiseAdapter);
        rvComment.setLayoutManager(new LinearLayoutManager(GoodDetailActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvComment.setAdapter(mCommentAdapter);
        // The comment editor stays hidden until the write or reply entry opens it.
        layoutEdtComment.setVisibility(View.GONE);
        mReportDialog = new ReportDialog(GoodDetailActivity.this);

        // On Android, setting even a null click listener marks the view clickable, so taps on the
        // reply panel are taken by it rather than by the views underneath.
        if (null != layoutEdtSecondComment)
            layoutEdtSecondComment.setOnClickListener(null);
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        page = 1;
        // Load-more stays off until a recommendations response reports further pages.
        if (null != mRefreshLayout)
            mRefreshLayout.setEnableLoadMore(false);
        // Four independent requests; their responses can arrive in any order, and only the detail
        // response fills mDetailBean, so code that needs the detail checks it for null.
        getPublishDetail(publishId);
        getComments();
        getPraise();
        getGussData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        isShow = getIntent().getBooleanExtra("isShow", false);
        publishId = getIntent().getLongExtra("id", 0);
        // A launch through a link carries no "id" extra; a data URI whose id parameter is "42"
        // gives publishId 42 through CommonUtils.pasrLong.
        if (publishId == 0) {
            Uri uri = getIntent().getData();
            if (null != uri) {
                publishId = CommonUtils.pasrLong(uri.getQueryParameter("id"));
            }
        }
    }

    @Override
    protected void addListener() {
        // Moves the video to a small floating window when it scrolls fully off screen and back
        // when it returns, but only while the video view is shown.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(Boolean aBoolean, NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (GoodDetailActivity.this.videoView.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    GoodDetailActivity.this.scrollView.getHitRect(rect);//屏幕显示区域
                    // getLocalVisibleRect returns false when no part of the player is inside its
                    // visible area, which is taken as "scrolled off".
                    if (!GoodDetailActivity.this.videoView.getLocalVisibleRect(rect)) {
                        // 视频滑出屏幕时，切换到小窗播放
                        if (!videoView.isIdle()) {
                            // Posting defers the window change until after the current scroll
                            // callback has returned.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    videoView.enterTinyWindow();
                                }
                            });
                        }
                    } else {
                        // 视频回到屏幕内时，退出小窗
                        if (videoView.isTinyWindow()) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    videoView.exitTinyWindow();
                                }
                            });
                        }
                    }
                }
            }
        });
        gussAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another instance of this same screen for the tapped recommendation, keyed
                // by its id.
                startActivity(new Intent(mBaseActivity, GoodDetailActivity.class)
                        .putExtra("id", gussAdapter.getItem(position).getId())
                );
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more pages only the recommendations; the counter is advanced before the
                // request so getGussData appends the response.
                guessPage++;
                getGussData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts every list again at page 1 and reloads all four requests, as
                // initView does.
                commentPage = 1;
                praisePage = 1;
                guessPage = 1;
                getPublishDetail(publishId);
                getComments();
                getPraise();
                getGussData();
            }
        });
    }

    @OnClick({R.id.add_pic, R.id.store_view, R.id.tv_write_comment, R.id.ll_like, R.id.forwarding, R.id.ll_praise, R.id.ll_comment, R.id.show_comments, R.id.iv_close, R.id.close,
            R.id.details_layout_edit_comment, R.id.details_ll_comment, R.id.details_cb_fav, R.id.details_tv_chat, R.id.details_add_pic, R.id.details_tv_topic, R.id.details_tv_at, R.id.details_tv_send,
            R.id.comment_tv_at, R.id.comment_tv_topic})
    public void onViewClicked(View view) {
        // One handler for every bound click; each case is keyed by the clicked view's id.
        switch (view.getId()) {
            case R.id.add_pic:
            case R.id.details_add_pic://发送图片
                // PickPhotoDialog reports 1 for the camera and 2 for the gallery; any other
                // position does nothing.
                new PickPhotoDialog((Activity) mBaseActivity, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1:
                                // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE; when
                                // either is missing the permissions are requested and the camera
                                // is not opened on this tap.
                                if (ActivityCompat.checkSelfPermission(GoodDetailActivity.this.mBaseActivity,
                                        Manifest.permission.CAMERA)
                                        == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(GoodDetailActivity.this.mBaseActivity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    // The returned URI is kept because the camera result (request
                                    // code 0) carries no data and only this URI locates the photo.
                                    imgUri = MediaUtil.openCamera((Activity) GoodDetailActivity.this.mBaseActivity, 0);
                                } else {
                                    ActivityCompat.requestPermissions((Activity) mBaseActivity,
                                            new String[]{Manifest.permission.CAMERA,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            0);
                                }
                                break;
                            case 2:
                                if (ActivityCompat.checkSelfPermission(GoodDetailActivity.this.mBaseActivity,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    // Request code 13 matches the gallery branch in
                                    // onActivityResult, which reads the picked image from the
                                    // result intent.
                                    MediaUtil.openGallery((Activity) GoodDetailActivity.this.mBaseActivity, 13);
                                } else {
                                    // The request code used here is the dialog position, 2.
                                    ActivityCompat.requestPermissions((Activity) GoodDetailActivity.this.mBaseActivity,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            position);
                                }
                                break;
                        }
                    }
                }).show();
                break;
            // Drops the attached picture: the preview frame is hidden, the input background is
            // restored and commentPicPath is cleared so the next send carries no picture.
            case R.id.close:
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            case R.id.details_tv_topic://话题
            case R.id.comment_tv_topic:
                // The picked topic comes back with request code TOPIC and is appended to the
                // editor in onActivityResult.
                startActivityForResult(new Intent(this, TopicActivity.class), TOPIC);
                break;
            case R.id.details_tv_at://@用户
            case R.id.comment_tv_at://@用户

                // The picked user comes back with request code AT_USER and is appended to the
                // editor as an @mention in onActivityResult.
                startActivityForResult(new Intent(this, AtUserActivity.class), AT_USER);
                break;
            case R.id.details_cb_fav://收藏
                // By the time this runs the checkbox has already toggled, so doLikeOrCollection
                // treats its new checked state as the outcome to confirm or undo.
                doLikeOrCollection("note/collection", cbFav);
                break;
            case R.id.details_layout_edit_comment:
                // Tapping the editor's backdrop closes the editor and the keyboard without
                // clearing the typed text.
                layoutEdtComment.setVisibility(View.GONE);
                ZaiUKApplication.hideIme(edtComment);
                break;
            case R.id.details_ll_comment://回复
                // Opens the editor with focus and keyboard for a logged-in user; otherwise the
                // login screen is shown instead.
                if (ZaiUKApplication.isUserLogin()) {
                    layoutEdtComment.setVisibility(View.VISIBLE);
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard(edtComment);
                } else {
                    startActivity(this, LoginActivity.class);
                }

                break;
            case R.id.details_tv_chat://联系
                // Ignored until the detail has loaded; the owner of the listing (isSelf 1) gets
                // the management dialog instead of a chat.
                if (mDetailBean == null) return;
                if (mDetailBean.getIsSelf() != 1) {
                    goToChat(mDetailBean.getUser().getUserName(), mDetailBean.getUser().getVisittoken());
                } else {
                    toManage();
                }
                break;
            case R.id.details_tv_send://发布
                // The same text is scanned for picked topics and @users, and firstCommentId makes
                // the comment a reply when it is not 0.
                sendComment(edtComment.getText().toString(),
                        getTopics(edtComment.getText().toString()),
                        getAtUsers(edtComment.getText().toString()),
                        publishId,
                        firstCommentId
                );
                break;
            case R.id.tv_write_comment:
                if (ZaiUKApplication.isUserLogin()) {
                    // Starting a new comment clears any earlier picture: path, preview image and
                    // background all return to the no-picture state.
                    commentPicPath = null;
                    llLayout.setBackgroundResource(R.drawable.shape_bg_comment);
                    frPic.setVisibility(View.GONE);
                    ivPic.setImageBitmap(null);
                    layoutEdtComment.setVisibility(View.VISIBLE);
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard(edtComment);
                } else {
                    startActivity(mBaseActivity, LoginActivity.class);
                }

                break;
            case R.id.forwarding://转发
                // Shares directly without PublishShareDialog; shareContent returns without sharing
                // while the detail is not loaded.
                shareContent("note", publishId, false);
                break;
            case R.id.iv_close://关闭一级评论
                // Leaving the reply panel resets the target to 0, so the next send is a top-level
                // comment.
                firstCommentId = 0;
                layoutEdtSecondComment.setVisibility(View.GONE);
                break;
            case R.id.ll_comment://评论
                // The label is set on every tap; the tab state and list only change when switching
                // from the praise tab.
                setShowMoreText(true);
                if (listFlag == true) {
                    // don't do anything
                } else {
                    listFlag = true;
                    if (tvComment != null) {
                        // The active tab gets "#222222" text and a visible indicator, the inactive
                        // one "#999999" and a hidden indicator; the praise branch below mirrors
                        // this.
                        tvComment.setTextColor(Color.parseColor("#222222"));
                    }
                    if (ivComment != null) {
                        ivComment.setVisibility(View.VISIBLE);
                    }
                    if (tvPraise != null) {
                        tvPraise.setTextColor(Color.parseColor("#999999"));
                    }
                    if (ivPraise != null) {
                        ivPraise.setVisibility(View.INVISIBLE);
                    }
                    showComments.setVisibility(View.VISIBLE);
                    rlComment.setVisibility(View.VISIBLE);
                    rlPraise.setVisibility(View.GONE);
                    // Reset to 1 so the response replaces whatever comment pages were shown
                    // before.
                    commentPage = 1;
                    getComments();
                }
                break;
            case R.id.ll_like://点赞
                // Liking is a separate request from the praise tab; a successful like reloads the
                // praise list from page 1.
                doLike(llLike, tvLike, cbLike);
                break;
            case R.id.ll_praise://赞
                setShowMoreText(false);
                if (listFlag == false) {
                    // don't do anything
                } else {
                    listFlag = false;
                    if (tvComment != null) {
                        tvComment.setTextColor(Color.parseColor("#999999"));
                    }
                    if (ivComment != null) {
                        ivComment.setVisibility(View.INVISIBLE);
                    }
                    if (tvPraise != null) {
                        tvPraise.setTextColor(Color.parseColor("#222222"));
                    }
                    if (ivPraise != null) {
                        ivPraise.setVisibility(View.VISIBLE);

                    }
                    rlComment.setVisibility(View.GONE);
                    rlPraise.setVisibility(View.VISIBLE);
                    showComments.setVisibility(View.VISIBLE);
                    // Reset to 1 so the response replaces whatever praise pages were shown before.
                    praisePage = 1;
                    getPraise();
                }
                break;
            case R.id.show_comments://加载更多评论和点赞
                // The page counters were already advanced by the last successful response, so this
                // fetches the next page of whichever tab listFlag marks as active.
                setShowMoreText(listFlag);
                if (listFlag) {
                    getComments();
                } else {
                    getPraise();
                }
                break;
            case R.id.store_view://店铺信息
                // It does nothing until the detail has loaded.
                if (mDetailBean == null || mDetailBean.getSellerAuthSample() == null) return;
                startActivity(new Intent(mBaseActivity, StoreDetailActivity.class)
                        .putExtra("sellerAuthId", mDetailBean.getSellerAuthSample().getId()));
                break;
        }
    }

    /**
     * Builds the management dialog once and reuses it, so the listener below is attached only the
     * first time.
     */
    private void toManage() {
        if (myManagementDialog == null) {
            myManagementDialog = new MyManagementDialog(this);
            myManagementDialog.setOnItemClickListener(
                    new MyManagementDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Position 2 deletes the listing, 3 opens the publish editor with the
                            // loaded detail, and 5, 7 and 6 send read permission 1, 2 and 3; other
                            // positions do nothing.
                            switch (position) {
                                case 2:
                                    delPublish(publishId);
                                    break;
                                case 3:
                                    startActivity(new Intent(mBaseActivity, PublishActivity.class)
                                            .putExtra("data", mDetailBean));
                                    break;
                                case 5:
                                    read_auth = 1;
                                    editAuth(publishId, read_auth);
                                    break;
                                case 7:
                                    read_auth = 2;
                                    editAuth(publishId, read_auth);
                                    break;
                                case 6:
                                    read_auth = 3;
                                    editAuth(publishId, read_auth);
                                    break;
                            }
                        }
                    });
        }
        myManagementDialog.show();
    }

    /**
     * Opens a chat with the publisher for a logged-in user, passing type 5 and the publish id as
     * text content; otherwise shows the login screen.
     */
    protected void goToChat(String toUser, String token) {
        if (ZaiUKApplication.isUserLogin()) {
            Intent _chat = new Intent(this, ChatActivity.class);
            _chat.putExtra("name", toUser);
            _chat.putExtra("token", token);
            _chat.putExtra("type", 5);
            _chat.putExtra("content", publishId + "");
            startActivity(_chat);
        } else {
            startActivity(this, LoginActivity.class);
        }
    }

    /**
     * With isNeedDialog the PublishShareDialog is shown first and the share sheet opens on its
     * click using the share fields at that moment; without it the share sheet opens at once. The
     * only shown calls pass false.
     */
    public void shareContent(String type, long id, boolean isNeedDialog) {
        if (isNeedDialog) {
            if (shareDialog == null) {
                shareDialog = new PublishShareDialog(this);
            }
            shareDialog.setOnClickListener(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DetailShareDialog.start(mBaseActivity, shareTitle, shareImgUrl, shareUrl, shareContent, type,
                                    GoodDetailActivity.this.mDetailBean, mDetailBean.getReadAuth());
                        }
                    }
            );
            shareDialog.show();
        } else {
            if (mDetailBean == null) return;
            DetailShareDialog.start(mBaseActivity, shareTitle, shareImgUrl, shareUrl, shareContent, type,
                    mDetailBean, mDetailBean.getReadAuth());
        }
    }

    /**
     * Returns the picked topics whose "#topic" appears in the content, each followed by a comma.
     * With topics "Tea" and "Food" and content "#Tea# good" the result is "Tea,"; empty content or
     * no picked topics give null, and no match gives an empty string. A topic picked twice is
     * appended twice.
     */
    private String getTopics(String content) {
        if (TextUtils.isEmpty(content)) return null;
        if (topicList == null || topicList.isEmpty()) return null;
        StringBuilder builder = new StringBuilder();
        for (String topic : topicList) {
            if (content.contains(String.format("#%s", topic))) {
                builder.append(topic).append(",");
            }
        }
        String topics = builder.toString();
        builder.setLength(0);
        return topics;
    }

    private String getAtUsers(String content) {
        if (TextUtils.isEmpty(content)) return null;
        if (atUserList == null || atUserList.isEmpty()) return null;
        StringBuilder builder = new StringBuilder();
        for (DiscoveryUserBean user : atUserList) {
            if (content.contains(String.format("@%s", user.getUserName()))) {
                if (!builder.toString().contains(user.getVisittoken())) {
                    builder.append(user.getVisittoken()).append(",");
                }
            }
        }
        String userTokens = builder.toString();
        builder.setLength(0);
        return userTokens;
    }

    /**
     * Keeps an open reply panel current: when a comments page contains the first-level comment
     * being replied to, the panel is rebuilt from its fresh data. Nothing happens when
     * firstCommentId is 0.
     */
    public void updateSecondCommentView(List<CommentBean> commentList) {
        if (firstCommentId != 0 && commentList != null)
            for (CommentBean bean : commentList) {
                if (bean.getId() == firstCommentId) {
                    setReplyCommentView(bean);
                    break;
                }
            }
    }

    /**
     * Makes commentBean the reply target and fills the reply panel. The title count is read before
     * a single null entry is added to an empty reply list, so "0" is shown while the adapter still
     * receives one row; the bean's own reply list is changed by that addition.
     */
    public void setReplyCommentView(CommentBean commentBean) {
        firstCommentId = commentBean.getId();
        secondCommentTotal = commentBean.getSecondComments().size();
        tvCommentTitle.setText(commentBean.getSecondComments().size() + "条回复");
        rvSecondComments.setLayoutManager(new LinearLayoutManager(this));
        if (commentBean.getSecondComments() == null || commentBean.getSecondComments().size() == 0) {
            commentBean.getSecondComments().add(null);
        }
        secondCommentRecyclerAdapter.setFirstComment(commentBean);
        rvSecondComments.setAdapter(secondCommentRecyclerAdapter);
        // The adapter is cleared before the replies are added, so reopening the panel does not
        // stack old rows.
        secondCommentRecyclerAdapter.cleanData();
        secondCommentRecyclerAdapter.addItems(commentBean.getSecondComments());
    }

    /**
     * Sets the "show more" label for the comments tab when true and the praise tab when false.
     */
    public void setShowMoreText(boolean isshowComments) {
        if (tvShowMoreText != null) {
            tvShowMoreText.setText(isshowComments ? "查看更多评论" : "查看更多点赞");
        }
    }

    /**
     * True while the comments tab is active, false for the praise tab; it picks which list "show
     * more" loads and whether praise responses may change the shared "show more" row.
     */
    protected boolean listFlag;

    protected void showCollectionToast() {
        Toast collectionToast = new Toast(this);
        View view = LayoutInflater.from(this).inflate(R.layout.toast_collection, null);
        collectionToast.setView(view);
        collectionToast.setDuration(Toast.LENGTH_SHORT);
        // Shown at the bottom centre, raised 144 pixels, with the custom collection layout instead
        // of plain text.
        collectionToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 144);
        collectionToast.show();
    }

    /**
     * Replaces the comment list, or clears it when the response has no records, so a first page
     * that comes back empty leaves no stale comments.
     */
    protected void setCommentList(@NonNull List<CommentBean> commentList) {
        if (commentList == null || commentList.isEmpty()) {
            if (mCommentAdapter != null) {
                mCommentAdapter.cleanData();
            }
            return;
        }
        if (mCommentAdapter != null) {
            mCommentAdapter.updateData(commentList);
        }
    }

    /**
     * Appends a later page; an empty or null page leaves the list as it is.
     */
    protected void addCommentList(List<CommentBean> tvCommentList) {
        if (tvCommentList == null || tvCommentList.isEmpty()) {
            return;
        }
        if (mCommentAdapter != null) {
            mCommentAdapter.addItems(tvCommentList);
        }
    }

    /**
     * Reloads the first comments page whatever comment id is passed.
     */
    protected void onCommentPublished(long commentId) {
        commentPage = 1;
        getComments();
    }

    private String getUserVisitToken(List<DiscoveryUserBean> users, String username) {
        if (users == null || users.isEmpty()) return null;
        for (DiscoveryUserBean discoveryUserBean : users) {
            if (!TextUtils.isEmpty(discoveryUserBean.getUserName())) {
                if (username.contains("@" + discoveryUserBean.getUserName())) {
                    return discoveryUserBean.getVisittoken();
                }
            }
        }
        return null;
    }

    /**
     * Shows the count on the comment tab, leaving the number off when it is 0, and on the bottom
     * bar even when 0; the count is also stored back into the detail so later reads agree.
     */
    private void setBottomComment(int num) {
        if (tvComment != null) {
            tvComment.setText("评论" + (num == 0 ? "" : " " + num));
        }
        detailsOtherTvEditor.setText(num + "");
        if (mDetailBean != null) {
            this.mDetailBean.setCommentNum(num);
        }
    }

    /**
     * Same as setBottomComment for praises: the tab omits a 0 count, the like label always shows
     * it, and the detail keeps the new value.
     */
    private void setBottomLike(int num) {
        if (tvPraise != null) {
            tvPraise.setText("赞 " + (num == 0 ? "" : " " + num));
        }
        if (tvLike != null) {
            tvLike.setText(num + "");
        }
        if (mDetailBean != null) {
            this.mDetailBean.setLikeNum(num);
        }
    }

    protected void resetPraiseData(List<PraiseDetailBean> praiseList) {
        // Replaces the praise rows; used for page 1.
        praiseAdapter.resetData(praiseList);
    }

    protected void addPraiseData(List<PraiseDetailBean> praiseList) {
        // Appends praise rows; used for later pages.
        praiseAdapter.addData(praiseList);
    }

    /**
     * The loaded publish detail; null until getPublishDetail succeeds, and several click handlers
     * return early while it is null.
     */
    private PublishNoteBean mDetailBean;

    /**
     * Fills the page from the detail. It reads both bean and mDetailBean, which are the same
     * object only because getPublishDetail assigns the field before calling this, so any new
     * caller must do the same.
     */
    private void showDetails(PublishNoteBean bean) {

        // Returns without touching views when the base activity's refresh layout is missing.
        if (null == mRefreshLayout) return;

        // For the owner the chat button is relabelled; the chat click handler then opens the
        // management dialog.
        if (bean.getIsSelf() == 1) {
            detailsTvChat.setText("管理");
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvType.setText("商圈");
        tvType.setVisibility(View.VISIBLE);

        // Both comment adapters are told whether the viewer owns the listing.
        mCommentAdapter.setMineNote(bean.getIsSelf() == 1);
        secondCommentRecyclerAdapter.setMine(bean.getIsSelf() == 1);
        this.shareTitle = bean.getTitle();
        this.shareContent = bean.getContent();
        this.shareUrl = bean.getShareUrl();

        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(bean.getShareNum()));
        }
        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(bean.getShareNum()));
        }
        shareContent = TextUtils.isEmpty(mDetailBean.getContent()) ?
                mDetailBean.getContent() : mDetailBean.getTitle();
        shareTitle = getShareTitle();
        shareContent = mDetailBean.getContent();
        shareUrl = mDetailBean.getShareUrl();
        shareImgUrl = getShareImageUrl();


        // Sets the collection, comment and like counts and the like state from the detail; the
        // comment and praise responses later overwrite these counts with their own totals.
        setBottomTab(bean.getCommentNum(), bean.getCollectionNum(),
                bean.getLikeNum(), bean.getIsLike(), bean.getIsCollection());
        commentNum = bean.getCommentNum();

        if (TextUtils.isEmpty(bean.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.getTitle());
        }
        // @用户与话题跳转
        tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                LogUtils.i("aaa", matchedText);
                if (matchedText.trim().startsWith("@")) {
                    if (!ZaiUKApplication.isUserLogin()) {
                        startActivity(new Intent(mBaseActivity, LoginActivity.class));
                        return;
                    }
                    String visitToken = getUserVisitToken(mDetailBean.getUsers(), matchedText);
                    if (!TextUtils.isEmpty(visitToken)) {
                        CommonUtils.goToPersonalHomePage(mBaseActivity, visitToken);
                    }
                }
                if (matchedText.trim().startsWith("#")) {
                    if (mDetailBean.getLabelsString().contains(matchedText.trim().replace("#", ""))) {
                        CommonUtils.goTopic(mBaseActivity, matchedText);
                        return;
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(bean.getContent())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // Content width is the screen width minus 40dp; on a 1080-pixel screen at density 3 that
        // is 1080 - 120 = 960 pixels.
        int imgWidth = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 40);
        int screenWith = DensityUtils.getScreenWidth(this);
        int screenHeight = DensityUtils.getScreenHeight(this);
        // 文件类型2为视频
        if (bean.getFileType() == 2) {
            rvImg.setVisibility(View.GONE);
            card.setVisibility(View.VISIBLE);

            if (bean.getFileUrlBeans() != null && bean.getFileUrlBeans().size() > 0) {
                FileUrlBean fileUrlBean = bean.getFileUrlBeans().get(0);
                if (fileUrlBean != null) {
                    ViewGroup.LayoutParams lp = card.getLayoutParams();
                    // Width over height of the first file. Above 1 the card spans the content
                    // width and its height follows, so 960 pixels at ratio 1.6 gives 600;
                    // otherwise the height is fixed at 220dp and the width follows, so ratio 0.5
                    // at density 3 gives 660 high and 330 wide.
                    float ratio = fileUrlBean.getW() / fileUrlBean.getH();
                    if (ratio > 1) {
                        lp.width = imgWidth;
                        lp.height = (int) (imgWidth / ratio);
                    } else {
                        lp.width = (int) (DensityUtils.dp2px(mBaseActivity, 220) * ratio);
                        lp.height = DensityUtils.dp2px(mBaseActivity, 220);
                    }
                    card.setLayoutParams(lp);
                    card.setVisibility(View.VISIBLE);

                    // Uses the IJK player with a controller titled from the detail and the video's
                    // cover image, and starts playback as soon as the detail is shown.
                    videoView.setPlayerType(NiceVideoPlayer.TYPE_IJK);
                    videoView.setUp(fileUrlBean.getUrl(), null);
                    videoView.setRatio(ratio); // width/height
                    TxVideoPlayerController controller = new TxVideoPlayerController(this);
                    controller.setTitle(bean.getTitle());
                    GlideUtil.loadImageWithPlaceholder(mBaseActivity, bean.getVideoPicUrl(),
                            R.mipmap.img_def_loading, controller.imageView());
                    videoView.setController(controller);
                    videoView.start();
                }
            }

        } else {
            // Non-video listings show their files in the image list, which is hidden when there
            // are none.
            rvImg.setVisibility(View.VISIBLE);
            card.setVisibility(View.GONE);
            if (bean.getFileUrlBeans() != null && bean.getFileUrlBeans().size() > 0) {
                rvImg.setVisibility(View.VISIBLE);
                photoAdapter.setNewData(bean.getFileUrlBeans());
            } else {
                rvImg.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(mDetailBean.getCity())) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(mDetailBean.getCity());
        }
        tvLocation.setVisibility(View.GONE);
        // A non-empty classify is shown after a separator; an empty one clears the label.
        if (!TextUtils.isEmpty(bean.getClassify())) {
            tvClassify.setText("|   " + bean.getClassify());
        } else {
            tvClassify.setText("");
        }
        if (bean.getGoods() != null) {
            // The price is prefixed with a pound sign and passed through removeInvalidateZero with
            // 2 as its second argument.
            tvPrice.setText("￡" + CommonUtils.removeInvalidateZero(bean.getGoods().getPrice(), 2));
        }

        // The store card is filled only when the detail carries seller information; otherwise it
        // keeps its layout defaults.
        if (bean.getSellerAuthSample() != null) {
            name.setText(bean.getSellerAuthSample().getCompanyName());
            des.setText(bean.getSellerAuthSample().getType() + " | " +
                    bean.getSellerAuthSample().getCity());
            tvGoodCount.setText(bean.getSellerAuthSample().getGoodsNum() + "件商品");
            GlideUtil.loadImage(mBaseActivity, bean.getSellerAuthSample().getPortrait(), logo);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_good_detail;
    }

    /**
     * Counts arrive as long and are narrowed to int for the comment and like labels.
     */
    protected void setBottomTab(long num, long collectionNum, long likeNum, int isLike, int isCollect) {
        cbFav.setText(String.valueOf(collectionNum));
        cbFav.setChecked(isCollect == 1);
        setBottomComment((int) num);
        setBottomLike((int) likeNum);
        setLikedInfo(cbLike, tvLike, isLike, likeNum);
    }

    /**
     * A liked listing shows the yellow icon and the theme colour, anything else the black icon and
     * "#999999"; null views are skipped.
     */
    private void setLikedInfo(ImageView cbLike, TextView tvLike, int isLike, long likeNum) {
        if (isLike == 1) {
            if (cbLike != null) {
                cbLike.setImageResource(R.mipmap.ic_like_yellow);
            }
            if (tvLike != null) {
                tvLike.setTextColor(getResources().getColor(R.color.colorTheme));
            }
        } else {
            if (cbLike != null) {
                cbLike.setImageResource(R.mipmap.ic_like_black);
            }
            if (tvLike != null) {
                tvLike.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    protected String shareTitle;
    protected String shareContent;
    protected String shareUrl;
    protected String shareImgUrl;

    /**
     * Uses the title, or when it is empty the start of the content; with no detail it returns an
     * empty string.
     */
    private String getShareTitle() {
        if (mDetailBean != null) {
            if (TextUtils.isEmpty(mDetailBean.getTitle())) {
                return getContentAsTitle(mDetailBean);
            } else {
                return mDetailBean.getTitle();
            }
        }
        return "";
    }

    private String getContentAsTitle(PublishNoteBean bean) {
        if (!TextUtils.isEmpty(bean.getContent())) {
            // Content longer than 30 characters is cut to its first 30, so a 45-character text
            // yields characters 0 to 29.
            if (bean.getContent().length() > 30) {
                return bean.getContent().substring(0, 30);
            } else {
                return bean.getContent();
            }
        }
        return "";
    }

    /**
     * Returns the URL of the first file, which for a video listing is the video URL itself, or an
     * empty string when there is none.
     */
    private String getShareImageUrl() {
        if (mDetailBean != null
                && mDetailBean.getFileUrlBeans() != null
                && mDetailBean.getFileUrlBeans().size() > 0
                && mDetailBean.getFileUrlBeans().get(0) != null) {
            return mDetailBean.getFileUrlBeans().get(0).getUrl();
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DiscoveryUserBean userBean;
        String topic;
        switch (requestCode) {
            case AT_USER://@用户回调
                if (data != null) {
                    userBean = data.getParcelableExtra("extra");
                    if (userBean != null) {
                        // The picked user is remembered for getAtUsers, and the name is appended
                        // to the editor through the shared @mention template.
                        atUserList.add(userBean);
                        String userName = String.format(CommentTextHandler.AT_USER_TEMPLATE, userBean.getUserName());
                        edtComment.append(userName);
                    }
                }
                break;
            case TOPIC://话题回调
                if (data != null) {
                    topic = data.getStringExtra("extra");
                    if (topic != null) {
                        // The picked topic is remembered for getTopics, and the name is appended
                        // to the editor through the shared topic template.
                        topicList.add(topic);
                        String topicName = String.format(CommentTextHandler.TOPIC_TEMPLATE, topic);
                        edtComment.append(topicName);
                    }
                }
                break;
            case 0://拍照回调
                // A failure to refresh the media store is printed and ignored; the upload still
                // runs.
                if (resultCode == Activity.RESULT_OK && null != imgUri) {
                    try {
                        MediaUtil.refreshMediaData(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadPic(imgUri);
                }
                break;
            case 13://相册回调
                if (resultCode == Activity.RESULT_OK && null != data) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        uploadPic(selectedImage);
                    }
                }
                break;
        }
    }

    /**
     * Builds a signed parameter for the publish id and sends it to the delete endpoint.
     */
    protected void delPublish(long publishId) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(publishId);
        param.setSign(CommonUtils.getMapParams(param));
        delPublish("user/publish/delete",
                param, publishId);
    }

    /**
     * Builds a signed parameter carrying the publish id and the chosen read permission.
     */
    protected void editAuth(long publishId, int readAuth) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(publishId);
        param.setReadAuth(readAuth);
        param.setSign(CommonUtils.getMapParams(param));
        editAuth(param, publishId);
    }

    /**
     * On success the caller receives RESULT_CODE_DEL with the publish id and the parameter's type,
     * and this screen closes; the loading dialog is hidden on either outcome.
     */
    private void delPublish(String path, BaseDetailsParam param, long publishId) {
        showLoadingDialog();
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(serviceApi.postData(path, CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.del_succeed);
                hideLoadingDialog();
                setResult(Constants.RESULT_CODE_DEL,
                        new Intent().putExtra("id", publishId)
                                .putExtra("type", param.getType())
                );
                finish();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                hideLoadingDialog();
            }
        }));
    }

    /**
     * Posts the read-permission change; the loading dialog is hidden on either outcome and only a
     * toast reports the result.
     */
    private void editAuth(BaseDetailsParam param, long publishId) {
        showLoadingDialog();
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(serviceApi.postData("publish/editReadAuth", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, "设置成功");
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                hideLoadingDialog();
            }
        }));
    }

    /**
     * Uploads a picked or captured image and attaches it to the comment being written. A URI with
     * no resolvable file path ends here silently, before the loading dialog is shown.
     */
    private void uploadPic(Uri selectedImage) {
        String mNewPath = null;
        try {
            mNewPath = RealPathFromUriUtils.getRealPathFromUri(mBaseActivity, selectedImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mNewPath)) return;
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile((Activity) mBaseActivity, mNewPath,
                new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                    @Override
                    public void onSuccess(String path) {
                        hideLoadingDialog();
                        // The upload can finish after the screen is gone, so views are touched
                        // only while the activity is still alive.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                        GlideUtil.loadImageWithPlaceholder(mBaseActivity, path,
                                R.mipmap.icon_load_picture_failure, ivPic);
                        if (frPic.getVisibility() == View.GONE) {
                            frPic.setVisibility(View.VISIBLE);
                        }
                        // Set only after the preview is shown; sendComment reads it to attach the
                        // picture.
                        commentPicPath = path;

                    }

                    @Override
                    public void onProgress(long persent, long total) {
                    }

                    @Override
                    public void onFail() {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(mBaseActivity, "图片上传失败");

                    }
                });
    }

    /**
     * Confirms a collect toggle with the server. The CheckBox has already flipped when this runs,
     * so a logged-out user's tap is flipped back and the box stays unclickable while the request
     * runs.
     */
    private void doLikeOrCollection(String type, CheckBox view) {
        if (!ZaiUKApplication.isUserLogin()) {
            view.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }
        view.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(publishId);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(serviceApi.publishCollection(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                try {
                    // The count is parsed from the box's text after removing line breaks; with
                    // "12" a checked box becomes "13" and an unchecked one "11", and a text that
                    // is not a number flips the box back.
                    int num = Integer.parseInt(view.getText().toString().replace("\n", ""));
                    if (view.isChecked()) {
                        view.setText(String.valueOf(num + 1));
                        showCollectionToast();
                        mDetailBean.setIsCollection(1);
                    } else {
                        view.setText(String.valueOf(num - 1));
                        mDetailBean.setIsCollection(0);
                    }
                    view.setClickable(true);
                } catch (Exception e) {
                    view.toggle();
                }
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                view.setClickable(true);
                // On failure the box is flipped back so it matches the unchanged server state.
                view.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
            }

        }));
    }

    /**
     * Sends a like toggle for the loaded detail; the button is made unclickable until the request
     * ends.
     */
    private void doLike(LinearLayout like, TextView tvLike, ImageView cbLike) {
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }
        like.setClickable(false);
        PublishActionParam param = new PublishActionParam();
        if (mDetailBean == null) return;
        param.setPublishId(mDetailBean.getId());
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(serviceApi.postData("publish/like", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                // Resetting to page 1 makes the reload replace the praise list, which also updates
                // the like count through setBottomLike.
                if (praisePage > 1) {
                    praisePage = 1;
                }
                getPraise();
                setAnim(cbLike, tvLike);
                like.setClickable(true);
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                like.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }

        }));
    }

    /**
     * Animates the like icon and flips the liked state when the animation ends. The icon turns
     * yellow first; a listing that was liked plays the cancel animation and ends black with
     * "#999999" text, otherwise it plays the like animation and stays yellow.
     */
    private void setAnim(ImageView cbLike, TextView tvLike) {
        cbLike.setImageResource(R.mipmap.ic_like_yellow);
        Animation anim;
        if (mDetailBean.getIsLike() == 1) {
            anim = AnimationUtils.loadAnimation(this, R.anim.like_cancel);
        } else {
            anim = AnimationUtils.loadAnimation(this, R.anim.like);
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // mDetailBean.isLike is flipped here, not in the request callback, so the stored
                // state changes only after the animation finishes.
                if (mDetailBean.getIsLike() == 1) {
                    mDetailBean.setIsLike(0);
                    cbLike.setImageResource(R.mipmap.ic_like_black);
                    tvLike.setTextColor(Color.parseColor("#999999"));
                } else {
                    mDetailBean.setIsLike(1);
                    tvLike.setTextColor(getResources().getColor(R.color.colorTheme));
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cbLike.startAnimation(anim);
    }

    protected void sendComment(String content, String topics, String atUsers, long publishId, long unionId) {
        // A comment needs non-blank text or an attached picture; with neither, only a prompt is
        // shown.
        if (TextUtils.isEmpty(content.trim()) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }
        SendCommentParam param = new SendCommentParam();
        if (!TextUtils.isEmpty(content)) {
            param.setContent(content);
        }
        if (!TextUtils.isEmpty(commentPicPath)) {
            param.setPic_url(commentPicPath);
        }

        param.setLabels(topics);
        param.setQuote_users(atUsers);
        // A unionId of 0 sends no comment id, making a top-level comment; 57 is sent as "57",
        // making a reply to comment 57.
        param.setCommentId(unionId == 0 ? null : String.valueOf(unionId));
        param.setPublishId(publishId);
        param.setSign(CommonUtils.getMapParams(param));
        sendComment("publish/comment", CommonUtils.getPostMap(param));
    }

    /**
     * Posts the comment. The keyboard is hidden and the send button disabled until the request
     * ends; success closes the reply panel and editor, clears the text and reloads the first
     * comments page, while failure reopens the editor with focus and keyboard.
     */
    protected void sendComment(@NonNull final String url, final Map<String, Object> params) {
        edtComment.clearFocus();
        ZaiUKApplication.hideIme(edtComment);
        detailsTvSend.setClickable(false);
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(serviceApi.postData(url, params),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                if (layoutEdtSecondComment != null) {
                    // Success resets the reply target, so a following send is a top-level comment
                    // unless a reply is chosen again.
                    firstCommentId = 0;
                    layoutEdtSecondComment.setVisibility(View.GONE);
                }

                if (layoutEdtComment != null) {
                    layoutEdtComment.setVisibility(View.GONE);
                }

                detailsTvSend.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论成功");
                edtComment.setText("");
                commentPage = 1;
                getComments();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                detailsTvSend.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                if (layoutEdtComment != null) {
                    layoutEdtComment.setVisibility(View.VISIBLE);
                }
                edtComment.requestFocus();
                ZaiUKApplication.showKeyboard(edtComment);
            }
        }));
    }

    /**
     * Requests one page of 10 comments at commentPage. Page 1 replaces the list and later pages
     * append; when more pages exist the counter advances and the "show more" row is shown,
     * otherwise it is hidden.
     */
    private void getComments() {
        PublishActionParam param = new PublishActionParam();
        param.setPublishId(publishId);
        param.setPage(commentPage);
        param.setSize(10);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        Observable<BasePageResult<Object, BasePageBean<CommentBean>>> publishComments = serviceApi.getPublishComments(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(publishComments, new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<CommentBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<CommentBean>> result) {
                finishRefresh();
                // Returns when the comment list view is gone, after the refresh has already been
                // stopped.
                if (null == rvComment)
                    return;
                if (null != rvComment && rvComment.getEmptyView() == null) {
                    // The empty view is attached on the first successful response.
                    rvComment.setEmptyView(emptyViewComment);
                }
                if (null != result && null != result.getPage()) {
                    if (commentPage == 1) {
                        setCommentList(result.getPage().getRecords());
                    } else {
                        addCommentList(result.getPage().getRecords());
                    }
                    if (result.getPage().haveMore()) {
                        commentPage++;
                        showComments.setVisibility(View.VISIBLE);
                    } else {
                        showComments.setVisibility(View.GONE);
                    }
                    // An open reply panel is refreshed if its first-level comment is on this page.
                    updateSecondCommentView(result.getPage().getRecords());
                    commentTotal = result.getPage().getTotal();
                    setBottomComment((int) commentTotal);
                } else {
                    // A missing page on page 1 clears the list so no stale comments stay on
                    // screen.
                    if (commentPage == 1)
                        setCommentList(new ArrayList<CommentBean>());
                }
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                finishRefresh();
            }
        }));
    }

    /**
     * Requests one page of 10 praises at praisePage; page 1 replaces the list and later pages
     * append, and the total becomes the like count.
     */
    private void getPraise() {
        PublishActionParam param = new PublishActionParam();
        param.setPublishId(publishId);
        param.setPage(praisePage);
        param.setSize(10);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        Observable<BasePageResult<Object, BasePageBean<PraiseDetailBean>>> publishPraises = serviceApi.getDetailPraiseList(CommonUtils.getPostMap(param));
        // mApiObserver is also assigned by getGussData, so the field holds whichever of the two
        // observers was created last.
        mApiObserver = new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PraiseDetailBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PraiseDetailBean>> result) {
                finishRefresh();
                if (null != rvPraise && rvPraise.getEmptyView() == null) {
                    rvPraise.setEmptyView(emptyView);
                }
                if (null != result && null != result.getPage()) {
                    if (praisePage == 1) {
                        resetPraiseData(result.getPage().getRecords());
                    } else {
                        addPraiseData(result.getPage().getRecords());
                    }
                    // The comments tab and the praise tab share showComments, so the praise list
                    // changes the "show more" row only while the praise tab is active.
                    if (result.getPage().haveMore()) {
                        praisePage++;
                        if (!listFlag) showComments.setVisibility(View.VISIBLE);
                    } else if (!listFlag) {
                        showComments.setVisibility(View.GONE);
                    }
                    setBottomLike(result.getPage().getTotal());
                }
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(publishPraises, mApiObserver);
    }

    /**
     * Next recommendations page; advanced by load-more before the request and reset to 1 on
     * refresh.
     */
    protected int guessPage = 1;

    /**
     * Requests one page of 10 recommendations for this publish id, filtered by the stored location
     * country when one is set.
     */
    private void getGussData() {
        PublishActionParam param = new PublishActionParam();
        param.setPublishId(publishId);
        if (!TextUtils.isEmpty(ZaiUKApplication.getLocationCountry())) {
            param.setCity(ZaiUKApplication.getLocationCountry());
        }
        param.setPage(guessPage);
        param.setSize(10);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        Observable<BasePageResult<Object, BasePageBean<PublishNoteBean>>> guessYouLike = serviceApi.guessYouLike(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> result) {
                // Returns before touching the refresh layout or adapter when the grid view is
                // gone.
                if (null == rvLike)
                    return;
                finishRefresh();
                // Ends the adapter's load-more state before new data is applied.
                gussAdapter.loadMoreComplete();
                if (null != result && null != result.getPage()) {
                    if (guessPage == 1) {
                        gussAdapter.setNewData(result.getPage().getRecords());
                    } else {
                        gussAdapter.addData(result.getPage().getRecords());
                    }
                    // Load-more stays enabled only while the server reports further pages, which
                    // is what lets onLoadMore run again.
                    mRefreshLayout.setEnableLoadMore(result.getPage().haveMore());
                }
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                if (null == rvLike)
                    return;
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(guessYouLike, mApiObserver);
    }

    /**
     * Fetches the detail and renders it; mDetailBean is set before showDetails because showDetails
     * reads the field as well as its argument.
     */
    private void getPublishDetail(long noteId) {
        PublishActionParam param = new PublishActionParam();
        param.setPublishId(noteId);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/")
                .create(IServiceApi.class);
        Observable<BaseResult<PublishDetailResult>> publishDetail = serviceApi.getPublishDetail(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(publishDetail, new ApiObserver(new ApiObserver.RequestCallback<PublishDetailResult>() {
            @Override
            public void onSucceed(PublishDetailResult data) {
                mDetailBean = data.getPublish();
                showDetails(mDetailBean);
                // The share sheet requested by the launch intent opens once, after the detail
                // needed for sharing is present.
                if (isShow) {
                    shareContent("note", publishId, false);
                    isShow = false;
                }
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                // A 404 closes the screen; every failure, 404 included, shows the error message.
                if (404 == errorCode) {
                    finish();
                }
                CommonUtils.showShortToast(GoodDetailActivity.this.getApplicationContext(), t.getMessage());
            }
        }));
    }

}
