/*
 * Shows one recruitment post: the job id comes from the launching intent or from a link's query
 * parameter, and every resume re-fetches the details, which setContent copies into the views and
 * into mDataBean. Comments and praises share one list view; listFlag decides which adapter is
 * attached. commentPage and praisePage hold the next page to request, and they go back to 1 on
 * refresh, on a tab switch or after posting. Many handlers return early until mDataBean is set, so
 * those actions wait for the first successful details load. A comment is built from the editor
 * text, the @-users and topics picked through activity results, and an optional picture uploaded
 * to OSS before sending.
 */
package dorratia.zaiuk.activity.discovery;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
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

import butterknife.BindView;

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
import dorratia.zaiuk.activity.issue.PublishActivityManager;
import dorratia.zaiuk.activity.issue.PublishRecruitActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.DetailPraiseParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityCommentParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityParam;
import dorratia.zaiuk.api.param.discovery.city.PublishCommentParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.discovery.city.JobDetailsResult;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.api.result.home.DoLikeCouponResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.city.JobDetailBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.RealPathFromUriUtils;
import dorratia.zaiuk.view.BlockUserDialog;
import dorratia.zaiuk.view.MyManagementDialog;
import dorratia.zaiuk.view.PickPhotoDialog;
import dorratia.zaiuk.view.ReceiveCouponDialog;
import dorratia.zaiuk.view.ReportDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘详情
 */
public class JobDetailActivity extends BaseDetailActivity implements View.OnClickListener {
    /**
     * Job id sent with every request for this page; it stays 0 when neither the intent extra nor
     * the link query supplied one.
     */
    private long mJobId;
    /**
     * @-users picked through request code 31 since the last publish, in the order chosen; picking
     * the same user twice adds it twice. sendComment serializes this list with getAtUser.
     */
    private List<ReplyUserBean> atUserList;
    /**
     * Topics picked through request code 32 and serialized with getTopics; cleared together with
     * atUserList once a comment is published.
     */
    private List<DiscoveryLabelBean> topicList;
    /**
     * Next comment page to fetch: 1 means the result replaces the list, any higher value appends.
     * getComments raises it only when the server reports more pages.
     */
    protected int commentPage = 1;
    /**
     * Next praise page to fetch, with the same replace-or-append rule and advance rule as
     * commentPage.
     */
    protected int praisePage = 1;
    /**
     * Latest job details, null until the first successful getJobDetails; many handlers return
     * early while it is null. setAnim also changes its like fields locally between loads.
     */
    private JobDetailBean mDataBean;
    private AtUserTagAdapter atUserTagAdapter;
    private TopicTagAdapter topicTagAdapter;
    /**
     * Output Uri returned by MediaUtil.openCamera, kept so that onActivityResult case 0 can upload
     * the photo from this field rather than from the returned Intent.
     */
    private Uri imgUri;
    private long mCommentNum;
    /**
     * Created on the first like whose response carries a coupon and reused for later ones.
     */
    private ReceiveCouponDialog receiveCouponDialog;

    // 至上而下：
    // 岗位名
    @BindView(R.id.details_tv_title)
    TextView tvTitle;
    // 岗位价格
    @BindView(R.id.details_tv_price)
    TextView tvPrice;
    // 个人名(或公司名)
    @BindView(R.id.details_tv_cmp_name)
    TextView tvCompanyName;
    // 个人公司地址(或别的)
    @BindView(R.id.details_tv_cmp_address)
    TextView tvAddress;
    // 个人公司福利(或别的)
    @BindView(R.id.details_tv_cmp_welfare)
    TextView tvWelfare;
    // 浏览量
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    // 所在地
    @BindView(R.id.tv_location)
    TextView tvLoc;
    // 发布者
    @BindView(R.id.tv_name)
    TextView tvNameContent;
    // 福利
    @BindView(R.id.tv_welfare)
    TextView tvWelfareContent;
    // 发布地点
    @BindView(R.id.tv_address)
    TextView tvAddressContent;
    // 岗位必备条件
    @BindView(R.id.details_tv_edu)
    TextView tvEdu;
    // 岗位职责
    @BindView(R.id.details_tv_content)
    TextView tvContent;
    /**
     * Tapping this opens the comment editor only for a logged-in user and only when the loaded job
     * allows comments.
     */
    @BindView(R.id.details_tv_editor)
    TextView tvWriteComment;

    /**
     * Hidden by getJobDetails unless the job's countryType is 0.
     */
    @BindView(R.id.details_tv_chat)
    TextView tvChat;

    /**
     * Dials the phone number from mDataBean; before details load the tap does nothing.
     */
    @BindView(R.id.details_tv_call)
    TextView tvCall;

    @BindView(R.id.scroll)
    ScrollView scrollView;

    // 右上角管理
    @BindView(R.id.management)
    ImageView ivManagement;

    /**
     * Reads the id and user type from extras first; a page opened from a link may have no id
     * extra, so the id then falls back to the data Uri's id query parameter.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            mJobId = intent.getLongExtra("id", 0);
            // mUserType is inherited; here it is only set from the type extra, defaulting to 0.
            mUserType = intent.getIntExtra("type", 0);
        }

        // 从链接打开时从Uri中取id
        if (mJobId == 0) {
            // Reached when the id extra was missing or 0; a link without an id query leaves mJobId
            // at 0.
            Uri data = getIntent().getData();
            if (data != null) {
                mJobId = CommonUtils.pasrLong(data.getQueryParameter("id"));
            }
        }

    }

    /**
     * Sets the toolbar title and report type, creates the selection lists, turns off load-more and
     * starts the first comment page; details are fetched separately in onResume.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvToolbarTitle.setText("招聘详情");
        // 设置举报类型
        mReportType = 9;
        // The lists must exist before onActivityResult or onCommentPublished add to or clear them.
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        // 只支持下拉刷新
        if (mRefreshLayout != null) {
            // Load-more stays off because further pages come through the show-more text instead of
            // a pull-up gesture.
            mRefreshLayout.setEnableLoadMore(false);
        }
        // getComments needs only mJobId, so it does not wait for mDataBean.
        getComments();
    }

    /**
     * Re-fetches details every time the page returns to the foreground, so changes made in
     * PublishRecruitActivity, opened from the management dialog, show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 获取招聘详情
        getJobDetails();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Routes every clickable view to onClick and attaches the inline listeners for dialogs,
     * adapters and refresh; the null checks cover views that might be absent from the layout.
     */
    @Override
    protected void addListener() {
        super.addListener();
        // 底部监听
        // 关注
        tbFollow.setOnClickListener(this);
        // 点赞
        ll_like.setOnClickListener(this);
        // 收藏
        cbFav.setOnClickListener(this);
        // 私聊
        tvChat.setOnClickListener(this);
        // 打电话
        tvCall.setOnClickListener(this);
        // 查看更多
        tvAllComments.setOnClickListener(this);
        // The second-row favourite, like and forwarding views share handlers with the first row,
        // so both bottom bars act the same.
        cbMineFav.setOnClickListener(this);
        ll_mine_like.setOnClickListener(this);
        tvAt.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        // 发送评论
        tvSend.setOnClickListener(this);


        tvAddPic.setOnClickListener(this);
        tvDetailsAddPic.setOnClickListener(this);
        ivPicClose.setOnClickListener(this);
        // 评论编辑框
        tvWriteComment.setOnClickListener(this);

        // 右上角管理
        ivManagement.setOnClickListener(this);

        if (llComment != null)
            llComment.setOnClickListener(this);
        if (llPraise != null)
            llPraise.setOnClickListener(this);
        if (llForwarding != null)
            llForwarding.setOnClickListener(this);
        if (llMineForwarding != null)
            llMineForwarding.setOnClickListener(this);

        // 提交举报事件
        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String contact, String content) {
                reportContent(mJobId, contact, content, 9);
            }
        });

        // Only positions 2 and 3 act, and both need loaded details; any other position is ignored.
        myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 2:
                        if (mDataBean == null) {
                            return;
                        }
                        delCity(mJobId, 7);
                        break;
                    case 3:
                        if (mDataBean == null) {
                            return;
                        }
                        // The activity is registered with PublishActivityManager before the editor
                        // starts, and the editor receives the current mDataBean.
                        PublishActivityManager.getInstance().addActivity(JobDetailActivity.this);
                        BasePublishActivity.startAction(JobDetailActivity.this, PublishRecruitActivity.class, mDataBean);
                        break;
                }
            }
        });
        // 顶部评论点击事件
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(CommentBean bean, int position) {
                // 快速回复
                setReplyCommentView(bean);
                layoutEdtSecondComment.setVisibility(View.VISIBLE);
            }
        });
        // 删除评论点击事件
        if (mCommentAdapter != null) {
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int position, List<CommentBean> data) {
                    deleteFirstComment(2, 7, position, data);
                }
            });
        }

        // 二级评论删除事件
        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                @Override
                public void onFirstCommentDeleteClickListener(long commentId) {
                    deleteDialogFirstComment(2, 7, commentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int position, List<ReplyBean> data) {
                    deleteDialogSecondComment(2, 7, position, data);
                }
            });
        }
        // 刷新监听
        if (mRefreshLayout != null) {
            // onLoadMore only ends the indicator, since load-more is disabled; onRefresh reloads
            // details and whichever list listFlag selects, starting from page 1.
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // 获取招聘详情
                    getJobDetails();
                    // Both counters reset even though only the visible list is fetched; the hidden
                    // one is reloaded from page 1 anyway when its tab is selected, because the tab
                    // handlers reset it too.
                    commentPage = 1;
                    praisePage = 1;
                    if (listFlag) {
                        getComments();
                    } else {
                        getPraise();
                    }

                }
            });
        }
    }

    /**
     * After a comment posts, the selections that went into it are cleared so they are not sent
     * again, and the comment list reloads from page 1 so the new entry appears.
     */
    @Override
    protected void onCommentPublished(long id) {
        atUserList.clear();
        topicList.clear();
        commentPage = 1;
        getComments();
    }

    /**
     * Completes the flows PickPhotoDialog started when permission was missing: code 0 opens the
     * camera once every requested permission is granted, code 13 opens the gallery. The same codes
     * are then reused as activity request codes in onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // 拍照权限
            if (CommonUtils.isAllowed(grantResults)) {
                imgUri = MediaUtil.openCamera(this, 0);
            }
        } else if (requestCode == 13 && CommonUtils.isAllowed(grantResults)) {
            // 图库权限
            MediaUtil.openGallery(this, 13);
        }
    }

    /**
     * Single dispatcher for the views registered in addListener, keyed by view id; the two
     * forwarding ids share one case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 管理
            case R.id.management:
                myManagementDialog.show();
                break;
            // The CheckBox has already flipped when this listener runs, so doLikeOrCollection sees
            // the new state and flips it back on any early exit or failure.
            case R.id.details_cb_fav:
                // 收藏
                doLikeOrCollection("job/collection", cbFav);
                break;
            case R.id.details_cb_mine_fav:
                // 收藏
                doLikeOrCollection("job/collection", cbMineFav);
                break;
            // 编辑框点击事件
            case R.id.details_tv_editor:
                // The login check comes before the data check, so a logged-out user goes to login
                // even before details load.
                if (ZaiUKApplication.isUserLogin()) {
                    // Tapping the editor before details load does nothing.
                    if (mDataBean == null) {
                        return;
                    }
                    // commentFlg 1 opens the editor with focus and keyboard; any other value shows
                    // the closed-comments toast instead.
                    if (mDataBean.getCommentFlg() == 1) {
                        layoutEdtComment.setVisibility(View.VISIBLE);
                        edtComment.setFocusable(true);
                        edtComment.setFocusableInTouchMode(true);
                        edtComment.requestFocus();
                        ZaiUKApplication.showKeyboard(edtComment);
                    } else {
                        CommonUtils.showShortToast(this, "该内容已关闭评论!");
                    }
                } else {
                    startActivity(this, LoginActivity.class);
                }

                break;
            // 关注
            case R.id.details_tb_follow:
                // When logged out, the toggle has already flipped from the click, so it is flipped
                // back before going to login; a job without a user does nothing.
                if (ZaiUKApplication.isUserLogin()) {
                    if (mDataBean != null) {
                        if (mDataBean.getUser() != null) {
                            doAttention(mDataBean.getUser().getVisittoken(), tbFollow);
                        }
                    }
                } else {
                    // 恢复
                    tbFollow.toggle();
                    startActivity(this, LoginActivity.class);
                }
                break;
            // 点赞
            case R.id.ll_like:
                // Both like rows share doLike, each passing its own layout, count text and icon so
                // only the tapped row animates.
                doLike(ll_like, details_tv_like, cbLike);
                break;
            case R.id.ll_mine_like:
                doLike(ll_mine_like, details_tv_mine_like, cbMineLike);
                break;
            // 转发
            case R.id.forwarding:
            case R.id.mine_forwarding:
                shareContent("job", mJobId);
                break;
            // 切换到评论
            case R.id.ll_comment:
                // setShowMoreText runs on every tap, but the colours, adapter swap and reload run
                // only when switching away from praises, so tapping the active tab reloads
                // nothing.
                setShowMoreText(true);
                if (!listFlag) {
                    listFlag = true;
                    if (tvComment != null)
                        tvComment.setTextColor(Color.parseColor("#222222"));
                    if (ivComment != null)
                        ivComment.setVisibility(View.VISIBLE);
                    if (tvPraise != null)
                        tvPraise.setTextColor(Color.parseColor("#999999"));
                    if (ivPraise != null)
                        ivPraise.setVisibility(View.INVISIBLE);
                    // Swapping the adapter on the shared RecyclerView is what switches the list;
                    // page 1 then replaces its content.
                    rvComment.setAdapter(mCommentAdapter);
                    tvAllComments.setVisibility(View.VISIBLE);
                    commentPage = 1;
                    getComments();
                }

                break;
            // 切换点赞
            case R.id.ll_praise:
                setShowMoreText(false);
                if (listFlag) {
                    listFlag = false;
                    if (tvComment != null)
                        tvComment.setTextColor(Color.parseColor("#999999"));
                    if (ivComment != null)
                        ivComment.setVisibility(View.INVISIBLE);
                    if (tvPraise != null)
                        tvPraise.setTextColor(Color.parseColor("#222222"));
                    if (ivPraise != null)
                        ivPraise.setVisibility(View.VISIBLE);
                    rvComment.setAdapter(praiseAdapter);
                    tvAllComments.setVisibility(View.VISIBLE);
                    praisePage = 1;
                    getPraise();
                }
                break;
            // Loads the next page of whichever list is showing, using the page counter advanced by
            // the previous successful load.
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
            case R.id.details_tv_send:
                // 回复和发评论
                if (mDataBean == null) {
                    return;
                }
                // firstCommentId selects the comment being replied to; topics and @-users are
                // serialized from the lists built in onActivityResult.
                sendComment(edtComment.getText().toString(), getTopics(topicList), getAtUser(atUserList), mJobId, firstCommentId);
                break;
            case R.id.details_tv_at:
                // Request codes 31 and 32 pair with the matching cases in onActivityResult.
                startActivityForResult(new Intent(this, AtUserActivity.class), 31);
                break;
            case R.id.details_tv_topic:
                startActivityForResult(new Intent(this, TopicActivity.class), 32);
                break;
            case R.id.details_tv_chat:
                // Before details load the tap does nothing; after that the chat opens with the
                // poster's user name and visittoken, with the job id passed as a string.
                if (mDataBean == null) {
                    return;
                }
                // 和发布人私聊
                goToChat(mDataBean.getUser().getUserName(), mDataBean.getUser().getVisittoken(), 13, String.valueOf(mJobId));
                break;
            case R.id.details_tv_call:
                if (mDataBean != null) {
                    // 打电话
                    makePhoneCall(mDataBean.getPhone());
                }
                break;
            case R.id.details_add_pic:
            case R.id.add_pic:
                // Choice 1 opens the camera and choice 2 the gallery; each checks permissions
                // first and otherwise requests them with the code that onRequestPermissionsResult
                // handles.
                new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1:
                                // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE; if
                                // either is missing, both are requested together.
                                if (ActivityCompat.checkSelfPermission(JobDetailActivity.this,
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(JobDetailActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    imgUri = MediaUtil.openCamera(JobDetailActivity.this, 0);
                                } else {
                                    ActivityCompat.requestPermissions(JobDetailActivity.this,
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            0);
                                }
                                break;
                            case 2:
                                if (ActivityCompat.checkSelfPermission(JobDetailActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    MediaUtil.openGallery(JobDetailActivity.this, 13);
                                } else {
                                    ActivityCompat.requestPermissions(JobDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                }
                                break;
                        }
                    }
                }).show();
                break;
            // Removing the picture resets the input background and clears commentPicPath, so
            // sendComment no longer attaches it.
            case R.id.close:
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
        }
    }

    /**
     * Inflates the overflow option item; whether it shows is decided in onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ic_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Until details load both controls keep their current state; getJobDetails calls
        // invalidateOptionsMenu so this runs again with data. The author or a super admin sees the
        // management icon, anyone else the option menu item.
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
        // A second tap dismisses the popup. The x offset is the screen width minus
        // CommonUtils.dip2px(this, 120) pixels; on a 1080-pixel screen where that call returns
        // 360, the popup opens 720 pixels right of the toolbar's left edge.
        if (item.getItemId() == R.id.menu_item_option) {
            if (othersDetailPopupWindow.isShowing()) {
                othersDetailPopupWindow.dismiss();
            } else {
                int width = ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120.0F);
                othersDetailPopupWindow.showAsDropDown(mToolbar, width, getResources().getDimensionPixelSize(R.dimen.app_margin), Gravity.BOTTOM);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without loaded details a network-error toast is shown; without a user an operation-failed
     * toast. The dialog shows the user name, and confirming blocks by visittoken.
     */
    @Override
    public void onBlockUserClick() {
        // 屏蔽用户
        if (mDataBean == null) {
            CommonUtils.showShortToast(this, R.string.network_error);
            return;
        }
        if (mDataBean.getUser() != null) {
            BlockUserDialog blockUserDialog = new BlockUserDialog(this);
            blockUserDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    blockUser(mDataBean.getUser().getVisittoken());
                }
            });
            blockUserDialog.show(mDataBean.getUser().getUserName());
        } else {
            CommonUtils.showShortToast(this, R.string.operation_failed);
        }
    }

    /**
     * Routes results by request code: 0 camera, 13 gallery, 31 @-user, 32 topic. Cases 31 and 32
     * act on any non-null data regardless of resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // 拍照
                    if (imgUri != null) {
                        try {
                            // 刷新图库的缓存
                            MediaUtil.refreshMediaData(imgUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uploadPic(imgUri);
                    }
                }
                break;
            // The picked image's Uri comes from the returned Intent, unlike the camera case, which
            // uses imgUri.
            case 13:
                if (resultCode == RESULT_OK) {
                    // 图库选择图片
                    if (data != null) {
                        Uri fullPhotoUri = data.getData();
                        if (fullPhotoUri != null) {
                            uploadPic(fullPhotoUri);
                        }
                    }
                }
                break;
            case 31:
                // 选择@的用户
                if (data != null) {
                    // The user is added to atUserList and its name appended to the editor through
                    // CommentTextHandler's template, so the list and the visible text grow
                    // together.
                    ReplyUserBean bean = data.getParcelableExtra("extra");
                    if (bean != null) {
                        atUserList.add(bean);
                        String name = String.format(CommentTextHandler.AT_USER_TEMPLATE, bean.getUserName());
                        edtComment.append(name);
                    }
                }
                break;
            case 32:
                // 选择话题
                if (data != null) {
                    String extra = data.getStringExtra("extra");
                    if (extra != null) {
                        // Topic names arrive as plain strings and are wrapped in a
                        // DiscoveryLabelBean so getTopics can serialize them with the rest.
                        DiscoveryLabelBean bean = new DiscoveryLabelBean(extra);
                        topicList.add(bean);
                        String name = String.format(CommentTextHandler.TOPIC_TEMPLATE, bean.getName());
                        edtComment.append(name);
                    }
                }
                break;
        }
    }

    /**
     * Resolves the Uri to a file path and uploads it; if the path cannot be resolved or is empty,
     * the method returns with no dialog or toast. On failure a toast appears and any picture
     * attached earlier stays attached.
     */
    private void uploadPic(Uri url) {
        String imgPath = null;
        try {
            imgPath = RealPathFromUriUtils.getRealPathFromUri(this, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }

        // 显示加载dialog
        showLoadingDialog();

        // 阿里云上传图片
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, imgPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String bucket) {
                hideLoadingDialog();
                // The upload can finish after the user has left; the dialog is hidden first, then
                // view updates are skipped for a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(JobDetailActivity.this, bucket, R.mipmap.icon_load_picture_failure, ivPic);
                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }
                // This returned value, not the local path, is what sendComment posts as pic_url.
                commentPicPath = bucket;
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(JobDetailActivity.this, "图片上传失败");
            }
        });
    }


    /**
     * 获取一级评论
     */
    private void getComments() {
        // The sign is computed from the already filled param, so in every request builder here
        // setSign comes after the other setters.
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setJobId(mJobId);
        param.setPage(commentPage);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<NoteCommentResult>> observable = ApiRetrofitClient.buildApi().getComments("job/comments", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<NoteCommentResult>() {
            @Override
            public void onSucceed(NoteCommentResult commentResult) {
                // With commentPage 1 and haveMore 1, the list is replaced and commentPage becomes
                // 2, so a show-more tap fetches page 2 and appends it. Any other haveMore hides
                // show-more and leaves commentPage unchanged.
                finishRefresh();
                // 填充到展示一级评论的容器
                if (commentPage == 1) {
                    setCommentList(commentResult.getComments());
                } else {
                    addCommentList(commentResult.getComments());
                }
                if (commentResult.getHaveMore() == 1) {
                    commentPage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }
                // The same page of comments is passed on to refresh the second-level view, then
                // the server total updates both comment counters.
                updateSecondCommentView(commentResult.getComments());
                commentTotal = commentResult.getTotal();
                if (tvComment != null)
                    tvComment.setText("评论 " + commentTotal);
                if (tvBottomCommentNumber != null)
                    tvBottomCommentNumber.setText(String.valueOf(commentTotal));
            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                finishRefresh();
                // 404时提示并关闭页面
                if (errorType == 404) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    finish();
                }
            }
        }));
    }

    /**
     * Mirrors getComments for the praise list: page 1 resets, later pages append, and praisePage
     * advances only when haveMore is 1. The observer is also kept in the inherited mApiObserver
     * field.
     */
    private void getPraise() {
        DetailPraiseParam param = new DetailPraiseParam();
        param.setJob_id(mJobId);
        param.setPage(praisePage);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<PraiseBean>> observable = ApiRetrofitClient.buildApi().getJobDetailPraiseList(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean result) {
                finishRefresh();
                // 判断是刷新还是加载
                if (praisePage == 1) {
                    resetPraiseData(result.getUsers());
                } else {
                    addPraiseData(result.getUsers());
                }
                if (result.getHaveMore() == 1) {
                    praisePage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }


    /**
     * 获取招聘详情
     */
    private void getJobDetails() {
        BaseCityParam params = new BaseCityParam();
        params.setJobId(mJobId);
        params.setSign(CommonUtils.getMapParams(params));

        Observable<BaseResult<JobDetailsResult>> observable = ApiRetrofitClient.buildApi().getJobDetail(CommonUtils.getPostMap(params));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<JobDetailsResult>() {
            @Override
            public void onSucceed(JobDetailsResult result) {
                if (result != null && result.getJob() != null) {
                    // countryType 0 shows the chat button; any other value hides it.
                    boolean isLocal = result.getJob().getCountryType() == 0;
                    tvChat.setVisibility(isLocal ? View.VISIBLE : View.GONE);
                    setContent(result.getJob());
                    // isShow requests one share once data exists; clearing it keeps later resumes
                    // from sharing again.
                    if (isShow) {
                        shareContent("job", mJobId);
                        isShow = false;
                    }
                }
                // Runs even when the result has no job, so the menu is re-evaluated after every
                // successful reply.
                invalidateOptionsMenu();
            }

            // Failures are ignored, leaving the earlier content and mDataBean unchanged.
            @Override
            public void onFailed(Throwable e, int errorCode) {
            }
        }));
    }

    /**
     * Copies one JobDetailBean into the page. Share fields are set first, and mDataBean is
     * assigned before the views, which enables the handlers that wait for data.
     */
    private void setContent(JobDetailBean data) {
        setCommentFlg(data.getCommentFlg());
        shareTitle = data.getTitle();
        shareContent = data.getContent();
        shareUrl = data.getShareUrl();
        if (tvForwarding != null)
            tvForwarding.setText(String.valueOf(data.getShareNum()));
        if (tvMineForwarding != null)
            tvMineForwarding.setText(String.valueOf(data.getShareNum()));
        mDataBean = data;
        // 顶部图片
        setBannerImages(mDataBean.getPicUrls(), 4, 3);

        // 设置头像、昵称、关注按钮、地点
        setUserInfo(mDataBean.getUser());
        // 所在地
        if (TextUtils.isEmpty(mDataBean.getCity())) {
            tvLoc.setVisibility(View.GONE);
        } else {
            tvLoc.setVisibility(View.VISIBLE);
            tvLoc.setText(mDataBean.getCity());
        }

        // 浏览量
        tvLookNum.setText(String.format(getResources().getString(R.string.look_num), mDataBean.getLookNum()));
        // 关注按钮
        tbFollow.setVisibility(data.getIsSelf() == 1 ? View.GONE : View.VISIBLE);
        // A job without a user shows the follow button unchecked.
        tbFollow.setChecked(data.getUser() != null && data.getUser().getIsAttention() == 1);

        // 职务--标题
        tvTitle.setText(data.getPosition());

        // 价钱
        String price = String.format(getResources().getString(R.string.eur_d_eur_d_per_month), data.getMin(), data.getMax(), data.getPayUnit());
        // The price text comes from the min, max and payUnit fields through a format resource,
        // then getPriceSpannable styles it.
        tvPrice.setText(getPriceSpannable(price));

        // 姓名--昵称
        tvNameContent.setText(data.getName());
        // 地址
        tvAddressContent.setText(data.getAddress());
        //公司福利
        tvWelfareContent.setText(getWelfare(data.getWelfares()));
        // 岗位必备条件--学历
        tvEdu.setText(getSpannableString(String.format(getResources().getString(R.string.edu_s), data.getEducational())));
        // 岗位职责--职责
        tvContent.setText(getSpannableString(data.getContent()));
        // 发布时间
        tvDate.setText(CommonUtils.stampToDate(data.getAddTime(), "MM-dd"));
        // 收藏、评论、点赞等
        setBottomTab(data.getCommentNum(), data.getCollectionNum(), data.getLikeNum(), data.getIsLike(), data.getIsCollection());
        // setBottomTab takes its counts from this response, so each resume resets like and
        // collection counters to the server's values. getIsSelf is then used directly as the
        // bottom switcher's child index, so it must be a valid index.
        mCommentNum = data.getCommentNum();
        // 设置显示管理栏或点赞留言栏
        mBottomSwitcher.setDisplayedChild(data.getIsSelf());
        // 头像和昵称监听
        if (data.getUser() != null) {
            // Avatar and name listeners are set only when a user exists; both open the profile
            // with the visittoken and the isSelf flag.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDetail(data.getUser().getVisittoken(), data.getIsSelf());
                }
            });
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDetail(data.getUser().getVisittoken(), data.getIsSelf());
                }
            });
        }

        // Tag lists are rebuilt only when non-empty; an empty or missing list leaves the tag views
        // as they were.
        if (data.getUsers() != null && !data.getUsers().isEmpty()) {
            atUserTagAdapter = new AtUserTagAdapter(data.getUsers());
            userTag.setAdapter(atUserTagAdapter);
            userTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Each tag click returns true to consume it and opens the profile or topic for
                    // that position.
                    CommonUtils.goToPersonalHomePage(JobDetailActivity.this, atUserTagAdapter.getUserId(position));
                    return true;
                }
            });
        }
        if (data.getLabels() != null && !data.getLabels().isEmpty()) {
            topicTagAdapter = new TopicTagAdapter(data.getLabels());
            topicTag.setAdapter(topicTagAdapter);
            topicTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goTopic(JobDetailActivity.this, topicTagAdapter.getTopicName(position));
                    return true;
                }
            });
        }

    }


    /**
     * 发送评论
     *
     * @param content   评论内容
     * @param labels    评论话题
     * @param users     评论@的用户
     * @param jobId     招聘id
     * @param commentId 回复的评论id
     */
    protected void sendComment(String content, String labels, String users, long jobId, long commentId) {
        // A comment needs text or an uploaded picture; with both empty only a toast appears.
        // Either alone is enough, and the empty one is left off the request.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }
        PublishCommentParam param = new PublishCommentParam();
        param.setLabels(labels);
        param.setQuote_users(users);
        param.setComment_id(commentId);
        param.setJobId(jobId);
        if (!TextUtils.isEmpty(content)) {
            param.setContent(content);
        }
        if (!TextUtils.isEmpty(commentPicPath)) {
            param.setPic_url(commentPicPath);
        }

        // After signing, the map goes to the base sendComment together with the job publish path.
        param.setSign(CommonUtils.getMapParams(param));
        Log.i("aaa", param.toString());
        super.sendComment("job/publishComment", CommonUtils.getPostMap(param));
    }

    /**
     * 获取福利
     */
    private String getWelfare(List<ClassifyBean> welfares) {
        // Appends a space after each welfare name, so Meals and Housing give "Meals Housing " with
        // a trailing space; a null or empty list yields an empty string.
        if (welfares == null || welfares.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (ClassifyBean bean : welfares) {
            builder.append(bean.getName());
            builder.append(" ");
        }
        String welfare = builder.toString();
        builder.setLength(0);
        return welfare;
    }

    /**
     * Shared by both collection checkboxes, which stay unclickable while the request is pending.
     * On success the box text is parsed after newlines are removed and moved one step toward the
     * new state, so 12 becomes 13 when now checked; a parse failure flips the box back. A 1001
     * result carrying the id reports the change to the caller.
     */
    private void doLikeOrCollection(String url, final CheckBox cb) {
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

        BaseDetailsParam params = new BaseDetailsParam();
        params.setJobId(mJobId);
        params.setSign(CommonUtils.getMapParams(params));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(params)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        try {
                            int binNum = Integer.parseInt(cb.getText().toString().replace("\n", ""));
                            if (cb.isChecked()) {
                                cb.setText(String.valueOf(binNum + 1));
                                showCollectionToast();
                            } else {
                                cb.setText(String.valueOf(binNum - 1));
                            }
                            cb.setClickable(true);
                            if (mDataBean != null) {
                                Intent intent = new Intent();
                                intent.putExtra("id", mDataBean.getId());
                                intent.putExtra("isCollection", true);
                                setResult(1001, intent);
                            }
                        } catch (Exception e) {
                            cb.toggle();
                        }

                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorType) {
                        cb.setClickable(true);
                        cb.toggle();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
                    }
                }));
    }

    /**
     * The like views are plain layouts, so early exits have nothing to revert. Clicks are blocked
     * until the server answers; on success the animation updates icon, count and mDataBean, any
     * coupon in the response is shown, and a 1001 result reports the id, type 7 and the new like
     * state.
     */
    private void doLike(LinearLayout ll_like, TextView tv, ImageView img) {
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }
        if (mDataBean == null) {
            return;
        }
        ll_like.setClickable(false);
        BaseDetailsParam params = new BaseDetailsParam();
        params.setJobId(mDataBean.getId());
        params.setSign(CommonUtils.getMapParams(params));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postLikeData("job/like", CommonUtils.getPostMap(params)),
                new ApiObserver(new ApiObserver.RequestCallback<DoLikeCouponResult>() {
                    @Override
                    public void onSucceed(DoLikeCouponResult doLikeCouponResult) {
                        ll_like.setClickable(true);
                        setAnim(img, tv);
                        if (doLikeCouponResult != null && doLikeCouponResult.getUserCoupon() != null) {
                            if (receiveCouponDialog == null) {
                                receiveCouponDialog = new ReceiveCouponDialog(JobDetailActivity.this);
                            }
                            receiveCouponDialog.show(doLikeCouponResult.getUserCoupon());
                        }
                        if (mDataBean != null) {
                            Intent intent = new Intent();
                            intent.putExtra("id", mDataBean.getId());
                            intent.putExtra("type", 7);
                            // The animation has not flipped isLike yet, so the state after the
                            // toggle is sent.
                            intent.putExtra("isLike", 1 - mDataBean.getIsLike());
                            setResult(1001, intent);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorType) {
                        ll_like.setClickable(true);
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
                    }
                }));
    }

    /**
     * Uses the cancel animation when the job is currently liked and the like animation otherwise,
     * showing the liked icon during either. State changes only at animation end: liked with
     * likeNum 5 becomes unliked with 4 and grey text, and unliked with 0 becomes liked with 1 and
     * red text.
     */
    private void setAnim(final ImageView imageView, final TextView textView) {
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
            public void onAnimationEnd(Animation animation) {
                if (mDataBean.getIsLike() == 1) {
                    mDataBean.setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike_big);
                    // The decrement is skipped at 0, so the shown count never goes negative.
                    if (mDataBean.getLikeNum() > 0) {
                        mDataBean.setLikeNum(mDataBean.getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#999999"));

                } else {
                    mDataBean.setIsLike(1);
                    mDataBean.setLikeNum(mDataBean.getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // Both the tapped row's count and the praise tab header show the new total.
                textView.setText(String.valueOf(mDataBean.getLikeNum()));
                if (tvPraise != null)
                    tvPraise.setText("赞 " + mDataBean.getLikeNum());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }

    @Override
    protected int getLayoutRes() {
        // Layout resource for this page; every @BindView id above has to exist in it.
        return R.layout.activity_details_offer;
    }
}
