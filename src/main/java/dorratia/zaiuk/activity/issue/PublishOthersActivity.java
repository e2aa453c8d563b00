/*
 * Fills and submits the other-service publish form: title, content with @mentions, topics, photos,
 * service area, price, phone and location. getIntentData reads an optional JSON detail from the
 * "data" extra; initView then prefills the form from it when editing, or calls loadCurrentPlace
 * for a new post. The base publish activity supplies the photo adapter, topic tags and location
 * and mention helpers, and calls back through onLocationCallback, onLatLngSuccessed, onAtUserAdd
 * and onTopicNumUpdate. Publishing checks title, content and phone, posts a signed PublishParams
 * to publish/otherService and, for a new post, opens its detail screen.
 */
package dorratia.zaiuk.activity.issue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.OtherServiceDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.MentionEditText;

/**
 * desc: 发布其他服务（标题、内容、图片、服务区域、价格、联系电话、话题、位置）
 * <p>
 * "data"：编辑时传入的详情（JSON），"topic"：预设话题。发布成功后打开详情页。
 */
public class PublishOthersActivity extends BasePublishActivity {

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
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_service_area)
    EditText etServiceArea;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Null for a new post; when editing it holds the detail that setData shows and whose id
     * publish sends.
     */
    private OtherServiceDetailBean mDetail;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_others;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        try {
            // Gson returns null for a missing extra, and malformed JSON is caught and printed, so
            // either case leaves mDetail null and the form starts empty.
            mDetail = new Gson().fromJson(getIntent().getStringExtra("data"), OtherServiceDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Assigned after super.initView, so these values replace whatever the base class set.
        type = 4;
        isCloseComment = false;
        showCommentView();
        // Four photos per row; with vertical scrolling off the grid grows inside the page instead
        // of scrolling on its own.
        recycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(photoAdapter);
        etContent.setMentionTextColor(Color.parseColor("#288EEF"));
        tflTopic.setAdapter(mTagAdapter);
        if (mDetail == null) {
            loadCurrentPlace();
        } else {
            setData();
        }
    }

    @Override
    protected void addListener() {
        addPhotoDrag(recycler);
    }

    @OnClick({R.id.back, R.id.ll_topic, R.id.ll_location, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_topic:
                startTopic();
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.tv_publish:
                // Checked in order title, content, phone; the first empty one shows its toast and
                // stops, and text of only spaces counts as empty.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_title);
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_content);
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, "请输入联系电话");
                    return;
                }
                publish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLocationCallback(LocationBean locationBean) {
        super.onLocationCallback(locationBean);
        showLocationText(locationBean, tvLocation);
    }

    @Override
    public void onLatLngSuccessed() {
        super.onLatLngSuccessed();
        // Shows the app's map location only while the user has picked no place.
        if (mLocationBean == null) {
            showLocationText(ZaiUKApplication.getMapLocation(), tvLocation);
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean bean) {
        // Adds "@name " only if it is not already in the text, so picking the same user twice
        // mentions them once.
        if (!etContent.getText().toString().contains("@" + bean.getUserName() + " ")) {
            etContent.append("@" + bean.getUserName() + " ");
        }
    }

    @Override
    protected void onTopicNumUpdate(int topicNum) {
        // With no topics the plain topic entry shows and the tag row hides, and the other way
        // round otherwise.
        tvTopic.setVisibility(topicNum == 0 ? View.VISIBLE : View.GONE);
        tflTopic.setVisibility(topicNum == 0 ? View.GONE : View.VISIBLE);
    }

    private void publish() {
        PublishParams params = new PublishParams();
        // Only an edited post with a positive id sends one; a new post leaves id null.
        if (mDetail != null && mDetail.getId() > 0) {
            params.id = String.valueOf(mDetail.getId());
        }
        params.title = etTitle.getText().toString().trim();
        // Content is sent untrimmed, unlike the title and the other text fields.
        params.content = etContent.getText().toString();
        String atUsers = getAtUsers(etContent.getText().toString());
        if (!TextUtils.isEmpty(atUsers)) {
            params.quote_users = atUsers;
        }
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            params.labels = topic;
        }
        String images = getImages();
        if (!TextUtils.isEmpty(images)) {
            params.pic_urls = images;
            // With images, ratio true sends 1:1 and false sends high 4, wide 3; without images
            // high and wide stay 0.
            params.high = ratio ? 1 : 4;
            params.wide = ratio ? 1 : 3;
        }
        // City and coordinates go only when a location bean exists.
        if (mLocationBean != null) {
            params.city = mLocationBean.getCity();
            params.latitude = mLocationBean.getLatitude();
            params.longitude = mLocationBean.getLongitude();
        }
        params.service_area = etServiceArea.getText().toString().trim();
        params.price = etPrice.getText().toString().trim();
        params.phone = etPhone.getText().toString().trim();
        // The sign is made from the params, so it is set after every other field.
        params.setSign(CommonUtils.getMapParams(params));
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("publish/otherService", CommonUtils.getPostMap(params)),
                new ApiObserver<>(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(PublishOthersActivity.this, R.string.published_succeed);
                        PublishActivityManager.getInstance().releaseAll();
                        if (result != null && (mDetail == null || mDetail.getId() == 0)) {
                            // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                            long id = result instanceof Number ? ((Number) result).longValue() : CommonUtils.pasrLong(String.valueOf(result).split("\\.")[0]);
                            startActivity(new Intent(PublishOthersActivity.this, OtherServiceDetailsActivity.class)
                                    .putExtra("id", id).putExtra("isShow", true));
                        }
                        // An edit, or a success without a result, just closes the form.
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        hideLoadingDialog();
                        // The server's message is preferred; the generic failure text is the
                        // fallback.
                        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                            CommonUtils.showShortToast(PublishOthersActivity.this, throwable.getMessage());
                        } else {
                            CommonUtils.showShortToast(PublishOthersActivity.this, R.string.published_failed);
                        }
                    }
                }));
    }

    private void setData() {
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        etServiceArea.setText(mDetail.getServiceArea() == null ? "" : mDetail.getServiceArea());
        etPhone.setText(mDetail.getPhone() == null ? "" : mDetail.getPhone());
        etPrice.setText(mDetail.getPrice() == null ? "" : mDetail.getPrice());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());
        // Only a detail whose wide and high both exceed 1 turns ratio off: wide 3, high 4 gives
        // false and republishes as 4:3, while wide 1, high 1 gives true.
        ratio = !(mDetail.getWide() > 1 && mDetail.getHigh() > 1);
        setImages(mDetail.getPicUrls());
    }

    /**
     * 发布请求的参数（字段名即请求参数名）
     */
    private static class PublishParams extends BaseParam {
        /**
         * Fields left unset stay null in the request; high and wide are 0 unless images are sent.
         */
        String id;
        String title;
        String content;
        String quote_users;
        String labels;
        String pic_urls;
        String city;
        String latitude;
        String longitude;
        String service_area;
        String price;
        String phone;
        int high;
        int wide;
    }
}
