/*
 * Collects a parking-space rental listing (title, text, pictures, location, space type, area, rent
 * with its period, and minimum term), checks it and posts it to the "publish/park" endpoint. The
 * form is filled either from a ParkingDetailBean passed as JSON in the "data" extra, which is an
 * existing post when its id is nonzero, or from a draft kept in preferences under
 * "sp_publish_rent_car". The mDetail, area, price and payType fields carry state between the
 * dialogs, the draft code and the request builder. The space-type, rent and term labels also act
 * as state, because the publish checks and the request builder read their text back. Leaving a new
 * post offers to save it as a draft, and a successful publish clears that draft.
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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.android.gms.maps.model.LatLng;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.param.publish.ParkingPublishParam;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.ParkingDetailBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PublishRentCarAreaDialog;
import dorratia.zaiuk.view.PublishRentCarPriceDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 发布租车位
 */

public class PublishRentCarActivity extends BasePublishActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.ll_car_type)
    LinearLayout llCarType;
    @BindView(R.id.tv_car_area)
    TextView tvCarArea;
    @BindView(R.id.ll_car_area)
    LinearLayout llCarArea;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.ll_rent_time)
    LinearLayout llRentTime;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    /**
     * Minimum-term options from the dictionary request. The picker rows are built from this list
     * in the same order, so a selected row index reads straight back into it.
     */
    private List<ClassifyBean> shortTimeData = new ArrayList<>();

    /**
     * Post being edited, or the restored draft. A nonzero id marks an existing post: back finishes
     * without a prompt, savaInfo writes nothing, and getParams sends the id when it is positive.
     */
    private ParkingDetailBean mDetail;

    /**
     * Rent period from the price dialog. 0 shows a per-day label, 1 a per-month label, and any
     * other value a per-week label. It is sent or saved only together with a nonzero price.
     */
    private int payType;
    /**
     * Zero means no price has been set. getParams and savaInfo skip the price and its period while
     * this is zero.
     */
    private double price;
    /**
     * Zero means no area has been set. getParams and savaInfo leave park_size out while this is
     * zero.
     */
    private double area;

    @OnClick({R.id.back, R.id.ll_location, R.id.ll_topic, R.id.tv_publish, R.id.ll_car_type, R.id.ll_car_area, R.id.ll_pay, R.id.ll_rent_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.ll_car_type:
                showCarType();
                break;
            case R.id.ll_car_area:
                PublishRentCarAreaDialog areaDialog = new PublishRentCarAreaDialog(this);
                areaDialog.setListener(new PublishRentCarAreaDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double number) {
                        // Only a confirm changes the area and its label. Closing the dialog any
                        // other way leaves both as they were.
                        area = number;
                        tvCarArea.setText(PublishUtils.formatFloatNumber(area) + "㎡");
                    }
                });
                areaDialog.show();
                areaDialog.setPrice(area);
                break;
            case R.id.ll_pay:
                PublishRentCarPriceDialog priceDialog = new PublishRentCarPriceDialog(this);
                priceDialog.setListener(new PublishRentCarPriceDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double number, int type) {
                        // A zero amount is ignored, so the old price, period and label stay. This
                        // means a filled rent label always goes with a nonzero price, which the
                        // publish check relies on when it tests only the label text.
                        if (number != 0.0) {
                            price = number;
                            payType = type;
                            if (payType == 0) {
                                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/日");
                            } else if (payType == 1) {
                                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/月");
                            } else {
                                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/周");
                            }
                        }
                    }
                });
                priceDialog.show();
                priceDialog.setPrice(price, payType);
                break;
            case R.id.ll_rent_time:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                // 请求短租时间码表
                if (shortTimeData != null && shortTimeData.size() > 0) {
                    showShortTimeDialog();
                } else {
                    loadShortTime(true);
                }
                break;
            case R.id.ll_topic:
                startTopic();
                break;
            case R.id.tv_publish:
                // The checks run top to bottom, and the first one that fails shows a toast and
                // stops the click. Title and content are trimmed, so text made only of spaces
                // counts as empty. The labels further down are tested without trimming.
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

                // A location object is not enough: it must also carry a non-empty city.
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(this, R.string.select_current_location);
                    return;
                }
                // These four labels are filled only by their pickers and dialogs or by setData. An
                // empty label therefore means the value was never chosen.
                if (TextUtils.isEmpty(tvCarType.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择车位类型");
                    return;
                }
                if (TextUtils.isEmpty(tvCarArea.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入车位面积");
                    return;
                }
                if (TextUtils.isEmpty(tvPay.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入租金");
                    return;
                }
                if (TextUtils.isEmpty(tvRentTime.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择最短租期");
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
                // A missing extra makes fromJson return null. Malformed JSON throws, the exception
                // is swallowed, and mDetail keeps its earlier value.
                String json = intent.getStringExtra("data");
                mDetail = new Gson().fromJson(json, ParkingDetailBean.class);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        type = 4;

        // A new post starts with comments enabled. setData may switch this to match the saved
        // flag.
        isCloseComment = false;
        showCommentView();

        // recyclerView图片选择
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

        // EditText @用户
        etContent.setMentionTextColor(Color.parseColor("#288EEF"));

        tflTopic.setAdapter(mTagAdapter);

        //草稿箱
        if (mDetail == null) {
            try {
                String json = PreferenceUtil.getString("sp_publish_rent_car", "");
                mDetail = new Gson().fromJson(json, ParkingDetailBean.class);
            } catch (Exception e) {
                mDetail = null;
            }
            if (mDetail == null) {
                loadCurrentPlace();

                actionAddPhoto();
            } else {
                // A draft saved without a city still gets a fresh location lookup, so the location
                // row is not left blank.
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    loadCurrentPlace();
                }

                actionAddPhoto(true, "sp_publish_rent_car");
            }
        } else {
            setData();
        }

        // The term options are preloaded with show=false, so the first tap on the term row can
        // usually open the picker at once. The loading dialog still appears during this request.
        loadShortTime(false);
    }

    @Override
    protected void addListener() {

        // 删除图片拖动
        addPhotoDrag(recycler);
    }

    @Override
    protected void onLocationCallback(LocationBean locationBean) {
        super.onLocationCallback(locationBean);
        // Every location the base class reports also refreshes the location label.
        showLocationText(locationBean, tvLocation);
    }

    @Override
    public void onBackPressed() {

        // The hardware back key goes through the same save-draft prompt as the on-screen back
        // button, instead of closing the screen at once.
        onBack();
    }

    @Override
    protected void onGetEditinfo() {
        // Reloads the draft and refills the form. An empty stored string sets mDetail to null and
        // leaves the form alone. Unreadable JSON throws, keeps the previous mDetail, and that
        // object is then applied again if it is not null.
        try {
            String json = PreferenceUtil.getString("sp_publish_rent_car", "");
            mDetail = new Gson().fromJson(json, ParkingDetailBean.class);
        } catch (Exception e) {
            // ignore
        }

        if (mDetail != null) {
            setData();
        }
    }

    /**
     * 键盘弹出监听回调
     *
     * @param keyboardHeight 键盘高度，大于300意味着键盘打开，否则为关闭
     */
    @Override
    protected void onKeybroadChangeListener(int keyboardHeight) {
        if (llBottom == null) {
            return;
        }

        // The bottom bar is visible only while the keyboard is open, and the publish bar is hidden
        // while the bottom bar shows.
        llBottom.setVisibility(keyboardHeight > 300 ? View.VISIBLE : View.GONE);

        if (keyboardHeight > 300) {
            if (rlPublish != null) {
                rlPublish.setVisibility(View.GONE);
            }
        } else {
            // Showing the publish bar is posted to the main-thread queue. It therefore runs only
            // after the current message has finished, including the hiding of llBottom above.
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

    /**
     * 添加话题列表数量更新回调
     *
     * @param acceptTopicNum 当前添加的话题数量
     */
    @Override
    protected void onTopicNumUpdate(int acceptTopicNum) {
        // With no topics, the placeholder text is shown. Otherwise the tag layout takes its place.
        if (acceptTopicNum == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加@用户回调
     *
     * @param bean 当前@的用户
     */
    @Override
    protected void onAtUserAdd(DiscoveryUserBean bean) {
        // The check includes the trailing space. With "@Ann " already in the text, adding Ann
        // again does nothing. "@Anna " does not block "@Ann ", because the character after "Ann"
        // is not a space.
        if (etContent == null || etContent.getText().toString().contains("@" + bean.getUserName() + " ")) {
            return;
        }

        etContent.append("@" + bean.getUserName() + " ");
    }

    /**
     * 页面布局资源回调
     *
     * @return 布局资源
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_rent_car;
    }

    private void loadShortTime(final boolean show) {
        CodeParam param = new CodeParam();
        // The sign is computed from the param after the code is set. Any field set later would not
        // be covered by the signature.
        param.setCode(String.valueOf(1007));
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<GetCodeResult>> request = ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(param));

        showLoadingDialog();

        ApiRetrofitClient.doOption(request, new ApiObserver(new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult result) {
                hideLoadingDialog();
                // Clearing first makes each load replace the list instead of adding to it. A null
                // result or a null code list leaves the list empty, and with show=true the picker
                // still opens, with no rows.
                shortTimeData.clear();
                if (result != null && result.getCodes() != null) {
                    shortTimeData.addAll(result.getCodes());
                }

                if (show) {
                    showShortTimeDialog();
                }
            }

            @Override
            public void onFailed(Throwable cause, int code) {
                hideLoadingDialog();
                Toast.makeText(PublishRentCarActivity.this, "租期查询失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void showCarType() {
        // The order of this list sets the row indexes: 0 is the open-air choice and 1 is the
        // underground choice. Only the first wheel is used.
        final List<String> carTypes = new ArrayList<>();
        carTypes.add("露天");
        carTypes.add("地下");

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row picked in the single wheel, so it indexes carTypes directly.
                String key = carTypes.get(options1);
                if (!TextUtils.isEmpty(key)) {
                    tvCarType.setText(key);

                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("车位类型")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//设置没有被选中项文字的颜色
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB"))
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setLineSpacingMultiplier(3.0f)//设置两横线之间的间隔倍数
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        pickerView.setPicker(carTypes);
        pickerView.show();
    }

    private void showShortTimeDialog() {
        final List<String> times = new ArrayList<>();
        // The names are added in list order, so the picked row index also indexes shortTimeData in
        // the listener below.
        for (int i = 0; i < shortTimeData.size(); i++) {
            times.add(shortTimeData.get(i).getName());
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The list is read again when the choice is made, not copied when the picker was
                // built.
                String key = shortTimeData.get(options1).getName();
                if (!TextUtils.isEmpty(key)) {
                    tvRentTime.setText(shortTimeData.get(options1).getName());
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择最短租期")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//设置没有被选中项文字的颜色
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB"))
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setLineSpacingMultiplier(3.0f)//设置两横线之间的间隔倍数
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        pickerView.setPicker(times);
        pickerView.show();
    }

    //返回点击
    private void onBack() {
        // An existing post closes without a prompt, and nothing is written to the draft key.
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
            return;
        }

        // From here on, mDetail is never null and has id 0, so savaInfo goes on to fill it.
        if (mDetail == null) {
            mDetail = new ParkingDetailBean();
        }

        CommonOperationDialog dialog = new CommonOperationDialog(this);
        dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // Confirming saves the draft and shows the auto-closing dialog. This handler does
                // not call finish itself.
                savaInfo();
                showAutoDismissDialog();
            }

            @Override
            public void onCancleClickListener() {
                // Storing an empty string makes both draft readers treat the draft as absent,
                // since Gson returns null for empty input.
                PreferenceUtil.save("sp_publish_rent_car", "");
                finish();
            }
        });

        dialog.show();
        dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
    }

    private void publish(String images) {

        showLoadingDialog();

        // The request body is built and signed from the form as it stands at the moment of
        // publishing.
        Observable<BaseResult> request = ApiRetrofitClient.buildApi().postData("publish/park", CommonUtils.getPostMap(getParams(images)));

        ApiRetrofitClient.doOption(request, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The draft is cleared first, so the next visit starts with an empty form.
                PreferenceUtil.save("sp_publish_rent_car", "");
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishRentCarActivity.this, R.string.published_succeed);

                // 关闭堆栈中的活动
                PublishActivityManager.getInstance().releaseAll();

                if (result != null && (mDetail == null || mDetail.getId() == 0)) {
                    // The server result is turned into text and cut at the first dot, so a value
                    // such as "123.0" gives the id 123. A jump to the detail page happens only for
                    // a new post, where mDetail is null or has id 0.
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long id = result instanceof Number ? ((Number) result).longValue() : Long.valueOf(String.valueOf(result).split("\\.")[0]);
                    // 跳转到详情页面
                    Intent intent = new Intent(PublishRentCarActivity.this, ParkingDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                }

                // Every successful publish finishes this screen, including after the jump to the
                // detail page.
                finish();
            }

            @Override
            public void onFailed(Throwable cause, int code) {
                hideLoadingDialog();

                // Shows the error's own message when it has one, and the generic failure text
                // otherwise.
                if (cause != null && !TextUtils.isEmpty(cause.getMessage())) {
                    CommonUtils.showShortToast(PublishRentCarActivity.this, cause.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishRentCarActivity.this, R.string.published_failed);
                }
            }
        }));
    }

    private ParkingPublishParam getParams(String images) {

        ParkingPublishParam param = new ParkingPublishParam();

        // The id is sent only when it is positive. A new post with id 0 leaves it out.
        if (mDetail != null && mDetail.getId() > 0) {
            param.setId(String.valueOf(mDetail.getId()));
        }

        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            param.setTitle(etTitle.getText().toString());
        }

        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            param.setContent(etContent.getText().toString());
        }

        // The mentioned users are taken from the current content text and sent only when at least
        // one is found.
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            param.setQuote_users(getAtUsers(etContent.getText().toString()));
        }

        String labels = getTopic();
        if (!TextUtils.isEmpty(labels)) {
            param.setLabels(labels);
        }

        // When ratio is true, high and wide are both 1; otherwise high is 4 and wide is 3. setData
        // sets ratio to true when either stored dimension is at most 1, so 1×1 comes back as true
        // and 4×3 as false.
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
            // The city is sent twice, as city and as rent_location.
            param.setCity(mLocationBean.getCity());
            param.setRent_location(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }

        // 1 means comments are open and 0 means closed. setData reads 0 as closed and any other
        // value as open.
        if (isCloseComment) {
            param.setComment_flg(0);
        } else {
            param.setComment_flg(1);
        }

        // The underground label maps to 1, and any other non-empty label maps to 0. setData maps 1
        // back to the underground label and every other value to the open-air label. An empty
        // label leaves the type unset.
        if (!TextUtils.isEmpty(tvCarType.getText().toString())) {
            if (TextUtils.equals("地下", tvCarType.getText().toString())) {
                param.setType(1);
            } else {
                param.setType(0);
            }
        }

        // A zero area is left out of the request.
        if (area != 0) {
            param.setPark_size(area);
        }

        // price_type is sent only together with a nonzero price.
        if (price != 0) {
            param.setPrice(price);
            param.setPrice_type(payType);
        }

        if (!TextUtils.isEmpty(tvRentTime.getText().toString())) {
            param.setShort_time(tvRentTime.getText().toString());
        }

        //签名
        param.setSign(CommonUtils.getMapParams(param));
        return param;
    }

    private void setData() {
        // mDetail must be non-null here; both callers check this first. Null strings become empty
        // text.
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());

        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());

        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());

        // 图片比例
        ratio = mDetail.getWide() <= 1 || mDetail.getHigh() <= 1;
        setImages(mDetail.getPicUrls());

        // 定位
        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            // Latitude and longitude are stored as strings. A null or unparsable value throws, and
            // the position falls back to (0, 0).
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0, 0));
        }

        showLocationText(mLocationBean, tvLocation);

        // 评论
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();

        // The type is always written, so a bean with any type other than 1 shows the open-air
        // label.
        tvCarType.setText(mDetail.getType() == 1 ? "地下" : "露天");
        // An area entered earlier in this session is written into mDetail first, so it wins over
        // the stored one. For example, area 12 from the dialog and a draft with 8 leaves 12 on the
        // label.
        if (area != 0) {
            mDetail.setParkSize(area);
        }
        if (mDetail.getParkSize() > 0) {
            area = mDetail.getParkSize();
            tvCarArea.setText(PublishUtils.formatFloatNumber(area) + "㎡");
        }

        // A stored price of 0 or less leaves price, payType and the rent label unchanged.
        if (mDetail.getPrice() > 0) {
            price = mDetail.getPrice();
            payType = mDetail.getPriceType();
            if (payType == 0) {
                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/日");
            } else if (payType == 1) {
                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/月");
            } else {
                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/周");
            }
        }

        // The term label is always overwritten. A null term gives empty text, which the publish
        // check treats as not chosen.
        tvRentTime.setText(mDetail.getShortTime() == null ? "" : mDetail.getShortTime());
    }

    @Override
    protected void savaInfo() {
        // Does nothing for an existing post. Below, only non-empty or nonzero values overwrite
        // mDetail, so an empty field keeps whatever mDetail already held.
        if (mDetail != null && mDetail.getId() != 0) {
            return;
        }
        if (mDetail == null) {
            mDetail = new ParkingDetailBean();
        }

        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }

        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            mDetail.setContent(etContent.getText().toString());
        }

        List<DiscoveryUserBean> userBeanList = getAtUsersList(etContent.getText().toString());
        if (userBeanList != null && !userBeanList.isEmpty()) {
            mDetail.setUsers(userBeanList);
        }

        if (mTopicList != null && !mTopicList.isEmpty()) {
            mDetail.setLabels(mTopicList);
        }

        // getImages is called twice: once for the check and once for the stored value.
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
        } else {
            mDetail.setCommentFlg(1);
        }

        // Uses the same label-to-type mapping as getParams, so the stored type matches what
        // publishing would send.
        if (!TextUtils.isEmpty(tvCarType.getText().toString())) {
            if (TextUtils.equals("地下", tvCarType.getText().toString())) {
                mDetail.setType(1);
            } else {
                mDetail.setType(0);
            }
        }

        if (area != 0) {
            mDetail.setParkSize(area);
        }

        if (price != 0) {
            mDetail.setPrice(price);
            mDetail.setPriceType(payType);
        }

        if (!TextUtils.isEmpty(tvRentTime.getText().toString())) {
            mDetail.setShortTime(tvRentTime.getText().toString());
        }

        // The whole bean is stored as JSON under the key that initView and onGetEditinfo read. A
        // successful publish and the cancel choice on leaving both clear this key.
        PreferenceUtil.save("sp_publish_rent_car", new Gson().toJson(mDetail));
    }
}
