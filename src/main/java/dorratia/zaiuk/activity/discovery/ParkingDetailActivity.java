/*
 * Shows one parking-space listing and lets the viewer comment on it, like it, collect it, share
 * it, report it, or, when it is their own, delete or edit it. The listing id comes from the
 * launching Intent or from a link. getParkDetail reloads the listing on every resume, and
 * setContent copies it into mDataBean and the views; most actions return early until mDataBean is
 * set. Comments and likes share one RecyclerView: listFlag picks the tab, and commentPage and
 * praisePage hold the next page to fetch, reset to 1 on refresh or tab switch. Comment text,
 * @users, topics and an uploaded picture are gathered from child screens and sent together through
 * the inherited sendComment.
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
import dorratia.zaiuk.activity.issue.PublishRentCarActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.DetailPraiseParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityParam;
import dorratia.zaiuk.api.param.discovery.city.GetParkCommentParam;
import dorratia.zaiuk.api.param.discovery.city.PublishCommentParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.discovery.city.ParkingDetailResult;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.city.ParkingDetailBean;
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
 * 停车位详情
 */
public class ParkingDetailActivity extends BaseDetailActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife to views in activity_details_parking.
     */
    @BindView(R.id.scroll) ScrollView scrollView;
    @BindView(R.id.details_tv_title) TextView tvTitle;
    @BindView(R.id.details_tv_price) TextView tvPrice;
    @BindView(R.id.tv_location) TextView tvLocation;
    @BindView(R.id.tv_look_num) TextView tvLookNum;
    @BindView(R.id.details_tv_parking_location) TextView tvParkingLocation;
    @BindView(R.id.details_tv_min_rent) TextView tvMinRent;
    @BindView(R.id.details_tv_parking_space) TextView tvParkingSpace;
    @BindView(R.id.details_tv_parking_type) TextView tvParkingType;
    @BindView(R.id.details_tv_service_type) TextView tvServiceType;
    @BindView(R.id.details_tv_content) TextView tvContent;
    @BindView(R.id.details_tv_call) TextView tvCall;
    @BindView(R.id.details_tv_chat) TextView tvChat;
    @BindView(R.id.details_tv_editor) TextView tvWriteComment;
    /**
     * Made visible only for the owner or a super admin by onPrepareOptionsMenu; tapping it opens
     * myManagementDialog.
     */
    @BindView(R.id.management) ImageView ivManagement;

    /**
     * Listing id. 0 means no id extra was passed, in which case getIntentData tries the id query
     * parameter of the link Uri.
     */
    private long mParkId;
    /**
     * Latest listing from getParkDetail. It is null until the first response, so the click
     * handlers that need it return early.
     */
    private ParkingDetailBean mDataBean;
    private AtUserTagAdapter atUserTagAdapter;
    private TopicTagAdapter topicTagAdapter;
    private List<ReplyUserBean> atUserList;
    /**
     * Topics picked in TopicActivity (request 32); getTopics turns this list into the labels value
     * when a comment is sent.
     */
    private List<DiscoveryLabelBean> topicList;
    /**
     * Set when the camera is opened, because the request 0 result in onActivityResult uploads from
     * this field, not from the returned Intent.
     */
    private Uri imgUri;    // 拍照的uri
    private int mUserType;  //我的类型
    /**
     * Comment count copied from the latest listing in setContent.
     */
    private long mCommentNum;

    /**
     * Next comment page to fetch. Setting it to 1 makes the next response replace the list, and
     * each response with haveMore == 1 raises it by one.
     */
    protected int commentPage = 1;
    /**
     * Next like page to fetch, with the same paging rule as commentPage.
     */
    protected int praisePage = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_details_parking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        tvToolbarTitle.setText("停车位详情");
        // Load more is switched off, so further pages come only from the show_comments click
        // handler.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Only the first comment page is requested here; the listing itself is requested in
        // onResume, so the two requests run independently.
        getComment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the publish screen or elsewhere show up when
        // the user comes back.
        getParkDetail();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras give 0 for both values.
            mParkId = intent.getLongExtra("id", 0);
            mUserType = intent.getIntExtra("type", 0);
        }
        // Without an id extra, the id falls back to the id query parameter of the Intent's data
        // Uri, parsed by CommonUtils.pasrLong.
        if (mParkId == 0) {
            Uri data = getIntent().getData();
            if (data != null) {
                mParkId = CommonUtils.pasrLong(data.getQueryParameter("id"));
            }
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        // Every click goes to onClick, which switches on the view id.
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

        // These tab and share rows are nullable here, so each gets the listener only when the view
        // exists.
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

        // A submitted report is filed against mParkId, with the reason and free text taken
        // straight from the dialog.
        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String reason, String content) {
                reportContent(mParkId, reason, content, 8);
            }
        });

        myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 2 deletes the listing and position 3 opens it in the publish screen;
                // other positions do nothing.
                switch (position) {
                    case 2:
                        delCity(mParkId, 4);
                        break;
                    case 3:
                        if (mDataBean == null) {
                            return;
                        }
                        // The activity is registered with PublishActivityManager before the
                        // publish screen starts, and the loaded mDataBean is handed to that
                        // screen.
                        PublishActivityManager.getInstance().addActivity(ParkingDetailActivity.this);
                        BasePublishActivity.startAction(ParkingDetailActivity.this, PublishRentCarActivity.class,
                                mDataBean);
                        break;
                    default:
                        break;
                }
            }
        });

        // Tapping a top-level comment makes it the reply target and shows the second-level comment
        // box.
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(CommentBean item, int position) {
                setReplyCommentView(item);
                layoutEdtSecondComment.setVisibility(View.VISIBLE);
            }
        });

        if (mCommentAdapter != null) {
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int commentID, List<CommentBean> commentList) {
                    deleteFirstComment(2, 4, commentID, commentList);
                }
            });
        }

        // The second-level list reports two kinds of deletion: the parent comment by id, or a
        // reply by its position in parentList.
        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(
                    new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                        @Override
                        public void onFirstCommentDeleteClickListener(long itemID) {
                            deleteDialogFirstComment(2, 4, itemID);
                        }

                        @Override
                        public void onSecondCommentDeleteClickListener(int position, List<ReplyBean> parentList) {
                            deleteDialogSecondComment(2, 4, position, parentList);
                        }
                    }
            );
        }


        if (mRefreshLayout != null) {
            // Pull to refresh reloads the listing, resets both page counters to 1 and reloads only
            // the tab that is showing.
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    getParkDetail();
                    commentPage = 1;
                    praisePage = 1;
                    if (listFlag) {
                        getComment();
                    } else {
                        getPraise();
                    }
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load more is disabled in initView, so this only ends the loading state.
                    refreshLayout.finishLoadMore();
                }

            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_tv_call:
                // Calling does nothing until the listing has loaded.
                if (mDataBean != null) {
                    makePhoneCall(mDataBean.getPhone());
                }
                break;
            case R.id.details_tv_chat:
                if (mDataBean == null) {
                    return;
                }
                // Opens a chat with the poster and passes this listing's id along.
                goToChat(mDataBean.getUser().getUserName(), mDataBean.getUser().getVisittoken(), 10, String.valueOf(mParkId));
                break;
            case R.id.details_tv_editor:
                // A user who is not logged in is sent to login. A logged-in user gets the comment
                // box only when the listing's commentFlg is 1; otherwise a "comments closed" toast
                // is shown.
                if (ZaiUKApplication.isUserLogin()) {
                    if (mDataBean == null) {
                        return;
                    }
                    if (mDataBean.getCommentFlg() == 1) {
                        layoutEdtComment.setVisibility(View.VISIBLE);
                        // The field is made focusable and focused first, so that showKeyboard has
                        // a focused target.
                        edtComment.setFocusable(true);
                        edtComment.setFocusableInTouchMode(true);
                        edtComment.requestFocus();
                        ZaiUKApplication.showKeyboard(edtComment);
                    } else {
                        CommonUtils.showShortToast(this, "评论已关闭");
                    }
                } else {
                    startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.details_tv_topic:
                // Request codes 32 and 31 are matched in onActivityResult, which appends the
                // picked topic or user to the comment text.
                startActivityForResult(new Intent(this, TopicActivity.class), 32);
                break;
            case R.id.details_tv_at:
                startActivityForResult(new Intent(this, AtUserActivity.class), 31);
                break;
            case R.id.details_tb_follow:
                if (mDataBean == null || mDataBean.getUser() == null) {
                    break;
                }
                doAttention(mDataBean.getUser().getVisittoken(), tbFollow);
                break;
            case R.id.details_cb_fav:
                // Both collect boxes call the same endpoint; the box passed in is the one whose
                // count and checked state are updated.
                doLikeOrCollection("park/collection", cbFav);
                break;
            case R.id.details_cb_mine_fav:
                doLikeOrCollection("park/collection", cbMineFav);
                break;
            case R.id.ll_like:
                // Both like rows run the same request; the row, label and icon passed in are the
                // ones animated and updated.
                doLike(ll_like, details_tv_like, cbLike);
                break;
            case R.id.ll_mine_like:
                doLike(ll_mine_like, details_tv_mine_like, cbMineLike);
                break;
            case R.id.details_tv_send:
                if (mDataBean == null) {
                    return;
                }
                // Sends the typed text together with the picked topics and users, using
                // firstCommentId as the parent id, so plain comments and replies share this call.
                sendComment(edtComment.getText().toString(), getTopics(topicList), getAtUser(atUserList), mParkId, firstCommentId);
                break;
            case R.id.show_comments:
                if (mDataBean == null) {
                    return;
                }

                // Loads the next page of whichever tab is showing. commentPage or praisePage was
                // already advanced by the last response that reported more pages.
                setShowMoreText(listFlag);
                if (listFlag) {
                    getComment();
                } else {
                    getPraise();
                }
                break;
            case R.id.add_pic:
            case R.id.details_add_pic:
                // Position 1 opens the camera and position 2 the gallery. Without permission, the
                // request is made with the same code (0 or 13) that onRequestPermissionsResult
                // uses to repeat the action.
                PickPhotoDialog pickPhotoDialog = new PickPhotoDialog(ParkingDetailActivity.this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1:
                                if (ActivityCompat.checkSelfPermission(ParkingDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(ParkingDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // The returned Uri is kept in imgUri for the request 0 result.
                                    imgUri = MediaUtil.openCamera(ParkingDetailActivity.this, 0);
                                } else {
                                    ActivityCompat.requestPermissions(ParkingDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                break;
                            case 2:
                                if (ActivityCompat.checkSelfPermission(ParkingDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // 打开本地相册
                                    MediaUtil.openGallery(ParkingDetailActivity.this, 13);
                                } else {
                                    ActivityCompat.requestPermissions(ParkingDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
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
                // Removing the picture restores the plain input background and clears
                // commentPicPath, so sendComment no longer attaches it.
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            case R.id.ll_comment:
                // If comments are already showing, nothing more happens. Otherwise the list
                // switches to the comment adapter, both tab headers are restyled and comments
                // reload from page 1.
                setShowMoreText(true);
                if (listFlag) {
                    return;
                }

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
                break;
            case R.id.ll_praise:
                // If likes are already showing, nothing more happens. Otherwise the list switches
                // to praiseAdapter, both headers are restyled and likes reload from page 1.
                setShowMoreText(false);
                if (listFlag == false) {
                    return;
                }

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
                break;
            case R.id.forwarding:
            case R.id.mine_forwarding:
                // Both share rows share this listing under the "parking" type.
                shareContent("parking", mParkId);
                break;
            case R.id.management:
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
        if (mDataBean != null) {
            // An owner or super admin gets the management icon instead of the overflow option.
            // Before the listing loads, neither is changed; getParkDetail calls
            // invalidateOptionsMenu so this runs again once data arrives.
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
        if (item.getItemId() == R.id.menu_item_option) {
            // The option item toggles the popup. The popup is anchored to the toolbar with an x
            // offset of screen width minus 120dp; for example, 1080px at density 3 gives 1080 -
            // 360 = 720px.
            if (othersDetailPopupWindow.isShowing()) {
                othersDetailPopupWindow.dismiss();
            } else {
                othersDetailPopupWindow.showAsDropDown(mToolbar,
                        ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120),
                        getResources().getDimensionPixelSize(R.dimen.app_margin),
                        Gravity.BOTTOM
                );
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBlockUserClick() {
        // Without a loaded listing there is no poster to block, so a network-error toast is shown
        // instead.
        if (mDataBean == null) {
            CommonUtils.showShortToast(this, R.string.network_error);
            return;
        }

        if (mDataBean.getUser() != null) {
            // Confirming the dialog blocks the poster by their visit token; a listing without a
            // user only gets an operation-failed toast.
            new BlockUserDialog(this)
                    .setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            blockUser(mDataBean.getUser().getVisittoken());
                        }
                    })
                    .show(mDataBean.getUser().getUserName());
        } else {
            CommonUtils.showShortToast(this, R.string.operation_failed);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner turns pages only between onStart and onStop, that is, while the activity is
        // visible.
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
    protected void onCommentPublished(long commentID) {
        // After a comment is published, the list restarts from page 1 so the new comment appears
        // in a freshly loaded first page.
        commentPage = 1;
        getComment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match the requests made from the photo dialog: 13 for the gallery and 0 for
        // the camera. Once access is granted the action is repeated; a denial does nothing.
        switch (requestCode) {
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    // 打开本地相册
                    MediaUtil.openGallery(this, 13);
                }
                break;
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    imgUri = MediaUtil.openCamera(this, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                // For the camera result the photo is at imgUri, not in data. A failed media
                // refresh is only logged, and the upload still goes ahead.
                if (resultCode == RESULT_OK && imgUri != null) {
                    try {
                        MediaUtil.refreshMediaData(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    uploadPic(imgUri);
                }
                break;
            case 13:
                // For the gallery result, the chosen image's Uri comes in data.
                if (resultCode == RESULT_OK && data != null) {
                    Uri data1 = data.getData();
                    if (data1 != null) {
                        uploadPic(data1);
                    }
                }
                break;
            case 31:
                if (data != null) {
                    // The picked user is stored in atUserList and its name is appended to the text
                    // through AT_USER_TEMPLATE. Both the list and the text are sent on the next
                    // comment.
                    ReplyUserBean extra = data.getParcelableExtra("extra");
                    if (extra != null) {
                        atUserList.add(extra);
                        String format = String.format(CommentTextHandler.AT_USER_TEMPLATE, extra.getUserName());
                        edtComment.append(format);
                    }
                }
                break;
            case 32:
                if (data != null) {
                    String extra = data.getStringExtra("extra");
                    if (extra != null) {
                        // The picked topic name is wrapped in a DiscoveryLabelBean for topicList
                        // and appended to the text through TOPIC_TEMPLATE.
                        DiscoveryLabelBean topicBean = new DiscoveryLabelBean(extra);
                        topicList.add(topicBean);
                        String format = String.format(CommentTextHandler.TOPIC_TEMPLATE, topicBean.getName());
                        edtComment.append(format);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Resolves the Uri to a file path and uploads that file with the OSS helper. On success it
     * shows the thumbnail and keeps the URL in commentPicPath for sendComment.
     */
    private void uploadPic(Uri uri) {
        String absPathFromUri = null;
        try {
            absPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the Uri cannot be resolved, the method returns silently before the loading dialog is
        // shown.
        if (TextUtils.isEmpty(absPathFromUri)) {
            return;
        }

        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, absPathFromUri, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                hideLoadingDialog();
                // The upload can finish after the activity has closed. In that case the views are
                // left alone, though the loading dialog has already been hidden.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(ParkingDetailActivity.this, url, R.mipmap.icon_load_picture_failure, ivPic);
                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }
                // Stored last; a later upload replaces the earlier URL.
                commentPicPath = url;
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                // On failure the earlier picture and commentPicPath are kept, and only a toast is
                // shown.
                CommonUtils.showShortToast(ParkingDetailActivity.this, "图片上传失败");
            }
        });
    }

    private void getParkDetail() {
        BaseCityParam baseCityParam = new BaseCityParam();
        baseCityParam.setParkId(mParkId);
        // The sign is set after parkId, and the same param is then sent as the post map.
        baseCityParam.setSign(CommonUtils.getMapParams(baseCityParam));

        ApiObserver<ParkingDetailResult> apiObserver = new ApiObserver(new ApiObserver.RequestCallback<ParkingDetailResult>() {
            @Override
            public void onSucceed(ParkingDetailResult result) {
                if (result != null && result.getPark() != null) {
                    setContent(result.getPark());

                    // When isShow is true, the share sheet opens once after the listing loads, and
                    // clearing the flag stops later reloads from reopening it.
                    if (isShow) {
                        shareContent("parking", mParkId);
                        isShow = false;
                    }
                }
                // Runs even when no park came back, so onPrepareOptionsMenu re-evaluates with
                // whatever mDataBean currently holds.
                invalidateOptionsMenu();
            }

            @Override
            public void onFailed(Throwable t, int code) {
                // Only 404 closes the screen, after showing the server message; other failures
                // keep the current content.
                if (code == 404) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    finish();
                }
            }
        });

        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getParDetail(CommonUtils.getPostMap(baseCityParam)),
                apiObserver
        );
    }


    private void setContent(final ParkingDetailBean data) {
        setCommentFlg(data.getCommentFlg());
        // Share title, text and URL are refreshed on every load, so shareContent always uses the
        // latest listing.
        shareTitle = data.getTitle();
        shareContent = data.getContent();
        shareUrl = data.getShareUrl();
        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(data.getShareNum()));
        }
        if (tvMineForwarding != null) {
            tvMineForwarding.setText(String.valueOf(data.getShareNum()));
        }
        // mDataBean is replaced before the views are filled, so the click handlers see the new
        // listing.
        mDataBean = data;
        tbFollow.setVisibility(data.getIsSelf() == 1 ? View.GONE : View.VISIBLE);
        setUserInfo(data.getUser());
        setBannerImages(data.getPicUrls(), data.getHigh(), data.getWide());
        tvTitle.setText(data.getTitle());
        // priceType 0 shows 日, 1 shows 月, and any other value shows 周. For example, price 300 with
        // priceType 1 fills the template with "300" and "月".
        tvPrice.setText(getPriceSpannable(String.format(getResources().getString(R.string.eur_d_per_s_ss),
                data.getPrice() + "", data.getPriceType() == 0 ? "日" : data.getPriceType() == 1 ? "月" : "周")));
        if (TextUtils.isEmpty(data.getCity())) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.GONE);
            tvLocation.setText(data.getCity());
        }
        tvLookNum.setText(String.format(getResources().getString(R.string.look_num), data.getLookNum()));
        tvParkingLocation.setText(getSpannableString(String.format("所在城市：%s", data.getRentLocation())));
        tvMinRent.setText(getSpannableString(String.format("最短租期：%s", data.getShortTime())));
        tvParkingSpace.setText(getSpannableString(String.format(getResources().getString(R.string.parking_space_d), data.getParkSize())));
        // type 1 shows 地下; every other value shows 露天.
        tvParkingType.setText(getSpannableString(String.format(getResources().getString(R.string.parking_type_s),
                data.getType() == 1 ? "地下" : "露天")));
        tvContent.setText(data.getContent());
        // Only the month and day of addTime are shown, in the form MM-dd.
        tvDate.setText(CommonUtils.stampToDate(data.getAddTime(), "MM-dd"));
        // The bottom bar's counts and like/collect states come from this listing, and mCommentNum
        // keeps the comment count.
        setBottomTab(data.getCommentNum(), data.getCollectionNum(), data.getLikeNum(), data.getIsLike(), data.getIsCollection());
        mCommentNum = data.getCommentNum();
        // isSelf is used directly as the switcher's child index, so 0 shows the first bottom bar
        // and 1 the second.
        mBottomSwitcher.setDisplayedChild(data.getIsSelf());

        // The avatar and name open the poster's profile. Without a user, no listeners are set and
        // any earlier ones stay.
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

        // Tag rows are filled only when their list is non-empty; an empty list leaves whatever
        // adapter was set before.
        if (data.getUsers() != null && !data.getUsers().isEmpty()) {
            atUserTagAdapter = new AtUserTagAdapter(data.getUsers());
            userTag.setAdapter(atUserTagAdapter);
            userTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goToPersonalHomePage(ParkingDetailActivity.this, atUserTagAdapter.getUserId(position));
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
                    // A tag tap opens the topic by the name at that position in topicTagAdapter.
                    CommonUtils.goTopic(ParkingDetailActivity.this, topicTagAdapter.getTopicName(position));
                    return true;
                }
            });
        }
    }

    /**
     * 发表评论
     */
    protected void sendComment(String content, String labels, String atUser, long
            id, long parentId) {
        // A comment needs either text or a picture; with both empty, a toast is shown and nothing
        // is sent.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }

        PublishCommentParam param = new PublishCommentParam();
        // Empty content or an empty picture URL is left unset rather than sent as an empty string.
        if (!TextUtils.isEmpty(content)) {
            param.setContent(content);
        }
        if (!TextUtils.isEmpty(commentPicPath)) {
            param.setPic_url(commentPicPath);
        }
        param.setLabels(labels);
        param.setQuote_users(atUser);
        param.setComment_id(parentId);
        param.setParkId(id);
        // The sign is computed only after every field has been set.
        param.setSign(CommonUtils.getMapParams(param));

        Log.i("aaa", param.toString());

        // The inherited sendComment posts to the parking comment endpoint and reports back through
        // onCommentPublished.
        super.sendComment("park/publishComment", CommonUtils.getPostMap(param));
    }

    private void getComment() {
        // Page 1 replaces the list and later pages append. haveMore == 1 advances commentPage and
        // keeps the show-more text visible; for example, page 1 with haveMore 1 leaves commentPage
        // at 2, so the next show_comments click fetches page 2.
        GetParkCommentParam param = new GetParkCommentParam();
        param.setPark_id(mParkId);
        param.setPage(commentPage);
        param.setSign(CommonUtils.getMapParams(param));

        ApiObserver<NoteCommentResult> apiObserver = new ApiObserver(new ApiObserver.RequestCallback<NoteCommentResult>() {
            @Override
            public void onSucceed(NoteCommentResult result) {
                finishRefresh();
                if (commentPage == 1) {
                    setCommentList(result.getComments());
                } else {
                    addCommentList(result.getComments());
                }

                if (result.getHaveMore() == 1) {
                    commentPage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }

                // The reply dialog is refreshed from the same comments. commentTotal is the server
                // total, not the number loaded so far.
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
            public void onFailed(Throwable t, int code) {
                finishRefresh();
            }
        });

        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getComments("park/comments", CommonUtils.getPostMap(param)),
                apiObserver
        );
    }

    private void getPraise() {
        DetailPraiseParam param = new DetailPraiseParam();
        param.setPark_id(mParkId);
        param.setPage(praisePage);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<PraiseBean>> baseResultObservable = ApiRetrofitClient.buildApi()
                .getParkingDetailPraiseList(CommonUtils.getPostMap(param));

        // This observer is kept in mApiObserver, unlike the local observer in getComment.
        mApiObserver = new ApiObserver(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean response) {
                finishRefresh();

                // Uses the same paging as getComment: page 1 resets the like list, later pages
                // append, and haveMore == 1 advances praisePage.
                if (praisePage == 1) {
                    resetPraiseData(response.getUsers());
                } else {
                    addPraiseData(response.getUsers());
                }

                if (response.getHaveMore() == 1) {
                    praisePage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable t, int code) {
                finishRefresh();
            }
        });

        ApiRetrofitClient.doOption(baseResultObservable, mApiObserver);
    }


    private void doLikeOrCollection(String url, CheckBox checkBox) {
        if (!ZaiUKApplication.isUserLogin()) {
            // The CheckBox has already toggled itself before onClick runs, so this path toggles it
            // back before sending the user to login.
            checkBox.toggle();
            startActivity(ParkingDetailActivity.this, LoginActivity.class);
            return;
        }

        if (mDataBean == null) {
            return;
        }
        // The box stays unclickable until the request ends, so a second tap cannot start a second
        // request.
        checkBox.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setParkId(mParkId);
        param.setSign(CommonUtils.getMapParams(param));

        ApiObserver<Object> apiObserver = new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                try {
                    // The count is read back from the box's own text with line breaks stripped.
                    // For example, "12" becomes "13" when checked and "11" when unchecked.
                    int number = Integer.parseInt(checkBox.getText().toString().replace("\n", ""));
                    if (checkBox.isChecked()) {
                        checkBox.setText(String.valueOf(number + 1));
                        showCollectionToast();
                    } else {
                        checkBox.setText(String.valueOf(number - 1));
                    }

                    checkBox.setClickable(true);
                    // setResult(1001) tells the caller which listing's collection changed.
                    if (mDataBean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("id", mDataBean.getId());
                        intent.putExtra("isCollection", true);
                        setResult(1001, intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Throwable t, int code) {
                checkBox.setClickable(true);
                // On failure the box is toggled back to its state before the tap and made
                // clickable again.
                checkBox.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),
                        getResources().getString(R.string.operation_failed));
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(param)), apiObserver);
    }


    /**
     * Likes use a layout rather than a CheckBox, so nothing is toggled up front. The icon, colour
     * and count change in setAnim only after the server accepts.
     */
    private void doLike(final LinearLayout llLike, final TextView tvLike, final ImageView ivLike) {
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(ParkingDetailActivity.this, LoginActivity.class);
            return;
        }

        if (mDataBean == null) {
            return;
        }
        llLike.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setParkId(mDataBean.getId());
        param.setSign(CommonUtils.getMapParams(param));

        ApiObserver<Object> apiObserver = new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                llLike.setClickable(true);
                setAnim(ivLike, tvLike);
                if (mDataBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", mDataBean.getId());
                    intent.putExtra("type", 4);
                    // isLike still holds the old value here, because setAnim flips it only when
                    // the animation ends. The result therefore carries the new state: an old 1
                    // sends 0.
                    intent.putExtra("isLike", mDataBean.getIsLike() == 1 ? 0 : 1);
                    setResult(1001, intent);
                }
            }

            @Override
            public void onFailed(Throwable t, int code) {
                llLike.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),
                        getResources().getString(R.string.operation_failed));
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("park/like", CommonUtils.getPostMap(param)), apiObserver);
    }

    /**
     * Shows the liked icon, then plays the cancel or like animation chosen by the current isLike.
     * When the animation ends, isLike is flipped and likeNum adjusted.
     */
    private void setAnim(final ImageView ivLike, final TextView tvLike) {
        ivLike.setImageResource(R.mipmap.icon_liked_big);
        Animation anim;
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
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mDataBean.getIsLike() == 1) {
                    mDataBean.setIsLike(0);
                    ivLike.setImageResource(R.mipmap.icon_unlike_big);
                    // Unliking never takes the count below 0: likeNum 5 becomes 4, while likeNum 0
                    // stays 0.
                    if (mDataBean.getLikeNum() > 0)
                        mDataBean.setLikeNum(mDataBean.getLikeNum() - 1);
                    tvLike.setTextColor(Color.parseColor("#999999"));
                } else {
                    mDataBean.setIsLike(1);
                    mDataBean.setLikeNum(mDataBean.getLikeNum() + 1);
                    tvLike.setTextColor(Color.parseColor("#FF5555"));
                }

                // Both the like label and the praise tab header show the updated likeNum.
                tvLike.setText(String.valueOf(mDataBean.getLikeNum()));
                if (tvPraise != null) {
                    tvPraise.setText("赞 " + mDataBean.getLikeNum());
                }
            }
        });
        ivLike.startAnimation(anim);
    }
}
