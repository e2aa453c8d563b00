/*
 * Drives the screen for composing or editing a recruitment post: it collects job category,
 * position, pay range, welfare tags, company, address, education, location, description, photos
 * and topics, then sends them to the "publish/job" endpoint. An existing post arrives as JSON in
 * the intent and is shown through setData. Without one, a local draft under the
 * "sp_publish_recruit" preference key may be restored through onGetEditinfo. Pay range and unit
 * live in three fields set by the pay dialog or by setData, welfare tags in welfareData, and
 * education options in eduData loaded from the server. Leaving a new post offers to save it as a
 * draft via savaInfo, while a successful publish clears that draft and, for a new post, opens the
 * job detail screen.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.maps.model.LatLng;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.issue.adapter.WelfareTagAdapter;
import dorratia.zaiuk.activity.issue.select.RecruitSelectActivity;
import dorratia.zaiuk.activity.issue.select.RecruitWelfareActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.JobPublishParam;
import dorratia.zaiuk.api.result.publish.EducationListResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.JobDetailBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PublishRecruitPriceDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 发布-招聘
 */

public class PublishRecruitActivity extends BasePublishActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_categroy)
    LinearLayout llCategroy;
    @BindView(R.id.tv_categroy)
    TextView tvCategroy;
    @BindView(R.id.et_job_position)
    EditText etJobPosition;
    @BindView(R.id.ll_month_pay)
    LinearLayout llMonthPay;
    @BindView(R.id.tv_month_pay)
    TextView tvMonthPay;
    @BindView(R.id.tfl_welfare)
    TagFlowLayout tflWelfare;
    @BindView(R.id.tv_welfare_select)
    TextView tvWelfareSelect;
    @BindView(R.id.ll_welfare)
    LinearLayout llWelfare;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;

    /**
     * Request code for the welfare picker; onActivityResult reads the returned JSON list only when
     * this code comes back with RESULT_OK.
     */
    private static final int REQUEST_WELFARE = 0x201;
    /**
     * Category text passed in by the caller under the "categroy" extra; when non-empty it
     * pre-fills the category row.
     */
    private String categroy;
    /**
     * Post being edited or draft being restored. An id of 0 marks a new post, which decides
     * whether onBack offers a draft, whether savaInfo writes one and whether a successful publish
     * opens the detail page.
     */
    private JobDetailBean mDetail;
    private WelfareTagAdapter welfareTagAdapter;
    /**
     * Chosen welfare tags: shown by welfareTagAdapter, joined by name for publishing, and turned
     * into ClassifyBean entries for drafts.
     */
    private List<BaseTypeBean> welfareData = new ArrayList<>();
    /**
     * Education options from the server, in the same order as the picker rows, so a picker index
     * maps straight back into this list.
     */
    private List<BaseTypeBean> eduData = new ArrayList<>();
    /**
     * Lower bound of the pay range; together with maxMonthPay, a pair of 0 and 0 means no pay has
     * been set.
     */
    private double minMonthPay;
    private double maxMonthPay;
    /**
     * Pay unit code: 0 is day (天), 1 week (周), 2 month (月), and any other value is written as hour
     * (时).
     */
    private int moneyUnit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_recruit;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing or malformed "data" extra is swallowed, leaving mDetail null so the
                // screen starts as a new post.
                mDetail = new Gson().fromJson(intent.getStringExtra("data"), JobDetailBean.class);
            } catch (Exception e) {
            }
            categroy = intent.getStringExtra("categroy");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = 4;
        // Comments start open and the comment toggle view is drawn to match; setData may later
        // flip this from the saved flag.
        isCloseComment = false;
        showCommentView();

        etContent.setMentionTextColor(Color.parseColor("#288EEF"));

        // Four-column photo grid with scrolling turned off in both directions, so the grid does
        // not scroll on its own inside the page's scroll view.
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

        tflTopic.setAdapter(mTagAdapter);
        if (!TextUtils.isEmpty(categroy)) {
            tvCategroy.setText(categroy);
        }
        // Welfare tags are bound before any post or draft is loaded, because setData and
        // showWelfareView call into welfareTagAdapter.
        welfareTagAdapter = new WelfareTagAdapter(this, welfareData);
        tflWelfare.setAdapter(welfareTagAdapter);
        showWelfareView();

        // 创建
        if (mDetail == null) {
            // 读取本地信息
            try {
                // No post came in, so the draft saved by savaInfo is read; parse errors are
                // ignored and leave mDetail null.
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_recruit", ""), JobDetailBean.class);
            } catch (Exception e) {
            }
            if (mDetail != null) {
                // A draft with no city still needs a place, so the current location is requested.
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    loadCurrentPlace();
                }

                // The draft is dropped so this screen still counts as a new post; its fields are
                // shown again only through onGetEditinfo when isLoadSave is set.
                mDetail = null;
                if (isLoadSave) {
                    // 加载已存在数据
                    onGetEditinfo();
                }
            } else {
                // 请求当前定位城市
                loadCurrentPlace();
            }
        } else {
            // Editing a post passed in the intent: every field is filled from it.
            setData();
        }

        // Education options are fetched up front without opening the picker, so a later tap can
        // show it at once.
        loadEdu(false);
    }

    @Override
    protected void addListener() {
        // Drag reordering is attached to the photo grid built in initView.
        addPhotoDrag(recycler);
    }

    /**
     * 展示福利待遇
     */
    private void showWelfareView() {
        // With no tags, the tag layout is hidden and the select prompt is shown instead; otherwise
        // the adapter is refreshed and set again so the layout redraws its tags.
        if (welfareData == null || welfareData.isEmpty()) {
            tflWelfare.setVisibility(View.GONE);
            tvWelfareSelect.setVisibility(View.VISIBLE);
        } else {
            tvWelfareSelect.setVisibility(View.GONE);
            tflWelfare.setVisibility(View.VISIBLE);
            welfareTagAdapter.notifyDataChanged();
            tflWelfare.setAdapter(welfareTagAdapter);
        }
    }

    /**
     * One handler for every tappable row; each case either opens a picker or page, or runs the
     * publish checks.
     */
    @OnClick({R.id.back, R.id.ll_categroy, R.id.ll_education, R.id.ll_month_pay, R.id.ll_topic, R.id.ll_welfare, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // 关闭当前页面，弹P提交“职位”相关内容
                onBack();
                break;
            case R.id.ll_categroy:
                // 跳转选择招聘类型
                startCategroySelect(RecruitSelectActivity.class);
                break;
            case R.id.ll_education:
                // 跳转学历类型Dialog
                SoftInputHandleUtil.hideSoftKeyboard(PublishRecruitActivity.this);
                // If the first load failed or returned nothing, the options are fetched again and
                // the picker opens once they arrive.
                if (eduData == null || eduData.isEmpty()) {
                    loadEdu(true);
                } else {
                    showEducationDialog();
                }
                break;
            case R.id.ll_month_pay:
                // 跳转月薪待遇Dialog
                final PublishRecruitPriceDialog dialog = new PublishRecruitPriceDialog(this);
                // The dialog is shown first and then given the current range and unit, so it opens
                // on the values already chosen.
                dialog.show();
                dialog.setPrice(minMonthPay, maxMonthPay, moneyUnit);
                dialog.setListener(new PublishRecruitPriceDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double minPrice, double maxPrice, int moneyUnitCode) {
                        // A 0-to-0 range is treated as a cancel: the previous values and label
                        // stay as they were.
                        if (minPrice == 0 && maxPrice == 0) {
                            return;
                        }

                        minMonthPay = minPrice;
                        maxMonthPay = maxPrice;
                        moneyUnit = moneyUnitCode;

                        // Label shape for unit 2 is "￡min ~ ￡max/月", with each bound formatted by
                        // PublishUtils; the submit check only tests that this label is non-empty.
                        tvMonthPay.setText("￡" + PublishUtils.formatFloatNumber(minMonthPay) + " ~ ￡" + PublishUtils.formatFloatNumber(maxMonthPay) + "/" + (moneyUnit == 0 ? "天" : 1 == moneyUnit ? "周" : 2 == moneyUnit ? "月" : "时"));
                    }
                });
                break;
            case R.id.ll_topic:
                // 跳转添加话题Activity
                startTopic();
                break;
            case R.id.ll_welfare:
                // 跳转福利待遇选择页
                startActivityForResult(new Intent(this, RecruitWelfareActivity.class).putExtra("data", new Gson().toJson(welfareData)), REQUEST_WELFARE);
                break;
            case R.id.tv_publish:
                // 发布内容
                // 检查内容是否为空
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, "请输入职位描述");
                    return;
                }
                // 获取所有已选图片
                String photos = getImages();

                // After the description, checks continue in a fixed order: location city,
                // category, position, pay, welfare, company, address, education. The first missing
                // one shows its toast and stops the publish.
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, R.string.select_current_location);
                    return;
                }

                if (TextUtils.isEmpty(tvCategroy.getText().toString())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, "请输入招聘类型");
                    return;
                }

                if (TextUtils.isEmpty(etJobPosition.getText().toString())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, "请输入招聘职位");
                    return;
                }

                // Pay is checked through its label, which is set only once a non-zero range was
                // confirmed or restored.
                if (TextUtils.isEmpty(tvMonthPay.getText().toString())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, "请输入薪资");
                    return;
                }

                // Names are joined with commas; for example, tags A, B, C give "A,B,C". An empty
                // result means no tag was picked.
                StringBuilder welfare = new StringBuilder();
                for (int i = 0; i < welfareData.size(); i++) {
                    if (!TextUtils.isEmpty(welfare)) {
                        welfare.append("," + welfareData.get(i).getName());
                    } else {
                        welfare.append(welfareData.get(i).getName());
                    }
                }
                if (TextUtils.isEmpty(welfare.toString())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, "请选择福利待遇");
                    return;
                }

                if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, "请输入企业名称");
                    return;
                }

                if (TextUtils.isEmpty(etDetailAddress.getText().toString())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, "请输入详细地址");
                    return;
                }

                if (TextUtils.isEmpty(tvEducation.getText().toString())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, "请选择学历要求");
                    return;
                }

                // All checks passed; the selected image string goes along with the form.
                publish(photos);
                break;
        }
    }

    /**
     * 定位回调
     */
    @Override
    protected void onLocationCallback(LocationBean locationBean) {
        // The base class handles the new location first, and then the result is shown in the
        // location row.
        super.onLocationCallback(locationBean);
        showLocationText(locationBean, tvLocation);
    }

    /**
     * 当前位置：还没有地点时用定位到的位置
     */
    @Override
    public void onLatLngSuccessed() {
        super.onLatLngSuccessed();
        // Falls back to the app-wide map location only while no location has been picked or
        // restored.
        if (mLocationBean == null) {
            showLocationText(ZaiUKApplication.getMapLocation(), tvLocation);
        }
    }


    /**
     * 关闭当前界面，弹P提交“职位”相关内容
     */
    @Override
    public void onBackPressed() {
        // System back goes through the same draft prompt as the on-screen back button.
        onBack();
    }

    /**
     * Called from initView when isLoadSave is set. It reloads the draft under "sp_publish_recruit"
     * and fills the form; an unreadable value leaves mDetail null and nothing is filled.
     */
    @Override
    protected void onGetEditinfo() {
        // 读取本地信息
        try {
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_recruit", ""), JobDetailBean.class);
        } catch (Exception e) {
        }
        if (mDetail != null) {
            setData();
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean discoveryUserBean) {
        // The mention is added only if "@name " is not already in the text, so picking the same
        // user twice leaves one mention; a null etContent is skipped.
        if (etContent != null && !etContent.getText().toString().contains("@" + discoveryUserBean.getUserName() + " ")) {
            etContent.append("@" + discoveryUserBean.getUserName() + " ");
        }
    }

    @Override
    protected void onTopicNumUpdate(int topicNum) {
        // With zero topics, the prompt text is shown in place of the empty topic tags.
        if (topicNum == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onKeybroadChangeListener(int keybroadHeight) {
        if (llBottom != null) {
            // Heights above 300 count as an open keyboard: the bottom bar appears and the publish
            // bar hides. Otherwise the bottom bar hides.
            llBottom.setVisibility(keybroadHeight > 300 ? View.VISIBLE : View.GONE);
            if (keybroadHeight > 300) {
                if (rlPublish != null)
                    rlPublish.setVisibility(View.GONE);
            } else {
                // Showing the publish bar again is deferred to the view's message queue instead of
                // done inside this callback.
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

    /**
     * 获取招聘学历要求
     */
    private void loadEdu(final boolean isShow) {
        // isShow true opens the picker after a successful load; false only fills eduData. The
        // request is signed from its own fields before being turned into the post map.
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        Observable<BaseResult<EducationListResult>> observable = ApiRetrofitClient.buildApi()
                .getEducation(CommonUtils.getPostMap(baseParam));
        showLoadingDialog();
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<EducationListResult>() {
            @Override
            public void onSucceed(EducationListResult data) {
                hideLoadingDialog();
                // The list is replaced only on success, and a null result or null list leaves it
                // empty; on failure the old options remain.
                eduData.clear();
                if (data != null && data.getEducationals() != null) {
                    eduData.addAll(data.getEducationals());
                }
                if (isShow) {
                    showEducationDialog();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed welfare result is taken here; every request first goes to the base
        // class above.
        if (RESULT_OK == resultCode && requestCode == REQUEST_WELFARE) {
            welfareData.clear();
            try {
                // A missing intent or unparsable JSON is caught, which leaves the tag list empty
                // after the clear.
                welfareData.addAll(new Gson().fromJson(data.getStringExtra("data"), new TypeToken<List<BaseTypeBean>>() {
                }.getType()));
            } catch (Exception e) {
            }
            if (welfareData == null) {
                welfareData = new ArrayList<>();
            }
            showWelfareView();
        }
    }

    /**
     * 学历选择器
     */
    private void showEducationDialog() {
        // Picker rows are the option names in eduData order, so options1 indexes both lists.
        List<String> educations = new ArrayList<>();
        for (int i = 0; i < eduData.size(); i++) {
            educations.add(eduData.get(i).getName());
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PublishRecruitActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A blank name is ignored, keeping the previous education text.
                if (!TextUtils.isEmpty(eduData.get(options1).getName())) {
                    tvEducation.setText(eduData.get(options1).getName());
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("学历要求")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//设置没有被选中项的文字颜色。
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.parseColor("#F8FAFB"))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")//设置选择的单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)//设置默认选中项
                .setLineSpacingMultiplier(3f)//设置行距
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The data source is set after build and before show.
        pvOptions.setPicker(educations);//添加数据源
        pvOptions.show();
    }

    /**
     * 点击返回-保存本地
     */
    private void onBack() {
        // Only a new post (no detail, or id 0) gets the save-draft prompt; an existing post simply
        // closes.
        if (mDetail == null || mDetail.getId() == 0) {
            if (mDetail == null) {
                mDetail = new JobDetailBean();
            }

            // 创建或者保存为草稿前往发布
            CommonOperationDialog commonOperationDialog = new CommonOperationDialog(PublishRecruitActivity.this);
            // Confirm saves the form as the draft. Cancel writes an empty string over the draft
            // and closes, so the next visit starts blank.
            commonOperationDialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // 保存草稿
                    savaInfo();
                    showAutoDismissDialog();
                }

                @Override
                public void onCancleClickListener() {
                    // 清除保存草稿，关闭页面
                    PreferenceUtil.save("sp_publish_recruit", "");
                    finish();
                }
            });
            // 显示对话框
            commonOperationDialog.show();

            commonOperationDialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
        } else {
            finish();
        }
    }

    /**
     * 发布
     *
     * @param pics 已选图片
     */
    private void publish(String pics) {
        // Form fields are assembled and signed by getParams before posting to "publish/job".
        showLoadingDialog();
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("publish/job",
                CommonUtils.getPostMap(getParams(pics)));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(final Object data) {
                // The draft is cleared first, and PublishActivityManager releases the screens it
                // tracks.
                PreferenceUtil.save("sp_publish_recruit", "");
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishRecruitActivity.this, R.string.published_succeed);
                PublishActivityManager.getInstance().releaseAll();
                // 新发布时跳转详情页
                if (data != null && (mDetail == null || mDetail.getId() == 0)) {
                    // The success payload is turned into a string and cut at the first '.', so a
                    // numeric id that arrived as a double (e.g. 1234.0) becomes the long 1234.
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long id = data instanceof Number ? ((Number) data).longValue() : Long.valueOf(String.valueOf(data).split("\\.")[0]);
                    // Opens the new job's detail page with the id and "isShow" set to true;
                    // editing an existing post skips this and only closes.
                    startActivity(new Intent(PublishRecruitActivity.this, JobDetailActivity.class)
                            .putExtra("id", id).putExtra("isShow", true));
                }
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // The error's own message is shown when present, otherwise the generic failure
                // string.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, e.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishRecruitActivity.this, R.string.published_failed);
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 组装发布参数
     *
     * @param pics 已选图片
     * @return 发布参数
     */
    private JobPublishParam getParams(String pics) {
        JobPublishParam publishActivityParam = new JobPublishParam();
        // An id is sent only for an existing post; for example, id 57 is sent as "57". A new post
        // sends none.
        if (mDetail != null && mDetail.getId() > 0) {
            publishActivityParam.setId(String.valueOf(mDetail.getId()));
        }
        // The description and the users mentioned in it go out only when non-empty.
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            publishActivityParam.setContent(etContent.getText().toString());
        }
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            publishActivityParam.setQuote_users(getAtUsers(etContent.getText().toString()));
        }

        // 正方形发1：1，长方形3：4
        if (ratio) {
            publishActivityParam.setHigh(1);
            publishActivityParam.setWide(1);
        } else {
            publishActivityParam.setHigh(4);
            publishActivityParam.setWide(3);
        }
        if (!TextUtils.isEmpty(pics)) {
            publishActivityParam.setPic_urls(pics);
        }
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            publishActivityParam.setLabels(topic);
        }
        // The city is sent as both city and company area; the address text and coordinates come
        // from the same location.
        if (mLocationBean != null) {
            publishActivityParam.setCity(mLocationBean.getCity());
            publishActivityParam.setCompany_area(mLocationBean.getCity());
            publishActivityParam.setCityAddress(getAddress(mLocationBean));
            publishActivityParam.setLatitude(mLocationBean.getLatitude());
            publishActivityParam.setLongitude(mLocationBean.getLongitude());
        }
        // Comment flag is 0 when comments are closed and 1 when open, the same encoding setData
        // reads back.
        if (isCloseComment) {
            publishActivityParam.setComment_flg(0);
        } else {
            publishActivityParam.setComment_flg(1);
        }

        if (!TextUtils.isEmpty(tvCategroy.getText().toString())) {
            publishActivityParam.setType(tvCategroy.getText().toString());
        }

        if (!TextUtils.isEmpty(etJobPosition.getText().toString())) {
            publishActivityParam.setPosition(etJobPosition.getText().toString());
        }

        // Pay bounds and unit are sent only when the pay label is set, with the unit code mapped
        // back to its character as in the label.
        if (!TextUtils.isEmpty(tvMonthPay.getText().toString())) {
            publishActivityParam.setMin(minMonthPay);
            publishActivityParam.setMax(maxMonthPay);
            publishActivityParam.setPay_unit(moneyUnit == 0 ? "天" : 1 == moneyUnit ? "周" : 2 == moneyUnit ? "月" : "时");
        }

        // Same comma join as the submit check, so the sent string matches what was validated.
        StringBuilder welfare = new StringBuilder();
        for (int i = 0; i < welfareData.size(); i++) {
            if (!TextUtils.isEmpty(welfare)) {
                welfare.append("," + welfareData.get(i).getName());
            } else {
                welfare.append(welfareData.get(i).getName());
            }
        }

        if (!TextUtils.isEmpty(welfare.toString())) {
            publishActivityParam.setWelfare_name(welfare.toString());
        }

        if (!TextUtils.isEmpty(etCompanyName.getText().toString())) {
            publishActivityParam.setName(etCompanyName.getText().toString());
        }

        if (!TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            publishActivityParam.setAddress(etDetailAddress.getText().toString());
        }

        if (!TextUtils.isEmpty(tvEducation.getText().toString())) {
            publishActivityParam.setEducational(tvEducation.getText().toString());
        }

        // The sign is computed last, from the param after every other field is set.
        publishActivityParam.setSign(CommonUtils.getMapParams(publishActivityParam));
        return publishActivityParam;
    }


    /**
     * 回显数据
     */
    private void setData() {
        if (mDetail == null) {
            return;
        }

        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        // ratio is false only when both wide and high exceed 1, for example 3 by 4; a 1 by 1
        // shape, or any side of 0 or 1, gives true.
        ratio = mDetail.getWide() > 1 && mDetail.getHigh() > 1 ? false : true;
        setImages(mDetail.getPicUrls());
        setTopic(mDetail.getLabels());
        // The location is rebuilt from the saved city, address name and coordinates.
        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getCityAddress() == null ? "" : mDetail.getCityAddress());
        try {
            // Coordinates are stored as strings; a null or non-numeric value falls back to 0,0.
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        showLocationText(mLocationBean, tvLocation);

        // Flag 0 means comments are closed, matching getParams and savaInfo.
        isCloseComment = mDetail.getCommentFlg() == 0 ? true : false;
        showCommentView();

        tvCategroy.setText(mDetail.getType() == null ? "" : mDetail.getType());
        etJobPosition.setText(mDetail.getPosition() == null ? "" : mDetail.getPosition());

        minMonthPay = mDetail.getMin();
        maxMonthPay = mDetail.getMax();
        // Unit characters map back to codes 0 to 3; an unknown or null unit leaves moneyUnit as it
        // was.
        if (TextUtils.equals("天", mDetail.getPayUnit())) {
            moneyUnit = 0;
        } else if (TextUtils.equals("周", mDetail.getPayUnit())) {
            moneyUnit = 1;
        } else if (TextUtils.equals("月", mDetail.getPayUnit())) {
            moneyUnit = 2;
        } else if (TextUtils.equals("时", mDetail.getPayUnit())) {
            moneyUnit = 3;
        }

        // A 0 and 0 range leaves the pay label empty, so the submit check will ask for pay.
        if (minMonthPay != 0 || maxMonthPay != 0) {
            tvMonthPay.setText("￡" + PublishUtils.formatFloatNumber(minMonthPay) + " ~ ￡" + PublishUtils.formatFloatNumber(maxMonthPay) + "/" + (moneyUnit == 0 ? "天" : 1 == moneyUnit ? "周" : 2 == moneyUnit ? "月" : "时"));

        }

        // Saved welfare entries are rebuilt as tags by name, replacing whatever was selected.
        welfareData.clear();
        if (mDetail.getWelfares() != null && mDetail.getWelfares().size() > 0) {
            for (ClassifyBean classifyBean : mDetail.getWelfares()) {
                welfareData.add(new BaseTypeBean(classifyBean.getName(), false));
            }
        }
        welfareTagAdapter.notifyDataChanged();
        showWelfareView();

        etCompanyName.setText(mDetail.getName() == null ? "" : mDetail.getName());
        etDetailAddress.setText(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        tvEducation.setText(mDetail.getEducational() == null ? "" : mDetail.getEducational());
    }

    /**
     * Writes the new post's form to the "sp_publish_recruit" draft as JSON. A post with a non-zero
     * id is never saved as a draft.
     */
    @Override
    protected void savaInfo() {
        if (mDetail != null && mDetail.getId() != 0) {
            return;
        }

        if (mDetail == null) {
            mDetail = new JobDetailBean();
        }

        // An empty field is skipped rather than cleared, so a value already on mDetail stays when
        // its field is left blank.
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

        if (!TextUtils.isEmpty(getImages())) {
            mDetail.setPicUrls(getImages());
        }

        if (mLocationBean != null) {
            mDetail.setCity(mLocationBean.getCity() == null ? "" : mLocationBean.getCity());
            mDetail.setCityAddress(getAddress(mLocationBean));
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

        if (!TextUtils.isEmpty(etJobPosition.getText().toString())) {
            mDetail.setPosition(etJobPosition.getText().toString());
        }


        // Pay is stored only when its label is set, with the unit code turned back into its
        // character.
        if (!TextUtils.isEmpty(tvMonthPay.getText().toString())) {
            mDetail.setMin(minMonthPay);
            mDetail.setMax(maxMonthPay);
            mDetail.setPayUnit(moneyUnit == 0 ? "天" : 1 == moneyUnit ? "周" : 2 == moneyUnit ? "月" : "时");
        }

        // Tags become ClassifyBean entries by name, the form that setData turns back into tags.
        if (welfareData != null && welfareData.size() > 0) {
            List<ClassifyBean> welfareList = new ArrayList<>();
            for (int i = 0; i < welfareData.size(); i++) {
                welfareList.add(new ClassifyBean(welfareData.get(i).getName()));
            }
            mDetail.setWelfares(welfareList);
        }

        if (!TextUtils.isEmpty(etCompanyName.getText().toString())) {
            mDetail.setName(etCompanyName.getText().toString());
        }

        if (!TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            mDetail.setAddress(etDetailAddress.getText().toString());
        }

        if (!TextUtils.isEmpty(tvEducation.getText().toString())) {
            mDetail.setEducational(tvEducation.getText().toString());
        }

        // The whole detail is stored as one JSON string, which initView and onGetEditinfo read
        // back.
        PreferenceUtil.save("sp_publish_recruit", new Gson().toJson(mDetail));
    }
}
