/*
 * Shows one published note, which may carry a group event ("bureau") section, and lets the viewer
 * act on it. The note id comes from the intent extra or a deep-link query parameter, and the
 * detail is fetched again on every resume. The detail response drives showDetails, which fills the
 * header, the media (single image, photo grid or auto-playing looping video), the group membership
 * controls and the bottom counters. Comments, likes and "guess you like" suggestions load
 * separately, ten per page, into lists that the outer scroll view scrolls. Shared fields such as
 * firstCommentId, commentPicPath, atUserList and topicList decide what the comment editor sends.
 * Most actions send a signed request and, on success, update the views or mDetailBean, which goes
 * back to the caller with result code 1001 when the user leaves with back.
 */
package dorratia.zaiuk.activity.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.DetailShareDialog;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.WebViewActivity;
import dorratia.zaiuk.activity.discovery.AtUserActivity;
import dorratia.zaiuk.activity.discovery.CommentTextHandler;
import dorratia.zaiuk.activity.discovery.adapter.AtUserTagAdapter;
import dorratia.zaiuk.activity.discovery.adapter.CommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.PublicDetailPraiseAdapter;
import dorratia.zaiuk.activity.discovery.adapter.SecondCommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.TopicTagAdapter;
import dorratia.zaiuk.activity.group.adapter.DetailGroupUserAdapter;
import dorratia.zaiuk.activity.group.adapter.DetailGroupUserGridAdapter;
import dorratia.zaiuk.activity.home.adapter.HomeGroupJoinAdapter;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.activity.home.publish.PublishActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.common.ReportParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.discovery.note.SendCommentParam;
import dorratia.zaiuk.api.param.home.PublishActionParam;
import dorratia.zaiuk.api.param.mine.BlockUserParam;
import dorratia.zaiuk.api.param.mine.DelCommentParam;
import dorratia.zaiuk.api.param.setting.BindUserParam;
import dorratia.zaiuk.api.param.setting.EditGenderParam;
import dorratia.zaiuk.api.result.home.JoinGroupResult;
import dorratia.zaiuk.api.result.home.PublishDetailResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.bean.chat.ChatPublishBean;
import dorratia.zaiuk.bean.chat.ExtendBean;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.event.MinePublishDeleteEvent;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.like.BitmapProviderFactory;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.BlockUserDialog;
import dorratia.zaiuk.view.ChooseGenderDialog;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.EmptyRecyclerView;
import dorratia.zaiuk.view.LongClickCopyTextView;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyManagementDialog;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.NewMyselfDetailPopupWindow;
import dorratia.zaiuk.view.NewOthersDetailPopupWindow;
import dorratia.zaiuk.view.PickPhotoDialog;
import dorratia.zaiuk.view.PublishShareDialog;
import dorratia.zaiuk.view.ReportDialog;
import dorratia.zaiuk.view.ReportResultDialog;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PublishNoteDetailActivity extends BaseActivity {
    /**
     * Request code for the mention picker. Its result appends a mention to the comment box and
     * records the picked user in atUserList, so getAtUsers can later resolve the mention to a
     * visit token.
     */
    protected static final int AT_USER = 31;
    /**
     * Request code for the topic picker. Its result appends the topic text to the comment box and
     * records the topic in topicList, which getTopics filters against the final comment text.
     */
    protected static final int TOPIC = 32;
 /**
  * Next comment page to request, starting at 1. It is reset to 1 before every full reload and
  * advanced by getComments only when the server reports more pages, so each "show more" tap
  * fetches the following page and appends it.
  */
 protected int commentPage = 1;
    @BindView(R.id.rv_guss)
    RecyclerView rvGuss;
    /**
     * Next like page to request. It works like commentPage: reset to 1 when the likes tab opens or
     * a like succeeds, and advanced only when the last response said more pages exist.
     */
    protected int praisePage = 1;
    /**
     * Page of the "guess you like" list. Only load-more advances it, and a pull-to-refresh leaves
     * it and the already loaded suggestions untouched.
     */
    protected int guessPage = 1;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.title)
    TextView barTitle;
    @BindView(R.id.tv_related_suggestion)
    TextView tvRelatedSuggestion;

    /**
     * URL of the picture attached to the comment being written. It is set only after the upload
     * succeeds and cleared when the picture is removed or the comment is sent. While it is
     * non-empty, sendComment accepts a comment with blank text.
     */
    public String commentPicPath;


    /**
     * Minimum gap in milliseconds between like taps that send a request.
     */
    long duration = 800;
    /**
     * Time of the most recent like tap. It is updated on every tap, including ignored ones, so
     * rapid tapping keeps extending the quiet period.
     */
    long lastClickTime;

    /**
     * Window coordinates of the like button, filled once after the first layout pass. They are the
     * launch point of the burst animation in superLikeLayout.
     */
    private int[] likePosition = new int[2];

    /**
     * Set when back is pressed while the video plays in the tiny floating window, so the scroll
     * listener does not shrink it again. It is cleared as soon as the video scrolls back into
     * view.
     */
    private boolean isTinyExist = false;

    @BindView(R.id.good_view)
    RelativeLayout goodView;

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_del)
    TextView textDel;

    @BindView(R.id.good_des)
    TextView goodDes;
    @BindView(R.id.good_logo)
    RoundedImageView goodLogo;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_price)
    TextView goodPrice;

    @BindView(R.id.rv_users_collapse)
    RecyclerView rvUsersCollapse;

    /**
     * Adapter for the collapsed, horizontally overlapping strip of member avatars. showDetails
     * feeds it the same member list as groupUserGridAdapter, and the expand toggle switches
     * between the two views.
     */
    private HomeGroupJoinAdapter collapseAdapter;


    @BindView(R.id.ll_person_count)
    LinearLayout llPersonCount;
    @BindView(R.id.add_pic)
    TextView addPic;


    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_forwarding)
    TextView tvForwarding;

    @BindView(R.id.details_add_pic)
    TextView detailsAddPic;
    @BindView(R.id.details_tv_topic)
    TextView detailsTvTopic;
    @BindView(R.id.details_tv_at)
    TextView detailsTvAt;

    private ChooseGenderDialog chooseGenderDialog;

    /**
     * Read permission last chosen for this note: 1 public, 3 followers only, 2 only the author,
     * following the labels on the management dialog cases.
     */
    private int read_auth;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.tv_state_finish)
    TextView tvStateFinish;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.forwarding)
    LinearLayout forwarding;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_text_des)
    TextView tvTextDes;
    @BindView(R.id.tv_all)
    TextView tvAll;


    private DetailGroupUserAdapter groupUserAdapter;
    /**
     * Adapter for the five-column member grid. Entry 0 is always the note author, because
     * showDetails puts the author first, which is why member removal skips position 0.
     */
    private DetailGroupUserGridAdapter groupUserGridAdapter;


    @BindView(R.id.tv_type)
    TextView tvType;


    @BindView(R.id.item_iv_avatar)
    ImageView itemIvAvatar;
    @BindView(R.id.item_tv_content)
    AutoLinkTextView itemTvContent;
    @BindView(R.id.item_tv_date)
    TextView itemTvDate;
    @BindView(R.id.item_tv_name)
    TextView itemTvName;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.details_iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.certification)
    ImageView ivCertification;
    @BindView(R.id.details_iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.details_other_tv_editor)
    TextView detailsOtherTvEditor;
    @BindView(R.id.details_tv_chat)
    TextView detailsTvChat;
    @BindView(R.id.iv_group_chat)
    ImageView ivGroupChat;
    @BindView(R.id.tv_management_b)
    TextView tvManagementB;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.tv_concerned)
    TextView tvConcerned;
    @BindView(R.id.details_tv_date)
    TextView tvDate;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_male_count)
    TextView tvMaleCount;
    @BindView(R.id.tv_female_count)
    TextView tvFemaleCount;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_group_classify)
    TextView tvGroupClassify;


    @BindView(R.id.details_tfl_user)
    TagFlowLayout userTag;
    @BindView(R.id.user_view)
    LinearLayout userView;
    @BindView(R.id.details_tfl_topic)
    TagFlowLayout topicTag;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.fr)
    FrameLayout frPic;
    @BindView(R.id.pic)
    ImageView ivPic;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.layout)
    LinearLayout llLayout;
    @BindView(R.id.r)
    LinearLayout r;
    @BindView(R.id.details_tv_name)
    TextView tvName;
    @BindView(R.id.details_tv_content)
    AutoLinkTextView tvContent;
    @BindView(R.id.details_tv_title)
    LongClickCopyTextView tvTitle;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.video_view)
    NiceVideoPlayer videoView;
    @BindView(R.id.photos)
    RecyclerView photos;
    //<---发布
    @BindView(R.id.details_layout_edit_comment)
    FrameLayout layoutEdtComment;
    @BindView(R.id.details_edt_comment)
    MentionEditText edtComment;
    @BindView(R.id.details_tv_send)
    TextView tvSend;
    @BindView(R.id.comment_tv_at)
    TextView commentTvAt;
    @BindView(R.id.comment_tv_topic)
    TextView commentTvTopic;

    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;

    @BindView(R.id.show_comments)
    LinearLayout tvAllComments;

    @BindView(R.id.rv_users)
    RecyclerView rvUsers;
    @BindView(R.id.ll_user_count)
    LinearLayout llUserCount;


    /**
     * Number of autostart retries made for the current video. It is reset to 0 whenever a video is
     * set up or finishes, so each playback gets its own retry budget.
     */
    private int count = 0;
    /**
     * Drives video playback timing. Message 1 polls until the player is idle and then auto-starts
     * it. Message 2 restarts the video after it completes, so it loops. Example: if the player
     * never becomes idle, the checks run at 0.5, 1, 1.5, 2 and 2.5 s, and the polling stops once
     * count reaches 4.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Delayed messages can arrive after the views are unbound, so a null player ends the
            // handling.
            if (videoView == null) {
                return;
            }
            if (msg.what == 1) {
                if (videoView.isIdle()) {
                    ((TxVideoPlayerController) videoView.getController()).autoStart();
                } else {
                    // The first check plus at most four retries 500 ms apart, after which
                    // auto-start is abandoned.
                    if (count < 4) {
                        count++;
                        mHandler.sendEmptyMessageDelayed(1, 500);
                    }
                }
            }else if(msg.what ==2){
                // Posted one second after completion, which makes the video replay in a loop.
                if(videoView!=null){
                    videoView.restart();
                }
            }
        }
    };
    @BindView(R.id.details_rv_praise)
    EmptyRecyclerView rvPraise;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.emptyViewComment)
    LinearLayout emptyViewComment;

    @BindView(R.id.show_more_text)
    TextView tvShowMoreText;
    @BindView(R.id.details_rv_comment)
    EmptyRecyclerView rvComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;

    @BindView(R.id.layout_detail_comment)
    ConstraintLayout layoutDetailComment;
    @BindView(R.id.details_ll_comment)
    LinearLayout detailsLLComment;
    @BindView(R.id.details_cb_fav)
    CheckBox cbFav;
    @BindView(R.id.details_cb_like)
    ImageView cbLike;
    @BindView(R.id.details_tv_like)
    TextView tvLike;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.comment_line)
    View commentLine;
    @BindView(R.id.divider_line2)
    View dividerLine2;
    @BindView(R.id.divider_line1)
    View dividerLine1;

    //---->


    public long firstCommentId = 0;

    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    /**
     * HTTP code from a failed detail request. Only 404 is stored, and onBackPressed then returns a
     * placeholder marked as deleted.
     */
    private int code;

    /**
     * Id of the note shown. It is read in getIntentData and used by every request in this
     * activity.
     */
    private long publishId;

    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.ll_like)
    LinearLayout llLike;

    @BindView(R.id.collect)
    LinearLayout collect;

    @BindView(R.id.rv_second_comments)
    RecyclerView rvSecondComments;
    @BindView(R.id.tv_comment_title)
    TextView tv_comment_title;
    @BindView(R.id.tv_write_comment)
    TextView tvWriteComment;
    @BindView(R.id.details_layout_second_comment)
    FrameLayout layoutEdtSecondComment;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    /**
     * Detail last loaded from the server, null until the first successful response. Several click
     * handlers use it without a null check and so rely on the detail having loaded. Counter and
     * flag updates made here are sent back to the caller on back.
     */
    private PublishNoteBean mDetailBean;
    protected NewOthersDetailPopupWindow othersDetailPopupWindow;
    protected NewMyselfDetailPopupWindow myselfDetailPopupWindow;
    /**
     * Author of the note, stored by setUserInfo.
     */
    protected DiscoveryUserBean mNoteUser;
    protected long commentTotal;
    /**
     * Reply count of the comment open in the reply panel. It is taken before any placeholder entry
     * is added, so a comment without replies shows 0.
     */
    protected long secondCommentTotal;
    /**
     * Local comment count. It is seeded from the detail, raised by one after each successful send,
     * and pushed to the counters and mDetailBean through setBottomComment.
     */
    private long commentNum;
    private ReportResultDialog reportResultDialog;

    protected CommentRecyclerAdapter mCommentAdapter;
    protected SecondCommentRecyclerAdapter secondCommentRecyclerAdapter;

    /**
     * True while the comments tab is active, false on the likes tab. It decides which list
     * pull-to-refresh and "show more" reload and which label the more-button shows.
     */
    protected boolean listFlag;
    @BindView(R.id.divider)
    View divider;
    // 举报类型
    protected int mReportType;
    private ApiObserver.RequestCallback mRequestCallback;
    /**
     * Every user picked for a mention is appended and never removed. getAtUsers keeps only those
     * whose mention is still in the text at send time.
     */
    private List<DiscoveryUserBean> atUserList;
    /**
     * Every picked topic is appended and never removed. getTopics keeps only those still present
     * in the comment text.
     */
    private List<String> topicList;
    private AtUserTagAdapter atUserTagAdapter;
    private TopicTagAdapter topicTagAdapter;

    protected static final int DO_LIKE = 1;

    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;

    /**
     * Share fields used by shareContent. showDetails fills them from the latest detail.
     */
    protected String shareUrl;
    protected String shareTitle;
    protected String shareContent;
    protected String shareImgUrl;
    private String mVisitToken;
    protected MyManagementDialog myManagementDialog;
    protected int mUserType;
    protected ReportDialog mReportDialog;

    /**
     * Share chooser created on first use and reused afterwards.
     */
    PublishShareDialog shareDialog = null;
    /**
     * Adapter for the two-column "guess you like" grid. Pages are appended to it and never
     * replaced.
     */
    private HomePageStaggeredAdapter gussAdapter;
    private String phoneNumber;
    private PopOptionItemCopyReply popCopy;
    private PopOptionItemCopy popCopyContent;
    private Uri imgUri;

    private int page;

    protected boolean isShow;

    protected long commentId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_publish_note_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list layout managers below all refuse vertical scrolling, so every list measures its
        // full height and the outer scroll view does the scrolling.
        SoftInputHandleUtil.assistActivity(this);

       // Posted so the location is read after layout, because before the first layout pass the
       // window coordinates are still zero.
       llLike.post(new Runnable() {
           @Override
           public void run() {
               llLike.getLocationInWindow(likePosition);
           }
       });


        gussAdapter = new HomePageStaggeredAdapter();
        rvGuss.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 15dp spacing between the two staggered columns.
        rvGuss.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 15f), 2));
        rvGuss.setAdapter(gussAdapter);

        rvUsersCollapse.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false));
        // Every avatar after the first gets a negative left offset of 3dp, so the collapsed member
        // avatars overlap slightly.
        rvUsersCollapse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childPosition = parent.getChildPosition(view);
                if (childPosition != 0) {
                    //除第一个其他都设置左边距
                    outRect.left = -DensityUtils.dp2px(mBaseActivity, 3f);
                }
            }
        });
        collapseAdapter = new HomeGroupJoinAdapter(new ArrayList<>());
        rvUsersCollapse.setAdapter(collapseAdapter);

        // Custom link pattern: a mention is "@" followed by non-space characters and an optional
        // trailing space. A topic is text between two "#" signs followed by whitespace, for
        // example "#food# ".
        tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
        tvContent.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.setUrlModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tvContent.addAutoLinkMode(
                AutoLinkMode.MODE_CUSTOM,
                AutoLinkMode.MODE_HASHTAG,
                AutoLinkMode.MODE_MENTION,
                AutoLinkMode.MODE_URL);
        edtComment.setMentionTextColor(ContextCompat.getColor(this, R.color.colorBlue));
        if (mUserType == 1 && tvConcern != null) {
            tvConcern.setVisibility(View.GONE);
            tvConcerned.setVisibility(View.GONE);
        }
        // The page opens on the comments tab.
        listFlag = true;
        mCommentAdapter = new CommentRecyclerAdapter(this, false, false);

        secondCommentRecyclerAdapter = new SecondCommentRecyclerAdapter(this, null);

        praiseAdapter = new PublicDetailPraiseAdapter(this);
        commentId = 0;
        rvPraise.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPraise.setAdapter(praiseAdapter);
        rvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvComment.setAdapter(mCommentAdapter);
        // The comment editor stays hidden until the user chooses to write.
        layoutEdtComment.setVisibility(View.GONE);


        mReportDialog = new ReportDialog(this);

        // Setting a null click listener still makes the reply panel clickable, so taps on its
        // background are consumed and do not reach views underneath.
        if (layoutEdtSecondComment != null) {
            layoutEdtSecondComment.setOnClickListener(null);
        }

        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();

        // Load-more stays off until a suggestion page reports that more pages exist.
        page = 1;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Created once here rather than in showDetails, so the long-click listener attached in
        // addListener survives every detail reload.
        groupUserGridAdapter = new DetailGroupUserGridAdapter(new ArrayList<>());
        // Supplies the bitmaps that the like burst animation throws.
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(this));
        // Initial list loads. The detail itself is requested in onResume.
        getComments();
        getPraise();
        getGussData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // When true, the share sheet opens once right after the first detail load.
        isShow = getIntent().getBooleanExtra("isShow", false);
        publishId = getIntent().getLongExtra("id", 0);
        // With no id extra, the id is taken from the "id" query parameter of a deep-link URI.
        if (publishId == 0) {
            Uri data = getIntent().getData();
            if (data != null) {
                String id = data.getQueryParameter("id");
                publishId = CommonUtils.pasrLong(id);
            }
        }
    }


    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                guessPage++;
                getGussData();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Playback is stopped and the player released before the detail reloads, because
                // setMedia sets the player up again.
                videoView.pause();
                if (NiceVideoPlayerManager.instance() != null) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
                getPublishDetail(publishId);
                commentPage = 1;
                praisePage = 1;
                // Only the visible tab reloads. The other tab resets its page and reloads when it
                // is selected.
                if (listFlag) {
                    getComments();
                } else {
                    getPraise();
                }

            }
        });
        // Shrinks a playing video into the floating tiny window when it scrolls out of sight and
        // restores it when any part becomes visible again.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(Boolean scrollUp, NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (videoView.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    PublishNoteDetailActivity.this.scrollView.getHitRect(rect);
                    // getLocalVisibleRect returns true while any part of the player is on screen.
                    if (videoView.getLocalVisibleRect(rect)) {
                        isTinyExist = false;
                        if (videoView.isTinyWindow()) {
                            // Posted so the window change runs after the current scroll callback
                            // returns.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    videoView.exitTinyWindow();
                                }
                            });
                        }
                    } else {
                        // Only a video that has started moves into the tiny window, and not after
                        // back was pressed in tiny mode.
                        if (!videoView.isIdle()) {
                            if (!isTinyExist) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoView.enterTinyWindow();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String title, String content) {
                // Reports always target the note being shown.
                reportContent(publishId, title, content);
            }
        });
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Tapping a comment opens its reply panel and makes it the target of the next
                // reply.
                CommentBean commentBean = (CommentBean) data;
                setReplyCommentView(commentBean);
                layoutEdtSecondComment.setVisibility(View.VISIBLE);
            }
        });

        if (mCommentAdapter != null) {
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int position, List<CommentBean> datas) {
                    deleteFirstComment(position, datas);
                }

            });
            mCommentAdapter.setLongClickReplyCallBack(new CommentRecyclerAdapter.ReplyCallback() {
                @Override
                public void onReply(long id, String content) {
                    // A long-press reply opens the main editor with focus and keyboard, and sets
                    // firstCommentId so the next send becomes a reply to that comment.
                    layoutEdtComment.setVisibility(View.VISIBLE);
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard(edtComment);

                    firstCommentId = id;

                }
            });

        }
        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {

                @Override
                public void onFirstCommentDeleteClickListener(long commentId) {
                    // Deleting the top comment from inside the reply panel also closes the panel.
                    deleteDialogFirstComment(commentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int position, List<ReplyBean> datas) {
                    deleteDialogSecondComment(position, datas);
                }
            });
        }
        if (groupUserAdapter != null) {
            groupUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    DiscoveryUserBean item = groupUserAdapter.getItem(position);
                    if (view.getId() == R.id.tv_del) {
                        delUser(item.getVisittoken(), position);
                    }

                }
            });
        }
        groupUserGridAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the organiser of an unfinished event may remove members, and position 0,
                // the organiser, cannot be removed.
                if (mDetailBean.getIsSelf() == 1 && mDetailBean.getBureau().getCompletedFlag() != 1) {
                    if (position > 0) {
                        CommonNoticeDialog dialog = new CommonNoticeDialog(mBaseActivity);
                        dialog.setMsg("确定删除‘" + groupUserGridAdapter.getItem(position).getUserName() + "’用户", "");
                        dialog.setCallBack(new DialogOptionCallBack() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                // Removal starts only after the user confirms in the dialog.
                                delUser(groupUserGridAdapter.getItem(position).getVisittoken(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                    }
                }


                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        //详情头部的分类点击
        tvClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category filter for this note's category.
                startActivity(new Intent(mBaseActivity, HomeClassifyFilterActivity.class)
                        .putExtra("title", mDetailBean.getClassify())
                        .putExtra("classifyId", mDetailBean.getClassifyId()));

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so changes made in screens opened from here, such as editing,
        // show up on return.
        getPublishDetail(publishId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the shared player on stop keeps playback from continuing in the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // Back in tiny mode pauses the video and marks it, so the scroll listener does not shrink
        // it again.
        if (videoView != null && videoView.isTinyWindow()) {
            isTinyExist = true;
            videoView.pause();
        }
        // When the player manager handles back itself, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", publishId);

        // If the note was not found (404) before any detail loaded, a placeholder with only the id
        // and the deleted flag is returned, so the caller can drop the item.
        if (mDetailBean == null && code == 404) {
            mDetailBean = new PublishNoteBean();
            mDetailBean.setId(publishId);
            mDetailBean.setIsDel(1);
        }
        intent.putExtra("extra", mDetailBean);
        // The caller receives the id and the current detail, with counters and flags updated
        // locally, under result code 1001.
        setResult(1001, intent);

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // References are cleared and the comment adapter emptied so callbacks arriving late find
        // nothing to update.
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
        try {
            // The Glide memory cache is cleared while leaving this image-heavy screen, and any
            // failure there is only logged.
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @OnClick({R.id.comment2, R.id.comment_tv_at, R.id.comment_tv_topic, R.id.details_tv_at, R.id.details_tv_topic, R.id.details_tv_name, R.id.details_iv_avatar, R.id.iv_more,
            R.id.tv_exit, R.id.tv_join, R.id.tv_finish,
            R.id.ll_like, R.id.ll_comment, R.id.ll_praise,
            R.id.details_cb_fav, R.id.forwarding, R.id.tv_share, R.id.details_ll_comment,
            R.id.tv_concern, R.id.tv_concerned,
            R.id.details_tv_editor, R.id.details_tv_chat,
            R.id.details_layout_edit_comment,
            R.id.details_tv_send, R.id.tv_expand, R.id.iv_close, R.id.iv_group_chat, R.id.tv_management_b, R.id.tv_location,
            R.id.details_add_pic, R.id.add_pic, R.id.close, R.id.show_comments, R.id.good_view, R.id.tv_write_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_write_comment:
                if (ZaiUKApplication.isUserLogin()) {
                    // Opening the editor this way drops any earlier picture and restores the plain
                    // editor background.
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
            case R.id.details_add_pic: {
                // A comment can carry one picture, so a second pick is refused while one is
                // attached.
                if (frPic.getVisibility() == View.VISIBLE) {
                    ToastUtil.showLong(this, "只能评论一张图片");
                    return;
                }
                PickPhotoDialog dialog = new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int type) {
                        switch (type) {
                            case 1:
                                // Camera capture runs only when camera and both storage
                                // permissions are granted. Otherwise permissions are requested
                                // under code 0, and the capture resumes in
                                // onRequestPermissionsResult.
                                if (ActivityCompat.checkSelfPermission(mBaseActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mBaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mBaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // Compressed single-image capture whose result comes back
                                    // under request code 188.
                                    PictureSelector.create(PublishNoteDetailActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .compress(true)
                                            .previewImage(true)
                                            .minimumCompressSize(80)
                                            .maxSelectNum(1)// 最大图片选择数量 int
                                            .forResult(188);
                                } else {
                                    ActivityCompat.requestPermissions(PublishNoteDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                break;
                            case 2:
                                // Gallery pick needs read-storage permission. Otherwise it is
                                // requested under code 13 and the pick resumes after it is
                                // granted.
                                if (ActivityCompat.checkSelfPermission(mBaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    PictureSelector.create(PublishNoteDetailActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .compress(true)
                                            .previewImage(true)
                                            .minimumCompressSize(80)
                                            .maxSelectNum(1)// 最大图片选择数量 int
                                            .forResult(188);
                                } else {
                                    ActivityCompat.requestPermissions(PublishNoteDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);

                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
                dialog.show();
            }
            break;
            case R.id.close:
                // Removing the picture restores the plain editor background and clears the URL, so
                // it is not sent.
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            case R.id.comment_tv_at:
            case R.id.details_tv_at: {
                // Both mention buttons, in the editor and in the header, open the same picker and
                // share one result path.
                Intent intent = new Intent(this, AtUserActivity.class);
                startActivityForResult(intent, AT_USER);
            }
            break;
            case R.id.comment_tv_topic:
            case R.id.details_tv_topic: {
                Intent intent = new Intent(this, TopicActivity.class);
                startActivityForResult(intent, TOPIC);
            }
            break;
            case R.id.details_cb_fav:
                // The CheckBox has already changed its state when this runs, and
                // doLikeOrCollection reverts it if the request cannot be sent or fails.
                doLikeOrCollection("note/collection", cbFav);
                break;
            case R.id.details_iv_avatar:
            case R.id.details_tv_name:
                if (mDetailBean == null) {
                    return;
                }
                // Opens the author's profile, or login when signed out.
                intoDetail(mDetailBean.getUser().getVisittoken(), mDetailBean.getIsSelf());
                break;
            case R.id.details_layout_edit_comment:
                // Tapping the editor's container closes the editor and the keyboard.
                layoutEdtComment.setVisibility(View.GONE);
                ZaiUKApplication.hideIme(edtComment);
                break;
            case R.id.details_ll_comment:
            case R.id.details_tv_editor:
                if (ZaiUKApplication.isUserLogin()) {
                    // Resetting firstCommentId makes the next send a top-level comment rather than
                    // a reply.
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
            case R.id.details_tv_chat:
                if (mDetailBean == null) {
                    return;
                }
                // The chat button is disabled until goToChat re-enables it, which blocks duplicate
                // bind requests.
                detailsTvChat.setClickable(false);
                detailsTvChat.setEnabled(false);
                bindUser();
                break;
            case R.id.details_tv_send:

                // The topic and mention lists are both recomputed from the final text, so entries
                // the user deleted are not sent.
                sendComment(edtComment.getText().toString(), getTopics(edtComment.getText().toString()), getAtUsers(edtComment.getText().toString()), publishId, firstCommentId);
                break;
            case R.id.forwarding: {
                shareContent("note", publishId, false);
            }
            break;
            case R.id.good_view:
                // Opens the linked goods item. It assumes the detail has a relation object, which
                // only then makes this view visible.
                startActivity(new Intent(mBaseActivity, GoodDetailActivity.class).putExtra("id", mDetailBean.getRelationObject().getId()));
                break;
            case R.id.iv_close:
                // Closing the reply panel also ends reply mode for the next send.
                firstCommentId = 0;
                layoutEdtSecondComment.setVisibility(View.GONE);
                break;
            case R.id.iv_group_chat:
                if (mDetailBean == null) {
                    return;
                }
                startActivity(new Intent(this, GroupChatActivity.class).putExtra("name", mDetailBean.getTitle()).putExtra("groupChatId", mDetailBean.getBureau().getGroupChatId()));
                break;
            case R.id.iv_more:
                // The author gets the owner menu and other users get the report and block menu.
                // Each popup is created once, and a second tap closes it.
                if (mDetailBean.getIsSelf() == 1) {
                    if (myselfDetailPopupWindow == null) {
                        myselfDetailPopupWindow = new NewMyselfDetailPopupWindow(this);
                        myselfDetailPopupWindow.hideEdit();
                        myselfDetailPopupWindow.setCallback(new NewMyselfDetailPopupWindow.ItemSelectedCallback() {
                            @Override
                            public void onDeleteClickListener() {
                                delPublish(publishId);
                            }

                            @Override
                            public void onEditClickListener() {

                            }
                        });
                    }
                    if (!myselfDetailPopupWindow.isShowing()) {
                        // Anchored under the toolbar, 120dp in from the right edge of the screen.
                        myselfDetailPopupWindow.showAsDropDown(mToolbar, ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120), -10, Gravity.BOTTOM);
                    } else {
                        myselfDetailPopupWindow.dismiss();
                    }
                } else {
                    if (othersDetailPopupWindow == null) {
                        othersDetailPopupWindow = new NewOthersDetailPopupWindow(this);
                        othersDetailPopupWindow.setCallback(new NewOthersDetailPopupWindow.ItemSelectedCallback() {
                            @Override
                            public void onReportClickListener() {
                                if (!ZaiUKApplication.isUserLogin()) {
                                    startActivity(PublishNoteDetailActivity.this, LoginActivity.class);
                                    return;
                                }
                                mReportDialog.show();
                            }

                            @Override
                            public void onBlockClickListener() {
                                if (!ZaiUKApplication.isUserLogin()) {
                                    startActivity(PublishNoteDetailActivity.this, LoginActivity.class);
                                    return;
                                }
                                // A user who is already blocked is unblocked directly, and
                                // blocking goes through a confirmation dialog first.
                                if (mDetailBean.getIsBlacked() == 1) {
                                    blockUser(mDetailBean.getUser().getVisittoken());
                                } else {
                                    onBlockUserClick();
                                }
                            }
                        });
                    }
                    if (!othersDetailPopupWindow.isShowing()) {
                        othersDetailPopupWindow.showAsDropDown(mToolbar, ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120), -10, Gravity.BOTTOM);
                        // The block label is refreshed on every show because the block state can
                        // change in between.
                        othersDetailPopupWindow.setTvBlack(mDetailBean.getIsBlacked() == 1);
                    } else {
                        othersDetailPopupWindow.dismiss();
                    }
                }
                break;
            case R.id.ll_comment:
                // Switching to comments restyles both tabs, reloads comments from page 1 and does
                // nothing if comments are already shown.
                setShowMoreText(true);
                if (!listFlag) {
                    listFlag = true;
                    if (tvComment != null) {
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
                    tvAllComments.setVisibility(View.VISIBLE);
                    rlComment.setVisibility(View.VISIBLE);
                    rlPraise.setVisibility(View.GONE);
                    commentPage = 1;
                    getComments();

                }
                break;
            case R.id.ll_like: {
                // Taps closer together than duration are ignored. Example with 800 ms: taps at 0,
                // 500 and 1000 ms send only the first, because each tap moves lastClickTime. A tap
                // at 1900 ms sends again.
                if (System.currentTimeMillis() - lastClickTime > duration) {
                    // The selection flips before the request is sent, and setLikedInfo later syncs
                    // it with the server state.
                    llLike.setSelected(!llLike.isSelected());
                    doLike(llLike, tvLike, cbLike);

                }
                lastClickTime = System.currentTimeMillis();
                Log.e("likePosition", likePosition[0] + "-----" + likePosition[1]);
                Log.e("likePosition-wh", llLike.getWidth() + "-----" + llLike.getHeight());
                // The burst plays on every tap while the button is selected, including throttled
                // ones.
                if (llLike.isSelected()) {
                    int x = likePosition[0];
                    // Example: with the button top at 1500 px and a height of 120 px, the burst
                    // starts at y 1470, a quarter of the height above the top.
                    int y = likePosition[1] - llLike.getHeight() / 4;
                    superLikeLayout.launch(x, y);
                }
            }
            break;
            case R.id.ll_praise:
                // Switching to likes mirrors the comments tab and reloads likes from page 1.
                setShowMoreText(false);
                if (listFlag) {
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
                    tvAllComments.setVisibility(View.VISIBLE);
                    praisePage = 1;
                    getPraise();
                }
                break;
            case R.id.show_comments:
                // Loads the next page of whichever tab is active, using the page counter that the
                // last response advanced.
                setShowMoreText(listFlag);
                if (listFlag) {
                    getComments();
                } else {
                    getPraise();
                }
                break;

            case R.id.tv_concern:
            case R.id.tv_concerned: {
                if (mDetailBean == null || mDetailBean.getUser() == null) {
                    return;
                }
                // The server call toggles based on the author's current follow flag. The success
                // callback then swaps which of the two buttons is visible.
                CommonService.doAttention(mBaseActivity, mDetailBean.getUser().getVisittoken(), mDetailBean.getUser().getIsAttention(), new ServiceSuccessCallback() {
                    @Override
                    public void onSuccess() {
                        if (tvConcern.getVisibility() == View.VISIBLE) {
                            tvConcern.setVisibility(View.GONE);
                            tvConcerned.setVisibility(View.VISIBLE);
                            CommonUtils.showShortToast(PublishNoteDetailActivity.this, "关注成功");
                        } else {
                            tvConcern.setVisibility(View.VISIBLE);
                            tvConcerned.setVisibility(View.GONE);
                            CommonUtils.showShortToast(PublishNoteDetailActivity.this, "已取消关注");

                        }
                    }
                });


            }
            break;

            case R.id.tv_exit:
                if (!ZaiUKApplication.isUserLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Leaving an event needs login and a confirmation.
                    showExitDialog();
                }
                break;
            case R.id.tv_expand:
                // With the strip showing, it expands into the five-column grid and shows the
                // vacancy row while the event is unfinished. Otherwise it collapses back to the
                // strip and hides that row.
                if (rvUsersCollapse.getVisibility() == View.VISIBLE) {
                    tvExpand.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_collapse_group);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvExpand.setCompoundDrawables(null, null, drawable, null);
                    rvUsersCollapse.setVisibility(View.GONE);
                    rvUsers.setVisibility(View.VISIBLE);
                    if (mDetailBean.getBureau().getCompletedFlag() != 1) {
                        llPersonCount.setVisibility(View.VISIBLE);
                    } else {
                        llPersonCount.setVisibility(View.GONE);

                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_expand_group);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvExpand.setCompoundDrawables(null, null, drawable, null);
                    rvUsersCollapse.setVisibility(View.VISIBLE);
                    rvUsers.setVisibility(View.GONE);
                    tvExpand.setText("");
                    llPersonCount.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_finish:
                // Marks the event finished and then reloads the detail.
                finishGroup();
                break;
            case R.id.tv_join:
                if (!ZaiUKApplication.isUserLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showJoinDialog();
                }
                break;
            case R.id.tv_location:
                // Opens the city page for the city shown.
                startActivity(new Intent(mBaseActivity, CityHomePageActivity.class).putExtra("city", tvLocation.getText().toString()));
                break;
            case R.id.tv_management_b:
                if (myManagementDialog == null) {
                    myManagementDialog = new MyManagementDialog(this);

                    myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int viewId) {
                            switch (viewId) {
                                case 2:
                                    delPublish(publishId);
                                    break;
                                case 3:
                                    startActivity(new Intent(mBaseActivity, PublishActivity.class).putExtra("data", mDetailBean));

                                    break;
                                case 5://公开
                                    read_auth = 1;
                                    editAuth(publishId, read_auth);
                                    break;
                                case 6://仅关注的人可见
                                    read_auth = 3;
                                    editAuth(publishId, read_auth);
                                    break;
                                case 7://仅自己可见
                                    read_auth = 2;
                                    editAuth(publishId, read_auth);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                myManagementDialog.show();
                break;
            case R.id.tv_share: {
                // The author shares the event, and anyone else is taken through login to the join
                // dialog.
                if (mDetailBean.getIsSelf() == 1) {
                    shareContent("note", publishId, false);
                } else {
                    if (!ZaiUKApplication.isUserLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));

                    } else {
                        showJoinDialog();
                    }
                }

            }
            break;
        }
    }

    @Override
    protected void goToChat(String name, String visittoken, long chatUserId) {
        if (mDetailBean == null) {
            return;

        }
        if (ZaiUKApplication.isUserLogin()) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("token", visittoken);
            intent.putExtra("chatUserId", chatUserId);
            // Type 5 is sent only for a plain note without an event section.
            if (mDetailBean.getBureau() == null) {
                intent.putExtra("type", 5);
            }
            // The detail is serialised to JSON and read back as ChatPublishBean, so only the
            // fields the two types share are passed to the chat.
            ChatPublishBean model = GsonTools.changeGsonToBean(GsonTools.createGsonString(mDetailBean), ChatPublishBean.class);
            intent.putExtra("content", GsonTools.createGsonString(model));
            startActivity(intent);
        } else {
            startActivity(PublishNoteDetailActivity.this, LoginActivity.class);
        }
        // Re-enables the chat button disabled in onViewClicked, whichever branch ran.
        detailsTvChat.setClickable(true);
        detailsTvChat.setEnabled(true);
    }

    public void shareContent(String type, long id, boolean isRoom) {
        // For an event (isRoom) the share chooser appears first and opens the share sheet on
        // click. A plain note opens the share sheet directly.
        if (isRoom == true) {
            if (shareDialog == null) {
                shareDialog = new PublishShareDialog(this);
            }
            shareDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DetailShareDialog.start(PublishNoteDetailActivity.this, shareTitle, shareImgUrl, shareUrl, shareContent, type, mDetailBean, mDetailBean.getReadAuth());
                }
            });
            shareDialog.show();
        } else {
            DetailShareDialog.start(PublishNoteDetailActivity.this, shareTitle, shareImgUrl, shareUrl, shareContent, type, mDetailBean, mDetailBean.getReadAuth());
        }

    }

    public void setReplyCommentView(CommentBean bean) {
        // Makes this comment the reply target of the next send.
        firstCommentId = bean.getId();
        secondCommentTotal = bean.getSecondComments() == null ? 0 : bean.getSecondComments().size();
        tv_comment_title.setText(secondCommentTotal + "条回复");
        rvSecondComments.setLayoutManager(new LinearLayoutManager(this));
        // An empty reply list gets one null entry in place, and a missing list is replaced by a
        // single null, so the adapter always has at least one row under the top comment.
        if (bean.getSecondComments() != null && bean.getSecondComments().size() == 0) {
            bean.getSecondComments().add(null);
        }
        secondCommentRecyclerAdapter.setFirstComment(bean);
        rvSecondComments.setAdapter(secondCommentRecyclerAdapter);
        secondCommentRecyclerAdapter.cleanData();
        secondCommentRecyclerAdapter.addItems(bean.getSecondComments() != null ? bean.getSecondComments() : Collections.singletonList(null));

    }

    public void updateSecondCommentView(List<CommentBean> datas) {
        // After comments reload, the open reply panel is rebuilt from the fresh copy of its
        // comment. It does nothing when no reply target is set or when that comment is not on the
        // loaded page.
        if (firstCommentId == 0 || datas == null) {
            return;
        }
        for (CommentBean comment : datas) {
            if (comment.getId() == firstCommentId) {
                setReplyCommentView(comment);
                return;
            }
        }
    }


    public void setShowMoreText(boolean mShowMoreVisiable) {
        if (tvShowMoreText != null) {
            // Labels the shared more-button for the active tab: more comments or more likes.
            tvShowMoreText.setText(mShowMoreVisiable ? "查看更多评论" : "查看更多点赞");
        }
    }

    protected void setUserInfo(@NonNull DiscoveryUserBean bean) {
        if (bean == null) {
            if (ivCertification != null) {
                ivCertification.setVisibility(View.GONE);
            }
            return;
        }
        mNoteUser = bean;
        mVisitToken = bean.getVisittoken();
        GlideUtil.loadImageWithPlaceholder(this, mNoteUser.getPortrait(), R.mipmap.img_def_avatar, ivAvatar);

        if (ivCertification != null) {
            // Auth 2 shows the black badge, 1 the yellow badge, and any other value hides it.
            if (bean.getAuth() == 2) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (bean.getAuth() == 1) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                ivCertification.setVisibility(View.GONE);
            }
        }
        tvName.setText(mNoteUser.getUserName());
        tvLocation.setText(mNoteUser.getCity());
        if (tvConcern != null) {
            // No follow buttons on the viewer's own profile. Otherwise the author's follow flag
            // picks which one shows.
            if (bean.getVisittoken().equals(ZaiUKApplication.getUserToken())) {
                tvConcern.setVisibility(View.GONE);
                tvConcerned.setVisibility(View.GONE);
            } else {
                if (mNoteUser.getIsAttention() == 1) {
                    tvConcern.setVisibility(View.GONE);
                    tvConcerned.setVisibility(View.VISIBLE);
                } else {
                    tvConcern.setVisibility(View.VISIBLE);
                    tvConcerned.setVisibility(View.GONE);
                }
            }
        }
        if (ivLevel != null) {
            // Loads the author's level badge image.
            GlideUtil.loadImage(this, bean.getIntegralPic(), ivLevel);
        }
    }

    public void onBlockUserClick() {
        if (mDetailBean == null) {
            CommonUtils.showShortToast(this, R.string.network_error);
            return;
        }
        if (mDetailBean.getUser() != null) {
            new BlockUserDialog(this)
                    .setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming in the dialog runs blockUser, which flips the block
                            // state.
                            blockUser(mDetailBean.getUser().getVisittoken());
                        }
                    })
                    .setIsBlock(mDetailBean.getIsBlacked() == 1)
                    .show(mDetailBean.getUser().getUserName());
        } else {
            CommonUtils.showShortToast(this, R.string.operation_failed);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 0 resumes camera capture and code 13 resumes gallery picking, each only when
            // all requested permissions were granted.
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(PublishNoteDetailActivity.this).openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(true)
                            .previewImage(true)
                            .minimumCompressSize(80)
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .forResult(188);
                }

                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {

                    PictureSelector.create(PublishNoteDetailActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(true)
                            .previewImage(true)
                            .minimumCompressSize(80)
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .forResult(188);
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The suggestion adapter sees every result first, so screens opened from it can report
        // back.
        gussAdapter.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case AT_USER: {
                if (data != null) {
                    DiscoveryUserBean pureUserBean = data.getParcelableExtra("extra");
                    if (pureUserBean != null) {
                        atUserList.add(pureUserBean);
                        String atString = String.format(CommentTextHandler.AT_USER_TEMPLATE, pureUserBean.getUserName());
                        // The editor is opened if hidden so the appended mention is visible.
                        if (layoutEdtComment.getVisibility() == View.GONE) {
                            layoutEdtComment.setVisibility(View.VISIBLE);
                        }
                        edtComment.append(atString);
                    }
                }
            }
            break;
            case TOPIC: {
                if (data != null) {
                    String topic = data.getStringExtra("extra");
                    if (topic != null) {
                        topicList.add(topic);
                        String topicString = String.format(CommentTextHandler.TOPIC_TEMPLATE, topic);
                        if (layoutEdtComment.getVisibility() == View.GONE) {
                            layoutEdtComment.setVisibility(View.VISIBLE);
                        }
                        edtComment.append(topicString);
                    }
                }
            }
            break;
            // Picker result: only the first picked image is used, and it is uploaded before it can
            // be attached.
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.isEmpty()) {
                    return;
                }
                LocalMedia media = selectList.get(0);
                String avatar = media.getPath();
                // On Android Q and later the picker's Q-specific path is used in place of the
                // plain path.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    avatar = media.getAndroidQToPath();
                }
                uploadPic(avatar);
                break;
            default:
                break;

        }

    }

    private String getTopics(String content) {
        // Returns null for empty text or no picked topics. Otherwise it returns the comma-joined
        // picked topics whose "#topic" form appears in the text, each followed by a comma.
        // Example: topics [a, b] with text "hi #a# " give "a,". With no match it returns an empty
        // string.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (topicList == null || topicList.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String topic : topicList) {
            if (!content.contains(String.format("#%s", topic))) {
                continue;
            }
            builder.append(topic);
            builder.append(",");
        }
        String result = builder.toString();
        builder.setLength(0);
        return result;
    }

    private String getAtUsers(String content) {
        // Returns null for empty text or no picked users. Otherwise it joins the visit tokens of
        // users whose "@name" is still in the text, each followed by a comma. A token already in
        // the result is skipped, so picking the same user twice sends it once.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (atUserList == null || atUserList.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (DiscoveryUserBean beanUser : atUserList) {
            if (!content.contains(String.format("@%s", beanUser.getUserName()))) {
                continue;
            }
            if (builder.toString().contains(beanUser.getVisittoken())) {
                continue;
            }
            builder.append(beanUser.getVisittoken());
            builder.append(",");
        }
        String result = builder.toString();
        builder.setLength(0);
        return result;
    }


    private void showDetails(PublishNoteBean bean) {
        // Returns early when the views are no longer bound.
        if (tvManagementB == null) {
            return;
        }
        if (bean.getIsSelf() == 1) {
            tvManagementB.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        } else {
            tvManagementB.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
        }
        // The category chip is shown only for plain notes. An event shows its category in
        // tvTitleType instead.
        if (!TextUtils.isEmpty(bean.getClassify()) && bean.getBureau() == null) {
            tvClassify.setText(bean.getClassify());
            tvClassify.setVisibility(View.VISIBLE);
        } else {
            tvClassify.setText("");
            tvClassify.setVisibility(View.GONE);
        }
        // Event branch: sets the event title, shows the member section and status, and builds the
        // member list with the viewer's controls.
        if (bean.getBureau() != null) {
            barTitle.setText("攒局详情");
            tvTitle.setVisibility(View.GONE);
            llGroup.setVisibility(View.VISIBLE);
            tvGroupClassify.setVisibility(View.GONE);
            tvGroupClassify.setText(bean.getClassify());
            tvTitleType.setVisibility(View.VISIBLE);
            tvTitleType.setText(mDetailBean.getClassify());
            if (mDetailBean.getBureau().getCompletedFlag() == 1 && mDetailBean.getIsSelf() == 1) {
                tvStateFinish.setVisibility(View.VISIBLE);
            } else {
                tvStateFinish.setVisibility(View.GONE);
            }
            llUserCount.setVisibility(View.GONE);
            // Head count is joined members plus one for the organiser. Example: 2 joined members
            // show 3.
            tvCount.setText((bean.getBureau().getUsers() == null ? 0 : bean.getBureau().getUsers().size()) + 1 + "");
            if (bean != null && bean.getBureau() != null) {
                // The group chat icon needs a chat id and the viewer being a member or the
                // organiser.
                if ((bean.getBureau().getJoinedFlag() == 1 || bean.getIsSelf() == 1) && !TextUtils.isEmpty(bean.getBureau().getGroupChatId())) {
                    ivGroupChat.setVisibility(View.VISIBLE);
                } else {
                    ivGroupChat.setVisibility(View.GONE);
                }
            } else {
                ivGroupChat.setVisibility(View.GONE);
            }

            // The author goes first so the grid and strip show the organiser at position 0.
            List<DiscoveryUserBean> users = new ArrayList<>();
            users.add(bean.getUser());
            if (bean.getIsSelf() == 1) {
                // For the organiser, the finish button works only while the event is unfinished,
                // and a finished event shows the finished label in its place.
                if (bean.getBureau().getCompletedFlag() != 1) {
                    tvFinish.setEnabled(true);
                } else {
                    tvFinish.setEnabled(false);
                }
                if (bean.getBureau().getCompletedFlag() == 1) {
                    tvFinish.setVisibility(View.GONE);
                    tvFinished.setVisibility(View.VISIBLE);
                    tvFinish.setText("已完成");

                } else {
                    tvFinish.setVisibility(View.VISIBLE);
                    tvFinished.setVisibility(View.GONE);
                    tvFinish.setText("完成");
                }

                tvManagementB.setVisibility(View.VISIBLE);
                tvOwner.setVisibility(View.VISIBLE);
                if (bean.getBureau().getUsers() != null && bean.getBureau().getUsers().size() > 0) {
                    rvUsersCollapse.setVisibility(View.VISIBLE);
                    tvExpand.setText("");
                    tvTextDes.setVisibility(View.GONE);
                    tvShare.setVisibility(View.GONE);
                    tvExpand.setVisibility(View.VISIBLE);
                } else {
                    rvUsersCollapse.setVisibility(View.GONE);
                    tvTextDes.setVisibility(View.VISIBLE);
                    tvTextDes.setText("分享让更多人知道");
                    tvShare.setVisibility(View.VISIBLE);
                    tvShare.setText("分享");
                    tvExpand.setVisibility(View.GONE);
                }
                rvUsersCollapse.setVisibility(View.VISIBLE);
                tvTextDes.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);
                tvExpand.setVisibility(View.VISIBLE);
            } else {
                if (bean.getBureau().getJoinedFlag() == 1) {
                    // A member may leave only an unfinished event, and joining is hidden for
                    // members.
                    if (bean.getBureau().getCompletedFlag() == 1) {
                        tvExit.setVisibility(View.GONE);
                    } else {
                        tvExit.setVisibility(View.VISIBLE);
                    }
                    tvJoin.setVisibility(View.GONE);
                } else {
                    if (bean.getBureau().getCompletedFlag() == 1) {
                        tvJoin.setVisibility(View.GONE);
                    } else {
                        // With a member cap, joining shows only while vacancies remain. Without a
                        // cap, as the "no limit" text shows, joining is always offered for an
                        // unfinished event.
                        if (bean.getBureau().getLimitNumFlag() == 0) {
                            if (bean.getBureau().getVacancyNum() > 0) {
                                tvJoin.setVisibility(View.VISIBLE);
                            } else {
                                tvJoin.setVisibility(View.GONE);
                            }
                        } else {
                            tvJoin.setVisibility(View.VISIBLE);
                        }
                    }
                    tvExit.setVisibility(View.GONE);
                }
                tvFinish.setVisibility(View.GONE);
                tvFinished.setVisibility(View.GONE);
                tvOwner.setVisibility(View.VISIBLE);

                if (bean.getBureau().getUsers() != null && bean.getBureau().getUsers().size() > 0) {
                    rvUsersCollapse.setVisibility(View.VISIBLE);
                    tvExpand.setVisibility(View.VISIBLE);
                    tvExpand.setText("");
                    tvTextDes.setVisibility(View.GONE);
                    tvShare.setVisibility(View.GONE);
                } else {
                    rvUsersCollapse.setVisibility(View.GONE);
                    tvExpand.setVisibility(View.VISIBLE);
                    tvTextDes.setVisibility(View.VISIBLE);
                    tvTextDes.setText("成为第一个加入的人吧");
                    tvShare.setVisibility(View.VISIBLE);
                    tvShare.setText("参加");
                }
                rvUsersCollapse.setVisibility(View.VISIBLE);
                tvTextDes.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);

            }
            if (bean.getBureau().getUsers() != null) {
                users.addAll(bean.getBureau().getUsers());
            }
            // The label starts with the member count. The span from index 5, right after the
            // opening bracket, to the end of that prefix colours the count.
            String userSize = "局内成员(" + users.size();
            if (bean.getBureau().getLimitGenderFlag() == 1) {

                // Gender-limited capacity is male plus female places plus the organiser. Example:
                // 2 male and 3 female places with 3 members give "局内成员(3/6)", with "3" coloured.
                String userEnd = (bean.getBureau().getMaleNum() + bean.getBureau().getFemaleNum() + 1) + ")";
                text.setText(getTextSpanColor(5, userSize.length(), userSize + "/" + userEnd));

                // Separate male and female vacancy counts replace the single vacancy line.
                tvMaleCount.setText("男生空位 " + bean.getBureau().getMaleVacancyNum());
                tvFemaleCount.setText("女生空位 " + bean.getBureau().getFemaleVacancyNum());
                tvGroupCount.setVisibility(View.GONE);

                tvMaleCount.setVisibility(View.VISIBLE);
                tvFemaleCount.setVisibility(View.VISIBLE);

            } else if (bean.getBureau().getLimitNumFlag() == 1) {
                // No cap, so no capacity after the count.
                text.setText(userSize + ")");

                tvGroupCount.setVisibility(View.VISIBLE);
                tvMaleCount.setVisibility(View.GONE);
                tvFemaleCount.setVisibility(View.GONE);
                if (bean.getIsSelf() == 1) {
                    tvGroupCount.setText("不限人数，邀请更多人加入吧！");
                } else {
                    tvGroupCount.setText("不限人数，感兴趣就加入吧！");
                }

            } else {
                // Fixed cap: capacity is userNum plus the organiser, and the remaining vacancies
                // are shown.
                String userEnd = (bean.getBureau().getUserNum() + 1) + ")";
                text.setText(getTextSpanColor(5, userSize.length(), userSize + "/" + userEnd));

                tvGroupCount.setText("剩余空位 " + bean.getBureau().getVacancyNum());

                tvGroupCount.setVisibility(View.VISIBLE);
                tvMaleCount.setVisibility(View.GONE);
                tvFemaleCount.setVisibility(View.GONE);
            }

            // The remove-member hint shows only to the organiser of an unfinished event.
            if (bean.getIsSelf() == 1 && bean.getBureau().getCompletedFlag() != 1 && users.size() > 0) {
                textDel.setVisibility(View.VISIBLE);
            } else {
                textDel.setVisibility(View.GONE);
            }

            // Five avatars per row, with scrolling left to the outer scroll view.
            rvUsers.setLayoutManager(new GridLayoutManager(this, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvUsers.setAdapter(groupUserGridAdapter);
            // The grid adapter is told the viewer's role and the event state before new data
            // arrives, so rows draw with the right controls.
            groupUserGridAdapter.setOwner(bean.getIsSelf() == 1);
            groupUserGridAdapter.setLimitGender(bean.getBureau().getLimitGenderFlag() == 1);
            groupUserGridAdapter.setFinfish(bean.getBureau().getCompletedFlag() == 1);
            groupUserGridAdapter.getData().clear();
            groupUserGridAdapter.setNewData(users);
            collapseAdapter.setNewData(users);

            tvType.setVisibility(View.GONE);


            // One-to-one chat is hidden for events.
            setChatTab(false);

            if (mDetailBean.getIsSelf() != 1 && mDetailBean.getBureau().getCompletedFlag() == 1 && mDetailBean.getBureau().getJoinedFlag() == 1 && mDetailBean.getBureau().getJoinedFlag() == 1) {
                TextUtils.isEmpty(mDetailBean.getBureau().getGroupChatId());
            }

        } else {
            barTitle.setText("详情");
            tvTitleType.setVisibility(View.GONE);
            tvStateFinish.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            llGroup.setVisibility(View.GONE);
            tvGroupClassify.setVisibility(View.GONE);


            // On a plain note, the chat button shows only to viewers other than the author.
            setChatTab(bean.getIsSelf() != 1);

            if (TextUtils.isEmpty(bean.getLabel())) {
                tvType.setVisibility(View.GONE);
            } else {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(bean.getLabel());
            }
        }

        // Both comment adapters learn whether the viewer owns the note.
        mCommentAdapter.setMineNote(bean.getIsSelf() == 1);
        secondCommentRecyclerAdapter.setMine(bean.getIsSelf() == 1);
        shareTitle = bean.getTitle();
        shareContent = bean.getContent();
        shareUrl = bean.getShareUrl();
        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(bean.getShareNum()));
        }
        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(bean.getShareNum()));
        }
        // The author never sees follow buttons for their own note. Otherwise they follow the
        // author's follow flag.
        if (bean.getIsSelf() == 1) {
            tvConcern.setVisibility(View.GONE);
            tvConcerned.setVisibility(View.GONE);
        } else {
            if (bean.getUser() != null) {
                if (bean.getUser().getIsAttention() == 1) {
                    tvConcern.setVisibility(View.GONE);
                    tvConcerned.setVisibility(View.VISIBLE);
                } else {
                    tvConcern.setVisibility(View.VISIBLE);
                    tvConcerned.setVisibility(View.GONE);
                }
            }
        }
        shareContent = TextUtils.isEmpty(mDetailBean.getContent()) == true ? mDetailBean.getContent() : mDetailBean.getTitle();
        // Final share values: the title, or the content cut to 30 characters, the raw content, the
        // share URL and the first file as image.
        shareTitle = getShareTitle();
        shareContent = mDetailBean.getContent();
        shareUrl = mDetailBean.getShareUrl();
        shareImgUrl = getShareImageUrl();
        if (bean.getUser() != null) {
            setUserInfo(bean.getUser());
        }
        // Bottom counters and like and collect states come straight from the detail.
        setBottomTab(bean.getCommentNum(), bean.getCollectionNum(), bean.getLikeNum(), bean.getIsLike(), bean.getIsCollection());
        commentNum = bean.getCommentNum();
        // The add time is in seconds and is multiplied into milliseconds. The long literal keeps
        // the product in long arithmetic. The view count follows after three spaces.
        tvDate.setText(CommonUtils.getTimeDiff(bean.getAddTime() * 1000L) + "   " + bean.getLookNum() + "浏览");
        // 设置标题
        if (TextUtils.isEmpty(bean.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.getTitle());
        }
        tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                Log.i("aaa", matchedText);
                // A link opens in the in-app web view. A mention opens that user's profile after a
                // login check. A topic opens only if it is one of the note's labels.
                if (autoLinkMode == AutoLinkMode.MODE_URL) {
                    startActivity(new Intent(mBaseActivity, WebViewActivity.class)
                            .putExtra("extra", matchedText));
                } else {
                    if (!matchedText.trim().startsWith("@")) {
                    } else {
                        if (!ZaiUKApplication.isUserLogin()) {
                            startActivity(new Intent(PublishNoteDetailActivity.this, LoginActivity.class));
                            return;
                        }
                        // Resolves the tapped mention against the note's mentioned users. Nothing
                        // happens if no user matches.
                        String userVisitToken = getUserVisitToken(mDetailBean.getUsers(), matchedText);
                        if (!TextUtils.isEmpty(userVisitToken)) {
                            CommonUtils.goToPersonalHomePage(PublishNoteDetailActivity.this, userVisitToken);
                        }
                    }
                    if (!matchedText.trim().startsWith("#")) {
                    } else {
                        // Example: tapping "#food# " checks the labels for "food".
                        if (mDetailBean.getLabelsString().contains(matchedText.trim().replace("#", ""))) {
                            CommonUtils.goTopic(PublishNoteDetailActivity.this, matchedText);
                        }
                    }
                }
            }
        });
        // 设置内容
        if (!TextUtils.isEmpty(bean.getContent())) {
            tvContent.setVisibility(View.VISIBLE);
            // Carriage returns become newlines so text from other line-ending styles still breaks
            // lines.
            tvContent.setText(bean.getContent().replace("\r", "\n"));
        } else {
            tvContent.setVisibility(View.GONE);
        }
        setMedia(bean);
        if (TextUtils.isEmpty(mDetailBean.getCity())) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(mDetailBean.getCity());
        }
        if (bean.getUser() != null) {
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intoDetail(bean.getUser().getVisittoken(), bean.getIsSelf());
                }
            });

            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intoDetail(bean.getUser().getVisittoken(), bean.getIsSelf());
                }
            });
        }
        if (bean.getUsers() != null && !bean.getUsers().isEmpty()) {
            // Tapping a mentioned-user tag opens that user's profile.
            atUserTagAdapter = new AtUserTagAdapter(bean.getUsers());
            userTag.setAdapter(atUserTagAdapter);
            userTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goToPersonalHomePage(PublishNoteDetailActivity.this, atUserTagAdapter.getUserId(position));
                    return true;
                }
            });

        }
        if (bean.getLabels() != null && !bean.getLabels().isEmpty()) {
            // Tapping a topic tag opens that topic.
            topicTagAdapter = new TopicTagAdapter(bean.getLabels());
            topicTag.setAdapter(topicTagAdapter);
            topicTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goTopic(PublishNoteDetailActivity.this, topicTagAdapter.getTopicName(position));
                    return true;
                }
            });
        }
        // The goods card is hidden first so a reloaded detail without a linked item clears it.
        goodView.setVisibility(View.GONE);
        if (bean.getRelationObject() != null) {
            goodView.setVisibility(View.VISIBLE);
            if (bean.getRelationObject().getGoods() != null) {
                // The price gets a pound sign prefix.
                goodPrice.setText("￡" + bean.getRelationObject().getGoods().getPrice());
            }

            goodName.setText(bean.getRelationObject().getTitle());
            goodDes.setText(bean.getRelationObject().getContent());
            if (bean.getRelationObject().getFileUrlBeans() != null && bean.getRelationObject().getFileUrlBeans().size() > 0 && bean.getRelationObject().getFileUrlBeans().get(0) != null) {
                // File type 2 uses the video cover as the thumbnail, and otherwise the first file
                // is used.
                if (bean.getRelationObject().getFileType() == 2) {
                    GlideUtil.loadImage(mBaseActivity, bean.getRelationObject().getVideoPicUrl(), goodLogo);
                } else {
                    GlideUtil.loadImage(mBaseActivity, bean.getRelationObject().getFileUrlBeans().get(0).getUrl(), goodLogo);
                }
            }
        }


    }

    public void intoDetail(String visitToken, int isSelf) {
        // Profiles open only for logged-in users, and others are sent to login.
        if (ZaiUKApplication.isUserLogin()) {
            CommonUtils.goToPersonalHomePage(PublishNoteDetailActivity.this, visitToken);
        } else {
            startActivity(PublishNoteDetailActivity.this, LoginActivity.class);
        }
    }

    private String getShareImageUrl() {
        // Returns the first file URL, or an empty string when the detail has no files or the first
        // entry is null.
        if (mDetailBean != null && mDetailBean.getFileUrlBeans() != null && mDetailBean.getFileUrlBeans().size() > 0 && mDetailBean.getFileUrlBeans().get(0) != null) {
            return mDetailBean.getFileUrlBeans().get(0).getUrl();
        }
        return "";
    }

    private String getShareTitle() {
        if (mDetailBean != null) {
            // An empty title falls back to the beginning of the content.
            return TextUtils.isEmpty(mDetailBean.getTitle()) ? getContentAsTitle(mDetailBean) : mDetailBean.getTitle();
        }
        return "";
    }

    private String getContentAsTitle(PublishNoteBean bean) {
        if (!TextUtils.isEmpty(bean.getContent())) {
            // Example: content of 45 characters returns its first 30, content of 12 returns all of
            // it, and empty content returns an empty string.
            if (bean.getContent().length() > 30) {
                return bean.getContent().substring(0, 30);
            } else {
                return bean.getContent();
            }
        }
        return "";
    }


    private void setMedia(PublishNoteBean bean) {
        // Media width is the screen width less 40dp. The screen ratio is width over height, for
        // example about 0.46 on a 1080 x 2340 screen.
        int pictureWidth = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 40f);
        float screenRatio = ((float) DensityUtils.getScreenWidth(this)) / DensityUtils.getScreenHeight(this);
        // Media type 1 is a single image, 2 a photo grid, 4 a video. Any other value hides all
        // three views.
        switch (bean.getMedioType()) {
            case 1: {
                image.setVisibility(View.VISIBLE);
                FileUrlBean fileUrlBean = bean.getFileUrlBeans().get(0);
                ViewGroup.LayoutParams params = image.getLayoutParams();
                float ratio = fileUrlBean.getW() / fileUrlBean.getH();
                String imageUrl = fileUrlBean.getUrl();
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                // A wide or square image (ratio 1 or more) takes half the media width with wrapped
                // height, and its thumbnail is requested by width.
                if (ratio >= 1) {
                    params.width = pictureWidth / 2;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageUrl = PicUrlUtils.getThumbImageUrl(fileUrlBean.getUrl(), ratio, pictureWidth, 0);
                } else {
                    // An image narrower than the screen's own ratio is fixed at 280dp high and
                    // drawn with MATRIX scaling, so it is not stretched. Taller thumbnails are
                    // requested at 220dp high.
                    if (ratio < screenRatio) {
                        image.setScaleType(ImageView.ScaleType.MATRIX);
                        params.height = DensityUtils.dp2px(this, 280);
                    } else {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    params.width = pictureWidth / 2;
                    imageUrl = PicUrlUtils.getThumbImageUrl(fileUrlBean.getUrl(), ratio, 0, DensityUtils.dp2px(this, 220f));
                }
                image.setLayoutParams(params);
                GlideUtil.loadImage(this, imageUrl, image);
                // Tapping the image opens the full-size viewer with only this one URL.
                image.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(PublishNoteDetailActivity.this, ShowPictureActivity.class);
                    intent.putExtra("position", 1);
                    ArrayList<String> fileUrls = new ArrayList<>();
                    fileUrls.add(fileUrlBean.getUrl());
                    intent.putStringArrayListExtra("url", fileUrls);
                    startActivity(intent);
                });
            }
            break;
            case 2: {
                photos.setVisibility(View.VISIBLE);
                // Several photos go into a three-column grid that does not scroll itself.
                PhotoListAdapter adapter = new PhotoListAdapter(this, bean.getFileUrlBeans());
                photos.setLayoutManager(new GridLayoutManager(this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                photos.setAdapter(adapter);
            }
            break;
            case 4:
                if (bean.getFileUrlBeans() != null && bean.getFileUrlBeans().size() > 0) {
                    FileUrlBean fileUrlBean = bean.getFileUrlBeans().get(0);
                    if (fileUrlBean != null) {
                        ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
                        float ratio = fileUrlBean.getW() / fileUrlBean.getH();
                        // A landscape video fills the media width with height width/ratio.
                        // Example: width 1000 px and ratio 1.6 give 625 px. Otherwise the height
                        // is 220dp and the width 220dp times ratio, such as 330 px for 660 px at
                        // ratio 0.5.
                        if (ratio > 1) {
                            layoutParams.width = pictureWidth;
                            layoutParams.height = (int) (pictureWidth / ratio);
                        } else {
                            layoutParams.width = (int) (DensityUtils.dp2px(this, 220f) * ratio);
                            layoutParams.height = DensityUtils.dp2px(this, 220f);
                        }
                        card.setLayoutParams(layoutParams);
                        card.setVisibility(View.VISIBLE);
                        // The IJK player type is chosen before setUp so the URL is opened by that
                        // engine.
                        videoView.setPlayerType(NiceVideoPlayer.TYPE_IJK);
                        videoView.setUp(fileUrlBean.getUrl(), null);
                        videoView.setRatio(ratio);
                        TxVideoPlayerController controller = new TxVideoPlayerController(mBaseActivity);
                        controller.setTitle(bean.getTitle());
                        GlideUtil.loadImageWithPlaceholder(this, bean.getVideoPicUrl(), R.mipmap.img_def_loading, controller.imageView());
                        videoView.setController(controller);
                        videoView.setCallBack(new NiceVideoPlayer.CallBack() {
                            // On completion the retry counter resets, and message 2 restarts
                            // playback one second later.
                            @Override
                            public void onComplete() {
                                count = 0;
                                mHandler.sendEmptyMessageDelayed(2,1000);
                            }
                        });
                        // Starts the auto-start poll half a second after setup.
                        count = 0;
                        mHandler.sendEmptyMessageDelayed(1, 500);
                    }

                }

                break;
            default:
                image.setVisibility(View.GONE);
                photos.setVisibility(View.GONE);
                card.setVisibility(View.GONE);
                break;
        }
    }

    protected void setBottomTab(long commentTotal, long collectionNum, long praiseTotal, int isPraised, int isCollected) {
        // The collect count and state come straight from the arguments. The long totals are
        // narrowed to int for the text helpers.
        cbFav.setText(String.valueOf(collectionNum));
        cbFav.setChecked(isCollected == 1);
        setBottomComment((int) commentTotal);
        setBottomLike((int) praiseTotal);
        setLikedInfo(cbLike, tvLike, isPraised, praiseTotal);
    }

    private void setBottomComment(int commentTotal) {
        if (tvComment != null) {
            // Example: 0 shows the comments label alone, and 5 shows it followed by " 5".
            tvComment.setText("评论" + (commentTotal == 0 ? "" : (" " + commentTotal)));
        }
        // The editor button always shows the bare number, even 0.
        detailsOtherTvEditor.setText(commentTotal + "");
        if (mDetailBean != null) {
            // Keeps the detail in step, so the count returned on back matches the screen.
            mDetailBean.setCommentNum(commentTotal);
        }
    }

    private void setBottomLike(int praiseTotal) {
        if (tvLike != null) {
            // The like counter and the likes tab label both show the total, and the tab label
            // omits 0.
            tvLike.setText(praiseTotal + "");
        }
        if (tvPraise != null) {
            tvPraise.setText("赞 " + (praiseTotal == 0 ? "" : (" " + praiseTotal)));
        }
        if (mDetailBean != null) {
            // Keeps the detail's like count in step for the result returned on back.
            mDetailBean.setLikeNum(praiseTotal);
        }
    }


    protected void setChatTab(boolean toShow) {
        if (toShow == false) {
            detailsTvChat.setVisibility(View.GONE);

        } else {
            detailsTvChat.setVisibility(View.VISIBLE);

        }
    }

    private void setLikedInfo(ImageView likeIv, TextView likeTv, int isLike, long count) {
        // The button's selected state follows the server flag, and this also resets any optimistic
        // toggle made on tap.
        llLike.setSelected(isLike == 1);
        if (isLike == 1) {
            if (likeIv != null) {
                likeIv.setImageResource(R.mipmap.ic_like_yellow);
            }
            if (likeTv != null) {
                likeTv.setTextColor(getResources().getColor(R.color.colorTheme));
            }
        } else {
            if (likeIv != null) {
                likeIv.setImageResource(R.mipmap.ic_like_black);
            }
            if (likeTv != null) {
                likeTv.setTextColor(Color.parseColor("#999999"));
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
        // Custom collect toast shown at the bottom centre, lifted 144 px.
        Toast toast = new Toast(this);
        View toastView = LayoutInflater.from(this).inflate(R.layout.toast_collection, null);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 144);
        toast.show();
    }

    // 点赞列表
    protected PublicDetailPraiseAdapter praiseAdapter;

    ////////////////////////////////////////详情内评论列表//////////////////////////////////////////////

    protected void setCommentList(@NonNull List<CommentBean> comments) {
        // An empty or null page clears the list, and otherwise the adapter's rows are replaced.
        if (comments == null || comments.isEmpty()) {
            if (mCommentAdapter != null) {
                mCommentAdapter.cleanData();
            }
        } else {
            if (mCommentAdapter != null) {
                mCommentAdapter.updateData(comments);
            }
        }

    }

    protected void addCommentList(List<CommentBean> comments) {
        // Appends a later page, and an empty page changes nothing.
        if (comments == null || comments.isEmpty()) {
            return;
        }
        if (mCommentAdapter != null) {
            mCommentAdapter.addItems(comments);
        }
    }

    protected void onCommentPublished(long total) {
        // Any change to the comments reloads them from page 1, which also refreshes the open reply
        // panel.
        commentPage = 1;
        getComments();
    }

    private String getUserVisitToken(List<DiscoveryUserBean> data, String matchedText) {
        // Returns the visit token of the first user whose "@name" is contained in the tapped text.
        // Users with empty names are skipped, and null means no match.
        if (data == null || data.isEmpty()) {
            return null;
        }
        for (DiscoveryUserBean user : data) {
            if (TextUtils.isEmpty(user.getUserName())) {
                continue;
            }
            if (matchedText.contains("@" + user.getUserName())) {
                return user.getVisittoken();
            }
        }
        return null;
    }


    protected void resetPraiseData(List<PraiseDetailBean> records) {
        // First page: the likes list is replaced.
        if (praiseAdapter != null) {
            praiseAdapter.resetData(records);
        }
    }

    protected void addPraiseData(List<PraiseDetailBean> records) {

        // Later pages are appended.
        praiseAdapter.addData(records);
    }

    private void uploadPic(String path) {
        // The loading dialog covers the upload and is hidden in both callbacks.
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                hideLoadingDialog();
                // The upload can finish after the user leaves, so a finishing or destroyed
                // activity skips the view updates.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (layoutEdtComment.getVisibility() == View.GONE) {
                    layoutEdtComment.setVisibility(View.VISIBLE);
                }
                // The editor switches to the with-picture background and shows the uploaded image,
                // and the URL is kept for the next send.
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(PublishNoteDetailActivity.this, url, R.mipmap.icon_load_picture_failure, ivPic);
                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }
                commentPicPath = url;
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                // On failure nothing is attached and no URL is stored.
                CommonUtils.showShortToast(PublishNoteDetailActivity.this, "图片上传失败");
            }
        });


    }

    private void showCanLookDialog() {
        //选项1
        List<String> options1Items = new ArrayList<>();
        options1Items.add("公开");
        options1Items.add("仅关注的人可见");
        options1Items.add("仅自己可见");

        //条件选择器初始化
        OptionsPickerView pvOptions;
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items == null || options1Items.isEmpty()) {
                    return;
                }
                if (options1 == 0) {
                    read_auth = 1;

                } else if (options1 == 1) {
                    read_auth = 3;

                } else if (options1 == 2) {
                    read_auth = 2;

                }
                editAuth(publishId, read_auth);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("谁可以看")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//设置没选中项文字颜色
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.parseColor("#F8FAFB"))//滚轮背景颜色
                .setContentTextSize(14)
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setLineSpacingMultiplier(3f)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();

    }

    //------------接口调用 ---------------
    private void getPublishDetail(long publishId1) {
        // Any playing video is released before the reload because setMedia sets the player up
        // again.
        if (NiceVideoPlayerManager.instance() != null) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        PublishActionParam param = new PublishActionParam();
        param.setPublishId(publishId1);


        // The sign is computed from the already filled param, so it is set after every other
        // field, and the post map built from it is sent.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .getPublishDetail(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<PublishDetailResult>() {
            @Override
            public void onSucceed(PublishDetailResult model) {
                // Looks up the event's group chat alongside the detail.
                groupSearch(false);
                mDetailBean = model.getPublish();
                showDetails(mDetailBean);
                // The share sheet requested by the intent opens once, as a chooser for an event
                // and directly for a plain note.
                if (isShow) {
                    shareContent("note", publishId, mDetailBean.getBureau() != null);
                    isShow = false;
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(getApplicationContext(), throwable.getMessage());
                // A missing note stores the code and leaves the screen, so the caller gets the
                // deleted placeholder.
                if (code == 404) {
                    PublishNoteDetailActivity.this.code = 404;
                    onBackPressed();
                }
            }
        }));
    }

    protected void blockUser(String visitToken) {
        if (!ZaiUKApplication.isUserLogin()) {
            // Blocking needs login, and a signed-out user is sent to log in.
            ToastUtil.show(this, "请先登录");
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
            return;
        }
        BlockUserParam param = new BlockUserParam();
        param.setVisittoken(visitToken);
        // Type 0 unblocks an already blocked user and type 1 blocks.
        param.setType(mDetailBean.getIsBlacked() == 1 ? 0 : 1);

        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient
                .buildApi()
                .blockUser(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object o, String desc) {
                // On success the local block flag flips, which decides the next menu label and
                // action.
                if (mDetailBean.getIsBlacked() == 1) {
                    mDetailBean.setIsBlacked(0);

                } else {
                    mDetailBean.setIsBlacked(1);

                }
                CommonUtils.showShortToast(PublishNoteDetailActivity.this, desc);
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(PublishNoteDetailActivity.this, throwable.getMessage());
            }

        }));

    }

    private void doLikeOrCollection(String api, CheckBox cbl) {
        // When signed out, the CheckBox toggled by the tap is reverted before login opens.
        if (!ZaiUKApplication.isUserLogin()) {
            cbl.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }
        // Clicks are blocked until the request ends, so the count is not changed twice.
        cbl.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();

        param.setPublishId(publishId);

        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .publishCollection(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                try {
                    // The count is read back from the CheckBox text, with line breaks stripped,
                    // and moved by one in the direction of the new check state. Example: "12"
                    // checked becomes 13 with the collect toast, and unchecked becomes 11.
                    int collectionNum = Integer.parseInt(cbl.getText().toString().replace("\n", ""));
                    if (cbl.isChecked()) {
                        cbl.setText(String.valueOf(collectionNum + 1));
                        showCollectionToast();
                        mDetailBean.setIsCollection(1);

                    } else {
                        cbl.setText(String.valueOf(collectionNum - 1));
                        mDetailBean.setIsCollection(0);
                    }
                    cbl.setClickable(true);
                } catch (Exception e) {
                    // If the text does not parse, the check state is reverted and the count stays.
                    cbl.toggle();

                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                cbl.setClickable(true);
                // A failed request reverts the check state and re-enables the box.
                cbl.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
            }
        }));
    }

    private void doLike(LinearLayout llLike, TextView tvLike, ImageView cbLike) {
        // Liking needs login and a loaded detail.
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }
        PublishActionParam actionParams = new PublishActionParam();
        if (mDetailBean == null) {
            return;
        }
        actionParams.setPublishId(mDetailBean.getId());
        actionParams.setSign(CommonUtils.getMapParams(actionParams));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .postData("publish/like", CommonUtils.getPostMap(actionParams)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                // A like changes the first page of likes, so the list reloads from page 1.
                if (praisePage > 1) {
                    praisePage = 1;
                }
                getPraise();
                // The icon animation runs after the server confirms the like, and it also flips
                // the local like flag.
                setAnim(cbLike, tvLike);
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    protected void sendComment(String str, String topicList, String atUserList, long noteId, long firstCommentId) {
        // A comment needs non-blank text or an attached picture.
        if (TextUtils.isEmpty(str.trim()) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }
        SendCommentParam param = new SendCommentParam();
        if (!TextUtils.isEmpty(str)) {
            param.setContent(str);
        }
        if (!TextUtils.isEmpty(commentPicPath)) {
            param.setPic_url(commentPicPath);
        }
        param.setLabels(topicList);
        param.setQuote_users(atUserList);
        // A reply target of 0 sends no comment id, which makes a top-level comment. Any other
        // value replies to that comment.
        param.setCommentId(firstCommentId == 0 ? null : String.valueOf(firstCommentId));
        param.setPublishId(noteId);

        param.setSign(CommonUtils.getMapParams(param));
        sendComment("publish/comment", CommonUtils.getPostMap(param));
    }


    protected void sendComment(@NonNull String api, Map<String, Object> params) {
        // Focus and keyboard are dropped and sending is disabled until the request ends, which
        // prevents duplicate comments.
        edtComment.clearFocus();
        ZaiUKApplication.hideIme(edtComment);
        tvSend.setClickable(false);
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .postData(api, params), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                // On success the editor closes and its text and picture are cleared.
                if (layoutEdtComment != null) {
                    layoutEdtComment.setVisibility(View.GONE);
                    frPic.setVisibility(View.GONE);
                    ivPic.setImageBitmap(null);
                }
                tvSend.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论成功");
                edtComment.setText("");
                commentPicPath = null;

                commentPage = 1;
                // The comment total is raised locally before the page-1 reload.
                commentNum++;
                setBottomComment((int)commentNum);
                getComments();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                tvSend.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                // On failure the editor stays open with the text kept and the keyboard back, so
                // the user can retry.
                if (layoutEdtComment != null) {
                    layoutEdtComment.setVisibility(View.VISIBLE);
                }
                edtComment.requestFocus();
                ZaiUKApplication.showKeyboard(edtComment);
            }
        }));
    }

    private void getComments() {
        PublishActionParam actionParams = new PublishActionParam();
        actionParams.setPublishId(publishId);

        // Ten comments per page, starting from commentPage.
        actionParams.setPage(commentPage);

        actionParams.setSize(10);
        actionParams.setSign(CommonUtils.getMapParams(actionParams));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .getPublishComments(CommonUtils.getPostMap(actionParams)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<CommentBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<CommentBean>> page) {
                finishRefresh();
                if (rvComment == null) {
                    return;
                }
                // The empty view is attached on the first response, so no empty state flashes
                // before data arrives.
                if (rvComment != null && rvComment.getEmptyView() == null) {
                    rvComment.setEmptyView(emptyViewComment);
                }

                // A response without a page clears the list only on the first page, and a failed
                // later page leaves loaded rows alone.
                if (null == page || page.getPage() == null) {
                    if (commentPage == 1) {
                        setCommentList(new ArrayList<>());
                    }
                } else {
                    if (commentPage == 1) {
                        setCommentList(page.getPage().getRecords());
                    } else {
                        addCommentList(page.getPage().getRecords());
                    }
                    // The page advances only when more exist, so the next "show more" fetches the
                    // next page. The button hides at the end.
                    if (page.getPage().haveMore()) {
                        commentPage++;
                        tvAllComments.setVisibility(View.VISIBLE);
                    } else {
                        tvAllComments.setVisibility(View.GONE);
                    }
                    // Rebuilds the open reply panel from the fresh comments.
                    updateSecondCommentView(page.getPage().getRecords());
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                finishRefresh();
            }
        }));
    }

    private void groupSearch(boolean isJoin) {
        PublishActionParam actionParams = new PublishActionParam();
        actionParams.setPublishId(publishId);
        // The group lookup is keyed by the note and the viewer's chat user id.
        actionParams.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        actionParams.setSign(CommonUtils.getMapParams(actionParams));
        Observable<BaseResult<ChatListGroup>> observable = ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa-chat/api/")
                .create(IServiceApi.class)
                .groupSearch(CommonUtils.getPostMap(actionParams));

        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<ChatListGroup>() {
            @Override
            public void onSucceed(ChatListGroup group) {
                // The chat id found is stored on the event, which enables the group chat icon and
                // its button.
                if (group != null && mDetailBean.getBureau() != null) {
                    mDetailBean.getBureau().setGroupChatId(group.getId() + "");
                }
                if (group != null && mDetailBean != null && mDetailBean.getBureau() != null) {
                    if ((mDetailBean.getBureau().getJoinedFlag() == 1 || mDetailBean.getIsSelf() == 1) && !TextUtils.isEmpty(mDetailBean.getBureau().getGroupChatId())) {
                        ivGroupChat.setVisibility(View.VISIBLE);
                    } else {
                        ivGroupChat.setVisibility(View.GONE);
                    }
                    // After joining, the group chat opens straight away.
                    if (isJoin) {
                        startActivity(new Intent(mBaseActivity, GroupChatActivity.class).putExtra("groupChatId", group.getId() + "").putExtra("name", group.getTitle()));

                    }
                } else {
                    ivGroupChat.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {

            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private void getPraise() {

        PublishActionParam actionParams = new PublishActionParam();
        actionParams.setPublishId(publishId);

        // Ten likes per page, starting from praisePage.
        actionParams.setPage(praisePage);

        actionParams.setSize(10);
        actionParams.setSign(CommonUtils.getMapParams(actionParams));
        Observable<BasePageResult<Object, BasePageBean<PraiseDetailBean>>> observable = ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .getDetailPraiseList(CommonUtils.getPostMap(actionParams));

        mApiObserver = new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PraiseDetailBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PraiseDetailBean>> page) {
                finishRefresh();
                if (rvPraise != null && rvPraise.getEmptyView() == null) {
                    rvPraise.setEmptyView(emptyView);
                }

                if (page != null && page.getPage() != null) {
                    if (praisePage == 1) {
                        resetPraiseData(page.getPage().getRecords());
                    } else {
                        addPraiseData(page.getPage().getRecords());
                    }
                    // The page advances only when more exist. The shared more-button follows this
                    // tab's state.
                    if (page.getPage().haveMore()) {
                        praisePage++;
                        tvAllComments.setVisibility(View.VISIBLE);
                    } else {
                        tvAllComments.setVisibility(View.GONE);
                    }
                    // The like counters take the server total from every page.
                    setBottomLike(page.getPage().getTotal());
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private void getGussData() {
        PublishActionParam actionParams = new PublishActionParam();
        actionParams.setPublishId(publishId);
        actionParams.setPage(guessPage);
        actionParams.setSize(10);
        // Suggestions are filtered by the detected location when one is known.
        if (!TextUtils.isEmpty(ZaiUKApplication.getLocationCountry())) {
            actionParams.setCity(ZaiUKApplication.getLocationCountry());
        }

        actionParams.setSign(CommonUtils.getMapParams(actionParams));
        Observable<BasePageResult<Object, BasePageBean<PublishNoteBean>>> observable = ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .guessYouLike(CommonUtils.getPostMap(actionParams));

        mApiObserver = new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> page) {
                if (rvGuss == null) {
                    return;
                }
                finishRefresh();
                // Each page is appended, and load-more stays enabled only while the server reports
                // more.
                gussAdapter.loadMoreComplete();
                if (page != null && page.getPage() != null) {
                    gussAdapter.addData(page.getPage().getRecords());
                    mRefreshLayout.setEnableLoadMore(page.getPage().haveMore());
                    // The "related" heading shows only once there is at least one suggestion.
                    tvRelatedSuggestion.setVisibility(gussAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                if (rvGuss == null) {
                    return;
                }
                finishRefresh();

            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    protected void reportContent(long id, String title, String content) {
        showLoadingDialog();
        ReportParam reportParams = new ReportParam();
        // A report carries the note id with the chosen reason title and text.
        reportParams.setPublishId(String.valueOf(id));
        reportParams.setContent(content);
        reportParams.setTitle(title);
        reportParams.setSign(CommonUtils.getMapParams(reportParams));


        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .postData("report/upload", CommonUtils.getPostMap(reportParams)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                hideLoadingDialog();
                // The dialog is cleared after success so the next report starts empty, and a
                // result dialog confirms.
                mReportDialog.dismiss();
                mReportDialog.clear();
                showReportSuccessDialog();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.operation_failed);
            }
        }));
    }

    protected void deleteFirstComment(int position, List<CommentBean> datas) {
        DelCommentParam gnParams = new DelCommentParam();
        // Deletes the top comment at this position of the adapter's list.
        gnParams.setCommentId(datas.get(position).getId());

        gnParams.setSign(CommonUtils.getMapParams(gnParams));
        Observable<BaseResult> observable = ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .post("user/publish/comment/delete", CommonUtils.getPostMap(gnParams));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                // The row is removed locally and then comments reload from page 1.
                datas.remove(position);
                onCommentPublished(commentTotal);
                mCommentAdapter.notifyDataSetChanged();
                Toast.makeText(mBaseActivity, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                Toast.makeText(mBaseActivity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    protected void deleteDialogFirstComment(long commentId) {

        DelCommentParam gnParams = new DelCommentParam();
        gnParams.setCommentId(commentId);
        gnParams.setSign(CommonUtils.getMapParams(gnParams));
        Observable<BaseResult> observable = ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .post("user/publish/comment/delete", CommonUtils.getPostMap(gnParams));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                if (layoutEdtSecondComment != null) {
                    // The panel showed the deleted comment, so it closes and reply mode ends.
                    firstCommentId = 0;
                    layoutEdtSecondComment.setVisibility(View.GONE);

                }
                if (layoutEdtComment != null) {
                    layoutEdtComment.setVisibility(View.GONE);
                }
                onCommentPublished(commentTotal);
                Toast.makeText(mBaseActivity, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                Toast.makeText(mBaseActivity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    protected void deleteDialogSecondComment(int position, List<ReplyBean> datas) {
        DelCommentParam gnParams = new DelCommentParam();
        // Deletes the reply at this position of the panel's list.
        gnParams.setCommentId(datas.get(position).getId());

        gnParams.setSign(CommonUtils.getMapParams(gnParams));
        Observable<BaseResult> observable = ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .post("user/publish/comment/delete", CommonUtils.getPostMap(gnParams));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                datas.remove(position);

                if (tv_comment_title != null) {
                    // The title shows the old reply count less one, for example 3 replies become
                    // 2. The comment reload then rebuilds the panel with the server count.
                    tv_comment_title.setText(secondCommentTotal - 1 + "条回复");
                }
                onCommentPublished(commentTotal);
                secondCommentRecyclerAdapter.notifyDataSetChanged();
                Toast.makeText(mBaseActivity, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                Toast.makeText(mBaseActivity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    protected void delPublish(long id) {
        // Deletes this note through the shared delete request.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(id);
        param.setSign(CommonUtils.getMapParams(param));
        delPublish("user/publish/delete", param, id);
    }

    protected void editAuth(long id, int choice) {
        // Sends the chosen read permission (1, 2 or 3) for this note.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(id);
        param.setReadAuth(choice);
        param.setSign(CommonUtils.getMapParams(param));
        editAuth(param, id);
    }

    private void delPublish(String api, BaseDetailsParam param, long id) {
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .postData(api, CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.del_succeed);
                hideLoadingDialog();
                // Other screens are told about the deletion through an event, and the caller
                // receives the id under the delete result code before this screen closes.
                EventBus.getDefault().post(new MinePublishDeleteEvent(publishId));
                setResult(Constants.RESULT_CODE_DEL, new Intent()
                        .putExtra("id", id)
                        .putExtra("type", param.getType()));
                finish();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                hideLoadingDialog();
            }
        }));
    }

    private void editAuth(BaseDetailsParam param, long id) {
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .postData("publish/editReadAuth", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                // Nothing changes on screen apart from the confirmation toast.
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishNoteDetailActivity.this, "设置成功");
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                hideLoadingDialog();
            }
        }));

    }

    private void exitGroup() {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(publishId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .postData("publish/bureau/signOut", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object o, String desc) {
                hideLoadingDialog();
                // Leaving reloads the detail so the join and exit buttons and the member list
                // reflect the change.
                getPublishDetail(publishId);
                CommonUtils.showShortToast(PublishNoteDetailActivity.this, desc);

            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                hideLoadingDialog();
            }
        }));


    }

    private void finishGroup() {
        showLoadingDialog();
       
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(publishId);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .postData("publish/bureau/complete", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object o, String desc) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), desc);
                // Finishing reloads the detail, which swaps the finish button for the finished
                // label.
                getPublishDetail(publishId);

            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                hideLoadingDialog();
            }
        }));

    }

    private void delUser(String v, int position) {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(publishId);
        param.setVisittoken(v);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .postData("publish/bureau/deleteUser", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                hideLoadingDialog();

                // The removed member's gender is read before removal because it decides which
                // vacancy count grows.
                String gender = groupUserGridAdapter.getItem(position).getGender();
                groupUserGridAdapter.remove(position);
                // The member is removed from the grid and the collapsed strip is redrawn.
                collapseAdapter.notifyDataSetChanged();
                List<DiscoveryUserBean> data = groupUserGridAdapter.getData();
                if (mDetailBean.getBureau().getLimitGenderFlag() == 1) {

                    // Recomputes the member label with the remaining count, using the same
                    // capacity rules as showDetails.
                    String userSize = "局内成员(" + data.size();
                    String userEnd = (mDetailBean.getBureau().getMaleNum() + mDetailBean.getBureau().getFemaleNum() + 1) + ")";
                    text.setText(getTextSpanColor(5, userSize.length(), userSize + "/" + userEnd));

                    // A removed male member ("男") adds one male vacancy and anyone else adds one
                    // female vacancy to the detail's counts.
                    if (gender.equals("男")) {
                        tvMaleCount.setText("男生空位 " + (mDetailBean.getBureau().getMaleVacancyNum() + 1));
                    } else {
                        tvFemaleCount.setText("女生空位 " + (mDetailBean.getBureau().getFemaleVacancyNum() + 1));
                    }

                } else if (mDetailBean.getBureau().getLimitNumFlag() == 1) {
                    text.setText("局内成员(" + data.size() + ")");

                    if (mDetailBean.getIsSelf() == 1) {
                        tvGroupCount.setText("不限人数，邀请更多人加入吧！");
                    } else {
                        tvGroupCount.setText("不限人数，感兴趣就加入吧！");
                    }
                } else {
                    String userSize = "局内成员(" + data.size();
                    String userEnd = (mDetailBean.getBureau().getUserNum() + 1) + ")";
                    text.setText(getTextSpanColor(5, userSize.length(), userSize + "/" + userEnd));

                    // One more vacancy than the loaded detail reported.
                    tvGroupCount.setText("剩余空位 " + (mDetailBean.getBureau().getVacancyNum() + 1));
                }


                if (mDetailBean.getIsSelf() == 1 && mDetailBean.getBureau().getCompletedFlag() != 1 && data.size() > 0) {
                    textDel.setVisibility(View.VISIBLE);
                } else {
                    textDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                hideLoadingDialog();
            }
        }));

    }


    private void goToEditorGender(String sex) {
        // Created and given the initial gender only on first use, then reused.
        if (chooseGenderDialog == null) {
            chooseGenderDialog = new ChooseGenderDialog(this);
            chooseGenderDialog.setData(sex);
            chooseGenderDialog.setOnClickListener(new ChooseGenderDialog.OnClickListener() {
                @Override
                public void onClick(String data) {
                    // The chosen gender is saved and the join retried.
                    changeGender(data);
                }
            });
        }
        chooseGenderDialog.show();
    }

    private CommonNoticeDialog joinDialog;

    private void showJoinDialog() {

        if (mDetailBean != null && mDetailBean.getIsSelf() != 1) {
            if (joinDialog == null) {
                joinDialog = new CommonNoticeDialog(this);
                joinDialog.setMsg("确认加入？", "", "确定");
            }
            // The callback is set again on every show and triggers the join request on confirm.
            joinDialog.setCallBack(new DialogOptionCallBack() {
                @Override
                public void onConfirm() {
                    joinDialog.dismiss();
                    joinGroup();
                }

                @Override
                public void onCancel() {

                }
            });
            joinDialog.show();
        }


    }

    private CommonNoticeDialog exitDialog;

    private void showExitDialog() {
        if (mDetailBean != null && mDetailBean.getIsSelf() != 1) {

            if (exitDialog == null) {
                exitDialog = new CommonNoticeDialog(this);
                exitDialog.setMsg("确认退出？", "", "确定");
            }
            // Leaving runs only after the user confirms.
            exitDialog.setCallBack(new DialogOptionCallBack() {
                @Override
                public void onConfirm() {
                    exitDialog.dismiss();
                    exitGroup();

                }

                @Override
                public void onCancel() {

                }
            });
            exitDialog.show();
        }

    }

    private void joinGroup() {
        if (mDetailBean.getIsSelf() == 1) {
            return;
        }
        // Joining needs a stored user, and a user without a gender must pick one first, after
        // which changeGender retries the join.
        if (ZaiUKApplication.getUser_2() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(ZaiUKApplication.getUser_2().getSex())) {
            goToEditorGender("");
            return;
        }
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        // The join request carries the user's gender, used by gender-limited events.
        param.setGender(ZaiUKApplication.getUser_2().getSex());
        param.setPublishId(publishId);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .joinGroup(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<JoinGroupResult>() {

            @Override
            public void onSucceed(JoinGroupResult model, String desc) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), desc);
                // Success looks up the event's group chat and opens it.
                groupSearch(true);

            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                hideLoadingDialog();
            }
        }));

    }

    private void changeGender(String gender) {
        showLoadingDialog();
        EditGenderParam param = new EditGenderParam();
        param.setSex(gender);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .buildApi()
                .postData("setting/sexEdit", CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult result) {
                hideLoadingDialog();
                UserBean userBean = ZaiUKApplication.getUser_2();
                // The new gender is saved to the stored user before the join is retried, so
                // joinGroup passes its gender check.
                userBean.setSex(gender);
                ZaiUKApplication.saveUser(userBean);
                joinGroup();
                CommonUtils.showShortToast(PublishNoteDetailActivity.this, result.getMessage());

            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishNoteDetailActivity.this, R.string.operation_failed);
            }
        }));
    }

    private void bindUser() {
        showLoadingDialog();
        BindUserParam param = new BindUserParam();
        // Registers the note author with the chat service, with name, avatar, visit token and an
        // extra JSON of auth and introduction.
        param.setUserType("USER");
        param.setNickname(mDetailBean.getUser().getUserName());
        param.setAvatar(mDetailBean.getUser().getPortrait());
        param.setThirdId(mDetailBean.getUser().getVisittoken());
        ExtendBean extendBean = new ExtendBean();
        extendBean.setAuth(mDetailBean.getUser().getAuth());
        extendBean.setIntroduction(mDetailBean.getUser().getIntroduction());
        param.setExtend(GsonTools.createGsonString(extendBean));

        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.
                builderNewRetrofit("https://app.example/africa-chat/api/")
                .create(IServiceApi.class)
                .userBind(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<String>() {
            @Override
            public void onSucceed(String model) {
                hideLoadingDialog();
                // The response is the author's chat user id as text, parsed to a long for the chat
                // screen.
                goToChat(mDetailBean.getUser().getUserName(), mDetailBean.getUser().getVisittoken(), CommonUtils.pasrLong(model));
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishNoteDetailActivity.this, R.string.operation_failed);
            }
        }));

    }

    private void setAnim(ImageView likeIv, TextView likeTv) {
        // The icon turns yellow right away, and the animation that follows depends on the state
        // before the tap.
        likeIv.setImageResource(R.mipmap.ic_like_yellow);
        Animation anim;
        // A liked note plays the cancel animation and an unliked one plays the like animation.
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

                // At the end the local like flag flips: unliking returns to the black icon and
                // grey text, and liking keeps the yellow icon with themed text.
                if (mDetailBean.getIsLike() == 1) {
                    mDetailBean.setIsLike(0);
                    likeIv.setImageResource(R.mipmap.ic_like_black);

                    likeTv.setTextColor(Color.parseColor("#999999"));

                } else {
                    mDetailBean.setIsLike(1);

                    likeTv.setTextColor(getResources().getColor(R.color.colorTheme));

                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        likeIv.startAnimation(anim);
    }

    private SpannableStringBuilder getTextSpanColor(int start, int end, String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Colours the range from start to end. A negative start is clamped to 0, and empty text
        // gets no span. Example: "局内成员(3/6)" with start 5 and end 6 colours only "3".
        if (spannableStringBuilder.length() > 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDD21")), start < 0 ? 0 : start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

}
