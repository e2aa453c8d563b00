/*
 * Lets the user compose a used-motorcycle listing and post it to "publish/motor". The listing has
 * a title, text with @mentions, topics, photos, a location, sale and purchase prices, brand,
 * model, colour, purchase date and mileage. Data comes from the "data" intent extra when an
 * existing listing is edited, or from a JSON draft kept in preferences under
 * "sp_publish_idle_mobike". setData copies mDetail into the views, and savaInfo copies the views
 * back into mDetail and stores it. Brand and colour lists load at start and feed picker dialogs,
 * while models load for the chosen brand id, so a brand must be picked before a model.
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
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.param.publish.CarModelParam;
import dorratia.zaiuk.api.param.publish.IdleMobikeParam;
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
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PublishIdlePriceDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 二手摩托车发布界面
 */
public class PublishIDLEMobikeActivity extends BasePublishActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    /**
     * 二手车分类、价格、品牌等信息
     */
    @BindView(R.id.ll_categroy)
    LinearLayout llCategroy;
    @BindView(R.id.tv_categroy)
    TextView tvCategroy;

    @BindView(R.id.ll_price_hint)
    LinearLayout llPriceHint;
    @BindView(R.id.ll_price_show)
    LinearLayout llPriceShow;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price_out)
    TextView tvPriceOut;
    @BindView(R.id.tv_price_in)
    TextView tvPriceIn;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.ll_model)
    LinearLayout llModel;
    @BindView(R.id.ll_car_color)
    LinearLayout llCarColor;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.et_distance)
    EditText etDistance;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Sale and purchase prices last confirmed in the price dialog or restored by setData;
     * getParams always sends them, so they go out as 0.0 when no price was ever entered.
     */
    private double outPrice;
    private double inPrice;
    /**
     * Text shown in tvCategroy, taken from the "categroy" extra and replaced by a fixed default
     * label when that extra is missing or empty.
     */
    private String categroy;
    //汽车详情
    private CarDetailBean mDetail;

    /**
     * Brands from getMotorBrand, cleared and refilled on each successful load; showBrandDialog
     * maps the picker position straight back into this list, so its order must match the names
     * shown.
     */
    private List<ClassifyBean> brandData = new ArrayList<>();
    /**
     * Models for selectedBrandId, reloaded from the server on every tap of the model row rather
     * than cached.
     */
    private List<ClassifyBean> modelData = new ArrayList<>();
    //车身颜色
    private List<ClassifyBean> colorData = new ArrayList<>();
    //当前选择的车辆品牌id
    private long selectedBrandId;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_idle_mobike;
    }

    @Override
    protected void getIntentData() {
        // Base-class intent handling runs first; this override then reads the listing to edit and
        // the category label.
        super.getIntentData();

        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing or malformed "data" extra is swallowed here, leaving mDetail null so
                // initView falls back to the saved draft.
                mDetail = new Gson().fromJson(intent.getStringExtra("data"), CarDetailBean.class);
            } catch (Exception e) {
            }
            categroy = intent.getStringExtra("categroy");
        }
        // An absent or empty category extra gives the default label shown at the top of the form.
        if (TextUtils.isEmpty(categroy)) {
            categroy = "摩托车";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base setup runs before the adapters are attached below, since photoAdapter and
        // mTagAdapter are passed to views here.
        super.initView(savedInstanceState);
        // Assigned after super.initView, so any use of type inside that call still sees its
        // earlier value.
        type = 3;
        //默认开启评论
        isCloseComment = false;
        showCommentView();

        // Four columns with both scroll directions disabled, so the photo grid lays out at full
        // height inside the outer scroll view instead of scrolling on its own.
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
        // 设置At文本颜色
        etContent.setMentionTextColor(Color.parseColor("#288EEF"));
        tflTopic.setAdapter(mTagAdapter);
        tvCategroy.setText(categroy);

        // Three sources in priority order: the listing passed by intent, then the draft written by
        // savaInfo, then an empty form.
        if (mDetail == null) {
            try {
                // An empty stored string parses to null with Gson, so a cleared draft behaves the
                // same as no draft.
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_idle_mobike", ""), CarDetailBean.class);
            } catch (Exception e) {
            }
            // With no draft, the current place is queried and a fresh photo entry is added;
            // setData is not called in either draft branch here.
            if (mDetail == null) {
                // 读取用户当前地址
                loadCurrentPlace();
                // 添加上传图片入口
                actionAddPhoto();
            } else {
                // 读取展示
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    // A draft without a city still needs a location, because publishing refuses
                    // when mLocationBean has no city.
                    loadCurrentPlace();
                }
                // 添加上传图片入口
                actionAddPhoto(true, "sp_publish_idle_mobike");
            }
        } else {
            //数据填充
            setData();
        }


        //初始化品牌 选项器数据
        loadCarBrand(false);
        //初始化车身颜色 选择器数据
        loadCarColor(false);
    }

    @Override
    protected void addListener() {
        // Enables drag reordering of the photos in the grid; the order then carries into
        // getImages.
        addPhotoDrag(recycler);
    }

    @Override
    protected void onLocationCallback(LocationBean location) {
        // The base class stores the location first, then it is rendered into tvLocation.
        super.onLocationCallback(location);
        showLocationText(location, tvLocation);
    }

    @Override
    protected void onGetEditinfo() {
        //读取编辑草稿
        try {
            // Replaces mDetail with the stored draft; an empty stored string yields null, which
            // skips setData.
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_idle_mobike", ""), CarDetailBean.class);
        } catch (Exception e) {
        }
        if (mDetail != null) {
            setData();
        }
    }

    @Override
    protected void onKeybroadChangeListener(int height) {
        // Keyboard height above 300 is treated as open: the bottom bar shows and the publish bar
        // hides. For example, a height of 0 hides llBottom and restores rlPublish.
        if (llBottom != null) {
            llBottom.setVisibility(height > 300 ? View.VISIBLE : View.GONE);
            if (height > 300) {
                if (rlPublish != null) {
                    rlPublish.setVisibility(View.GONE);
                }
            } else {
                // The publish bar is shown in a posted runnable, so it reappears on a later
                // message-loop turn after pending layout work; the null checks cover views that
                // are no longer bound.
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
        // Zero topics shows the prompt text; any topic swaps it for the tag layout.
        if (num == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean at) {
        // Appends "@name " only when that exact text with its trailing space is absent, so
        // choosing the same user twice adds one mention; content "hi @Ann " stays unchanged when
        // Ann is picked again.
        if (etContent != null && !etContent.getText().toString().contains("@" + at.getUserName() + " ")) {
            etContent.append("@" + at.getUserName() + " ");
        }
    }

    /**
     * 加载摩托车品牌
     */
    private void loadCarBrand(boolean isShow) {
        // Loads the brand list. isShow is true only when a tap found the list empty, so the picker
        // opens once data arrives; the startup call passes false to preload silently.
        showLoadingDialog();
        BaseParam param = new BaseParam();
        // The sign is derived from the param object and then sent inside the same post map.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getMotorBrand(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<CarBrandResult>() {
                    @Override
                    public void onSucceed(CarBrandResult result) {
                        hideLoadingDialog();
                        // Cleared before filling so repeated loads never duplicate entries; a null
                        // result or brand list leaves it empty, and showBrandDialog then reports
                        // no data.
                        brandData.clear();
                        if (result != null && result.getBrands() != null)
                            brandData.addAll(result.getBrands());

                        if (isShow)
                            showBrandDialog();

                    }

                    @Override
                    public void onFailed(Throwable e, int errorType) {
                        // On failure the list keeps its old contents, empty at startup, so the
                        // next brand tap retries the load.
                        hideLoadingDialog();
                        CommonUtils.showShortToast(PublishIDLEMobikeActivity.this, "暂时无法获取列表数据");
                    }
                })
        );
    }

    /**
     * 获取车辆颜色
     */
    private void loadCarColor(boolean isShow) {
        // Same pattern as loadCarBrand, using dictionary code 1004; a failed load only hides the
        // loader, with no toast, and the next colour tap retries.
        showLoadingDialog();
        loadSelection(1004, new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult result) {
                hideLoadingDialog();
                colorData.clear();
                if (result != null && result.getCodes() != null)
                    colorData.addAll(result.getCodes());

                if (isShow)
                    showColorDialog();

            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 字典请求
     *
     * @param code     字典编码
     * @param callback 请求回调
     */
    private void loadSelection(int code, ApiObserver.RequestCallback<GetCodeResult> callback) {
        // The code is sent as a string in a signed CodeParam; loading-dialog handling is left to
        // the caller's callback.
        CodeParam param = new CodeParam();
        param.setCode(String.valueOf(code));
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(param)),
                new ApiObserver<>(callback)
        );
    }

    /**
     * 加载品牌型号
     *
     * @param brandId 品牌id
     */
    private void loadCarModel(long brandId) {
        // Fetches models for one brand and opens the model picker on every success; an empty reply
        // reaches showModelDialog, which shows its no-data toast.
        showLoadingDialog();
        CarModelParam param = new CarModelParam();
        // The brand id is set before the sign is computed, since the sign is derived from the
        // filled param.
        param.setBrand_id(brandId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getMotorModel(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<CarModelListResult>() {
                    @Override
                    public void onSucceed(CarModelListResult result) {
                        hideLoadingDialog();
                        // Cleared first so models of a previously chosen brand never mix with the
                        // new list.
                        modelData.clear();
                        if (result != null && result.getModels() != null)
                            modelData.addAll(result.getModels());

                        showModelDialog();

                    }

                    @Override
                    public void onFailed(Throwable e, int errorType) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(PublishIDLEMobikeActivity.this, "暂时无法获取列表数据");
                    }
                })
        );
    }

    @OnClick({R.id.back, R.id.ll_price, R.id.ll_brand, R.id.ll_model, R.id.ll_time, R.id.ll_car_color, R.id.tv_publish, R.id.ll_topic, R.id.ll_location, R.id.ll_categroy})
    public void onViewClicked(View view) {
        // Single click handler for every bound row; each picker row hides the keyboard first so
        // the bottom picker is not covered.
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.ll_price:
                //价格获取
                PublishIdlePriceDialog dialog = new PublishIdlePriceDialog(this, false);
                // Confirming moves the prices into the fields and swaps the hint row for the price
                // display; cancelling leaves both unchanged.
                dialog.setListener(new PublishIdlePriceDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double outPrice, double inPrice, double freightPrice) {
                        llPriceHint.setVisibility(View.GONE);
                        llPriceShow.setVisibility(View.VISIBLE);
                        tvPriceOut.setText("￡" + PublishUtils.formatFloatNumber(outPrice) + "　");
                        tvPriceIn.setText("/入手价￡" + PublishUtils.formatFloatNumber(inPrice));
                        PublishIDLEMobikeActivity.this.outPrice = outPrice;
                        PublishIDLEMobikeActivity.this.inPrice = inPrice;
                    }
                });
                // setPrice runs after show with the current values, so reopening the dialog shows
                // the last confirmed prices, or 0 when none.
                dialog.show();
                dialog.setPrice(outPrice, inPrice, 0);
                break;
            case R.id.ll_brand:
                //车辆品牌
                SoftInputHandleUtil.hideSoftKeyboard(this);
                // Brands are preloaded in initView; if that load failed or has not finished, the
                // tap loads again with isShow true.
                if (brandData != null && brandData.size() > 0) {
                    showBrandDialog();
                } else {
                    loadCarBrand(true);
                }
                break;
            case R.id.ll_model:
                //车辆型号
                SoftInputHandleUtil.hideSoftKeyboard(this);
                // selectedBrandId stays 0 until a brand is picked in showBrandDialog; setData
                // restores only the brand text, so a restored listing needs the brand picked again
                // before a model can be chosen.
                if (selectedBrandId == 0) {
                    CommonUtils.showShortToast(this, "请先选择车辆品牌");
                } else {
                    loadCarModel(selectedBrandId);
                }
                break;
            case R.id.ll_time:
                //入手时间选择
                SoftInputHandleUtil.hideSoftKeyboard(this);
                // The purchase date needs no server data, so the picker opens directly.
                showTimerDialog();
                break;
            case R.id.ll_car_color:
                //车身颜色选择器
                SoftInputHandleUtil.hideSoftKeyboard(this);
                // Colours are preloaded in initView; an empty list triggers a load that opens the
                // picker when it succeeds.
                if (colorData != null && colorData.size() > 0) {
                    showColorDialog();
                } else
                    loadCarColor(true);
                break;
            // Checks run in a fixed order and the first failure shows its toast and returns. Title
            // and content are trimmed, so text of only spaces counts as empty, while mileage is
            // checked untrimmed.
            case R.id.tv_publish:
                // 发布
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_title);
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_content);
                    return;
                }
                // getImages returns an empty string when no photo has been chosen.
                String images = getImages();
                if (TextUtils.isEmpty(images)
                ) {
                    CommonUtils.showShortToast(this, R.string.pick_at_least_one_picture);
                    return;
                }
                // A location object without a city counts as no location, matching the city check
                // used in initView.
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(this, R.string.select_current_location);
                    return;
                }

                // Checks the display text rather than outPrice, so a confirmed price of 0 still
                // passes because the text starts with the currency sign.
                if (TextUtils.isEmpty(tvPriceOut.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入售价/入手价");
                    return;
                }
                // The brand, model, date and colour checks all read the text a picker or setData
                // wrote into each view.
                if (TextUtils.isEmpty(tvBrand.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择车辆品牌");
                    return;
                }

                if (TextUtils.isEmpty(tvModel.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择车辆型号");
                    return;
                }

                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择入手时间");
                    return;
                }

                if (TextUtils.isEmpty(tvCarColor.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择颜色");
                    return;
                }

                // Mileage is not parsed here; getParams sends the raw text.
                if (TextUtils.isEmpty(etDistance.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入行驶里程");
                    return;
                }

                publish(images);
                break;
            case R.id.ll_topic:
                //话题
                startTopic();
                break;
            case R.id.ll_location:
                startLocation();
                break;
        }
    }

    /**
     * 品牌 选项器弹窗
     */
    private void showBrandDialog() {
        // Builds a names list parallel to brandData; the picker's options1 index is used straight
        // against brandData, so both lists must keep the same order.
        if (brandData == null || brandData.size() == 0) {
            ToastUtil.show(this, "暂无数据");
            return;
        }
        //选项
        final List<String> names = new ArrayList<>();
        //选项1
        for (int i = 0; i < brandData.size(); i++) {
            names.add(brandData.get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PublishIDLEMobikeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A chosen brand with an empty name is ignored, leaving the previous brand text
                // and selectedBrandId in place.
                if (names == null || names.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                String opt1tx = brandData.get(options1).getName();
                if (!TextUtils.isEmpty(opt1tx)) {
                    tvBrand.setText(brandData.get(options1).getName());
                    // Stored for loadCarModel, which the model row requires to be non-zero.
                    selectedBrandId = brandData.get(options1).getId();
                }

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("车辆品牌选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//设置没有被选中项的文字的颜色。
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.parseColor("#F8FAFB"))//滚轮背景颜色 Night mode
                .setContentTextSize(18)
                .setLabels("", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setLineSpacingMultiplier(3f)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();

        // A single-level list; the second and third picker levels are not used.
        pvOptions.setPicker(names);
        pvOptions.show();
    }

    private void showModelDialog() {
        // Same structure as showBrandDialog but records only the model text, with no id.
        if (modelData == null || modelData.size() == 0) {
            ToastUtil.show(this, "暂无数据");
            return;
        }
        //选项
        final List<String> names = new ArrayList<>();
        //选项1
        for (int i = 0; i < modelData.size(); i++) {
            names.add(modelData.get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PublishIDLEMobikeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (names == null || names.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                String opt1tx = modelData.get(options1).getName();
                if (!TextUtils.isEmpty(opt1tx)) {
                    tvModel.setText(modelData.get(options1).getName());
                }

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("车辆型号选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//设置没有被选中项的文字的颜色。
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.parseColor("#F8FAFB"))//滚轮背景颜色 Night mode
                .setContentTextSize(18)
                .setLabels("", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setLineSpacingMultiplier(3f)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvOptions.setPicker(names);
        pvOptions.show();
    }

    /**
     * 入手时间选择器
     */
    private void showTimerDialog() {
        //时间选择器
        Calendar now = Calendar.getInstance();  //当前时间
        // Shows year, month and day only. setRangDate(null, now) caps the range at the current
        // date so no future purchase date can be chosen; the selection is written as "yyyy-MM-dd"
        // with two-digit month and day.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = CommonUtils.getTimeFormat(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(time)) {
                    tvTime.setText(time);
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择时间")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#333333"))//设置没有被选中项的文字的颜色。
                .setSubmitColor(Color.parseColor("#00B9FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))//设置分割线的颜色
                .setTitleBgColor(Color.parseColor("#F5F5F6"))//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setContentTextSize(14)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isCyclic(false)//是否循环滚动
                .setRangDate(null, now)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(2f)
                .build();

        pvTime.show();
    }

    /**
     * 车辆颜色 选项器弹窗
     */
    private void showColorDialog() {
        // Same structure as showBrandDialog, writing only the colour name into tvCarColor.
        if (colorData == null || colorData.size() == 0) {
            ToastUtil.show(this, "暂无数据");
            return;
        }
        //选项
        final List<String> names = new ArrayList<>();
        //选项1
        for (int i = 0; i < colorData.size(); i++) {
            names.add(colorData.get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PublishIDLEMobikeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (names == null || names.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                String opt1tx = colorData.get(options1).getName();
                if (!TextUtils.isEmpty(opt1tx)) {
                    tvCarColor.setText(colorData.get(options1).getName());
                }

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("颜色选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//设置没有被选中项的文字的颜色。
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.parseColor("#F8FAFB"))//滚轮背景颜色 Night mode
                .setContentTextSize(18)
                .setLabels("", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setLineSpacingMultiplier(3f)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvOptions.setPicker(names);
        pvOptions.show();
    }


    @Override
    public void onBackPressed() {
        // Routes the system back key through the same save-or-discard prompt as the back button.
        onBack();
    }

    private void onBack() {
        // An existing listing (id not 0) closes without any draft prompt; savaInfo would skip
        // saving for it anyway.
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
            return;
        }
        // A new form always gets a non-null mDetail before the prompt, so savaInfo can fill it in
        // place.
        if (mDetail == null)
            mDetail = new CarDetailBean();

        CommonOperationDialog dialog = new CommonOperationDialog(this);
        dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // Writes the draft before the base class's auto-dismiss dialog is shown.
                savaInfo();
                showAutoDismissDialog();
            }

            @Override
            public void onCancleClickListener() {
                // 不保存
                PreferenceUtil.save("sp_publish_idle_mobike", "");
                PublishIDLEMobikeActivity.this.finish();
            }
        });
        dialog.show();
        dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
    }

    /**
     * 发布
     */
    private void publish(String images) {
        // The observer is kept in mApiObserver, a base-class field, rather than created inline.
        showLoadingDialog();
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("publish/motor", CommonUtils.getPostMap(getParams(images)));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // 删除数据持久化缓存
                PreferenceUtil.save("sp_publish_idle_mobike", "");
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishIDLEMobikeActivity.this, "发布成功！");
                // 跳转到详情
                if (data != null && (mDetail == null || mDetail.getId() == 0)) {
                    // The server returns the new post's id as a number that can arrive in decimal
                    // form, for example "123.0". Keeping only the text before the first dot gives
                    // 123. The detail screen is opened only for a new post; edits (id not 0) just
                    // finish.
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long id = data instanceof Number ? ((Number) data).longValue() : Long.valueOf(String.valueOf(data).split("\\.")[0]);
                    // The detail screen receives the new id and isShow set to true.
                    Intent intent = new Intent(PublishIDLEMobikeActivity.this, MotoDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isShow", true);
                    PublishIDLEMobikeActivity.this.startActivity(intent);
                }
                // Every success path finishes this screen, whether or not the detail screen was
                // opened.
                finish();
            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                hideLoadingDialog();
                // A server-supplied message is preferred; without one the generic failure text is
                // shown.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CommonUtils.showShortToast(PublishIDLEMobikeActivity.this, e.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishIDLEMobikeActivity.this, R.string.published_failed);
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 获取需要发布的参数
     *
     * @return 参数
     */
    private IdleMobikeParam getParams(String images) {
        // The id is set only when mDetail has a positive id, so the request carries the existing
        // listing's id when editing and omits it for a new one; empty views leave their fields
        // unset.
        IdleMobikeParam param = new IdleMobikeParam();
        // 不为0 修改 id
        if (mDetail != null && mDetail.getId() > 0)
            param.setId(String.valueOf(mDetail.getId()));
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            param.setTitle(etTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            param.setContent(etContent.getText().toString());
        }
        // @mentions are taken from the content text itself, so a name deleted from the text is not
        // sent.
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            param.setQuote_users(getAtUsers(etContent.getText().toString()));
        }
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            param.setLabels(topic);
        }
        // ratio comes from the base class: true sends 1 by 1, false sends height 4 and width 3.
        if (ratio) {// 1:1
            param.setHigh(1);
            param.setWide(1);
        } else {// 高4 宽3
            param.setHigh(4);
            param.setWide(3);
        }
        if (!TextUtils.isEmpty(images)) {
            param.setPic_urls(images);
        }
        if (mLocationBean != null) {
            param.setCity(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }
        // A closed comment section sends comment_flg 1 and an open one 0, the reverse of the
        // numbers savaInfo stores in the draft for setData to read back.
        if (isCloseComment) {
            param.setComment_flg(1);
        } else {
            param.setComment_flg(0);
        }


        // Prices are sent unconditionally, as 0 when nothing was confirmed, unlike the text fields
        // below.
        param.setSale_price(outPrice);
        param.setBuy_price(inPrice);

        if (!TextUtils.isEmpty(tvBrand.getText().toString())) {
            param.setBrand(tvBrand.getText().toString());
        }
        if (!TextUtils.isEmpty(tvModel.getText().toString())) {
            param.setModel(tvModel.getText().toString());
        }
        if (!TextUtils.isEmpty(tvTime.getText().toString())) {
            param.setGet_time(tvTime.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCarColor.getText().toString())) {
            param.setColor(tvCarColor.getText().toString());
        }
        if (!TextUtils.isEmpty(etDistance.getText().toString())) {
            param.setKm(etDistance.getText().toString());
        }


        // Computed last, after every field has been set, because the sign is derived from the
        // filled param.
        param.setSign(CommonUtils.getMapParams(param));
        return param;
    }

    /**
     * UI数据填充
     */
    private void setData() {
        // Copies mDetail into the views; null strings become empty text so the publish checks
        // treat them as unset.
        if (mDetail == null) return;
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());
        setImages(mDetail.getPicUrls());
        // The existing location object is reused if there is one, otherwise a new one is created
        // before the listing's place is copied in.
        if (mLocationBean == null)
            mLocationBean = new LocationBean();
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            // Latitude and longitude are stored as strings; a null or unparseable value throws
            // here and the location falls back to (0, 0) with its city and name kept.
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        showLocationText(mLocationBean, tvLocation);
        // A flag of 0 is read as closed, matching what savaInfo writes.
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();

        // Prices are applied only when either is non-zero; with both 0 the hint row stays visible
        // and outPrice and inPrice keep their current values.
        if (mDetail.getSalePrice() != 0 || mDetail.getBuyPrice() != 0) {
            outPrice = mDetail.getSalePrice();
            inPrice = mDetail.getBuyPrice();
            llPriceHint.setVisibility(View.GONE);
            llPriceShow.setVisibility(View.VISIBLE);
            tvPriceOut.setText("￡" + PublishUtils.formatFloatNumber(outPrice) + "　");
            tvPriceIn.setText("/入手价￡" + PublishUtils.formatFloatNumber(inPrice));
        }

        tvBrand.setText(mDetail.getBrand() == null ? "" : mDetail.getBrand());
        tvModel.setText(mDetail.getModel() == null ? "" : mDetail.getModel());
        tvCarColor.setText(mDetail.getColor() == null ? "" : mDetail.getColor());
        tvTime.setText(mDetail.getGetTime() == null ? "" : mDetail.getGetTime());
        // Mileage of 0 or less leaves the field empty, so the publish checks ask for it again.
        if (mDetail.getKm() > 0) {
            etDistance.setText(PublishUtils.formatFloatNumber(mDetail.getKm()));
        } else {
            etDistance.setText("");
        }
    }

    /**
     * 保存草稿数据
     */
    @Override
    protected void savaInfo() {
        // 已发布，直接返回
        if (mDetail != null && mDetail.getId() != 0) return;
        // Copies the form into mDetail and stores it as JSON; views that are empty leave whatever
        // mDetail already held for that field.
        if (mDetail == null)
            mDetail = new CarDetailBean();

        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }

        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            mDetail.setContent(etContent.getText().toString());
        }
        // Mentions are rebuilt from the current content text and saved only when at least one is
        // found.
        List<DiscoveryUserBean> atUsers = getAtUsersList(etContent.getText().toString());
        if (atUsers != null && !atUsers.isEmpty()) {
            mDetail.setUsers(atUsers);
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
        // The draft stores closed as 0 and open as 1, which setData reads back with its == 0 test.
        if (isCloseComment) {
            mDetail.setCommentFlg(0);
        } else {
            mDetail.setCommentFlg(1);
        }


        // Prices are saved only once their display text is set, that is after the price dialog was
        // confirmed or setData showed them.
        if (!TextUtils.isEmpty(tvPriceOut.getText().toString())) {
            mDetail.setSalePrice(outPrice);
        }
        if (!TextUtils.isEmpty(tvPriceIn.getText().toString())) {
            mDetail.setBuyPrice(inPrice);
        }
        if (!TextUtils.isEmpty(tvBrand.getText().toString())) {
            mDetail.setBrand(tvBrand.getText().toString());
        }
        if (!TextUtils.isEmpty(tvModel.getText().toString())) {
            mDetail.setModel(tvModel.getText().toString());
        }

        if (!TextUtils.isEmpty(tvCarColor.getText().toString())) {
            mDetail.setColor(tvCarColor.getText().toString());
        }

        if (!TextUtils.isEmpty(tvTime.getText().toString())) {
            mDetail.setGetTime(tvTime.getText().toString());
        }

        // Mileage is parsed as a double; text that fails to parse is saved as 0, which setData
        // later shows as an empty field.
        if (!TextUtils.isEmpty(etDistance.getText().toString())) {
            double km = 0;
            try {
                km = Double.parseDouble(etDistance.getText().toString());
            } catch (Exception e) {
            }
            mDetail.setKm(km);
        }

        // Stored under the same key that initView and onGetEditinfo read, replacing any earlier
        // draft.
        PreferenceUtil.save("sp_publish_idle_mobike", new Gson().toJson(mDetail));
    }

}
