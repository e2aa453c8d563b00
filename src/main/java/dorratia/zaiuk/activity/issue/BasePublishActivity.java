/*
 * Abstract base for publish screens: it holds a photo grid, a set of topic tags, a list of
 * @-mentioned users, a seller and a comment toggle, and turns them into comma-joined strings or
 * JSON for subclasses to submit. initView seeds the photo list with one trailing placeholder
 * entry, wires the adapters and bottom-bar clicks, starts keyboard-height tracking and fetches two
 * hot topics. Picker screens are opened with startActivityForResult, and their results come back
 * through onActivityResult into addTopic, addUser, setBussinessInfo and the photo list, then out
 * to empty protected hooks that subclasses override. While resumed, a timer calls savaInfo every
 * five seconds and a handler loop refreshes photo items every two seconds; onPause stops the timer
 * and onDestroy ends the handler loop.
 */
package dorratia.zaiuk.activity.issue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.AtUserActivity;
import dorratia.zaiuk.activity.issue.adapter.AtUserTagAdapter;
import dorratia.zaiuk.activity.issue.adapter.PublishAddAdapter;
import dorratia.zaiuk.activity.issue.adapter.TopicTagAdapter;
import dorratia.zaiuk.activity.issue.select.ContactBusinessSelectActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.common.LabelListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.common.LabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.local.SellerBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.LocationUtils;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.AutoCloseDialog;
import dorratia.zaiuk.view.PublishHintDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BasePublishActivity extends BaseActivity {
    public static final String SP_PUBLISH_ACTIVITY = "sp_publish_activity";
    public static final String SP_PUBLISH_QWRITE_ANSWER = "sp_publish_write_answer";
    public static final String SP_PUBLISH_SEEKING_RENT = "sp_publish_seeking_rent";//求租
    public static final String SP_PUBLISH_RECRUIT = "sp_publish_recruit";//招聘
    public static final String SP_PUBLISH_BUSINESS = "sp_publish_business";//商家
    public static final String SP_PUBLISH_QUESTION = "sp_publish_question";//问题

    public static final String SP_PUBLISH_NOTE = "sp_publish_note";//笔记
    public static final String SP_PUBLISH_TEXT = "sp_publish_text";//文章

    public static final String SP_PUBLISH_IDLE_CAR = "sp_publish_idle_car";//汽车
    public static final String SP_PUBLISH_IDLE_MOBIKE = "sp_publish_idle_mobike";//摩托车
    public static final String SP_PUBLISH_IDLE_OTHER = "sp_publish_idle_other";//其他
    public static final String SP_PUBLISH_RENT_CAR = "sp_publish_rent_car";//租车
    public static final String SP_PUBLISH_RENT_HOUSE = "sp_publish_rent_house";//合租房
    public static final String SP_PUBLISH_OTHERS = "sp_publish_others";//其他
    public static final String SP_PUBLISH_LOCAL_SERVICE = "sp_publish_local_service";//本地生活
    public static final String SP_PUBLISH_WITH_IAMGE = "sp_publish_with_image";//带图片

    /**
     * The bound views are nullable because the layout a subclass inflates may lack any of them;
     * the code below checks them for null before use.
     */
    @BindView(R.id.ll_bottom)
    @Nullable
    public LinearLayout llBottom;

    @BindView(R.id.fl_zip)
    @Nullable
    FrameLayout flZip;
    @BindView(R.id.fl_user)
    @Nullable
    FrameLayout flUser;
    @BindView(R.id.fl_topic)
    @Nullable
    FrameLayout flTopic;
    @BindView(R.id.iv_comment)
    @Nullable
    ImageView ivComment;
    @BindView(R.id.tv_comment)
    @Nullable
    TextView tvComment;


    /**
     * The two hot-topic labels filled by loadHotLabel; tapping one adds its text as a topic.
     */
    @BindView(R.id.tv_topic1)
    @Nullable
    TextView tvTopc1;
    @BindView(R.id.tv_topic2)
    @Nullable
    TextView tvTopc2;

    private View parentLayout;
    /**
     * Request codes for the picker screens; ADD_TOPIC also serves as the message code of the photo
     * refresh loop in handler.
     */
    private static final int ADD_TOPIC = 257;
    private static final int ADD_USER = 258;
    private static final int REQUEST_CATEGROY = 259;
    private static final int CITY_SELECT = 1;
    private static final int REQUEST_BUSINESS = 261;
    protected TopicTagAdapter mTagAdapter;
    /**
     * Selected topics, kept unique by name because addTopic checks isContainTopic; shown by
     * mTagAdapter and joined by getTopic.
     */
    protected List<DiscoveryLabelBean> mTopicList = new ArrayList<>();
    protected AtUserTagAdapter mAtUserAdapter;
    /**
     * Users picked for @-mentions, unique by user name when added through addUser; setAtUsers
     * replaces the list without that check.
     */
    protected List<DiscoveryUserBean> mUserList = new ArrayList<>();
    /**
     * Starts at -1 so the first layout pass always differs from it and reports a height to
     * onKeybroadChangeListener.
     */
    protected int realKeyboardHeight = -1;//真实的键盘高度
    /**
     * True until the first photo-picker result arrives; if that first result is a back action, the
     * whole screen finishes.
     */
    protected boolean isFirst;
    protected SellerBean bussinessBean;
    /**
     * Flipped by tapping ivComment; showCommentView redraws the icon and text from it.
     */
    protected boolean isCloseComment; //是否允许评论 false允许 true不允许
    /**
     * Created in startTimer on resume and dropped in cancleTimer on pause; both are rebuilt
     * because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;


    /**
     * Topic passed in the launching intent; added as the first tag in initView.
     */
    private String topic;

    protected boolean isNote;//是否是笔记
    /**
     * Flag returned by the photo picker with the last result; sent back as isOneToOne once at
     * least one photo exists.
     */
    protected boolean ratio;
    protected boolean isLoadSave;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        topic = getIntent().getStringExtra("topic");
        isLoadSave = getIntent().getBooleanExtra("isLoadSave", false);
        // A malformed or non-object seller string throws inside Gson; the catch leaves
        // bussinessBean as it was, which is null on a fresh screen.
        try {
            bussinessBean = new Gson().fromJson(getIntent().getStringExtra("seller"), SellerBean.class);
        } catch (Exception e) {

        }
    }


    /**
     * Adapter built over photoData; by convention that list ends with one empty CommonBean
     * placeholder that is not a photo.
     */
    protected PublishAddAdapter photoAdapter;
    /**
     * Media type stamped onto each added photo; initView resets it to 0 and a subclass must set
     * it, since picker results are refused while it is 0.
     */
    protected int type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        isFirst = true;
        type = 0;
        isNote = false;
        // Reset the photo list to just the placeholder, so a size of 1 means no photos yet.
        photoData.clear();
        photoData.add(new CommonBean());
        photoAdapter = new PublishAddAdapter(R.layout.item_publish_add_photo, photoData);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_add:
                        actionAddPhoto();
                        break;
                    // Deletion is ignored when only the placeholder remains; an item whose state
                    // is 1 stays and a toast says it is uploading, while any other state removes
                    // the item and redraws the grid.
                    case R.id.iv_delete:
                        if (photoData == null || photoData.size() <= 1 || photoAdapter == null) {
                            return;
                        }
                        for (int i = 0; i < photoData.size() - 1; i++) {
                            CommonBean bean = photoData.get(i);
                            if (bean.getState() != bean.getCacheState()) {
                                //还没初始化完成
                                break;
                            }
                        }
                        if (1 != photoData.get(position).getState()) {
                            photoData.remove(position);
                            photoAdapter.notifyDataSetChanged();
                        } else {
                            CommonUtils.showShortToast(BasePublishActivity.this, "正在上传，不能删除");
                        }
                        break;
                }
            }
        });

        // The tag adapter's update callback forwards the current topic count to onTopicNumUpdate,
        // as addTopic and setTopic also do.
        mTagAdapter = new TopicTagAdapter(this, mTopicList);
        mTagAdapter.setOnUpdateListener(new TopicTagAdapter.OnUpdateListener() {
            @Override
            public void onUpdate() {
                onTopicNumUpdate(mTopicList.size());
            }
        });

        // Report the starting count before the intent topic, if any, is added.
        onTopicNumUpdate(mTopicList.size());
        if (!TextUtils.isEmpty(topic)) {
            addTopic(topic);
        }


        mAtUserAdapter = new AtUserTagAdapter(mUserList);
        // Lets a subclass render whatever seller bussinessBean holds at this point, such as one
        // read from the intent.
        onUpdateBussiness();

        // Keyboard tracking, the comment toggle and the bottom-bar clicks each depend on bound
        // views that may be absent, and each returns quietly when they are.
        addOnSoftKeyBoardVisibleListener();
        addCommentListener();
        addBottomListener();
        loadHotLabel();
    }

    protected void actionAddPhoto() {
        actionAddPhoto(false, "");
    }

    /**
     * Checks camera permission through PermissionUtils; when it is missing it only requests it,
     * and onRequestPermissionsResult for code 77 later opens the picker with showUnpublish false
     * and no key.
     */
    protected void actionAddPhoto(boolean showUnpublish, String key) {
        if (!PermissionUtils.getInstance().hasCameraPermission(BasePublishActivity.this)) {
            PermissionUtils.getInstance().requestCameraPermission(BasePublishActivity.this);
        } else {
            goToChoosePhotoActivity(showUnpublish, key);
        }
    }

    /**
     * photoData.size() includes the placeholder, so with 3 photos the size is 4 and maxSelected is
     * 10 - 4 = 6, capping the grid at 9 photos; with no photos isFirst is sent as true and
     * isOneToOne as false. The result comes back under request code 777.
     */
    public void goToChoosePhotoActivity(boolean showUnpublish, String key) {
        Intent intent = new Intent();
        intent.setClass(BasePublishActivity.this, PublishPicturesActivity.class);
        intent.putExtra("isFirst", photoData.size() == 1);
        intent.putExtra("isNote", isNote);
        intent.putExtra("isShow", showUnpublish);
        // The key is only sent when unpublished items are to be shown and a key was given.
        if (showUnpublish && !TextUtils.isEmpty(key)) {
            intent.putExtra("sp_key", key);
        }
        intent.putExtra("maxSelected", 10 - photoData.size());
        intent.putExtra("isOneToOne", photoData.size() == 1 ? false : ratio);
        startActivityForResult(intent, 777);
    }

    public List<CommonBean> photoData = new ArrayList<>();

    /**
     * Builds a comma list of image references: an item with state 2 and a name contributes the
     * name, any other item its source path, and items with neither are skipped. Example: a state-2
     * item named a.jpg followed by a state-0 item with source /s/b.jpg gives "a.jpg,/s/b.jpg".
     */
    public String getImages() {
        if (photoAdapter.getData() == null || photoAdapter.getData().size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < photoAdapter.getData().size(); i++) {
            CommonBean bean = photoAdapter.getData().get(i);
            if (bean.getState() == 2 && !TextUtils.isEmpty(bean.getName())) {
                // A comma goes only between entries; the first appended value starts the builder
                // bare.
                if (TextUtils.isEmpty(builder.toString())) {
                    builder.append(bean.getName());
                } else {
                    builder.append("," + bean.getName());
                }
            } else {
                if (!TextUtils.isEmpty(bean.getSource())) {
                    if (TextUtils.isEmpty(builder.toString())) {
                        builder.append(bean.getSource());
                    } else {
                        builder.append("," + bean.getSource());
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Produces a JSON array of FileUrlBean holding the name as url plus width and height when
     * media is present; it returns null as soon as any item lacks state 2 with a name, so a
     * non-null result means every item qualified. Empty data gives "".
     */
    public String getFileUrls() {
        if (photoAdapter.getData() == null || photoAdapter.getData().size() <= 0) {
            return "";
        }
        List<FileUrlBean> list = new ArrayList<>();
        for (int i = 0; i < photoAdapter.getData().size(); i++) {
            FileUrlBean bean = new FileUrlBean();
            if (photoAdapter.getItem(i).getState() == 2 && !TextUtils.isEmpty(photoAdapter.getItem(i).getName())) {
                bean.setUrl(photoAdapter.getItem(i).getName());
            } else {
                return null;
            }
            if (photoAdapter.getItem(i).getMedia() != null) {
                bean.setW(photoAdapter.getItem(i).getMedia().getWidth());
                bean.setH(photoAdapter.getItem(i).getMedia().getHeight());
            }
            list.add(bean);
        }
        return GsonTools.createGsonString(list);
    }

    /**
     * Restores photos from a comma list: entries containing "http" become state-2 items named by
     * that entry, other entries become state-0 local sources only if the file exists, and a
     * placeholder is appended last. Example: one remote entry plus one local path whose file is
     * missing yields one photo plus the placeholder.
     */
    protected void setImages(String images) {
        if (TextUtils.isEmpty(images))
            return;

        String[] imgs = null;
        try {
            imgs = images.split("\\,");
        } catch (Exception e) {

        }
        if (imgs == null || imgs.length == 0)
            return;

        // Clearing also drops the old placeholder, which is why a new one is added after the loop;
        // addData appends to the adapter's data, and the adapter was constructed over photoData.
        photoData.clear();
        for (int i = 0; i < imgs.length; i++) {
            String path = imgs[i];
            if (!TextUtils.isEmpty(path)) {
                CommonBean bean = new CommonBean();
                if (imgs[i].contains("http")) {

                    bean.setName(imgs[i]);
                    bean.setType(type);
                    bean.setState(2);
                    photoAdapter.addData(bean);
                } else {
                    if (new File(imgs[i]).exists()) {
                        bean.setSource(imgs[i]);
                        bean.setType(type);
                        bean.setState(0);
                        photoAdapter.addData(bean);
                    }
                }
            }
        }
        photoData.add(new CommonBean());
        photoAdapter.notifyDataSetChanged();
    }



    public void startTopic() {
        startActivityForResult(new Intent(this, TopicActivity.class), ADD_TOPIC);
    }

    /**
     * isContainTopic treats an empty name as already present, so empty topics and duplicates are
     * both ignored and the count hook is not called for them.
     */
    protected void addTopic(String topic) {
        if (!isContainTopic(mTopicList, topic)) {
            mTopicList.add(new DiscoveryLabelBean(topic));
            mTagAdapter.notifyDataChanged();
            onTopicNumUpdate(mTopicList.size());
        }
    }

    /**
     * Hook for subclasses, called with the topic count after each change.
     */
    protected void onTopicNumUpdate(int count) {

    }

    /**
     * Joins topic names with commas, e.g. topics A and B give "A,B"; an empty list gives "".
     */
    public String getTopic() {
        if (mTopicList == null || mTopicList.isEmpty()) {
            return "";
        }
        StringBuilder content = new StringBuilder();
        for (DiscoveryLabelBean bean : mTopicList) {
            if (TextUtils.isEmpty(content.toString())) {
                content.append(bean.getName());
            } else {
                content.append("," + bean.getName());
            }
        }
        return content.toString();
    }

    /**
     * Returns true for an empty name or a null list so that addTopic skips adding; otherwise it
     * reports a name match by TextUtils.equals.
     */
    private boolean isContainTopic(List<DiscoveryLabelBean> tagList, String str) {
        if (TextUtils.isEmpty(str) || tagList == null) {
            return true;
        } else if (tagList.isEmpty()) {
            return false;
        } else {
            boolean isContain = false;
            for (DiscoveryLabelBean bean : tagList) {
                if (TextUtils.equals(bean.getName(), str)) {
                    isContain = true;
                    break;
                }
            }
            return isContain;
        }
    }

    /**
     * Replaces the topics with data; null or empty data leaves the current topics untouched rather
     * than clearing them.
     */
    protected void setTopic(List<DiscoveryLabelBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mTopicList.clear();
        for (DiscoveryLabelBean bean : data) {
            mTopicList.add(bean);
        }
        mTagAdapter.notifyDataChanged();
        onTopicNumUpdate(mTopicList.size());
    }


    /**
     * Requests hot labels and shows the first two names; when the request fails, no labels come
     * back or the first label has no name, both views are hidden.
     */
    private void loadHotLabel() {
        // Skipped entirely when the layout has no hot-topic views, which also keeps the callbacks
        // below from touching null views.
        if (tvTopc1 == null || tvTopc2 == null) {
            return;
        }
        BaseParam param = new BaseParam();
        Map<String, String> url = CommonUtils.getMapParams(param);
        // The sign is set on param from its own map before getPostMap turns param into the request
        // body, so the body carries it.
        param.setSign(url);
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHotLabel(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<LabelListResult>() {
            @Override
            public void onSucceed(LabelListResult result) {
                // The response can arrive after the screen has closed; views are not touched then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (result == null || result.getLabels() == null || result.getLabels().size() <= 0) {
                    tvTopc1.setVisibility(View.INVISIBLE);
                    tvTopc2.setVisibility(View.INVISIBLE);
                    return;
                }
                LabelBean bean = result.getLabels().get(0);
                if (bean == null || TextUtils.isEmpty(bean.getName())) {
                    tvTopc1.setVisibility(View.INVISIBLE);
                    tvTopc2.setVisibility(View.INVISIBLE);
                    return;
                }
                tvTopc1.setVisibility(View.VISIBLE);
                tvTopc1.setText(bean.getName());


                // The second label is checked on its own: it shows only if it exists and has a
                // name, whatever the first label was.
                if (result.getLabels().size() > 1) {
                    bean = result.getLabels().get(1);
                    if (bean == null || TextUtils.isEmpty(bean.getName())) {
                        tvTopc2.setVisibility(View.INVISIBLE);
                    } else {
                        tvTopc2.setVisibility(View.VISIBLE);
                        tvTopc2.setText(bean.getName());
                    }
                } else {
                    tvTopc2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                tvTopc1.setVisibility(View.INVISIBLE);
                tvTopc2.setVisibility(View.INVISIBLE);
            }
        }));
    }

    /**
     * The picked user comes back under ADD_USER and is passed to addUser, then to onAtUserAdd.
     */
    public void startAddUser() {
        startActivityForResult(new Intent(this, AtUserActivity.class), ADD_USER);
    }

    /**
     * Adds a user unless it is null, has an empty user name, or a user with the same name is
     * already listed; returns true only when added, which gates onAtUserAdd.
     */
    public boolean addUser(DiscoveryUserBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getUserName())) {
            if (mUserList == null) {
                mUserList = new ArrayList<>();
            }
            if (!isContainUser(bean.getUserName())) {
                mUserList.add(bean);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private boolean isContainUser(String userName) {
        if (mUserList == null || mUserList.isEmpty()) {
            return false;
        } else {
            boolean isContain = false;
            for (ReplyUserBean bean : mUserList) {
                if (TextUtils.equals(bean.getUserName(), userName)) {
                    isContain = true;
                    break;
                }
            }
            return isContain;
        }
    }

    /**
     * Joins the visit tokens of listed users, skipping empty names and repeated names; e.g. users
     * Tom, Ann, Tom give Tom's token, a comma, then Ann's token.
     */
    public String getAtUsers() {
        if (mUserList == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        List<DiscoveryUserBean> filterUserList = new ArrayList<>();
        for (DiscoveryUserBean bean : mUserList) {
            if (isContainUser(filterUserList, bean.getUserName())) {
                continue;
            }
            if (!TextUtils.isEmpty(bean.getUserName())) {
                filterUserList.add(bean);
                builder.append(TextUtils.isEmpty(builder.toString()) ? bean.getVisittoken() : "," + bean.getVisittoken());
            }
        }
        return builder.toString();
    }

    public String getAtUsers(String content) {
        if (mUserList == null || TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        List<DiscoveryUserBean> filterUserList = new ArrayList<>();
        for (DiscoveryUserBean bean : mUserList) {
            if (isContainUser(filterUserList, bean.getUserName())) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getUserName())) {
                continue;
            }
            if (!content.contains("@" + bean.getUserName() + " ")) {
                continue;
            }
            filterUserList.add(bean);
            builder.append(TextUtils.isEmpty(builder.toString()) ? bean.getVisittoken() : "," + bean.getVisittoken());
        }
        return builder.toString();
    }

    /**
     * Same filter as getAtUsers(String) but returns the beans; on a null list or empty content it
     * returns an empty list, never null.
     */
    public List<DiscoveryUserBean> getAtUsersList(String content) {
        List<DiscoveryUserBean> filterUserList = new ArrayList<>();

        if (mUserList == null || TextUtils.isEmpty(content)) {
            return filterUserList;
        }

        for (DiscoveryUserBean bean : mUserList) {
            if (isContainUser(filterUserList, bean.getUserName())) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getUserName())) {
                continue;
            }
            if (!content.contains("@" + bean.getUserName() + " ")) {
                continue;
            }
            filterUserList.add(bean);
        }
        return filterUserList;
    }

    /**
     * Dedupe helper for the mention filters; an empty name never counts as contained.
     */
    private boolean isContainUser(List<DiscoveryUserBean> userList, String userName) {
        if (userList == null || userList.size() == 0 || TextUtils.isEmpty(userName)) {
            return false;
        }
        for (DiscoveryUserBean bean : userList) {
            if (TextUtils.equals(userName, bean.getUserName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hook called after addUser accepts a user from the picker.
     */
    protected void onAtUserAdd(DiscoveryUserBean bean) {

    }

    /**
     * Replaces the mentions without the dedupe addUser applies; null data just clears the list.
     */
    protected void setAtUsers(List<DiscoveryUserBean> data) {
        if (mUserList == null) {
            mUserList = new ArrayList<>();
        }
        mUserList.clear();
        if (data != null) {
            mUserList.addAll(data);
        }
        if (mAtUserAdapter != null) {
            mAtUserAdapter.notifyDataChanged();
        }
    }

    /**
     * The given class is opened as a category picker with isChange set; a non-empty "categroy"
     * result goes to onCategroySelect.
     */
    public void startCategroySelect(Class cls) {
        startActivityForResult(new Intent(this, cls).putExtra("isChange", true), REQUEST_CATEGROY);
    }

    protected void onCategroySelect(String categroy) {

    }

    private void addCommentListener() {
        if (ivComment != null) {
            ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCloseComment = !isCloseComment;
                    showCommentView();
                }
            });
        }
    }

    /**
     * Draws the comment toggle from isCloseComment: true shows the normal icon with text saying
     * comments are not allowed, false the checked icon with text saying they are allowed.
     */
    public void showCommentView() {
        if (isCloseComment) {
            if (ivComment != null) {
                ivComment.setImageResource(R.mipmap.icon_publish_normal);
            }
            if (tvComment != null) {
                tvComment.setText("不允许评论");
            }
        } else {
            if (ivComment != null) {
                ivComment.setImageResource(R.mipmap.icon_publish_check);
            }
            if (tvComment != null) {
                tvComment.setText("允许评论");
            }
        }
    }

    public void startBussinessSelect() {
        startActivityForResult(new Intent(this, ContactBusinessSelectActivity.class), REQUEST_BUSINESS);
    }

    /**
     * Hook for subclasses to redraw the seller; called from initView and setBussinessInfo.
     */
    protected void onUpdateBussiness() {

    }

    /**
     * Stores the seller and redraws; the business picker's parsed JSON arrives here.
     */
    public void setBussinessInfo(SellerBean bussinessBean) {
        this.bussinessBean = bussinessBean;
        onUpdateBussiness();
    }

    private void addBottomListener() {
        if (flUser != null) {
            flUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAddUser();
                }
            });
        }

        if (flTopic != null) {
            flTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTopic();
                }
            });
        }
        // Tapping the collapse area only hides the soft keyboard.
        if (flZip != null) {
            flZip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputHandleUtil.hideSoftKeyboard(BasePublishActivity.this);
                }
            });
        }

        // Tapping a hot topic adds its current text as a topic and hides the keyboard; empty text,
        // as before the labels load, is ignored.
        if (tvTopc1 != null) {
            tvTopc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tv = tvTopc1.getText().toString();
                    if (!TextUtils.isEmpty(tv)) {
                        addTopic(tv);
                        SoftInputHandleUtil.hideSoftKeyboard(BasePublishActivity.this);
                    }
                }
            });
        }

        if (tvTopc2 != null) {
            tvTopc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tv = tvTopc2.getText().toString();
                    if (!TextUtils.isEmpty(tv)) {
                        addTopic(tv);
                        SoftInputHandleUtil.hideSoftKeyboard(BasePublishActivity.this);
                    }
                }
            });
        }
    }


    /**
     * 添加全局Layout监听
     */
    public void addOnSoftKeyBoardVisibleListener() {
        // Needs a view with id parent in the subclass layout; without it keyboard tracking is not
        // installed.
        parentLayout = findViewById(R.id.parent);
        final View myLayout = getWindow().getDecorView();
        if (parentLayout == null || myLayout == null) {
            return;
        }
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Keyboard height is the root view height minus the bottom of the visible
                        // frame; e.g. a 2000 px root with the visible frame ending at 1200 gives
                        // 800.
                        Rect r = new Rect();
                        parentLayout.getWindowVisibleDisplayFrame(r);
                        int keyboardHeight = myLayout.getRootView().getHeight() - r.bottom;

                        //显示虚拟导航栏时减去其高度
                        int naviHeight = PublishUtils.getNavigationBarHeight(BasePublishActivity.this);
                        // The navigation bar height is subtracted when the bar shows and the
                        // device is either not full-screen or has a bar at least 140 tall; a 120
                        // bar on a regular device turns 800 into 680.
                        if (PublishUtils.isNavigationBarShow(BasePublishActivity.this)
                                && (!PublishUtils.isAllScreenDevice() || naviHeight >= 140)) {
                            keyboardHeight -= naviHeight;
                        }

                        // Global layout fires often; the hook is called only when the computed
                        // height changes.
                        if (realKeyboardHeight != keyboardHeight) {
                            realKeyboardHeight = keyboardHeight;
                            onKeybroadChangeListener(realKeyboardHeight);
                        }
                    }
                });
    }


    /**
     * Hook receiving each new keyboard height from the layout listener.
     */
    protected void onKeybroadChangeListener(int height) {

    }


    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 73 handles location permission. When granted, a location fix starts only if
        // mLatlng is still null, and the location selection screen opens at once under code 260
        // without waiting for the fix.
        if (requestCode == 73) {
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                if (mLatlng == null) {
                    LocationUtils.getInstance().startLocation(this, new LocationUtils.LastKnownLocationCallback() {
                        @Override
                        public void onLastKnownLocation(LatLng latLng) {
                            // The fix is stored both here and app-wide through ZaiUKApplication.
                            if (latLng != null) {
                                mLatlng = new LatLng(latLng.latitude, latLng.longitude);
                                ZaiUKApplication.setLatLng(latLng.latitude, latLng.longitude);
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            finishRefresh();
                        }
                    });
                }
                startActivityForResult(new Intent(BasePublishActivity.this, LocationSelectionActivity.class), 260);
            } else {
                // Denial reports a null location; the explanatory dialog appears only when the
                // system will no longer show a rationale, as after a permanent refusal.
                onLocationCallback(null);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {//表示用户禁止了
                    new AlertDialog.Builder(BasePublishActivity.this).setMessage(R.string.publish_permission_alert_msg).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        } else if (requestCode == 77) {
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                goToChoosePhotoActivity(false, "");
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {//表示用户禁止了
                    new AlertDialog.Builder(BasePublishActivity.this).setMessage("是否授予摄像机和外部存储的使用权限?\n（不授予该权限会导致部分功能无法使用）").setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.getInstance().requestCameraPermission(BasePublishActivity.this);
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result below requires RESULT_OK; a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 777:
                    if (resultCode == RESULT_OK && data != null) {
                        boolean isBack = data.getBooleanExtra("isBack", false);
                        // If the very first picker visit returns with isBack, the publish screen
                        // closes; later back results are ignored.
                        if (isBack && isFirst) {
                            isFirst = false;
                            finish();
                            return;
                        }
                        isFirst = false;
                        if (isBack) {
                            return;
                        }
                        // isneededit diverts to onGetEditinfo instead of adding photos.
                        boolean isEditinfo = data.getBooleanExtra("isneededit", false);
                        if (isEditinfo) {
                            onGetEditinfo();
                        } else {
                            String source = data.getStringExtra("path");
                            ratio = data.getBooleanExtra("ratio", false);
                            // type 0 means the subclass has not set the media type, so the picked
                            // photos are refused with a toast.
                            if (type == 0) {
                                CommonUtils.showShortToast(this, "图片类型未设置");
                                return;
                            }
                            if (!TextUtils.isEmpty(source)) {
                                String[] picArray = null;
                                try {
                                    picArray = source.split("\\,");
                                } catch (Exception e) {

                                }
                                if (picArray == null || picArray.length == 0) {
                                    return;
                                }
                                // Each existing file becomes a state-0 item inserted at size() -
                                // 1, before the placeholder, which keeps the placeholder last;
                                // missing files are skipped.
                                for (String path : picArray) {
                                    if (new File(path).exists()) {
                                        CommonBean bean = new CommonBean();
                                        bean.setSource(path);
                                        bean.setType(type);
                                        bean.setState(0);
                                        photoData.add(photoData.size() - 1, bean);
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
                case ADD_TOPIC:
                    if (data != null) {
                        String topic = data.getStringExtra("extra");
                        if (!TextUtils.isEmpty(topic)) {
                            addTopic(topic);
                        }
                    }
                    break;
                case ADD_USER:
                    if (data != null) {
                        // The picker returns a Parcelable user under "extra"; onAtUserAdd fires
                        // only for a newly added user.
                        DiscoveryUserBean user = data.getParcelableExtra("extra");
                        if (user != null && addUser(user)) {
                            onAtUserAdd(user);
                        }
                    }
                    break;
                case REQUEST_CATEGROY:
                    if (data != null) {
                        String categroy = data.getStringExtra("categroy");
                        if (!TextUtils.isEmpty(categroy)) {
                            onCategroySelect(categroy);
                        }
                    }
                    break;
                case REQUEST_BUSINESS:
                    if (resultCode == RESULT_OK && data != null) {
                        String result = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(result)) {
                            SellerBean businessBean = null;
                            try {
                                // Unparseable JSON is swallowed, leaving the current seller
                                // unchanged.
                                businessBean = new Gson().fromJson(result, SellerBean.class);
                            } catch (Exception e) {

                            }
                            if (businessBean != null) {
                                setBussinessInfo(businessBean);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Hook for a picker result that carries isneededit.
     */
    protected void onGetEditinfo() {

    }

    /**
     * Shows a PublishHintDialog wrapped so it closes itself after show(2000), and finishes the
     * screen once it is dismissed.
     */
    public void showAutoDismissDialog() {
        new AutoCloseDialog(new PublishHintDialog(this), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).show(2000);
    }

    /**
     * Schedules savaInfo immediately and then every 5000 ms; the TimerTask runs on the Timer's own
     * thread, so it posts to the UI thread before calling savaInfo.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            savaInfo();
                        }
                    });
                }
            };
        }
        mTimer.schedule(mTimerTask, 0, 5000);
    }

    /**
     * Called on pause; nulling both lets startTimer build a fresh Timer and TimerTask on the next
     * resume, since cancelled ones cannot be scheduled again.
     */
    private void cancleTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Hook for periodic saving, called by the timer while resumed; does nothing here.
     */
    protected void savaInfo() {

    }

    public static void startAction(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Passes data as JSON under "data"; if serialization yields an empty string the screen starts
     * without it.
     */
    public static void startAction(Context context, Class cls, Object data) {
        String dataStr = new Gson().toJson(data);
        if (TextUtils.isEmpty(dataStr)) {
            startAction(context, cls);
        } else {
            context.startActivity(new Intent(context, cls).putExtra("data", dataStr));
        }
    }

    /**
     * Same as above with an extra "id" alongside the JSON.
     */
    public static void startAction(Context context, Class cls, Object data, long id) {
        String dataStr = new Gson().toJson(data);
        if (TextUtils.isEmpty(dataStr)) {
            startAction(context, cls);
        } else {
            context.startActivity(new Intent(context, cls).putExtra("data", dataStr).putExtra("id", id));
        }
    }

    public static void startAction(Context context, Class cls, String topic) {
        context.startActivity(new Intent(context, cls).putExtra("topic", topic));
    }

    /**
     * A null bean is serialized as an empty JSON string, so the "seller" extra is always present;
     * parsing it as a SellerBean then fails inside getIntentData's catch.
     */
    public static void startAction(Context context, Class cls, SellerBean bean) {
        context.startActivity(new Intent(context, cls).putExtra("seller", new Gson().toJson(bean == null ? "" : bean)));
    }

    @Override
    protected void onResume() {
        // Starts the photo refresh loop and the save timer each time the screen comes forward.
        super.onResume();
        handler.sendEmptyMessage(ADD_TOPIC);
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancleTimer();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field ends the refresh loop: the next handled message sees null and does
        // not repost.
        if (handler != null) {
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * On each ADD_TOPIC message, redraws every photo item except the last whose state differs from
     * its cached state, then reposts itself 2000 ms later while the handler field is set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TOPIC) {
                if (photoData != null && photoData.size() > 1 && photoAdapter != null) {
                    for (int i = 0; i < photoData.size() - 1; i++) {
                        CommonBean bean = photoData.get(i);
                        if (bean.getState() != bean.getCacheState()) {
                            //还没初始化完成
                            photoAdapter.notifyItemChanged(i);
                        }
                    }
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(ADD_TOPIC, 2000);
                }
            }
        }
    };

    public void addPhotoDrag(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
    }
}
