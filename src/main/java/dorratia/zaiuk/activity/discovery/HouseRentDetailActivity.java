/*
 * Shows one house-rent listing. It takes the listing id from the "id" extra or, failing that, from
 * the "id" query of the opening link, then fetches the details on every resume and fills the
 * header fields, the equipment and furniture grids, the tags and the bottom-bar counts. One
 * RecyclerView shows either paged comments or the users who liked the listing; listFlag picks
 * which one, and commentPage and praisePage track the next page of each. Like and collect send a
 * request, adjust the counts on screen and set result 1001 with the listing id for the caller. A
 * comment can carry a picture: request codes 0 (camera) and 13 (gallery) link the permission and
 * activity callbacks to uploadPic, which stores the uploaded name for sendComment, while codes 31
 * and 32 add @-users and topics to the comment box.
 */
package dorratia.zaiuk.activity.discovery;

import android.Manifest;
import android.app.Activity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.adapter.AtUserTagAdapter;
import dorratia.zaiuk.activity.discovery.adapter.CommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.HouseTypeAdapter;
import dorratia.zaiuk.activity.discovery.adapter.SecondCommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.TopicTagAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishActivityManager;
import dorratia.zaiuk.activity.issue.PublishRentHouseActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.DetailPraiseParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityCommentParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityParam;
import dorratia.zaiuk.api.param.discovery.city.PublishCommentParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.discovery.city.HouseRentDetailResult;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.api.result.home.DoLikeCouponResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.city.HouseRentDetailBean;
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
 * Serves as the click listener for every view wired in addListener, so a new clickable view needs
 * both a setOnClickListener call there and a matching case in onClick.
 */
public class HouseRentDetailActivity extends BaseDetailActivity implements View.OnClickListener {

    @BindView(R.id.details_tv_title)
    TextView tvTitle;

    @BindView(R.id.details_tv_service_type)
    TextView tvType;

    @BindView(R.id.details_tv_house_area)
    TextView details_tv_house_area;

    @BindView(R.id.details_tv_house_type)
    TextView tvHouseType;

    @BindView(R.id.details_tv_furniture)
    TextView tvFurniture;

    @BindView(R.id.details_tv_house_attr)
    TextView tvHouseAttr;

    @BindView(R.id.details_tv_house_block)
    TextView tvBlock;

    @BindView(R.id.details_tv_house_location)
    TextView tvHouseLocation;

    @BindView(R.id.details_tv_content)
    TextView tvContent;

    @BindView(R.id.details_tv_chat)
    TextView tvChat;

    @BindView(R.id.details_tv_call)
    TextView tvCall;

    @BindView(R.id.details_tv_editor)
    TextView tvWriteComment;

    @BindView(R.id.details_rv_equipment)
    RecyclerView rvEquipment;

    @BindView(R.id.details_rv_furniture)
    RecyclerView rvFurniture;

    @BindView(R.id.details_tv_people)
    TextView tvPeople;

    @BindView(R.id.details_tv_min_rent)
    TextView minRent;

    @BindView(R.id.details_tv_price)
    TextView tvPrice;

    @BindView(R.id.scroll)
    ScrollView scrollView;

    @BindView(R.id.management)
    ImageView ivManagement;

    @BindView(R.id.tv_location)
    TextView tvLoc;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;

    /**
     * Display-only five-column grids, filled from getMatings and getFurniture each time setContent
     * runs.
     */
    private HouseTypeAdapter matingAdapter;
    private HouseTypeAdapter furnitureAdapter;

    /**
     * Stays 0 until an id is found in the intent; every detail, comment, praise, share and report
     * request uses this value.
     */
    private long mRentId;
    private long mCommentNum;
    /**
     * Null until the first successful detail response, so most handlers return early or show a
     * toast while it is null. setAnim later changes its isLike and likeNum on the device without
     * asking the server again.
     */
    private HouseRentDetailBean mDataBean;

    /**
     * One-based number of the next page to request. It is reset to 1 whenever the list must be
     * replaced, and it goes up only when a response reports haveMore == 1, so a page-1 response
     * replaces the list and any later page is appended.
     */
    protected int commentPage = 1;
    protected int praisePage = 1;
    /**
     * Camera output uri returned by MediaUtil.openCamera. It is kept here because the camera
     * result for request code 0 is handled without reading the returned Intent.
     */
    private Uri imgUri;

    /**
     * Created on the first like that returns a coupon, then reused for later coupons.
     */
    private ReceiveCouponDialog receiveCouponDialog;

    private AtUserTagAdapter atUserTagAdapter;
    private TopicTagAdapter topicTagAdapter;

    /**
     * Grows in the order the user picks on the @-user screen (request code 31); getAtUser turns it
     * into the quote_users value when the comment is sent.
     */
    private List<ReplyUserBean> atUserList;//选中的@用户
    private List<DiscoveryLabelBean> topicList;//选中的话题

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_details_rent;
    }

    /**
     * Reads the "id" extra first. If that is missing or 0, the link data is used instead: a uri
     * whose query has id=123 sets mRentId to 123 through CommonUtils.pasrLong.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            mRentId = intent.getLongExtra("id", 0);
            // The "extra" int goes into mUserType, with 0 when it is absent.
            mUserType = intent.getIntExtra("extra", 0);
        }
        if (mRentId == 0) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String id = uri.getQueryParameter("id");
                mRentId = CommonUtils.pasrLong(id);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvToolbarTitle.setText("房屋租赁详情");

        // Report type 10, the same value the report dialog listener passes to reportContent.
        mReportType = 10;//举报类型

        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        // Pull-up loading is turned off; more pages load through the show_comments click, which
        // reuses the page counters.
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableLoadMore(false);//关闭上拉加载功能
        // Vertical scrolling is disabled on both grids so that the outer ScrollView handles all
        // scrolling while the grids just lay out their items.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvEquipment.setLayoutManager(layoutManager1);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvFurniture.setLayoutManager(layoutManager2);
        matingAdapter = new HouseTypeAdapter(this);
        furnitureAdapter = new HouseTypeAdapter(this);
        matingAdapter.setSelectable(false);
        furnitureAdapter.setSelectable(false);
        // Comments load once here, at creation, while the details reload on every onResume.
        getComments();
        rvEquipment.setAdapter(matingAdapter);
        rvFurniture.setAdapter(furnitureAdapter);
    }

    /**
     * Refetching the details each time the screen comes back means that returning from the edit
     * screen shows the updated fields and counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getHouseRentDetails();
    }

    @Override
    protected void addListener() {
        super.addListener();
        tbFollow.setOnClickListener(this);//关注
        ll_like.setOnClickListener(this);//点赞
        cbFav.setOnClickListener(this);//收藏
        tvChat.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        tvAllComments.setOnClickListener(this);
        cbMineFav.setOnClickListener(this);//收藏我的
        ll_mine_like.setOnClickListener(this);//点赞我的
        tvAt.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvAddPic.setOnClickListener(this);
        tvDetailsAddPic.setOnClickListener(this);
        ivPicClose.setOnClickListener(this);
        tvWriteComment.setOnClickListener(this);
        ivManagement.setOnClickListener(this);
        if (llComment != null)
            llComment.setOnClickListener(this);
        if (llPraise != null)
            llPraise.setOnClickListener(this);
        if (llForwarding != null)
            llForwarding.setOnClickListener(this); //转发
        if (llMineForwarding != null)
            llMineForwarding.setOnClickListener(this); //转发我的

        //举报
        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String violate, String content) {
                reportContent(mRentId, violate, content, 10);
            }
        });

        //管理我的更多
        myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 2://删除
                        if (mDataBean == null) return;
                        delCity(mRentId, 2);
                        break;
                    case 3://编辑
                        if (mDataBean == null) return;
                        // This screen is registered with PublishActivityManager before the edit
                        // screen is opened with the current bean.
                        PublishActivityManager.getInstance().addActivity(HouseRentDetailActivity.this);
                        BasePublishActivity.startAction(HouseRentDetailActivity.this, PublishRentHouseActivity.class, mDataBean);
                        break;
                }
            }
        });
        //点击评论进行回复
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(CommentBean item, int position) {
                setReplyCommentView(item);
                layoutEdtSecondComment.setVisibility(View.VISIBLE);
            }
        });
        //删除一级评论的回调
        if (mCommentAdapter != null) {
            // Deleting a first-level comment is handed to the base class with the comment id and
            // the adapter's list.
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int commentId, List<CommentBean> list) {
                    deleteFirstComment(2, 2, commentId, list);
                }
            });
        }

        //删除二级评论的回调
        if (secondCommentRecyclerAdapter != null) {
            // Dialog-level deletions take two forms: the parent comment by id, or one reply
            // together with the reply list it belongs to.
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                @Override
                public void onFirstCommentDeleteClickListener(long id) {
                    deleteDialogFirstComment(2, 2, id);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int commentId, List<ReplyBean> list) {
                    deleteDialogSecondComment(2, 2, commentId, list);
                }
            });
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    refreshLayout.finishLoadMore();
                }

                // A pull-down refresh reloads the details, resets both page counters, and
                // refetches only the list currently shown (comments when listFlag is true).
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    getHouseRentDetails();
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
     * The image banner turns only while the screen is visible; onStop stops it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mImagePager != null)
            mImagePager.startTurning();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mImagePager != null)
            mImagePager.stopTurning();
    }

    /**
     * Request code 0 comes from the camera choice, which needs CAMERA and WRITE_EXTERNAL_STORAGE;
     * code 13 comes from the gallery choice. If any permission is denied, nothing happens and the
     * user must pick again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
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
            case R.id.add_pic:
            case R.id.details_add_pic:
                //选择打开摄像头或打开相册
                new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1://打开摄像头
                                // If either permission is missing, both are requested together
                                // under code 0.
                                if (ActivityCompat.checkSelfPermission(HouseRentDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                                        ActivityCompat.checkSelfPermission(HouseRentDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(HouseRentDetailActivity.this, permissions, 0);
                                } else {
                                    imgUri = MediaUtil.openCamera(HouseRentDetailActivity.this, 0);
                                }
                                break;
                            case 2://打开相册
                                if (ActivityCompat.checkSelfPermission(HouseRentDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(HouseRentDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                } else {
                                    MediaUtil.openGallery(HouseRentDetailActivity.this, 13);
                                }
                                break;
                        }
                    }
                }).show();
                break;
            // Dropping the preview clears commentPicPath, so sendComment no longer attaches the
            // picture.
            case R.id.close:
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            // A CheckBox has already flipped by the time its click listener runs, so
            // doLikeOrCollection treats isChecked as the new state. Both favourite boxes call the
            // same endpoint.
            case R.id.details_cb_fav:
                //收藏
                doLikeOrCollection("houserent/collection", cbFav);
                break;
            case R.id.details_cb_mine_fav:
                //收藏我的
                doLikeOrCollection("houserent/collection", cbMineFav);
                break;
            // When the user is not logged in, toggle() flips tbFollow back after the click before
            // the login screen opens, so the button does not show a follow that never happened.
            case R.id.details_tb_follow:
                //关注或已关注
                if (ZaiUKApplication.isUserLogin()) {
                    if (mDataBean != null && mDataBean.getUser() != null) {
                        doAttention(mDataBean.getUser().getVisittoken(), tbFollow);
                    }
                } else {
                    tbFollow.toggle();
                    startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.details_tv_at:
                //@好友
                Intent atIntent = new Intent(this, AtUserActivity.class);
                startActivityForResult(atIntent, 31);
                break;
            case R.id.details_tv_call:
                //点击了电话
                if (mDataBean == null) {
                    CommonUtils.showShortToast(this, R.string.operation_failed);
                    return;
                }
                makePhoneCall(mDataBean.getPhone());
                break;
            case R.id.details_tv_chat:
                // Chat needs the loaded owner; it passes the owner's name and visit token, 8, and
                // the listing id as a string.
                if (mDataBean == null) {
                    CommonUtils.showShortToast(this, R.string.network_error);
                    return;
                }
                //点击了聊一聊
                goToChat(mDataBean.getUser().getUserName(), mDataBean.getUser().getVisittoken(), 8,
                        String.valueOf(mRentId));
                break;
            // Opening the comment box requires a login; users who are not logged in go to the
            // login screen instead.
            case R.id.details_tv_editor:
                /*写评论（真正的评论）*/
                if (ZaiUKApplication.isUserLogin()) {
                    // A tap before the details load does nothing. A commentFlg of 1 means
                    // comments are open.
                    if (mDataBean == null) return;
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
            case R.id.details_tv_send:
                //真正评论动态
                sendComment(edtComment.getText().toString(), getTopics(topicList), getAtUser(atUserList), mRentId, firstCommentId);
                break;
            case R.id.details_tv_topic:
                Intent topicIntent = new Intent(this, TopicActivity.class);
                startActivityForResult(topicIntent, 32);
                break;
            // Both forward buttons share the same listing under the "house_rent" type.
            case R.id.forwarding://转发
            case R.id.mine_forwarding:
                shareContent("house_rent", mRentId);
                break;
            // This only acts when switching from the praise list. It restyles the two tabs, swaps
            // rvComment back to the comment adapter and reloads from page 1; tapping it while
            // comments are already shown only calls setShowMoreText.
            case R.id.ll_comment:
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

                    rvComment.setAdapter(mCommentAdapter);
                    tvAllComments.setVisibility(View.VISIBLE);
                    commentPage = 1;
                    getComments();
                }

                break;
            case R.id.ll_like:
                //点赞
                doLike(ll_like, details_tv_like, cbLike);
                break;
            case R.id.ll_mine_like:
                //点赞我的
                doLike(ll_mine_like, details_tv_mine_like, cbMineLike);
                break;
            // Mirrors the comment tab: it switches to the praise adapter and reloads from page 1,
            // but only when comments were shown before.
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
            case R.id.management:
                myManagementDialog.show();
                break;
            // Requests the page the counter already points to, meaning the one after the last
            // response that reported haveMore == 1.
            case R.id.show_comments:
                if (mDataBean == null) return;
                setShowMoreText(listFlag);
                if (listFlag) {
                    getComments();
                } else {
                    getPraise();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ic_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs again after each detail response because that response calls invalidateOptionsMenu. The
     * owner, or a super admin, gets the management icon and the overflow item is hidden; anyone
     * else gets the reverse. Before the details load, neither is changed.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mDataBean != null) {
            if (mDataBean.getIsSelf() == 1 ||
                    ZaiUKApplication.isSuperAdmin()) {
                ivManagement.setVisibility(View.VISIBLE);
                menu.findItem(R.id.menu_item_option).setVisible(false);
            } else {
                ivManagement.setVisibility(View.GONE);
                menu.findItem(R.id.menu_item_option).setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * A second tap closes the popup. The x offset is the screen width minus 120dp, which places
     * the popup near the right edge under the toolbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_option) {
            if (othersDetailPopupWindow.isShowing()) {
                othersDetailPopupWindow.dismiss();
            } else {
                othersDetailPopupWindow.showAsDropDown(mToolbar,
                        ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120.0F),
                        getResources().getDimensionPixelSize(R.dimen.app_margin),
                        Gravity.BOTTOM);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation in a dialog that shows the owner's name, and calls blockUser with the
     * owner's visit token only when the user confirms.
     */
    @Override
    public void onBlockUserClick() {
        if (mDataBean == null) {
            CommonUtils.showShortToast(this, R.string.network_error);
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera result is read through imgUri because the returned Intent is not used. A
            // failed media refresh is only logged, and the upload still goes ahead.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (imgUri == null)
                        return;
                    try {
                        MediaUtil.refreshMediaData(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadPic(imgUri);
                }
                break;
            // Gallery picks arrive as the Intent's data uri. A cancelled pick or missing data ends
            // without an upload.
            case 13:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null)
                        return;
                    Uri uriPhotos = data.getData();
                    if (uriPhotos == null)
                        return;
                    uploadPic(uriPhotos);
                }
                break;
            case 31:
                //@好友
                if (data != null) {
                    // The picked user is added to atUserList and also shown as text through
                    // CommentTextHandler.AT_USER_TEMPLATE.
                    ReplyUserBean replyUserBean = data.getParcelableExtra("extra");
                    if (replyUserBean != null) {
                        atUserList.add(replyUserBean);
                        String atText = String.format(CommentTextHandler.AT_USER_TEMPLATE, replyUserBean.getUserName());
                        edtComment.append(atText);
                    }
                }
                break;
            case 32:
                //话题
                if (data != null) {
                    // The topic arrives as a plain name and is wrapped in a new DiscoveryLabelBean
                    // before it is added to topicList and shown through TOPIC_TEMPLATE.
                    String labelName = data.getStringExtra("extra");
                    if (labelName != null) {
                        DiscoveryLabelBean labelBean = new DiscoveryLabelBean(labelName);
                        topicList.add(labelBean);
                        String topicText = String.format(CommentTextHandler.TOPIC_TEMPLATE, labelBean.getName());
                        edtComment.append(topicText);
                    }
                }
                break;
        }
    }

    /**
     * Turns the uri into a file path. If that fails or gives an empty path, the method returns
     * without showing the loading dialog or any message.
     */
    private void uploadPic(Uri uri) {
        String photoPath = null;
        try {
            photoPath = RealPathFromUriUtils.getRealPathFromUri(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(photoPath))
            return;
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig ossConfig = AliYunOssUploadOrDownFileConfig.getInstance();
        // On success the uploaded file name becomes the preview image and commentPicPath, and the
        // input switches to its with-picture background; progress reports are ignored.
        ossConfig.uploadFile(this, photoPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(final String filename) {
                hideLoadingDialog();
                // The upload can finish after the screen has closed, so the result is dropped then
                // instead of updating the views of a closed screen.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                //更新图片
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(HouseRentDetailActivity.this, filename, R.mipmap.icon_load_picture_failure, ivPic);
                if (frPic.getVisibility() == View.GONE)
                    frPic.setVisibility(View.VISIBLE);
                commentPicPath = filename;
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(HouseRentDetailActivity.this, "图片上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Reloads from page 1 so that a newly published comment appears in the list.
     */
    @Override
    protected void onCommentPublished(long commentId) {
        commentPage = 1;
        getComments();
    }

    /**
     * 获取房屋租赁详情
     */
    private void getHouseRentDetails() {
        // As in every request here, setSign is called after all other fields are set, because the
        // sign is built from the filled param.
        BaseCityParam param = new BaseCityParam();
        param.setHouseRentId(mRentId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<HouseRentDetailResult>> observable = ApiRetrofitClient.buildApi().getHouseRentDetail(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<HouseRentDetailResult>() {
            @Override
            public void onSucceed(HouseRentDetailResult result) {
                // A null result or a missing listing skips setContent but still refreshes the
                // menu.
                if (result != null && result.getHouserent() != null) {
                    setContent(result.getHouserent());
                    // isShow causes the share sheet to open once, after the first successful load,
                    // and is then cleared so later reloads do not open it again.
                    if (isShow) {
                        shareContent("house_rent", mRentId);
                        isShow = false;
                    }
                }
                invalidateOptionsMenu();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // Only a 404 is handled: it shows the server message and closes the screen. Other
                // failures leave the current content in place.
                if (code == 404) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    finish();
                }
            }
        }));
    }

    private void setContent(final HouseRentDetailBean data) {
        // The share fields are set first, so sharing uses the latest title, text and link.
        setCommentFlg(data.getCommentFlg());
        shareTitle = data.getTitle();
        shareContent = data.getContent();
        shareUrl = data.getShareUrl();
        if (tvForwarding != null)
            tvForwarding.setText(String.valueOf(data.getShareNum()));
        if (tvMineForwarding != null)
            tvMineForwarding.setText(String.valueOf(data.getShareNum()));
        // mDataBean is assigned here, before the later lines that read it (such as getLookNum)
        // run.
        mDataBean = data;
        setUserInfo(data.getUser());
        setBannerImages(data.getPicUrls(), data.getHigh(), data.getWide());
        tbFollow.setVisibility(data.getIsSelf() == 1 ? View.GONE : View.VISIBLE);
        // priceType 0 shows 日, 1 shows 月, and any other value shows 周; for example, price 800 with
        // type 1 fills the string resource with "800" and "月".
        tvPrice.setText(getPriceSpannable(String.format(getResources().getString(R.string.eur_d_per_s_ss), data.getPrice() + "", data.getPriceType() == 0 ? "日" : data.getPriceType() == 1 ? "月" : "周")));
        tvTitle.setText(data.getTitle());
        tvType.setText(getSpannableString(String.format(getResources().getString(R.string.service_type_s), data.getType())));
        tvHouseType.setText(getSpannableString(String.format(getResources().getString(R.string.house_type_s), data.getTypeName())));
        details_tv_house_area.setText(getSpannableString(String.format(getResources().getString(R.string.house_area), data.getAcreage() + "m²")));
        tvFurniture.setText(getSpannableString(String.format("房屋户型：%s", getHouseRooms(data.getRoom(), data.getHall(), data.getKitchen(), data.getToilet()))));
        // state 1 shows 中介; every other value shows 私人.
        tvHouseAttr.setText(getSpannableString(String.format(getResources().getString(R.string.house_attr), data.getState() == 1 ? "中介" : "私人")));
        tvBlock.setText(getSpannableString(String.format(getResources().getString(R.string.service_area_s), data.getRentLocation())));
        tvContent.setText(data.getContent());
        tvPeople.setText(getSpannableString(String.format(getResources().getString(R.string.people_limitation_s), data.getPersonCount())));
        minRent.setText(getSpannableString(String.format(getResources().getString(R.string.min_rent_s), data.getShortTime())));
        matingAdapter.updateData(data.getMatings());
        furnitureAdapter.updateData(data.getFurniture());
        mCommentNum = data.getCommentNum();
        // isSelf is used as the child index, so 0 shows the first bottom bar and 1 shows the
        // second.
        mBottomSwitcher.setDisplayedChild(data.getIsSelf());
        if (TextUtils.isEmpty(data.getRentAddress()))
            tvHouseLocation.setText("");
        else
            tvHouseLocation.setText(data.getRentAddress());

        tvDate.setText(CommonUtils.stampToDate(data.getAddTime(), "MM-dd"));
        tvLoc.setVisibility(View.GONE);
        tvLookNum.setText(String.format(getResources().getString(R.string.look_num), mDataBean.getLookNum()));

        // Sets the bottom-tab counts and the like and collect states from the server values.
        // setAnim and doLikeOrCollection then change them on the device.
        setBottomTab(data.getCommentNum(), data.getCollectionNum(),
                data.getLikeNum(), data.getIsLike(), data.getIsCollection());

        // When an owner is present, both the avatar and the name open that user's page; isSelf is
        // passed along with the token.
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

        //@用户
        if (data.getUsers() != null && !data.getUsers().isEmpty()) {
            atUserTagAdapter = new AtUserTagAdapter(data.getUsers());
            userTag.setAdapter(atUserTagAdapter);
            userTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                    CommonUtils.goToPersonalHomePage(HouseRentDetailActivity.this, atUserTagAdapter.getUserId(position));
                    return true;
                }
            });
        }
        //话题标签
        if (data.getLabels() != null && !data.getLabels().isEmpty()) {
            topicTagAdapter = new TopicTagAdapter(data.getLabels());
            topicTag.setAdapter(topicTagAdapter);
            topicTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                    CommonUtils.goTopic(HouseRentDetailActivity.this, topicTagAdapter.getTopicName(position));
                    return true;
                }
            });
        }
    }

    /**
     * 发表评论
     */
    protected void sendComment(String content, String labels, String quote_users, long houseRent_id, long comment_id) {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }
        PublishCommentParam param = new PublishCommentParam();
        param.setLabels(labels);
        param.setQuote_users(quote_users);
        param.setComment_id(comment_id);
        param.setHouseRentId(houseRent_id);
        if (!TextUtils.isEmpty(content))
            param.setContent(content);
        if (!TextUtils.isEmpty(commentPicPath))
            param.setPic_url(commentPicPath);
        param.setSign(CommonUtils.getMapParams(param));
        Log.i("aaa",param.toString());
        super.sendComment("houserent/publishComment", CommonUtils.getPostMap(param));
    }

    /**
     * 获取评论列表
     */
    private void getComments() {
        // Fetches commentPage for this listing. Page 1 replaces the list and later pages append to
        // it.
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setPage(commentPage);
        param.setHouseRentId(mRentId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<NoteCommentResult>> commentList = ApiRetrofitClient.buildApi().getComments("houserent/comments", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(commentList, new ApiObserver<>(new ApiObserver.RequestCallback<NoteCommentResult>() {
            @Override
            public void onSucceed(NoteCommentResult result) {
                finishRefresh();
                if (commentPage == 1) {
                    setCommentList(result.getComments());
                } else {
                    addCommentList(result.getComments());
                }

                // Example: page 1 with haveMore 1 moves commentPage to 2 and shows the
                // all-comments view; haveMore 0 leaves the page as it is and hides that view.
                if (result.getHaveMore() == 1) {
                    commentPage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }

                // The reply view is updated, and the server total feeds both the tab label and the
                // bottom counter, so those counts follow the server after each load.
                updateSecondCommentView(result.getComments());
                commentTotal = result.getTotal();
                if (tvComment != null) {
                    tvComment.setText("评论 " + commentTotal);
                }

                if (tvBottomCommentNumber != null) {
                    tvBottomCommentNumber.setText(String.valueOf(commentTotal));
                }
            }

            // A failure only stops the refresh indicator. The page counter does not change, so the
            // next try asks for the same page.
            @Override
            public void onFailed(Throwable e, int code) {
                finishRefresh();
            }
        }));
    }

    /*获取赞列表*/
    private void getPraise() {
        DetailPraiseParam param = new DetailPraiseParam();
        param.setHouserent_id(mRentId);
        param.setPage(praisePage);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<PraiseBean>> observable = ApiRetrofitClient.buildApi().getHouseRentDetailPraiseList(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean result) {
                finishRefresh();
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
            public void onFailed(Throwable e, int code) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);

    }

    /**
     * 收藏或取消收藏
     */
    private void doLikeOrCollection(String url, final CheckBox checkBox) {
        if (!ZaiUKApplication.isUserLogin()) {//没有登陆
            checkBox.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }
        checkBox.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setHouseRentId(mRentId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                try {
                    // The count is read from the box's own text with line breaks removed; for
                    // example "12" becomes 13 when the box is now checked and 11 when it is not.
                    // If the text cannot be parsed, the catch flips the box back.
                    int currentNum = Integer.parseInt(checkBox.getText().toString().replace("\n", ""));
                    if (checkBox.isChecked()) {
                        checkBox.setText(String.valueOf(++currentNum));
                        showCollectionToast();
                    } else {
                        checkBox.setText(String.valueOf(--currentNum));
                    }
                    checkBox.setClickable(true);

                    //返回调用的Activity
                    if (mDataBean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("id", mDataBean.getId());
                        // isCollection is always true here; it signals that a collection change
                        // happened, not which state it is now in.
                        intent.putExtra("isCollection", true);
                        setResult(1001, intent);//要传递的值和结果码
                    }
                } catch (Exception e) {
                    checkBox.toggle();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the click's flip is undone and the box becomes clickable again.
                checkBox.setClickable(true);
                checkBox.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * All four parts are added only when room > 0. For example, 2, 1, 1, 1 gives "2室1厅1厨1卫", while
     * room 0 gives an empty string whatever the other counts are.
     */
    private String getHouseRooms(int room, int hall, int kitchen, int toilet) {
        StringBuilder rooms = new StringBuilder();
        if (room > 0) {
            rooms.append(String.format("%d室", room));
        }

        if (room > 0) {
            rooms.append(String.format("%d厅", hall));
        }

        if (room > 0) {
            rooms.append(String.format("%d厨", kitchen));
        }

        if (room > 0) {
            rooms.append(String.format("%d卫", toilet));
        }
        String str = rooms.toString();
        rooms.setLength(0);
        return str;
    }

    /**
     * 点赞
     */
    private void doLike(final LinearLayout likeLayout, final TextView textView, final ImageView imageView) {
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
        } else {
            if (mDataBean == null) return;
            likeLayout.setClickable(false);
            BaseDetailsParam param = new BaseDetailsParam();
            param.setHouseRentId(mDataBean.getId());
            param.setSign(CommonUtils.getMapParams(param));
            Observable<BaseResult<DoLikeCouponResult>> observable = ApiRetrofitClient.buildApi().postLikeData("houserent/like", CommonUtils.getPostMap(param));
            ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<DoLikeCouponResult>() {
                @Override
                public void onSucceed(DoLikeCouponResult result) {
                    likeLayout.setClickable(true);
                    // The local like state changes only on success, through setAnim; a failure
                    // re-enables the layout and leaves the count untouched.
                    setAnim(imageView, textView);

                    // A coupon in the response is shown in the shared dialog, which is created on
                    // first use.
                    if (result != null && result.getUserCoupon() != null) {
                        if (receiveCouponDialog == null) {
                            receiveCouponDialog = new ReceiveCouponDialog(HouseRentDetailActivity.this);
                        }
                        receiveCouponDialog.show(result.getUserCoupon());
                    }
                    //返回调用的Activity
                    if (mDataBean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("id", mDataBean.getId());
                        intent.putExtra("type", 2);//点赞
                        // isLike is read before setAnim's animation ends, so the state after
                        // the toggle is reported.
                        intent.putExtra("isLike", mDataBean.getIsLike() == 1 ? 0 : 1);
                        setResult(1001, intent);
                    }
                }

                @Override
                public void onFailed(Throwable e, int code) {
                    likeLayout.setClickable(true);
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
                }
            }));
        }
    }

    /**
     * 点赞动画和数据更新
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
                // The state flips only when the animation ends. Cancelling lowers the count, but
                // never below 0, and swaps in the unlike icon; liking raises the count and keeps
                // the liked icon. For example, likeNum 5 with isLike 0 ends as 6 in red.
                if (mDataBean.getIsLike() == 1) {
                    mDataBean.setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike_big);
                    if (mDataBean.getLikeNum() > 0) {
                        mDataBean.setLikeNum(mDataBean.getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#999999"));
                } else {
                    mDataBean.setIsLike(1);
                    mDataBean.setLikeNum(mDataBean.getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // Both the bar count and the praise tab label show the updated likeNum.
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
}
