/*
 * Shows one news item by its id: it fetches the detail and its first page of comments, renders the
 * body in a WebView and drives a comment, praise, like, favourite and share bar. The comment
 * editor gathers text, #topics# and @users picked in other screens, plus an optional image
 * uploaded to OSS, and posts them through the parent activity's sendComment. The comment and
 * praise lists share one RecyclerView and one "more" button; listFlag picks which adapter is
 * showing, and commentPage and praisePage hold the next page to request. Like, favourite and
 * comment-count changes are reported back to the caller with setResult, keyed by the news id.
 */
package dorratia.zaiuk.activity;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.AtUserActivity;
import dorratia.zaiuk.activity.discovery.BaseDetailActivity;
import dorratia.zaiuk.activity.discovery.CommentTextHandler;
import dorratia.zaiuk.activity.discovery.adapter.CommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.SecondCommentRecyclerAdapter;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.NewsDetailsParam;
import dorratia.zaiuk.api.param.SendNewsCommentParam;
import dorratia.zaiuk.api.param.discovery.DetailPraiseParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.discovery.note.GetNoteCommentParam;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.NewsDetailsBean;
import dorratia.zaiuk.bean.NewsDetailsDetailBean;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.HtmlImageHandleUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.RealPathFromUriUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.PickPhotoDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 资讯详情
 */
public class NewsDetailsActivity extends BaseDetailActivity implements View.OnClickListener {

    @BindView(R.id.bar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_text)
    TextView tvToolbarText;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.details_tv_editor)
    TextView tvWriteComment;

    /**
     * Read once in getIntentData and sent with every request here; it stays 0 when the launching
     * intent has no "id" extra.
     */
    private long newsId;
    /**
     * Set only when loadData succeeds; like handling reads and flips its isLike and likeNum, so
     * doLike does nothing until the detail has arrived.
     */
    private NewsDetailsDetailBean detailBean;
    /**
     * Output location for a photo taken with the camera, kept here because the photo only comes
     * back later in onActivityResult under request code 0.
     */
    private Uri imgUri;
    /**
     * Users picked with the @ button; getAtUsers matches their names against the final text so
     * that only names still present are sent.
     */
    private List<DiscoveryUserBean> atUserList;
    /**
     * Topics picked with the # button, matched against the text by getTopics in the same way.
     */
    private List<String> topicList;
    /**
     * Page to request next; 1 makes getComments replace the list, and each reply with haveMore ==
     * 1 adds one, so "show comments" fetches the following page.
     */
    protected int commentPage = 1;
    /**
     * Same paging scheme as commentPage, used by getPraise for the praise list.
     */
    protected int praisePage = 1;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no extra the default 0 is used as the news id.
        newsId = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Pushes the toolbar below the status bar, since its top margin is set to the status bar
        // height.
        llp.setMargins(0, getStatusHeight(), 0, 0);
        toolbar.setLayoutParams(llp);

        LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        // The scroll area starts below the status bar plus 50dp and ends 50dp above the bottom, so
        // neither the toolbar nor the bottom bar covers the content.
        llp2.setMargins(0, getStatusHeight() + DensityUtils.dp2px(this, 50), 0, DensityUtils.dp2px(this, 50));
        scrollView.setLayoutParams(llp2);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if setSupportActionBar did not install an action bar; the
        // unchecked call on the next line relies on this.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SoftInputHandleUtil.assistActivity(this);
        WebSettings settings = webView.getSettings();
        // The news body is shown as HTML in the WebView, so scripts and automatic image loading
        // are switched on here before show() loads the content.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);//不支持缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许javascript自动打开窗口
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式

        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        edtComment.setMentionTextColor(Color.parseColor("#00b1f3"));
        // Spans matching this regex get the mention colour: either "@" plus non-blank characters
        // with an optional space, or a "#...#" topic followed by a space, which is the form the
        // at-user and topic templates append.
        edtComment.setPattern("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
        setCommentFlg(1);

        // The detail and the first comment page are requested back to back and may finish in
        // either order; neither callback depends on the other.
        loadData();
        getComments(newsId);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen; the item is still passed on to the
            // superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // The comment, praise and forwarding tabs are checked for null before listeners are
        // attached, while the other views are used directly.
        if (llComment != null) {//评论列表
            llComment.setOnClickListener(this);
        }
        if (llPraise != null) {//赞列表
            llPraise.setOnClickListener(this);
        }
        if (llForwarding != null) {
            llForwarding.setOnClickListener(this);
        }
        tvAddPic.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        tvAt.setOnClickListener(this);
        cbFav.setOnClickListener(this);
        tvWriteComment.setOnClickListener(this);
        tvAllComments.setOnClickListener(this);
        tvDetailsAddPic.setOnClickListener(this);
        ivPicClose.setOnClickListener(this);
        // Tapping a comment makes it the reply target through setReplyCommentView and opens the
        // second-level editor, so the next send replies to it.
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                setReplyCommentView((CommentBean) data);
                if (layoutEdtSecondComment != null) {
                    layoutEdtSecondComment.setVisibility(View.VISIBLE);
                }
            }
        });
        if (mCommentAdapter != null) {
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int position, List<CommentBean> firstComments) {
                    // Comment deletes are handed to the parent's helpers, always with the same
                    // fixed first two arguments, 6 and 0, plus the position and list from the
                    // adapter.
                    deleteFirstComment(6, 0, position, firstComments);
                }
            });
        }
        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                @Override
                public void onFirstCommentDeleteClickListener(long commentId) {
                    deleteDialogFirstComment(6, 0, commentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int firstCommentPosition, List<ReplyBean> secondComments) {
                    deleteDialogSecondComment(6, 0, firstCommentPosition, secondComments);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_pic:
            // Both picture buttons open the same chooser; item 1 uses the camera and item 2 the
            // gallery.
            case R.id.details_add_pic:
                //添加图片
                new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1:
                                // Camera capture needs both camera and storage write permission;
                                // if either is missing both are requested under code 0, and
                                // onRequestPermissionsResult opens the camera once they are
                                // granted.
                                if (ActivityCompat.checkSelfPermission(NewsDetailsActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(NewsDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // Request code 0 here is the same code that onActivityResult
                                    // checks for a camera result.
                                    imgUri = MediaUtil.openCamera(NewsDetailsActivity.this, 0);
                                } else {
                                    ActivityCompat.requestPermissions(NewsDetailsActivity.this,
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                break;
                            case 2:
                                // Gallery access is requested under code 13, the same code used
                                // for the gallery activity result.
                                if (ActivityCompat.checkSelfPermission(NewsDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    MediaUtil.openGallery(NewsDetailsActivity.this, 13);
                                } else {
                                    ActivityCompat.requestPermissions(NewsDetailsActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                }
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.close:
                //删除图片
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            case R.id.details_cb_fav:
                //收藏
                collection(cbFav);
                break;
            case R.id.details_tv_at:
                // Code 31 brings back a picked user, handled in onActivityResult.
                startActivityForResult(new Intent(this, AtUserActivity.class), 31);
                break;
            case R.id.details_tv_editor:
                // Users who are not logged in are sent to login instead of the editor opening.
                if (ZaiUKApplication.isUserLogin()) {
                    if (layoutEdtComment != null) {
                        layoutEdtComment.setVisibility(View.VISIBLE);
                    }
                    // Focus is made possible and requested before the keyboard is shown, so it
                    // opens on the comment field.
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard(edtComment);
                } else {
                    startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.details_tv_send:
                // The text is read three times, once for the body, once to pick the topics it
                // still contains and once for the tagged users; firstCommentId decides whether
                // this is a reply.
                String commentStr = edtComment.getText().toString();
                String topicStr = getTopics(edtComment.getText().toString());
                String atStr = getAtUsers(edtComment.getText().toString());
                sendComment(commentStr, topicStr, atStr, newsId, firstCommentId);
                break;
            case R.id.details_tv_topic:
                // Code 32 brings back a chosen topic.
                startActivityForResult(new Intent(this, TopicActivity.class), 32);
                break;
            case R.id.forwarding:
                shareContent("news", newsId);
                break;
            case R.id.ll_comment:
                //评论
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
                    // Comments and praise share rvComment, so switching tabs swaps the adapter
                    // rather than the view.
                    rvComment.setAdapter(mCommentAdapter);
                    tvAllComments.setVisibility(View.VISIBLE);
                    commentPage = 1;
                    getComments(newsId);
                }
                break;
            case R.id.ll_like:
                //喜欢/不喜欢
                doLike(ll_like, details_tv_like, cbLike);
                break;
            case R.id.ll_praise:
                //赞
                setShowMoreText(false);
                // Mirror of the comment branch: runs only when comments were showing, swaps in
                // praiseAdapter and reloads praise from page 1.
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
                    rvComment.setAdapter(praiseAdapter); // 赞
                    tvAllComments.setVisibility(View.VISIBLE);
                    praisePage = 1;
                    getPraise();
                }
                break;
            // Loads the next page of whichever list is showing; the page counter was advanced by
            // the last reply that reported more data.
            case R.id.show_comments:
                setShowMoreText(listFlag);
                if (listFlag) {
                    getComments(newsId);
                } else {
                    getPraise();
                }
                break;
        }
    }

    @Override
    public void onBlockUserClick() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // These request codes match the permission requests in onClick, so a grant goes straight
        // on to the action the user first picked; a denial does nothing.
        switch (requestCode) {
            case 0:
                // isAllowed checks the grant results array; only then is the camera opened and
                // imgUri replaced.
                if (CommonUtils.isAllowed(grantResults))
                    imgUri = MediaUtil.openCamera(NewsDetailsActivity.this, 0);
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults))
                    MediaUtil.openGallery(NewsDetailsActivity.this, 13);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 0 is the camera; the photo is written to imgUri, not returned in data, so data
            // is not read.
            case 0:
                //拍照
                if (resultCode == Activity.RESULT_OK) {
                    if (imgUri != null) {
                        try {
                            // Asking the media store to rescan the new photo may throw; the error
                            // is only logged and the upload still goes ahead.
                            MediaUtil.refreshMediaData(imgUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uploadPic(imgUri);
                    }
                }
                break;
            case 13:
                //相册
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image as the intent's data Uri; a cancel or
                    // an empty result skips the upload.
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            uploadPic(uri);
                        }
                    }
                }
                break;
            case 31:
                //用户选择
                if (data != null) {
                    DiscoveryUserBean author = data.getParcelableExtra("extra");
                    if (author != null) {
                        // The user is recorded before the text is appended, so getAtUsers can
                        // later map the name in the text back to this user's visittoken.
                        atUserList.add(author);
                        // The template builds the @ mention text that the editor pattern set in
                        // initView picks out.
                        String str = String.format(CommentTextHandler.AT_USER_TEMPLATE, author.getUserName());
                        edtComment.append(str);
                    }
                }
                break;
            case 32:
                //选择话题
                if (data != null) {
                    String topic = data.getStringExtra("extra");
                    if (topic != null) {
                        // The topic is recorded and then appended with TOPIC_TEMPLATE, which
                        // getTopics later looks for as "#" plus the topic.
                        topicList.add(topic);
                        String str = String.format(CommentTextHandler.TOPIC_TEMPLATE, topic);
                        edtComment.append(str);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCommentPublished(long commentId) {
        // After a successful post, comments reload from page 1 so the new comment and the new
        // total appear.
        commentPage = 1;
        getComments(newsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (topicList != null) {
            topicList.clear();
        }
        if (atUserList != null) {
            atUserList.clear();
        }
        // Nulling these makes any late callback that reads them hit the null checks.
        detailBean = null;
        topicList = null;
        atUserList = null;
    }

    /**
     * 拉取数据
     */
    private void loadData() {
        // The loading dialog is hidden in both callbacks, so it cannot stay up after the request
        // ends.
        showLoadingDialog();
        NewsDetailsParam param = new NewsDetailsParam();
        param.setNews_id(newsId);
        // The sign is computed from the param's own fields, so every field has to be set before
        // this line; the request helpers below follow the same order.
        param.setSign(CommonUtils.getMapParams(param));
       ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getNewsDetails(CommonUtils.getPostMap(param)),
                new ApiObserver<>( new ApiObserver.RequestCallback<NewsDetailsBean>() {
            @Override
            public void onSucceed(NewsDetailsBean data) {
                hideLoadingDialog();
                // A reply without a news object leaves detailBean null and the page empty.
                if (data != null && data.getNews() != null) {
                    detailBean = data.getNews();
                    show();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
            }
        }));
    }

    private void show() {
        // The toolbar shows the count from the detail; getComments later overwrites it with the
        // total it receives.
        tvToolbarText.setText("已有" + detailBean.getCommentNum() + "人评论");
        tvTitle.setText(TextUtils.isEmpty(detailBean.getTitle()) ? "" : detailBean.getTitle());
        tvTime.setText(CommonUtils.getTimeDiff(detailBean.getAddTime()));
        // Content goes through HtmlImageHandleUtil and is loaded with a null base URL as UTF-8
        // HTML.
        webView.loadDataWithBaseURL(null, HtmlImageHandleUtil.HtmlImageHandleUt.getNewContent(detailBean.getContent()), "text/html", "utf-8", null);
        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(detailBean.getShareNum()));
        }
        // setBottomTab is given the counts and the isLike and isCollection flags for the bottom
        // bar.
        setBottomTab(detailBean.getCommentNum(), detailBean.getCollectionNum(), detailBean.getLikeNum(), detailBean.getIsLike(), detailBean.getIsCollection());
    }

    /**
     * Toggles the like on the server and plays the matching animation; one call flips the state
     * once.
     */
    private void doLike(final LinearLayout ll_like, final TextView textView, final ImageView imageView) {
        //喜欢/不喜欢
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }
        // Clicks on the like area are blocked until the request ends; both callbacks turn them
        // back on.
        ll_like.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        if(detailBean == null){
            return;
        }
        showLoadingDialog();
        param.setNews_id(String.valueOf(newsId));
        param.setSign(CommonUtils.getMapParams(param));
      // The same "news/like" endpoint is used for like and unlike; the server toggles, and the
      // local state is flipped only on success.
      ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("news/like", CommonUtils.getPostMap(param)),
                new ApiObserver<>( new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                if (detailBean != null) {
                    Intent result = new Intent();
                    result.putExtra("id", detailBean.getId());
                    // isLike is read before setAnim flips it, so the result carries the state
                    // after this tap.
                    result.putExtra("isLike", detailBean.getIsLike() == 1 ? 0 : 1);
                    // Result code 1001 carries the id and new like state; a later setResult, for
                    // example from getComments, takes its place, since only the last one reaches
                    // the caller.
                    NewsDetailsActivity.this.setResult(1001, result);
                }
                hideLoadingDialog();
                if (detailBean != null) {
                    setAnim(imageView, textView);
                }
                ll_like.setClickable(true);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                ll_like.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * Plays the like or unlike animation and flips the stored state when it ends, so isLike still
     * holds the old value while the animation runs.
     */
    private void setAnim(final ImageView imageView, final TextView textView) {
        //处理动画效果
        imageView.setImageResource(R.mipmap.icon_liked_big);
        Animation anim;
        if (detailBean.getIsLike() == 1) {
            anim = AnimationUtils.loadAnimation(NewsDetailsActivity.this,
                    R.anim.like_cancel);
        } else {
            anim = AnimationUtils.loadAnimation(NewsDetailsActivity.this,
                    R.anim.like);
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Flips the cached state. Example: isLike 0 with likeNum 5 becomes isLike 1 and 6
                // with red text; isLike 1 with likeNum 0 becomes isLike 0 and the count stays 0.
                if (detailBean.getIsLike() == 1) {
                    detailBean.setIsLike(0);
                    imageView
                            .setImageResource(R.mipmap.icon_unlike_big);
                    if (detailBean.getLikeNum() > 0) {
                        detailBean.setLikeNum(detailBean.getLikeNum() - 1);
                    }
                    textView.setTextColor(Color
                            .parseColor("#999999"));
                } else {
                    detailBean.setIsLike(1);
                    detailBean.setLikeNum(detailBean.getLikeNum() + 1);
                    textView.setTextColor(Color
                            .parseColor("#FF5555"));
                }
                textView.setText(String.valueOf(detailBean
                        .getLikeNum()));
                if (tvPraise != null) {
                    tvPraise.setText("赞 " + detailBean.getLikeNum()); // 更新赞数
                }
            }
        });
        imageView.startAnimation(anim);
    }

    /**
     * Updates the favourite on the server, then adjusts the count shown on the checkbox.
     */
    private void collection(final CheckBox cb) {
        if (!ZaiUKApplication.isUserLogin()) {
            // Reverts the toggle the click already made, so the box keeps its old state while the
            // user is sent to login.
            cb.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }
        showLoadingDialog();
        cb.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNews_id(String.valueOf(newsId));
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("news/collection", CommonUtils.getPostMap(param)),
                new ApiObserver<>( new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                hideLoadingDialog();
                try {
                    // The count is parsed from the checkbox text without newlines and moved toward
                    // the new state. Example: text "3\n" and checked gives "4"; unchecked gives
                    // "2". Text that is not a number reverts the toggle, and the box then stays
                    // unclickable.
                    int count = Integer.parseInt(cb.getText().toString().replace("\n", ""));
                    if (cb.isChecked()) {
                        cb.setText(String.valueOf(count + 1));
                        showCollectionToast();
                    } else {
                        cb.setText(String.valueOf(count - 1));
                    }
                    cb.setClickable(true);

                    if (detailBean != null) {
                        Intent result = new Intent();
                        result.putExtra("id", detailBean.getId());
                        // isCollection is always true here whether the item was added or removed;
                        // the caller only learns that the favourite changed.
                        result.putExtra("isCollection", true);
                        NewsDetailsActivity.this.setResult(1001, result);
                    }

                } catch (Exception e) {
                    cb.toggle();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                cb.setClickable(true);
                // On failure the toggle is undone so the box matches the server again, and the
                // error message is shown.
                cb.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));

    }

    /**
     * 获取评论
     *
     * @param newsId
     */
    private void getComments(long newsId) {
        // Fetches page commentPage; page 1 replaces the list, any later page is appended.
        GetNoteCommentParam param = new GetNoteCommentParam();
        param.setNews_id(String.valueOf(newsId));
        param.setPage(commentPage);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getNewsComments(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<NoteCommentResult>() {
            @Override
            public void onSucceed(NoteCommentResult data) {
                finishRefresh();
                if (commentPage == 1) {
                    setCommentList(data.getComments());
                } else {
                    addCommentList(data.getComments());
                }
                // The page counter only moves on when the server reports more; otherwise the
                // "more" button is hidden and the counter stays where it is.
                if (data.getHaveMore() == 1) {
                    commentPage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }
                // The second-level comment view is refreshed from this page's comments.
                updateSecondCommentView(data.getComments());
                // The server total drives the toolbar, the comment tab label and the bottom bar
                // count.
                commentTotal = data.getTotal();
                tvToolbarText.setText("已有" + commentTotal + "人评论");

                if (tvComment != null) {
                    tvComment.setText("评论 " + commentTotal);
                }
                if (tvBottomCommentNumber != null) { // 底部评论数
                    tvBottomCommentNumber.setText(String.valueOf(commentTotal));
                }

                Intent intent = new Intent();
                intent.putExtra("id", NewsDetailsActivity.this.newsId);
                intent.putExtra("number", commentTotal);
                // The caller gets RESULT_OK with the id and current comment count after each
                // successful load, replacing any earlier result.
                NewsDetailsActivity.this.setResult(Activity.RESULT_OK, intent);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                finishRefresh();
            }
        }));

    }

    /**
     * 获取赞
     */
    private void getPraise() {
        // Praise paging works like getComments: page 1 resets the list, later pages append, and
        // haveMore == 1 advances praisePage.
        DetailPraiseParam param = new DetailPraiseParam();
        param.setNews_id(newsId);
        param.setPage(praisePage);
        param.setSign(CommonUtils.getMapParams(param));
       Observable<BaseResult<PraiseBean>> observable =
                ApiRetrofitClient.buildApi().getNewsDetailsPraiseList(CommonUtils.getPostMap(param));
        // The observer is kept in mApiObserver before the request starts.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean data) {
                finishRefresh();
                if (praisePage == 1) {
                    resetPraiseData(data.getUsers());
                } else {
                    addPraiseData(data.getUsers());
                }
                if (data.getHaveMore() == 1) {
                    praisePage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_news_details;
    }

    /**
     * Returns null for empty content or when no topics were picked; otherwise each picked topic
     * still found as "#topic" in the text, each followed by a comma. Example: picks
     * ["travel","food"] with text "hi #travel# " give "travel,"; if none match the result is "",
     * not null.
     */
    private String getTopics(String content) {
        String labels = null;
        if (TextUtils.isEmpty(content)) {
            return labels;
        }
        if (topicList != null && !topicList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String topic : topicList) {
                if (content.contains(String.format("#%s", topic))) {
                    builder.append(topic);
                    builder.append(",");
                }
            }
            labels = builder.toString();
            builder.setLength(0);
        }
        return labels;
    }

    private String getAtUsers(String content) {
        String atUser = null;
        if (TextUtils.isEmpty(content)) {
            return atUser;
        }
        if (atUserList != null && !atUserList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (DiscoveryUserBean discoveryUserBean : atUserList) {
                if (content.contains(String.format("@%s", discoveryUserBean.getUserName()))) {
                    if (!builder.toString().contains(discoveryUserBean.getVisittoken())) {
                        builder.append(discoveryUserBean.getVisittoken());
                        builder.append(",");
                    }
                }
            }
            atUser = builder.toString();
            builder.setLength(0);
        }
        return atUser;
    }

    /**
     * At least text or an uploaded picture is needed; both empty only shows a toast.
     */
    protected void sendComment(String content, String labels, String quoteUsers, long newsId, long commentId) {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }
        SendNewsCommentParam param = new SendNewsCommentParam();
        if (!TextUtils.isEmpty(content)) {
            param.setContent(content);
        }
        if (!TextUtils.isEmpty(commentPicPath)) {
            param.setPic_url(commentPicPath);
        }
        param.setLabels(labels);
        param.setQuote_users(quoteUsers);
        // A commentId of 0 leaves the id unset, so the post is a top-level comment rather than a
        // reply.
        param.setCommentId(commentId == 0 ? null : String.valueOf(commentId));
        param.setNews_id(newsId);
        param.setSign(CommonUtils.getMapParams(param));
        // Posted by the parent to "news/publishComment"; onCommentPublished then reloads the
        // comments.
        super.sendComment("news/publishComment", CommonUtils.getPostMap(param));
    }

    /**
     * 上传图片
     */
    private void uploadPic(Uri imgUri) {
        //拿到这个封装的方法中的图片路径
        String pathHead = null;
        try {
            // Resolving the file path may throw; that is logged and treated like an empty path,
            // which ends the upload quietly with no message.
            pathHead = RealPathFromUriUtils.getRealPathFromUri(this, imgUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(pathHead)) {
            return;
        }

        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig config = AliYunOssUploadOrDownFileConfig.getInstance();
        config.uploadFile(this, pathHead, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String putObjectRequest) {
                //图片上传成功
                hideLoadingDialog();
                // The upload callback may arrive after the screen closed; the dialog is still
                // hidden, but the views are no longer touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(NewsDetailsActivity.this, putObjectRequest, R.mipmap.icon_load_picture_failure, ivPic);
                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }
                // The string from the upload is used both as the preview image and as pic_url for
                // the next sendComment.
                commentPicPath = putObjectRequest;
            }

            @Override
            public void onFail() {
                //图片上传失败
                hideLoadingDialog();
                // On failure the earlier picture, if any, and commentPicPath stay as they were.
                CommonUtils.showShortToast(NewsDetailsActivity.this, "图片上传失败");
            }

            @Override
            public void onProgress(long progress, long max) {
                //进度

            }
        });
    }
}
