/*
 * Shows one motorcycle sale listing. It reads the listing id, then loads the detail, a paged
 * comment list, a paged like list and a grid of related listings from the API, and fills the
 * inherited detail layout with them. The base class supplies most views, adapters, dialogs and
 * helpers (sharing, chat, reporting, comment posting); this class points them at the motorcycle
 * endpoints. mCarId is resolved first and is sent with the requests. mDataBean holds the last
 * loaded detail, and most actions wait until it is non-null. listFlag decides whether the shared
 * list shows comments or likes, and owner actions from the management dialog update mDataBean and
 * then the dialog's options.
 */
package dorratia.zaiuk.activity.discovery;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import dorratia.zaiuk.activity.issue.PublishIDLEMobikeActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.DetailPraiseParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityCommentParam;
import dorratia.zaiuk.api.param.discovery.city.BaseCityParam;
import dorratia.zaiuk.api.param.discovery.city.PublishCommentParam;
import dorratia.zaiuk.api.param.discovery.market.GetRelativeMotorParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.publish.MarketOffParam;
import dorratia.zaiuk.api.result.discovery.city.CarDetailResult;
import dorratia.zaiuk.api.result.discovery.market.MotoCarRelativeResult;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.city.CarDetailBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发现-摩托车详情
 */
public class MotoDetailActivity extends BaseDetailActivity implements View.OnClickListener {

    /**
     * ButterKnife fills the fields marked with BindView from the layout named in getLayoutRes.
     * Until binding has run they are null, so they are only touched from initView onwards.
     */
    @BindView(R.id.details_tv_title)
    TextView tvTitle;
    @BindView(R.id.details_tv_price)
    TextView tvPrice;
    @BindView(R.id.details_tv_brand)
    TextView tvBrand;
    @BindView(R.id.details_tv_car_king)
    TextView tvKind;
    @BindView(R.id.details_tv_car_buy_date)
    TextView tvBuyDate;
    @BindView(R.id.details_tv_car_color)
    TextView tvColor;
    @BindView(R.id.details_tv_car_mile)
    TextView tvMile;
    /**
     * Shows the original price, which initView draws struck through by setting the paint flag.
     */
    @BindView(R.id.details_tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_location)
    TextView tvLoc;
    @BindView(R.id.details_tv_content)
    TextView tvContent;
    @BindView(R.id.details_tv_call)
    TextView tvCall;
    @BindView(R.id.details_tv_chat)
    TextView tvChat;
    @BindView(R.id.details_tv_editor)
    TextView tvWriteComment;//写评论
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;//浏览量
    @BindView(R.id.scroll)
    ScrollView scrollView;

    /**
     * onPrepareOptionsMenu shows this only when the listing belongs to the viewer or the viewer is
     * a super admin. For everyone else the overflow option is shown instead.
     */
    @BindView(R.id.management)
    ImageView ivManagement;//管理

    /**
     * Set by setContent after each successful detail load. While it is null, most click handlers
     * return early, so taps before the first response do nothing.
     */
    private CarDetailBean mDataBean;
    /**
     * The listing id, taken from the intent extra or the opening URI. It stays 0 when neither
     * gives a value.
     */
    private long mCarId;
    /**
     * Copied from the detail's comment count in setContent, separate from commentTotal, which
     * comes from the comment list response.
     */
    private long mCommentNum;

    /**
     * Adapter for the related-listings grid. onDestroy clears it and sets it to null.
     */
    private MarketRecyclerAdapter mRelativeAdapter;

    /**
     * Set when the camera is opened and read back in onActivityResult under request code 0. The
     * camera result carries no data of its own.
     */
    private Uri imgUri;//图片的本地URI

    //@用户列表
    private List<ReplyUserBean> atUserList;
    //话题列表
    private List<DiscoveryLabelBean> topicList;
    /**
     * 话题 适配器
     */
    private TopicTagAdapter topicTagAdapter;
    /**
     * @人 适配器
     */
    private AtUserTagAdapter atUserTagAdapter;

    /**
     * Next page of related listings. Callers reset it to 1 before a fresh load, and getRelative
     * advances it only when the server reports more.
     */
    private int page = 1;//相关

    /**
     * Next comment page to request. A value of 1 makes the response replace the list; higher
     * values append to it.
     */
    protected int commentPage = 1;
    /**
     * Next like page, with the same replace-or-append rule as commentPage.
     */
    protected int praisePage = 1;

    /**
     * Resolves mCarId after the base class has read its own intent data. The long extra "id" comes
     * first; getLongExtra returns 0 when the extra is absent.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            mCarId = intent.getLongExtra("id", 0);
        }
        // With no usable extra, the id comes from the opening URI's "id" query parameter and is
        // converted by CommonUtils.pasrLong. With neither source, mCarId stays 0.
        if (mCarId == 0) {
            Uri data = getIntent().getData();
            if (data != null) {
                String id = data.getQueryParameter("id");
                mCarId = CommonUtils.pasrLong(id);
            }
        }
    }

    /**
     * Sets up views that depend on this screen, then asks for the first comment page. The detail
     * and the related list are requested in onResume, which runs after this.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both lists must exist before onActivityResult appends mentions or topics, and before
        // sendComment reads them.
        atUserList = new ArrayList<>();
        topicList = new ArrayList<>();

        tvToolbarTitle.setText("摩托车详情");
        // Striking through with the paint flag covers whatever text setContent later puts in this
        // view.
        tvCarPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mRelativeAdapter = new MarketRecyclerAdapter(this);
        // Two-column staggered grid. Because canScrollVertically returns false, the grid does not
        // take vertical scroll gestures itself and leaves them to its parent.
        rvRelative.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            //禁止列表自身纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvRelative.setAdapter(mRelativeAdapter);

        tvRelativeTitle.setText(getResources().getString(R.string.guess_u_would_like));

        // Load-more is turned off. Paging for comments and likes goes through the show-more button
        // instead, and onLoadMore only ends the loading state.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
        }

        // Starts with commentPage at 1, so the response replaces the comment list.
        getComment();
    }

    /**
     * Registers this activity as the click handler for the shared detail views and wires the
     * dialogs and adapters from the base class. Here `this` and `this::onClick` reach the same
     * onClick.
     */
    @Override
    public void addListener() {
        super.addListener();
        tvAllComments.setOnClickListener(this);
        tbFollow.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        cbFav.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvCall.setOnClickListener(this);

        cbMineFav.setOnClickListener(this);
        ll_mine_like.setOnClickListener(this);
        tvAt.setOnClickListener(this::onClick);
        tvTopic.setOnClickListener(this::onClick);
        tvSend.setOnClickListener(this::onClick);
        tvAddPic.setOnClickListener(this);
        tvDetailsAddPic.setOnClickListener(this);
        ivPicClose.setOnClickListener(this::onClick);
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

        // A submitted report goes to the inherited reportContent with the listing id, the chosen
        // type, the text and the constant 5.
        mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String reportType, String reportContent) {
                reportContent(mCarId, reportType, reportContent, 5);
            }
        });

        // Positions from the management dialog. Position 1 toggles the sold state using saleFlg, 2
        // deletes through delMoto with the constant 8, 3 opens the publish screen pre-filled with
        // mDataBean for editing, and 4 flips the shelf state. Positions 1, 3 and 4 do nothing
        // until the detail has loaded.
        myManagementDialog.setOnItemClickListener(new MyManagementDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 1:
                        //标记售出 / 取消售出
                        if (mDataBean == null) {
                            return;
                        }
                        // A saleFlg of 1 means the listing is marked sold, so the sold mark is
                        // rolled back; any other value marks it sold.
                        if (mDataBean.getSaleFlg() == 1) {
                            goodRollSale();
                        } else {
                            goodSale();
                        }
                        break;
                    case 2:
                        delMoto(mCarId, 8);
                        break;
                    case 3:
                        if (mDataBean == null) {
                            return;
                        }
                        // Registers this activity with PublishActivityManager before the edit
                        // screen starts with the current detail bean.
                        PublishActivityManager.getInstance().addActivity(MotoDetailActivity.this);
                        BasePublishActivity.startAction(MotoDetailActivity.this, PublishIDLEMobikeActivity.class, mDataBean);
                        break;
                    case 4:
                        if (mDataBean == null) {
                            return;
                        }
                        // Sends the opposite of the current shelf flag. A shelfFlg of 0 sends 1;
                        // any other value sends 0. goodOff then stores the sent value in
                        // mDataBean.
                        goodOff(mDataBean.getShelfFlg() == 0 ? 1 : 0);
                        break;
                }
            }
        });

        // Tapping a first-level comment sets it as the reply target through setReplyCommentView
        // and shows the second-level reply input.
        mCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(CommentBean data, int position) {
                setReplyCommentView(data);
                layoutEdtSecondComment.setVisibility(View.VISIBLE);
            }
        });

        if (mCommentAdapter != null) {
            // Deleting from the main comment list, and from the reply dialog below, passes the
            // constants 3 and 3 to the inherited delete helpers along with the comment id and the
            // list that holds it.
            mCommentAdapter.setOnDeleteCommentClickListener(new CommentRecyclerAdapter.OnDeleteCommentClickListener() {
                @Override
                public void onDeleteCommentClickListener(int commentId, List<CommentBean> commentBeans) {
                    deleteFirstComment(3, 3, commentId, commentBeans);
                }
            });
        }

        if (secondCommentRecyclerAdapter != null) {
            secondCommentRecyclerAdapter.setOnCommentDeleteClickListener(new SecondCommentRecyclerAdapter.OnCommentDeleteClickListener() {
                @Override
                public void onFirstCommentDeleteClickListener(long commentId) {
                    deleteDialogFirstComment(3, 3, commentId);
                }

                @Override
                public void onSecondCommentDeleteClickListener(int commentId, List<ReplyBean> replyBeans) {
                    deleteDialogSecondComment(3, 3, commentId, replyBeans);
                }

            });
        }

        // Pull-to-refresh reloads the detail and resets both list pages, then reloads only the
        // list on show. The related grid starts again from page 1. Each page is reset before its
        // request, so the responses replace the lists instead of appending.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                    getSecondCarDetal();
                    commentPage = 1;
                    praisePage = 1;
                    if (listFlag) {
                        getComment();

                    } else {
                        getPraise();
                    }
                    page = 1;
                    getRelative();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more was turned off in initView, so this only ends the indicator.
                    refreshLayout.finishLoadMore();
                }
            });
        }

    }

    /**
     * Reloads the detail and the first related page on every resume. Coming back from another
     * screen, such as the edit screen opened from the management dialog, therefore shows current
     * data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSecondCarDetal();
        page = 1;
        getRelative();
    }

    /**
     * The banner turns pages only while the activity is started; onStop halts it.
     */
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

    /**
     * Request codes 13 and 0 match the permission requests made from the photo picker dialog. When
     * CommonUtils.isAllowed accepts the results, the gallery or camera opens straight away with
     * the same code; otherwise nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 13://相册
                if (CommonUtils.isAllowed(grantResults)) {//读取权限
                    MediaUtil.openGallery(this, 13);
                }
                break;
            case 0://相机
                if (CommonUtils.isAllowed(grantResults)) {//照相和存储权限
                    imgUri = MediaUtil.openCamera(this, 0);
                }
                break;
        }
    }

    /**
     * Handles clicks on every view this class registers, including the ones registered by method
     * reference.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches the shared list to comments. setShowMoreText runs before the early return,
            // so tapping the tab already on show only updates that text. Otherwise it highlights
            // the tab, puts the comment adapter on rvComment and reloads from page 1.
            case R.id.ll_comment:
                setShowMoreText(true);
                if (listFlag) return;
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
            // The mirror of the comment tab. It puts praiseAdapter on the same RecyclerView and
            // reloads likes from page 1; listFlag false marks likes as the active list.
            case R.id.ll_praise:
                setShowMoreText(false);
                if (!listFlag) return;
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
            // Both share buttons open the inherited share flow with the "motor" type and this
            // listing's id.
            case R.id.forwarding:
            case R.id.mine_forwarding:
                shareContent("motor", mCarId);
                break;
            case R.id.add_pic:
            case R.id.details_add_pic:
                // The picker's position 1 is the camera, which needs both CAMERA and
                // WRITE_EXTERNAL_STORAGE. Position 2 is the gallery, which needs
                // READ_EXTERNAL_STORAGE. Request codes 0 and 13 double as activity request codes,
                // so both onRequestPermissionsResult and onActivityResult route on them.
                new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1://相机
                                if (ActivityCompat.checkSelfPermission(MotoDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(MotoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    imgUri = MediaUtil.openCamera(MotoDetailActivity.this, 0);
                                } else {
                                    ActivityCompat.requestPermissions(MotoDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                break;
                            case 2://相册
                                if (ActivityCompat.checkSelfPermission(MotoDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    MediaUtil.openGallery(MotoDetailActivity.this, 13);
                                } else {
                                    ActivityCompat.requestPermissions(MotoDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                }
                                break;
                        }
                    }
                }).show();
                break;
            // When logged out, toggle() turns back the checked state that the tap just changed, so
            // the button does not show a follow that never happened. Then the login screen opens.
            // When logged in, doAttention uses the poster's visit token.
            case R.id.details_tb_follow:
                if (ZaiUKApplication.isUserLogin()) {
                    if (mDataBean != null && mDataBean.getUser() != null) {
                        doAttention(mDataBean.getUser().getVisittoken(), tbFollow);
                    }
                } else {
                    tbFollow.toggle();
                    startActivity(this, LoginActivity.class);
                }
                break;
            // There are two like controls, one for each bottom bar in mBottomSwitcher. Each passes
            // its own views so that the animation and the count update the bar that was tapped.
            case R.id.ll_like:
                doLike(ll_like, details_tv_like, cbLike);
                break;
            // There are two favourite checkboxes, one per bottom bar. Both post to the same
            // collection endpoint.
            case R.id.details_cb_fav:
                doLikeOrCollection("motor/collection", cbFav);
                break;
            // Opens a chat with the poster, passing the user name, the visit token, the constant 6
            // and the listing id as a string.
            case R.id.details_tv_chat:
                if (mDataBean == null) return;
                goToChat(mDataBean.getUser().getUserName(), mDataBean.getUser().getVisittoken(), 6, String.valueOf(mCarId));
                break;
            case R.id.details_tv_call:
                if (mDataBean != null) {
                    makePhoneCall(mDataBean.getPhone());
                }
                break;

            // Request codes 31 and 32 bring back a mentioned user and a topic. onActivityResult
            // appends each to the input text and to its list.
            case R.id.details_tv_at:
                startActivityForResult(new Intent(this, AtUserActivity.class), 31);
                break;
            case R.id.details_tv_topic:
                startActivityForResult(new Intent(this, TopicActivity.class), 32);
                break;
            // Sends the typed text together with the topic and mention lists, which the inherited
            // helpers turn into strings. firstCommentId, from the base class, chooses what the new
            // comment replies to.
            case R.id.details_tv_send:
                if (mDataBean == null) return;
                sendComment(edtComment.getText().toString(), getTopics(topicList), getAtUser(atUserList), mCarId, firstCommentId);

                break;
            // Removing the attached picture clears commentPicPath, so the next sendComment carries
            // no image.
            case R.id.close:
                llLayout.setBackgroundResource(R.drawable.shape_home_search_gray);
                frPic.setVisibility(View.GONE);
                commentPicPath = null;
                break;
            case R.id.details_cb_mine_fav:
                doLikeOrCollection("motor/collection", cbMineFav);
                break;
            case R.id.ll_mine_like:
                doLike(ll_mine_like, details_tv_mine_like, cbMineLike);

                break;
            case R.id.details_tv_editor:
                // Nothing happens until the detail has loaded. A commentFlg other than 1 means
                // comments are closed, and the input is not opened.
                if (ZaiUKApplication.isUserLogin()) {
                    if (mDataBean == null) return;
                    if (mDataBean.getCommentFlg() != 1) {
                        CommonUtils.showShortToast(MotoDetailActivity.this, "该内容已关闭评论!");
                        return;
                    }
                    layoutEdtComment.setVisibility(View.VISIBLE);
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard(edtComment);
                } else {
                    startActivity(MotoDetailActivity.this, LoginActivity.class);
                }

                break;
            // Loads the next page of the list on show. The page counter was already advanced when
            // the last response reported more. For example, after page 1 comes back with haveMore
            // 1, commentPage is 2, and this tap fetches page 2 and appends it.
            case R.id.show_comments:
                if (mDataBean == null) return;
                setShowMoreText(listFlag);
                if (listFlag) {
                    getComment();
                } else {
                    getPraise();
                }
                break;
            // The dialog's options reflect the last updateManageDialog call.
            case R.id.management:
                myManagementDialog.show();
                break;
        }
    }

    /**
     * Inflates the option menu; onPrepareOptionsMenu decides whether its item is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ic_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs again after each detail load because getSecondCarDetal calls invalidateOptionsMenu.
     * Until mDataBean exists, neither the management icon nor the menu item is changed.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mDataBean != null) {
            if ((mDataBean.getIsSelf() == 1) || ZaiUKApplication.isSuperAdmin()) {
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
     * Toggles the popup for other users' listings. It hangs below the toolbar, shifted right by
     * the screen width minus 120dp converted to pixels; on a 1080px-wide screen at density 3, that
     * is 1080 - 360 = 720px.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_option) {
            if (othersDetailPopupWindow.isShowing()) {
                othersDetailPopupWindow.dismiss();
            } else {
                othersDetailPopupWindow.showAsDropDown(mToolbar, ZaiUKApplication.getWidth() - CommonUtils.dip2px(MotoDetailActivity.this, 120),
                        getResources().getDimensionPixelSize(R.dimen.app_margin), Gravity.BOTTOM);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Blocking needs the loaded detail and its user. Without the detail it shows the network error
     * toast; without the user it shows the operation-failed toast. Otherwise a confirmation dialog
     * naming the user calls blockUser with the visit token.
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

    //截取 activity 结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes on the request codes used by startActivityForResult (31, 32) and by the media
        // helpers (0, 13). Results under any other code are left to the base class.
        switch (requestCode) {
            // A picked user is kept in atUserList for sendComment, and its name, formatted with
            // AT_USER_TEMPLATE, is appended to the input. Duplicate picks are added twice.
            case 31://@某人
                if (data != null) {
                    ReplyUserBean atUser = data.getParcelableExtra("extra");
                    if (atUser == null) return;
                    atUserList.add(atUser);
                    String at = String.format(CommentTextHandler.AT_USER_TEMPLATE, atUser.getUserName());
                    edtComment.append(at);

                }
                break;
            // A picked topic name is wrapped in a DiscoveryLabelBean and kept in topicList. Its
            // TOPIC_TEMPLATE text is appended to the input.
            case 32://话题
                if (data != null) {
                    String topic = data.getStringExtra("extra");
                    if (topic == null) return;
                    DiscoveryLabelBean topicBean = new DiscoveryLabelBean(topic);
                    topicList.add(topicBean);
                    String top = String.format(CommentTextHandler.TOPIC_TEMPLATE, topicBean.getName());
                    edtComment.append(top);
                }
                break;
            case 0://拍照
                // imgUri is the file URI created when the camera was opened, because the camera
                // result carries no data.
                if (resultCode == RESULT_OK && imgUri != null) {
                    //扫描本地照片
                    try {
                        // A failed media scan is only logged, and the upload still goes ahead.
                        MediaUtil.refreshMediaData(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    uploadPic(imgUri);
                }
                break;
            // The gallery returns the chosen image as the result intent's data URI. A missing URI
            // ends handling without an upload.
            case 13://相册
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri == null) return;
                    uploadPic(uri);
                }
                break;

        }
    }

    //上传评论图片
    private void uploadPic(@NonNull Uri imgUri) {
        // Turns the content URI into a file path for the OSS upload. If the conversion fails or
        // gives an empty path, the method returns before the loading dialog appears, and the user
        // sees nothing.
        String path = null;
        try {
            path = RealPathFromUriUtils.getRealPathFromUri(this, imgUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(path)) return;
        showLoadingDialog();
        // On success, the returned URL is shown as a thumbnail and stored in commentPicPath, which
        // sendComment reads. On failure, only a toast is shown, and any earlier picture is kept.
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String imgHttpUrl) {
                hideLoadingDialog();
                // The loading dialog is dismissed before this check, so it goes away even if the
                // screen closed while uploading.
                if (isFinishing() || isDestroyed()) return;
                llLayout.setBackgroundResource(R.drawable.shape_write_comment_with_pic);
                GlideUtil.loadImageWithPlaceholder(MotoDetailActivity.this, imgHttpUrl, R.mipmap.icon_load_picture_failure, ivPic);

                if (frPic.getVisibility() == View.GONE) {
                    frPic.setVisibility(View.VISIBLE);
                }
                commentPicPath = imgHttpUrl;
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(MotoDetailActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * After a comment is published, the comment list reloads from page 1 so that the new comment
     * appears.
     */
    @Override
    protected void onCommentPublished(long carId) {
        commentPage = 1;
        getComment();
    }

    /**
     * 获取摩托车详情数据
     */
    private void getSecondCarDetal() {
        // Each request in this class sets its sign last, computed from the param object by
        // CommonUtils.getMapParams after the other fields are filled.
        BaseCityParam bdCityParam = new BaseCityParam();
        bdCityParam.setMotorId(mCarId);
        bdCityParam.setSign(CommonUtils.getMapParams(bdCityParam));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMotorDetail(CommonUtils.getPostMap(bdCityParam)), new ApiObserver<CarDetailResult>(new ApiObserver.RequestCallback<CarDetailResult>() {
            @Override
            public void onSucceed(CarDetailResult data) {
                // isShow, from the base class, asks for the share sheet once the detail exists. It
                // is cleared straight away, so reloads from onResume or refresh do not open the
                // sheet again.
                if (data != null && data.getMotor() != null) {
                    setContent(data.getMotor());

                    //请求接口后判断是否为第一次点击分享
                    if (isShow) {
                        shareContent("motor", mCarId);

                        isShow = false;
                    }
                }
                // Called even when the response has no motor, so the menu always reflects the
                // current mDataBean.
                invalidateOptionsMenu();
            }

            @Override
            public void onFailed(Throwable t, int code) {
                // Only a 404 closes the screen, showing the server's message. Other failures keep
                // whatever was shown before.
                if (code == 404) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    finish();
                }
            }
        }));
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setContent(CarDetailBean data) {
        // mDataBean must be assigned before updateManageDialog, which reads it without a null
        // check.
        mDataBean = data;
        setCommentFlg(data.getCommentFlg());

        updateManageDialog();

        // The share title, text and URL are stored for the inherited share flow that shareContent
        // uses.
        shareTitle = data.getTitle();
        shareContent = data.getContent();
        shareUrl = data.getShareUrl();
        if (tvForwarding != null) {
            tvForwarding.setText(String.valueOf(data.getShareNum()));
        }
        if (tvMineForwarding != null) {
            tvMineForwarding.setText(String.valueOf(data.getShareNum()));
        }
        setUserInfo(data.getUser());
        // The follow button is hidden on the viewer's own listing. Its checked state follows the
        // poster's isAttention flag, and a missing user counts as not followed.
        tbFollow.setVisibility(data.getIsSelf() == 1 ? View.GONE : View.VISIBLE);
        tbFollow.setChecked(data.getUser() != null && data.getUser().getIsAttention() == 1);
        // The banner gets the picture URLs plus the height and width reported by the server.
        setBannerImages(data.getPicUrls(), data.getHigh(), data.getWide());
        tvTitle.setText(data.getTitle());

        tvLookNum.setText(String.format(getResources().getString(R.string.look_num), data.getLookNum()));

        // Both prices get a pound sign and go through PublishUtils.formatFloatNumber. The original
        // price is struck through by the paint flag set in initView.
        tvPrice.setText("售价：￡" + PublishUtils.formatFloatNumber(data.getSalePrice()));
        tvCarPrice.setText("原价：￡" + PublishUtils.formatFloatNumber(data.getBuyPrice()));
        tvBrand.setText(getSpannableString(String.format("品牌：%s", data.getBrand())));
        tvKind.setText(getSpannableString(String.format("型号：%s", data.getModel())));
        tvColor.setText(getSpannableString(String.format("颜色：%s", data.getColor())));

        // The build time is parsed first as year-month-day with hours, minutes and seconds, then
        // as year-month-day alone, and shown as year 年 month 月. If both patterns fail, the raw
        // string is shown.
        if (!TextUtils.isEmpty(data.getGetTime())) {
            String time = data.getGetTime();
            if (time.endsWith(".0")) {
                time.replace(".0", "");
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // DateFormat.parse(String) does not require the whole string to be used, so text
                // after the seconds does not stop the first pattern from matching. A date-only
                // value throws here and falls through to the second pattern.
                Date date = format.parse(data.getGetTime());
                format.applyPattern("yyyy年MM月");
                tvBuyDate.setText(getSpannableString(String.format("出厂年份：%s", format.format(date))));
            } catch (Exception e) {
                try {
                    format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = format.parse(data.getGetTime());
                    format.applyPattern("yyyy年MM月");
                    tvBuyDate.setText(getSpannableString(String.format("出厂年份：%s", format.format(date))));
                } catch (Exception e1) {
                    tvBuyDate.setText(getSpannableString(String.format("出厂年份：%s", data.getGetTime())));
                }
            }

        }
        // The mileage is shown with a km suffix exactly as the server sent it.
        tvMile.setText(getSpannableString(String.format("千米：%skm", data.getKm())));
        // The location row is hidden when the listing has no address.
        if (TextUtils.isEmpty(mDataBean.getAddress())) {
            tvLoc.setVisibility(View.GONE);
        } else {
            tvLoc.setVisibility(View.VISIBLE);
            tvLoc.setText(mDataBean.getAddress());
        }

        tvContent.setText(data.getContent());
        // The add time is turned into month-day text by CommonUtils.stampToDate.
        tvDate.setText(CommonUtils.stampToDate(data.getAddTime(), "MM-dd"));
        // Fills the bottom bar counters and states. isCollection is cast to int for setBottomTab.
        setBottomTab(data.getCommentNum(), data.getCollectionNum(), data.getLikeNum(), data.getIsLike(), (int) data.getIsCollection());

        mCommentNum = data.getCommentNum();

        // isSelf is used directly as the child index: 0 shows the first bottom bar and 1 the
        // second, which holds the owner's own like and favourite controls.
        mBottomSwitcher.setDisplayedChild(data.getIsSelf());

        // The avatar and the name both open the poster's page through intoDetail with the visit
        // token and isSelf. Both listeners read the user from this bean.
        if (data.getUser() != null) {
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

        // Mentioned users appear as tags, and a tapped tag opens that user's home page by id. The
        // adapter and listener are only set when the list is non-empty.
        if (data.getUsers() != null && !data.getUsers().isEmpty()) {
            atUserTagAdapter = new AtUserTagAdapter(data.getUsers());
            userTag.setAdapter(atUserTagAdapter);
            userTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goToPersonalHomePage(MotoDetailActivity.this, atUserTagAdapter.getUserId(position));
                    return true;
                }
            });
        }
        // Topic tags open the topic page for the tapped name. Returning true marks the tap as
        // handled.
        if (data.getLabels() != null && !data.getLabels().isEmpty()) {
            topicTagAdapter = new TopicTagAdapter(data.getLabels());
            topicTag.setAdapter(topicTagAdapter);
            topicTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    CommonUtils.goTopic(MotoDetailActivity.this, topicTagAdapter.getTopicName(position));
                    return true;
                }
            });
        }
    }

    /**
     * A comment needs text or an uploaded picture. For example, empty text with a picture sends
     * only pic_url. The listing id goes both as motorId and as secondCarId (likeId, which onClick
     * passes as mCarId). commentId marks the reply target. The base sendComment posts the map to
     * "motor/publishComment".
     */
    protected void sendComment(String content, String topicLabels, String atUsers, long likeId, long commentId) {
        if (!TextUtils.isEmpty(content)
                || !TextUtils.isEmpty(commentPicPath)) {
            PublishCommentParam publishDisCommentParam = new PublishCommentParam();
            publishDisCommentParam.setMotorId(mCarId);
            if (!TextUtils.isEmpty(content)) {
                publishDisCommentParam.setContent(content);

            }
            if (!TextUtils.isEmpty(commentPicPath)) {
                publishDisCommentParam.setPic_url(commentPicPath);

            }

            publishDisCommentParam.setLabels(topicLabels);
            publishDisCommentParam.setQuote_users(atUsers);
            publishDisCommentParam.setComment_id(commentId);
            publishDisCommentParam.setSecondCarId(likeId);
            publishDisCommentParam.setSign(CommonUtils.getMapParams(publishDisCommentParam));
            Log.i("aaa", publishDisCommentParam.toString());
            super.sendComment("motor/publishComment", CommonUtils.getPostMap(publishDisCommentParam));

        } else {
            CommonUtils.showShortToast(MotoDetailActivity.this, "请输入评论内容");
        }
    }

    /**
     * 评论
     */
    private void getComment() {
        // Requests page commentPage of this listing's comments.
        BaseCityCommentParam baseCityCommentParam = new BaseCityCommentParam();
        baseCityCommentParam.setMotorId(mCarId);
        baseCityCommentParam.setPage(commentPage);
        baseCityCommentParam.setSign(CommonUtils.getMapParams(baseCityCommentParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMotorComment(CommonUtils.getPostMap(baseCityCommentParam)), new ApiObserver<>(new ApiObserver.RequestCallback<NoteCommentResult>() {
            @Override
            public void onSucceed(NoteCommentResult data) {
                finishRefresh();
                // Page 1 replaces the list and later pages append. When haveMore is 1, commentPage
                // moves on and the show-more button appears. For example, on page 2 with haveMore
                // 0, the items are appended, commentPage stays 2 and the button is hidden.
                if (commentPage == 1) {
                    setCommentList(data.getComments());
                } else {
                    addCommentList(data.getComments());
                }
                if (data.getHaveMore() == 1) {
                    commentPage++;
                    tvAllComments.setVisibility(View.VISIBLE);
                } else {
                    tvAllComments.setVisibility(View.GONE);
                }
                // The reply dialog is refreshed with the same comments.
                updateSecondCommentView(data.getComments());
                // The server's total drives both the tab label and the bottom counter, whichever
                // page was loaded.
                commentTotal = data.getTotal();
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
        }));
    }

    /**
     * 点赞
     */
    private void getPraise() {
        // Same paging as getComment, but with praisePage, and the observer is kept in the
        // inherited mApiObserver field before the request starts.
        DetailPraiseParam paramPraise = new DetailPraiseParam();
        paramPraise.setMotor_id(mCarId);
        paramPraise.setPage(praisePage);
        paramPraise.setSign(CommonUtils.getMapParams(paramPraise));
        Observable<BaseResult<PraiseBean>> observable = ApiRetrofitClient.buildApi().getMotorDetailPraiseList(CommonUtils.getPostMap(paramPraise));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<PraiseBean>() {
            @Override
            public void onSucceed(PraiseBean data) {
                finishRefresh();
                // Page 1 resets the like list and later pages append. haveMore 1 advances
                // praisePage and shows the show-more button.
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
            public void onFailed(Throwable t, int code) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * Toggles a favourite through the given endpoint. When logged out, it turns back the checkbox
     * state that the tap changed and opens login. The checkbox stays unclickable while the request
     * runs, which blocks double taps.
     */
    private void doLikeOrCollection(String url, CheckBox checkBox) {
        if (!ZaiUKApplication.isUserLogin()) {
            checkBox.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }

        if (mDataBean == null) {
            return;
        }

        checkBox.setClickable(false);
        BaseDetailsParam bdParam = new BaseDetailsParam();
        bdParam.setMotor_id(mCarId);
        bdParam.setSign(CommonUtils.getMapParams(bdParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(bdParam)), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                try {
                    // The count is read back from the checkbox text with newlines removed. For
                    // example, "12" becomes 13 if the box is now checked, or 11 if not. If parsing
                    // throws, the checked state is turned back.
                    int number = Integer.parseInt(checkBox.getText().toString().replace("\n", ""));
                    if (checkBox.isChecked()) {
                        checkBox.setText(String.valueOf(number + 1));
                        showCollectionToast();
                    } else {
                        checkBox.setText(String.valueOf(number - 1));
                    }
                    checkBox.setClickable(true);
                    if (mDataBean != null) {
                        // The caller receives result 1001 with the listing id and isCollection
                        // true.
                        Intent intent = new Intent();
                        intent.putExtra("id", mDataBean.getId());
                        intent.putExtra("isCollection", true);
                        setResult(1001, intent);
                    }
                } catch (Exception e) {
                    checkBox.toggle();
                }
            }

            // On failure, the checkbox becomes clickable again and its checked state is turned
            // back to match the server.
            @Override
            public void onFailed(Throwable t, int code) {
                checkBox.setClickable(true);
                checkBox.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * 相关摩托车
     */
    private void getRelative() {
        // Requests page `page` of related listings. A missing goods list counts as empty.
        GetRelativeMotorParam param = new GetRelativeMotorParam();
        param.setMotor_id(mCarId);
        param.setPage(page);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getSecondmotorRelative(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<MotoCarRelativeResult>() {
            @Override
            public void onSucceed(MotoCarRelativeResult data) {
                finishRefresh();
                List list = new ArrayList<>();
                if (data != null && data.getGoods() != null) {
                    list.addAll(data.getGoods());
                }
                // Page 1 replaces the grid and later pages append. page moves on only when
                // haveMore is 1. For example, after the first load with haveMore 1, page becomes
                // 2.
                if (page > 1) {
                    mRelativeAdapter.addItems(list);
                } else {
                    mRelativeAdapter.updateData(list);
                }
                if (data.getHaveMore() == 1) {
                    page++;
                }
            }

            @Override
            public void onFailed(Throwable t, int code) {
                finishRefresh();
            }
        }));
    }

    //点赞
    private void doLike(LinearLayout ll_like, TextView textView, ImageView imageView) {
        // Liking needs login and a loaded detail. The request uses mDataBean's id, and the like
        // control stays unclickable until the response arrives.
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }

        if (mDataBean == null) {
            return;
        }

        ll_like.setClickable(false);
        BaseDetailsParam bdParam = new BaseDetailsParam();
        bdParam.setMotor_id(mDataBean.getId());
        bdParam.setSign(CommonUtils.getMapParams(bdParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("motor/like", CommonUtils.getPostMap(bdParam)), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // setAnim changes mDataBean.isLike only when the animation ends. So the result
                // extra below still sees the old value and sends its inverse: isLike 0 now gives
                // "isLike" 1.
                ll_like.setClickable(true);
                setAnim(imageView, textView);
                if (mDataBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", mDataBean.getId());
                    intent.putExtra("type", 8);
                    intent.putExtra("isLike", mDataBean.getIsLike() == 1 ? 0 : 1);
                    setResult(1001, intent);
                }
            }

            @Override
            public void onFailed(Throwable t, int code) {
                ll_like.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * The liked icon is set before the animation. The like_cancel animation plays when the item is
     * already liked, and the like animation plays otherwise.
     */
    private void setAnim(ImageView imageView, TextView textView) {
        imageView.setImageResource(R.mipmap.icon_liked);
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
            public void onAnimationEnd(Animation animation) {
                // The state flips only when the animation ends. For example, isLike 1 with likeNum
                // 5 becomes 0 and 4, with the unliked icon, grey text and the tab showing "赞 4".
                // The count is not lowered below 0 when unliking. Liking adds 1 and turns the text
                // red.
                if (mDataBean.getIsLike() == 1) {
                    mDataBean.setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    if (mDataBean.getLikeNum() > 0) {
                        mDataBean.setLikeNum(mDataBean.getLikeNum() - 1);
                    }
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

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(anim);
    }

    /**
     * Returns the price with a strikethrough span over its whole length. Null or empty input gives
     * an empty builder.
     */
    private SpannableStringBuilder getOlePriceSpan(String price) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(price)) {
            spannableString.append(price);
            //设置删除线。
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Sends the listing id and the target shelf state. The toast reads 0 as putting the listing up
     * and any other value as taking it down. On success, the new flag is stored and the dialog
     * options are derived again.
     */
    private void goodOff(int offType) {
        MarketOffParam param = new MarketOffParam();
        param.setId(mCarId);
        param.setType(offType);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("motor/shelfFlg", CommonUtils.getPostMap(param)), new ApiObserver<BaseResult>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                CommonUtils.showShortToast(MotoDetailActivity.this, (offType == 0 ? "上架" : "下架") + "成功");
                mDataBean.setShelfFlg(offType);
                updateManageDialog();
            }

            @Override
            public void onFailed(Throwable t, int code) {
                CommonUtils.showShortToast(MotoDetailActivity.this, t.getMessage());
            }
        }));
    }

    /**
     * 标记售出
     */
    private void goodSale() {
        // Marks the listing sold through "motor/saleOut". On success it sets saleFlg to 1, which
        // updateManageDialog turns into sold options.
        BaseCityParam param = new BaseCityParam();
        param.setMotorId(mCarId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("motor/saleOut", CommonUtils.getPostMap(param)), new ApiObserver<BaseResult>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                CommonUtils.showShortToast(MotoDetailActivity.this, "操作成功");
                if (mDataBean != null) {
                    mDataBean.setSaleFlg(1);
                    updateManageDialog();
                }
            }

            @Override
            public void onFailed(Throwable t, int code) {
                CommonUtils.showShortToast(MotoDetailActivity.this, t.getMessage());
            }
        }));
    }

    /**
     * 取消售出
     */
    private void goodRollSale() {
        // Undoes the sold mark through "motor/rollbackSale". On success it sets saleFlg back to 0
        // and derives the dialog options again.
        BaseCityParam param = new BaseCityParam();
        param.setMotorId(mCarId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("motor/rollbackSale", CommonUtils.getPostMap(param)), new ApiObserver<BaseResult>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                CommonUtils.showShortToast(MotoDetailActivity.this, "操作成功");
                if (mDataBean != null) {
                    mDataBean.setSaleFlg(0);
                    updateManageDialog();
                }
            }

            @Override
            public void onFailed(Throwable t, int code) {
                CommonUtils.showShortToast(MotoDetailActivity.this, t.getMessage());
            }
        }));
    }

    /**
     * Derives the management dialog's options from the shelf and sale flags and needs a non-null
     * mDataBean. A sold listing gets offOperation -1, haveDeal true and no editing. For example,
     * saleFlg 0 with shelfFlg 1 gives no deal operation, offOperation 1 and editing allowed.
     */
    private void updateManageDialog() {
        myManagementDialog.setHasDealOperation(mDataBean.getShelfFlg() != 1);
        int offOperation = mDataBean.getSaleFlg() == 1 ? -1 : mDataBean.getShelfFlg();
        myManagementDialog.setOffOperation(offOperation);
        myManagementDialog.setHaveDeal(mDataBean.getSaleFlg() == 1);
        myManagementDialog.canEdit(mDataBean.getSaleFlg() != 1);
    }


    /**
     * The related adapter's data is cleared and its reference dropped once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRelativeAdapter != null) {
            mRelativeAdapter.cleanData();
            mRelativeAdapter = null;
        }
    }

    /**
     * The layout inflated for this screen; its views are bound to the BindView fields above.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_details_second_moto;
    }

}
