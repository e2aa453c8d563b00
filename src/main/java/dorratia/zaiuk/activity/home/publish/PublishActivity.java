/*
 * Runs the screen for composing and editing a post, which has three layouts: an ordinary post, a
 * group meetup ("攒局") and a product listing, chosen by actionType. actionType comes from the
 * intent, and a loaded draft or existing post can change it. The user fills in text, picks either
 * up to nine photos or a single video, and can also set a classify or subject, a location, a
 * visibility level and people limits. Images and video go through PictureSelector or
 * CameraActivity and come back in onActivityResult. A video is uploaded to OSS together with a
 * cover picture and a generated GIF, and vedioBean tracks its upload state. getPublishParams
 * collects all of this into one NotePublishParam, and both publish and saveDraft sign that object
 * and post it to the server. It returns null while an upload is still running, and both callers
 * then stop.
 */
package dorratia.zaiuk.activity.home.publish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.google.android.gms.maps.model.LatLng;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.ImagePreviewActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.adapter.PublishAddAdapter;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.activity.mine.MyGoodListActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.BasePageParam;
import dorratia.zaiuk.api.param.publish.NotePublishParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.gif.gifencoder.GifExtractor;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PointInputFilter;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.ChooseSubjectDialog;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.CounterViewCircle;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PersonNumLimitDialog;
import dorratia.zaiuk.view.PublishPhotoDialog;
import dorratia.zaiuk.view.ReadAuthSetDialog;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发布新帖页面
 */
public class PublishActivity extends BasePublishActivity {
    /**
     * Tag used when logging the compressed, original and cropped paths of each picked image in
     * onActivityResult.
     */
    private static final String TAG = "PublishActivity";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;

    @BindView(R.id.tv_link_good)
    TextView tvLinkGood;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.ll_good)
    LinearLayout llGood;

    @BindView(R.id.tv_link_good_price)
    TextView tvLinkGoodPrice;
    @BindView(R.id.et_good_price)
    EditText etGoodPrice;
    @BindView(R.id.label_1)
    RadioButton label1;
    @BindView(R.id.label_2)
    RadioButton label2;
    @BindView(R.id.label_3)
    RadioButton label3;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.ll_choose_subject)
    LinearLayout llChooseSubject;
    @BindView(R.id.tv_choose_subject)
    TextView tvChooseSubject;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.tv_choose_classify)
    TextView tvChooseClassify;

    @BindView(R.id.ll_persons)
    LinearLayout llPersons;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.et_content)
    MentionEditText etContent;

    @BindView(R.id.cv_female)
    CounterViewCircle cvFemale;
    @BindView(R.id.cv_male)
    CounterViewCircle cvMale;
    @BindView(R.id.cv_all)
    CounterViewCircle cvAll;
    @BindView(R.id.ll_limit)
    LinearLayout llLimit;
    @BindView(R.id.ll_no_limit)
    LinearLayout llNoLimit;
    @BindView(R.id.tv_draft_num)
    TextView tvDraftNum;
    @BindView(R.id.ll_draft)
    LinearLayout llDraft;

    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.scrollview)
    MyScrollView scrollView;

    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_close_tip)
    ImageView icCloseTip;

    /**
     * Card that shows the video cover. When a video is attached, the card is visible and the photo
     * grid is hidden, and the reverse holds for photos.
     */
    @BindView(R.id.cv_vedio)
    CardView cvVedio;
    @BindView(R.id.vedio_imag)
    ImageView vedioImage;
    /**
     * Play icon. uploadVedio makes it visible only when the video upload succeeds, and publish
     * checks its visibility before it allows a video post.
     */
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    /**
     * Shows the upload percentage. After a failed upload it shows a retry prompt, and tapping it
     * restarts the upload.
     */
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * 发布贴子类型，普通贴子
     **/
    public final static int PUBLISH_TYPE_TIEZI = 0;
    /**
     * 圈组
     **/
    public final static int PUBLISH_TYPE_GROUP = 1;
    /**
     * Product listing. getPublishParams sends it as type 5 and adds the price.
     */
    public final static int PUBLISH_TYPE_GOOD = 2;

    /**
     * ItemTouchHelper that addPhotoDrag attaches to the photo grid, driven by
     * picDragHelperCallback, so photos can be reordered or dropped on the delete area.
     */
    private ItemTouchHelper helper;
    private PicDragHelperCallback picDragHelperCallback;
    private ReadAuthSetDialog authSetDialog;
    private PersonNumLimitDialog personNumLimitDialog;
    /**
     * Set only when a draft is picked in DraftListActivity. Its id makes saveDraft overwrite that
     * draft, and it is sent as publishdraftId when publishing.
     */
    private PublishNoteBean draftDetail;


    /**
     * Local media that mirrors the current picker selection. Indexes are kept in line with adapter
     * positions when an item is deleted, and a video selection holds exactly one entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private PublishClassifyBean.ClassifyBean classifyBean;
    private PublishClassifyBean subjectBean;
    /**
     * Post or draft being edited. It is null for a new post, and onBack creates an empty one
     * before it offers to save a draft.
     */
    private PublishNoteBean mDetail;

    /**
     * Visibility level sent as readAuth: 1 public, 2 only the author, 3 only followers, matching
     * the labels in showCanLookDialog.
     */
    private int read_auth;

    /**
     * Request codes that onActivityResult switches on. The image picker uses 188, the camera 909
     * and the location picker 260, all as literals.
     */
    private final int REQUEST_CODE_CLASSIFY = 1000;
    private final int REQUEST_CODE_GOOD = 1001;
    private final int REQUEST_CODE_DRAFT = 1002;
    private final int REQUEST_CODE_GOOD_CLASSIFY = 1003;
    /**
     * True when a gender split is used (separate male and female counts). It only matters when
     * isLimitNum is true.
     */
    private boolean isLimit = false;
    /**
     * True when the meetup has a people limit. getPublishParams then sends limitNumFlag 0, and it
     * sends 1 when there is no limit.
     */
    private boolean isLimitNum = false;

    private ScaleAnimation mDelShowScaleAnim;
    private ScaleAnimation mDelHideScaleAnim;
    private AnimationSet mShowAction;
    private AnimationSet mHideAction;
    /**
     * Circle to publish into, or 0 for none. A nonzero value changes the sent type to 2 for posts
     * and 4 for meetups.
     */
    private long circleId;
    /**
     * Product linked to an ordinary post. Its id is sent as publishId.
     */
    private PublishNoteBean goodBean;
    /**
     * Attached video, or null. cacheState 1 means uploading, 2 uploaded and 3 failed. The name
     * holds the uploaded URL, and the video and GIF cover URLs are filled in by their own uploads.
     */
    private CommonBean vedioBean;
    private ChooseSubjectDialog chooseSubjectDialog;
    private int MAX_NUM = Integer.MAX_VALUE;
    private PublishPhotoDialog photoDialog;

    /**
     * 发布类型 普通0 / 攒局1 / 商品2
     */
    private int actionType = 0;
    /**
     * Topic passed in the intent. initView puts it at the start of the body as "#topic# " and adds
     * it to mTopicList.
     */
    private String topic;

    /**
     * 处理返回键事件  回退确认对话框
     */
    @Override
    public void onBackPressed() {
        // Goes through onBack, which may show the save-draft dialog instead of finishing.
        onBack();
    }

    /**
     * Single click dispatcher for the header, tip, publish, classify, draft, product, location,
     * visibility, limit and subject views bound by ButterKnife.
     */
    @OnClick({R.id.back, R.id.iv_close_tip, R.id.iv_publish, R.id.iv_tip, R.id.ll_classify, R.id.ll_draft,
            R.id.ll_good, R.id.ll_location, R.id.ll_user, R.id.tv_limit, R.id.tv_subject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.iv_close_tip:
                rlTip.setVisibility(View.GONE);
                break;
            case R.id.iv_publish:
                //检测
                if (actionType == PUBLISH_TYPE_GROUP) {
                    // Meetup checks, in order: body text, then subject, then a nonzero head count
                    // when limited. The first failure shows a toast and stops publishing.
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        CommonUtils.showShortToast(PublishActivity.this, "请输入内容");
                        return;
                    }
                    if (subjectBean == null) {
                        CommonUtils.showShortToast(PublishActivity.this, "请选择主题");
                        return;
                    }
                    // With a gender split, the male and female counters must not both be 0. For
                    // example, 0 men and 3 women passes. Without a split, only the total counter
                    // is checked.
                    if (isLimitNum) {
                        if (isLimit) {
                            if (cvMale.getCount() + cvFemale.getCount() == 0) {
                                CommonUtils.showShortToast(this, "请选择人数");
                                return;
                            }
                        } else {
                            if (cvAll.getCount() == 0) {
                                CommonUtils.showShortToast(this, "请选择人数");
                                return;
                            }
                        }
                    }
                } else if (actionType == PUBLISH_TYPE_GOOD) {
                    // Product checks require a name, a description and at least one photo or a
                    // video.
                    if (TextUtils.isEmpty(etTitle.getText().toString())) {
                        CommonUtils.showShortToast(this, "请输入商品名称");
                        return;
                    }
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        CommonUtils.showShortToast(this, "请输入商品描述");
                        return;
                    }
                    // An item count of 1 is treated here as having no photos, so a product needs
                    // either more than one adapter item or an attached video.
                    if (photoAdapter.getItemCount() == 1 && vedioBean == null) {
                        CommonUtils.showShortToast(this, "请至少上传一张图片或视频");
                        return;
                    }
                } else {
                    // An ordinary post needs body text and a classify. Media is required only for
                    // the classify groups tested below.
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        CommonUtils.showShortToast(this, "请输入正文描述");
                        return;
                    }
                    if (classifyBean == null) {
                        CommonUtils.showShortToast(this, "请选择分类");
                        return;
                    }
                    // Media is required when the classify's parent id is 15 (except classify id
                    // 86), 1 or 12, and there is neither a second adapter item nor a video.
                    if (((classifyBean.getParentId() == 15 && classifyBean.getId() != 86) || classifyBean.getParentId() == 1 || classifyBean.getParentId() == 12) && photoAdapter.getItemCount() == 1 && vedioBean == null) {
                        CommonUtils.showShortToast(this, "请至少上传一张图片或视频");
                        return;
                    }
                }
                // All screen-level checks passed. publish still rejects the post if uploads are
                // pending, a video has not finished, or product media or price is missing.
                publish();
                break;
            case R.id.iv_tip:
                // Shows the current body hint as a tip banner. A second tap while the banner is
                // visible does nothing.
                if (rlTip.getVisibility() == View.GONE) {
                    tvTip.setText(etContent.getHint());
                    rlTip.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_classify:
                if (actionType == PUBLISH_TYPE_GOOD) {
                    // Product classifies have their own picker, which receives the current
                    // classify id (0 when none is chosen). Its result returns under
                    // REQUEST_CODE_GOOD_CLASSIFY.
                    startActivityForResult(new Intent(this, ChooseGoodClassifyActivity.class).putExtra("id", classifyBean == null ? 0L : classifyBean.getId()), REQUEST_CODE_GOOD_CLASSIFY);
                } else {
                    // Ordinary classify list opened with type 1. The chosen classify returns under
                    // REQUEST_CODE_CLASSIFY.
                    startActivityForResult(new Intent(this, ClassifyListActivity.class).putExtra("type", 1), REQUEST_CODE_CLASSIFY);
                }
                break;
            case R.id.ll_draft:
                startActivityForResult(new Intent(this, DraftListActivity.class), REQUEST_CODE_DRAFT);
                break;
            //选择人数
            case R.id.tv_limit:
                showPersonLimitDialog();
                break;
            case R.id.ll_good:
                startActivityForResult(new Intent(this, MyGoodListActivity.class), REQUEST_CODE_GOOD);
                break;
            case R.id.tv_subject:
                // The dialog is created once and reused. Choosing a subject stores it for
                // getPublishParams, shows its name and turns off the highlighted "choose" state of
                // the prompt.
                if (chooseSubjectDialog == null) {
                    chooseSubjectDialog = new ChooseSubjectDialog(this);
                    chooseSubjectDialog.setOnClickListener(new ChooseSubjectDialog.OnClickListener() {
                        @Override
                        public void onClick(PublishClassifyBean bean) {
                            subjectBean = bean;
                            tvChooseSubject.setSelected(false);
                            tvSubject.setText(bean.getName());
                        }
                    });
                }
                chooseSubjectDialog.show();
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.ll_user:
                showCanLookDialog();
                break;
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            mDetail = getIntent().getParcelableExtra("data");
            actionType = intent.getIntExtra("type", 0);
            circleId = intent.getLongExtra("circleid", 0);
            classifyBean = intent.getParcelableExtra("classify");
            topic = intent.getStringExtra("topic");
        }
    }


    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the layout for the current actionType, sets up the photo grid and mention
        // pattern, then fills the form either from the current place (new post) or from mDetail
        // (editing).
        super.initView(savedInstanceState);
        showTip();
        // Starts from an empty inherited photoData list and a fresh adapter. setShowIvDel(false)
        // turns off the per-item delete icon, so deletion in the grid relies on dragging to
        // tvDelete.
        photoData.clear();
        photoAdapter = new PublishAddAdapter(R.layout.item_publish_add_photo, new ArrayList<>());
        photoAdapter.setShowIvDel(false);
        // Meetup layout: subject picker and people limits are shown, while the label, title,
        // classify and product-link rows are hidden. The highlighted subject prompt marks that no
        // subject is chosen yet.
        if (actionType == PUBLISH_TYPE_GROUP) {
            tvChooseSubject.setSelected(true);
            tvTitle.setText("发布攒局");
            llChooseSubject.setVisibility(View.VISIBLE);
            llLabel.setVisibility(View.GONE);
            etTitle.setVisibility(View.GONE);
            llClassify.setVisibility(View.GONE);
            llPersons.setVisibility(View.VISIBLE);
            llGood.setVisibility(View.GONE);
        } else if (actionType == PUBLISH_TYPE_GOOD) {
            tvTitle.setText("发布商品");
            etTitle.setHint("请输入商品名称");
            etContent.setHint("请输入商品描述");
            llTitle.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.VISIBLE);
            llChooseSubject.setVisibility(View.GONE);
            llLabel.setVisibility(View.GONE);
            llClassify.setVisibility(View.VISIBLE);
            llGood.setVisibility(View.GONE);
            llPersons.setVisibility(View.GONE);
        } else {
            // In the ordinary layout, the link-product row is shown only when the current user's
            // seller state is 1.
            if (ZaiUKApplication.getUser_2().getSellerState() == 1) {
                llGood.setVisibility(View.VISIBLE);
                tvLinkGood.setSelected(true);
            } else {
                llGood.setVisibility(View.GONE);
            }
        }

        type = 1;
        // New posts start as public (read_auth 1). setData and the visibility dialog can change
        // this.
        read_auth = 1;
        // Three-column grid that scrolls in neither direction, so the grid does not scroll on its
        // own inside the surrounding scroll view.
        recycler.setLayoutManager(new GridLayoutManager(this, 3) {
            /**
             * 重写GridLayoutManager方法不能滚动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recycler.setAdapter(photoAdapter);
        // Publishing stays disabled until the title or content watchers see text. setData sets it
        // again when loading a draft.
        ivPublish.setEnabled(false);

        //捕捉@人and#话题#事件
        etContent.setMentionTextColor(Color.parseColor("#288EEF"));
        // Highlights "@" followed by non-space characters with an optional space, and "#...#"
        // followed by a space. For example, "@amy " and "#food# " are coloured, but "#food#" with
        // no trailing space is not.
        etContent.setPattern("(@[^\\s]+\\s?)|(#[^#]+#\\s)");

        //图标背景色默认初始化为淡化效果
        tvChooseAddress.setSelected(true);
        // A selected icon means "empty". The classify and location watchers clear it once their
        // text is non-blank.
        tvChooseClassify.setSelected(true);

        // A topic from the intent seeds the body. setData runs later when editing and replaces the
        // body with the stored content.
        if (!TextUtils.isEmpty(topic)) {
            mTopicList.add(new DiscoveryLabelBean(topic));
            etContent.setText("#" + topic + "# ");
        }

        // A new post asks for the current place. An edited post or draft takes its fields,
        // including location, from mDetail.
        if (mDetail == null) {
            loadCurrentPlace();
        } else {
            setData();
        }

        // PointInputFilter on the price field. The resulting text is sent unchanged as the price.
        etGoodPrice.setFilters(new InputFilter[]{new PointInputFilter()});

        // A classify passed in the intent shows the label row only for parent id 1, and uses the
        // classify's publish explanation as the body hint.
        if (classifyBean != null) {
            if (classifyBean.getParentId() == 1) {
                llLabel.setVisibility(View.VISIBLE);
            } else {
                llLabel.setVisibility(View.GONE);
            }
            etContent.setHint(classifyBean.getPublishExplain());
            tvClassify.setText(classifyBean.getName());
        }
    }

    /**
     * The tip icon is hidden only when a classify is set and its publish explanation is empty.
     * With no classify it stays visible.
     */
    private void showTip() {
        if (classifyBean != null && TextUtils.isEmpty(classifyBean.getPublishExplain())) {
            ivTip.setVisibility(View.GONE);
        } else {
            ivTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Reloads the draft count every time the screen resumes, so it is up to date after
        // returning from the draft list or a save.
        super.onResume();
        //计算草稿数量
        loadDraftNum();
    }


    /**
     * Preselects in the picker the adapter items that have a local path. Remote images from an
     * edited post have an empty path and are left out. The result returns under request code 188.
     */
    private void showPictureView(int mimeType) {
        selectList.clear();
        for (CommonBean data :
                photoAdapter.getData()) {
            if (data.getMedia() != null) {
                if (!TextUtils.isEmpty(data.getMedia().getPath())) {
                    selectList.add(data.getMedia());
                }
            }
        }
        // At most 9 items can be picked. The mime type is images only when photos already exist,
        // which keeps photos and video from being mixed.
        PictureSelector.create(PublishActivity.this)
                .openGallery(mimeType)//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .theme(R.style.picture_white_style)//白色主题
                .isCamera(false)// 是否显示拍照按钮
                .imageSpanCount(4)// 每行显示个数
                .enableCrop(false)// 是否裁剪
                .selectionMedia(selectList)//  传入已选图片
                .compress(true)// 是否压缩
                .previewImage(true)// 是否可预览图片
                .minimumCompressSize(150)// 小于150kb的图片不压缩
                .cropCompressQuality(100)
                .maxSelectNum(9)// 最大图片选择数量
                .forResult(188);
    }


    /**
     * 添加监听事件
     */
    @Override
    protected void addListener() {
        // Wires drag-to-delete, the video delete and preview, the photo preview, text watchers for
        // enabling publish, and the add and delete actions on grid items.
        addPhotoDrag();
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video still uploading (cacheState 1) cannot be removed. Otherwise clearing
                // vedioBean and selectList and showing the grid again returns the screen to photo
                // mode.
                if (vedioBean.getCacheState() == 1) {
                    CommonUtils.showShortToast(PublishActivity.this, "正在上传，不能删除");
                    return;
                }
                vedioBean = null;
                recycler.setVisibility(View.VISIBLE);
                cvVedio.setVisibility(View.GONE);
                selectList.clear();

            }
        });
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each preview entry is the item's local source when set, otherwise its name (the
                // uploaded URL for remote items), so previews work for both. The "type" extra
                // carries the tapped position.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < photoAdapter.getData().size(); i++) {
                    if (!TextUtils.isEmpty(photoAdapter.getItem(i).getSource())) {
                        images.add(photoAdapter.getItem(i).getSource());
                    } else {
                        images.add(photoAdapter.getItem(i).getName());
                    }
                }
                Intent intent = new Intent(PublishActivity.this, ImagePreviewActivity.class);
                intent.putExtra("extra", images);
                intent.putExtra("type", position);
                startActivity(intent);
            }
        });
        vedioImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预览视频
                if (selectList.size() == 1) {
                    // Plays the local video through PictureSelector. This only happens when
                    // exactly one media item is selected, which is the case after picking or
                    // recording a video.
                    PictureSelector.create(PublishActivity.this).externalPictureVideo(vedioBean.getMedia().getPath());
                }
            }
        });
        tvClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the classify prompt's highlight once a non-blank classify name is shown.
                tvChooseClassify.setSelected(TextUtils.isEmpty(tvClassify.getText().toString().trim()));
            }
        });
        tvLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the location prompt: highlighted while the location text is blank.
                tvChooseAddress.setSelected(TextUtils.isEmpty(tvLocation.getText().toString().trim()));
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The title and content watchers share one rule: publishing is enabled when either
                // field has text and disabled only when both are empty.
                if (TextUtils.isEmpty(etTitle.getText()) && TextUtils.isEmpty(etContent.getText())) {
                    ivPublish.setEnabled(false);
                } else {
                    ivPublish.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etTitle.getText()) && TextUtils.isEmpty(etContent.getText())) {
                    ivPublish.setEnabled(false);
                } else {
                    ivPublish.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The add tile opens the photo source dialog.
                    case R.id.rl_add:
                        actionAddPhoto();
                        break;
                    case R.id.iv_delete:

                        // Nothing is deleted when the adapter has one item or fewer.
                        if (photoAdapter.getData() == null || photoAdapter.getItemCount() <= 1) {
                            return;
                        }
                        for (int i = 0; i < photoAdapter.getData().size(); i++) {
                            CommonBean item = photoAdapter.getData().get(i);
                            if (item.getState() != item.getCacheState()) {
                                break;
                            }
                        }
                        // Items with state 1 are still uploading and cannot be removed. Otherwise
                        // the item goes from the adapter, and from selectList at the same index
                        // when that index exists.
                        if (1 != photoAdapter.getItem(position).getState()) {
                            photoAdapter.remove(position);
                            if (selectList.size() > position) {
                                selectList.remove(position);
                            }
                        } else {
                            CommonUtils.showShortToast(PublishActivity.this, "正在上传，不能删除");
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void onLocationCallback(LocationBean bean) {
        super.onLocationCallback(bean);
        if (bean.getLocationId() == mLocationBean.getLocationId()) {
            return;
        }
        showLocationText(bean, tvLocation);
        if (TextUtils.isEmpty(tvLocation.getText())) {
            tvChooseAddress.setTextColor(Color.BLACK);
        } else {
            tvChooseAddress.setTextColor(Color.parseColor("#d8d8d8"));
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean bean) {
        // Appends "@name " unless that exact text, with its trailing space, is already in the
        // body. For example, adding "amy" twice leaves a single "@amy ".
        if (etContent != null && !etContent.getText().toString().contains("@" + bean.getUserName() + " ")) {
            etContent.append("@" + bean.getUserName() + " ");
        }
    }

    @Override
    protected void addTopic(String topicName) {
        super.addTopic(topicName);
        // Lets the base class record the topic, then appends "#name# " once, using the same
        // duplicate check as mentions.
        if (etContent != null && !etContent.getText().toString().contains("#" + topicName + "# ")) {
            etContent.append("#" + topicName + "# ");
        }
    }

    @Override
    protected void onKeybroadChangeListener(int height) {
        if (llBottom != null) {
            // Shows the bottom toolbar only while the reported keyboard height is above 300.
            llBottom.setVisibility(height > 300 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 处理回退事件
     */
    private void onBack() {
        //编辑已有内容（非草稿）时直接退出
        if ((draftDetail == null || draftDetail.getId() == 0) && (mDetail != null && mDetail.getId() != 0)) {
            // Also applies when a draft was picked but its id is 0. Only a post with a nonzero id
            // and no usable draft id leaves without a prompt.
            finish();
            return;
        }
        // With no title, content, classify name, images or video, the screen closes. For a new
        // post with input, an empty mDetail is created before the dialog is offered.
        if (mDetail == null) {
            if (TextUtils.isEmpty(etTitle.getText()) && TextUtils.isEmpty(etContent.getText()) && TextUtils.isEmpty(tvClassify.getText()) && TextUtils.isEmpty(getImages()) && vedioBean == null) {
                finish();
                return;
            }
            mDetail = new PublishNoteBean();
        } else {
            if (TextUtils.isEmpty(etTitle.getText()) && TextUtils.isEmpty(etContent.getText()) && TextUtils.isEmpty(tvClassify.getText()) && TextUtils.isEmpty(getImages()) && vedioBean == null) {
                finish();
                return;
            }
        }
        // Confirming saves a draft through the server. Cancelling discards it, clears the
        // "sp_publish_with_image" preference, then finishes.
        final CommonOperationDialog dialog = new CommonOperationDialog(this);
        dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                saveDraft();
            }

            @Override
            public void onCancleClickListener() {
                PreferenceUtil.save("sp_publish_with_image", "");
                finish();
            }
        });
        dialog.show();
        // The hint text is set after show(), so it overrides the dialog's default text.
        dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
    }

    /**
     * 处理Activity回调事件
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // The RESULT_OK branch covers the picker, classify, product, draft and location screens.
        // The camera (909) is handled in the else branch because it returns its own result codes
        // 101 to 103.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    //选择图片
                    isFirst = false;
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia localMedia :
                            selectList) {
                        // Zero sizes are set to 1 so that the aspect ratio computed in
                        // setVedioData and resizeVedioView never divides by a zero height.
                        if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                            localMedia.setWidth(1);
                            localMedia.setHeight(1);
                        }
                    }
                    // A single item with a positive duration is treated as a video. It becomes
                    // vedioBean, and setVedioData uploads it and builds a GIF.
                    if (selectList.size() == 1 && selectList.get(0).getDuration() > 0) {
                        CommonBean data = new CommonBean();
                        // On Android Q and later, the sandbox copy from getAndroidQToPath is used
                        // when present, otherwise the original path. The same choice is made for
                        // every local file below.
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
                            data.setSource(selectList.get(0).getAndroidQToPath());
                        } else {
                            data.setSource(selectList.get(0).getPath());
                        }
                        data.setMedia(selectList.get(0));
                        vedioBean = data;

                        setVedioData(selectList.get(0), true, true);
                    } else {
                        // Photo branch. It rebuilds the adapter list so that already-uploaded
                        // beans keep their upload state.
                        recycler.setVisibility(View.VISIBLE);
                        cvVedio.setVisibility(View.GONE);

                        // Remote images (no local path but a stored name) are kept first, so
                        // edited posts keep their existing photos ahead of new picks.
                        List<CommonBean> list = new ArrayList<>();
                        for (CommonBean data :
                                photoAdapter.getData()) {
                            if (data != null && data.getMedia() != null) {
                                if (TextUtils.isEmpty(data.getMedia().getPath()) && !TextUtils.isEmpty(data.getName())) {
                                    list.add(data);
                                }
                            }
                        }
                        // Each picked file reuses the existing bean with the same local path.
                        // Otherwise a new bean is created, so removing a pick in the picker drops
                        // its bean.
                        for (LocalMedia media : selectList) {
                            Log.i(TAG, "压缩---->" + media.getCompressPath());
                            Log.i(TAG, "原图---->" + media.getPath());
                            Log.i(TAG, "裁剪---->" + media.getCutPath());
                            boolean flag = false;
                            for (CommonBean data :
                                    photoAdapter.getData()) {
                                if (data != null && data.getMedia() != null) {
                                    if (!TextUtils.isEmpty(data.getMedia().getPath()) && data.getMedia().getPath().equals(media.getPath())) {
                                        list.add(data);
                                        flag = true;
                                    }
                                }
                            }
                            if (!flag) {
                                CommonBean data = new CommonBean();
                                if (!TextUtils.isEmpty(media.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
                                    data.setSource(media.getAndroidQToPath());
                                } else {
                                    data.setSource(media.getPath());
                                }
                                data.setMedia(media);
                                list.add(data);
                            }
                        }
                        photoAdapter.setNewData(list);
                    }
                    break;
                case REQUEST_CODE_CLASSIFY:
                    //分类匹配
                    if (intent == null) {
                        return;
                    }
                    // Shows the label row only for parent id 1. The picked classify's explanation
                    // becomes the body hint, and the tip icon is re-evaluated.
                    classifyBean = intent.getParcelableExtra("classify");
                    if (classifyBean.getParentId() == 1) {
                        llLabel.setVisibility(View.VISIBLE);
                    } else {
                        llLabel.setVisibility(View.GONE);
                    }
                    if (classifyBean != null) {
                        tvClassify.setText(classifyBean.getName());
                        etContent.setHint(classifyBean.getPublishExplain());
                    }

                    showTip();
                    break;
                case REQUEST_CODE_GOOD:
                    //商品匹配
                    if (intent == null) {
                        // With no result data, any linked product is cleared, the same as a result
                        // whose "good" extra is missing.
                        goodBean = null;
                        tvGoodName.setText("");
                        return;
                    }
                    goodBean = intent.getParcelableExtra("good");
                    if (goodBean != null) {
                        tvGoodName.setText(goodBean.getTitle());
                    } else {
                        tvGoodName.setText("");
                    }
                    break;
                case REQUEST_CODE_DRAFT:
                    if (intent == null) {
                        return;
                    }
                    // The picked draft is kept both as draftDetail (for its id) and as mDetail (to
                    // fill the form).
                    draftDetail = intent.getParcelableExtra("data");
                    mDetail = intent.getParcelableExtra("data");
                    // Inverts the stored people-limit flag. getPublishParams stores 0 for
                    // "limited", while setData treats 1 as limited, so the form reads the draft in
                    // setData's convention.
                    if (mDetail.getBureau() != null) {
                        if (mDetail.getBureau().getLimitNumFlag() == 1) {
                            mDetail.getBureau().setLimitNumFlag(0);
                        } else {
                            mDetail.getBureau().setLimitNumFlag(1);
                        }
                        if (mDetail.getBureau().getLimitNumFlag() == 1) {
                            isLimitNum = false;
                            isLimit = false;
                        } else {
                            isLimitNum = true;
                            isLimit = mDetail.getBureau().getLimitGenderFlag() == 1;
                        }
                    }
                    // setData runs after the flag change, so the form reflects the inverted value.
                    if (mDetail != null) {
                        setData();
                    }
                    break;
                case REQUEST_CODE_GOOD_CLASSIFY:
                    if (intent == null) {
                        return;
                    }
                    PublishClassifyBean temp = intent.getParcelableExtra("data");
                    if (temp == null) {
                        return;
                    }
                    // Converts the product classify into a ClassifyBean with parent id 0, so the
                    // label row stays hidden and getPublishParams sends its id as classifyId.
                    classifyBean = new PublishClassifyBean.ClassifyBean();
                    classifyBean.setName(temp.getName());
                    classifyBean.setId(temp.getId());
                    classifyBean.setPicUrl(temp.getPicUrl());
                    classifyBean.setParentId(0L);
                    if (classifyBean.getParentId() == 1) {
                        llLabel.setVisibility(View.VISIBLE);
                    } else {
                        llLabel.setVisibility(View.GONE);
                    }
                    if (classifyBean != null) {
                        tvClassify.setText(classifyBean.getName());
                        etContent.setHint(classifyBean.getPublishExplain());
                    }
                    showTip();
                    break;
                // The result from the location picker is shown only when it has both a city and an
                // address. Otherwise the previous location text stays.
                case 260:
                    if (intent == null) {
                        return;
                    }
                    LocationBean locationBean = intent.getParcelableExtra("extra");
                    if (locationBean != null && !TextUtils.isEmpty(locationBean.getCity()) && !TextUtils.isEmpty(getAddress(locationBean))) {
                        showLocationText(locationBean, tvLocation);
                    }
                    break;
            }
        } else if (requestCode == 909) {
            String url = "";
            String picPath = "";
            int w = 0;
            int h = 0;
            int duration = 0;
            if (intent != null) {
                w = intent.getIntExtra("w", 0);
                h = intent.getIntExtra("h", 0);
                url = intent.getStringExtra("url");
                picPath = intent.getStringExtra("picPath");
                duration = intent.getIntExtra("duration", 0);
            }
            switch (resultCode) {
                // A photo was taken. It is appended to both selectList and the adapter as a local
                // item, using the picture path.
                case 101:
                    isFirst = false;
                    recycler.setVisibility(View.VISIBLE);
                    cvVedio.setVisibility(View.GONE);
                    CommonBean data = new CommonBean();
                    data.setSource(picPath);
                    LocalMedia media = new LocalMedia();
                    media.setPath(picPath);
                    media.setWidth(w);
                    media.setHeight(h);
                    media.setDuration(duration);
                    data.setMedia(media);
                    selectList.add(media);
                    photoAdapter.addData(data);
                    break;
                // A video was recorded. Its cover is stored as the original path, so setVedioData
                // gets a non-empty original path, skips GIF thumbnail handling, and uploadVedio
                // uploads the cover itself.
                case 102:
                    //获取到本地视频地址
                    isFirst = false;
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setOriginalPath(picPath);
                    localMedia.setPath(url);
                    localMedia.setWidth(w);
                    localMedia.setHeight(h);
                    localMedia.setDuration(duration);
                    selectList.clear();
                    selectList.add(localMedia);

                    setVedioData(localMedia, true, true);
                    break;
                // The camera reported an error. Only a toast is shown.
                case 103:
                    isFirst = false;
                    ToastUtil.show(this, "Camera Error!");
                    break;
            }
        }
    }

    /**
     * Shows an already-uploaded video from a draft or post. It sizes the card and loads the remote
     * cover, but does not upload or create a GIF.
     */
    private void setVedioData(String videoPath, FileUrlBean fileUrlBean) {
        //显示视频
        recycler.setVisibility(View.GONE);
        cvVedio.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = cvVedio.getLayoutParams();
        int width = DensityUtils.getScreenWidth(PublishActivity.this);
        // Aspect ratio is width divided by height. At 1 or above the card is two thirds of the
        // screen width, otherwise one third, and the height follows from the ratio.
        float a = fileUrlBean.getW() / fileUrlBean.getH();
        if (a >= 1) {
            layoutParams.width = width * 2 / 3;
            layoutParams.height = (int) (layoutParams.width / a);
        } else {
            layoutParams.width = width / 3;
            layoutParams.height = (int) (layoutParams.width / a);
        }
        cvVedio.setLayoutParams(layoutParams);
        // Clears the photo list, since a post carries either photos or one video.
        photoAdapter.getData().clear();
        photoAdapter.notifyDataSetChanged();

        GlideUtil.loadImage(this, videoPath, vedioImage);
    }

    /**
     * Shows a local video. isCreateGif builds a GIF from it and isUpload starts the OSS upload.
     * Both callers in onActivityResult pass true for each.
     */
    private void setVedioData(LocalMedia localMedia, boolean isUpload, boolean isCreateGif) {
        //显示视频
        recycler.setVisibility(View.GONE);
        cvVedio.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = cvVedio.getLayoutParams();
        int width = DensityUtils.getScreenWidth(PublishActivity.this);
        // For example, on a 1080-pixel-wide screen a 1920x1080 video gives a ratio of about 1.78,
        // a 720-wide card and a 405-high card. A 1080x1920 video gives 0.5625, 360 wide and 640
        // high.
        float a = (float) localMedia.getWidth() / localMedia.getHeight();
        if (a >= 1) {
            layoutParams.width = width * 2 / 3;
            layoutParams.height = (int) (layoutParams.width / a);
        } else {
            layoutParams.width = width / 3;
            layoutParams.height = (int) (layoutParams.width / a);
        }
        cvVedio.setLayoutParams(layoutParams);
        photoAdapter.getData().clear();
        photoAdapter.notifyDataSetChanged();
        if (localMedia != null) {
            GlideUtil.loadImage(this, !TextUtils.isEmpty(localMedia.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q() ? localMedia.getAndroidQToPath() : localMedia.getPath(), vedioImage);
        }
        if (isCreateGif) {
            // isPic is true when the media has no original path (gallery videos). The GIF
            // extractor's first frame is then also used as the video cover.
            createGif(TextUtils.isEmpty(localMedia.getOriginalPath()), !TextUtils.isEmpty(localMedia.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q() ? localMedia.getAndroidQToPath() : localMedia.getPath());
        }
        if (isUpload) {
            // Runs after the GIF starts. uploadVedio replaces vedioBean with a new bean in the
            // uploading state.
            uploadVedio(localMedia);
        }
    }

    /**
     * Recomputes the card size from vedioBean's media once the extractor reports real frame
     * dimensions, using the same two-thirds or one-third rule as setVedioData.
     */
    private void resizeVedioView() {
        if (vedioBean == null || vedioBean.getMedia() == null) {
            return;
        }
        //显示视频
        ViewGroup.LayoutParams layoutParams = cvVedio.getLayoutParams();
        int width = DensityUtils.getScreenWidth(this);
        float a = (float) vedioBean.getMedia().getWidth() / vedioBean.getMedia().getHeight();
        if (a >= 1) {
            layoutParams.width = width * 2 / 3;
            layoutParams.height = (int) (layoutParams.width / a);
        } else {
            layoutParams.width = width / 3;
            layoutParams.height = (int) (layoutParams.width / a);
        }
        cvVedio.setLayoutParams(layoutParams);
        vedioImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Writes a GIF of the video to a fixed temp file and shows progress in the loading dialog. On
     * completion it uploads the GIF, and for gallery videos it also uploads the extracted
     * thumbnail as the cover.
     */
    private void createGif(boolean isPic, String videoPath) {
        showLoadingDialog();
        // Uses a ZUKGIF folder on external storage. On Android Q and later it uses the app's own
        // pictures directory instead, and creates the folder when it is missing.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ZUKGIF";
        if (SdkVersionUtils.checkedAndroid_Q()) {
            path = mBaseActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "ZUKGIF";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // One fixed GIF path is reused. Any previous file is deleted first so the new encoding
        // starts clean.
        String gifPath = path + "/temp_video.gif";
        File file1 = new File(gifPath);
        if (file1.exists()) {
            file1.delete();
        }

        // All UI work from the extractor callbacks goes through handler, which runs on the thread
        // that created the activity.
        GifExtractor mGifExtractor = new GifExtractor(this, videoPath);
        mGifExtractor.setCallback(new GifExtractor.TranslateCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpdate(String thumbPath, int w, int h, int speed) {
                // For gallery videos, every non-empty thumbnail updates the stored dimensions and
                // is queued as message 2 for cover upload. A width change also queues message 4 so
                // the card is resized.
                if (isPic) {
                    if (!TextUtils.isEmpty(thumbPath)) {
                        if (vedioBean != null && vedioBean.getMedia() != null) {
                            if (vedioBean.getMedia().getWidth() != w) {
                                vedioBean.getMedia().setWidth(w);
                                vedioBean.getMedia().setHeight(h);
                                handler.sendEmptyMessage(4);
                            } else {
                                vedioBean.getMedia().setWidth(w);
                                vedioBean.getMedia().setHeight(h);
                            }
                        }
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = thumbPath;
                        handler.sendMessage(msg);
                    }
                }
                // Every update, thumbnail or not, sends its speed value as message 0, which the
                // handler shows as a percentage.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = speed;
                handler.sendMessage(msg);
            }

            // Message 1 resets the dialog text, then the dialog is hidden and the GIF at gifPath
            // is uploaded for use as the GIF cover.
            @Override
            public void onComplete() {
                handler.sendEmptyMessage(1);
                hideLoadingDialog();
                uploadVedioGif(gifPath);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                ToastUtil.show(mBaseActivity, "Gif生成失败");
            }
        });
        mGifExtractor.encoder(gifPath, 0L, 2000L, 15, 15);
    }

    /**
     * Message codes: 0 shows the progress percentage, 1 resets the dialog text, 2 uploads the
     * thumbnail path in obj as the cover, and 4 resizes the video card.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int speed = (int) msg.obj;
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.setText("处理中.." + speed + "%");
                }
            } else if (msg.what == 1) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.setText("请稍候...");
                }
            } else if (msg.what == 2) {
                uploadVedioPic((String) msg.obj);
            } else if (msg.what == 4) {
                resizeVedioView();
            }
        }
    };


    /**
     * 选择图片
     */
    @Override
    protected void actionAddPhoto() {
        // The dialog is created once, but its listener is set on every call. Option 1 opens the
        // camera and option 2 opens the gallery, each after checking its permissions.
        if (photoDialog == null) {
            photoDialog = new PublishPhotoDialog(this);
        }
        photoDialog.setOnItemClickListener(new PublishPhotoDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 1:
                        //拍照

                        if (ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 makes onRequestPermissionsResult open the camera once
                            // all four permissions are granted.
                            ActivityCompat.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            return;
                        } else {
                            // The camera gets BUTTON_STATE 257 when photos are already present and
                            // 259 otherwise. Its result returns under 909.
                            int intParam;
                            if (photoAdapter != null && photoAdapter.getItemCount() > 1) {
                                intParam = 257;
                            } else {
                                intParam = 259;
                            }
                            startActivityForResult(new Intent(PublishActivity.this, CameraActivity.class).putExtra("BUTTON_STATE", intParam), 909);
                        }
                        break;
                    case 2:
                        //相册
                        if (ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 13 makes onRequestPermissionsResult open the gallery
                            // after storage permission is granted.
                            ActivityCompat.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 13);
                            return;
                        } else {
                            // Dialog type 1 limits the gallery to images. Type 2 allows images and
                            // videos.
                            if (photoDialog.getType() == 1) {
                                showPictureView(PictureMimeType.ofImage());
                            } else {
                                showPictureView(PictureMimeType.ofAll());
                            }
                        }
                        break;
                }
            }
        });
        photoDialog.show();
        // The type is set after show(). It becomes 1 (images only) when the grid already holds
        // more than one item, and 2 otherwise.
        if (photoAdapter != null && photoAdapter.getItemCount() > 1) {
            photoDialog.setType(1);
        } else {
            photoDialog.setType(2);
        }
    }


    /**
     * The delete area pops to 1.3 times its size while an item hovers over it. The show and hide
     * sets scale between 0.8 and 1 and fade, each over 150 ms.
     */
    private void initAnimate() {
        mDelShowScaleAnim = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The pop scale stays after it ends, so the area remains enlarged until mDelHideScaleAnim
        // shrinks it back.
        mDelShowScaleAnim.setFillAfter(true);
        mDelShowScaleAnim.setDuration(150);

        mDelHideScaleAnim = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mDelHideScaleAnim.setDuration(150);

        ScaleAnimation scaleShowAnim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleHideAnim = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaShowAnim = new AlphaAnimation(0f, 1f);
        AlphaAnimation alphaHideAnim = new AlphaAnimation(1f, 0f);
        mShowAction = new AnimationSet(true);
        mShowAction.addAnimation(scaleShowAnim);
        mShowAction.addAnimation(alphaShowAnim);

        mHideAction = new AnimationSet(true);
        mHideAction.addAnimation(scaleHideAnim);
        mHideAction.addAnimation(alphaHideAnim);

        mShowAction.setDuration(150);
        mHideAction.setDuration(150);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mHideAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The delete area is hidden only when the hide animation ends, so it stays on
                // screen while it fades.
                tvDelete.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Must run after photoAdapter is created, because the callback is built around it. addListener
     * runs it first for that reason.
     */
    public void addPhotoDrag() {
        initAnimate();

        // Dragged items are shown at 1.3 times their size and 0.9 opacity. tvDelete is the drop
        // target that the callback checks against.
        picDragHelperCallback = new PicDragHelperCallback(photoAdapter, tvDelete);
        picDragHelperCallback.setScale(1.3f);
        picDragHelperCallback.setAlpha(0.9f);

        helper = new ItemTouchHelper(picDragHelperCallback);
        helper.attachToRecyclerView(recycler);


        picDragHelperCallback
                .setDragListener(new PicDragHelperCallback.DragListener() {
                    @Override
                    public void onDragStart() {
                        // 开始拖拽显示删除区域
                        tvDelete.clearAnimation();
                        tvDelete.setVisibility(View.VISIBLE);
                        tvDelete.startAnimation(mShowAction);
                    }

                    @Override
                    public void onDragFinish(boolean isDeleteState) {
                        // 拖拽完成，隐藏删除区域
                        tvDelete.startAnimation(mHideAction);
                        // Restores the idle colour and the "drag here to delete" text for the next
                        // drag.
                        tvDelete.setBackgroundColor(0xFFFF3B3B);
                        tvDelete.setText("拖动到此处删除");
                    }

                    @Override
                    public void onDragAreaChange(boolean isDeleteState, boolean isEnded) {
                        // Area changes reported after the drag has ended are ignored, so the
                        // finish handler's reset is not overwritten.
                        if (isEnded) return;
                        if (isDeleteState) {
                            //拖拽到了当前删除的区域
                            tvDelete.setBackgroundColor(0xAAED1010);
                            tvDelete.startAnimation(mDelShowScaleAnim);
                            tvDelete.setText("松手即可删除");
                            ShakeUtil.vibrator(PublishActivity.this, 100);
                        } else {
                            //拖拽离开了当前删除的区域
                            tvDelete.setBackgroundColor(0xFFFF3B3B);
                            tvDelete.startAnimation(mDelHideScaleAnim);
                        }
                    }
                });
    }

    /**
     * 限制人数
     */
    private void showPersonLimitDialog() {
        // Option 1 removes all limits, 2 limits the total without a gender split, and 3 limits men
        // and women separately. getPublishParams reads the two flags this sets.
        if (personNumLimitDialog == null) {
            personNumLimitDialog = new PersonNumLimitDialog(this);
            personNumLimitDialog.setOnItemClickListener(new PersonNumLimitDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int type) {
                    switch (type) {
                        case 1:
                            isLimitNum = false;
                            isLimit = false;
                            tvLimit.setText("不限人数");
                            llLimit.setVisibility(View.GONE);
                            llNoLimit.setVisibility(View.GONE);
                            break;
                        case 2:
                            isLimitNum = true;
                            tvLimit.setText("不限性别");
                            llLimit.setVisibility(View.GONE);
                            llNoLimit.setVisibility(View.VISIBLE);
                            isLimit = false;
                            break;
                        case 3:
                            isLimitNum = true;
                            tvLimit.setText("限制性别");
                            llLimit.setVisibility(View.VISIBLE);
                            llNoLimit.setVisibility(View.GONE);
                            isLimit = true;
                            break;
                    }
                }
            });
        }
        personNumLimitDialog.show();
    }

    /**
     * 点击可见按钮
     */
    private void showCanLookDialog() {
        // The chosen option number is stored directly as read_auth. Only 1 to 3 change the label.
        if (authSetDialog == null) {
            authSetDialog = new ReadAuthSetDialog(this);
            authSetDialog.setOnItemClickListener(new ReadAuthSetDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int type) {
                    read_auth = type;
                    if (read_auth == 3) {
                        tvUser.setText("仅关注的人可见");
                    } else if (read_auth == 1) {
                        tvUser.setText("公开");
                    } else if (read_auth == 2) {
                        tvUser.setText("仅自己可见");
                    }
                }
            });
        }
        authSetDialog.show();
    }

    /**
     * 处理请求回调权限事件
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reopens the camera (request 0) or the gallery (request 13) after the permission request
        // that actionAddPhoto made, using the same branching as there.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    int intParam;
                    if (photoAdapter != null && photoAdapter.getItemCount() > 1) {
                        intParam = 257;
                    } else {
                        intParam = 259;
                    }
                    startActivityForResult(new Intent(PublishActivity.this, CameraActivity.class).putExtra("BUTTON_STATE", intParam), 909);
                }
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    if (photoDialog.getType() == 1) {
                        showPictureView(PictureMimeType.ofImage());
                    } else {
                        showPictureView(PictureMimeType.ofAll());
                    }
                }
                break;
        }
    }

    /**
     * 发贴
     */
    private void publish() {
        // A null params object means uploads are pending or failed, and getPublishParams has
        // already shown a toast.
        NotePublishParam params = getSignParam();
        if (params == null) {
            return;
        }
        //如果是视频 需要等待视频信息加载好后，才能发贴
        if (params.getFileType() == 2) {
            // The play icon becomes visible only after the video upload succeeds, so it serves as
            // the "upload finished" signal.
            if (ivPlay.getVisibility() != View.VISIBLE) {
                CommonUtils.showLongToast(mBaseActivity, "请先等待视频上传完成");
                return;
            }
        }
        //如果是商品 需要有图片或视频，并填写价格
        if (params.getType() == 5) {
            // Type 5 is a product. The adapter-count check in onViewClicked is repeated here on
            // the assembled file URLs, and the price must be non-empty.
            if (TextUtils.isEmpty(params.getFileUrls())) {
                CommonUtils.showLongToast(mBaseActivity, "请输入上传商品图片");
                return;
            }
            if (TextUtils.isEmpty(params.getPrice())) {
                CommonUtils.showLongToast(mBaseActivity, "请输入价格");
                return;
            }
        }
        showLoadingDialog();
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://api.example/api/").create(IServiceApi.class);
        // Posts the signed parameter map to publish/save. The result string is the new post's id.
        Observable<BaseResult<String>> data = api.postDataGetResult("publish/save", CommonUtils.getPostMap(params));

        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<String>() {
            @Override
            public void onSucceed(String data) {
                //清除草稿图片缓存记录
                PreferenceUtil.save("sp_publish_with_image", "");
                hideLoadingDialog();
                // The saved-image preference is cleared first. A non-null result opens the product
                // or post detail page for the parsed id, and the editor always finishes.
                if (data != null) {
                    if (actionType == PUBLISH_TYPE_GOOD) {
                        startActivity(new Intent(PublishActivity.this, GoodDetailActivity.class).putExtra("isShow", true).putExtra("id", CommonUtils.pasrLong(data)));
                    } else {
                        startActivity(new Intent(PublishActivity.this, PublishNoteDetailActivity.class).putExtra("isShow", true).putExtra("id", CommonUtils.pasrLong(data)));
                    }
                }
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The server's error message is shown when present, otherwise the generic
                // published_failed text.
                hideLoadingDialog();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CommonUtils.showShortToast(PublishActivity.this, e.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishActivity.this, R.string.published_failed);
                }
            }
        });
        ApiRetrofitClient.doOption(data, mApiObserver);
    }


    /**
     * Saves the form through publish/savedraft. The loaded draft's id is reused so the existing
     * draft is updated.
     */
    private void saveDraft() {
        NotePublishParam params = getPublishParams();
        if (params == null) {
            return;
        }
        if (draftDetail != null) {
            params.setId("" + draftDetail.getId());
        }
        // The signature is computed after the id is set, so that it covers the complete parameter
        // set.
        params.setSign(CommonUtils.getMapParams(params));
        showLoadingDialog();
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://api.example/api/").create(IServiceApi.class);
        Observable<BaseResult<String>> data = api.postDataGetResult("publish/savedraft", CommonUtils.getPostMap(params));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<String>() {
            @Override
            public void onSucceed(String data, String message) {
                hideLoadingDialog();
                // A successful save shows the auto-dismiss dialog and does not finish the screen
                // here.
                showAutoDismissDialog();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CommonUtils.showShortToast(PublishActivity.this, e.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishActivity.this, R.string.published_failed);
                }
            }
        });
        ApiRetrofitClient.doOption(data, mApiObserver);
    }

    /**
     * Builds the request body from the form. It returns null, after a toast, when photos have no
     * uploaded URLs yet or the video is uploading or failed. Later assignments override earlier
     * ones, most of all the type.
     */
    private NotePublishParam getPublishParams() {
        NotePublishParam param = new NotePublishParam();
        // An existing post's id is sent only when no draft is loaded. Drafts use publishdraftId
        // instead.
        if (mDetail != null && mDetail.getId() > 0 && draftDetail == null) {
            param.setId("" + mDetail.getId());
        }
        // Type starts at 1. Products become 5, meetups 3 or 4, and posts in a circle 2. A stored
        // type on mDetail overrides all of these at the end.
        param.setType(1);
        if (actionType == PUBLISH_TYPE_GROUP || actionType == PUBLISH_TYPE_GOOD) {
            if (actionType == PUBLISH_TYPE_GOOD) {
                param.setType(5);
                param.setPrice(etGoodPrice.getText().toString());
            }
        } else {
            // Only ordinary posts carry a sale or wanted label. If both buttons were checked, the
            // later assignment would win.
            if (label2.isChecked()) {
                param.setLabel("出售");
            }
            if (label3.isChecked()) {
                param.setLabel("求购");
            }
        }
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            param.setTitle(etTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            param.setContent(etContent.getText().toString());
        }
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            param.setQuote_users(getAtUsers(etContent.getText().toString()));
        }
        // Comma-joined topics parsed from the body, as getTopic returns them.
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            param.setLabels(topic);
        }
        //圈组重新赋值
        if (actionType == PUBLISH_TYPE_GROUP) {
            // Meetups are type 3, or type 4 with circleId when a circle is set. The chosen subject
            // supplies the classify id.
            param.setType(3);
            if (circleId != 0) {
                param.setType(4);
                param.setCircleId(circleId);
            }
            if (subjectBean != null) {
                param.setClassifyId(subjectBean.getId());
            }
            if (!isLimitNum) {
                //不限人数
                param.setLimitNumFlag(1);
            } else {
                //限制人数
                param.setLimitNumFlag(0);
                //是否限制性别
                param.setLimitGenderFlag(isLimit ? 1 : 0);
                // A gender-split limit sends the male and female counts. Otherwise the single
                // total count is sent as userNum.
                if (isLimit) {
                    param.setMaleNum(cvMale.getCount());
                    param.setFemaleNum(cvFemale.getCount());
                } else {
                    param.setUserNum(cvAll.getCount());
                }
            }
        } else {
            // Ordinary posts and products in a circle become type 2 with the circle id. This runs
            // after type 5 was set, so a product with a circle is sent as type 2.
            if (circleId != 0) {
                param.setType(2);
                param.setCircleId(circleId);
            }
            if (classifyBean != null) {
                param.setClassifyId(classifyBean.getId());
            }
        }
        // Visibility is always sent, defaulting to public (1).
        param.setReadAuth(read_auth);

        //判断是否是文件上传
        List<FileUrlBean> list = new ArrayList<>();
        // More than one adapter item means photos (file type 1). An empty URL string from
        // getFileUrls is treated as "still uploading".
        if (photoAdapter.getItemCount() > 1) {
            param.setFileType(1);
            String result = getFileUrls();
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showLong(this, "正在上传图片，请稍后再试");
                return null;
            }
            param.setFileUrls(result);
        } else {
            // A video is sent as file type 2: a one-element JSON list with the uploaded URL and
            // the media size, plus the GIF and cover URLs.
            if (vedioBean != null) {
                if (vedioBean.getCacheState() == 1) {
                    ToastUtil.show(this, "视频正在上传，请稍等...");
                    return null;
                }
                if (vedioBean.getCacheState() == 3) {
                    ToastUtil.show(this, "视频上传失败，请重新上传...");
                    return null;
                }
                param.setFileType(2);
                param.setGifPicUrl(vedioBean.getGifPicUrl());
                FileUrlBean fileUrlBean = new FileUrlBean();
                fileUrlBean.setW(vedioBean.getMedia().getWidth());
                fileUrlBean.setH(vedioBean.getMedia().getHeight());
                fileUrlBean.setUrl(vedioBean.getName());
                list.add(fileUrlBean);
                param.setFileUrls(GsonTools.createGsonString(list));
                param.setVideoPicUrl(vedioBean.getVideoPicUrl());
            }
        }
        // The city, address and coordinates come from the current mLocationBean, which the
        // location callbacks or setData fill in.
        if (mLocationBean != null) {
            param.setCity(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }
        if (draftDetail != null) {
            param.setPublishdraftId("" + draftDetail.getId());
        }
        if (goodBean != null) {
            param.setPublishId("" + goodBean.getId());
        }
        // A loaded post's own positive type wins over everything computed above.
        if (mDetail != null && mDetail.getType() > 0) {
            param.setType(mDetail.getType());
        }
        return param;
    }

    /**
     * Adds the signature computed over the assembled params. A null result from getPublishParams
     * is passed through unchanged.
     */
    private NotePublishParam getSignParam() {
        NotePublishParam params = getPublishParams();
        if (params != null) {
            params.setSign(CommonUtils.getMapParams(params));
        }
        return params;
    }

    /**
     * 获取内容里面的话题
     *
     * @return
     */
    @Override
    public String getTopic() {
        // Collects the text between each pair of # marks with a non-greedy match and joins the
        // parts with commas. For example, "#food# and #travel# " gives "food,travel".
        StringBuilder builder = new StringBuilder();
        Matcher matcher = Pattern.compile("#(.*?)#").matcher(etContent.getText().toString());
        while (matcher.find()) {
            if (TextUtils.isEmpty(builder.toString())) {
                builder.append(matcher.group(1));
            } else {
                builder.append("," + matcher.group(1));
            }
        }
        return builder.toString();
    }

    /**
     * Fills the form from mDetail. The type sets the layout (3 meetup, 5 product, otherwise
     * ordinary), followed by title, content, media, visibility, classify and location. It also
     * rewrites actionType, read_auth and classifyBean.
     */
    private void setData() {
        if (mDetail == null) {
            return;
        }
        if (!TextUtils.isEmpty(mDetail.getLabel())) {
            // Stored labels "1" to "3" check the matching radio button. Any other value leaves all
            // three unchanged.
            switch (mDetail.getLabel()) {
                case "1":
                    label1.setChecked(true);
                    break;
                case "2":
                    label2.setChecked(true);
                    break;
                case "3":
                    label3.setChecked(true);
                    break;
            }

        }
        // Restores the meetup layout, its subject and its people limits. A bureau limitNumFlag of
        // 1 means limited, with a gender split when limitGenderFlag is also 1.
        if (mDetail.getType() == 3) {
            actionType = PublishActivity.PUBLISH_TYPE_GROUP;
            tvChooseSubject.setSelected(true);
            tvTitle.setText("发布攒局");
            llPrice.setVisibility(View.GONE);
            llChooseSubject.setVisibility(View.VISIBLE);
            llLabel.setVisibility(View.GONE);
            etTitle.setVisibility(View.GONE);
            llClassify.setVisibility(View.GONE);
            llPersons.setVisibility(View.VISIBLE);
            llGood.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDetail.getClassify())) {
                subjectBean = new PublishClassifyBean(mDetail.getClassifyId(), mDetail.getClassify(), true);
                tvSubject.setText(mDetail.getClassify());
            }
            if (mDetail.getBureau() != null && mDetail.getBureau().getLimitNumFlag() == 1) {
                if (mDetail.getBureau().getLimitGenderFlag() == 1) {
                    cvMale.setTextCount(mDetail.getBureau().getMaleNum());
                    cvFemale.setTextCount(mDetail.getBureau().getFemaleNum());
                    tvLimit.setText("限制性别");
                    llLimit.setVisibility(View.VISIBLE);
                    llNoLimit.setVisibility(View.GONE);
                    isLimit = true;
                } else {
                    cvAll.setTextCount(mDetail.getBureau().getUserNum());
                    tvLimit.setText("不限性别");
                    llLimit.setVisibility(View.GONE);
                    llNoLimit.setVisibility(View.VISIBLE);
                    isLimit = false;
                }
                isLimitNum = true;
            } else {
                tvLimit.setText("不限人数");
                isLimitNum = false;
                llLimit.setVisibility(View.GONE);
                llNoLimit.setVisibility(View.GONE);
            }
        } else {
            llPersons.setVisibility(View.GONE);
            llClassify.setVisibility(View.VISIBLE);
            // Restores the product layout, title, description and price. The title and content set
            // here are set again below.
            if (mDetail.getType() == 5) {
                actionType = PUBLISH_TYPE_GOOD;
                tvTitle.setText("发布商品");
                etTitle.setHint("请输入商品名称");
                etContent.setHint("请输入商品描述");
                llGood.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.VISIBLE);
                llChooseSubject.setVisibility(View.GONE);
                tvLinkGood.setSelected(true);
                llLabel.setVisibility(View.GONE);
                etTitle.setText(mDetail.getTitle());
                etContent.setText(mDetail.getContent());
                if (mDetail.getGoods() != null) {
                    etGoodPrice.setText(mDetail.getGoods().getPrice());
                }
                llClassify.setVisibility(View.VISIBLE);
            } else {
                // Any other type becomes an ordinary post. The product-link row is shown only for
                // users with seller state 1.
                actionType = PUBLISH_TYPE_TIEZI;
                tvTitle.setText("发布");
                llPrice.setVisibility(View.GONE);
                llChooseSubject.setVisibility(View.GONE);
                if (ZaiUKApplication.getUser_2().getSellerState() == 1) {
                    llGood.setVisibility(View.VISIBLE);
                    tvLinkGood.setSelected(true);
                } else {
                    llGood.setVisibility(View.GONE);
                }
                etTitle.setVisibility(View.GONE);
            }
            // A linked product is rebuilt as goodBean with only its id and title, enough for
            // publishId.
            if (mDetail.getRelationObject() != null) {
                tvGoodName.setText(mDetail.getRelationObject().getTitle());
                goodBean = new PublishNoteBean();
                goodBean.setId(mDetail.getRelationObject().getId());
                goodBean.setTitle(mDetail.getRelationObject().getTitle());
            }
        }
        // For type 2, the classify id is reused as the circle id, so republishing keeps the post
        // in its circle.
        if (mDetail.getType() == 2) {
            circleId = mDetail.getClassifyId();
        }
        if (TextUtils.isEmpty(mDetail.getTitle())) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
        }
        etTitle.setText(mDetail.getTitle());
        // Setting the text fires the watchers. The publish button state is then set again from the
        // content alone.
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        if (TextUtils.isEmpty(etContent.getText())) {
            ivPublish.setEnabled(false);
        } else {
            ivPublish.setEnabled(true);
        }
        if (mDetail.getFileUrlBeans() != null && mDetail.getFileUrlBeans().size() > 0) {
            if (mDetail.getFileType() == 2) {
                // A stored video is marked already uploaded (state 2), so getPublishParams accepts
                // it without a new upload. Its first file entry gives the URL and size.
                vedioBean = new CommonBean();
                vedioBean.setCacheState(2);
                vedioBean.setState(2);
                vedioBean.setGifPicUrl(mDetail.getGifPicUrl());
                vedioBean.setVideoPicUrl(mDetail.getVideoPicUrl());
                LocalMedia media = new LocalMedia();
                media.setHeight((int) mDetail.getFileUrlBeans().get(0).getH());
                media.setWidth((int) mDetail.getFileUrlBeans().get(0).getW());
                vedioBean.setName(mDetail.getFileUrlBeans().get(0).getUrl());
                vedioBean.setMedia(media);
                setVedioData(mDetail.getVideoPicUrl(), mDetail.getFileUrlBeans().get(0));
            } else {
                setImageUrls(mDetail.getFileUrlBeans());
            }
        }

        // Visibility 1 to 3 is copied with its label. Any other value keeps the current read_auth.
        switch (mDetail.getReadAuth()) {
            case 1:
                read_auth = 1;
                tvUser.setText("公开");
                break;
            case 2:
                read_auth = 2;
                tvUser.setText("仅自己可见");
                break;
            case 3:
                read_auth = 3;
                tvUser.setText("仅关注的人可见");
                break;
        }
        // Only the classify id and name are restored. Without a stored name the classify is
        // cleared.
        if (!TextUtils.isEmpty(mDetail.getClassify())) {
            classifyBean = new PublishClassifyBean.ClassifyBean();
            classifyBean.setId(mDetail.getClassifyId());
            classifyBean.setName(mDetail.getClassify());
            tvClassify.setText(classifyBean.getName());
        } else {
            classifyBean = null;
            tvClassify.setText("");
        }
        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        // Coordinates that are missing or unparsable fall back to (0, 0) rather than failing.
        try {
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0d, 0d));
        }
        showLocationText(mLocationBean, tvLocation);
    }

    /**
     * Loads remote images as beans with state 2 and an empty local path. That keeps them out of
     * the picker preselection, and onActivityResult keeps them when new photos are picked.
     */
    protected void setImageUrls(List<FileUrlBean> list) {
        recycler.setVisibility(View.VISIBLE);
        cvVedio.setVisibility(View.GONE);
        photoAdapter.getData().clear();
        if (list == null || list.size() == 0) {
            photoAdapter.notifyDataSetChanged();
            return;
        }
        List<CommonBean> data = new ArrayList<>();
        for (FileUrlBean temp : list) {
            CommonBean bean = new CommonBean();
            bean.setName(temp.getUrl());
            bean.setState(2);
            LocalMedia media = new LocalMedia();
            media.setHeight((int) temp.getH());
            media.setWidth((int) temp.getW());
            media.setPath("");
            bean.setMedia(media);
            data.add(bean);
        }
        photoAdapter.setNewData(data);
    }

    /**
     * Adds the given beans and appends their media to selectList. Empty input only clears the
     * grid.
     */
    protected void setImages(List<CommonBean> list) {
        recycler.setVisibility(View.VISIBLE);
        cvVedio.setVisibility(View.GONE);
        photoAdapter.getData().clear();
        if (list == null || list.size() == 0) {
            photoAdapter.notifyDataSetChanged();
            return;
        }
        for (CommonBean bean : list) {
            photoAdapter.addData(bean);
            if (bean.getMedia() != null) {
                selectList.add(bean.getMedia());
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLatLngSuccessed() {
        super.onLatLngSuccessed();
        LocationBean locationBean = ZaiUKApplication.getMapLocation();
        if (mLocationBean != null) {
            return;
        } else {
            if (locationBean != null) {
                mLocationBean = locationBean;
                if (mLocationBean == null) return;
                if (locationBean.getName() == null) {
                    tvLocation.setText(locationBean.getStreet() + " " + locationBean.getDescription());
                } else {
                    tvLocation.setText(locationBean.getName());
                }
                street = locationBean.getStreet();
            } else {
                tvLocation.setText(getResources().getString(R.string.location_failed));
            }
        }
    }

    /**
     * Starts a fresh vedioBean in state 1 and shows progress in place of the play icon. OSS
     * callbacks move it to state 2 with the URL, or to state 3 for a retry.
     */
    private void uploadVedio(LocalMedia localMedia) {
        vedioBean = new CommonBean();
        vedioBean.setMedia(localMedia);
        vedioBean.setCacheState(1);
        tvProgress.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);
        tvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the progress text retries only after a failure, using the first selected
                // media.
                if (vedioBean.getCacheState() == 3) {
                    uploadVedio(selectList.get(0));
                }
            }
        });
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(!TextUtils.isEmpty(localMedia.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q() ? localMedia.getAndroidQToPath() : localMedia.getPath(), new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                vedioBean.setCacheState(2);
                vedioBean.setName(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivPlay.setVisibility(View.VISIBLE);
                        tvProgress.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFail() {
                vedioBean.setCacheState(3);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvProgress.setText("上传失败\n点击重新上传");
                    }
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // The progress percentage is integer arithmetic on the byte counts. For example,
                // 512 of 2048 bytes gives 25.
                vedioBean.setProgress((int) (currentSize * 100 / totalSize));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvProgress.setText((int) (currentSize * 100 / totalSize) + "%");
                    }
                });
            }
        });
        // A recorded video already has a cover picture as its original path, and it is uploaded
        // alongside the video.
        if (!TextUtils.isEmpty(localMedia.getOriginalPath())) {
            uploadVedioPic(localMedia.getOriginalPath());
        }
    }

    /**
     * Uploads a cover image and stores its URL on the current vedioBean. Failures are ignored, so
     * the cover URL simply stays unset.
     */
    private void uploadVedioPic(String videoPicUrl) {
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(videoPicUrl, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                vedioBean.setVideoPicUrl(url);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Uploads the generated GIF and stores its URL as the GIF cover. Failures are ignored.
     */
    private void uploadVedioGif(String myVideoCoverPath) {
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(myVideoCoverPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                hideLoadingDialog();
                vedioBean.setGifPicUrl(url);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * 获取草稿数量
     */
    private void loadDraftNum() {
        // Requests one draft per page, because only the total count is needed for the badge.
        BasePageParam param = new BasePageParam();
        param.setPage(1);
        param.setSize(1);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/api/").create(IServiceApi.class).draftList(CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> data) {
                // The response can arrive after the screen is destroyed, so views are left
                // untouched in that case.
                if (isDestroyed()) {
                    return;
                }
                if (data == null || data.getPage() == null) {
                    return;
                }
                tvDraftNum.setText(data.getPage().getTotal() + "");
                // The draft entry is shown only when at least one draft exists.
                if (data.getPage().getTotal() > 0) {
                    llDraft.setVisibility(View.VISIBLE);
                } else {
                    llDraft.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }

    /**
     * Looks up the file path stored in the media DATA column for a content URI and reads the first
     * row. The cursor is closed in finally even if the column lookup throws.
     */
    private String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes PictureSelector's cache directory files before the base class tears down the
        // activity.
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.onDestroy();
    }

    /**
     * 返回布局文件layout
     *
     * @return int
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_publish;
    }
}
