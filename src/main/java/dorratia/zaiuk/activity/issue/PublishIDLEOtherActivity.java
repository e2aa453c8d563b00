/*
 * Screen for publishing or editing a second-hand listing of miscellaneous goods: title, content
 * with @-mentions, photos, topics, location, category, prices and shipping scope. Its starting
 * data comes from a JSON "data" intent extra (an existing post with an id) or from a draft JSON
 * stored under "sp_publish_idle_other", and setData copies that bean into the views. On publish
 * the views and price fields are checked, turned into a GoodPublishParam by getParams and posted
 * to "publish/goods". Leaving a post that has no id offers to save the current state back into
 * that preference key through savaInfo, which writes the same bean shape that setData reads.
 */
package dorratia.zaiuk.activity.issue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.issue.select.IDLESelectActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.GoodPublishParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.market.MarketDetailBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PublishIdlePriceDialog;

import io.reactivex.Observable;

import java.util.List;

/**
 * Describe: 其他杂物
 */

public class PublishIDLEOtherActivity extends BasePublishActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.ll_receive_all)
    LinearLayout llReceiveAll;
    @BindView(R.id.iv_receiver_all)
    ImageView ivReceiverAll;
    @BindView(R.id.ll_receive_single)
    LinearLayout llReceiveSingle;
    @BindView(R.id.iv_receiver_single)
    ImageView ivReceiverSingle;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_categroy)
    TextView tvCategroy;
    @BindView(R.id.ll_categroy)
    LinearLayout llCategroy;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_price_hint)
    LinearLayout llPriceHint;
    @BindView(R.id.tv_price_out)
    TextView tvPriceOut;
    @BindView(R.id.tv_price_in)
    TextView tvPriceIn;
    @BindView(R.id.ll_price_show)
    LinearLayout llPriceShow;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Last confirmed sale price; it is zero until the price dialog or setData supplies one. It is
     * sent only while tvPriceOut shows text.
     */
    private double outPrice;
    /**
     * Last confirmed purchase price, shown after "/入手价" and sent as old_price.
     */
    private double inPrice;
    /**
     * Freight charge; a value above zero shows a freight amount, and zero shows 包邮 instead.
     */
    private double receiverPrice;
    /**
     * true selects the nationwide option and maps to send_type 0; false maps to 1.
     */
    private boolean isAllCity;//是否全国发货

    /**
     * Category name from the intent or the category selector, copied into tvCategroy.
     */
    private String categroy;
    /**
     * Either the post being edited (non-zero id) or the draft bean; a non-zero id skips draft
     * saving and the back prompt.
     */
    private MarketDetailBean mDetail;

    @OnClick({R.id.back, R.id.ll_topic, R.id.tv_publish, R.id.ll_location, R.id.ll_categroy, R.id.ll_price, R.id.ll_receive_all, R.id.ll_receive_single})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.ll_topic:
                startTopic();
                break;
            case R.id.tv_publish:
                // Each check stops at the first missing input with a toast, so publish only runs
                // when title, content, at least one image, a city and a confirmed sale price all
                // exist.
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
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(this, R.string.select_current_location);
                    return;
                }
                // tvPriceOut is only filled after the price dialog confirms a non-zero value or
                // setData loads a price, so empty text means no price was ever set.
                if (TextUtils.isEmpty(tvPriceOut.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入售价/入手价");
                    return;
                }
                publish(images);
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.ll_categroy:
                startCategroySelect(IDLESelectActivity.class);
                break;
            case R.id.ll_price:
                final PublishIdlePriceDialog dialog = new PublishIdlePriceDialog(this, true);
                dialog.setListener(new PublishIdlePriceDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double outValue, double inValue, double freightValue) {
                        // If all three values are zero, nothing changes: the hint stays visible,
                        // or the earlier prices and text are kept.
                        if (outValue != 0 || inValue != 0 || freightValue != 0) {
                            llPriceHint.setVisibility(View.GONE);
                            llPriceShow.setVisibility(View.VISIBLE);

                            tvPriceOut.setText("￡" + PublishUtils.formatFloatNumber(outValue) + "　");
                            if (freightValue > 0) {
                                tvPriceIn.setText("/入手价￡" + PublishUtils.formatFloatNumber(inValue) + "/运费￡" + PublishUtils.formatFloatNumber(freightValue));
                            } else {
                                tvPriceIn.setText("/入手价￡" + PublishUtils.formatFloatNumber(inValue) + "/包邮");
                            }

                            outPrice = outValue;
                            inPrice = inValue;
                            receiverPrice = freightValue;
                        }
                    }
                });
                dialog.show();
                // Prefills the dialog with the last confirmed values, which are all zeros on the
                // first open.
                dialog.setPrice(outPrice, inPrice, receiverPrice);
                break;
            case R.id.ll_receive_all:
                // Only a real change of option redraws the two radio icons; tapping the selected
                // option does nothing.
                if (!isAllCity) {
                    isAllCity = true;
                    showReceiverView();
                }
                break;
            case R.id.ll_receive_single:
                if (isAllCity) {
                    isAllCity = false;
                    showReceiverView();
                }
                break;
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A malformed extra is swallowed and leaves mDetail null. Gson returns null for a
                // missing extra, so initView then falls back to the saved draft.
                mDetail = new Gson().fromJson(intent.getStringExtra("data"), MarketDetailBean.class);
            } catch (Exception e) {
            }
            categroy = intent.getStringExtra("categroy");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_idle_other;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // These defaults are set before any data is applied, so setData, which runs later, can
        // override comment and shipping state from a loaded post.
        isAllCity = true;//默认全国卖
        type = 3;//设置为二手
        isCloseComment = false;
        showCommentView();// 打开评论
        // Four photo columns with scrolling disabled both ways, so the grid does not scroll on its
        // own inside the scroll view.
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
        // 设置选择的分类
        if (!TextUtils.isEmpty(categroy))
            tvCategroy.setText(categroy);
        // With no post from the intent, the saved draft is tried. With no draft, the current place
        // is located and one empty photo slot is added. A draft without a city still triggers
        // location lookup. isLoadSave then decides whether the draft is applied or discarded.
        if (mDetail == null) {
            // 加载sharepreference中保存的发布信息
            try {
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_idle_other", ""), MarketDetailBean.class);
            } catch (Exception e) {
            }
            if (mDetail == null) {
                loadCurrentPlace();
                actionAddPhoto(false, "");//默认添加一个图片
            } else {
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    loadCurrentPlace();
                }
                if (isLoadSave)
                    onGetEditinfo();
                else
                    mDetail = null;
            }
        } else {
            // An edited post from the intent takes priority over any stored draft.
            setData();
        }
    }

    @Override
    protected void addListener() {
        addPhotoDrag(recycler);
    }

    private void showReceiverView() {
        if (isAllCity) {
            ivReceiverAll.setImageResource(R.mipmap.icon_publish_circle_check);
            ivReceiverSingle.setImageResource(R.mipmap.icon_publish_circle_normal);
        } else {
            ivReceiverAll.setImageResource(R.mipmap.icon_publish_circle_normal);
            ivReceiverSingle.setImageResource(R.mipmap.icon_publish_circle_check);
        }
    }

    @Override
    protected void onCategroySelect(String categroy) {
        // An empty selection keeps the previous category.
        if (!TextUtils.isEmpty(categroy)) {
            this.categroy = categroy;
            tvCategroy.setText(categroy);
        }
    }

    @Override
    protected void onLocationCallback(LocationBean locaiton) {
        super.onLocationCallback(locaiton);
        showLocationText(locaiton, tvLocation);
    }

    @Override
    protected void onTopicNumUpdate(int tags) {
        // The placeholder text shows only when no topic is selected; otherwise the tag flow
        // replaces it.
        if (tags == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onGetEditinfo() {
        try {
            // Re-reads the draft rather than reusing mDetail, so it applies whatever is stored at
            // call time. A parse failure leaves the fields untouched.
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_idle_other", ""), MarketDetailBean.class);
        } catch (Exception e) {
        }
        if (mDetail != null)
            setData();
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean user) {
        // The check includes the trailing space, so with text "hi @Ann " adding Ann again appends
        // nothing, while a user whose name only appears as part of a longer one is still appended.
        if (etContent != null && !etContent.getText().toString().contains("@" + user.getUserName() + " ")) {
            etContent.append("@" + user.getUserName() + " ");
        }
    }

    @Override
    protected void onKeybroadChangeListener(int keyHeight) {
        // A keyboard height above 300 counts as open: the bottom bar is shown and the publish bar
        // hidden, so the two never share the space above the keyboard.
        if (llBottom != null) {
            llBottom.setVisibility(keyHeight > 300 ? View.VISIBLE : View.GONE);
            if (keyHeight > 300) {
                if (rlPublish != null)
                    rlPublish.setVisibility(View.GONE);
            } else {
                // Showing the publish bar is posted to run after the current message, once the
                // bottom bar has been hidden.
                llBottom.post(new Runnable() {

                    @Override
                    public void run() {
                        if (rlPublish != null)
                            rlPublish.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Describe: 当点击返回键的时候调用
     */
    private void onBack() {
        // Editing an existing post closes without any prompt and without touching the draft.
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
        } else {
            // A fresh bean with id 0 keeps the later savaInfo call on its saving path.
            if (mDetail == null)
                mDetail = new MarketDetailBean();
            final CommonOperationDialog dialog = new CommonOperationDialog(PublishIDLEOtherActivity.this);
            dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {

                @Override
                public void onSureClickListener() {
                    savaInfo();
                    showAutoDismissDialog();
                }

                @Override
                public void onCancleClickListener() {
                    // Declining clears the stored draft, so the next visit starts empty.
                    PreferenceUtil.save("sp_publish_idle_other", "");
                    finish();
                }
            });
            dialog.show();
            dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
        }
    }

    /**
     * Describe: 发布其他杂物
     */
    private void publish(String images) {
        showLoadingDialog();
        // The param, including its sign, is built once from the current views and converted to a
        // post map before the request starts.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("publish/goods", CommonUtils.getPostMap(getParams(images)));
        ApiRetrofitClient.doOption(observable, mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {

            @Override
            public void onSucceed(Object result) {
                // A successful publish clears the draft so it is not offered again.
                PreferenceUtil.save("sp_publish_idle_other", "");
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishIDLEOtherActivity.this, "发布成功！");
                // Only a newly created post opens its detail screen with the returned id; an edit
                // just closes.
                if (result != null && (mDetail == null || mDetail.getId() == 0)) {
                    // Gson hands back untyped numbers as Double, so an id arrives as text such as
                    // "123.0". Cutting at the dot gives 123. A value with no dot goes through
                    // unchanged.
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long id = result instanceof Number ? ((Number) result).longValue() : Long.valueOf(String.valueOf(result).split("\\.")[0]);
                    Intent intent = new Intent(PublishIDLEOtherActivity.this, MarketDetailsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                }
                // The screen closes after every success, whether or not a detail screen was
                // opened.
                PublishIDLEOtherActivity.this.finish();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                hideLoadingDialog();
                // The server's error message is preferred; the generic failure text is used when
                // the error has no message.
                if (e != null && !TextUtils.isEmpty(e.getMessage()))
                    CommonUtils.showShortToast(PublishIDLEOtherActivity.this, e.getMessage());
                else
                    CommonUtils.showShortToast(PublishIDLEOtherActivity.this, R.string.published_failed);
            }
        }));
    }

    /**
     * Describe: 获得参数
     */
    private GoodPublishParam getParams(String images) {
        GoodPublishParam param = new GoodPublishParam();
        // An id is sent only for an existing post with a positive id, so a draft is published as a
        // new listing.
        if (mDetail != null && mDetail.getId() > 0)
            param.setId(String.valueOf(mDetail.getId()));
        if (!TextUtils.isEmpty(etTitle.getText().toString()))
            param.setTitle(etTitle.getText().toString());
        if (!TextUtils.isEmpty(etContent.getText().toString()))
            param.setContent(etContent.getText().toString());
        // Quoted users come from the @-mentions currently in the content text.
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString())))
            param.setQuote_users(getAtUsers(etContent.getText().toString()));
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic))
            param.setLabels(topic);
        // 叠加高
        if (ratio) {
            param.setHigh(1);
            param.setWide(1);
        } else {
            param.setHigh(4);
            param.setWide(3);
        }
        if (!TextUtils.isEmpty(images))
            param.setPic_urls(images);
        if (mLocationBean != null) {
            param.setCity(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }
        // comment_flg 0 means comments are closed and 1 means they are open; setData reads it back
        // the same way.
        if (isCloseComment)
            param.setComment_flg(0);
        else
            param.setComment_flg(1);
        // The price string comes from the stored double, not from the displayed text, which
        // carries the currency sign and spacing.
        if (!TextUtils.isEmpty(tvPriceOut.getText().toString()))
            param.setPrice(PublishUtils.formatFloatNumber(outPrice));
        // Old price and freight are sent together and only when the price line has been shown.
        if (!TextUtils.isEmpty(tvPriceIn.getText().toString())) {
            param.setOld_price(PublishUtils.formatFloatNumber(inPrice));
            param.setFreight(receiverPrice);
            param.setFreight_free(receiverPrice > 0 ? 1 : 0);
        }
        if (!TextUtils.isEmpty(tvCategroy.getText().toString()))
            param.setClassify_name(tvCategroy.getText().toString());
        param.setSend_type(isAllCity ? 0 : 1);
        // The sign is computed from the already-filled param, so it must stay after every other
        // setter to see all fields.
        param.setSign(CommonUtils.getMapParams(param));
        return param;
    }

    /**
     * Describe: 设置数据
     */
    private void setData() {
        // Setting nothing for a null bean keeps the views' current defaults.
        if (mDetail == null)
            return;
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());
        //加载图片逻辑
        setImages(mDetail.getPicUrls());
        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
        }
        // Null city or address become empty strings so the location text and the later publish
        // check see an empty city rather than null.
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            // A null or non-numeric latitude or longitude makes parseDouble throw, and the
            // location falls back to 0,0.
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        showLocationText(mLocationBean, tvLocation);
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();
        // The price line is shown only when a sale or purchase price is non-zero. For example,
        // price 0, old price 0 and freight 5 leave the hint visible and all three fields at zero.
        if (mDetail.getPrice() != 0 || mDetail.getOldPrice() != 0) {
            outPrice = mDetail.getPrice();
            inPrice = mDetail.getOldPrice();
            receiverPrice = mDetail.getFreight();

            llPriceHint.setVisibility(View.GONE);
            llPriceShow.setVisibility(View.VISIBLE);

            tvPriceOut.setText("￡" + PublishUtils.formatFloatNumber(outPrice) + "　");
            if (receiverPrice > 0) {
                tvPriceIn.setText("/入手价￡" + PublishUtils.formatFloatNumber(inPrice) + "/运费￡" + PublishUtils.formatFloatNumber(receiverPrice));
            } else {
                tvPriceIn.setText("/入手价￡" + PublishUtils.formatFloatNumber(inPrice) + "/包邮");
            }
        }

        tvCategroy.setText(mDetail.getClassifyName() == null ? "" : mDetail.getClassifyName());
        // Send type 0 means nationwide and any other value means the single option, mirroring
        // savaInfo and getParams.
        isAllCity = mDetail.getSendType() == 0;// 是否全国
        showReceiverView();
    }

    @Override
    protected void savaInfo() {
        // Posts with an id are never stored as drafts.
        if (mDetail != null && mDetail.getId() != 0)
            return;
        if (mDetail == null)
            mDetail = new MarketDetailBean();
        // Fields are only written when the view has a value, so clearing a field leaves the bean's
        // earlier value in place, and that value is saved.
        if (!TextUtils.isEmpty(etTitle.getText().toString()))
            mDetail.setTitle(etTitle.getText().toString());
        if (!TextUtils.isEmpty(etContent.getText().toString()))
            mDetail.setContent(etContent.getText().toString());
        List<DiscoveryUserBean> list = getAtUsersList(etContent.getText().toString());
        if (list != null && !list.isEmpty()) {
            mDetail.setUsers(list);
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
        if (isCloseComment)
            mDetail.setCommentFlg(0);
        else
            mDetail.setCommentFlg(1);
        // Prices are saved only once the price line is showing, matching the condition getParams
        // uses.
        if (!TextUtils.isEmpty(tvPriceOut.getText().toString())) {
            mDetail.setPrice(outPrice);
        }
        if (!TextUtils.isEmpty(tvPriceIn.getText().toString())) {
            mDetail.setOldPrice(inPrice);
            mDetail.setFreight(receiverPrice);
            mDetail.setFreightFree(receiverPrice > 0 ? 1 : 0);
        }
        if (!TextUtils.isEmpty(tvCategroy.getText().toString())) {
            mDetail.setClassifyName(tvCategroy.getText().toString());
        }
        mDetail.setSendType(isAllCity ? 0 : 1);
        // The whole bean is stored as JSON under the same key that initView and onGetEditinfo
        // read.
        PreferenceUtil.save("sp_publish_idle_other", new Gson().toJson(mDetail));
    }

}
