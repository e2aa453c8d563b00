/*
 * Screen for creating or editing a used-car listing: it collects text, photos, location, prices
 * and car attributes, checks them, and posts them as one signed request. Brand, type, seat and
 * color choices come from server lists that are cached in fields and shown in wheel pickers, while
 * the model list is fetched again for the chosen brand each time it is opened. The listing being
 * edited, or a draft, is held in mDetail; setData copies it into the views, while savaInfo and
 * getParams read the views back out. An id other than zero in mDetail marks an existing listing,
 * which skips the draft prompt and is never written as a draft. Drafts are stored as JSON under
 * one preference key, which is cleared after a successful publish or when the user declines to
 * save.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.android.gms.maps.model.LatLng;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.param.publish.CarModelParam;
import dorratia.zaiuk.api.param.publish.CarPublishParam;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.api.result.publish.CarBrandResult;
import dorratia.zaiuk.api.result.publish.CarModelListResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.CarDetailBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PublishIdlePriceDialog;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 二手车
 * */
public class PublishIDLECarActivity extends BasePublishActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_categroy)
    TextView tvCategroy;
    @BindView(R.id.ll_categroy)
    LinearLayout llCategroy;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_price_hint)
    LinearLayout llPriceHint;
    /**
     * Its text is empty until a price is confirmed or restored, and both the publish check and
     * getParams use that emptiness to decide whether a sale price is set.
     */
    @BindView(R.id.tv_price_out)
    TextView tvPriceOut;
    @BindView(R.id.tv_price_in)
    TextView tvPriceIn;
    @BindView(R.id.ll_price_show)
    LinearLayout llPriceShow;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    /**
     * The text of this and the other selection views is the value that is both checked and sent,
     * so restoring a listing only needs to set text.
     */
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.ll_model)
    LinearLayout llModel;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.ll_car_type)
    LinearLayout llCarType;
    @BindView(R.id.tv_seat)
    TextView tvSeat;
    @BindView(R.id.ll_seat)
    LinearLayout llSeat;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.ll_car_color)
    LinearLayout llCarColor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.et_distance)
    EditText etDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;

    /**
     * Category label shown at the top; getIntentData falls back to a fixed default when the intent
     * gives none.
     */
    private String categroy;
    /**
     * Listing being edited, or a restored draft; null for a fresh start, and its id tells an
     * existing listing (non-zero) from a new one.
     */
    private CarDetailBean mDetail;
    /**
     * Sale and purchase prices from the price dialog; they count only when the matching price text
     * view is non-empty.
     */
    private double outPrice;
    private double inPrice;

    /**
     * Id of the brand picked in the brand picker; zero means none was picked in this session,
     * which blocks the model picker even when brand text was restored from a draft.
     */
    private long selectedBrandId;
    /**
     * Picker sources, cleared and refilled on each load, so an empty list means either not loaded
     * yet or the server returned nothing.
     */
    private List<ClassifyBean> brandData = new ArrayList<>();
    private List<ClassifyBean> modelData = new ArrayList<>();
    private List<ClassifyBean> carTypeData = new ArrayList<>();
    private List<ClassifyBean> seatData = new ArrayList<>();
    private List<ClassifyBean> colorData = new ArrayList<>();
    /**
     * Routes each clickable row; the list pickers use cached data when present and otherwise load
     * it with a flag that opens the picker once the data arrives.
     */
    @OnClick({R.id.back, R.id.ll_brand, R.id.ll_car_color, R.id.ll_car_type, R.id.ll_categroy, R.id.ll_location, R.id.ll_model
            , R.id.ll_price, R.id.ll_seat, R.id.ll_time, R.id.ll_topic, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.ll_brand:
                // Cached brands are reused; an empty list triggers a fetch that opens the picker
                // on success.
                if (brandData != null && brandData.size() > 0){
                    showBrandDialog();
                } else {
                    loadCarBrand(true);
                }
                break;
            case R.id.ll_car_color:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                if (colorData != null && colorData.size() > 0){
                    showColorDialog();
                } else {
                    loadCarColor(true);
                }
                break;
            case R.id.ll_car_type:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                if (carTypeData != null && carTypeData.size() > 0){
                    showTypeDialog();
                } else {
                    loadCarType(true);
                }
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.ll_model:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                // Models depend on the brand, so they are never cached and are fetched for the
                // current brand id on every tap.
                if (selectedBrandId == 0) {
                    CommonUtils.showShortToast(this,"请先选择车辆品牌");
                } else {
                    loadCarModel(selectedBrandId);
                }
                break;
            case R.id.ll_price:
                // The third price from the dialog is ignored, and confirming with both prices at
                // zero leaves the earlier values and display as they were.
                final PublishIdlePriceDialog dialog = new PublishIdlePriceDialog(this, false);
                dialog.setListener(new PublishIdlePriceDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double price, double price2, double price3) {
                        if (price != 0 || price2 != 0) {
                            outPrice = price;
                            inPrice = price2;
                            llPriceHint.setVisibility(View.GONE);
                            llPriceShow.setVisibility(View.VISIBLE);
                            // Sale price, then a full-width space, so the purchase price text
                            // follows it on the same row.
                            tvPriceOut.setText("￡" + PublishUtils.formatFloatNumber(price) + "　");
                            tvPriceIn.setText("/入手价￡" + PublishUtils.formatFloatNumber(price2));
                        }
                    }
                });
                dialog.show();
                // Pre-fills the dialog with the current prices; the third value is always passed
                // as zero here.
                dialog.setPrice(outPrice, inPrice, 0);
                break;
            case R.id.ll_seat:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                if (seatData != null && seatData.size() > 0){
                    showSeatDialog();
                } else {
                    loadCarSeat(true);
                }
                break;
            case R.id.ll_time:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                showTimerDialog();
                break;
            case R.id.ll_topic:
                startTopic();
                break;
            case R.id.tv_publish:
                // Checks run in a fixed order and stop at the first failure with a toast, so only
                // one message shows per tap.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, R.string.enter_title);
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, R.string.enter_content);
                    return;
                }
                // getImages returns the uploaded photo list as one string; empty means no photo
                // yet.
                String pics = getImages();
                if (TextUtils.isEmpty(pics)) {
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, R.string.pick_at_least_one_picture);
                    return;
                }
                // A location bean without a city counts as no location.
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, R.string.select_current_location);
                    return;
                }
                // Fails when no price was ever confirmed, because tvPriceOut is filled only by a
                // non-zero confirm or by setData.
                if (TextUtils.isEmpty(tvPriceOut.getText().toString())){
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, "请输入售价/入手价");
                    return;
                }
                if (TextUtils.isEmpty(tvBrand.getText().toString())){
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, "请选择车辆品牌");
                    return;
                }
                if (TextUtils.isEmpty(tvModel.getText().toString())){
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, "请选择车辆型号");
                    return;
                }
                if (TextUtils.isEmpty(tvCarType.getText().toString())){
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, "请选择车辆类型");
                    return;
                }
                if (TextUtils.isEmpty(tvSeat.getText().toString())){
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, "请选择座位");
                    return;
                }
                if (TextUtils.isEmpty(tvCarColor.getText().toString())){
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, "请选择颜色");
                    return;
                }
                if (TextUtils.isEmpty(tvTime.getText().toString())){
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, "请选择入手时间");
                    return;
                }
                // The distance text is not trimmed here, so a field holding only spaces passes
                // this check.
                if (TextUtils.isEmpty(etDistance.getText().toString())){
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, "请输入行驶里程");
                    return;
                }
                publish(pics);
                break;
            default:
                break;
        }
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                mDetail = new Gson().fromJson(intent.getStringExtra("data"), CarDetailBean.class);
            } catch (Exception ex) {
            }
            categroy = intent.getStringExtra("categroy");
        }
        // An empty or missing category falls back to the default label.
        if (TextUtils.isEmpty(categroy)) categroy = "二手车";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // type and isCloseComment are fields set up by the base screen; comments start open here
        // until setData or the toggle changes them.
        type = 3;
        isCloseComment = false;
        showCommentView();
        // Four-column photo grid with scrolling turned off in both directions, so the grid never
        // scrolls by itself and scrolling is left to the surrounding scroll view.
        recycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(photoAdapter);
        etContent.setMentionTextColor(Color.parseColor("#288EEF"));
        tflTopic.setAdapter(mTagAdapter);

        tvCategroy.setText(categroy);
        // Without a listing from the intent, a saved draft is tried; a corrupt draft is treated as
        // none.
        if (mDetail == null) {
            try {
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_idle_car", ""), CarDetailBean.class);
            } catch (Exception ex) {
            }
            if (mDetail == null) {
                // Nothing to restore, so the device location is requested and the empty add-photo
                // slot is set up.
                loadCurrentPlace();
                actionAddPhoto();
            } else {
                // A draft without a city still needs the current location.
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    loadCurrentPlace();
                }
                // Photos are restored from the draft key; the other draft fields are put back by
                // onGetEditinfo, which reads the same key.
                actionAddPhoto(true, "sp_publish_idle_car");
            }
        } else {
            setData();
        }

        // Prefetches the four lists that don't depend on a selection, without opening any picker;
        // models wait for a brand id.
        loadCarBrand(false);
        loadCarType(false);
        loadCarSeat(false);
        loadCarColor(false);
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
    protected void onGetEditinfo() {
        try {
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_idle_car", ""), CarDetailBean.class);
        } catch (Exception ex) {
        }
        if (mDetail != null) {
            setData();
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean user) {
        // Appends "@name " only when that exact text, trailing space included, is not already in
        // the content, so picking the same user twice adds one mention.
        if (etContent != null && !etContent.getText().toString().contains("@" + user.getUserName() + " ")) {
            etContent.append("@" + user.getUserName() + " ");
        }
    }

    @Override
    protected void onKeybroadChangeListener(int height) {
        // A keyboard height above 300 shows the bottom bar and hides the publish bar; at or below
        // 300 it hides the bottom bar and shows the publish bar again.
        if (llBottom != null) {
            llBottom.setVisibility(height > 300 ? View.VISIBLE : View.GONE);
            if (height > 300) {
                if (rlPublish != null) {
                    rlPublish.setVisibility(View.GONE);
                }
            } else {
                // Showing the publish bar is posted to llBottom's queue, so it runs on a later
                // pass of the UI loop, after the bottom bar's hide has been applied.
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

    @Override
    protected void onTopicNumUpdate(int num) {
        // With no topics a placeholder text shows instead of the empty tag layout.
        if (num == 0){
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        }else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the brand list behind a loading dialog, replaces the cache, and opens the picker
     * only when asked; on failure it shows a toast and keeps the cache empty.
     */
    private void loadCarBrand(final boolean showDialog) {
        showLoadingDialog();
        BaseParam param = new BaseParam();
        // The sign is computed from the param as it stands, so it must be set after every other
        // field.
        param.setSign(CommonUtils.getMapParams(param));
        Observable observable = ApiRetrofitClient.buildApi().getCarBrand(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<CarBrandResult>() {
            @Override
            public void onSucceed(CarBrandResult result) {
                hideLoadingDialog();
                // Clearing first keeps repeated loads from duplicating entries; a null result or
                // null brand list leaves the list empty.
                brandData.clear();
                if(result != null && result.getBrands() != null){
                    brandData.addAll(result.getBrands());
                }
                if (showDialog){
                    showBrandDialog();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishIDLECarActivity.this, "暂时无法获取列表数据");
            }
        }));
    }

    /**
     * Loads the models of one brand and always opens the picker, even when the list comes back
     * empty.
     */
    private void loadCarModel(long id) {
        showLoadingDialog();
        CarModelParam param = new CarModelParam();
        param.setBrand_id(id);
        param.setSign(CommonUtils.getMapParams(param));
        Observable observable = ApiRetrofitClient.buildApi().getCarModels(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<CarModelListResult>() {
            @Override
            public void onSucceed(CarModelListResult result) {
                hideLoadingDialog();
                modelData.clear();
                if(result != null && result.getModels() != null){
                    modelData.addAll(result.getModels());
                }
                showModelDialog();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishIDLECarActivity.this, "暂时无法获取列表数据");
            }
        }));
    }

    /**
     * Loads the type list through loadSelection with dictionary code 1002; failure only hides the
     * loading dialog, so the next tap tries again.
     */
    private void loadCarType(final boolean showDialog) {
        showLoadingDialog();
        loadSelection(1002, new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult result) {
                hideLoadingDialog();
                carTypeData.clear();
                if(result != null && result.getCodes() != null){
                    carTypeData.addAll(result.getCodes());
                }
                if (showDialog){
                    showTypeDialog();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Same flow as loadCarType with dictionary code 1003, filling seatData.
     */
    private void loadCarSeat(final boolean showDialog) {
        showLoadingDialog();
        loadSelection(1003, new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult result) {
                hideLoadingDialog();
                seatData.clear();
                if(result != null && result.getCodes() != null){
                    seatData.addAll(result.getCodes());
                }
                if (showDialog){
                    showSeatDialog();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Same flow as loadCarType with dictionary code 1004, filling colorData.
     */
    private void loadCarColor(final boolean showDialog) {
        showLoadingDialog();
        loadSelection(1004, new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult result) {
                hideLoadingDialog();
                colorData.clear();
                if(result != null && result.getCodes() != null){
                    colorData.addAll(result.getCodes());
                }
                if (showDialog){
                    showColorDialog();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Shared request for dictionary lists: the numeric code is sent as a string, the param is
     * signed, and the caller's callback gets the result.
     */
    private void loadSelection(int code, ApiObserver.RequestCallback<GetCodeResult> callback){
        CodeParam param = new CodeParam();
        param.setCode(String.valueOf(code));
        param.setSign(CommonUtils.getMapParams(param));
        Observable observable = ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(callback));
    }

    private void showBrandDialog(){
        // Names are built in the same order as brandData, so the picker index maps straight onto
        // the matching brand.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < brandData.size(); i++) {
            names.add(brandData.get(i).getName());
        }
        OptionsPickerView pvCustomLifers = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A pick on an empty list, or of an entry with a blank name, changes nothing.
                if (names != null && !names.isEmpty()) {
                    if (!TextUtils.isEmpty(brandData.get(options1).getName())) {
                        tvBrand.setText(brandData.get(options1).getName());
                        // Only the brand picker records an id, and that id is what loadCarModel
                        // sends.
                        selectedBrandId = brandData.get(options1).getId();
                    }
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("车辆品牌选择").setSubCalSize(18).setTitleSize(20)
                .setTitleColor(Color.parseColor("#333333")).setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#6E6E6E")).setSubmitColor(Color.parseColor("#fadd4b"))
                .setCancelColor(Color.parseColor("#999999")).setDividerColor(Color.parseColor("#EEEEEE")).setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB")).setContentTextSize(18).setLabels("", "", "").isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(0, 0, 0).setLineSpacingMultiplier(3.0f).setOutSideCancelable(true)
                .isDialog(false).build();
        // Single-column picker that starts on the first entry; outside taps cancel it.
        pvCustomLifers.setPicker(names);
        pvCustomLifers.show();
    }

    private void showModelDialog(){
        // Index-aligned with modelData, as in the brand picker.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < modelData.size(); i++) {
            names.add(modelData.get(i).getName());
        }
        OptionsPickerView pvCustomLifers = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (names != null && !names.isEmpty()) {
                    // Sets only the model text; the model's id is not kept.
                    if (!TextUtils.isEmpty(modelData.get(options1).getName())) {
                        tvModel.setText(modelData.get(options1).getName());
                    }
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("车辆型号选择").setSubCalSize(18).setTitleSize(20)
                .setTitleColor(Color.parseColor("#333333")).setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#6E6E6E")).setSubmitColor(Color.parseColor("#fadd4b"))
                .setCancelColor(Color.parseColor("#999999")).setDividerColor(Color.parseColor("#EEEEEE")).setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB")).setContentTextSize(18).setLabels("", "", "").isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(0, 0, 0).setLineSpacingMultiplier(3.0f).setOutSideCancelable(true)
                .isDialog(false).build();
        pvCustomLifers.setPicker(names);
        pvCustomLifers.show();
    }

    private void showTypeDialog(){
        // Index-aligned with carTypeData.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < carTypeData.size(); i++) {
            names.add(carTypeData.get(i).getName());
        }
        OptionsPickerView pvCustomLifers = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (names != null && !names.isEmpty()) {
                    if (!TextUtils.isEmpty(carTypeData.get(options1).getName())) {
                        tvCarType.setText(carTypeData.get(options1).getName());
                    }
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("车辆类型选择").setSubCalSize(18).setTitleSize(20)
                .setTitleColor(Color.parseColor("#333333")).setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#6E6E6E")).setSubmitColor(Color.parseColor("#fadd4b"))
                .setCancelColor(Color.parseColor("#999999")).setDividerColor(Color.parseColor("#EEEEEE")).setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB")).setContentTextSize(18).setLabels("", "", "").isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(0, 0, 0).setLineSpacingMultiplier(3.0f).setOutSideCancelable(true)
                .isDialog(false).build();
        pvCustomLifers.setPicker(names);
        pvCustomLifers.show();
    }
    private void showSeatDialog(){
        // Index-aligned with seatData.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < seatData.size(); i++) {
            names.add(seatData.get(i).getName());
        }
        OptionsPickerView pvCustomLifers = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (names != null && !names.isEmpty()) {
                    if (!TextUtils.isEmpty(seatData.get(options1).getName())) {
                        tvSeat.setText(seatData.get(options1).getName());
                    }
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("座位选择").setSubCalSize(18).setTitleSize(20)
                .setTitleColor(Color.parseColor("#333333")).setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#6E6E6E")).setSubmitColor(Color.parseColor("#fadd4b"))
                .setCancelColor(Color.parseColor("#999999")).setDividerColor(Color.parseColor("#EEEEEE")).setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB")).setContentTextSize(18).setLabels("", "", "").isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(0, 0, 0).setLineSpacingMultiplier(3.0f).setOutSideCancelable(true)
                .isDialog(false).build();
        pvCustomLifers.setPicker(names);
        pvCustomLifers.show();
    }

    private void showColorDialog(){
        // Index-aligned with colorData.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < colorData.size(); i++) {
            names.add(colorData.get(i).getName());
        }
        OptionsPickerView pvCustomLifers = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (names != null && !names.isEmpty()) {
                    if (!TextUtils.isEmpty(colorData.get(options1).getName())) {
                        tvCarColor.setText(colorData.get(options1).getName());
                    }
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("颜色选择").setSubCalSize(18).setTitleSize(20)
                .setTitleColor(Color.parseColor("#333333")).setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#6E6E6E")).setSubmitColor(Color.parseColor("#fadd4b"))
                .setCancelColor(Color.parseColor("#999999")).setDividerColor(Color.parseColor("#EEEEEE")).setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB")).setContentTextSize(18).setLabels("", "", "").isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(0, 0, 0).setLineSpacingMultiplier(3.0f).setOutSideCancelable(true)
                .isDialog(false).build();
        pvCustomLifers.setPicker(names);
        pvCustomLifers.show();
    }

    /**
     * 时间选择器
     */
    private void showTimerDialog() {
        // Current moment, used as the latest pickable date so no future date can be chosen.
        Calendar endDate = Calendar.getInstance();

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year, month and day are shown and stored, as "yyyy-MM-dd"; an empty
                // formatted result leaves the old text.
                String time = CommonUtils.getTimeFormat(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(time)){
                    tvTime.setText(time);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择时间")
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#00B9FF"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTitleBgColor(Color.parseColor("#F5F5F6"))
                .setBgColor(Color.WHITE)
                .setContentTextSize(14)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isCyclic(false)
                .setRangDate(null, endDate)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setLineSpacingMultiplier(2f)
                .build();

        pvTime.show();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // Editing an existing listing never offers a draft, so leaving just closes the screen.
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
        } else {
            // Ensures savaInfo has an object to fill if the user agrees to save.
            if (mDetail == null) mDetail = new CarDetailBean();
            final CommonOperationDialog dialog = new CommonOperationDialog(this);
            dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    savaInfo();
                    showAutoDismissDialog();
                }

                @Override
                public void onCancleClickListener() {
                    // Declining wipes any earlier draft so the next visit starts empty.
                    PreferenceUtil.save("sp_publish_idle_car", "");
                    finish();
                }
            });
            dialog.show();
            dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
        }
    }

    private void publish(final String pics) {
        // Posts the signed fields from getParams; the observer is kept in mApiObserver, a field of
        // the base screen.
        showLoadingDialog();
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("publish/secondeCar", CommonUtils.getPostMap(getParams(pics)));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // A successful publish removes the draft so it is not restored next time.
                PreferenceUtil.save("sp_publish_idle_car", "");
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishIDLECarActivity.this, "发布成功！");
                if (result != null && (mDetail == null || mDetail.getId() == 0)) {
                    // The server result is turned into text and read as a decimal number, so
                    // 123.0 or 1.0E7 become the ids 123 and 10000000. This only runs for a new
                    // listing (no detail, or a detail with id 0), and the new listing's detail
                    // page is then opened. A result that is not a number opens no detail page.
                    try {
                        long carId = new BigDecimal(String.valueOf(result)).longValue();
                        // 新增汽车，跳转汽车详情
                        Intent intent = new Intent(PublishIDLECarActivity.this, CarDetailActivity.class);
                        intent.putExtra("id", carId);
                        intent.putExtra("isShow", true);
                        startActivity(intent);
                    } catch (NumberFormatException ex) {
                    }
                }
                // The screen closes after any successful publish, whether or not a detail page was
                // opened.
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // On failure the screen stays open with the user's input; the server message is
                // shown when there is one, otherwise a generic failure string.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, e.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishIDLECarActivity.this, R.string.published_failed);
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * Builds the publish request from the current views; optional fields are set only when
     * non-empty, so unset ones are left out of the request.
     */
    private CarPublishParam getParams(String pics) {
        CarPublishParam param = new CarPublishParam();
        // The id is sent only for a positive id, which makes the request an update of that
        // listing.
        if (mDetail != null && mDetail.getId() > 0) {
            param.setId(String.valueOf(mDetail.getId()));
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
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            param.setLabels(topic);
        }
        // Photo aspect flag from the base screen: true sends 1 by 1, false sends high 4 by wide 3.
        if (ratio){
            param.setHigh(1);
            param.setWide(1);
        }else {
            param.setHigh(4);
            param.setWide(3);
        }
        if (!TextUtils.isEmpty(pics)) {
            param.setPic_urls(pics);
        }
        if (mLocationBean != null) {
            param.setCity(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }
        // Comments closed sends 0, open sends 1; setData reads 0 back as closed.
        if (isCloseComment) {
            param.setComment_flg(0);
        }else {
            param.setComment_flg(1);
        }
        // Prices are gated on the display text, not the numbers: a confirmed sale of 0 with a
        // purchase of 15000 still sends sale_price 0.
        if (!TextUtils.isEmpty(tvPriceOut.getText().toString())){
            param.setSale_price(outPrice);
        }
        if (!TextUtils.isEmpty(tvPriceIn.getText().toString())){
            param.setBuy_price(inPrice);
        }
        if (!TextUtils.isEmpty(tvBrand.getText().toString())){
            param.setBrand(tvBrand.getText().toString());
        }
        if (!TextUtils.isEmpty(tvModel.getText().toString())){
            param.setModel(tvModel.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCarType.getText().toString())){
            param.setType(tvCarType.getText().toString());
        }
        if (!TextUtils.isEmpty(tvSeat.getText().toString())){
            param.setSeat(tvSeat.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCarColor.getText().toString())){
            param.setColor(tvCarColor.getText().toString());
        }
        if (!TextUtils.isEmpty(tvTime.getText().toString())){
            param.setGet_time(tvTime.getText().toString());
        }
        if (!TextUtils.isEmpty(etDistance.getText().toString())){
            param.setKm(etDistance.getText().toString());
        }
        // Signed last so the signature covers every field set above.
        param.setSign(CommonUtils.getMapParams(param));
        return param;
    }

    /**
     * Copies mDetail into every view, mapping null strings to empty text so stale text from an
     * earlier fill is replaced.
     */
    private void setData(){
        if (mDetail == null) return;
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());
        setImages(mDetail.getPicUrls());
        // Location comes from the listing, not the device; city and address are stored in the bean
        // that validation and getParams read.
        if (mLocationBean == null){
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            // Coordinates are stored as strings; a missing or unparsable value falls back to 0,0.
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception ex){
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        showLocationText(mLocationBean, tvLocation);
        try {
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception ex){
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        // Only a flag of 0 closes comments; any other value leaves them open.
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();
        // Prices are shown only if at least one is non-zero, as in the price dialog, so a listing
        // with both at zero keeps the hint and fails the price check.
        if (mDetail.getSalePrice() != 0 || mDetail.getBuyPrice() != 0){
            outPrice = mDetail.getSalePrice();
            inPrice = mDetail.getBuyPrice();
            llPriceHint.setVisibility(View.GONE);
            llPriceShow.setVisibility(View.VISIBLE);
            tvPriceOut.setText("￡" + PublishUtils.formatFloatNumber(outPrice) + "　");
            tvPriceIn.setText("/入手价￡" + PublishUtils.formatFloatNumber(inPrice));
        }
        tvBrand.setText(mDetail.getBrand() == null ? "" : mDetail.getBrand());
        tvModel.setText(mDetail.getModel() == null ? "" : mDetail.getModel());
        tvCarType.setText(mDetail.getType() == null ? "" : mDetail.getType());
        tvSeat.setText(mDetail.getSeat() == null ? "" : mDetail.getSeat());
        tvCarColor.setText(mDetail.getColor() == null ? "" : mDetail.getColor());
        tvTime.setText(mDetail.getGetTime() == null ? "" : mDetail.getGetTime());
        // Zero or negative distance leaves the field empty, which the publish check then rejects.
        if (mDetail.getKm() > 0){
            etDistance.setText(String.valueOf(mDetail.getKm()));
        }else {
            etDistance.setText("");
        }
    }

    @Override
    protected void savaInfo() {
        if (mDetail != null && mDetail.getId() != 0) return;
        if (mDetail == null) mDetail = new CarDetailBean();
        // Empty fields don't overwrite mDetail, so a value cleared on screen keeps its earlier
        // draft value.
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            mDetail.setContent(etContent.getText().toString());
        }
        List<DiscoveryUserBean> atUsers = getAtUsersList(etContent.getText().toString());
        if (atUsers != null && !atUsers.isEmpty()){
            mDetail.setUsers(atUsers);
        }
        if (mTopicList != null && !mTopicList.isEmpty()){
            mDetail.setLabels(mTopicList);
        }
        // getImages is called twice; the string stored is the second call's result.
        if (!TextUtils.isEmpty(getImages())) {
            mDetail.setPicUrls(getImages());
        }
        if (mLocationBean != null) {
            mDetail.setCity(mLocationBean.getCity() == null ? "" : mLocationBean.getCity());
            mDetail.setAddress(getAddress(mLocationBean));
            mDetail.setLatitude(mLocationBean.getLatitude());
            mDetail.setLongitude(mLocationBean.getLongitude());
        }
        if (isCloseComment) {
            mDetail.setCommentFlg(0);
        }else {
            mDetail.setCommentFlg(1);
        }
        if (!TextUtils.isEmpty(tvPriceOut.getText().toString())){
            mDetail.setSalePrice(outPrice);
        }
        if (!TextUtils.isEmpty(tvPriceIn.getText().toString())){
            mDetail.setBuyPrice(inPrice);
        }
        if (!TextUtils.isEmpty(tvBrand.getText().toString())){
            mDetail.setBrand(tvBrand.getText().toString());
        }
        if (!TextUtils.isEmpty(tvModel.getText().toString())){
            mDetail.setModel(tvModel.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCarType.getText().toString())){
            mDetail.setType(tvCarType.getText().toString());
        }
        if (!TextUtils.isEmpty(tvSeat.getText().toString())){
            mDetail.setSeat(tvSeat.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCarColor.getText().toString())){
            mDetail.setColor(tvCarColor.getText().toString());
        }
        if (!TextUtils.isEmpty(tvTime.getText().toString())){
            mDetail.setGetTime(tvTime.getText().toString());
        }
        if (!TextUtils.isEmpty(etDistance.getText().toString())){
            // Distance text that doesn't parse as a number is saved as 0, which setData later
            // shows as an empty field.
            double km = 0;
            try {
                km = Double.parseDouble(etDistance.getText().toString());
            }catch (Exception e){}
            mDetail.setKm(km);
        }
        // Overwrites any earlier draft under the same key that initView and onGetEditinfo read
        // back.
        PreferenceUtil.save("sp_publish_idle_car", new Gson().toJson(mDetail));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_idle_car;
    }
}
