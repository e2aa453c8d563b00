/*
 * Shows one merchant's detail page, identified by the "id" extra, and lets a signed-in user like,
 * collect, share, claim and comment on it. onCreate reads the id, builds the lists and wires the
 * listeners, then starts four requests: details, service posts, comments and suggested merchants.
 * Each response fills its own views. One box under the header switches between a comment list and
 * a like list through listFlag, and both lists share one show-more button whose page counter
 * depends on that flag. A comment draft gathers text, a picture key, mentions, topics and an
 * optional reply target in fields until a send succeeds.
 */
package dorratia.zaiuk.activity.discovery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.adapter.CommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.DetailPraiseAdapter;
import dorratia.zaiuk.activity.discovery.adapter.SecondCommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.ServGetDetailsPostAdapter;
import dorratia.zaiuk.activity.home.adapter.GuessYouLikeAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.select.LocalServiceSelectActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.MerchantDetailParam;
import dorratia.zaiuk.api.param.discovery.ServGetCommentParam;
import dorratia.zaiuk.api.param.discovery.ServGetGuessParam;
import dorratia.zaiuk.api.param.discovery.ServGetOptionParam;
import dorratia.zaiuk.api.param.discovery.ServGetPostParam;
import dorratia.zaiuk.api.param.discovery.ServGetPraiseParam;
import dorratia.zaiuk.api.param.discovery.city.PublishCommentParam;
import dorratia.zaiuk.api.param.mine.DelCommentParam;
import dorratia.zaiuk.api.result.discovery.question.QuestionCommentResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.MerchantBean;
import dorratia.zaiuk.bean.discovery.MerchantDetailBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.ServGetBean;
import dorratia.zaiuk.bean.discovery.ServGetGuessYouLikeBean;
import dorratia.zaiuk.bean.discovery.ServGetListBean;
import dorratia.zaiuk.bean.local.SellerBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.RealPathFromUriUtils;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyShareDialog;
import dorratia.zaiuk.view.NewOthersDetailPopupWindow;
import dorratia.zaiuk.view.PickPhotoDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * View fields marked BindView are filled by ButterKnife.bind in onCreate and cleared by unbind in
 * onDestroy, so they can only be used between those two calls.
 */
public class ServGetDetailsActivity extends AppCompatActivity {
    @BindView(R.id.cover)
    ImageView ivCover;
    @BindView(R.id.fr)
    FrameLayout frPic;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.info)
    TextView tvInfo;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.web_address)
    TextView tvWebAddress;
    @BindView(R.id.post)
    RecyclerView recyclerViewPost;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_forwarding)
    TextView tvForwarding;
    @BindView(R.id.cp)
    RecyclerView recyclerViewCP;
    @BindView(R.id.like)
    RecyclerView recyclerViewLike;
    @BindView(R.id.layout_toolbar_1)
    LinearLayout layout;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_praise_number)
    TextView tvPraiseNumber;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_comments)
    TextView tvCommentsNum;
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R.id.iv_load_more)
    ImageView ivLoadMore;
    @BindView(R.id.load_more)
    LinearLayout llLoadMore;
    @BindView(R.id.show_comments)
    LinearLayout llShowComments;
    @BindView(R.id.details_layout_edit_comment)
    FrameLayout frWriteComment;
    @BindView(R.id.details_edt_comment)
    MentionEditText edtComment;
    @BindView(R.id.details_layout_second_comment)
    FrameLayout frComment;
    @BindView(R.id.bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.pic)
    ImageView ivPic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_comment_title)
    TextView tv_comment_title;
    @BindView(R.id.rv_second_comments)
    RecyclerView rvSecondComments;
    @BindView(R.id.layout)
    LinearLayout llLayout;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.i_want_to_claim)
    ImageView ivIWantToClaim;
    @BindView(R.id.circle_i_want_to_claim)
    ImageView ivCircleIWantToClaim;
    /**
     * Backing list for postAdapter; it is cleared when page 1 arrives and appended to for later
     * pages.
     */
    private List<ServGetListBean> postList;
    private DetailPraiseAdapter praiseAdapter;
    private ServGetDetailsPostAdapter postAdapter;
    /**
     * Page numbers for the three paged lists, each set to 1 in initView; postPage then only grows
     * through the load-more button.
     */
    private int postPage;
    private int commentPage;
    private int praisePage;
    private CommentRecyclerAdapter commentAdapter;
    private SecondCommentRecyclerAdapter secondCommentRecyclerAdapter;
    /**
     * True while the comment tab is shown in recyclerViewCP, false while the like tab is. It
     * decides which list the shared show-more button pages, whether a sent comment reloads the
     * comment list, and whether a like change edits praiseList in place.
     */
    private boolean listFlag;
    /**
     * Users who liked the merchant, shown by praiseAdapter; it stays empty until the like tab is
     * first opened.
     */
    private List<PraiseDetailBean> praiseList = null;


    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.iv_comment_tip)
    ImageView ivCommentTip;
    @BindView(R.id.iv_praise_tip)
    ImageView ivPraiseTip;
    private Unbinder unbinder;
    /**
     * Seller id from the intent, or 0 if the extra is absent; every request below sends it.
     */
    private long merchantId;
    /**
     * Last details received from the server. After each successful request the like and collect
     * flags and counts on this object are toggled locally, and loadData replaces the whole object.
     */
    private MerchantDetailBean merchantDetailBean;
    /**
     * Each request overwrites this field; every observer started is also kept in mApiObservers,
     * so onDestroy detaches them all.
     */
    protected ApiObserver mApiObserver;
    private final List<ApiObserver> mApiObservers = new ArrayList<>();
    /**
     * Mentions and topics picked for the current draft. Each pick also appends its formatted text
     * to the edit box, and both lists are cleared only after a successful send.
     */
    private List<ReplyUserBean> atUserList;
    private List<DiscoveryLabelBean> topicList;
    /**
     * Request codes for the mention and topic pickers. The camera uses 0, the gallery 13 and the
     * claim screen 123; the camera and gallery codes serve both permission and activity results.
     */
    private static final int AT_USER = 31;
    private static final int TOPIC = 32;
    /**
     * Output Uri returned by MediaUtil.openCamera. It is read back when the camera result arrives,
     * because that branch does not use the result intent.
     */
    private Uri imgUri;
    /**
     * Object key of the picture uploaded for the draft, sent as pic_url; null when no picture is
     * attached.
     */
    private String commentPicPath;
    /**
     * Id of the comment whose reply sheet is open, or 0 for none. sendComment passes it as the
     * reply target, so a non-zero value turns a send into a reply.
     */
    private long firstCommentId = 0;
    private NewOthersDetailPopupWindow othersDetailPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serv_get_details);
        // Binding must come first, because every view field used below is null until it runs.
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists after setSupportActionBar; the next line
        // relies on it being there.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listFlag = true;
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        // Created before listener() so that method can register its delete callbacks; its rows are
        // filled later by setReplyCommentView.
        secondCommentRecyclerAdapter = new SecondCommentRecyclerAdapter(this, null);

        othersDetailPopupWindow = new NewOthersDetailPopupWindow(this);


        // Order matters here. getIntentData sets merchantId before any request uses it, and
        // initView must create commentAdapter before listener() checks it for null, or the comment
        // click and delete listeners would never be set. The four loads are started one after
        // another without waiting for each other's responses.
        getIntentData();
        initView();
        listener();
        loadData();
        loadServicePostList();
        loadComment();
        loadGuessYouLikeList();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow closes the screen, as the back view does in click.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the camera, which needs camera and storage write; 13 is the gallery, which
        // needs storage read. These match the codes passed in the picker dialog, so a grant
        // resumes the action the user chose.
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    // The returned Uri is stored so onActivityResult can upload the captured file.
                    imgUri = MediaUtil.openCamera(this, 0);
                }
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    MediaUtil.openGallery(this, 13);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result carries the request code used when its screen was started.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != imgUri) {
                        // A failure to refresh the media index is only logged; the upload still
                        // goes ahead with the same Uri.
                        try {
                            MediaUtil.refreshMediaData(imgUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uploadPic(imgUri);
                    }
                }
                break;
            case 13:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != data) {
                        Uri gallery_uri = data.getData();
                        if (null != gallery_uri) {
                            uploadPic(gallery_uri);
                        }
                    }
                }
                break;
            // The mention and topic pickers are read whenever they return an "extra", with no
            // check of resultCode. Each pick is stored for the send parameters and also formatted
            // with a template from CommentTextHandler and appended after the existing text.
            case AT_USER:
                if (data != null) {
                    ReplyUserBean replyUserBean = data.getParcelableExtra("extra");
                    if (replyUserBean != null) {
                        atUserList.add(replyUserBean);
                        String text = String.format(CommentTextHandler.AT_USER_TEMPLATE, replyUserBean.getUserName());
                        edtComment.append(text);
                    }
                }
                break;
            case TOPIC:
                if (data != null) {
                    String topic = data.getStringExtra("extra");
                    if (topic != null) {
                        DiscoveryLabelBean topicBean = new DiscoveryLabelBean(topic);
                        topicList.add(topicBean);
                        String text = String.format(CommentTextHandler.TOPIC_TEMPLATE, topicBean.getName());
                        edtComment.append(text);
                    }
                }
                break;
            // When the claim screen reports OK, the merchant is marked claimed locally. Both claim
            // buttons are hidden by the same canClaim == 1 rule that setData uses, without
            // reloading the details.
            case 123:
                if (resultCode == RESULT_OK) {
                    ivIWantToClaim.setVisibility(View.GONE);
                    ivCircleIWantToClaim.setVisibility(View.GONE);
                    merchantDetailBean.setCanClaim(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (frWriteComment.getVisibility() == View.VISIBLE) {
            frWriteComment.setVisibility(View.GONE);
        } else if (frComment.getVisibility() == View.VISIBLE) {
            frComment.setVisibility(View.GONE);
            firstCommentId = 0;
        } else {
            finish();
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        // Each list below uses a one-column grid with vertical scrolling turned off, so the list
        // grows to full height and the surrounding view scrolls it with the page.
        postPage = 1;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewPost.setLayoutManager(layoutManager);
        postList = new ArrayList<>();
        postAdapter = new ServGetDetailsPostAdapter(this, postList);
        recyclerViewPost.setAdapter(postAdapter);

        commentPage = 1;
        praisePage = 1;
        GridLayoutManager lm = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewCP.setLayoutManager(lm);
        // The comment adapter is attached first because listFlag starts true; praiseAdapter is
        // built now but only attached when the like tab is chosen.
        commentAdapter = new CommentRecyclerAdapter(this, false, false);
        praiseList = new ArrayList<>();
        praiseAdapter = new DetailPraiseAdapter(this, praiseList);
        recyclerViewCP.setAdapter(commentAdapter);

        GridLayoutManager layoutManagerLike = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // No adapter is set yet; loadGuessYouLikeList sets one when its response arrives.
        recyclerViewLike.setLayoutManager(layoutManagerLike);

        // Nested scrolling is turned off so that flings inside these lists are not handled apart
        // from the outer scroll.
        recyclerViewPost.setNestedScrollingEnabled(false);
        recyclerViewCP.setNestedScrollingEnabled(false);
        recyclerViewLike.setNestedScrollingEnabled(false);
    }

    /**
     * 监听器
     */
    private void listener() {

        // Runs on every change of the app bar offset, which is 0 when the bar is fully expanded
        // and negative as it collapses.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout bar, int verticalOffset) -> {
            // The bar height is made negative and scaled by 0.60, so the compact title layout
            // appears once more than 60% of the bar has scrolled away. Example: a height of 500
            // gives -300; an offset of -200 keeps the layout hidden and -350 shows it.
            if (verticalOffset > Integer.parseInt("-" + bar.getHeight()) * 0.60) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
            // The toolbar is hidden only while the bar is fully expanded, and shown at any other
            // offset.
            if (verticalOffset == 0) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
            }
        });

        // These null checks pass only because initView has already run.
        if (commentAdapter != null) {
            commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
                @Override
                public void onItemClick(CommentBean commentBean, int position) {
                    setReplyCommentView(commentBean);
                    frComment.setVisibility(View.VISIBLE);
                }
            });
            commentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int position, List<CommentBean> list) {
                    deleteFirstComment(position, list);
                }
            });
        }

        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                @Override
                public void onFirstCommentDeleteClickListener(long commentId) {
                    deleteDialogFirstComment(commentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int position, List<ReplyBean> list) {
                    deleteDialogSecondComment(position, list);
                }
            });
        }

        if (othersDetailPopupWindow != null) {
            othersDetailPopupWindow.setCallback(new NewOthersDetailPopupWindow.ItemSelectedCallback() {
                @Override
                public void onBlockClickListener() {

                }

                @Override
                public void onReportClickListener() {

                }
            });
        }
    }

    /**
     * 获取intent中的值
     */
    private void getIntentData() {
        // A missing extra leaves merchantId at 0, and 0 is still sent as the seller id.
        merchantId = getIntent().getLongExtra("id", 0);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each request takes the same steps: fill a param object, sign it with getMapParams after
        // its other fields are set, send it as a post map, and add the observer to mApiObservers
        // before starting it.
        MerchantDetailParam param = new MerchantDetailParam();
        param.setSeller_id(merchantId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<MerchantBean>> observable = ApiRetrofitClient.buildApi().merchantDetail(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<MerchantBean>() {
            @Override
            public void onSucceed(MerchantBean bean) {
                if (bean != null) {
                    // Only the seller part of the response is kept; setData then fills every
                    // header view from it.
                    merchantDetailBean = bean.getSeller();
                    setData();
                } else {
                    Toast.makeText(ServGetDetailsActivity.this, "详情加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                Toast.makeText(ServGetDetailsActivity.this, "详情加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // The else branch sets every text to empty or zero and hides the claim buttons as well.
        if (merchantDetailBean != null) {
            if (!TextUtils.isEmpty(merchantDetailBean.getShowUrl())) {
                ivCover.setVisibility(View.VISIBLE);
                // The size change is posted so the layout params exist, and the image load is
                // posted again so it runs after the new height is applied. The height is the
                // screen width minus 32 dp; for example, on a 1080 px wide screen where 32 dp is
                // 96 px, it is 984 px.
                ivCover.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
                        params.height = DensityUtils.getScreenWidth(ServGetDetailsActivity.this) - DensityUtils.dp2px(ServGetDetailsActivity.this, 32);
                        ivCover.setLayoutParams(params);
                        ivCover.post(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtil.loadImageWithRounderWithPlaceHolder(ServGetDetailsActivity.this, merchantDetailBean.getShowUrl(), ivCover, 4, R.mipmap.icon_load_picture_failure);
                            }
                        });
                    }
                });
            } else {
                ivCover.setVisibility(View.GONE);
            }

            tvName.setText(merchantDetailBean.getCompanyName() != null ? merchantDetailBean.getCompanyName() : "");
            tvToolbarTitle.setText(merchantDetailBean.getCompanyName() != null ? merchantDetailBean.getCompanyName() : "");
            // The info line is the type, then a middle dot only when a type was added, then the
            // service count phrase. Example: type "Café" and count 3 give "Café·已有3条相关"; an empty
            // type gives "已有3条相关".
            StringBuilder info = new StringBuilder();
            if (!TextUtils.isEmpty(merchantDetailBean.getType())) {
                info.append(merchantDetailBean.getType());
            }
            if (!TextUtils.isEmpty(info.toString())) {
                info.append("·");
            }
            info.append("已有").append(merchantDetailBean.getServiceCount()).append("条相关");
            tvInfo.setText(info.toString());
            tvAddress.setText(merchantDetailBean.getAddress() != null ? merchantDetailBean.getAddress() : "");
            tvWebAddress.setText(merchantDetailBean.getWebsite() != null ? merchantDetailBean.getWebsite() : "");
            tvComment.setText("评论 " + merchantDetailBean.getCommentNum());
            tvCommentsNum.setText(String.valueOf(merchantDetailBean.getCommentNum()));
            tvPraise.setText("赞 " + merchantDetailBean.getLikeNum());
            tvForwarding.setText(String.valueOf(merchantDetailBean.getShareNum()));
            tvPraiseNumber.setText(String.valueOf(merchantDetailBean.getLikeNum()));
            tvCollect.setText(String.valueOf(merchantDetailBean.getCollectionNum()));
            // A flag of 1 means liked, collected or already claimed; any other value is treated as
            // not.
            ivPraise.setImageResource(merchantDetailBean.getIsLike() == 1 ? R.mipmap.icon_liked_big : R.mipmap.icon_unlike_big);
            ivCollect.setImageResource(merchantDetailBean.getIsCollection() == 1 ? R.mipmap.icon_collection_yellow : R.mipmap.icon_collection);
            ivIWantToClaim.setVisibility(merchantDetailBean.getCanClaim() == 1 ? View.GONE : View.VISIBLE);
            ivCircleIWantToClaim.setVisibility(merchantDetailBean.getCanClaim() == 1 ? View.GONE : View.VISIBLE);
        } else {
            ivCover.setVisibility(View.GONE);
            tvName.setText("");
            tvToolbarTitle.setText("");
            tvInfo.setText("");
            tvAddress.setText("");
            tvWebAddress.setText("");
            tvComment.setText("评论 0");
            tvCommentsNum.setText("0");
            tvPraise.setText("赞 0");
            tvForwarding.setText("0");
            tvPraiseNumber.setText("0");
            tvCollect.setText("0");
            ivIWantToClaim.setVisibility(View.GONE);
            ivCircleIWantToClaim.setVisibility(View.GONE);
        }

    }

    /**
     * 获取服务帖子列表
     */
    private void loadServicePostList() {
        ServGetPostParam param = new ServGetPostParam();
        param.setPage(postPage);
        param.setSeller_id(merchantId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<ServGetBean>> observable = ApiRetrofitClient.buildApi().merchantService(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<ServGetBean>() {
            @Override
            public void onSucceed(ServGetBean bean) {
                // A null body leaves the list unchanged, but the footer visibility below is still
                // updated.
                if (bean != null) {
                    // Page 1 replaces the list and later pages append to it, so the load-more
                    // button adds onto what is already shown.
                    if (postPage == 1) {
                        postList.clear();
                    }
                    if (bean.getDatas() != null && bean.getDatas().size() > 0) {
                        postList.addAll(bean.getDatas());
                    }
                    postAdapter.notifyDataSetChanged();
                    // A haveMore of 1 shows the arrow and the load-more label; any other value
                    // hides the arrow and shows the end label. The button itself stays clickable
                    // and still requests the next page.
                    if (1 == bean.getHaveMore()) {
                        ivLoadMore.setVisibility(View.VISIBLE);
                        tvLoadMore.setText("加载更多");
                        tvLoadMore.setTextColor(Color.parseColor("#FADD4B"));
                    } else {
                        ivLoadMore.setVisibility(View.GONE);
                        tvLoadMore.setText("到底啦~");
                        tvLoadMore.setTextColor(Color.parseColor("#999999"));
                    }
                }
                // The footer is hidden only when no posts are shown at all, whatever haveMore
                // says.
                if (postList.size() == 0) {
                    llLoadMore.setVisibility(View.GONE);
                } else {
                    llLoadMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 获取评论列表
     */
    private void loadComment() {
        ServGetCommentParam param = new ServGetCommentParam();
        param.setPage(commentPage);
        param.setSeller_id(merchantId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<QuestionCommentResult>> observable = ApiRetrofitClient.buildApi().merchantComment(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<QuestionCommentResult>() {
            @Override
            public void onSucceed(QuestionCommentResult returnObject) {
                if (returnObject != null) {
                    // A null or empty page leaves the adapter untouched, even on page 1.
                    if (returnObject.getComments() != null && returnObject.getComments().size() > 0) {
                        if (commentPage == 1) {
                            commentAdapter.updateData(returnObject.getComments());
                        } else {
                            commentAdapter.addItems(returnObject.getComments());
                        }
                    }
                    // Runs after the adapter update, so an open reply sheet is rebuilt from the
                    // fresh copy of its comment.
                    updateSecondCommentView(returnObject.getComments());
                    // The shared show-more button belongs to whichever list is showing; here it
                    // follows the comment list's haveMore flag.
                    llShowComments.setVisibility(returnObject.getHaveMore() == 1 ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * Keeps an open reply sheet in step with reloaded data. It looks for the comment with
     * firstCommentId in the page just received and re-renders the sheet from it. If that comment
     * is not in the page, the sheet keeps its old content; with no sheet open, nothing happens.
     */
    private void updateSecondCommentView(List<CommentBean> data) {
        if (firstCommentId != 0 && data != null) {
            for (CommentBean datum : data) {
                if (datum.getId() == firstCommentId) {
                    setReplyCommentView(datum);
                    break;
                }
            }
        }
    }

    /**
     * 获取点赞数据
     */
    private void loadPraise() {
        ServGetPraiseParam param = new ServGetPraiseParam();
        param.setPage(this.praisePage);
        param.setSeller_id(merchantId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<PraiseBean>> observable = ApiRetrofitClient.buildApi().merchantPraise(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean detailPraiseBean) {
                if (detailPraiseBean != null) {
                    // Page 1 replaces the like list; later pages are appended and then
                    // deduplicated by visit token.
                    if (praisePage == 1) {
                        praiseList.clear();
                    }
                    if (detailPraiseBean.getUsers() != null && detailPraiseBean.getUsers().size() > 0) {
                        praiseList.addAll(detailPraiseBean.getUsers());
                        if (praisePage > 1) {
                            // For each entry, the inner loop walks back from the end and removes
                            // later entries with the same token, so the earliest copy stays.
                            // Example: tokens a,b from page 1 plus b,c from page 2 give a,b,b,c;
                            // at i = 1 the second b is removed, leaving a,b,c.
                            for (int i = 0; i < praiseList.size() - 1; i++) {
                                for (int j = praiseList.size() - 1; j > i; j--) {
                                    if (TextUtils.equals(praiseList.get(j).getVisittoken(), praiseList.get(i).getVisittoken())) {
                                        praiseList.remove(j);
                                    }
                                }
                            }
                        }
                    }
                    // This is the same shared button as the comment list, now driven by the like
                    // list's haveMore.
                    praiseAdapter.notifyDataSetChanged();
                    llShowComments.setVisibility(detailPraiseBean.getHaveMore() == 1 ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 获取猜你喜欢数据
     */
    private void loadGuessYouLikeList() {
        ServGetGuessParam param = new ServGetGuessParam();
        param.setSeller_id(merchantId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<ServGetGuessYouLikeBean>> observable = ApiRetrofitClient.buildApi().merchantGuess(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<ServGetGuessYouLikeBean>() {
            @Override
            public void onSucceed(ServGetGuessYouLikeBean bean) {
                if (bean != null) {
                    // A new adapter is attached for each response instead of updating one in
                    // place.
                    GuessYouLikeAdapter guessYouLikeAdapter = new GuessYouLikeAdapter(ServGetDetailsActivity.this, bean.getSellers());
                    recyclerViewLike.setAdapter(guessYouLikeAdapter);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 点赞
     */
    private void like() {
        ServGetOptionParam param = new ServGetOptionParam();
        param.setSeller_id(merchantId);
        param.setSign(CommonUtils.getMapParams(param));
        // The same endpoint is used to like and to unlike; the local state decides which way the
        // result is applied.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().merchantLike(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object returnObject) {
                // Nothing changes when the response arrives; setAnim flips the like state and
                // count when its animation ends.
                setAnim();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The failure message is chosen from the state before the request, so it names the
                // action that was attempted.
                if (merchantDetailBean.getIsLike() == 1)
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                else
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 收藏
     */
    private void collection() {
        ServGetOptionParam param = new ServGetOptionParam();
        param.setSeller_id(merchantId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().merchantCollection(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object returnObject) {
                // The server response is not read; the local flag is simply flipped. Example:
                // collected with a count of 5 becomes uncollected with 4, and a count of 0 is not
                // lowered below zero.
                if (merchantDetailBean.getIsCollection() == 1) {
                    merchantDetailBean.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.icon_collection);
                    if (merchantDetailBean.getCollectionNum() > 0)
                        merchantDetailBean.setCollectionNum(merchantDetailBean.getCollectionNum() - 1);
                } else {
                    ivCollect.setImageResource(R.mipmap.icon_collection_yellow);
                    merchantDetailBean.setIsCollection(1);
                    merchantDetailBean.setCollectionNum(merchantDetailBean.getCollectionNum() + 1);
                }
                tvCollect.setText(String.valueOf(merchantDetailBean.getCollectionNum()));
            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (merchantDetailBean.getIsCollection() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消收藏失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "收藏失败");
                }
            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 设置动画
     */
    private void setAnim() {
        // The filled heart is set before animating in both directions; for an unlike, the empty
        // icon replaces it when the animation ends.
        ivPraise.setImageResource(R.mipmap.icon_liked_big);
        Animation anim;
        // The animation is chosen from the state before the toggle, because the toggle only
        // happens in onAnimationEnd.
        if (merchantDetailBean.getIsLike() == 1) {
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
                // Unlike branch: the flag goes to 0, the count goes down with a floor of 0, and
                // the number turns grey. When the like tab is showing, the current user's entry is
                // found by token and removed.
                if (merchantDetailBean.getIsLike() == 1) {
                    merchantDetailBean.setIsLike(0);
                    ivPraise.setImageResource(R.mipmap.icon_unlike_big);
                    if (merchantDetailBean.getLikeNum() > 0)
                        merchantDetailBean.setLikeNum(merchantDetailBean.getLikeNum() - 1);
                    tvPraiseNumber.setTextColor(Color.parseColor("#999999"));
                    if (!listFlag) {
                        for (int i = 0; i < praiseList.size(); i++) {
                            if (TextUtils.equals(praiseList.get(i).getVisittoken(), ZaiUKApplication.getUserToken())) {
                                praiseList.remove(i);
                                praiseAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else {
                    // Like branch: the flag goes to 1, the count goes up, and the number turns
                    // red. On the like tab, an entry for the current user is built from the app's
                    // stored profile, with empty strings when no profile is stored, and placed at
                    // the top of the list.
                    merchantDetailBean.setIsLike(1);
                    merchantDetailBean.setLikeNum(merchantDetailBean.getLikeNum() + 1);
                    tvPraiseNumber.setTextColor(Color.parseColor("#FF5555"));
                    if (!listFlag) {
                        PraiseDetailBean bean = new PraiseDetailBean();
                        bean.setIntroduction(ZaiUKApplication.introduction());
                        bean.setPortrait(ZaiUKApplication.getUser_2() != null ? ZaiUKApplication.getUser_2().getPortrait() : "");
                        bean.setUserName(ZaiUKApplication.getUser_2() != null ? ZaiUKApplication.getUser_2().getUserName() : "");
                        bean.setVisittoken(ZaiUKApplication.getUserToken());

                        if (praiseList.size() > 0) {
                            praiseList.add(0, bean);
                        } else {
                            praiseList.add(bean);
                        }
                        praiseAdapter.notifyDataSetChanged();
                    }
                }
                // Both counters show the updated count; tvPraise is the tab label and shows the
                // same number.
                tvPraiseNumber.setText(String.valueOf(merchantDetailBean.getLikeNum()));
                if (tvPraise != null)
                    tvPraise.setText("赞 " + merchantDetailBean.getLikeNum());
                tvPraiseNumber.setText(String.valueOf(merchantDetailBean.getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivPraise.startAnimation(anim);
    }

    @OnClick({R.id.back, R.id.post_discussions, R.id.forwarding, R.id.circle_i_want_to_claim, R.id.i_want_to_claim,
            R.id.collect, R.id.praise, R.id.ll_comment, R.id.ll_praise, R.id.show_comments, R.id.write_comments, R.id.load_more,
            R.id.iv_close, R.id.add_pic, R.id.close, R.id.comment_tv_topic, R.id.comment_tv_at,
            R.id.details_tv_at, R.id.details_tv_topic, R.id.details_tv_send, R.id.tv_write_comment, R.id.details_add_pic})
    void click(View view) {
        // Actions that need an account send a signed-out user to LoginActivity instead: writing,
        // posting, claiming, collecting and liking.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.post_discussions:
                if (ZaiUKApplication.isUserLogin()) {
                    // Posting waits until the details have loaded, since the seller's address,
                    // name and picture are copied into the bean handed to the publish screen.
                    if (merchantDetailBean != null) {
                        SellerBean sellerBean = new SellerBean();
                        sellerBean.setId(merchantId);
                        sellerBean.setAddress(merchantDetailBean.getAddress());
                        sellerBean.setCompanyName(merchantDetailBean.getCompanyName());
                        sellerBean.setShowUrl(merchantDetailBean.getShowUrl());
                        BasePublishActivity.startAction(this, LocalServiceSelectActivity.class, sellerBean);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.circle_i_want_to_claim:
            case R.id.i_want_to_claim:
                if (ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(this, BusinessmenClaimActivity.class);
                    intent.putExtra("bean", merchantDetailBean);
                    // Started for a result with code 123, so onActivityResult can hide the claim
                    // buttons when the screen reports OK.
                    startActivityForResult(intent, 123);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.forwarding:
                if (merchantDetailBean != null) {
                    // Missing strings are replaced with empty ones; the description is the info
                    // line already shown by setData.
                    String icon = TextUtils.isEmpty(merchantDetailBean.getShowUrl()) ? "" : merchantDetailBean.getShowUrl();
                    String title = TextUtils.isEmpty(merchantDetailBean.getCompanyName()) ? "" : merchantDetailBean.getCompanyName();
                    String desc = TextUtils.isEmpty(tvInfo.getText().toString()) ? "" : tvInfo.getText().toString();
                    MyShareDialog.start(this, title, icon, merchantDetailBean.getShareUrl(), desc, "merchant", merchantDetailBean.getId());
                }
                break;
            case R.id.tv_write_comment:
            case R.id.write_comments:
                if (ZaiUKApplication.isUserLogin()) {
                    if (frWriteComment.getVisibility() != View.VISIBLE) {
                        frWriteComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.load_more:
                // Each tap asks for the next page, and loadServicePostList appends it because the
                // page is above 1.
                postPage++;
                loadServicePostList();
                break;
            case R.id.collect:
                if (ZaiUKApplication.isUserLogin()) {
                    collection();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.praise:
                if (ZaiUKApplication.isUserLogin()) {
                    like();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.show_comments:
                // The same button pages whichever list is showing, each with its own counter.
                if (listFlag) {
                    commentPage++;
                    loadComment();
                } else {
                    praisePage++;
                    loadPraise();
                }
                break;
            case R.id.ll_comment:
                // A tap on the tab already showing is ignored. A switch recolours the labels,
                // moves the marker, attaches the matching adapter and reloads that list from page
                // 1; the button stays visible until the response sets it from haveMore.
                if (!listFlag) {
                    listFlag = true;
                    if (tvComment != null) {
                        tvComment.setTextColor(Color.parseColor("#222222"));
                    }
                    if (ivCommentTip != null) {
                        ivCommentTip.setVisibility(View.VISIBLE);
                    }
                    if (tvPraise != null) {
                        tvPraise.setTextColor(Color.parseColor("#999999"));
                    }
                    if (ivPraiseTip != null) {
                        ivPraiseTip.setVisibility(View.INVISIBLE);
                    }
                    recyclerViewCP.setAdapter(commentAdapter);
                    llShowComments.setVisibility(View.VISIBLE);
                    commentPage = 1;
                    loadComment();
                }
                break;
            case R.id.ll_praise:
                if (listFlag) {
                    listFlag = false;
                    if (tvComment != null) {
                        tvComment.setTextColor(Color.parseColor("#999999"));
                    }
                    if (ivCommentTip != null) {
                        ivCommentTip.setVisibility(View.INVISIBLE);
                    }
                    if (tvPraise != null) {
                        tvPraise.setTextColor(Color.parseColor("#222222"));
                    }
                    if (ivPraiseTip != null) {
                        ivPraiseTip.setVisibility(View.VISIBLE);
                    }
                    recyclerViewCP.setAdapter(praiseAdapter);
                    llShowComments.setVisibility(View.VISIBLE);
                    praisePage = 1;
                    loadPraise();

                }
                break;
            case R.id.add_pic:
            case R.id.details_add_pic:
                PickPhotoDialog pickPhotoDialog = new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Option 1 is the camera and option 2 the gallery. If a permission is
                        // missing, it is requested with the same code the action uses, and
                        // onRequestPermissionsResult opens the camera or gallery once it is
                        // granted; otherwise the camera or gallery opens at once.
                        switch (position) {
                            case 1:
                                if (ActivityCompat.checkSelfPermission(ServGetDetailsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        || ActivityCompat.checkSelfPermission(ServGetDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(ServGetDetailsActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                } else {
                                    imgUri = MediaUtil.openCamera(ServGetDetailsActivity.this, 0);
                                }
                                break;
                            case 2:
                                if (ActivityCompat.checkSelfPermission(ServGetDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(ServGetDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                } else {
                                    MediaUtil.openGallery(ServGetDetailsActivity.this, 13);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                pickPhotoDialog.show();
                break;
            case R.id.close:
                // Removes the attached picture: the preview is hidden, the box background
                // restored, and the key cleared, so the next send carries text only.
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            case R.id.details_tv_topic:
            case R.id.comment_tv_topic:
                Intent intentTopic = new Intent(this, TopicActivity.class);
                startActivityForResult(intentTopic, TOPIC);

                break;
            case R.id.details_tv_at:
            case R.id.comment_tv_at:

                Intent intent = new Intent(this, AtUserActivity.class);
                startActivityForResult(intent, AT_USER);

                break;
            case R.id.details_tv_send:
                // Sends the edit box text with the gathered topics and mentions. firstCommentId
                // makes it a reply when a reply sheet was opened, and is 0 otherwise.
                sendComment(edtComment.getText().toString(), getTopics(topicList), getAtUser(atUserList), firstCommentId);
                break;
            case R.id.iv_close:
                // Closing the reply sheet ends reply mode, as back does.
                frComment.setVisibility(View.GONE);
                firstCommentId = 0;
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(Uri gallery_uri) {
        // 真实路径
        String realPathFromUri = null;
        try {
            // A Uri that cannot be resolved to a file path is dropped without a message; only an
            // upload failure shows a toast.
            realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, gallery_uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(realPathFromUri)) {
            return;
        }
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, realPathFromUri, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String objectKey) {
                // The upload reports back later, so views are touched only if the screen is still
                // alive.
                if (!(ServGetDetailsActivity.this.isFinishing() || ServGetDetailsActivity.this.isDestroyed())) {
                    llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                    GlideUtil.loadImageWithPlaceholder(ServGetDetailsActivity.this, objectKey,
                            R.mipmap.icon_load_picture_failure, ivPic);
                    if (frPic.getVisibility() == View.GONE) {
                        frPic.setVisibility(View.VISIBLE);
                    }
                    // This key is what sendComment sends; each later upload replaces it.
                    commentPicPath = objectKey;
                }
            }

            @Override
            public void onFail() {
                CommonUtils.showShortToast(ServGetDetailsActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * Joins topic names with a comma after each one, so "x" and "y" give "x,y,". A null or empty
     * list gives null, and then no labels are set.
     */
    protected String getTopics(List<DiscoveryLabelBean> tagList) {

        if (tagList != null && !tagList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (DiscoveryLabelBean tag : tagList) {
                stringBuilder.append(tag.getName());
                stringBuilder.append(",");
            }
            String result = stringBuilder.toString();
            stringBuilder.setLength(0);
            return result;
        }
        return null;

    }

    /**
     * Joins the visit tokens of the mentioned users, each followed by a comma, and skips a token
     * that already appears in the text built so far. Example: tokens t1, t2, t1 give "t1,t2,". A
     * null or empty list gives null.
     */
    protected String getAtUser(List<ReplyUserBean> atUserList) {

        if (atUserList != null && !atUserList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (ReplyUserBean atUser : atUserList) {
                if (!stringBuilder.toString().contains(atUser.getVisittoken())) {
                    stringBuilder.append(atUser.getVisittoken());
                    stringBuilder.append(",");
                }
            }
            String result = stringBuilder.toString();
            stringBuilder.setLength(0);
            return result;
        }
        return null;


    }

    protected void sendComment(String commentText, String topics, String atUserTokens, long commentId) {

        // A comment needs text, a picture or both; with neither, the user gets a toast and nothing
        // is sent.
        if (TextUtils.isEmpty(commentText) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }
        PublishCommentParam param = new PublishCommentParam();
        param.setLabels(topics);
        param.setSeller_id(String.valueOf(merchantId));
        param.setQuote_users(atUserTokens);
        // The value is 0 unless a comment is open for reply. Then it is the id of that
        // comment, set in setReplyCommentView.
        param.setComment_id(commentId);
        // Empty text, or no picture, leaves that field unset instead of sending an empty value.
        if (!TextUtils.isEmpty(commentText)) {
            param.setContent(commentText);
        }
        if (!TextUtils.isEmpty(commentPicPath)) {
            param.setPic_url(commentPicPath);
        }
        param.setSign(CommonUtils.getMapParams(param));

        // The endpoint path is passed as a string to the generic postData call.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("seller/publishComment", CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                ZaiUKApplication.hideIme(edtComment);
                // The details are reloaded to refresh the comment count; the comment list is
                // reloaded from page 1 only when it is the tab showing.
                loadData();
                if (listFlag) {
                    commentPage = 1;
                    loadComment();
                }

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论成功");
                frWriteComment.setVisibility(View.GONE);
                frComment.setVisibility(View.GONE);
                // The text, mentions, topics, reply target, the picture preview and the uploaded
                // key are cleared only on success, so a failed send keeps the draft.
                edtComment.setText("");
                atUserList.clear();
                topicList.clear();
                firstCommentId = 0;
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the draft is left intact, and focus and the keyboard return to the
                // edit box.
                ZaiUKApplication.showKeyboard(edtComment);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论失败");
                edtComment.requestFocus();
                ZaiUKApplication.showKeyboard(edtComment);
            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * Fills the reply sheet for one top-level comment and makes that comment the reply target. The
     * adapter is cleared and refilled each time, so calling this again for the same comment, as
     * updateSecondCommentView does, replaces rows instead of adding duplicates.
     */
    private void setReplyCommentView(CommentBean firstComment) {
        firstCommentId = firstComment.getId();
        List<ReplyBean> secondComments = firstComment.getSecondComments();
        tv_comment_title.setText((secondComments == null ? 0 : secondComments.size()) + "条回复");
        // A new layout manager is set on each call.
        rvSecondComments.setLayoutManager(new LinearLayoutManager(this));
        // This adds one null entry when there are no replies, so the reply list still has one row.
        // It changes the bean's own list when it has one, and the title above is computed before this.
        if (secondComments == null) {
            secondComments = new ArrayList<>();
        }
        if (secondComments.size() == 0) {
            secondComments.add(null);
        }
        secondCommentRecyclerAdapter.setFirstComment(firstComment);
        rvSecondComments.setAdapter(secondCommentRecyclerAdapter);
        secondCommentRecyclerAdapter.cleanData();
        secondCommentRecyclerAdapter.addItems(secondComments);
    }

    /**
     * Deletes the top-level comment at position in the adapter's list; the position and list are
     * captured at tap time and used when the response arrives.
     */
    protected void deleteFirstComment(int position, List<CommentBean> list) {
        DelCommentParam param = new DelCommentParam();
        param.setCommentId(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().deleteComment(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object bean) {
                // The row is removed locally right away. The following reloads then refresh the
                // counters and the list from page 1.
                list.remove(position);
                loadData();
                commentPage = 1;
                loadComment();
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                Toast.makeText(ServGetDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * Deletes the comment shown at the head of the reply sheet. On success both overlays close,
     * and the details and the comment list are reloaded with commentPage at its current value.
     */
    protected void deleteDialogFirstComment(long commentId) {
        DelCommentParam param = new DelCommentParam();
        param.setCommentId(commentId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().deleteComment(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object bean) {
                if (frComment != null) {
                    frComment.setVisibility(View.GONE);
                }
                if (frWriteComment != null) {
                    frWriteComment.setVisibility(View.GONE);
                }
                loadData();
                loadComment();
                Toast.makeText(ServGetDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                Toast.makeText(ServGetDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * Deletes one reply from the open sheet. The reply is removed from the list the sheet adapter
     * holds and the adapter is refreshed. The comment reload that follows also re-renders the
     * sheet through updateSecondCommentView when its comment is in the returned page.
     */
    protected void deleteDialogSecondComment(int position, List<ReplyBean> list) {
        DelCommentParam param = new DelCommentParam();
        param.setCommentId(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().deleteComment(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object bean) {
                list.remove(position);
                loadData();
                loadComment();
                secondCommentRecyclerAdapter.notifyDataSetChanged();
                Toast.makeText(ServGetDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                Toast.makeText(ServGetDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
        mApiObservers.add(mApiObserver);
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }


    @Override
    protected void onDestroy() {
        // The callbacks are removed before unbinding so a late response does not reach views that
        // have been unbound.
        for (ApiObserver observer : mApiObservers) {
            observer.removeCallback();
        }
        mApiObserver = null;
        // unbind clears the view fields, so nothing after this point may touch them.
        unbinder.unbind();
        super.onDestroy();
    }
}
