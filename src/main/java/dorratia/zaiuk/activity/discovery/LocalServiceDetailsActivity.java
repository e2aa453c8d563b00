/*
 * Shows one local-service post. It reads the post id from intent extras, or from the "id" query of
 * a link, and reloads the details on every resume to fill the header, banner, address, tags and
 * bottom bars. The comment list and the like ("praise") list share one RecyclerView: listFlag
 * decides which adapter is attached and whether commentPage or praisePage is used, and each
 * counter only advances when the server reports more. Follow, collect, like, chat, call, share,
 * report, block and owner edit/delete run through onClick and dialog listeners, mostly only once
 * mDataBean has been loaded. A comment being written gathers @users and topics from pick screens
 * and an optional photo, which is uploaded to OSS before sendComment posts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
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
import dorratia.zaiuk.activity.issue.PublishLocalServiceActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.DetailPraiseParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityCommentParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityParam;
import dorratia.zaiuk.api.param.discovery.city.PublishCommentParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceDetailResult;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceLikeResult;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.city.LocalServiceDetailBean;
import dorratia.zaiuk.bean.home.PublicSellerBean;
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
import java.util.Map;

/**
 * Most of the views it drives, such as the comment editor, the like and collect controls, the
 * dialogs and the refresh layout, are fields of BaseDetailActivity. This class binds only the
 * views specific to a local service.
 */
public class LocalServiceDetailsActivity extends BaseDetailActivity implements View.OnClickListener {

    @BindView(R.id.details_tv_service_type)
    TextView tvServiceType;//分类名称标签
    @BindView(R.id.details_tv_service_area)
    TextView tvServiceArea;//服务区域标签
    @BindView(R.id.details_tv_cmp_address)
    TextView tvAddress;//地址
    @BindView(R.id.details_tv_cmp_name)
    TextView tvName;
    @BindView(R.id.details_tv_title)
    TextView tvTitle;//头部信息布局中的标题
    @BindView(R.id.detail_title)
    TextView tvDetailTitle;//除了顶部栏布局，下面的标题显示
    @BindView(R.id.detail_service_type)
    TextView tvDetailServiceType;//下面部分分类名称
    @BindView(R.id.details_tv_call)
    TextView tvCall;
    @BindView(R.id.details_tv_chat)
    TextView tvChat;
    @BindView(R.id.details_tv_content)
    TextView tvContent;
    @BindView(R.id.details_tv_editor)
    TextView tvWriteComment;//发布评论
    @BindView(R.id.info_view)
    ConstraintLayout clInfoView;
    @BindView(R.id.tv_location)
    TextView tvLoc;//位置
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;//浏览量

    @BindView(R.id.avatar)
    ImageView ivMerchantAvatar;
    @BindView(R.id.name)
    TextView tvMerchantName;//商家名称
    @BindView(R.id.address)
    TextView tvMerchantAddress;//商家地址
    @BindView(R.id.merchant)
    LinearLayout llMerchant;

    @BindView(R.id.management)
    ImageView ivManagement;
    @BindView(R.id.scroll)
    ScrollView scrollView;

    /**
     * Merchant passed in as the "bean" extra. When it is present the merchant row is shown, and
     * tapping the row opens that merchant's page by its id.
     */
    private PublicSellerBean seller;
    /**
     * mServiceId identifies the post in every request here. It stays 0 when neither the extra nor
     * the link supplies an id.
     */
    private long mServiceId, mCommentNum;
    /**
     * Null until the first details response arrives. Many click handlers return early or undo the
     * click while it is null.
     */
    private LocalServiceDetailBean mDataBean;//当前信息实体类
    /**
     * Holds the camera output Uri from MediaUtil.openCamera until onActivityResult code 0 comes
     * back, because the camera result carries no data Uri of its own.
     */
    private Uri imgUri;
    private TopicTagAdapter topicTagAdapter;
    private AtUserTagAdapter atUserTagAdapter;

    /**
     * Next page to request for each list. Setting a counter to 1 makes the next response replace
     * the list instead of appending to it.
     */
    protected int commentPage = 1;
    protected int praisePage = 1;

    //@某人和话题
    private List<DiscoveryLabelBean> topicList;
    private List<ReplyUserBean> atUserList;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // Extras read here are "id" (post id), "type" (user type) and "bean" (optional
            // merchant).
            mServiceId = intent.getLongExtra("id", 0L);
            mUserType = intent.getIntExtra("type", 0);
            seller= (PublicSellerBean) intent.getSerializableExtra("bean");
            // When no "id" extra is given, the id comes from the data Uri instead. For example, a
            // link ending in ?id=42 gives mServiceId 42.
            if (mServiceId == 0) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    mServiceId = CommonUtils.pasrLong(uri.getQueryParameter("id"));
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The header title and the info block are hidden. The post title is shown in tvDetailTitle
        // instead.
        tvTitle.setVisibility(View.GONE);
        clInfoView.setVisibility(View.GONE);
        // Report type 4 is the same value that the report submit listener passes to reportContent.
        mReportType = 4;
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();
        if (null != mRefreshLayout) {
            // Pull-up loading is turned off. Later pages are fetched from the show_comments click
            // instead.
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Asks for the first page of comments, since commentPage starts at 1.
        getComment();

        // The merchant row appears only when a seller was passed in. A missing avatar URL falls
        // back to the default avatar, and a missing name or address shows empty text.
        if(seller==null){
            llMerchant.setVisibility(View.GONE);
        }else{
            llMerchant.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(seller.getShowUrl())) {
                ivMerchantAvatar.setImageResource(R.mipmap.icon_default_avatar);
            } else {
                GlideUtil.loadImageWithPlaceholder(mBaseActivity, seller.getShowUrl(), R.mipmap.icon_load_picture_failure, ivMerchantAvatar);
            }
            if (TextUtils.isEmpty(seller.getCompanyName())) {
                tvMerchantName.setText("");
            } else {
                tvMerchantName.setText(seller.getCompanyName());
            }
            if (TextUtils.isEmpty(seller.getAddress())) {
                tvMerchantAddress.setText("");
            } else {
                tvMerchantAddress.setText(seller.getAddress());
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are fetched again on every resume, so the page reflects changes made on screens
        // opened from here, such as the edit screen.
        getLocalServiceDetails();
    }

    @Override
    protected void addListener() {
        super.addListener();
        // The same listener, onClick, handles every control and tells them apart by view id.
        tbFollow.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        cbFav.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvAllComments.setOnClickListener(this);
        tvCall.setOnClickListener(this);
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
        llMerchant.setOnClickListener(this);


        // The comment tab, like tab and both forwarding buttons may be absent from the layout, so
        // they are wired only when bound.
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
        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String reason, String desc) {
                reportContent(mServiceId, reason, desc, 4);
            }
        });

        myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 2 deletes the post and position 3 opens the editor. Any other position
                // does nothing.
                switch (position) {
                    case 2:
                        //删除
                        delCity(mServiceId, 1);
                        break;
                    case 3:
                        //编辑
                        if (mDataBean == null) {
                            return;
                        }
                        // This activity is registered with PublishActivityManager before
                        // PublishLocalServiceActivity is started.
                        PublishActivityManager.getInstance().addActivity(LocalServiceDetailsActivity.this);
                        BasePublishActivity.startAction(LocalServiceDetailsActivity.this, PublishLocalServiceActivity.class, mDataBean);
                        break;
                }
            }
        });

        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(CommentBean bean, int position) {
                setReplyCommentView(bean);//评论
                layoutEdtSecondComment.setVisibility(View.VISIBLE);
            }

        });

        if (mCommentAdapter != null) {
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int position, List<CommentBean> comments) {
                    deleteFirstComment(2, 1, position, comments);
                }
            });
        }

        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                @Override
                public void onFirstCommentDeleteClickListener(long firstCommentId) {
                    //一级评论删除
                    deleteDialogFirstComment(2, 1, firstCommentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int secondCommentPosition, List<ReplyBean> replyBeans) {
                    //二级评论删除
                    deleteDialogSecondComment(2, 1, secondCommentPosition, replyBeans);
                }
            });
        }

        if (null != mRefreshLayout) {
            // A pull-down refresh reloads the details, resets both page counters to 1 and reloads
            // only the list now shown. Load-more just ends the spinner, since loading more is
            // disabled.
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refresh) {
                    refresh.finishLoadMore();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refresh) {
                    getLocalServiceDetails();
                    commentPage=1;
                    praisePage=1;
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
        // The request codes here match the ones used when asking: 0 means camera plus storage, and
        // 13 means reading storage. Once granted, the same action runs, and its result comes back
        // to onActivityResult with the same code.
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
            case R.id.management://顶部栏按钮
                myManagementDialog.show();
                break;
            // Without a loaded poster, toggle() undoes the checked change the click has just made.
            case R.id.details_tb_follow:
                if (mDataBean != null && mDataBean.getUser() != null) {
                    doAttention(mDataBean.getUser().getVisittoken(), tbFollow);
                } else {
                    tbFollow.toggle();
                }
                break;
            // The top and bottom collect boxes both post to the same endpoint. Each one updates
            // only its own count.
            case R.id.details_cb_fav:
                doLikeOrCollection("localservice/collection", cbFav);
                break;
            case R.id.details_cb_mine_fav:
                doLikeOrCollection("localservice/collection", cbMineFav);
                break;
            case R.id.details_tv_call:
                if (mDataBean != null) {
                    makePhoneCall(mDataBean.getPhone());
                }
                break;
            case R.id.details_tv_chat:
                // Chat needs the poster's name and token from the loaded bean. It passes 7 and the
                // post id as the conversation's subject.
                if (mDataBean == null) {
                    CommonUtils.showShortToast(this, R.string.network_error);
                    return;
                }
                goToChat(mDataBean.getUser().getUserName(), mDataBean.getUser().getVisittoken(), 7, String.valueOf(mServiceId));
                break;
            // The two like buttons (other-user bar and own bar) share one handler, each with its
            // own text and icon.
            case R.id.ll_like:
                doLike(ll_like, details_tv_like, cbLike);
                break;
            case R.id.ll_mine_like:
                doLike(ll_mine_like, details_tv_mine_like, cbMineLike);
                break;
            // The codes 31 and 32 are matched in onActivityResult, which appends the chosen @user
            // or topic to the comment text.
            case R.id.details_tv_at:
                startActivityForResult(new Intent(this, AtUserActivity.class), 31);
                break;
            case R.id.details_tv_topic:
                startActivityForResult(new Intent(this, TopicActivity.class), 32);
                break;
            case R.id.details_add_pic:
            case R.id.add_pic:
                PickPhotoDialog dialog = new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1:
                                // The camera opens only when both camera and storage permissions
                                // are held. Otherwise both are requested, and
                                // onRequestPermissionsResult code 0 opens the camera once they are
                                // granted.
                                if (ActivityCompat.checkSelfPermission(LocalServiceDetailsActivity.this,
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                        ActivityCompat.checkSelfPermission(LocalServiceDetailsActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    imgUri = MediaUtil.openCamera(LocalServiceDetailsActivity.this, 0);
                                } else {
                                    ActivityCompat.requestPermissions(
                                            LocalServiceDetailsActivity.this,
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            0);
                                }
                                break;
                            case 2:
                                // The gallery needs read-storage permission. If it is missing, it
                                // is requested with code 13.
                                if (ActivityCompat.checkSelfPermission(LocalServiceDetailsActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    MediaUtil.openGallery(LocalServiceDetailsActivity.this, 13);
                                } else {
                                    ActivityCompat.requestPermissions(
                                            LocalServiceDetailsActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            13);
                                }
                                break;
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.close:
                // Removing the attached picture restores the plain input background and clears
                // commentPicPath, so the next send carries no picture.
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            case R.id.details_tv_send:
                if (mDataBean == null) {
                    return;
                }
                // firstCommentId comes from the base class. It is the comment being replied to,
                // set when a reply target is chosen.
                sendComment(edtComment.getText().toString(), getTopics(topicList), getAtUser(atUserList), mServiceId, firstCommentId);
                break;
            case R.id.details_tv_editor:
                if (ZaiUKApplication.isUserLogin()) {
                    if (mDataBean == null) {
                        return;
                    }
                    // commentFlg 1 means comments are open on this post.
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
            // Fetches the next page of whichever list is shown. The page counter was already
            // advanced by the previous response that reported more data.
            case R.id.show_comments:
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
            // Switching to the comment tab works only when the like list is showing. It recolours
            // the tabs, swaps the adapter back and reloads from page 1. A tap on the already
            // active tab only updates the "show more" text.
            case R.id.ll_comment:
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
                // This mirrors the comment tab: it swaps in praiseAdapter and loads likes from
                // page 1.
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
            case R.id.forwarding:
            case R.id.mine_forwarding:
                shareContent("local_service", mServiceId);
                break;
            case R.id.merchant:
                // The merchant row is visible only when seller was set in initView, so seller is
                // present when this row is tapped.
                Intent intent1 = new Intent();
                intent1.setClass(mBaseActivity,ServGetDetailsActivity.class);
                intent1.putExtra("id", seller.getId());
                startActivity(intent1);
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
        // Before the details load, the menu and icon are left as they are. invalidateOptionsMenu
        // after each details load runs this method again.
        if (mDataBean != null) {
            // The post's owner and super admins get the management icon, and the others' option
            // menu item is hidden. Everyone else gets the reverse.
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
            if (othersDetailPopupWindow.isShowing()) {
                othersDetailPopupWindow.dismiss();
            } else {
                // The popup's x offset is the screen width minus CommonUtils.dip2px(120). For
                // example, if that returns 360 on a 1080-pixel-wide screen, the offset is 720.
                othersDetailPopupWindow.showAsDropDown(mToolbar, ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120.0F)
                        , getResources().getDimensionPixelSize(R.dimen.app_margin), Gravity.BOTTOM);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner auto-turns only while the activity is started, and stops again in onStop.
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
        //发布评论成功
        commentPage = 1;
        getComment();
    }

    @Override
    public void onBlockUserClick() {
        if (mDataBean == null) {
            CommonUtils.showShortToast(this, R.string.network_error);
            return;
        }
        if (mDataBean.getUser() != null) {
            // Blocking uses the poster's token and shows the poster's name in the confirmation
            // dialog. Without a poster, only a failure toast is shown.
            new BlockUserDialog(this)
                    .setOnClickListener(new DialogInterface.OnClickListener() {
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
            case 0:
                // The camera result is read from imgUri, which was stored when the camera opened.
                // A failure to refresh the media store is only logged, and the upload still goes
                // ahead.
                if (resultCode == Activity.RESULT_OK && imgUri != null) {
                    try {
                        MediaUtil.refreshMediaData(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadPic(imgUri);
                }
                break;
            case 13:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        uploadPic(uri);
                    }
                }
                break;
            case 31:
                // Results 31 and 32 check only that data is present, not resultCode. The picked
                // item is stored in its list and its formatted text is appended to the comment
                // box.
                if (data != null) {
                    ReplyUserBean userBean = data.getParcelableExtra("extra");
                    if (userBean != null) {
                        atUserList.add(userBean);
                        String text = String.format(CommentTextHandler.AT_USER_TEMPLATE, userBean.getUserName());
                        edtComment.append(text);
                    }
                }
                break;
            case 32:
                if (data != null) {
                    String topic = data.getStringExtra("extra");
                    if (topic != null) {
                        DiscoveryLabelBean postTopic = new DiscoveryLabelBean(topic);
                        topicList.add(postTopic);
                        String text = String.format(CommentTextHandler.TOPIC_TEMPLATE, postTopic.getName());
                        edtComment.append(text);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(Uri uri) {
        // If the Uri cannot be resolved to a file path, nothing is uploaded and no message is
        // shown.
        String path = null;
        try {
            path = RealPathFromUriUtils.getRealPathFromUri(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String path) {
                // The loading dialog is hidden before the finishing check, so it is always
                // dismissed even when the screen is going away.
                hideLoadingDialog();
                if (isFinishing() || isDestroyed()) return;
                // A successful upload shows the picture inside the input area. The path it reports
                // becomes commentPicPath, which sendComment attaches.
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(LocalServiceDetailsActivity.this, path, R.mipmap.icon_load_picture_failure, ivPic);
                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }
                commentPicPath = path;
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(LocalServiceDetailsActivity.this, "图片上传失败");
            }

            @Override
            public void onProgress(long progress, long max) {
            }
        });
    }

    /**
     * api获取本地服务详情
     */
    private void getLocalServiceDetails() {
        // The sign is computed from the parameters already set, so every field must be set before
        // setSign. getPostMap then sends the fields together with the sign.
        BaseCityParam params = new BaseCityParam();
        params.setService_id(mServiceId);
        Map<String, String> sign = CommonUtils.getMapParams(params);
        params.setSign(sign);
        Observable<BaseResult<LocalServiceDetailResult>> observable = ApiRetrofitClient.buildApi().getLocalServiceDetail(CommonUtils.getPostMap(params));

        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<LocalServiceDetailResult>() {
            @Override
            public void onSucceed(LocalServiceDetailResult bean) {
                if (bean != null && bean.getService() != null) {
                    setContent(bean.getService());
                    // isShow comes from the base class. When it is set, the share sheet opens once
                    // after the first successful load and the flag is cleared.
                    if (isShow) {
                        shareContent("local_service", mServiceId);
                        isShow = false;
                    }
                }
                // The options menu is rebuilt even when the response has no service, because
                // onPrepareOptionsMenu decides which controls show from mDataBean.
                invalidateOptionsMenu();
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                // Only a 404 closes the screen, after showing the server's message. Other errors
                // leave whatever content is already shown.
                if (errCode == 404) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    finish();
                }
            }
        }));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_details_local_service;
    }

    /**
     * Fills the screen from one details response and stores it as mDataBean. After that, the click
     * handlers that check mDataBean can proceed.
     */
    private void setContent(final LocalServiceDetailBean data) {
        setCommentFlg(data.getCommentFlg());
        shareTitle = data.getTitle();
        shareContent = data.getContent();
        shareUrl = data.getShareUrl();
        this.mDataBean = data;
        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(data.getShareNum()));
        }
        if (tvMineForwarding != null) {
            tvMineForwarding.setText(String.valueOf(data.getShareNum()));
        }
        setUserInfo(data.getUser());
        if (data.getUser() != null) {
            tbFollow.setChecked(data.getUser().getIsAttention() == 1);
        }
        // The follow button is hidden on the user's own post.
        tbFollow.setVisibility(data.getIsSelf() == 1 ? View.GONE : View.VISIBLE);
        setBannerImages(data.getPicUrls(), data.getHigh(), data.getWide());
        //标题
        tvDetailTitle.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        //类型
        tvServiceType.setText(getSpannableString(String.format(getResources().getString(R.string.service_type_s), data.getClassifyName())));
        tvDetailServiceType.setText(TextUtils.isEmpty(data.getClassifyName()) ? "" : data.getClassifyName());
        //服务区域
        tvServiceArea.setText(getSpannableString(String.format(getResources().getString(R.string.service_area_s), data.getServiceArea())));
        //地址
        if (data.getIsOpen() == 1) {
            String address = (data.getArea() == null ? "" : data.getArea() + " ") + (data.getAddress1() == null ? "" : data.getAddress1() + " ")
                    + (data.getAddress2() == null ? "" : data.getAddress2());
            tvAddress.setText(getSpannableString(String.format("%s地址：%s", data.getProviderType() == null ? "" : data.getProviderType(), address)));
        } else {
            tvAddress.setVisibility(View.GONE);
        }
        //公司
        if (!TextUtils.isEmpty(data.getCompany())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(getSpannableString(String.format("企业名称：%s", data.getCompany())));
        } else {
            tvName.setVisibility(View.GONE);
        }

        tvContent.setText(data.getContent());//服务描述
        tvDate.setText(CommonUtils.stampToDate(data.getAddTime(), "MM-dd"));
        setBottomTab(data.getCommentNum(), data.getCollectionNum(), data.getLikeNum(), data.getIsLike(), data.getIsCollection());
        // isSelf is used directly as the child index, so 0 shows the bottom bar for others' posts
        // and 1 shows the owner's bar.
        mBottomSwitcher.setDisplayedChild(data.getIsSelf());
        mCommentNum = data.getCommentNum();

        //位置
        tvLoc.setVisibility(View.GONE);
        //浏览量
        tvLookNum.setText(String.format(getResources().getString(R.string.look_num), data.getLookNum()));

        if (data.getUser() != null) {
            // 跳去个人主页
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
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goToPersonalHomePage(LocalServiceDetailsActivity.this,
                            atUserTagAdapter.getUserId(position));
                    return true;
                }
            });
        }

        //标签
        if (data.getLabels() != null && !data.getLabels().isEmpty()) {
            topicTagAdapter = new TopicTagAdapter(data.getLabels());
            topicTag.setAdapter(topicTagAdapter);
            topicTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goTopic(LocalServiceDetailsActivity.this, topicTagAdapter.getTopicName(position));
                    return true;
                }
            });
        }
    }

    /**
     * 发布评论
     *
     * @param content   评论内容
     * @param mStrTopic 当前匹配到的话题
     * @param mAtUsers  当前匹配到的@用户
     * @param commentId 一级回复Id
     */
    protected void sendComment(String content, String mStrTopic, String mAtUsers, long serviceId, long commentId) {
        // A comment needs text or a picture. For example, with empty text and an uploaded picture,
        // only pic_url is set and content is left unset.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast(this, "请输入评论内容");
            return;
        }
        PublishCommentParam params = new PublishCommentParam();
        params.setLabels(mStrTopic);
        params.setQuote_users(mAtUsers);
        params.setComment_id(commentId);
        params.setService_id(serviceId);
        if (!TextUtils.isEmpty(content)) {
            params.setContent(content);
        }
        if (!TextUtils.isEmpty(commentPicPath)) {
            params.setPic_url(commentPicPath);
        }
        // The sign is built after all the other fields are set, so it covers labels, users, the
        // comment id and whichever of content and picture are present.
        params.setSign(CommonUtils.getMapParams(params));
        Log.i("aaa",params.toString());
        super.sendComment("localservice/publishComment", CommonUtils.getPostMap(params));
    }

    /**
     * 获取评论
     */
    private void getComment() {
        // Requests commentPage for this post. The same counter decides in the response whether the
        // list is replaced or extended.
        BaseCityCommentParam params = new BaseCityCommentParam();
        params.setService_id(mServiceId);
        params.setPage(commentPage);
        params.setSign(CommonUtils.getMapParams(params));
        Observable<BaseResult<NoteCommentResult>> observable = ApiRetrofitClient.buildApi().
                getComments("localservice/comments", CommonUtils.getPostMap(params));

        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<NoteCommentResult>() {
            @Override
            public void onSucceed(NoteCommentResult bean) {
                finishRefresh();
                // Page 1 replaces the list and later pages append to it. When haveMore is 1 the
                // counter advances and the "show more" text appears. For example, page 1 with
                // haveMore 1 leaves commentPage at 2.
                if (commentPage == 1) {
                    //第一页
                    setCommentList(bean.getComments());
                } else {
                    addCommentList(bean.getComments());
                }
                if (bean.getHaveMore() == 1) {
                    commentPage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }
                updateSecondCommentView(bean.getComments());
                // The total from the server is shown on the comment tab and on the bottom comment
                // count.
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
     * 获取点赞
     */
    private void getPraise() {
        DetailPraiseParam params = new DetailPraiseParam();
        params.setService_id(mServiceId);
        params.setPage(praisePage);
        params.setSign(CommonUtils.getMapParams(params));
        Observable<BaseResult<PraiseBean>> observable = ApiRetrofitClient.buildApi().
                getLocalServiceDetailPraiseList(CommonUtils.getPostMap(params));

        // It works like getComment for likes. The observer is also kept in mApiObserver.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean bean) {
                finishRefresh();
                if (praisePage == 1) {
                    resetPraiseData(bean.getUsers());
                } else {
                    addPraiseData(bean.getUsers());
                }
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
     * 收藏
     */
    private void doLikeOrCollection(String url, final CheckBox cb) {
        // The click has already flipped the checkbox, so each early exit calls toggle() to restore
        // it. When the user is not logged in, the login screen is also opened.
        if (!ZaiUKApplication.isUserLogin()) {
            cb.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }
        if (mDataBean == null) {
            cb.toggle();
            return;
        }
        // The checkbox stays unclickable until the response arrives, so repeated taps cannot send
        // overlapping requests.
        cb.setClickable(false);
        final BaseDetailsParam params = new BaseDetailsParam();
        params.setService_id(mServiceId);
        params.setSign(CommonUtils.getMapParams(params));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(params));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object bean) {
                try {
                    // The count is read back from the checkbox text with line breaks removed and
                    // moved by one in the direction of the new state. For example, text "12" on a
                    // newly checked box becomes "13" and shows the collection toast.
                    int count = Integer.parseInt(cb.getText().toString().replace("\n", ""));
                    if (cb.isChecked()) {
                        cb.setText(String.valueOf(++count));
                        showCollectionToast();
                    } else {
                        cb.setText(String.valueOf(--count));
                    }
                    cb.setClickable(true);
                    //回传给列表页
                    if (mDataBean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("id", mDataBean.getId());
                        intent.putExtra("isCollection", true);
                        setResult(1001, intent);
                    }
                } catch (Exception e) {
                    // Text that cannot be parsed as a number reverts the checkbox.
                    cb.toggle();
                }
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                // A failed request flips the checkbox back and shows a failure toast.
                cb.setClickable(true);
                cb.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * 点赞
     */
    private void doLike(final CheckBox cb) {
        if (mDataBean == null) {
            cb.toggle();
            return;
        }
        cb.setClickable(false);
        BaseDetailsParam params = new BaseDetailsParam();
        params.setService_id(mDataBean.getId());
        params.setSign(CommonUtils.getMapParams(params));
        Observable<BaseResult<LocalServiceLikeResult>> observable = ApiRetrofitClient.buildApi().localServiceLike(CommonUtils.getPostMap(params));

        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<LocalServiceLikeResult>() {
            @Override
            public void onSucceed(LocalServiceLikeResult bean) {
                if (mDataBean.getIsSelf() != 1 && bean.getUserCoupon() != null) {
                    new ReceiveCouponDialog(LocalServiceDetailsActivity.this).show(bean.getUserCoupon());
                }
                try {
                    int count = Integer.parseInt(cb.getText().toString());
                    if (cb.isChecked()) {
                        cb.setText(String.valueOf(++count));
                    } else {
                        cb.setText(String.valueOf(--count));
                    }
                    cb.setClickable(true);
                } catch (Exception e) {
                    cb.toggle();
                }
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                cb.setClickable(true);
                cb.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * Likes the post for a logged-in user. The request is sent without any local state change, and
     * on success setAnim flips isLike and the count. Users who are not logged in are sent to the
     * login screen.
     */
    private void doLike(final LinearLayout ll_like, final TextView tv, final ImageView img) {
        if (ZaiUKApplication.isUserLogin()) {
            if (mDataBean == null) {
                return;
            }
            // The like area is disabled while the request is in flight, and re-enabled on both
            // success and failure.
            ll_like.setClickable(false);
            BaseDetailsParam params = new BaseDetailsParam();
            params.setService_id(mDataBean.getId());
            params.setSign(CommonUtils.getMapParams(params));
            Observable<BaseResult<LocalServiceLikeResult>> observable = ApiRetrofitClient.buildApi().localServiceLike(CommonUtils.getPostMap(params));

            ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<LocalServiceLikeResult>() {
                @Override
                public void onSucceed(LocalServiceLikeResult bean) {
                    // The server may return a coupon with a like, which is offered in a dialog.
                    if (bean.getUserCoupon() != null) {
                        new ReceiveCouponDialog(LocalServiceDetailsActivity.this).show(bean.getUserCoupon());
                    }
                    setAnim(img, tv);
                    ll_like.setClickable(true);
                    if (mDataBean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("id", mDataBean.getId());
                        intent.putExtra("type", 1);
                        // isLike is read before the animation ends and updates it, so the state
                        // after the toggle is sent.
                        intent.putExtra("isLike", mDataBean.getIsLike() == 1 ? 0 : 1);
                        setResult(1001, intent);
                    }
                }

                @Override
                public void onFailed(Throwable e, int errCode) {
                    ll_like.setClickable(true);
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
                }
            }));
        } else {
            startActivity(this, LoginActivity.class);
        }
    }


    /**
     * Plays the like or unlike animation chosen from the current isLike. The stored state and the
     * count change only when the animation ends.
     */
    private void setAnim(final ImageView img, final TextView tv) {
        // The big liked icon is set first for both directions. In the unlike case it is swapped
        // for the unliked icon when the animation ends.
        img.setImageResource(R.mipmap.icon_liked_big);
        Animation anim = null;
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
                // Unliking sets isLike to 0, greys the text and lowers the count, but never below
                // zero. For example, 5 becomes 4, and 0 stays 0.
                if (mDataBean.getIsLike() == 1) {
                    mDataBean.setIsLike(0);
                    img.setImageResource(R.mipmap.icon_unlike_big);
                    if (mDataBean.getLikeNum() > 0) {
                        mDataBean.setLikeNum(mDataBean.getLikeNum() - 1);
                    }
                    tv.setTextColor(Color.parseColor("#999999"));
                } else {
                    // Liking sets isLike to 1, turns the text red and raises the count. For
                    // example, 5 becomes 6.
                    mDataBean.setIsLike(1);
                    mDataBean.setLikeNum(mDataBean.getLikeNum() + 1);
                    tv.setTextColor(Color.parseColor("#FF5555"));
                }
                // Both the bottom count and the like tab title show the new count.
                tv.setText(String.valueOf(mDataBean.getLikeNum()));
                if (tvPraise != null) {
                    tvPraise.setText("赞 " + mDataBean.getLikeNum());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        img.startAnimation(anim);

    }
}
