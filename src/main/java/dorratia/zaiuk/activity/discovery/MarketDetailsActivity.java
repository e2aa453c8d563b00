/*
 * Shows one market listing, identified by a goods id, along with its comment or like list and a
 * grid of related listings. Each onResume sends three requests: details, the first comment page
 * and the first related page. The details callback stores mDataBean and fills the views, the share
 * fields and the owner's manage dialog. Until that first response arrives, mDataBean is null and
 * most click handlers return early. Picked @users and #topics are appended to the comment box and
 * also kept in atUserList and topicList. publishComment later matches those lists against the
 * text. Like and collection taps patch the shown counts locally and set result 1001 for the
 * caller.
 */
package dorratia.zaiuk.activity.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.adapter.AtUserTagAdapter;
import dorratia.zaiuk.activity.discovery.adapter.CommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.SecondCommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.TopicTagAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishIDLEOtherActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.DetailPraiseParam;
import dorratia.zaiuk.api.param.discovery.market.GetMarketCommentParam;
import dorratia.zaiuk.api.param.discovery.market.GetMarketDetailParam;
import dorratia.zaiuk.api.param.discovery.market.GetRelativeMarketParam;
import dorratia.zaiuk.api.param.discovery.market.SendCommentParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.publish.GoodSaleParam;
import dorratia.zaiuk.api.param.publish.MarketOffParam;
import dorratia.zaiuk.api.result.discovery.market.MarketCommentResult;
import dorratia.zaiuk.api.result.discovery.market.MarketDetailResult;
import dorratia.zaiuk.api.result.discovery.market.MarketRelativeResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.bean.discovery.market.MarketDetailBean;
import dorratia.zaiuk.fragment.home.adapter.MarketRecyclerAdapter;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.RealPathFromUriUtils;
import dorratia.zaiuk.view.BlockUserDialog;
import dorratia.zaiuk.view.MyManagementDialog;
import dorratia.zaiuk.view.PickPhotoDialog;
import dorratia.zaiuk.view.ReportDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarketDetailsActivity extends BaseDetailActivity implements View.OnClickListener {
    /**
     * Goods id sent as goods_id in every request. It stays 0 when neither the "id" extra nor the
     * "id" query parameter of the launch Uri supplies one.
     */
    private long mId;

    /**
     * Latest listing returned by the details request, replaced on every reload. updateManageDialog
     * and setAnim read it without a null check, so they may only run once setDetail has stored a
     * value.
     */
    private MarketDetailBean mDataBean;

    /**
     * Adapter for the two-column related-listings grid; released in onDestroy.
     */
    private MarketRecyclerAdapter mRelativeAdapter;

    /**
     * Built in setDetail, and only when the listing has a non-empty user list; its tag click reads
     * user ids back from it.
     */
    private AtUserTagAdapter atUserTagAdapter;

    /**
     * Built in setDetail, and only when the listing has a non-empty label list; its tag click
     * reads topic names back from it.
     */
    private TopicTagAdapter topicTagAdapter;

    /**
     * 话题列表
     */
    private List<String> topicList;

    /**
     * 艾特的用户列表
     */
    private List<DiscoveryUserBean> atUserList;

    /**
     * Related-listings page counter. onResume and onRefresh reset it to 1, and a response with
     * haveMore == 1 increments it. A value above 1 makes the next response append to the grid
     * instead of replacing it.
     */
    private int page;

    /**
     * Copy of the listing's comment count, set from the details response in setDetail.
     */
    private long commentNum;

    /**
     * Camera output Uri returned by MediaUtil.openCamera. onActivityResult reads it back when
     * request 0 returns RESULT_OK and uploads that file.
     */
    private Uri imgUri;

    /**
     * Next comment page to fetch. At 1 the response replaces the comment list; above 1 it is
     * appended.
     */
    protected int commentPage = 1;

    /**
     * Next like-user page to fetch, following the same replace-or-append rule as commentPage.
     */
    protected int praisePage = 1;

    /*************************** View ************************************/

    @BindView(R.id.details_tv_is_free_fee)
    TextView tvIsFreeFee; // 免邮
    @BindView(R.id.details_tv_free_type)
    TextView tvFreeType; // 自提
    @BindView(R.id.details_tv_old_price)
    TextView tvOlePrice; // 原价
    @BindView(R.id.details_tv_title)
    TextView tvTitle;// 标题
    @BindView(R.id.details_tv_fee)
    TextView details_tv_fee;// 邮费
    @BindView(R.id.details_tv_price)
    TextView tvPrice;// 价格
    @BindView(R.id.details_tv_content)
    TextView tvContent;//内容
    @BindView(R.id.tv_location)
    TextView tvLoc; //发布地址
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;// 浏览次数
    @BindView(R.id.details_tv_chat)
    TextView tvChat;// 私信
    @BindView(R.id.details_tv_editor)
    TextView tvWriteComment;// 写评论

    @BindView(R.id.scroll)
    ScrollView scrollView;
    /**
     * Management icon that opens myManagementDialog. onPrepareOptionsMenu shows it only to the
     * owner or a super admin.
     */
    @BindView(R.id.management)
    ImageView ivManagement;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;

    @BindView(R.id.ll_1)
    LinearLayout ll_1;

    @BindView(R.id.mine_tab)
    View mineInclude;


    @Override
    protected void getIntentData() {
        // The base step runs first; then the id and user type are read from the extras, with both
        // defaulting to 0 when absent.
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "id" extra yields 0, which triggers the Uri fallback below. For example, a
            // launch Uri ending in ?id=42 gives mId 42.
            mId = intent.getLongExtra("id", 0);
            mUserType = intent.getIntExtra("extra", 0);
        }
        // 没有传入 id 时，从打开本界面的 Uri 参数中读取
        if (mId == 0) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                mId = CommonUtils.pasrLong(uri.getQueryParameter("id"));
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_details_market;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //设置at相关内容颜色
        edtComment.setMentionTextColor(Color.parseColor("#00b1f3"));

        // 匹配评论中的 @用户 与 #话题#
        edtComment.setPattern("(@[^\\s]+\\s?)|(#[^#]+#\\s)");

        page = 1;


        // Pull-to-refresh reloads everything. Load-more stays off because the comment and related
        // lists page through the show-more control instead.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mReportType = 3;

        // 相关推荐
        rvRelative.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            // Vertical scrolling is turned off so the grid lays out all its items inside the outer
            // ScrollView and scrolls with the page rather than on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRelativeAdapter = new MarketRecyclerAdapter(this);
        rvRelative.setAdapter(mRelativeAdapter);
        tvRelativeTitle.setText(getResources().getString(R.string.guess_u_would_like));

        // Paint.setFlags replaces the paint's whole flag set with the strike-through flag alone,
        // so the original price is drawn crossed out.
        tvOlePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onResume() {
        // Runs on first show and every time the screen returns to the front, for example after the
        // edit screen, so edited data appears. Both page counters are reset so the new responses
        // replace the lists. The like-user list is not reloaded here.
        super.onResume();
        getMarketDetails();

        commentPage = 1;
        getComments();

        page = 1;
        getRelative();
    }

    @Override
    protected void onStart() {
        // The image banner auto-turns only while the activity is visible; onStop halts it again.
        super.onStart();
        if (mImagePager != null) {
            mImagePager.startTurning();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mImagePager != null) {
            mImagePager.stopTurning();
        }
    }

    /**
     * commentPage is reset to 1 here, so the new list replaces the current one.
     */
    @Override
    protected void onCommentPublished(long commentId) {
        // 重置评论
        commentPage = 1;
        getComments();
    }

    @Override
    protected void addListener() {
        super.addListener();

        // 关注按钮监听
        tbFollow.setOnClickListener(this);

        // Created here, after the base listener setup. onActivityResult cases 31 and 32, getTopics
        // and getAtUsers all expect these lists to exist.
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();

        //评论
        tvAllComments.setOnClickListener(this::onClick);

        //@相关用户
        tvAt.setOnClickListener(this::onClick);
        //发送评论
        tvSend.setOnClickListener(this::onClick);

        //添加话题
        tvTopic.setOnClickListener(this::onClick);

        cbFav.setOnClickListener(this);
        ll_like.setOnClickListener(this);

        cbMineFav.setOnClickListener(this);
        ll_mine_like.setOnClickListener(this);
        tvChat.setOnClickListener(this);

        tvAddPic.setOnClickListener(this);
        tvDetailsAddPic.setOnClickListener(this);
        ivPicClose.setOnClickListener(this);

        tvWriteComment.setOnClickListener(this::onClick);

        ivManagement.setOnClickListener(this);

        if (llComment != null) {
            llComment.setOnClickListener(this::onClick);
        }

        if (llPraise != null) {
            llPraise.setOnClickListener(this::onClick);
        }

        if (llForwarding != null) {
            llForwarding.setOnClickListener(this::onClick);
        }

        if (llMineForwarding != null) {
            llMineForwarding.setOnClickListener(this::onClick);
        }

        // A submitted report goes out for this listing's id along with the title and text chosen
        // in the dialog.
        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String title, String content) {
                reportContent(mId, title, content, 2);
            }
        });

        // 相关推荐点击监听
        mRelativeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MarketBean>() {
            // Opens another instance of this screen for the tapped related listing, stacked on top
            // of the current one.
            @Override
            public void onItemClick(MarketBean data, int position) {
                Intent intent = new Intent(MarketDetailsActivity.this, MarketDetailsActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });

        // 跳转我的管理
        myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
            // Dialog positions map to actions: 2 deletes, 4 toggles the shelf state, 1 marks as
            // sold or undoes the sale, and 3 reopens the publish screen. Every branch does nothing
            // until the details have loaded.
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    // 删除
                    case 2:
                        if (mDataBean == null) {
                            return;
                        }
                        delNote(mId, 3);
                        break;
                    // 上下架
                    case 4:
                        if (mDataBean == null) {
                            return;
                        }
                        // Requests the opposite of the current shelf flag. A shelfFlg of 0 sends
                        // type 1, and any other value sends type 0; goodOff documents 0 as 上架 and
                        // 1 as 下架.
                        goodOff(mDataBean.getShelfFlg() == 0 ? 1 : 0);
                        break;
                    // 售出 && 售出回滚
                    case 1:
                        if (mDataBean == null) {
                            return;
                        }
                        // isHaveDeal mirrors saleFlg == 1, as set by updateManageDialog, so a sold
                        // listing gets the rollback request and an unsold one the sale request.
                        if (myManagementDialog.isHaveDeal()) {
                            goodRollSale();
                        } else {
                            goodSale();
                        }
                        break;
                    // 再编辑
                    case 3:
                        if (mDataBean == null) {
                            return;
                        }
                        // Passes the loaded listing to the publish screen so its fields can be
                        // edited. onResume reloads the details on return.
                        BasePublishActivity.startAction(MarketDetailsActivity.this, PublishIDLEOtherActivity.class, mDataBean);
                        break;
                }
            }
        });

        // 评论，显示二级评论
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
            // Tapping a first-level comment opens the reply panel for it, which shows its
            // second-level replies.
            @Override
            public void onItemClick(CommentBean data, int position) {
                setReplyCommentView(data);
                layoutEdtSecondComment.setVisibility(View.VISIBLE);
            }
        });

        if (mCommentAdapter != null) {
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int position, List<CommentBean> list) {
                    // Deletion is handed to the shared comment-deletion routine together with the
                    // tapped position and the adapter's list.
                    deleteFirstComment(3, 1, position, list);
                }
            });
        }

        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                // These callbacks come from the reply panel: one deletes the parent comment by id,
                // the other deletes a reply by its position in the reply list.
                @Override
                public void onFirstCommentDeleteClickListener(long firstCommentId) {
                    deleteDialogFirstComment(3, 1, firstCommentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int position, List<ReplyBean> replyList) {
                    deleteDialogSecondComment(3, 1, position, replyList);
                }
            });
        }

        //刷新相关事件
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more is disabled, so this only clears the footer's loading state.
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Both page counters are reset, but only the list shown on the active tab is
                    // refetched (listFlag true means comments). The details and related grid
                    // reload as well.
                    getMarketDetails();

                    commentPage = 1;
                    praisePage = 1;
                    if (listFlag) {
                        getComments();
                    } else {
                        getPraise();
                    }

                    page = 1;
                    getRelative();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes: 0 is the camera and 13 the gallery, the same codes used for their
        // permission requests; 31 is the @user picker and 32 the topic picker.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    if (imgUri != null) {
                        // 通知系统媒体资源改变，要刷新下相册
                        try {
                            // Registers the new photo with the media store so it shows up in the
                            // gallery. A failure here is only logged, and the upload still goes
                            // ahead.
                            MediaUtil.refreshMediaData(imgUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uploadPic(imgUri);
                    }
                }
                break;
            case 13:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            uploadPic(uri);
                        }
                    }
                }
                break;
            case 31:
                // The picker results check only that data is present, not the result code.
                if (data != null) {
                    DiscoveryUserBean user = data.getParcelableExtra("extra");
                    if (user != null) {
                        // The user is kept in atUserList, and the text from AT_USER_TEMPLATE is
                        // appended to the box. getAtUsers later keeps only users whose "@name" is
                        // still in the text, so deleting the mention drops the user from the
                        // request.
                        atUserList.add(user);
                        String at = String.format(CommentTextHandler.AT_USER_TEMPLATE, user.getUserName());
                        edtComment.append(at);
                    }
                }

                break;
            case 32:
                if (data != null) {
                    String topic = data.getStringExtra("extra");
                    if (topic != null) {
                        // The topic is kept in topicList, and the text from TOPIC_TEMPLATE is
                        // appended. getTopics later keeps only topics whose "#topic" is still in
                        // the text.
                        topicList.add(topic);
                        String topic_text = String.format(CommentTextHandler.TOPIC_TEMPLATE, topic);
                        edtComment.append(topic_text);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reuses the request codes of the photo picker dialog. Once every permission is granted,
        // the camera or gallery is opened as the user first asked; the camera Uri is stored for
        // onActivityResult case 0.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    imgUri = MediaUtil.openCamera(this, 0);
                }
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    MediaUtil.openGallery(this, 13);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 关注
            case R.id.details_tb_follow:
                // The toggle has already flipped on click. Without loaded user data the toggle is
                // reverted, so the shown state matches the server.
                if (mDataBean != null && mDataBean.getUser() != null) {
                    doAttention(mDataBean.getUser().getVisittoken(), tbFollow);
                } else {
                    tbFollow.toggle();
                }
                break;
            // 艾特
            case R.id.details_tv_at:
                startActivityForResult(new Intent(this, AtUserActivity.class), 31);
                break;
            // 慢聊
            case R.id.details_tv_chat:
                if (mDataBean == null || mDataBean.getUser() == null) {
                    return;
                }
                // Opens a chat with the listing's owner, passing this listing's id as a string.
                goToChat(mDataBean.getUser().getUserName(), mDataBean.getUser().getVisittoken(), 4, String.valueOf(mId));
                break;
            // 转发
            case R.id.forwarding:
            case R.id.mine_forwarding:
                // Both share buttons, on the visitor bar and on the owner bar, share this listing
                // by type and id.
                shareContent("market", mId);
                break;
            // 收藏
            case R.id.details_cb_fav:
                // The visitor and owner bars each have their own collection checkbox, and both
                // call the same endpoint. Each updates only its own count text.
                doLikeOrCollection("market/collection", cbFav);
                break;
            case R.id.ll_like:
                doLike(ll_like, details_tv_like, cbLike);
                break;
            case R.id.details_cb_mine_fav:
                doLikeOrCollection("market/collection", cbMineFav);
                break;
            case R.id.ll_mine_like:
                doLike(ll_mine_like, details_tv_mine_like, cbMineLike);
                break;
            // 删除动态图片
            case R.id.close:
                // Removes the attached picture. Clearing commentPicPath makes publishComment send
                // no pic_url.
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            // 动态添加图片
            case R.id.add_pic:
            case R.id.details_add_pic:
                PickPhotoDialog pickPhotoDialog = new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            // 拍照
                            case 1:
                                // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If
                                // either is missing, both are requested under code 0, and
                                // onRequestPermissionsResult opens the camera once they are
                                // granted.
                                if (ActivityCompat.checkSelfPermission(MarketDetailsActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MarketDetailsActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    imgUri = MediaUtil.openCamera(MarketDetailsActivity.this, 0);
                                } else {
                                    ActivityCompat.requestPermissions(MarketDetailsActivity.this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                break;
                            // 相册
                            case 2:
                                // The gallery needs only READ_EXTERNAL_STORAGE. Request code 13 is
                                // shared by the permission result and the picker result.
                                if (ActivityCompat.checkSelfPermission(MarketDetailsActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    MediaUtil.openGallery(MarketDetailsActivity.this, 13);
                                } else {
                                    ActivityCompat.requestPermissions(MarketDetailsActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                }
                                break;
                        }
                    }
                });
                pickPhotoDialog.show();
                break;
            // 话题
            case R.id.details_tv_topic:
                startActivityForResult(new Intent(MarketDetailsActivity.this, TopicActivity.class), 32);
                break;
            // 评论
            case R.id.details_tv_editor:
                // Guests are sent to the login screen. Logged-in users get the comment bar with
                // focus and the soft keyboard shown.
                if (!ZaiUKApplication.isUserLogin()) {
                    startActivity(this, LoginActivity.class);
                } else {
                    layoutEdtComment.setVisibility(View.VISIBLE);
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard(edtComment);
                }
                break;
            // 编辑动态发送按钮
            case R.id.details_tv_send:
                // firstCommentId picks the target: 0 posts a top-level comment, and any other
                // value posts a reply to that comment.
                publishComment(firstCommentId);
                break;
            // Switches to the comment tab only if it is not already active, so repeated taps do
            // not refetch. The colors and indicator move to the comment label, the adapter is
            // swapped and page 1 is loaded.
            case R.id.ll_comment:
                setShowMoreText(true);
                if (!listFlag) {
                    listFlag = true;
                    //切换焦点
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

                    rvComment.setAdapter(mCommentAdapter);
                    tvAllComments.setVisibility(View.VISIBLE);

                    commentPage = 1;
                    getComments();
                }
                break;
            // Mirror of the comment tab: switches the shared RecyclerView to the like-user adapter
            // and loads page 1 of the likes.
            case R.id.ll_praise:
                setShowMoreText(false);
                if (listFlag) {
                    listFlag = false;
                    //切换焦点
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
                    rvComment.setAdapter(praiseAdapter);
                    tvAllComments.setVisibility(View.VISIBLE);

                    praisePage = 1;
                    getPraise();
                }
                break;
            // Loads the next page of the active list. getComments and getPraise advanced their
            // counters when the last response had haveMore == 1, so this appends rather than
            // replaces.
            case R.id.show_comments:
                if (mDataBean == null) {
                    return;
                }
                setShowMoreText(listFlag);
                if (listFlag) {
                    getComments();
                } else {
                    getPraise();
                }
                break;
            // 管理
            case R.id.management:
                myManagementDialog.show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar option item. Its visibility is decided later in
        // onPrepareOptionsMenu.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ic_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after invalidateOptionsMenu in the details callback. Before any details
        // arrive, the menu and the management icon keep their current state. The owner or a super
        // admin gets the management icon and no option item; everyone else gets the reverse.
        if (mDataBean != null) {
            if (mDataBean.getIsSelf() == 1 || ZaiUKApplication.isSuperAdmin()) {
                ivManagement.setVisibility(View.VISIBLE);
                menu.findItem(R.id.menu_item_option).setVisible(false);
            } else {
                ivManagement.setVisibility(View.GONE);
                menu.findItem(R.id.menu_item_option).setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles the options popup below the toolbar. The x offset is the screen width minus 120
        // dp in pixels; for example, with a 1080 px screen and 120 dp converting to 360 px, the
        // popup starts 720 px in.
        if (item.getItemId() == R.id.menu_item_option) {
            if (othersDetailPopupWindow.isShowing()) {
                othersDetailPopupWindow.dismiss();
            } else {
                othersDetailPopupWindow.showAsDropDown(mToolbar, ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120.0F), getResources().getDimensionPixelSize(R.dimen.app_margin), Gravity.BOTTOM);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 上传图片方法
     *
     * @param uri
     */
    private void uploadPic(Uri uri) {
        // Resolves the content Uri to a file path. If that throws or gives an empty path, nothing
        // happens and no dialog is shown.
        String picPath = null;
        try {
            picPath = RealPathFromUriUtils.getRealPathFromUri(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(picPath)) {
            return;
        }

        showLoadingDialog();

        // The upload runs while a loading dialog is shown. The success callback's picPath is the
        // uploaded file's address, which shadows the local path, and it becomes commentPicPath for
        // the next publishComment.
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, picPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String picPath) {
                hideLoadingDialog();
                // The callback can arrive after the activity has closed. The dialog is hidden
                // first, and the views are touched only while the activity is still alive.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Switches the input background to the with-picture style and shows the uploaded
                // picture as a preview, with a failure placeholder.
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(MarketDetailsActivity.this, picPath, R.mipmap.icon_load_picture_failure, ivPic);
                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }

                commentPicPath = picPath;
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(MarketDetailsActivity.this, "图片上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    @Override
    public void onBlockUserClick() {
        // Asks for confirmation, showing the owner's name, then blocks that owner by visittoken.
        // With no user data a failure toast is shown instead.
        if (mDataBean == null) {
            return;
        }

        if (mDataBean.getUser() != null) {
            new BlockUserDialog(this).setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    blockUser(mDataBean.getUser().getVisittoken());
                }
            }).show(mDataBean.getUser().getUserName());
        } else {
            CommonUtils.showShortToast(this, R.string.operation_failed);
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the related adapter and both pick lists, then drops the references. Errors from
        // clearing Glide's memory cache are ignored.
        super.onDestroy();
        if (mRelativeAdapter != null) {
            mRelativeAdapter.cleanData();
        }

        if (topicList != null)
            topicList.clear();
        if (atUserList != null)
            atUserList.clear();

        //help gc
        mRelativeAdapter = null;
        topicList = null;
        atUserList = null;
        try {
            Glide.get(this).clearMemory();
        } catch (Exception e) {
        }
    }

    /***************************    网络请求   ************************************/
    /**
     * 集货详情
     */
    private void getMarketDetails() {
        // The sign is computed from the parameter object after goods_id is set. Any field set
        // after setSign would not be covered, so setSign stays last here and in the other
        // requests.
        GetMarketDetailParam param = new GetMarketDetailParam();
        param.setGoods_id(mId);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<MarketDetailResult>> observable = ApiRetrofitClient.buildApi().getMarketDetail(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<MarketDetailResult>() {
            @Override
            public void onSucceed(MarketDetailResult bean) {
                // A null body or a missing goods object leaves the screen as it was, but the
                // options menu is still refreshed.
                if (bean != null && bean.getGoods() != null) {
                    setDetail(bean.getGoods());
                    // isShow triggers a one-time share prompt once the details are available. It
                    // is cleared so that later reloads do not prompt again.
                    if (isShow) {
                        shareContent("market", mId);
                        isShow = false;
                    }
                }
                invalidateOptionsMenu();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // A 404 shows the server message and closes the screen. Any other failure leaves
                // the current content in place.
                if (code == 404) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    finish();
                }
            }
        }));
    }

    /**
     * 获取集货评论列表
     */
    private void getComments() {
        // The response for page 1 replaces the comment list, and later pages are appended. For
        // example, page 1 with haveMore 1 sets commentPage to 2 and shows the show-more control,
        // while haveMore 0 hides it. commentTotal then updates the tab label "评论 N" and the bottom
        // counter.
        GetMarketCommentParam param = new GetMarketCommentParam();
        param.setPage(commentPage);
        param.setGoods_id(mId);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<MarketCommentResult>> observable = ApiRetrofitClient.buildApi().getMarketComments(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<MarketCommentResult>() {
            @Override
            public void onSucceed(MarketCommentResult bean) {
                finishRefresh();
                if (commentPage == 1) {
                    setCommentList(bean.getComments());
                } else {
                    addCommentList(bean.getComments());
                }

                // 判断是否还有下一页数据
                if (bean.getHaveMore() == 1) {
                    commentPage++;

                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }

                // Passes the fresh comments to the reply panel so an open second-level view
                // reflects the reload.
                updateSecondCommentView(bean.getComments());

                commentTotal = bean.getTotal();

                if (tvComment != null) {
                    tvComment.setText("评论 " + commentTotal);
                }

                if (tvBottomCommentNumber != null) {
                    tvBottomCommentNumber.setText(String.valueOf(commentTotal));
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                finishRefresh();
            }
        }));
    }

    /**
     * 获取点赞用户列表
     */
    private void getPraise() {
        // Same paging rule as getComments, applied to the like-user list. The observer is kept in
        // mApiObserver rather than created inline.
        DetailPraiseParam param = new DetailPraiseParam();
        param.setGoods_id(mId);
        param.setPage(praisePage);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<PraiseBean>> observable = ApiRetrofitClient.buildApi().getMarketDetailPraiseList(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean bean) {
                finishRefresh();
                if (praisePage == 1) {
                    resetPraiseData(bean.getUsers());
                } else {
                    addPraiseData(bean.getUsers());
                }

                // 判断是否还有下一页数据
                if (bean.getHaveMore() == 1) {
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

    /**
     * 获取集货相关推荐
     */
    private void getRelative() {
        GetRelativeMarketParam param = new GetRelativeMarketParam();
        param.setGoods_id(mId);
        param.setPage(mPge);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<MarketRelativeResult>> observable = ApiRetrofitClient.buildApi().getMarketRelative(CommonUtils.getPostMap(param));
        // Also ends the pull-to-refresh animation, since a refresh starts this request as well. A
        // null body leaves the grid unchanged.
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<MarketRelativeResult>() {
            @Override
            public void onSucceed(MarketRelativeResult bean) {
                finishRefresh();
                if (bean == null) {
                    return;
                }

                // page decides between replacing and appending: after a reset to 1 the grid is
                // replaced. haveMore == 1 then advances page for the next fetch.
                if (page > 1) {
                    mRelativeAdapter.addItems(bean.getGoods());
                } else {
                    mRelativeAdapter.updateData(bean.getGoods());
                }

                if (bean.getHaveMore() == 1)
                    page++;
            }

            @Override
            public void onFailed(Throwable e, int code) {
                finishRefresh();
            }
        }));
    }

    /** 显示商品详情数据*/
    private void setDetail(MarketDetailBean detail) {
        // mDataBean is stored before updateManageDialog, because that method reads the flags from
        // the field rather than from the argument.
        mDataBean = detail;

        setCommentFlg(detail.getCommentFlg());

        updateManageDialog();

        // 分享时候必须用到的信息
        shareTitle = detail.getTitle();
        shareContent = detail.getContent();
        shareUrl = detail.getShareUrl();
        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(detail.getShareNum()));
        }

        if (tvMineForwarding != null) {
            tvMineForwarding.setText(String.valueOf(detail.getShareNum()));
        }

        commentNum = mDataBean.getCommentNum();
        setBannerImages(detail.getPicUrls(), 4, 3);

        // The owner does not see a follow button on their own listing.
        tbFollow.setVisibility(detail.getIsSelf() == 1 ? View.GONE : View.VISIBLE);
        // A missing user leaves the follow toggle unchecked.
        tbFollow.setChecked(detail.getUser() != null && detail.getUser().getIsAttention() == 1);

        setUserInfo(detail.getUser());
        // The bottom bar gets the comment, collection and like counts plus the like and collection
        // states; isCollection is narrowed to int for that call.
        setBottomTab(detail.getCommentNum(), detail.getCollectionNum(), detail.getLikeNum(), detail.getIsLike(), (int) detail.getIsCollection());

        commentNum = detail.getCommentNum();

        // Prices are formatted by PublishUtils with a pound sign prefix. The original price uses
        // the strike-through paint set in initView.
        tvPrice.setText("售价：￡" + PublishUtils.formatFloatNumber(detail.getPrice()));
        tvOlePrice.setText("原价：￡" + PublishUtils.formatFloatNumber(detail.getOldPrice()));

        tvTitle.setText(detail.getTitle());
        // The fee line starts hidden. When getFreightFree() is 1 and the freight is positive, it
        // shows the formatted freight with a smaller first character and hides the free-shipping
        // label; any other getFreightFree() value shows that label instead.
        details_tv_fee.setVisibility(View.GONE);
        if (detail.getFreightFree() != 1) {
            tvIsFreeFee.setVisibility(View.VISIBLE);
        } else {
            if (detail.getFreight() > 0) {
                details_tv_fee.setText(getPriceSpan(String.format(getResources().getString(R.string.EUR), detail.getFreight())));
                details_tv_fee.setVisibility(View.VISIBLE);
            }
            tvIsFreeFee.setVisibility(View.GONE);
        }

        // The pickup label shows for any send type other than 1.
        if (detail.getSendType() != 1) {
            tvFreeType.setVisibility(View.VISIBLE);
        } else {
            tvFreeType.setVisibility(View.GONE);
        }
        tvContent.setText(detail.getContent());

        // The child index is the isSelf value itself, so 0 shows the visitor bar and 1 the owner
        // bar.
        mBottomSwitcher.setDisplayedChild(detail.getIsSelf());
        tvDate.setText(CommonUtils.stampToDate(detail.getAddTime(), "MM-dd"));

        // The location row appears only when the listing has an address.
        if (TextUtils.isEmpty(mDataBean.getAddress())) {
            tvLoc.setVisibility(View.GONE);
        } else {
            tvLoc.setVisibility(View.VISIBLE);
            tvLoc.setText(mDataBean.getAddress());
        }

        tvLookNum.setText(String.format(getResources().getString(R.string.look_num), mDataBean.getLookNum()));

        if (detail.getUser() != null) {
            // The avatar and the name both open the owner's profile, passing whether the viewer is
            // the owner. Without user data no click handler is set.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDetail(detail.getUser().getVisittoken(), mDataBean.getIsSelf());
                }
            });

            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDetail(detail.getUser().getVisittoken(), mDataBean.getIsSelf());
                }
            });
        }

        // The tag adapters are rebuilt on each load, and only for non-empty lists. A user tag
        // opens that user's home page, and a topic tag opens that topic.
        if (detail.getUsers() != null && !detail.getUsers().isEmpty()) {
            atUserTagAdapter = new AtUserTagAdapter(detail.getUsers());
            userTag.setAdapter(atUserTagAdapter);
            userTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goToPersonalHomePage(MarketDetailsActivity.this, atUserTagAdapter.getUserId(position));
                    return true;
                }
            });
        }

        if (detail.getLabels() != null && !detail.getLabels().isEmpty()) {
            topicTagAdapter = new TopicTagAdapter(detail.getLabels());
            topicTag.setAdapter(topicTagAdapter);
            topicTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goTopic(MarketDetailsActivity.this, topicTagAdapter.getTopicName(position));
                    return true;
                }
            });
        }
    }


    /**
     * 发布评论
     */
    private void publishComment(long commentId) {
        // Refuses to send when there is neither text nor an uploaded picture; either one on its
        // own is enough.
        if (TextUtils.isEmpty(edtComment.getText()) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_ur_comments));
            return;
        }

        SendCommentParam param = new SendCommentParam();
        param.setGoods_id(mId);
        // 0 means top-level, so commentId is sent as null. Any other id is sent as a string,
        // making the comment a reply to it.
        param.setCommentId(commentId == 0 ? null : String.valueOf(commentId));
        // Topics and @users are filtered by what is still in the text and sent as comma-terminated
        // lists, or null when there is nothing to send.
        param.setLabels(getTopics(edtComment.getText().toString()));
        param.setQuote_users(getAtUsers(edtComment.getText().toString()));

        // Content and picture are set only when present, so a picture-only comment carries no
        // content field.
        if (!TextUtils.isEmpty(edtComment.getText().toString()))
            param.setContent(edtComment.getText().toString());
        if (!TextUtils.isEmpty(commentPicPath))
            param.setPic_url(commentPicPath);

        param.setSign(CommonUtils.getMapParams(param));
        sendComment("market/publishComment", CommonUtils.getPostMap(param));
    }

    /**
     * 收藏
     *
     * @param url
     * @param cb
     */
    private void doLikeOrCollection(String url, CheckBox cb) {
        // The checkbox flips before this runs. Each early exit toggles it back. During the request
        // clicks are disabled, so a double tap cannot send twice.
        if (!ZaiUKApplication.isUserLogin()) {
            cb.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }

        if (mDataBean == null) {
            cb.toggle();
            return;
        }

        cb.setClickable(false);

        BaseDetailsParam param = new BaseDetailsParam();
        param.setGoods_id(mId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object bean) {
                commentPicPath = null;
                try {
                    // The count is parsed from the checkbox's own text after removing newlines and
                    // moved by one according to the new checked state. For example, "12" checked
                    // becomes "13" and shows the collection toast. If the parse fails, the
                    // checkbox is toggled back.
                    int num = Integer.parseInt(cb.getText().toString().replace("\n", ""));
                    if (cb.isChecked()) {
                        cb.setText(String.valueOf(num + 1));
                        showCollectionToast();
                    } else {
                        cb.setText(String.valueOf(num - 1));
                    }
                    cb.setClickable(true);
                    // Result 1001 carries the id and isCollection=true so the calling list can
                    // refresh this item.
                    if (mDataBean != null) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("id", mDataBean.getId());
                        mIntent.putExtra("isCollection", true);
                        setResult(1001, mIntent);
                    }
                } catch (Exception e) {
                    cb.toggle();
                }

            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the click is re-enabled, the check is reverted and a generic failure
                // toast is shown.
                cb.setClickable(true);
                cb.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * 获取话题
     *
     * @param text
     * @return
     */
    private String getTopics(String text) {
        // Returns null for empty text or when no topic was picked. Otherwise it lists every picked
        // topic whose "#topic" still appears in the text, each followed by a comma. For example,
        // topics [a, b] with text "#a# hi" give "a,"; if none match, the result is an empty
        // string.
        if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            if (topicList == null || topicList.isEmpty()) {
                return null;
            }

            StringBuilder s = new StringBuilder();
            for (String topic : topicList) {
                if (text.contains(String.format("#%s", topic))) {
                    s.append(topic).append(",");
                }
            }

            String result = s.toString();
            s.setLength(0);

            return result;
        }
    }

    /**
     * 获取艾特的用户
     *
     * @param text
     * @return
     */
    private String getAtUsers(String text) {
        // Returns null for empty text or when no user was picked. Otherwise it collects the
        // visittoken of each picked user whose "@name" appears in the text. The substring check on
        // the tokens built so far skips a user picked twice, so [u1, u1] yields one "token,".
        if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            if (atUserList == null || atUserList.isEmpty()) {
                return null;
            }

            StringBuilder ids = new StringBuilder();
            String flag = "@";
            for (DiscoveryUserBean user : atUserList) {
                if (text.contains(String.format(flag + "%s", user.getUserName()))
                        && !ids.toString().contains(user.getVisittoken())) {
                    ids.append(user.getVisittoken()).append(",");
                }
            }

            String idString = ids.toString();
            ids.setLength(0);
            return idString;
        }
    }

    /**
     * 售出
     */
    private void goodSale() {
        // Marks the listing as sold. A millisecond timestamp goes into the signed parameters. On
        // success saleFlg becomes 1 locally and the dialog switches to its sold state without
        // reloading.
        GoodSaleParam param = new GoodSaleParam();
        param.setGoods_id(mId);
        param.setTime_stamp(String.valueOf(new Date().getTime()));
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("market/sale", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult bean) {
                CommonUtils.showShortToast(MarketDetailsActivity.this, "请求成功");
                if (mDataBean != null) {
                    mDataBean.setSaleFlg(1);
                    updateManageDialog();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(MarketDetailsActivity.this, e.getMessage());
            }
        }));
    }

    /**
     * 撤回售出
     */
    private void goodRollSale() {
        // Undoes a sale through the rollback endpoint. On success saleFlg goes back to 0 and the
        // dialog is refreshed.
        GoodSaleParam param = new GoodSaleParam();
        param.setGoods_id(mId);
        param.setTime_stamp(String.valueOf(new Date().getTime()));
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("market/rollbackSale", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult bean) {
                CommonUtils.showShortToast(MarketDetailsActivity.this, "请求成功");
                if (mDataBean != null) {
                    mDataBean.setSaleFlg(0);
                    updateManageDialog();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(MarketDetailsActivity.this, e.getMessage());
            }
        }));
    }

    /**
     * 宝贝上架下架
     *
     * @param type 0 上架， 1 下架
     */
    private void goodOff(int type) {
        // type follows the shelf convention above: 0 上架 and 1 下架. On success the local shelfFlg is
        // set to type and the dialog options are recomputed; the toast text is chosen from type.
        MarketOffParam param = new MarketOffParam();
        param.setId(mId);
        param.setType(type);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData(" market/shelfFlg", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult bean) {
                CommonUtils.showShortToast(MarketDetailsActivity.this, (type == 0 ? "上架" : "下架") + "成功");
                mDataBean.setShelfFlg(type);
                updateManageDialog();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(MarketDetailsActivity.this, e.getMessage());
            }
        }));
    }

    /**
     * 更新弹出的管理 dialog
     */
    private void updateManageDialog() {
        // Derives the dialog from the two flags: the deal action is offered unless shelfFlg is 1;
        // the shelf action is -1 when sold, otherwise shelfFlg; sold items count as dealt and
        // cannot be edited. For example, saleFlg 0 with shelfFlg 1 gives no deal action, shelf
        // action 1, not dealt, and editable.
        myManagementDialog.setHasDealOperation(mDataBean.getShelfFlg() != 1);
        myManagementDialog.setOffOperation(mDataBean.getSaleFlg() == 1 ? -1 : mDataBean.getShelfFlg());
        myManagementDialog.setHaveDeal(mDataBean.getSaleFlg() == 1);
        myManagementDialog.canEdit(mDataBean.getSaleFlg() != 1);
    }

    /**
     * 用户点赞功能
     *
     * @param tv
     * @param img
     */
    private void doLike(LinearLayout ll_like, TextView tv, ImageView img) {
        // Guests go to the login screen. The row is made unclickable while the request runs, and
        // success re-enables it. The local like state and count are flipped only when the
        // animation ends, not when the response arrives.
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(MarketDetailsActivity.this, LoginActivity.class);
            return;
        }

        ll_like.setClickable(false);

        BaseDetailsParam param = new BaseDetailsParam();
        if (mDataBean == null) {
            return;
        }
        param.setGoods_id(mDataBean.getId());
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("market/like", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object bean) {
                ll_like.setClickable(true);

                setAnim(img, tv);

                if (mDataBean != null) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", mDataBean.getId());
                    // isLike is read before the animation flips it, so the state after the tap is
                    // sent.
                    mIntent.putExtra("isLike", mDataBean.getIsLike() == 1 ? 0 : 1);
                    setResult(1001, mIntent);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                ll_like.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * 播放点赞/取消点赞动画，结束后更新点赞状态与数量
     *
     * @param textView
     */
    private void setAnim(ImageView imageView, TextView textView) {
        // The large liked icon is shown first. A listing that is already liked plays the cancel
        // animation, otherwise the like animation plays.
        imageView.setImageResource(R.mipmap.icon_liked_big);
        Animation animation;
        if (mDataBean.getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(this, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.like);
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Flips the like flag and moves the count, never below zero when unliking. For
                // example, liked with 5 becomes unliked with 4 in grey, and unliked with 5 becomes
                // liked with 6 in red. The bottom count and the "赞 N" tab label are both
                // rewritten.
                if (mDataBean.getIsLike() == 1) {
                    mDataBean.setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike_big);
                    if (mDataBean.getLikeNum() > 0)
                        mDataBean.setLikeNum(mDataBean.getLikeNum() - 1);

                    textView.setTextColor(Color.parseColor("#999999"));
                } else {
                    mDataBean.setIsLike(1);
                    mDataBean.setLikeNum(mDataBean.getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }

                textView.setText(String.valueOf(mDataBean.getLikeNum()));
                if (tvPraise != null) {
                    tvPraise.setText("赞 " + mDataBean.getLikeNum());
                }
            }
        });
        imageView.startAnimation(animation);
    }

    // 首个字符（货币符号）使用较小字号显示
    private SpannableStringBuilder getPriceSpan(String priceString) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(priceString);
        // Strings of one character or less are returned unstyled. Longer ones get a smaller first
        // character from text_tag_size; for "X12", only "X" shrinks.
        if (!TextUtils.isEmpty(priceString) && priceString.length() > 1) {
            AbsoluteSizeSpan prefetchSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_tag_size));
            spannableString.setSpan(prefetchSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    private SpannableStringBuilder getOlePriceSpan(String strikethrough) {
        // Crosses out the whole string. Null or empty input returns an empty builder.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(strikethrough)) {
            ssb.append(strikethrough);
            ssb.setSpan(new StrikethroughSpan(), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;

    }
}
