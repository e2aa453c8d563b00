/*
 * Shows one news article: it loads the article's detail, its comments and its likes through
 * NewsDetailModel, renders the article HTML in a WebView, and lets the user like, collect, share,
 * report, delete or edit it, post comments with an optional picture and browse reply threads.
 * initView creates the adapters and fires the first three model requests with the newsId that
 * getIntentData reads from the intent. The model answers through the public return* methods, which
 * fill the views and move the paging counters. commentPage, praisePage and secondCommentPage each
 * hold the next page to request and are set back to 1 before any full reload, while listFlag
 * decides whether the comment list or the like list is shown and paged. firstCommentId and
 * firstComment carry the comment being replied to between the input box, the reply sheet and
 * sendComment.
 */
package dorratia.news.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import dorratia.alarm.utils.FileUtils;
import dorratia.news.adapter.NewsCommentRecyclerAdapter;
import dorratia.news.adapter.NewsReplyRecyclerAdapter;
import dorratia.news.bean.NewDetailBean;
import dorratia.news.model.NewsDetailModel;
import dorratia.news.param.NewsActionParam;
import dorratia.news.view.LongPicDialog;
import dorratia.news.view.NewsDetailBottomDialog;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.DetailShareDialog;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.WebViewActivity;
import dorratia.zaiuk.activity.discovery.AtUserActivity;
import dorratia.zaiuk.activity.discovery.CommentTextHandler;
import dorratia.zaiuk.activity.discovery.adapter.AtUserTagAdapter;
import dorratia.zaiuk.activity.discovery.adapter.PublicDetailPraiseAdapter;
import dorratia.zaiuk.activity.discovery.adapter.TopicTagAdapter;
import dorratia.zaiuk.activity.group.adapter.DetailGroupUserAdapter;
import dorratia.zaiuk.activity.group.adapter.DetailGroupUserGridAdapter;
import dorratia.zaiuk.activity.home.PopOptionItemCopy;
import dorratia.zaiuk.activity.home.PopOptionItemCopyReply;
import dorratia.zaiuk.activity.home.adapter.HomeGroupJoinAdapter;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.event.MinePublishDeleteEvent;
import dorratia.zaiuk.like.BitmapProviderFactory;
import dorratia.zaiuk.scan.activity.CodeUtils;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.BitmapUtil;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.EmptyRecyclerView;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyManagementDialog;
import dorratia.zaiuk.view.NewMyselfDetailPopupWindow;
import dorratia.zaiuk.view.NewOthersDetailPopupWindow;
import dorratia.zaiuk.view.PickPhotoDialog;
import dorratia.zaiuk.view.PublishShareDialog;
import dorratia.zaiuk.view.ReportDialog;
import dorratia.zaiuk.view.ReportResultDialog;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailActivity extends BaseActivity implements OnLoadMoreListener {
    /**
     * Remote path returned by a successful picture upload; when it is non-null the next send
     * attaches it. Sending, the close button on the preview and the tv_write_comment action all
     * set it back to null.
     */
    public String commentPicPath;
    protected long commentId;
    protected long commentTotal;
    protected int mUserType;
    protected int mReportType;
    protected String shareTitle;
    protected String shareImgUrl;
    protected String shareUrl;
    protected String shareContent;
    protected DiscoveryUserBean mNoteUser;
    protected ReportDialog mReportDialog;
    protected MyManagementDialog myManagementDialog;
    protected PublicDetailPraiseAdapter praiseAdapter;
    protected NewMyselfDetailPopupWindow myselfDetailPopupWindow;
    protected NewOthersDetailPopupWindow othersDetailPopupWindow;
    protected NewsCommentRecyclerAdapter mCommentAdapter;
    protected boolean isShow;
    @BindView(R.id.forwarding)
    LinearLayout forwarding;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.tv_forwarding)
    TextView tvForwarding;
    @BindView(R.id.fr)
    FrameLayout frPic;
    @BindView(R.id.pic)
    ImageView ivPic;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_identity)
    ImageView imgIdentity;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.details_add_pic)
    TextView detailsAddPic;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_management_b)
    TextView tvManagement;
    @BindView(R.id.ly_write)
    LinearLayout lyWrite;
    @BindView(R.id.details_cb_fav)
    CheckBox cbFav;
    @BindView(R.id.details_other_tv_editor)
    TextView detailsOtherTvEditor;
    @BindView(R.id.details_cb_like)
    ImageView cbLike;
    @BindView(R.id.details_tv_like)
    TextView tvLike;
    @BindView(R.id.details_edt_comment)
    MentionEditText edtComment;
    @BindView(R.id.details_tv_at)
    TextView detailsTvAt;
    @BindView(R.id.details_tv_topic)
    TextView detailsTvTopic;
    @BindView(R.id.details_tv_send)
    TextView tvSend;
    @BindView(R.id.details_rv_praise)
    EmptyRecyclerView rvPraise;
    @BindView(R.id.details_rv_comment)
    EmptyRecyclerView rvComment;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.layout)
    LinearLayout llLayout;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.show_comments)
    LinearLayout tvAllComments;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.divider_line1)
    View dividerLine1;
    @BindView(R.id.divider_line2)
    View dividerLine2;
    @BindView(R.id.comment_tv_topic)
    TextView commentTvTopic;
    @BindView(R.id.comment_tv_at)
    TextView commentTvAt;
    @BindView(R.id.show_more_text)
    TextView tvShowMoreText;
    @BindView(R.id.layout_detail_comment)
    LinearLayout layoutDetailComment;
    @BindView(R.id.bg_comment_edit)
    ConstraintLayout bgCommentEdit;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.emptyViewComment)
    LinearLayout emptyViewComment;
    @BindView(R.id.details_layout_edit_comment)
    FrameLayout layoutEdtComment;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    @BindView(R.id.details_ll_comment)
    LinearLayout detailsLLComment;
    @BindView(R.id.wb_news)
    WebView wbNews;
    @BindView(R.id.details_layout_second_comment)
    FrameLayout layoutEdtSecondComment;
    @BindView(R.id.rv_second_comments)
    RecyclerView rvSecondComments;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_comment_title)
    TextView tv_comment_title;
    @BindView(R.id.srl_secondcomment)
    SmartRefreshLayout srlSecondComment;
    @BindView(R.id.add_pic)
    TextView addPic;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.item_iv_avatar)
    ImageView itemIvAvatar;
    @BindView(R.id.item_tv_content)
    AutoLinkTextView itemTvContent;
    @BindView(R.id.item_tv_date)
    TextView itemTvDate;
    @BindView(R.id.item_tv_name)
    TextView itemTvName;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_write_comment)
    TextView tvWriteComment;
    /**
     * Receives every activity result before this class checks its own request codes.
     */
    private HomePageStaggeredAdapter gussAdapter;
    protected long secondCommentTotal;
    /**
     * Next comment page to request. returnComments raises it only when the server reports more
     * rows, so the "show more" button can request it as it stands.
     */
    protected int commentPage = 1;
    protected int praisePage = 1;
    /**
     * True while the comment tab is shown and false for the like tab; refresh, "show more" and
     * returnPraise all branch on it.
     */
    protected boolean listFlag;
    protected int guessPage = 1;
    NewsDetailModel model;
    /**
     * Minimum gap in milliseconds between like taps that send a request; the ll_like case compares
     * it with the time since lastClickTime.
     */
    long duration = 800;
    long lastClickTime;
    /**
     * Window coordinates of llLike, filled once after layout in initView and used as the launch
     * point of the like animation.
     */
    private int[] likePosition = new int[2];
    @BindView(R.id.text)
    TextView text;
    private HomeGroupJoinAdapter collapseAdapter;
    private DetailGroupUserAdapter groupUserAdapter;
    private DetailGroupUserGridAdapter groupUserGridAdapter;
    private List<String> topicList;
    private List<DiscoveryUserBean> atUserList;
    private TopicTagAdapter topicTagAdapter;
    private AtUserTagAdapter atUserTagAdapter;
    protected static final int DO_LIKE = 1;
    protected static final int AT_USER = 31;
    protected static final int TOPIC = 32;
    private long newsId;
    private ReportResultDialog reportResultDialog;
    /**
     * Id of the top-level comment being replied to. 0 means the next send posts a top-level
     * comment; any other value is passed to sendComment as the parent and makes returnSendSuc
     * reload that comment's replies.
     */
    public long firstCommentId = 0;
    private int secondCommentPage = 1;
    protected NewsReplyRecyclerAdapter secondCommentRecyclerAdapter;
    /**
     * Top-level comment whose reply sheet is open or loading. onLoadMore and returnSecondComments
     * read it, so it must be set before getSecondComments is called.
     */
    public CommentBean firstComment = null;
    private String mVisitToken;
    private ApiObserver.RequestCallback mRequestCallback;
    NewsDetailBottomDialog newsDetailBottomDialog;
    private PopOptionItemCopyReply popCopy;
    private PopOptionItemCopy popCopyContent;
    private boolean isTinyExist = false;
    PublishShareDialog shareDialog =null;
    private int code;
    /**
     * Comment count shown in the bottom bar. setBottomTab sets it from the server, and
     * returnSendSuc adds one locally without waiting for a detail reload.
     */
    private long commentNum;
    private int page;
    private String phoneNumber;
    private int read_auth;


    /**
     * Opens this activity for one article; the id travels under the "id" extra that getIntentData
     * and onNewIntent read.
     */
    public static void startAction(Context context, long newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", newsId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to gussAdapter first, including the picker results handled below.
        gussAdapter.onActivityResult(requestCode, resultCode, data);

        // Picture picker result: only the first selected item is used. From Android Q on, the
        // library's Q path replaces the plain path. uploadPic sets commentPicPath only after the
        // upload succeeds, and the early return keeps the switch below from seeing this request
        // code.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);
            String picPath = localMedia.getPath();
            if (SdkVersionUtils.checkedAndroid_Q()) {
                picPath = localMedia.getAndroidQToPath();
            }
            uploadPic(picPath);
            return;
        }

        switch (requestCode) {
            // The picked user is recorded so that getAtUsers can map the "@name" text back to the
            // user's visit token when the comment is sent. The formatted mention is then appended
            // to the input, which is reopened first if it was hidden.
            case AT_USER://@用户
                if (data != null) {
                    DiscoveryUserBean bean = data.getParcelableExtra("extra");
                    if (bean != null) {
                        atUserList.add(bean);
                        String atUserText = String.format(CommentTextHandler.AT_USER_TEMPLATE, bean.getUserName());
                        if (layoutEdtComment.getVisibility() == View.GONE) {
                            layoutEdtComment.setVisibility(View.VISIBLE);
                        }
                        edtComment.append(atUserText);
                    }
                }
                break;
            case TOPIC://话题
                if (data != null) {
                    // Works like the @user case: the topic goes into topicList for getTopics, and
                    // the formatted tag is appended to the input.
                    String topic = data.getStringExtra("extra");
                    if (topic != null) {
                        topicList.add(topic);
                        String topicText = String.format(CommentTextHandler.TOPIC_TEMPLATE, topic);
                        //若隐藏先显示
                        if (layoutEdtComment.getVisibility() == View.GONE) {
                            layoutEdtComment.setVisibility(View.VISIBLE);
                        }
                        edtComment.append(topicText);
                    }
                }
                break;
        }
    }


    /**
     * 得到发布评论使用的话题列表，逗号隔开
     */
    private String getTopics(String content) {
        // Keeps only picked topics whose "#topic" text is still in the final content, so a topic
        // that was picked and then deleted from the box is dropped. With topicList [food, travel]
        // and content "#food nice" the result is "food,", trailing comma included. The result is
        // an empty string when nothing matches, null when the content or the list is empty, and a
        // topic picked twice is appended twice.
        if (TextUtils.isEmpty(content)) return null;
        if (topicList == null || topicList.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (String topic : topicList) {
            if (!content.contains(String.format("#%s", topic))) {
                continue;
            }
            sb.append(topic).append(",");
        }
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }

    /**
     * 得到发布评论@用户列表，逗号隔开
     */
    private String getAtUsers(String content) {
        // Same filter for mentions, but it collects visit tokens and skips a token already present
        // in the built string. With users A (token t1) and B (token t2) and content "@A hi" the
        // result is "t1,".
        if (TextUtils.isEmpty(content)) return null;
        if (atUserList == null || atUserList.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (DiscoveryUserBean bean : atUserList) {
            if (!content.contains(String.format("@%s", bean.getUserName()))) continue;
            if (sb.toString().contains(bean.getVisittoken())) continue;
            sb.append(bean.getVisittoken()).append(",");
        }
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }

    private String getShareImageUrl() {
        // The cover image field may hold several URLs joined by '#'; only the first is shared, so
        // "a.jpg#b.jpg" gives "a.jpg". The result is an empty string when the detail or its cover
        // has not arrived.
        return mDetailBean!=null&&mDetailBean.getCoverImage()!=null?mDetailBean.getCoverImage().split("#")[0]:"";
    }

    private String getShareTitle() {
        return mDetailBean.getTitle();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_new_detail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        newsId = getIntent().getLongExtra("id", 0);
        commentPage = 1;
        praisePage = 1;
        model.getComments(newsId, commentPage);
        model.getPraise(newsId, praisePage);
        model.getNewsDetail(newsId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SoftInputHandleUtil.assistActivity(this);
        // Every later model call goes through this instance, so it is created before any request
        // is made.
        model = new NewsDetailModel(this);
        // Posting defers the read until the view has been laid out; read earlier, the window
        // location would not yet reflect the final layout.
        llLike.post(new Runnable() {
            @Override
            public void run() {
                llLike.getLocationInWindow(likePosition);
            }
        });

        //猜你喜欢
        gussAdapter = new HomePageStaggeredAdapter();
        collapseAdapter = new HomeGroupJoinAdapter(new ArrayList<>());

        edtComment.setMentionTextColor(ContextCompat.getColor(this, R.color.colorBlue));

        // The comment tab is the default, matching the "show more" label and the first request
        // below.
        listFlag = true;
        mCommentAdapter = new NewsCommentRecyclerAdapter(this, true, false);
        secondCommentRecyclerAdapter = new NewsReplyRecyclerAdapter(this, null);
        praiseAdapter = new PublicDetailPraiseAdapter(this);
        commentId = 0;
        // 点赞列表
        rvPraise.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false) {
            // The nested lists do not scroll themselves, so the NestedScrollView scrolls the
            // article, likes and comments as one page.
            @Override
            public boolean canScrollVertically() { //设置嵌套的列表不滑动
                return false;
            }
        });
        rvPraise.setAdapter(praiseAdapter);
        //评论列表
        rvComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() { // 设置嵌套的列表不滑动
                return false;
            }

        });
        rvComment.setAdapter(mCommentAdapter);

        // The comment input stays hidden until one of the write actions opens it.
        layoutEdtComment.setVisibility(View.GONE);
        // 举报对话框
        mReportDialog = new ReportDialog(this);

        if(layoutEdtSecondComment != null) {
            layoutEdtSecondComment.setOnClickListener(null);
        }
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        page = 1;
        // Page-level load-more is turned off; comments and likes are paged through the "show more"
        // button instead.
        if(mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        groupUserGridAdapter = new DetailGroupUserGridAdapter(new ArrayList<>());

        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(this));

        // The reply sheet has its own refresh layout, and its load-more is routed to this
        // activity's onLoadMore.
        srlSecondComment.setOnLoadMoreListener(this);
        // First requests. Their results arrive in returnComments, returnPraise and
        // returnDetailData.
        model.getComments(newsId, commentPage);
        model.getPraise(newsId, praisePage);
        model.getNewsDetail(newsId);

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        isShow = getIntent().getBooleanExtra("isShow", false);
        // The "id" extra is tried first. If it is 0, whether absent or really 0, the "id" query
        // parameter of the intent's data URI is used, so a link ending in ?id=42 opens article 42.
        newsId = getIntent().getLongExtra("id", 0);
        if (newsId == 0L) {
            //第三方跳转获取
            Uri uri = getIntent().getData();
            if (uri != null) {
                newsId = CommonUtils.pasrLong(uri.getQueryParameter("id"));
            }
        }
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh stops any playing video and reloads the detail. Both page
                // counters go back to 1, but only the visible list is refetched; the other list is
                // reloaded from page 1 when its tab is selected.
                if(NiceVideoPlayerManager.instance() != null) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
                model.getNewsDetail(newsId);
                commentPage = 1;
                praisePage = 1;
                if (listFlag) {
                    model.getComments(newsId, commentPage);
                } else {
                    model.getPraise(newsId, praisePage);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String selected, String text) {
                // Sends the chosen reason and the free text; success comes back through
                // returnReportSuc.
                model.reportContent(newsId, selected, text);
            }
        });
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Tapping a comment opens its replies: it becomes firstComment and reply page 1 is
                // requested. returnSecondComments later shows the sheet, and setReplyCommentView
                // sets firstCommentId from it.
                CommentBean commentBean = (CommentBean) data;
                firstComment = commentBean;

                secondCommentPage = 1;
                model.getSecondComments(commentBean.getId(), newsId, secondCommentPage);
            }
        });

        if (mCommentAdapter != null) {

            //删除一级评论的监听
            mCommentAdapter.setOnDeleteCommentClickListener(new NewsCommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int position, List<CommentBean> commentList) {
                    //  删除评论接口
                    model.deleteFirstComment(position, commentList);
                }
            });
            //长按回复一级评论信息
            mCommentAdapter.setLongClickReplyCallBack(new NewsCommentRecyclerAdapter.ReplyCallback() {
                @Override
                public void onReply(CommentBean bean, String nickName) {
                    // Long-press reply: opens the input with focus and keyboard, and sets
                    // firstCommentId so the next send is posted as a reply to this comment.
                    layoutEdtComment.setVisibility(View.VISIBLE);
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard(edtComment);
                    firstCommentId = bean.getId();
                    firstComment = bean;

                }
            });
        }
        if (secondCommentRecyclerAdapter != null) {

            // Inside the reply sheet, deleting the top-level comment ends in
            // returnDeleteDialogFirstComment, which closes the sheet, while deleting a reply ends
            // in returnDeleteSecondCommentSuc.
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new NewsReplyRecyclerAdapter.OnCommentDeleteClickListener() {
                @Override
                public void onFirstCommentDeleteClickListener(long commentId) {
                    model.deleteDialogFirstComment(commentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int position, List<CommentBean> secondCommentList) {
                    model.deleteDialogSecondComment(position, secondCommentList);
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any video player is released whenever the page leaves the foreground.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Adapter data is cleared and references dropped, the logo bitmap built in
        // returnDetailData is recycled, and the WebView is destroyed, all before super.onDestroy
        // runs.
        mRequestCallback = null;
        if (mCommentAdapter != null) {
            mCommentAdapter.cleanData();
        }
        praiseAdapter = null;
        mCommentAdapter = null;
        mReportDialog = null;
        othersDetailPopupWindow = null;
        myselfDetailPopupWindow = null;
        myManagementDialog = null;
        if (logoBitmap != null) {
            logoBitmap.recycle();
        }
        if (wbNews != null) {
            wbNews.destroy();
        }
        try {
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @OnClick({R.id.tv_write_comment,R.id.close,R.id.add_pic,R.id.details_add_pic, R.id.details_cb_fav, R.id.iv_close, R.id.details_ll_comment, R.id.ly_write, R.id.details_tv_send, R.id.details_tv_at, R.id.details_tv_topic, R.id.details_layout_edit_comment, R.id.tv_management_b, R.id.ll_like, R.id.ll_comment, R.id.ll_praise, R.id.show_comments, R.id.img_more, R.id.img_head, R.id.forwarding, R.id.comment_tv_at, R.id.comment_tv_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Removes the attached picture: the input background returns to its plain shape,
                // the preview hides, and commentPicPath is cleared so the next send carries text
                // only.
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            case R.id.tv_write_comment:
                // A logged-in user starts a fresh top-level comment with no picture
                // (firstCommentId 0, preview hidden) and gets the input with focus and keyboard.
                // Anyone else is sent to login.
                if (ZaiUKApplication.isUserLogin()) {
                    //写评论
                    firstCommentId = 0;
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
                    startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.add_pic:
            case R.id.details_add_pic:
                // Only one picture per comment: while the preview is visible, the request is
                // refused with a toast.
                if (frPic.getVisibility() == View.VISIBLE) {
                    ToastUtil.showLong(this,"只能评论一张图片");
                    return;
                }
                new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1://拍照
                                // Option 1 is the camera, which needs the camera permission and
                                // both storage permissions. Otherwise the camera and write-storage
                                // permissions are requested with code 0, and
                                // onRequestPermissionsResult opens the camera once they are
                                // granted.
                                if (ActivityCompat.checkSelfPermission(NewsDetailActivity.this.mBaseActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(NewsDetailActivity.this.mBaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(NewsDetailActivity.this.mBaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    // 单独拍照
                                    PictureSelector.create(NewsDetailActivity.this).openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine()).compress(true).previewImage(true)
                                            .minimumCompressSize(80).maxSelectNum(1)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ActivityCompat.requestPermissions(NewsDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }

                                break;
                            case 2://从相册中选
                                // Option 2 is the gallery, which needs read-storage; otherwise
                                // that permission is requested with code 13.
                                if (ActivityCompat.checkSelfPermission(NewsDetailActivity.this.mBaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    PictureSelector.create(NewsDetailActivity.this).openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine()).compress(true).previewImage(true)
                                            .minimumCompressSize(80).maxSelectNum(1)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ActivityCompat.requestPermissions(NewsDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                }
                                break;
                        }

                    }
                }).show();
                break;
            case R.id.img_more:
                showMoreDialog();
                break;
            case R.id.img_head:
                // Relies on mDetailBean, which is set only in returnDetailData.
                NewsMyHomeActivity.startAction(mBaseActivity, mDetailBean.getUser());
                break;
            case R.id.forwarding:
                // Fills the share fields from the loaded detail, then opens the share sheet
                // directly (isShowDialog false) with the type "note".
                shareTitle = mDetailBean.getTitle();
                shareUrl = mDetailBean.getShareUrl();
                shareImgUrl = getShareImageUrl();
                shareContent("note", newsId, false);
                break;
            case R.id.comment_tv_at:
            case R.id.details_tv_at:
                startActivityForResult(new Intent(this, AtUserActivity.class), AT_USER);
                break;
            case R.id.comment_tv_topic:
            case R.id.details_tv_topic:
                startActivityForResult(new Intent(this, TopicActivity.class), TOPIC);
                break;
            // 收藏
            case R.id.details_cb_fav:
                // The model toggles collection for this article and is handed cbFav for its
                // result.
                model.doLikeOrCollection(newsId, cbFav);
                break;
            // 隐藏写评论框
            case R.id.details_layout_edit_comment:
                // Tapping outside the input closes it and hides the keyboard. The typed text and
                // firstCommentId are kept, so reopening continues the same draft.
                layoutEdtComment.setVisibility(View.GONE);
                //收起键盘
                ZaiUKApplication.hideIme(edtComment);
                break;
            case R.id.details_ll_comment://下面弹出留言
            case R.id.ly_write:
                // Opens the input for a top-level comment like tv_write_comment, but keeps any
                // picture already attached.
                if (ZaiUKApplication.isUserLogin()) {
                    //写评论
                    firstCommentId = 0;
                    layoutEdtComment.setVisibility(View.VISIBLE);
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard(edtComment);
                } else {
                    startActivity(this, LoginActivity.class);
                }
                break;
            // 发送评论
            case R.id.details_tv_send:
                // Sending needs non-blank text or an attached picture; the untrimmed text is what
                // gets sent. Topics and mentions are taken from that text, and firstCommentId
                // selects between a reply and a top-level comment.
                if (!TextUtils.isEmpty(edtComment.getText().toString().trim()) || !TextUtils.isEmpty(commentPicPath)) {
                    String content = edtComment.getText().toString();
                    String topics = getTopics(content);
                    String atusers = getAtUsers(content);

                    model.sendComment(content,topics,atusers, newsId,firstCommentId,commentPicPath);

                    edtComment.clearFocus();
                    // commentPicPath is cleared at once, while the preview stays until
                    // returnSendSuc hides it. The send button stays disabled until returnSendSuc
                    // or returnSendFail re-enables it, which blocks double posts.
                    commentPicPath=null;
                    ZaiUKApplication.hideIme(edtComment);
                    tvSend.setClickable(false);
                } else {
                    CommonUtils.showShortToast(this, "请输入评论内容");
                }
                break;

            case R.id.ll_like:
                // Taps closer than 800 ms to the previous tap neither toggle nor request, and
                // every tap resets lastClickTime. With taps at 0, 500 and 1400 ms, the first
                // sends, the second is ignored, and the third sends because 1400 - 500 = 900 >
                // 800.
                if (System.currentTimeMillis() - lastClickTime > duration) {
                    llLike.setSelected(!llLike.isSelected());
                    //请求点赞接口
                    model.doLike(newsId);
                }
                lastClickTime = System.currentTimeMillis();
                Log.e("likePosition", likePosition[0] + "-----" + likePosition[1]);
                Log.e("likePosition-wh", llLike.getWidth() + "-----" + llLike.getHeight());
                // 只有已点赞的时候才显示大拇哥
                if (llLike.isSelected()) {
                    int x = likePosition[0];
                    int y = likePosition[1] - llLike.getHeight() / 4;
                    superLikeLayout.launch(x, y);
                }
                break;
            case R.id.ll_praise:
                // Switching to likes happens only while comments are shown. The praise counter is
                // reset and page 1 is fetched, and the "show more" button stays visible until
                // returnPraise decides.
                setShowMoreText(false);
                if (listFlag) {
                    listFlag = false;
                    if (tvComment != null) {
                        tvComment.setTextColor(Color.parseColor("#999999"));
                    }
                    if (tvPraise != null) {
                        tvPraise.setTextColor(Color.parseColor("#222222"));
                    }
                    if (ivPraise != null) {
                        ivPraise.setVisibility(View.VISIBLE);
                        ivComment.setVisibility(View.GONE);
                    }
                    rlComment.setVisibility(View.GONE);
                    rlPraise.setVisibility(View.VISIBLE);
                    tvAllComments.setVisibility(View.VISIBLE);
                    praisePage = 1;
                    model.getPraise(newsId, praisePage);
                }
                break;
            case R.id.ll_comment:
                // Mirror of the likes case: comment page 1 is refetched only when switching away
                // from likes.
                setShowMoreText(true);
                if (!listFlag) {
                    listFlag = true;
                    if (tvComment != null) {
                        tvComment.setTextColor(Color.parseColor("#222222"));
                    }
                    if (ivComment != null) {
                        ivComment.setVisibility(View.VISIBLE);
                        ivPraise.setVisibility(View.GONE);
                    }
                    if (tvPraise != null) {
                        tvPraise.setTextColor(Color.parseColor("#999999"));
                    }
                    tvAllComments.setVisibility(View.VISIBLE);
                    rlComment.setVisibility(View.VISIBLE);
                    rlPraise.setVisibility(View.GONE);
                    commentPage = 1;
                    model.getComments(newsId, commentPage);
                }
                break;
            //查看更多按钮的点击事件
            case R.id.show_comments:
                // Requests the page held by the active counter, which returnComments or
                // returnPraise already moved past the last loaded page.
                setShowMoreText(listFlag);
                if (listFlag) {
                    model.getComments(newsId, commentPage);
                } else {
                    model.getPraise(newsId, praisePage);
                }
                break;
            //管理按钮的点击事件
            case R.id.tv_management_b:
                // The management dialog is built once. Type 2 deletes the article through delNews,
                // and type 3 opens the editor with the current detail.
                if (myManagementDialog == null) {
                    myManagementDialog = new MyManagementDialog(this);
                    myManagementDialog.isNews();
                    myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int type) {
                            switch (type) {
                                case 2://删除我的发布
                                    delNews(newsId);
                                    break;
                                case 3://编辑
                                    startActivity(new Intent(mBaseActivity, NewNewsActivity.class).putExtra("data", mDetailBean));
                                    break;
                            }
                        }
                    });
                }
                myManagementDialog.show();
                break;
            case R.id.iv_close://二级评论弹框的关闭按钮
                // Closing the reply sheet resets firstCommentId, so the next send is a top-level
                // comment.
                firstCommentId = 0;
                layoutEdtSecondComment.setVisibility(View.GONE);
                break;
        }


    }

    public void shareContent(String note, long newsId, boolean isShowDialog) {
        // With isShowDialog set, PublishShareDialog appears first and the share sheet opens from
        // its click; otherwise the share sheet opens at once. The share fields must be filled
        // beforehand, as the forwarding case does.
        if (isShowDialog) {
            if (shareDialog == null) {
                shareDialog = new PublishShareDialog(this);
            }
            shareDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DetailShareDialog.start(NewsDetailActivity.this, shareTitle, shareImgUrl, shareUrl, shareContent, note,mDetailBean);
                }
            });
            shareDialog.show();
        }else {
            DetailShareDialog.start(this, shareTitle, shareImgUrl, shareUrl, shareContent, note,mDetailBean);
        }
    }

    /**
     * 显示一级评论的二级评论
     *
     * @param comment 一级评论
     * @param result  二级评论数据
     */
    public void setReplyCommentView(CommentBean comment, BasePageBean<CommentBean> result) {
        // Setting firstCommentId here makes the next send a reply to this comment. The title reads
        // like "3条回复" for a total of 3.
        firstCommentId = comment.getId();
        secondCommentTotal = result.getTotal();
        tv_comment_title.setText(secondCommentTotal + "条回复");
        /*** 设置二级评论的RecyclerView*/
        rvSecondComments.setLayoutManager(new LinearLayoutManager(this));
        // When there are no replies, a null placeholder is added. Nothing is added if
        // getSecondComments() itself returns null. The adapter is expected to handle null rows.
        if (comment.getSecondComments() != null && comment.getSecondComments().size() == 0) {
            comment.getSecondComments().add(null);
        }
        secondCommentRecyclerAdapter.setFirstComment(comment);
        rvSecondComments.setAdapter(secondCommentRecyclerAdapter);
        // Page 1 clears the adapter before adding, so a reopened sheet shows no rows left from
        // another comment; later pages append.
        if (result.getCurrent() == 1) {
            secondCommentRecyclerAdapter.cleanData();
        }
        secondCommentRecyclerAdapter.addItems(result.getRecords());
    }


    public void updateSecondCommentView(List<CommentBean> list) {
        if (firstCommentId == 0
                || list == null) return;
        for (CommentBean bean : list) {
            if (bean.getId() == firstCommentId) {
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine()).compress(true).previewImage(true)
                            .minimumCompressSize(80).maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine()).compress(true).previewImage(true)
                            .minimumCompressSize(80).maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
        }
    }

    public void setShowMoreText(boolean isShowComment) {
        // The label follows the active tab: comments when true, likes when false.
        if (tvShowMoreText != null) {
            tvShowMoreText.setText(isShowComment ? "查看更多评论" : "查看更多点赞");
        }
    }

    protected void setUserInfo(DiscoveryUserBean userBean) {
        mNoteUser = userBean;
        mVisitToken = userBean.getVisittoken();
    }

    @SuppressLint("CheckResult")
    public void onBlockUserClick() {
        if (mDetailBean == null) {
            CommonUtils.showShortToast(this, R.string.network_error);
            return;
        }

    }

    /**
     * Applies server counts to the bottom bar and the tabs. commentNum is kept so returnSendSuc
     * can increment it locally, and the long counts are cast to int for display.
     */
    protected void setBottomTab(long commentNum, long collectNum, long likeNum, int isLike, int isCollect) {
        this.commentNum = commentNum;
        cbFav.setText(String.valueOf(collectNum));
        cbFav.setChecked(isCollect == 1);
        setBottomComment((int) commentNum);
        setBottomLike((int) likeNum);
        setLikedInfo(cbLike, tvLike, isLike, likeNum);
    }

    private void setBottomComment(int num) {
        if (tvComment != null) {
            // A count of zero shows the bare label: 0 gives "评论" and 5 gives "评论 5". The count is
            // also written into mDetailBean so the detail object stays in step.
            tvComment.setText("评论" + (num == 0 ? "" : " " + num));
        }
        detailsOtherTvEditor.setText("" + num);
        if (mDetailBean != null) {
            mDetailBean.setCommentNum(num);
        }
    }

    private void setBottomLike(int num) {
        if (tvLike != null) {
            tvLike.setText("" + num);
        }
        if (tvPraise != null) {
            // 0 gives "赞 " and 5 gives "赞  5", two spaces, since the label and the number each add
            // one. Like the comment count, the value is copied into mDetailBean.
            tvPraise.setText("赞 " + (num == 0 ? "" : " " + num));
        }
        if (mDetailBean != null) {
            mDetailBean.setLikeNum(num);
        }
    }

    private void setLikedInfo(ImageView likeView, TextView likeText, int isLike, long likeNum) {
        // isLike 1 selects llLike and shows the yellow icon and theme colour; any other value
        // shows the black icon and grey text.
        llLike.setSelected(isLike == 1);
        if (isLike == 1) {
            if (likeView != null) {
                likeView.setImageResource(R.mipmap.ic_like_yellow);
            }
            if (likeText != null) {
                likeText.setTextColor(getResources().getColor(R.color.colorTheme));
            }
        } else {
            if (likeView != null) {
                likeView.setImageResource(R.mipmap.ic_like_black);
            }
            if (likeText != null) {
                likeText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    public void showReportSuccessDialog() {
        if (reportResultDialog == null) {
            reportResultDialog = new ReportResultDialog(this);
        }
        reportResultDialog.show();
    }

    protected void showCollectionToast() {
        // Custom-view toast placed 144 px above the bottom edge, centred horizontally.
        Toast toast = new Toast(this);
        toast.setView(LayoutInflater.from(this).inflate(R.layout.toast_collection, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 144);
        toast.show();
    }

    protected void setCommentList(List<CommentBean> result) {
        // A null or empty page 1 empties the adapter; any other result replaces its rows.
        if (result == null || result.isEmpty()) {
            if (mCommentAdapter != null) {
                mCommentAdapter.cleanData();
            }
            return;
        }
        if (mCommentAdapter != null) {
            mCommentAdapter.updateData(result);

        }
    }

    protected void addCommentList(List<CommentBean> result) {
        // Appends a later page; an empty page leaves the list unchanged.
        if (result == null || result.isEmpty()) {

            return;
        }
        if (mCommentAdapter != null) {
            mCommentAdapter.addItems(result);

        }
    }

    protected void onCommentPublished(long noteId) {
        // Reloads comments from page 1, which is how publishing or deleting a comment refreshes
        // the list.
        commentPage = 1;
        model.getComments(newsId, commentPage);

    }

    /**
     * 得到输入框内容对应用户的VisitToken
     */
    private String getUserVisitToken(List<DiscoveryUserBean> userList, String input) {
        if (userList == null || userList.isEmpty()) return null;
        for (DiscoveryUserBean user : userList) {
            String name = user.getUserName();
            if (!TextUtils.isEmpty(name) && input.contains("@" + name)) {
                return user.getVisittoken();
            }
        }
        return null;
    }

    protected void resetPraiseData(List<PraiseDetailBean> list) {
        if (praiseAdapter != null) {
            praiseAdapter.resetData(list);
        }
    }

    protected void addPraiseData(List<PraiseDetailBean> list) {
        praiseAdapter.addData(list);
    }

    private void showMoreDialog() {
        if (newsDetailBottomDialog == null) {
            newsDetailBottomDialog = new NewsDetailBottomDialog(this);
            // The bottom sheet is built once. "report" opens the report dialog, and "download"
            // renders the page to a long image.
            newsDetailBottomDialog.setOnCilckistener(new NewsDetailBottomDialog.onCilckListener() {
                @Override
                public void report() {
                    mReportDialog.show();
                }

                @Override
                public void download() {
                    // A loading dialog is created and shown only if none exists yet;
                    // showLongPicDialog hides it afterwards.
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingDialog(NewsDetailActivity.this);
                        mLoadingDialog.show();
                    }
                    // The export captures the scroll content and appends logoBitmap below it.
                    // logoBitmap is built in returnDetailData, so the detail must have loaded
                    // first.
                    Bitmap bitmapByView = getBitmapByView(scrollView);
                    Bitmap bitmap = add2Bitmap(bitmapByView, logoBitmap);
                    showLongPicDialog(bitmap);
                }
            });
        }

        newsDetailBottomDialog.show();
    }

    LongPicDialog longPicDialog;

    private void showLongPicDialog(Bitmap bitmap) {
        // One dialog instance is reused; each export swaps in the new bitmap before showing it.
        if (longPicDialog == null) {
            longPicDialog = new LongPicDialog(this);
        }
        longPicDialog.setImg(bitmap);
        longPicDialog.show();
        hideLoadingDialog();

    }

    protected void delNews(long id) {
        NewsActionParam param = new NewsActionParam();
        param.setNewsId(id);
        // The signature is computed after the id is set, so it covers the id; success ends in
        // returnDelPublish.
        param.setSign(CommonUtils.getMapParams(param));
        model.delNews(param, id);
    }

    private void setAnim(ImageView imageView, TextView textView) {
        // Called after the server confirms a like toggle. The animation is chosen from the state
        // before the toggle: "like_cancel" if mDetailBean is liked, "like" otherwise. Only in
        // onAnimationEnd does the local isLike flip and the colours change.
        imageView.setImageResource(R.mipmap.ic_like_yellow);
        Animation animation;
        if (mDetailBean.getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(this, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.like);

        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mDetailBean.getIsLike() == 1) {

                    mDetailBean.setIsLike(0);
                    imageView.setImageResource(R.mipmap.ic_like_black);
                    textView.setTextColor(Color.parseColor("#999999"));
                } else {
                    mDetailBean.setIsLike(1);
                    textView.setTextColor(getResources().getColor(R.color.colorTheme));
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }

    private SpannableStringBuilder getTextSpanColor(int start, int end, String string) {
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        if (builder.length() > 0)
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDD21")), start < 0 ? 0 : start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    public void finishSmartLayout() {
        finishRefresh();
    }

    public void startToLogin() {
        startActivity(this, LoginActivity.class);
    }

    private void initWebViewClient(WebView webView, String html) {

        // JavaScript must be on because the injected page script scales images and defines
        // getImages, which onPageFinished calls.
        webView.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);

        // Caching is off and text zoom is fixed at 100 so the article always renders fresh at its
        // designed size.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setWebViewClient(new WebViewClient());
        //不允许访问文件
        webView.getSettings().setAllowFileAccess(false);
        // 文字缩放比例
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBlockNetworkImage(false);

        // 不允许文件URL跨域访问
        try {
            // Both file-URL access flags are switched off by looking the setters up through
            // reflection; any failure is printed and setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (null != m) {
                    m.invoke(webView.getSettings(), false);
                }
                Method f = webView.getSettings().getClass().getMethod("setAllowFileAccessFromFileURLs", boolean.class);
                if (null != f) {
                    f.invoke(webView.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        //播放视频
        MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // The injected script turns an image tap into a navigation whose URL carries the
                // image source after the imageClick prefix. The prefix is stripped and the viewer
                // opens; returning true stops the WebView from navigating.
                if (webResourceRequest.getUrl().toString().contains("newsimg:imageClick")) {

                    toShowPic(webResourceRequest.getUrl().toString().replace("newsimg:imageClick:", ""));
                    return true;
                }
                // http and https links open in WebViewActivity so the article page itself never
                // navigates away. Other URLs fall through to the default handling.
                if (webResourceRequest.getUrl().toString().startsWith("http")) {
                    Intent intent = new Intent(NewsDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("extra", webResourceRequest.getUrl().toString());
                    startActivity(intent);
                    return true;
                }
                Log.e("hrrp", webResourceRequest.getUrl().toString());
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("hrrp", url);
                // 获取该网页的所有图片
                super.onPageFinished(view, url);
                // Once the page finishes, the page's getImages result comes back as a JSON string,
                // for example "\"a.jpg#b.jpg\"". Its quotes are stripped and it is split on '#'
                // into [a.jpg, b.jpg]; toShowPic needs this array, which stays null until the
                // callback runs.
                webView.evaluateJavascript("javaScript:getImages()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        imgUrls = value.replaceAll("\"", "").split("#");
                    }
                });
            }

        });
        // The HTML is loaded from the string with no base URL, so the page is not tied to any
        // server origin.
        wbNews.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // Paired with fullScreen: landscape hides the status bar for full-screen web video, and
        // portrait brings it back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏，退出webView的全屏模式
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//恢复状态栏
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            case Configuration.ORIENTATION_LANDSCAPE://横屏，进入webView的全屏模式
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//取消状态栏
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 监听竖屏和横屏，适配内嵌webView全屏播放
     */
    private void fullScreen() {
        //竖屏和横屏切换
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }


    /**
     * 网页视频全屏播放
     */
    private class MyWebChromeClient extends WebChromeClient {

        CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");
            fullScreen();
            wbNews.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            wbNews.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }

    // 页面上所有图片地址
    String[] imgUrls;
    private void toShowPic(String imgStr) {

        // 查找点击图片的位置
        int num = 0;
        for (int i = 0; i < imgUrls.length; i++) {
            if (imgUrls[i].equals(imgStr)) {
                num = i;
                break;
            }
        }

        // 启动一个图片浏览器
        Intent intent = new Intent();
        intent.setClass(NewsDetailActivity.this,
                ShowPictureActivity.class);
        // 传递当前图片的index
        intent.putExtra("position", num);
        // 传递所有的图片的url
        intent.putStringArrayListExtra("url",
                new ArrayList<String>(Arrays.asList(imgUrls)));
        startActivity(intent);
    }

    /**
     * scrollView生成长图
     */
    public Bitmap getBitmapByView(NestedScrollView scrollView) {
        // The height is summed over the children so the bitmap covers content below the visible
        // area. Each child gets a white background so empty areas are not transparent in the
        // image. At a width of 1080 and a content height of 5000, the ARGB_8888 bitmap takes 1080
        // × 5000 × 4 = 21,600,000 bytes.
        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(R.color.white);
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    private Bitmap logoBitmap;
    LinearLayout mLogoLinearLayout;

    private LinearLayout addLogo() {


        // Inflated against scrollView for its layout parameters but not attached (false), so it is
        // never shown on screen. It exists only to be turned into logoBitmap.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_logo,
                scrollView, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);


        LinearLayout layout_logo = v.findViewById(R.id.layout_logo);
        layout_logo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView imgCode = v.findViewById(R.id.img_code);

        // The QR image encodes the article's share URL at 70 dp square.
        imgCode.setImageBitmap(CodeUtils.createImage(mDetailBean.getShareUrl(), DensityUtils.dp2px(this,70), DensityUtils.dp2px(this,70), null));

        return layout_logo;
    }

    /**
     * 功能:在imgLong图片的下面附上imgLogo
     *
     * @param bmpLong 内容区域的Bitmap
     * @param bmpLogo 底部区域的Bitmap
     * @return bmpLong与imgLogo合并处理之后的图片
     */


    public Bitmap add2Bitmap(Bitmap bmpLong, Bitmap bmpLogo) {
        // The output height is the sum of both parts, and the width comes from bmpLong: 5000 + 300
        // gives 5300 rows. ARGB_4444 uses two bytes per pixel, so 1080 × 5300 takes 11,448,000
        // bytes, half the ARGB_8888 size.
        Bitmap tempBitmap = Bitmap.createBitmap(bmpLong.getWidth(), bmpLong.getHeight() + bmpLogo.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(tempBitmap);
        canvas.drawBitmap(bmpLong, 0, 0, null);
        canvas.drawBitmap(bmpLogo, 0, bmpLong.getHeight(), null);

        FileOutputStream out = null;
        try {
            // The file name includes newsId, so exporting the same article again overwrites the
            // earlier file. If the stream cannot be opened, the file is not written but the bitmap
            // is still returned.
            out = new FileOutputStream(FileUtils.getPicAbsolutePath("screen_longpic"+newsId + ".png"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out != null) {
            try {
                tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {

            }
        }
        // The media scanner broadcast makes the saved PNG visible to gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(FileUtils.getPicAbsolutePath("screen_longpic"+newsId + ".png")))));
        return tempBitmap;
    }

    private void update() {
    }

    public void returnSendSuc() {
        //恢复原来无图的样式
        if(layoutEdtComment != null) {
            layoutEdtComment.setVisibility(View.GONE);
            frPic.setVisibility(View.GONE);
            ivPic.setImageBitmap(null);
        }

        tvSend.setClickable(true);
        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论成功");
        edtComment.setText("");

        commentNum++;
        setBottomComment((int) commentNum);
        //发布的是二级评论时
        if (firstCommentId != 0) {
            secondCommentPage = 1;
            model.getSecondComments(firstCommentId, newsId, secondCommentPage);
        }
        commentPage = 1;
        model.getComments(newsId, commentPage);
    }

    public void returnSendFail(Throwable e) {
        // Re-enables send, shows the error message and reopens the input with the text still in
        // it, so the user can retry.
        tvSend.setClickable(true);
        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
        if(layoutEdtComment != null) {
            layoutEdtComment.setVisibility(View.VISIBLE);
        }
        edtComment.requestFocus();
        ZaiUKApplication.showKeyboard(edtComment);
    }

    public void returnReportSuc() {
        // Closes and clears the report dialog before showing the result dialog.
        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "操作成功");
        hideLoadingDialog();
        mReportDialog.dismiss();
        mReportDialog.clear();
        showReportSuccessDialog();
    }

    public void returnComments(BasePageResult<Object, BasePageBean<CommentBean>> result) {
        // The empty view is attached once, on the first result. Page 1 replaces the list and later
        // pages append. When more pages exist the counter advances and "show more" stays visible;
        // a page-1 result with no page data empties the list.
        if(rvComment == null) return;
        if (rvComment != null && rvComment.getEmptyView() == null) {
            rvComment.setEmptyView(emptyViewComment);
        }
        if (result != null && result.getPage() != null) {
            if (commentPage == 1) {
                setCommentList(result.getPage().getRecords());
            } else {
                addCommentList(result.getPage().getRecords());
            }
            if (result.getPage().haveMore()) {
                commentPage++;
                tvAllComments.setVisibility(View.VISIBLE);
            } else {
                tvAllComments.setVisibility(View.GONE);
            }
        } else {
            if (commentPage == 1) {
                setCommentList(new ArrayList<CommentBean>());
            }
        }
    }

    public void returnPraise(BasePageResult<Object, BasePageBean<PraiseDetailBean>> result) {
        // Same paging as returnComments, but the "show more" button is touched only while the like
        // tab is active, because that button serves both tabs. The like total from the page also
        // updates the bottom count.
        if (rvPraise != null && rvPraise.getEmptyView() == null) {
            rvPraise.setEmptyView(emptyView);
        }
        if (result != null && result.getPage() != null) {
            if (praisePage == 1) {
                resetPraiseData(result.getPage().getRecords());
            } else {
                addPraiseData(result.getPage().getRecords());
            }
            if (result.getPage().haveMore()) {
                praisePage++;
                if (!listFlag) tvAllComments.setVisibility(View.VISIBLE);
            } else if (!listFlag) {
                tvAllComments.setVisibility(View.GONE);
            }
            setBottomLike(result.getPage().getTotal());
        }
    }

    public void returnDeleteSecondCommentSuc() {
        // The title shows the stored total minus one, while the list and the detail counts are
        // refetched from the server.
        if(tv_comment_title != null) {
            tv_comment_title.setText(secondCommentTotal - 1 + "条回复");
        }
        onCommentPublished(commentTotal);
        secondCommentRecyclerAdapter.notifyDataSetChanged();
        model.getNewsDetail(newsId); //评论数-1
        Toast.makeText(mBaseActivity, "删除成功", Toast.LENGTH_SHORT).show();
    }

    public void returnDeleteCommentSuc() {
        // Refetches page 1 of the comments and the detail so the comment count reflects the
        // deletion.
        onCommentPublished(commentTotal);
        mCommentAdapter.notifyDataSetChanged();
        model.getNewsDetail(newsId); //评论数-1
        Toast.makeText(mBaseActivity, "删除成功", Toast.LENGTH_SHORT).show();

    }

    public void returnDelPublish() {
        //刷新个人中心
        EventBus.getDefault().post(new MinePublishDeleteEvent(newsId));
        setResult(Constants.RESULT_CODE_DEL, new Intent().putExtra("id", newsId)
                .putExtra("type", 0));
        finish();
    }

    public void returnDeleteDialogFirstComment() {
        // The top-level comment is gone, so both the reply sheet and the input close before counts
        // and comments reload.
        if(layoutEdtSecondComment!=null) {
            layoutEdtSecondComment.setVisibility(View.GONE);
        }
        if(layoutEdtComment!=null) {
            layoutEdtComment.setVisibility(View.GONE);
        }
        model.getNewsDetail(newsId); //评论数-1
        onCommentPublished(commentTotal); //刷新评论数据
    }

    private NewDetailBean mDetailBean;
    public void returnDetailData(NewDetailBean result) {

        mDetailBean = result;
        if (ZaiUKApplication.getUser_2()!=null&&result.getUserId() == ZaiUKApplication.getUser_2().getId().intValue()) {
            lyWrite.setVisibility(View.GONE);
            tvManagement.setVisibility(View.VISIBLE);
        }
        mLogoLinearLayout = addLogo();

        logoBitmap = BitmapUtil.convertViewToBitmap(mLogoLinearLayout);

        tvTitle.setText(result.getTitle());

        tvNickname.setText(result.getUser().getNickName());

        imgIdentity.setBackgroundResource(imgTypeRes[result.getUser().getType()]);
        tvReadNum.setText(result.getPv() + "浏览");
        tvTime.setText(CommonUtils.getTimeDiff(Long.parseLong(result.getAddTime())));
        setBottomTab(result.getCommentNum(), result.getCollectNum(), result.getLikeNum(), result.getIsLike(), result.getIsCollect());
        GlideUtil.loadCircleImage(this, result.getUser().getAvatar(), imgHead);

        initHtmlStr(result);

    }

    /**
     * Indexed by the author's user type: types 0 and 1 give 0, which sets no badge, and types 2 to
     * 4 give a badge. The type must lie between 0 and 4.
     */
    int[] imgTypeRes = {0, 0, R.mipmap.news_ic_company, R.mipmap.news_ic_official, R.mipmap.news_ic_big_v};

    private void initHtmlStr(NewDetailBean result) {
        // The style, viewport and script are injected by replacing the "<body>" tag. Content
        // without that exact tag passes through unchanged and gets no image scaling, no getImages
        // and no image taps. The script stretches every image to full width, joins the sources of
        // images with an empty alt using '#', and makes those images navigate to the imageClick
        // URL when tapped.
        String imgtanchu = result.getContent().replace("<body>", "<head>\n" +
                "    <style type=\"text/css\">\n" +
                "        * {\n" +
                "            margin: 5px;\n" +
                "        }\n" +
                "\n" +
                "        body {\n" +
                "            width: 95vw;\n" +
                "            height: 95vh;\n" +
                "        }\n" +
                "    </style>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" ></head>\n" +
                "\n" +
                "<body>\n" +
                "    <script type='text/javascript'>window.onload = function () {\n" +
                "            var $img = document.getElementsByTagName('img') || [];\n" +
                "            [...$img].forEach(item => {\n" +
                "                item.style.width = '100%';\n" +
                "                item.style.height = 'auto'\n" +
                "            });\n" +
                "        }\n" +
                "function getImages(){\n" +
                "    var objs = document.getElementsByTagName(\"img\");\n" +
                "            var imgUrlStr='';\n" +
                "    for(var i=0;i<objs.length;i++){\n" +
                "        if(i==0){\n" +
                "            if(objs[i].alt==''){\n" +
                "                imgUrlStr=objs[i].src;\n" +
                "            }\n" +
                "        }else{\n" +
                "            if(objs[i].alt==''){\n" +
                "                imgUrlStr+='#'+objs[i].src;\n" +
                "            }\n" +
                "        }\n" +
                "        objs[i].onclick=function(){\n" +
                "\n" +
                "            if(this.alt==''){\n" +
                "                document.location=\"newsImg:imageClick:\"+this.src;\n" +
                "            }\n" +
                "        };\n" +
                "    };\n" +
                "    return imgUrlStr;\n" +
                "};</script>");
        // html holds the last page handed to the WebView. The comparison uses the text before the
        // preload rewrite.
        if (html == null || !html.equals(imgtanchu)) {
            // Every "preload=" attribute gets controlslist="nodownload" placed in front of it,
            // which hides the download control on media players.
            html = imgtanchu.replace("preload=", " controlslist=\"nodownload\" "+" preload=");
            Log.e("html", html);

            initWebViewClient(wbNews, html);
        }
    }

    String html;
    public void returnDoLikeSuc() {
        // Likes are refetched from page 1 so the list shows the change. setAnim then flips the
        // local like state once its animation ends.
        if (praisePage > 1) praisePage = 1;
        model.getPraise(newsId, praisePage);
        setAnim(cbLike, tvLike);

    }

    private Uri imgUri;

    private void uploadPic(String path) {
        // Shows a loading dialog and uploads the file through the OSS helper. On success, nothing
        // changes if the activity is already closing; otherwise the input and preview appear and
        // the returned path becomes commentPicPath. On failure a toast appears and commentPicPath
        // is left as it was.
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String uploadPath) {
                hideLoadingDialog();
                if (isFinishing() || isDestroyed()) return;
                if (layoutEdtComment.getVisibility() == View.GONE) {
                    layoutEdtComment.setVisibility(View.VISIBLE);
                }
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(NewsDetailActivity.this, uploadPath, R.mipmap.icon_load_picture_failure, ivPic);
                //显示
                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }
                commentPicPath = uploadPath;

            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(NewsDetailActivity.this, "图片上传失败");

            }
        });
    }

    public void returnSecondComments(BasePageResult<Object, BasePageBean<CommentBean>> secondCommentBasePageResult) {
        // Ends the load-more spinner and shows the sheet. The page is rendered under firstComment,
        // which the tap handler set before requesting.
        srlSecondComment.finishLoadMore();
        layoutEdtSecondComment.setVisibility(View.VISIBLE);
        setReplyCommentView(firstComment, secondCommentBasePageResult.getPage());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        secondCommentPage++;
        model.getSecondComments(firstComment.getId(), newsId, secondCommentPage);
    }

    protected void setChatTab(boolean isShow) {
    }
}
