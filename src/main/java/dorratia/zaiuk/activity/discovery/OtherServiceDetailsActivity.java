/*
 * Shows the detail page of one "other service" post and lets the viewer act on it. The post id
 * comes from the intent extras or from a deep-link URI. Details are fetched on every resume and
 * rendered by setContent, which also stores mDataBean; most actions return early until that bean
 * exists. Comments and praises share one RecyclerView: listFlag picks which adapter is shown and
 * which list refresh and "show more" load, while commentPage and praisePage each hold the next
 * page to fetch. Comment drafts collect @users and topics from picker screens opened for a result,
 * plus one picture uploaded to OSS, before sendComment posts them.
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
import dorratia.zaiuk.activity.issue.PublishOthersActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.DetailPraiseParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityCommentParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityParam;
import dorratia.zaiuk.api.param.discovery.city.PublishCommentParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.discovery.city.OtherDetailResult;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.city.OtherServiceDetailBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.RealPathFromUriUtils;
import dorratia.zaiuk.view.BlockUserDialog;
import dorratia.zaiuk.view.MyManagementDialog;
import dorratia.zaiuk.view.PickPhotoDialog;
import dorratia.zaiuk.view.ReportDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 * 二级界面
 * 其他服务类型的详情页
 */
public class OtherServiceDetailsActivity extends BaseDetailActivity implements View.OnClickListener {
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.details_tv_title)
    TextView tvTitle;        // 标题
    /**
     * Bound to the service-type view id, but setContent fills it with the formatted service area.
     */
    @BindView(R.id.details_tv_service_type)
    TextView tvServiceArea;
    @BindView(R.id.details_tv_content)
    TextView tvContent;      // 内容
    @BindView(R.id.details_tv_call)
    TextView tvCall;
    @BindView(R.id.details_tv_chat)
    TextView tvChat;

    @BindView(R.id.tv_location)
    TextView tvLoc;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;

    @BindView(R.id.details_tv_editor)
    TextView tvWriteComment;
    /**
     * Hidden in initView, since this page has no cooperation type to show.
     */
    @BindView(R.id.details_tv_cooperate_type)
    TextView details_tv_cooperate_type;
    /**
     * Management icon; onPrepareOptionsMenu shows it only for the author's own post or for a super
     * admin.
     */
    @BindView(R.id.management)
    ImageView ivManagement;
    /**
     * Id of the post, used in every request. It stays 0 when neither the extras nor the URI supply
     * one.
     */
    private long mServiceId;
    /**
     * Users picked through the @ screen (request 31), kept in pick order and passed through
     * getAtUser when a comment is sent.
     */
    private List<ReplyUserBean> atUserList;
    /**
     * Topics picked through the topic screen (request 32), passed through getTopics when a comment
     * is sent.
     */
    private List<DiscoveryLabelBean> topicList;
    private AtUserTagAdapter atUserTagAdapter;
    private TopicTagAdapter topicTagAdapter;
    /**
     * Set when the camera is opened, because the camera result carries no data; onActivityResult
     * case 0 reads it back to upload the photo.
     */
    private Uri imgUri; // 拍照时的uri
    /**
     * Null until the first successful detail fetch; click handlers check it so nothing acts on a
     * post that has not loaded.
     */
    private OtherServiceDetailBean mDataBean;
    /**
     * Comment count copied from the latest detail response.
     */
    private long mCommentNum;

    /**
     * Page 1 means the next response replaces the list; getComment increments it after each page
     * whose haveMore is 1, so it always names the next page to request.
     */
    protected int commentPage = 1;      // 标记评论当前页
    /**
     * Same rule as commentPage, applied to the praise list in getPraise.
     */
    protected int praisePage = 1;       // 标记赞当前页

    @Override
    protected void getIntentData() {
        // Lets the base class read its own extras before the id is taken here.
        super.getIntentData();
        //获取传递的数据
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "id" extra yields 0, which triggers the URI fallback below.
            mServiceId = intent.getLongExtra("id", 0);
            mUserType = intent.getIntExtra("type", 0);
        }

        // Deep links carry the id as a query parameter instead; for example a URI ending in
        // "?id=57" gives mServiceId 57.
        if (mServiceId == 0) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                mServiceId = CommonUtils.pasrLong(uri.getQueryParameter("id"));
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Report type 4 for this page; the report dialog listener in addListener passes the same
        // 4.
        mReportType = 4;
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        tvToolbarTitle.setText("其他详情");
        details_tv_cooperate_type.setVisibility(View.GONE);
        if (mRefreshLayout != null) {
            // Load-more by swipe is off; further pages come only from the "show more" button,
            // which calls getComment or getPraise with the already-advanced page.
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Comments are loaded once at creation, while details reload on every resume; listFlag is
        // assumed to start on the comment tab.
        getComment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_other_service_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getOtherServiceDetails();
    }

    @Override
    protected void onStart() {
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

    @Override
    protected void onCommentPublished(long commentId) {
        commentPage = 1;
        getComment();
    }

    @Override
    protected void addListener() {
        super.addListener();
        tbFollow.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        cbFav.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        tvAllComments.setOnClickListener(this);
        cbMineFav.setOnClickListener(this);
        ll_mine_like.setOnClickListener(this);
        tvAt.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvAddPic.setOnClickListener(this);
        tvDetailsAddPic.setOnClickListener(this);
        ivPicClose.setOnClickListener(this);
        tvWriteComment.setOnClickListener(this);
        ivManagement.setOnClickListener(this);

        if (llComment != null) {
            llComment.setOnClickListener(this);
        }
        if (llPraise != null) {
            llPraise.setOnClickListener(this);
        }
        if (llForwarding != null) {
            llForwarding.setOnClickListener(this);
        }
        if (llMineForwarding != null) {
            llMineForwarding.setOnClickListener(this);
        }
        //举报
        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String reportType, String content) {
                reportContent(mServiceId, reportType, content, 4);
            }
        });
        //管理菜单监听
        myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                switch (type) {
                    case 2:
                        //删除
                        if (mDataBean == null) {
                            return;
                        }
                        delCity(mServiceId, 9);
                        break;

                    case 3:
                        //编辑
                        if (mDataBean == null) {
                            return;
                        }
                        // Registers this screen with the publish manager before opening the edit
                        // form, which receives the current mDataBean.
                        PublishActivityManager.getInstance().addActivity(OtherServiceDetailsActivity.this);
                        BasePublishActivity.startAction(OtherServiceDetailsActivity.this, PublishOthersActivity.class, mDataBean);
                        break;

                }
            }
        });
        //评论一级回复
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(CommentBean item, int pos) {
                setReplyCommentView(item);
                layoutEdtSecondComment.setVisibility(View.VISIBLE);
            }
        });
        if (mCommentAdapter != null) {
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int position, List<CommentBean> commentBeans) {
                    // Deletes a first-level comment at the given position in the adapter's list.
                    deleteFirstComment(2, 9, position, commentBeans);
                }
            });
        }
        //设置删除评价
        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                @Override
                public void onFirstCommentDeleteClickListener(long firstCommentId) {
                    // Delete handlers for the comment dialog: one removes the whole first-level
                    // comment by id, the other removes one reply by position.
                    deleteDialogFirstComment(2, 9, firstCommentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int position, List<ReplyBean> replyBeans) {
                    deleteDialogSecondComment(2, 9, position, replyBeans);
                }
            });
        }
        //下拉刷新  上拉加载
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more is disabled in initView, so this only closes the footer if it is
                    // ever triggered.
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    getOtherServiceDetails();
                    commentPage = 1;
                    praisePage = 1;
                    if (listFlag) {
                        getComment();
                    } else {
                        getPraise();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // 如果用户同意权限，执行操作
                if (CommonUtils.isAllowed(grantResults)) {
                    // The URI is kept so onActivityResult case 0 can upload the captured file.
                    imgUri = MediaUtil.openCamera(this, 0);
                }
                break;
            case 13:
                // 如果用户同意权限，执行操作
                if (CommonUtils.isAllowed(grantResults)) {
                    MediaUtil.openGallery(this, 13);
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 收藏 菜单tab点击
            case R.id.details_cb_mine_fav:
                doLikeOrCollection("otherservice/collection", cbMineFav);
                break;
            case R.id.details_cb_fav:
                doLikeOrCollection("otherservice/collection", cbFav);
                break;
            // 关注/取消关注
            case R.id.details_tb_follow:
                // Following needs the author's token, so the click is ignored until details with a
                // user have loaded.
                if (mDataBean == null || mDataBean.getUser() == null) {
                    break;
                }
                doAttention(mDataBean.getUser().getVisittoken(), tbFollow);
                break;
            // 评论一行框
            case R.id.details_tv_editor:
                // The input opens only for a logged-in user, after details have loaded, and only
                // when the post's commentFlg is 1; otherwise a "comments closed" toast is shown.
                if (ZaiUKApplication.isUserLogin()) {
                    if (mDataBean == null) {
                        break;
                    }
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
            // 赞和评论TAB点击
            case R.id.ll_comment:
                // Switching tabs only does work when the other tab was active. It recolors the tab
                // labels, swaps the adapter on the shared RecyclerView and reloads that list from
                // page 1.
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
                    rvComment.setAdapter(mCommentAdapter);
                    tvAllComments.setVisibility(View.VISIBLE);
                    commentPage = 1;
                    getComment();
                }
                break;
            case R.id.ll_praise:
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
                    rvComment.setAdapter(praiseAdapter);
                    tvAllComments.setVisibility(View.VISIBLE);
                    praisePage = 1;
                    getPraise();
                }
                break;
            // Both forward buttons share the post with the same type name and id.
            case R.id.forwarding:
            case R.id.mine_forwarding:
                shareContent("other_service", mServiceId);
                break;
            // Each bottom bar has its own like views; both go through doLike, which updates the
            // views passed in.
            case R.id.ll_like:
                doLike(ll_like, details_tv_like, cbLike);
                break;
            case R.id.ll_mine_like:
                doLike(ll_mine_like, details_tv_mine_like, cbMineLike);
                break;
            // 全部评论/点赞的人
            case R.id.show_comments:
                // Loads the next page of the active list. For example, after page 1 came back with
                // haveMore 1, commentPage is 2, so this call appends page 2.
                if (mDataBean == null) {
                    return;
                }

                setShowMoreText(listFlag);
                if (listFlag) {
                    getComment();
                } else {
                    getPraise();
                }
                break;

            // 底部菜单
            case R.id.details_tv_call:// 电话
                if (mDataBean != null) {
                    makePhoneCall(mDataBean.getPhone());
                }
                break;

            case R.id.details_tv_chat:// 聊天
                if (mDataBean == null) {
                    return;
                }
                // Opens chat with the author, passing the author's name and token plus this post
                // id.
                goToChat(mDataBean.getUser().getUserName(), mDataBean.getUser().getVisittoken(), 14, String.valueOf(mServiceId));
                break;

            case R.id.details_add_pic:
            case R.id.add_pic:
                // Offers camera (type 1) or gallery (type 2). Each is opened directly when its
                // permissions are held; otherwise permissions are requested with the same code the
                // activity result will later use.
                new PickPhotoDialog(OtherServiceDetailsActivity.this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int type) {
                        switch (type) {
                            case 1:
                                //判断权限
                                if (ActivityCompat.checkSelfPermission(OtherServiceDetailsActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(OtherServiceDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    imgUri = MediaUtil.openCamera(OtherServiceDetailsActivity.this, 0);
                                } else {
                                    ActivityCompat.requestPermissions(OtherServiceDetailsActivity.this, new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                break;
                            case 2:
                                if (ActivityCompat.checkSelfPermission(OtherServiceDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // 打开相册
                                    MediaUtil.openGallery(OtherServiceDetailsActivity.this, 13);
                                } else {
                                    ActivityCompat.requestPermissions(OtherServiceDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                }
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.close:
                // Removes the attached picture: the input background reverts and commentPicPath is
                // cleared so sendComment will not send it.
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            // at
            case R.id.details_tv_at:
                // The chosen user comes back in onActivityResult case 31.
                Intent intent = new Intent(this, AtUserActivity.class);
                startActivityForResult(intent, 31);
                break;

            // topic
            case R.id.details_tv_topic:
                // The chosen topic name comes back in onActivityResult case 32.
                Intent topicIntent = new Intent(this, TopicActivity.class);
                startActivityForResult(topicIntent, 32);
                break;

            case R.id.details_tv_send:
                if (mDataBean == null) {
                    return;
                }
                // firstCommentId is held by the base class and names the comment being replied to;
                // the topic and @user lists are flattened to strings for the request.
                sendComment(edtComment.getText().toString(), getTopics(topicList), getAtUser(atUserList), mServiceId, firstCommentId);
                break;
            case R.id.management:
                // The management dialog reports the item chosen to the listener set in
                // addListener.
                myManagementDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ic_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Before details load, the menu is left as inflated. After each detail fetch,
        // invalidateOptionsMenu reruns this: other viewers get the overflow item for report and
        // block, while the author or a super admin gets the management icon instead.
        if (mDataBean != null) {
            if (mDataBean.getIsSelf() != 1 && !ZaiUKApplication.isSuperAdmin()) {
                //非本人就显示举报和拉黑
                ivManagement.setVisibility(View.GONE);
                MenuItem menuItem = menu.findItem(R.id.menu_item_option);
                menuItem.setVisible(true);
            } else {
                //本人显示管理菜单
                ivManagement.setVisibility(View.VISIBLE);
                MenuItem menuItem = menu.findItem(R.id.menu_item_option);
                menuItem.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_option) {
            // The overflow item toggles the popup, anchored under the toolbar 120dp from its right
            // edge. For example, a 1080px wide screen at density 3 gives an x offset of 1080 - 360
            // = 720px.
            if (othersDetailPopupWindow.isShowing()) {
                othersDetailPopupWindow.dismiss();
            } else {
                othersDetailPopupWindow.showAsDropDown(mToolbar, ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120), getResources().getDimensionPixelSize(R.dimen.app_margin), Gravity.BOTTOM);

            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBlockUserClick() {
        // Blocking needs the author's token, so nothing happens until details with a user have
        // loaded.
        if (mDataBean == null) {
            CommonUtils.showShortToast(this, R.string.network_error);
            return;
        }

        if (mDataBean.getUser() != null) {
            new BlockUserDialog(this).setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog's confirm button blocks the author by token; the author's name is
                    // shown in the dialog.
                    blockUser(mDataBean.getUser().getVisittoken());
                }
            }).show(mDataBean.getUser().getUserName());
        } else {
            CommonUtils.showShortToast(this, R.string.operation_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 0 and 13 come from the photo dialog, and 31 and 32 from the @ and topic pickers.
        switch (requestCode) {
            case 0:
                // The camera returns no data intent, so the URI saved when the camera was opened
                // is uploaded instead.
                if (resultCode == RESULT_OK && imgUri != null) {
                    // 刷新相册
                    try {
                        // A failed gallery refresh is only logged and does not stop the upload.
                        MediaUtil.refreshMediaData(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadPic(imgUri);
                }
                break;
            case 13:
                // The gallery returns the picked image as the data URI of the result.
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        uploadPic(uri);
                    }
                }
                break;

            case 31:// @ 跳转返回
                if (data != null) {
                    // The user is recorded for the request, and @name text from the shared
                    // template is appended at the end of the input.
                    ReplyUserBean atUser = data.getParcelableExtra("extra");
                    if (atUser != null) {
                        atUserList.add(atUser);
                        String text = String.format(CommentTextHandler.AT_USER_TEMPLATE, atUser.getUserName());
                        edtComment.append(text);
                    }
                }
                break;
            case 32:// 话题跳转返回
                if (data != null) {
                    String extra = data.getStringExtra("extra");
                    if (extra != null) {
                        // The topic name is wrapped in a bean, recorded for the request, and its
                        // template text is appended to the input.
                        DiscoveryLabelBean discoveryLabelBean = new DiscoveryLabelBean(extra);
                        topicList.add(discoveryLabelBean);
                        String topicText = String.format(CommentTextHandler.TOPIC_TEMPLATE, discoveryLabelBean.getName());
                        edtComment.append(topicText);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param uri
     */
    private void uploadPic(Uri uri) {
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

        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, picPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(final String remotePath) {
                hideLoadingDialog();
                // activity已结束或销毁时不再更新界面
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(OtherServiceDetailsActivity.this, remotePath, R.mipmap.icon_load_picture_failure, ivPic);
                // Shows the preview frame the first time a picture is attached; a later upload
                // only replaces the image and the path.
                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }
                // Only the latest uploaded picture is kept; each success overwrites the previous
                // path.
                commentPicPath = remotePath;
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(OtherServiceDetailsActivity.this, "图片上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * 其他详情
     */
    private void getOtherServiceDetails() {
        // Builds the signed detail request. On success it renders the post and, when isShow is
        // set, opens sharing once. It invalidates the menu even if the response had no post.
        BaseCityParam param = new BaseCityParam();
        param.setOtherserviceId(mServiceId);
        // Set every field before this call, since the sign is built from the param as it stands at
        // this point.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getOtherDetails(CommonUtils.getPostMap(param)), new ApiObserver<OtherDetailResult>(new ApiObserver.RequestCallback<OtherDetailResult>() {
            @Override
            public void onSucceed(OtherDetailResult result) {
                if (result != null && result.getOtherservice() != null) {
                    setContent(result.getOtherservice());
                    // isShow is cleared after the first share so later refreshes do not open
                    // sharing again.
                    if (isShow) {
                        shareContent("other_service", mServiceId);
                        isShow = false;
                    }
                }
                invalidateOptionsMenu();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // A 404 shows the server message and closes the page; other failures leave the
                // current content as it is.
                if (code == 404) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                    finish();
                }
            }
        }));
    }

    /**
     * Stores the bean and the share fields, fills every detail view and rebinds the avatar, name
     * and tag listeners. It runs again after each successful detail fetch.
     */
    private void setContent(@NonNull final OtherServiceDetailBean data) {
        //设置评论状态
        setCommentFlg(data.getCommentFlg());
        shareTitle = data.getTitle();
        shareContent = data.getContent();
        shareUrl = data.getShareUrl();

        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(data.getShareNum()));
        }
        if (tvMineForwarding != null) {
            tvMineForwarding.setText(String.valueOf(data.getShareNum()));
        }
        mDataBean = data;
        //用户信息
        setUserInfo(data.getUser());
        // Authors cannot follow themselves, so the follow toggle is hidden when isSelf is 1.
        tbFollow.setVisibility(data.getIsSelf() == 1 ? View.GONE : View.VISIBLE);
        tbFollow.setChecked(data.getUser() != null && data.getUser().getIsAttention() == 1);
        setBannerImages(data.getPicUrls(), data.getHigh(), data.getWide());
        tvTitle.setText(data.getTitle());
        tvServiceArea.setText(getSpannableString(String.format(getResources().getString(R.string.service_area_s), data.getServiceArea())));
        tvContent.setText(data.getContent());
        tvDate.setText(CommonUtils.stampToDate(data.getAddTime(), "MM-dd"));
        setBottomTab(data.getCommentNum(), data.getCollectionNum(), data.getLikeNum(), data.getIsLike(), data.getIsCollection());
        // isSelf doubles as the switcher child index, so it must be 0 or 1 to pick a bottom bar.
        mBottomSwitcher.setDisplayedChild(data.getIsSelf());
        mCommentNum = data.getCommentNum();
        tvLoc.setVisibility(View.GONE);
        tvLookNum.setText(String.format(getResources().getString(R.string.look_num), mDataBean.getLookNum()));
        // 头像和名字点击事件
        if (data.getUser() != null) {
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
        //加载@人数据和话题
        if (data.getUsers() != null && !data.getUsers().isEmpty()) {
            atUserTagAdapter = new AtUserTagAdapter(data.getUsers());
            userTag.setAdapter(atUserTagAdapter);
            userTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    //用户个人主页
                    CommonUtils.goToPersonalHomePage(OtherServiceDetailsActivity.this, atUserTagAdapter.getUserId(position));
                    return true;
                }
            });
        }

        // Same handling for topic tags; a tapped tag opens that topic by name.
        if (data.getLabels() != null && !data.getLabels().isEmpty()) {
            topicTagAdapter = new TopicTagAdapter(data.getLabels());
            topicTag.setAdapter(topicTagAdapter);
            topicTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    //跳转到话题
                    CommonUtils.goTopic(OtherServiceDetailsActivity.this, topicTagAdapter.getTopicName(position));
                    return true;
                }
            });
        }
    }

    /**
     * Needs text or an uploaded picture; empty parts are left out of the param. commentId chooses
     * the comment being replied to, and the base class posts to the fixed endpoint.
     */
    protected void sendComment(String content, String labels, String quoteUsers, long otherServiceId, long commentId) {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }
        PublishCommentParam param = new PublishCommentParam();
        if (!TextUtils.isEmpty(content)) {
            param.setContent(content);
        }
        if (!TextUtils.isEmpty(commentPicPath)) {
            param.setPic_url(commentPicPath);
        }
        param.setLabels(labels);
        param.setQuote_users(quoteUsers);
        param.setComment_id(commentId);
        param.setOtherserviceId(otherServiceId);
        // The sign is computed after all fields are set, matching the other requests in this
        // activity.
        param.setSign(CommonUtils.getMapParams(param));
        Log.i("aaa", param.toString());
        super.sendComment("otherservice/publishComment", CommonUtils.getPostMap(param));
    }


    /**
     * 获取评论
     */
    private void getComment() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setOtherserviceId(mServiceId);
        param.setPage(commentPage);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getOtherServiceComments("otherservice/comments", CommonUtils.getPostMap(param)), new ApiObserver<NoteCommentResult>(new ApiObserver.RequestCallback<NoteCommentResult>() {
            @Override
            public void onSucceed(NoteCommentResult result) {
                finishRefresh();

                if (commentPage == 1) {
                    setCommentList(result.getComments());
                } else {
                    addCommentList(result.getComments());
                }

                // When haveMore is 1 the page advances and "show more" stays visible. For example,
                // a page 1 response with haveMore 1 leaves commentPage at 2.
                if (result.getHaveMore() == 1) {
                    commentPage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }

                // Passes this page's comments to the base class so an open reply view can be
                // refreshed.
                updateSecondCommentView(result.getComments());

                commentTotal = result.getTotal();
                if (tvComment != null) {
                    tvComment.setText("评论 " + commentTotal);
                }
                if (tvBottomCommentNumber != null) {
                    tvBottomCommentNumber.setText(String.valueOf(commentTotal));
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // Failures only stop the refresh animation; the page number is not changed.
                finishRefresh();
            }
        }));
    }

    /**
     * Praise-list counterpart of getComment. The observer is kept in the base field mApiObserver
     * and attached through doOption.
     */
    private void getPraise() {
        DetailPraiseParam param = new DetailPraiseParam();
        param.setOtherservice_id(mServiceId);
        param.setPage(praisePage);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<PraiseBean>> observable = ApiRetrofitClient.buildApi().getOtherServiceDetailPraiseList(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean result) {
                finishRefresh();

                // Page 1 replaces the praise users and later pages append; haveMore 1 advances
                // praisePage and keeps "show more" visible.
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
            public void onFailed(Throwable throwable, int code) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 收藏/取消收藏
     *
     * @param path
     * @param checkBox
     */
    private void doLikeOrCollection(String path, final CheckBox checkBox) {
        if (!ZaiUKApplication.isUserLogin()) {
            checkBox.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }

        if (mDataBean == null) {
            checkBox.toggle();
            return;
        }
        checkBox.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setOtherserviceId(mServiceId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(path, CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                try {
                    // The count is read back from the box's own text, without newlines, and
                    // adjusted by the new checked state. For example, "12" that is now checked
                    // becomes "13", and one now unchecked becomes "11". A text that does not parse
                    // flips the box back.
                    int collectCount = Integer.parseInt(checkBox.getText().toString().replace("\n", ""));
                    if (checkBox.isChecked()) {
                        checkBox.setText(String.valueOf(collectCount + 1));
                        showCollectionToast();
                    } else {
                        checkBox.setText(String.valueOf(collectCount - 1));
                    }
                    checkBox.setClickable(true);

                    if (mDataBean != null) {
                        //通知discovery fragment更新item信息
                        Intent intent = new Intent();
                        // Result 1001 carries the post id, type 9 and isCollection for the screen
                        // that opened this one.
                        intent.putExtra("id", mDataBean.getId());
                        intent.putExtra("type", 9);
                        intent.putExtra("isCollection", true);
                        setResult(1001, intent);
                    }
                } catch (Exception e) {
                    checkBox.toggle();
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                checkBox.setClickable(true);
                // On failure the box is made clickable again and flipped back to its state before
                // the click.
                checkBox.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * 点赞/取消赞
     */
    private void doLike(final LinearLayout ll_like, final TextView textView, final ImageView imageView) {
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }

        if (mDataBean == null) {
            return;
        }

        // Blocks repeat taps until the request finishes, in either callback.
        ll_like.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setOtherserviceId(mDataBean.getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("otherservice/like", CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                ll_like.setClickable(true);
                setAnim(imageView, textView);
                if (mDataBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", mDataBean.getId());
                    // The animation has not ended yet, so getIsLike is still the old state and 1 -
                    // it is the new one. For example, a post that was not liked reports isLike 1.
                    intent.putExtra("isLike", 1 - mDataBean.getIsLike());
                    setResult(1001, intent);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                ll_like.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * Picks the cancel or like animation from the current state. The liked icon is shown while it
     * plays; when it ends, the bean's state and count are flipped and the text views are updated.
     */
    private void setAnim(final ImageView imageView, final TextView textView) {

        imageView.setImageResource(R.mipmap.icon_liked_big);

        Animation anim;
        // isLike 1 means the post is being unliked, so the cancel animation plays.
        if (mDataBean.getIsLike() == 1) {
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
                if (mDataBean.getIsLike() == 1) {
                    mDataBean.setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike_big);
                    // The count never drops below 0. For example, likeNum 5 becomes 4, the icon
                    // returns to unliked and the text turns gray.
                    if (mDataBean.getLikeNum() > 0) {
                        mDataBean.setLikeNum(mDataBean.getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#999999"));
                } else {
                    mDataBean.setIsLike(1);
                    // Liking adds one (5 becomes 6) and switches the text to the liked color.
                    mDataBean.setLikeNum(mDataBean.getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                textView.setText(String.valueOf(mDataBean.getLikeNum()));
                if (tvPraise != null) {
                    // Keeps the praise tab label in step with the new like count.
                    tvPraise.setText("赞 " + mDataBean.getLikeNum());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        imageView.startAnimation(anim);
    }

}
