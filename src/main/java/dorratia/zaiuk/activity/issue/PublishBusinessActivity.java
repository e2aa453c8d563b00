/*
 * Screen for writing and publishing a business post, either a new one or an existing post passed
 * in as JSON. Shared state such as the photo adapter, the topic list, mLocationBean, ratio and
 * isCloseComment comes from BasePublishActivity. A draft is kept as JSON under the preference key
 * "sp_publish_business": it is saved on back when the user agrees, and it is emptied on cancel or
 * on a successful publish. Publishing checks title, content, images and city, posts a signed
 * parameter map to "publish/business", then finishes the publish flow and, for a new post, opens
 * its detail page.
 */
package dorratia.zaiuk.activity.issue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.android.gms.maps.model.LatLng;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.issue.select.BusinessSelectActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.BusinessPublishParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.BusinessDetailBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 商家动态
 */

public class PublishBusinessActivity extends BasePublishActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_categroy)
    TextView tvCategroy;
    @BindView(R.id.ll_categroy)
    LinearLayout llCategroy;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * The post being edited or a draft being built; a detail with a nonzero id is treated as an
     * existing post, which is never saved as a draft.
     */
    private BusinessDetailBean mDetail;
    private String categroy;

    /**
     * For tv_publish, the checks run in order (title, content, images, city), and the first one
     * that fails shows its toast and stops.
     */
    @OnClick({R.id.back, R.id.ll_topic, R.id.ll_location, R.id.ll_categroy, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.ll_topic:
                startTopic();
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.ll_categroy://选择分类
                startCategroySelect(BusinessSelectActivity.class);
                break;
            case R.id.tv_publish:
                // The text is trimmed, so a title made only of spaces counts as empty.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_title);
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_content);
                    return;
                }
                String images = getImages();
                if (TextUtils.isEmpty(images)) {
                    CommonUtils.showShortToast(this, R.string.pick_at_least_one_picture);
                    return;
                }
                // A location that has a name but an empty city still blocks publishing.
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(this, R.string.select_current_location);
                    return;
                }
                publish(images);
                break;
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // If the "data" extra is missing or unparsable, mDetail stays null and the screen
                // treats the post as new.
                mDetail = new Gson().fromJson(intent.getStringExtra("data"), BusinessDetailBean.class);
            } catch (Exception e) {
            }
            categroy = intent.getStringExtra("categroy");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = 4;//商家动态
        isCloseComment = false;
        showCommentView();
        // Four columns, with scrolling turned off in both directions so the grid lays out all its
        // rows inside the scroll view instead of scrolling on its own.
        recycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                //禁止滑动
                return false;
            }
        });
        recycler.setAdapter(photoAdapter);
        etContent.setMentionTextColor(Color.parseColor("#288EEF"));
        tflTopic.setAdapter(mTagAdapter);
        // The intent's category is shown first; if a passed or saved detail is later applied,
        // setData overwrites it with the detail's type.
        if (!TextUtils.isEmpty(categroy)) {
            tvCategroy.setText(categroy);
        }

        // No post was passed in, so the saved draft is tried. With no draft, the current place is
        // loaded and actionAddPhoto is called. With a draft, the place is reloaded only if the
        // draft has no city, and isLoadSave decides whether the draft is restored.
        if (mDetail == null) {
            try {
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_business", ""), BusinessDetailBean.class);
            } catch (Exception e) {
            }
            if (mDetail == null) {
                loadCurrentPlace();
                actionAddPhoto();
            } else {
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    loadCurrentPlace();
                }
                // Reset so the draft is not treated as the post being edited; onGetEditinfo reads
                // it again from preferences if it is to be restored.
                mDetail = null;
                if (isLoadSave) {
                    onGetEditinfo();
                } else {
                    actionAddPhoto();
                }
            }
        } else {
            // A passed-in post fills the form directly, without consulting the draft.
            setData();
        }
    }

    @Override
    protected void addListener() {
        addPhotoDrag(recycler);
    }

    @Override
    protected void onLocationCallback(LocationBean locationBean) {
        super.onLocationCallback(locationBean);
        showLocationText(locationBean, tvLocation);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onGetEditinfo() {
        try {
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_business", ""), BusinessDetailBean.class);
        } catch (Exception e) {
        }
        if (mDetail != null) {
            setData();
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean discoveryUserBean) {
        // The mention is appended only if "@name " with its trailing space is not already in the
        // text, so picking the same user twice adds it once.
        if (etContent != null && !etContent.getText().toString().contains("@" + discoveryUserBean.getUserName() + " ")) {
            etContent.append("@" + discoveryUserBean.getUserName() + " ");
        }
    }

    @Override
    protected void onCategroySelect(String category) {
        // An empty category is ignored and the previous choice stays.
        if (!TextUtils.isEmpty(category)) {
            categroy = category;
            tvCategroy.setText(category);
        }
    }

    @Override
    protected void onKeybroadChangeListener(int keyboardHeight) {
        if (llBottom != null) {
            // A keyboard height above 300 counts as open: the bottom bar shows and the publish bar
            // hides; otherwise the bottom bar goes and the publish bar comes back.
            llBottom.setVisibility(keyboardHeight > 300 ? View.VISIBLE : View.GONE);
            if (keyboardHeight > 300) {
                if (rlPublish!=null) {
                    rlPublish.setVisibility(View.GONE);
                }
            } else {
                // Restoring the publish bar is deferred to the UI thread's queue, so it runs after
                // this callback's visibility change rather than in the same pass.
                llBottom.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rlPublish!=null) {
                            rlPublish.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onTopicNumUpdate(int topicNum) {
        // With no topics the placeholder text shows; with one or more, the tag layout replaces it.
        if (topicNum == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    private void onBack() {
        // An existing post closes without asking; otherwise a dialog offers to save the form as a
        // draft.
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
        } else {
            if (mDetail == null) {
                mDetail = new BusinessDetailBean();
            }
            CommonOperationDialog commonOperationDialog = new CommonOperationDialog(this);
            commonOperationDialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    savaInfo();
                    showAutoDismissDialog();
                }

                @Override
                public void onCancleClickListener() {
                    // Choosing not to save overwrites the draft with an empty string, so the next
                    // visit does not restore it.
                    PreferenceUtil.save("sp_publish_business", "");
                    finish();
                }
            });
            commonOperationDialog.show();
            commonOperationDialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
        }

    }

    private void publish(String images) {
        // getParams already includes the sign, and the whole parameter object is turned into a
        // post map here.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("publish/business", CommonUtils.getPostMap(getParams(images)));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The draft is cleared only on success; after a failure it is kept.
                PreferenceUtil.save("sp_publish_business", "");
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishBusinessActivity.this, R.string.published_succeed);
                // Finishes the publish-flow activity registered with the manager before this
                // screen opens the detail page.
                PublishActivityManager.getInstance().releaseAll();
                // The detail page opens only for a new post (mDetail null or id 0); an edited post
                // just finishes. A result that is not a Number is turned into text and cut at the
                // first dot, so "123.0" yields 123.
                if (result != null && (mDetail == null || mDetail.getId() == 0)) {
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long id = result instanceof Number ? ((Number) result).longValue() : Long.valueOf(String.valueOf(result).split("\\.")[0]);
                    Intent intent = new Intent(PublishBusinessActivity.this, BusinessDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
                // The throwable's message is preferred; the generic failure string is shown only
                // when there is no message.
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    CommonUtils.showShortToast(PublishBusinessActivity.this, throwable.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishBusinessActivity.this, R.string.published_failed);
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private BusinessPublishParam getParams(String images) {
        BusinessPublishParam params = new BusinessPublishParam();
        // The id is sent only for a post with a positive id; a new post leaves it unset.
        if (mDetail != null && mDetail.getId() > 0) {
            params.setId(String.valueOf(mDetail.getId()));
        }
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            params.setTitle(etTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            params.setContent(etContent.getText().toString());
        }
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            params.setQuote_users(getAtUsers(etContent.getText().toString()));
        }
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            params.setLabels(topic);
        }
        // ratio true sends 1:1; false sends high 4 and wide 3, which setData reads back as ratio
        // false because both values are above 1.
        if (ratio) {
            //当长宽比为4:3时，origin用3:4，
            //当长宽比为1:1时，origin用1:1
            params.setHigh(1);
            params.setWide(1);
        } else {
            params.setHigh(4);
            params.setWide(3);
        }
        if (!TextUtils.isEmpty(images)) {
            params.setPic_urls(images);
        }
        if (mLocationBean != null) {
            params.setCity(mLocationBean.getCity());
            // The business area is given the same value as the city.
            params.setBussiness_area(mLocationBean.getCity());
            params.setAddress(getAddress(mLocationBean));
            params.setLatitude(mLocationBean.getLatitude());
            params.setLongitude(mLocationBean.getLongitude());
        }
        // comment_flg 0 means comments are closed and 1 means they are open, mirroring setData,
        // which treats only 0 as closed.
        if (isCloseComment) {
            params.setComment_flg(0);
        } else {
            params.setComment_flg(1);
        }
        if (!TextUtils.isEmpty(tvCategroy.getText().toString())) {
            params.setClassify_name(tvCategroy.getText().toString());
        }
        // The sign is computed last over the filled-in params; setting any field after this line
        // would leave it stale.
        params.setSign(CommonUtils.getMapParams(params));
        return params;
    }

    private void setData() {
        if (mDetail == null) {
            return;
        }
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());
        // Example: wide 3 and high 4 give false, while wide 1 and high 1, or zeros, give true.
        ratio = mDetail.getWide() > 1 && mDetail.getHigh() > 1 ? false : true;//当长宽比为4:3时，origin用3:4； 当长宽比为1:1时，origin用1:1
        setImages(mDetail.getPicUrls());
        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            // A missing or unparsable latitude or longitude throws, and the location falls back to
            // 0,0.
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        showLocationText(mLocationBean, tvLocation);
        // Only flag 0 closes comments; any other value leaves them open.
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();
        try {
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        showCommentView();
        // A null type sets the category text to empty, replacing any category that came from the
        // intent.
        tvCategroy.setText(mDetail.getType() == null ? "" : mDetail.getType());
    }

    @Override
    protected void savaInfo() {
        // Existing posts are never saved as drafts.
        if (mDetail != null && mDetail.getId() != 0) {
            return;
        }
        if (mDetail == null) {
            mDetail = new BusinessDetailBean();
        }
        // Only non-empty values are copied, so if mDetail was loaded from a draft, a field the
        // user cleared keeps its old draft value.
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            mDetail.setContent(etContent.getText().toString());
        }
        List<DiscoveryUserBean> atUserList = getAtUsersList(etContent.getText().toString());
        if (atUserList != null && !atUserList.isEmpty()) {
            mDetail.setUsers(atUserList);
        }
        if (mTopicList != null && !mTopicList.isEmpty()) {
            mDetail.setLabels(mTopicList);
        }
        String images = getImages();
        if (!TextUtils.isEmpty(images)) {
            mDetail.setPicUrls(images);
        }
        if (mLocationBean != null) {
            mDetail.setCity(mLocationBean.getCity() == null ? "" : mLocationBean.getCity());
            mDetail.setAddress(getAddress(mLocationBean));
            mDetail.setLatitude(mLocationBean.getLatitude());
            mDetail.setLongitude(mLocationBean.getLongitude());
        }
        if (isCloseComment) {
            mDetail.setCommentFlg(0);
        } else {
            mDetail.setCommentFlg(1);
        }
        if (!TextUtils.isEmpty(tvCategroy.getText().toString())) {
            mDetail.setType(tvCategroy.getText().toString());
        }
        // The whole bean is stored as JSON under the key that initView and onGetEditinfo read
        // back.
        PreferenceUtil.save("sp_publish_business", new Gson().toJson(mDetail));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_business;
    }
}
