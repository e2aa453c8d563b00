/*
 * A screen for publishing an activity post: it gathers title, content with @-mentions, images,
 * topics, location, category, detail address, time and participant limit, checks them on the
 * publish click and posts them to "publish/activity" through the shared Retrofit client. A Gson
 * "data" extra in the intent fills the form for editing. Otherwise a draft stored as JSON under
 * the preference key "sp_publish_activity" can be reloaded. A mDetail with a nonzero id marks edit
 * mode: back then simply finishes and savaInfo writes no draft. A successful publish clears that
 * key and, for a new post, opens the detail screen with the returned id.
 */
package dorratia.zaiuk.activity.issue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.android.gms.maps.model.LatLng;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.issue.select.ActivitySelectActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.ActivitiesPublishParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.ActivityDetailBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *发布活动
 */

public class PublishActivityActivity extends BasePublishActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_topic)
    FrameLayout flTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.fl_user)
    FrameLayout flUser;
    @BindView(R.id.ll_activity_type)
    LinearLayout llActivityType;
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.ll_limit)
    LinearLayout llLimit;
    @BindView(R.id.et_limit)
    TextView etLimit;

    /**
     * Holds either the post being edited, parsed from the intent, or the draft bean; its id
     * decides between edit mode and new-post mode throughout the class.
     */
    private ActivityDetailBean mDetail;
    /**
     * Category text taken from the "categroy" intent extra or from onCategroySelect, and mirrored
     * in tvActivityType.
     */
    private String categroy;

    /**
     * One handler for back, location, publish, topic, category and time clicks; back routes
     * through onBack so it shares the draft prompt with the system back key.
     */
    @OnClick({R.id.back, R.id.ll_location, R.id.tv_publish, R.id.ll_topic, R.id.ll_activity_type, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:
                onBack();
                break;
            // Checks run in a fixed order and stop at the first failure with a toast: title,
            // content, images, location city, category, detail address, time and limit. Title and
            // content are trimmed before the emptiness check; the later fields are checked on
            // their raw text.
            case R.id.tv_publish:
                //发布
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_title);
                    return;
                }

                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_content);
                    return;
                }

                // Images are read once here and handed to publish, which passes them on to
                // getParams.
                final String images = getImages();
                //发布图片
                if (TextUtils.isEmpty(images)) {
                    CommonUtils.showShortToast(this, R.string.pick_at_least_one_picture);
                    return;
                }

                // A location object alone is not enough; its city must also be non-empty. setData
                // builds such an object from a loaded post or draft.
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(this, R.string.select_current_location);
                    return;
                }

                //活动类型选择
                if (TextUtils.isEmpty(tvActivityType.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择活动类型");
                    return;
                }
                // 详细地址
                if (TextUtils.isEmpty(etDetailAddress.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入详细地址");
                    return;
                }
                // 按时间选择器
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择时间");
                    return;
                }
                // 最多人数
                if (TextUtils.isEmpty(etLimit.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入最多人数");
                    return;
                }
                publish(images);
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.ll_topic:
                startTopic();
                break;
            case R.id.ll_activity_type:
                // 按类型选择
                startCategroySelect(ActivitySelectActivity.class);
                break;
            case R.id.ll_time:
                // Hides the keyboard before the picker opens.
                SoftInputHandleUtil.hideSoftKeyboard(this);
                // 按时间选择器
                showTimerDialog();
                break;
        }
    }

    @Override
    protected void getIntentData() {
        // The base class reads its intent data first; this override then adds the post and the
        // category.
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing or malformed "data" extra leaves mDetail null, because the exception
                // is swallowed, and initView then treats the screen as a new post.
                mDetail = new Gson().fromJson(intent.getStringExtra("data"), ActivityDetailBean.class);
            } catch (Exception e) {
            }
            categroy = intent.getStringExtra("categroy");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Sets the inherited type field before the rest of the setup.
        type = 4;
        //设置是否关闭评论
        isCloseComment = false;
        // Comments start enabled; setData may switch them off again from the loaded commentFlg.
        showCommentView();

        // A four-column grid with both scroll directions turned off, so the photo grid does not
        // scroll on its own inside the outer scroll view.
        recycler.setLayoutManager(new GridLayoutManager(this, 4) {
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

        etContent.setMentionTextColor(Color.parseColor("#288EEF"));

        tflTopic.setAdapter(mTagAdapter);
        // The category from the intent prefills the label; setData later overwrites it with the
        // loaded type.
        if (!TextUtils.isEmpty(categroy)) {
            tvActivityType.setText(categroy);
        }

        // There are three start paths. A post from the intent fills the form. With no intent post
        // and no draft, the screen locates the user and opens the photo picker. When a draft
        // exists, it locates only if the draft has no city, then either reloads the draft or opens
        // the photo picker, depending on isLoadSave.
        if (mDetail == null) {
            try {
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_activity", ""), ActivityDetailBean.class);
            } catch (Exception e) {
            }
            if (mDetail == null) {
                loadCurrentPlace();
                actionAddPhoto();
            } else {
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    loadCurrentPlace();
                }
                // Discards this probe parse so the screen stays in new-post mode; onGetEditinfo
                // parses the draft again when it is to be shown.
                mDetail = null;
                if (isLoadSave) {
                    // 加载数据
                    onGetEditinfo();
                } else {
                    actionAddPhoto();
                }
            }
        } else {
            //编辑
            setData();
        }
    }

    @Override
    protected void addListener() {
        // Enables drag reordering on the photo grid.
        addPhotoDrag(recycler);
    }

    @Override
    protected void onLocationCallback(LocationBean locationBean) {
        super.onLocationCallback(locationBean);
        // The location label is refreshed after the base class has handled the new location.
        showLocationText(locationBean, tvLocation);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onCategroySelect(String categroy) {
        // An empty selection is ignored, so the previously chosen category stays.
        if (!TextUtils.isEmpty(categroy)) {
            this.categroy = categroy;
            tvActivityType.setText(categroy);
        }
    }

    @Override
    protected void onGetEditinfo() {
        // Reads the same draft key that savaInfo writes. If parsing yields nothing, the form is
        // left as it is.
        try {
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_activity", ""), ActivityDetailBean.class);
        } catch (Exception e) {
        }

        if (mDetail != null) {
            setData();
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean userBean) {
        //@ 好友回调
        if (etContent != null && !etContent.getText().toString().contains("@" + userBean.getUserName() + " ")) {
            etContent.append("@" + userBean.getUserName() + " ");
        }
    }

    @Override
    protected void onTopicNumUpdate(int size) {
        // A topic count of zero shows the placeholder text; any other count shows the tag layout
        // instead.
        if (size == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onKeybroadChangeListener(int keyBoardHeight) {
        //键盘弹起时显示底部栏并隐藏发布按钮，否则隐藏底部栏并显示发布按钮
        if (llBottom != null) {
            // A keyboard height above 300 counts as open. Open shows the bottom bar and hides the
            // publish row; closed hides the bar and brings the publish row back.
            llBottom.setVisibility(keyBoardHeight > 300 ? View.VISIBLE : View.GONE);
            if (keyBoardHeight > 300) {
                if (rlPublish != null) {
                    rlPublish.setVisibility(View.GONE);
                }
            } else {
                // Restoring the publish row is posted to the bottom bar's queue, so it runs after
                // the current visibility change has been handled.
                llBottom.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rlPublish != null) {
                            rlPublish.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Description:显示底部时间选择窗口 --》 年月日时分
     */
    private void showTimerDialog() {
        // 当前时间
        Calendar selectedDate = Calendar.getInstance();
        // The picker shows year, month, day, hour and minute without seconds, starts from the
        // current moment, and writes the chosen date into tvTime as "yyyy-MM-dd HH:mm". An empty
        // formatted result leaves the previous time in place.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selectTime = CommonUtils.getTimeFormat(date, "yyyy-MM-dd HH:mm");
                if (!TextUtils.isEmpty(selectTime)) {
                    tvTime.setText(selectTime);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("活动时间选择")
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTitleBgColor(Color.parseColor("#F5F5F6"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setContentTextSize(14)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isCyclic(false)
                .setRangDate(selectedDate, null)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setLineSpacingMultiplier(2.0f)
                .build()
                .show();
    }

    private void onBack() {
        // In edit mode the screen closes without a prompt. Otherwise a dialog offers to keep a
        // draft: confirming saves it and shows the auto-dismiss dialog, while declining clears the
        // draft and finishes.
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
        } else {
            //避免空指针异常
            if (mDetail == null) {
                mDetail = new ActivityDetailBean();
            }
            final CommonOperationDialog dialog = new CommonOperationDialog(this);
            dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // 保存草稿
                    savaInfo();
                    showAutoDismissDialog();
                }

                @Override
                public void onCancleClickListener() {
                    // Clears the stored draft by overwriting the key, so the next visit starts
                    // fresh.
                    PreferenceUtil.save("sp_publish_activity", "");
                    finish();
                }
            });
            dialog.show();
            dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
        }
    }

    /**
     * 发布
     */
    private void publish(String images) {
        // The loading dialog opened here is hidden in both callbacks.
        showLoadingDialog();

        // Parameters are converted with getPostMap and posted to the "publish/activity" path; the
        // request is handed to doOption together with the observer at the end.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("publish/activity", CommonUtils.getPostMap(getParams(images)));
        // The observer is kept in the inherited mApiObserver field.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The draft is cleared first, so a stale draft is not offered after a successful
                // publish.
                PreferenceUtil.save("sp_publish_activity", "");
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishActivityActivity.this, R.string.published_succeed);
                PublishActivityManager.getInstance().releaseAll();
                // Only a new post (mDetail null or id 0) with a non-null result opens the detail
                // screen; an edit just finishes.
                if (result != null && (mDetail == null || mDetail.getId() == 0)) {
                    // The result arrives as an untyped object, so a numeric id may print as a
                    // decimal such as "123.0"; splitting on the dot keeps "123" before it is read
                    // as a long.
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long id = result instanceof Number ? ((Number) result).longValue() : Long.valueOf(String.valueOf(result).split("\\.")[0]);
                    Intent intent = new Intent(PublishActivityActivity.this, ActivitiesDetailActivity.class);
                    // The detail screen receives the parsed id, and isShow is set to true.
                    intent.putExtra("id", id);
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                }
                // Finishes in every success case, whether or not the detail screen was opened.
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // The error's own message is preferred; the generic failure string is used when
                // there is none.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CommonUtils.showShortToast(PublishActivityActivity.this, e.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishActivityActivity.this, R.string.published_failed);
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * Optional fields are set only when non-empty and are otherwise left at the param's defaults.
     */
    private ActivitiesPublishParam getParams(String images) {
        ActivitiesPublishParam param = new ActivitiesPublishParam();
        // An id is sent only for a positive id, so an edit updates the existing post while a new
        // post carries none.
        if (mDetail != null && mDetail.getId() > 0) {
            param.setId(String.valueOf(mDetail.getId()));
        }
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            param.setTitle(etTitle.getText().toString());
        }

        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            param.setContent(etContent.getText().toString());
        }

        // getAtUsers runs twice on the same content text: once for the check and once for the
        // value.
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            param.setQuote_users(getAtUsers(etContent.getText().toString()));
        }

        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            param.setLabels(topic);
        }

        //1 1:1   4 4:3
        if (ratio) {
            param.setHigh(1);
            param.setWide(1);
        } else {
            param.setHigh(4);
            param.setWide(3);
        }

        if (!TextUtils.isEmpty(images)) {
            param.setPic_urls(images);
        }

        if (mLocationBean != null) {
            // The city is sent both as city and as activity_area; the address string comes from
            // getAddress.
            param.setCity(mLocationBean.getCity());
            param.setActivity_area(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }

        // A closed-comment state is sent as 0 and an open one as 1, which is the same mapping
        // setData reads back.
        if (isCloseComment) {
            param.setComment_flg(0);
        } else {
            param.setComment_flg(1);
        }

        if (!TextUtils.isEmpty(tvActivityType.getText().toString())) {
            param.setClassify_name(tvActivityType.getText().toString());
        }
        if (!TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            param.setArea_detail(etDetailAddress.getText().toString());
        }
        if (!TextUtils.isEmpty(tvTime.getText().toString())) {
            param.setTime(tvTime.getText().toString());
        }
        if (!TextUtils.isEmpty(etLimit.getText().toString())) {
            param.setCount(etLimit.getText().toString());
        }

        // The sign is computed last, over a param that is already filled, so it covers every field
        // set above.
        param.setSign(CommonUtils.getMapParams(param));
        return param;
    }

    private void setData() {
        // Does nothing without a loaded post; null text fields in the bean are shown as empty
        // strings.
        if (mDetail == null) {
            return;
        }
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());
        // ratio is true when either dimension is at most 1. Wide 1 with high 1 gives true, wide 3
        // with high 4 gives false, and a size of 0 also gives true.
        ratio = mDetail.getWide() <= 1 || mDetail.getHigh() <= 1;
        setImages(mDetail.getPicUrls());
        // Reuses an existing location object, overwriting only its city, name and coordinates.
        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            // A null or unparseable latitude or longitude raises an exception, and the coordinates
            // fall back to (0, 0).
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        showLocationText(mLocationBean, tvLocation);
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();

        // The category is read back from type, while getParams sends it as classify_name.
        tvActivityType.setText(mDetail.getType() == null ? "" : mDetail.getType());
        etDetailAddress.setText(mDetail.getAreaDetail() == null ? "" : mDetail.getAreaDetail());
        tvTime.setText(mDetail.getTime() == null ? "" : mDetail.getTime());
        // A count of 0 is shown as empty, so the limit check on publish fails until a number is
        // entered.
        etLimit.setText(mDetail.getCount() == 0 ? "" : String.valueOf(mDetail.getCount()));
    }

    @Override
    protected void savaInfo() {
        //编辑不缓存草稿数据
        if (mDetail != null && mDetail.getId() != 0) {
            return;
        }
        //避免空指针异常
        if (mDetail == null) {
            mDetail = new ActivityDetailBean();
        }

        // Each field is copied only when it is non-empty, so clearing a field keeps the value
        // already held in mDetail, for example from a reloaded draft.
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }

        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            mDetail.setContent(etContent.getText().toString());
        }

        // Mentions and topics are stored as lists, so setData can restore them with setAtUsers and
        // setTopic.
        List<DiscoveryUserBean> users = getAtUsersList(etContent.getText().toString());
        if (users != null && !users.isEmpty()) {
            mDetail.setUsers(users);
        }
        if (mTopicList != null && !mTopicList.isEmpty()) {
            mDetail.setLabels(mTopicList);
        }

        if (!TextUtils.isEmpty(getImages())) {
            mDetail.setPicUrls(getImages());
        }

        if (mLocationBean != null) {
            mDetail.setCity(mLocationBean.getCity() == null ? "" : mLocationBean.getCity());
            mDetail.setAddress(getAddress(mLocationBean));
            mDetail.setLatitude(mLocationBean.getLatitude());
            mDetail.setLongitude(mLocationBean.getLongitude());
        }

        // The comment state is stored as 0 when comments are closed and 1 when they are open.
        if (isCloseComment) {
            mDetail.setCommentFlg(0);
        } else {
            mDetail.setCommentFlg(1);
        }
        if (!TextUtils.isEmpty(tvActivityType.getText().toString())) {
            mDetail.setType(tvActivityType.getText().toString());
        }
        if (!TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            mDetail.setAreaDetail(etDetailAddress.getText().toString());
        }
        if (!TextUtils.isEmpty(tvTime.getText().toString())) {
            mDetail.setTime(tvTime.getText().toString());
        }
        if (!TextUtils.isEmpty(etLimit.getText().toString())) {
            mDetail.setCount(Integer.parseInt(etLimit.getText().toString()));
        }
        // The whole bean is serialized to the key that initView and onGetEditinfo read on the next
        // visit.
        PreferenceUtil.save("sp_publish_activity", new Gson().toJson(mDetail));

    }

}
