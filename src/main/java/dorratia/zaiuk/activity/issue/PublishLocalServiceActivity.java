/*
 * Screen for creating or editing a local-service post: it fills a form from a post passed in as
 * JSON, from a saved draft, or from blank defaults, checks it on publish, and posts it to the
 * publish/localServer endpoint. Three flags, isOpen, isCompany and isSendCoupon, decide which
 * sections are visible and which fields go into both the request and the draft. Each show*View
 * method redraws its section from its flag, so every flag change is followed by that call. Drafts
 * are stored as JSON of LocalServiceDetailBean under the preference key sp_publish_local_service.
 * They are written when the user agrees to save on leaving, and cleared on discard or on a
 * successful publish. A post with a non-zero id is treated as an edit: it never writes a draft,
 * leaves without asking, and sends its id so the request targets that post.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.android.gms.maps.model.LatLng;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.issue.select.LocalServiceSelectActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.LocalServicePublishParam;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.LocalServiceDetailBean;
import dorratia.zaiuk.bean.mine.ServiceCouponBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 同城服务发布
 */
public class PublishLocalServiceActivity extends BasePublishActivity {
    
    /**
     * Views bound by id from R.layout.activity_issue_local_service through ButterKnife. The
     * provider, address, coupon and open groups among them are shown, hidden or highlighted by the
     * flags declared below.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.ll_service_type)
    LinearLayout llServiceType;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.ll_company_info)
    LinearLayout llCompanyInfo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_address_company)
    LinearLayout llAddressCompany;
    @BindView(R.id.iv_address_company)
    ImageView ivAddressCompany;
    @BindView(R.id.tv_address_company)
    TextView tvAddressCompany;
    @BindView(R.id.ll_address_person)
    LinearLayout llAddressPerson;
    @BindView(R.id.iv_address_person)
    ImageView ivAddressPerson;
    @BindView(R.id.tv_address_person)
    TextView tvAddressPerson;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_coupon_open)
    ImageView ivCouponOpen;
    @BindView(R.id.tv_coupon_open)
    TextView tvCouponOpen;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_coupon_content)
    LinearLayout llCouponContent;
    @BindView(R.id.et_coupon)
    EditText etCoupon;
    @BindView(R.id.et_coupon_price)
    EditText etCouponPrice;
    @BindView(R.id.tv_use_start)
    TextView tvUseStart;
    @BindView(R.id.tv_use_end)
    TextView tvUseEnd;
    @BindView(R.id.tv_get_start)
    TextView tvGetStart;
    @BindView(R.id.tv_get_end)
    TextView tvGetEnd;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    
    /**
     * When true, the provider section llOpen is visible and the request carries is_open 1 with a
     * provider type and any chosen seller id. initView starts it true, and setData restores it
     * from the post's isOpen value.
     */
    private boolean isOpen; // 是否公开
    /**
     * Chooses the provider type sent while the post is open: true sends "企业", false sends "个人".
     * The two address rows flip it, and each redraws only when the value actually changes.
     */
    private boolean isCompany; // 是否公司

    /**
     * Controls whether coupon fields are visible and sent. initView starts it false on both
     * seller-state branches, so it becomes true only through the toggle or when a loaded post has
     * haveCoupon equal to 1.
     */
    private boolean isSendCoupon; // 是否发放优惠券
    
    // 接收的数据
    private String categroy; // 服务类型
    /**
     * Holds the post being edited, or the draft that was loaded. A non-zero id marks an edit,
     * which skips draft saving and the leave prompt; only a positive id is sent as the request id.
     */
    private LocalServiceDetailBean mDetail; // 要编辑的数据
    
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if(intent != null){
            try {
                // If the "data" extra is missing or fails to parse, Gson returns null or the
                // exception is dropped, so mDetail stays null and initView treats the screen as a
                // new post.
                mDetail = new Gson().fromJson(intent.getStringExtra("data"), LocalServiceDetailBean.class);
            } catch (Exception e) {
                
            }
            // This is the service type chosen by the caller. initView shows it in the type row and
            // the title, and a later selection in onCategroySelect replaces it.
            categroy = intent.getStringExtra("categroy");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        
        // Marks this screen as publish type 4 in the inherited type field.
        type = 4;

        // Comments start enabled and the company provider starts selected. setData may overwrite
        // both when a post or draft is loaded later in this method.
        isCloseComment = false;
        showCommentView();

        isCompany = true;
        showAddressView();

        // A four-column grid with both scroll directions disabled, so the photo grid does not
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
        
        // An empty or missing category leaves the type row and the title at their layout defaults.
        if(!TextUtils.isEmpty(categroy)){
            tvServiceType.setText(categroy);
            tvTitle.setText("发布" + categroy);
        }

        isOpen = true;
        showOpenView();
        
        // Only users with seller state 1 see the coupon section. Both branches start with coupons
        // off, so the user must turn on the toggle before any coupon data is sent.
        if(1 == ZaiUKApplication.getUser_2().getSellerState()){
            isSendCoupon = false;
            llCoupon.setVisibility(View.VISIBLE);
        }else{
            isSendCoupon = false;
            llCoupon.setVisibility(View.GONE);
        }
        showSendCouponView();
        
        // Sources are checked in this order: a post passed in the intent wins, then a stored
        // draft, then a blank form. The blank form fetches the current place and calls
        // actionAddPhoto.
        if(mDetail == null){
            try {
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_local_service", ""), LocalServiceDetailBean.class);
            } catch (Exception e) {
                
            }
            if(mDetail == null){
                loadCurrentPlace();
                actionAddPhoto();
            }else{
                // 创建新的发布，获取当前地址，编辑直接显示保存地址
                if(TextUtils.isEmpty(mDetail.getCity())){
                    // A draft with no city gets the current place instead of an empty location.
                    loadCurrentPlace();
                }
                // 判断是否有未发布的编辑，加载保存的
                if(isLoadSave){
                    // The inherited isLoadSave decides whether the draft is restored. When it is
                    // not, mDetail is set back to null so a later savaInfo starts from a new bean
                    // instead of the discarded draft.
                    onGetEditinfo();
                }else{
                    mDetail = null;
                    actionAddPhoto();
                }
            }
        }else{
            // 编辑，则显示数据
            setData();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_local_service;
    }

    @Override
    protected void addListener() {
        // Enables drag reordering on the photo grid through the inherited helper.
        addPhotoDrag(recycler);
    }

    @OnClick({R.id.back, R.id.ll_topic, R.id.ll_location, R.id.ll_service_type, R.id.iv_open, R.id.ll_company, R.id.ll_address_company, R.id.ll_address_person, R.id.iv_coupon_open, R.id.tv_use_start, R.id.tv_use_end, R.id.tv_get_start, R.id.tv_get_end, R.id.tv_publish})
    public void onViewClicked(View view) {
        // One handler serves every clickable row. Toggles flip their flag and redraw, selection
        // rows open the pickers, and tv_publish runs validation.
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
            case R.id.ll_service_type:
                startCategroySelect(LocalServiceSelectActivity.class);
                break;
            case R.id.iv_open:
                // The open toggle flips freely. Turning it off hides the provider section but
                // keeps isCompany and the merchant, so turning it back on restores them.
                isOpen = !isOpen;
                showOpenView();
                break;
            case R.id.ll_company:
                startBussinessSelect();
                break;
            case R.id.ll_address_company:
                if(!isCompany){
                    isCompany = true;
                    showAddressView();
                }
                break;
            case R.id.ll_address_person:
                if(isCompany){
                    isCompany = false;
                    showAddressView();
                }
                break;
            case R.id.iv_coupon_open:
                isSendCoupon = !isSendCoupon;
                showSendCouponView();
                break;
            case R.id.tv_use_start:
                // The keyboard is hidden before the date picker opens. The argument, 1 to 4, picks
                // which of the four coupon date fields receives the chosen date.
                SoftInputHandleUtil.hideSoftKeyboard(this);
                showTimerDialog(1);
                break;
            case R.id.tv_use_end:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                showTimerDialog(2);
                break;
            case R.id.tv_get_start:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                showTimerDialog(3);
                break;
            case R.id.tv_get_end:
                SoftInputHandleUtil.hideSoftKeyboard(this);
                showTimerDialog(4);
                break;
            case R.id.tv_publish:
                // Publish checks run in form order and stop at the first failing field with a
                // toast. Title and content are trimmed, so text made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_title);
                    return;
                }

                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_content);
                    return;
                }
                
                // 图片不能为空
                String images = getImages();
                // The same image string built here is passed to publish, so getImages is not
                // called again for the request.
                if(TextUtils.isEmpty(images)){
                    CommonUtils.showShortToast(this, R.string.pick_at_least_one_picture);
                    return;
                }

                // The location must exist and have a city. A place restored by setData with a null
                // city gets an empty string, so it fails here.
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(this, R.string.select_current_location);
                    return;
                }
                
                if(TextUtils.isEmpty(tvServiceType.getText().toString())){
                    CommonUtils.showShortToast(this, "请选择服务类型");
                    return;
                }
                
                // This check fails only when the post is open and a merchant bean exists with id
                // 0. A null merchant bean passes it.
                if(isOpen && bussinessBean != null && bussinessBean.getId() == 0){
                    CommonUtils.showShortToast(this, "请选择商户");
                    return;
                }
                
                // Contact name and website are checked without trimming.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    CommonUtils.showShortToast(this, "请输入联系人");
                    return;
                }
                if(TextUtils.isEmpty(etEmail.getText().toString())){
                    CommonUtils.showShortToast(this, "请输入网址");
                    return;
                }
                
                // Coupon fields are required only when the toggle is on and the user's seller
                // state is still 1.
                if(isSendCoupon && 1 == ZaiUKApplication.getUser_2().getSellerState()){
                    if(TextUtils.isEmpty(etCoupon.getText().toString())){
                        CommonUtils.showShortToast(this, "请输入优惠券说明");
                        return;
                    }
                    if(TextUtils.isEmpty(etCouponPrice.getText().toString())){
                        CommonUtils.showShortToast(this, "请输入价值");
                        return;
                    }
                    if(TextUtils.isEmpty(tvUseStart.getText().toString())){
                        CommonUtils.showShortToast(this, "请选择开始使用日期");
                        return;
                    }
                    if(TextUtils.isEmpty(tvUseEnd.getText().toString())){
                        CommonUtils.showShortToast(this, "请选择结束使用日期");
                        return;
                    }
                    if(TextUtils.isEmpty(tvGetStart.getText().toString())){
                        CommonUtils.showShortToast(this, "请选择开始领取日期");
                        return;
                    }
                    if(TextUtils.isEmpty(tvGetEnd.getText().toString())){
                        CommonUtils.showShortToast(this, "请选择结束领取日期");
                        return;
                    }
                }
                
                 // All checks passed, so the request is built and sent with the images collected
                 // above.
                 publish(images);
                break;

        }
    }
    
    /**
     * 显示开关
     */
    private void showOpenView(){
        // Redraws from isOpen alone, setting section visibility, the check icon and the label
        // together so they never disagree.
        if(isOpen){
            llOpen.setVisibility(View.VISIBLE);
            ivOpen.setImageResource(R.mipmap.icon_publish_check);
            tvOpen.setText("公开");
        }else{
            llOpen.setVisibility(View.GONE);
            ivOpen.setImageResource(R.mipmap.icon_publish_normal);
            tvOpen.setText("不公开");
        }
    }
    
    /**
     * 优惠券开关
     */
    private void showSendCouponView(){
        // Redraws from isSendCoupon alone. Hiding the coupon section keeps whatever text the user
        // typed in it.
        if(isSendCoupon){
            llCouponContent.setVisibility(View.VISIBLE);
            ivCouponOpen.setImageResource(R.mipmap.icon_publish_check);
            tvCouponOpen.setText("发放");
        }else{
            llCouponContent.setVisibility(View.GONE);
            ivCouponOpen.setImageResource(R.mipmap.icon_publish_normal);
            tvCouponOpen.setText("不发放");
        }
    }
    
    @Override
    protected void onLocationCallback(LocationBean locationBean) {
        // Base handling runs first, then the chosen place is written into the location row.
        super.onLocationCallback(locationBean);
        showLocationText(locationBean, tvLocation);
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same save-or-discard prompt as the on-screen back button.
        onBack();
    }

    @Override
    protected void onCategroySelect(String categroy) {
        // An empty selection is ignored, so the previous type and title stay.
        if(!TextUtils.isEmpty(categroy)){
            this.categroy = categroy;
            tvServiceType.setText(this.categroy);
            tvTitle.setText("发布" + this.categroy);
        }
    }

    @Override
    protected void onUpdateBussiness() {
        // A merchant counts as chosen only when the bean exists and has a non-zero id. The
        // placeholder then hides and the logo, name and address show. A missing logo URL falls
        // back to the default company icon, and a null name or address shows empty text.
        if(bussinessBean != null && bussinessBean.getId() != 0){
            tvCompany.setVisibility(View.GONE);
            ivCompany.setVisibility(View.VISIBLE);
            llCompanyInfo.setVisibility(View.VISIBLE);
            
            if(!TextUtils.isEmpty(bussinessBean.getShowUrl())){
                GlideUtil.loadImage(mBaseActivity, bussinessBean.getShowUrl(), ivCompany);
            }else{
                ivCompany.setImageResource(R.mipmap.icon_issue_company_normal);
            }
            
            tvCompanyName.setText(bussinessBean.getCompanyName() == null ? "" : bussinessBean.getCompanyName());
            tvCompanyAddress.setText(bussinessBean.getAddress() == null ? "" : bussinessBean.getAddress());
        }else{
            tvCompany.setVisibility(View.VISIBLE);
            ivCompany.setVisibility(View.GONE);
            llCompanyInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onGetEditinfo() {
        try {
            // Rereads the draft from preferences instead of using the bean in memory, and fills
            // the form only when parsing produced a bean.
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_local_service", ""), LocalServiceDetailBean.class);
        } catch (Exception e) {
            
        }
        if(mDetail != null){
            setData();
        }
    }
    
    @Override
    protected void onAtUserAdd(DiscoveryUserBean detailBean) {
        // Adds each mention once. For user name Amy, the text gains "@Amy " only when that exact
        // token, with its trailing space, is not already present.
        if(etContent != null && !etContent.getText().toString().contains("@" + detailBean.getUserName() + " ")){
            etContent.append("@" + detailBean.getUserName() + " ");
        }
    }

    @Override
    protected void onKeybroadChangeListener(int keybroadHeight) {
        if(llBottom != null){
            // llBottom is shown only while the reported keyboard height is above 300, and hidden
            // otherwise.
            llBottom.setVisibility(keybroadHeight > 300 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onTopicNumUpdate(int size) {
        // With no topics the placeholder text shows; with one or more, the tag layout shows
        // instead.
        if(size == 0){
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        }else{
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示公司和个人的配置
     */
    private void showAddressView(){
        // Highlights the selected provider row and greys out the other. Both icons and both text
        // colors are set in each branch, so no earlier highlight remains.
        if(isCompany){
            ivAddressCompany.setImageResource(R.mipmap.icon_issue_company_user_check);
            ivAddressPerson.setImageResource(R.mipmap.icon_issue_private_user_normal);
            tvAddressCompany.setTextColor(Color.parseColor("#222222"));
            tvAddressPerson.setTextColor(Color.parseColor("#999999"));
        }else{
            ivAddressCompany.setImageResource(R.mipmap.icon_issue_company_user_normal);
            ivAddressPerson.setImageResource(R.mipmap.icon_issue_private_user_check);
            tvAddressPerson.setTextColor(Color.parseColor("#222222"));
            tvAddressCompany.setTextColor(Color.parseColor("#999999"));
        }
    }
    
    /**
     * 显示时间选择弹框
     * 
     * @param type 1表示优惠券使用开始时间 2表示优惠券使用结束时间 3表示优惠券领取开始时间 4表示优惠券领取结束时间
     */
    private void showTimerDialog(final int type) {
        // 开始时间，默认从今天起可选
        Calendar startDate = Calendar.getInstance();

        // Types 1 and 3 can pick any day from today on. End types 2 and 4 first require their
        // start date, which then becomes the earliest selectable day, so an end cannot be picked
        // before its start.
        if (2 == type) {
            // 使用结束日期不能早于使用开始日期
            if (TextUtils.isEmpty(tvUseStart.getText().toString())) {
                // 先选择使用开始时间
                ToastUtil.show(PublishLocalServiceActivity.this, "请选择使用开始日期");
                return;
            }

            try {
                // The start text normally comes from this picker in yyyy-MM-dd form. Text that
                // does not parse sets startDate to null, which is then passed as the start of the
                // range.
                startDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(tvUseStart.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
                startDate = null;
            }
        } else if (4 == type) {
            // 领取结束日期不能早于领取开始日期
            if (TextUtils.isEmpty(tvGetStart.getText().toString())) {
                // 先选择领取开始时间
                ToastUtil.show(PublishLocalServiceActivity.this, "请选择领取开始日期");
                return;
            }

            try {
                startDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(tvGetStart.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
                startDate = null;
            }
        }

        // The chosen date is formatted as yyyy-MM-dd and written to the field picked by type. Any
        // type other than 1, 2 or 3 is treated as the end of the collection period and checks
        // again that its start is set.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String str = CommonUtils.getTimeFormat(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(str)) {
                    if (1 == type) {
                        tvUseStart.setText(str);
                    } else if (2 == type) {
                        tvUseEnd.setText(str);
                    } else if (3 == type) {
                        tvGetStart.setText(str);
                    } else {
                        // 领取结束日期，必须选择领取开始日期
                        if (TextUtils.isEmpty(tvGetStart.getText().toString())) {
                            ToastUtil.show(PublishLocalServiceActivity.this, "请选择使领取开始日期");
                            return;
                        }
                        tvGetEnd.setText(str);
                    }
                }
            }
        });
        
        // Only the year, month and day wheels are shown. The range runs from startDate with no end
        // given.
        builder.setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setSubmitText("确定")                                      //确定按钮文字
                .setCancelText("取消")                                     //取消按钮文字
                .setTitleText("请选择时间")                                  //标题
                .setSubCalSize(16)                                         //确定和取消文字大小
                .setTitleSize(16)                                          //标题文字大小
                .setTitleColor(Color.parseColor("#333333"))                //标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))           //选中文字颜色
                .setTextColorOut(Color.parseColor("#333333"))              //显示文字颜色
                .setSubmitColor(Color.parseColor("#00B9FF"))               //确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))               //取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))              //分割线颜色
                .setTitleBgColor(Color.parseColor("#F5F5F6"))              //标题背景颜色
                .setBgColor(Color.WHITE)                                    //滚轮背景颜色
                .setContentTextSize(14)                                    //滚轮文字大小
                .setLabel("年", "月", "日", "时", "分", "秒")                //默认设置为年月日时分秒
                .isCenterLabel(false)                                      //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isCyclic(false)                                           //是否循环滚动
                .setOutSideCancelable(true)                                //点击外部dismiss
                .isDialog(false)                                           // 是否显示为对话框样式
                .setLineSpacingMultiplier(2)                               //设置两横线之间的间隔倍数
                .setRangDate(startDate, null)                                        //起始终止年月日设定
                .build()
                .show();
    }
    
    private void onBack(){
        // Editing an existing post, which has a non-zero id, leaves at once with no prompt and no
        // draft.
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
            return;
        }

        // New posts ask whether to keep the form as a draft for the next visit.
        CommonOperationDialog dialog = new CommonOperationDialog(this);
        dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // Saving writes the draft and then shows the inherited auto-dismiss dialog instead
                // of calling finish here.
                savaInfo();
                showAutoDismissDialog();
            }

            @Override
            public void onCancleClickListener() {
                // Declining clears the stored draft before leaving, so the next visit starts blank
                // or from the intent.
                PreferenceUtil.save("sp_publish_local_service", "");
                finish();
            }
        });
        dialog.show();
        dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
    }

    /**
     * 发布
     * 
     * @param images
     */
    private void publish(final String images) {
        // The loading dialog opens before the request and is hidden in both callbacks. getParams
        // is turned into a post map by CommonUtils before sending.
        showLoadingDialog();

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().post("publish/localServer", CommonUtils.getPostMap(getParams(images))), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // 发布成功,移除草稿
                PreferenceUtil.save("sp_publish_local_service", "");
                
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishLocalServiceActivity.this, R.string.published_succeed);

                // The shared PublishActivityManager releases everything it tracks before the
                // detail page may open.
                PublishActivityManager.getInstance().releaseAll();

                // 编辑不跳转
                if(data != null && (mDetail == null || mDetail.getId() == 0)){
                    // 跳转详情
                    String id = String.valueOf(data);
                    // The id may arrive as a floating number such as "123.0", so only the part
                    // before the dot is parsed; an id with no dot parses whole.
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long detailId = data instanceof Number ? ((Number) data).longValue() : Long.valueOf(id.split("\\.")[0]);
                    // Only new posts open their detail page, using the parsed id. An edit, or a
                    // reply with null data, goes straight to finish.
                    Intent intent = new Intent(PublishLocalServiceActivity.this, LocalServiceDetailsActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("isShow", true); // 发布的用于显示
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
                // A failure shows the error's own message when it has one; otherwise it shows the
                // generic failure text.
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    CommonUtils.showShortToast(PublishLocalServiceActivity.this, throwable.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishLocalServiceActivity.this, R.string.published_failed);
                }
            }
        }));
    }
    
    /**
     * 获取参数对象
     * 
     * @param images 图片路径
     * @return
     */
    private LocalServicePublishParam getParams(String images){
        // Builds the request from the form as it is now. Optional text fields are set only when
        // non-empty, so empty ones are left unset instead of sent as blanks.
        LocalServicePublishParam param = new LocalServicePublishParam();
        
        // 编辑的id
        if(mDetail != null && mDetail.getId() > 0){
            // Only a positive id is sent, which marks the request as an update to that post.
            param.setId(String.valueOf(mDetail.getId()));
        }
        
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            param.setTitle(etTitle.getText().toString());
        }
        
        // 内容
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            param.setContent(etContent.getText().toString());
        }
        
        // @人员
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            // Mentions are pulled out of the content text; getAtUsers runs once for the check and
            // once for the value.
            param.setQuote_users(getAtUsers(etContent.getText().toString()));
        }
        
        // 话题
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            param.setLabels(topic);
        }
        
        // Maps the inherited ratio flag to a size pair: true sends high 1 and wide 1, false sends
        // high 4 and wide 3. setData reverses this mapping when a post is loaded.
        if(ratio){
            // 图片显示全部
            param.setHigh(1);
            param.setWide(1);
        }else{
            // 3:4,用于最大显示
            param.setHigh(4);
            param.setWide(3);
        }
        
        if (!TextUtils.isEmpty(images)) {
            param.setPic_urls(images);
        }
        
        if(mLocationBean != null){
            // The city is sent both as the city and as the service area. The address text and
            // coordinates come from the same chosen place.
            param.setCity(mLocationBean.getCity());
            param.setService_area(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }
        
        if(isCloseComment){
            // comment_flg is 0 when comments are closed and 1 when they are open. setData reads it
            // back the same way.
            param.setComment_flg(0);
        }else{
            param.setComment_flg(1);
        }
        
        if(!TextUtils.isEmpty(tvServiceType.getText().toString())){
            param.setClassify_name(tvServiceType.getText().toString());
        }
        
        // Provider type and seller are sent only for open posts. A closed post sends is_open 0 and
        // leaves both fields out.
        if(isOpen){
            param.setIs_open(1);
            
            // 公司和个人
            if(isCompany){
                param.setProvider_type("企业");
            }else{
                param.setProvider_type("个人");
            }
            
            if(bussinessBean != null && bussinessBean.getId() != 0){
                param.setSeller_id(bussinessBean.getId());
            }
        }else{
            param.setIs_open(0);
        }
        
        if(!TextUtils.isEmpty(etName.getText().toString())){
            param.setName(etName.getText().toString());
        }
        
        if(!TextUtils.isEmpty(etEmail.getText().toString())){
            param.setWebsite(etEmail.getText().toString());
        }
        
        if(isSendCoupon){
            // Coupon details are sent whenever the toggle is on, with each empty field left unset.
            param.setHave_coupon(1);

            if (!TextUtils.isEmpty(etCoupon.getText().toString())) {
                param.setExplain(etCoupon.getText().toString());
            }
            
            if (!TextUtils.isEmpty(etCouponPrice.getText().toString())) {
                param.setCost(etCouponPrice.getText().toString());
            }
            
            if (!TextUtils.isEmpty(tvUseStart.getText().toString())) {
                param.setUse_time_start(tvUseStart.getText().toString());
            }
            if (!TextUtils.isEmpty(tvUseEnd.getText().toString())) {
                param.setUse_time_end(tvUseEnd.getText().toString());
            }
            if (!TextUtils.isEmpty(tvGetStart.getText().toString())) {
                param.setGet_time_start(tvGetStart.getText().toString());
            }
            if (!TextUtils.isEmpty(tvGetEnd.getText().toString())) {
                param.setGet_time_end(tvGetEnd.getText().toString());
            }
            
        }else{
            param.setHave_coupon(0);
        }

        // The sign is computed after every other field is set, so it is derived from the finished
        // param.
        param.setSign(CommonUtils.getMapParams(param));

        return param;
    }

    /**
     * 设置数据
     */
    private void setData(){
        // Nothing loaded means nothing to show, so the defaults set by initView stay.
        if(mDetail == null){
            return;
        }
        
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle()); // 标题
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent()); // 描述
        
        setAtUsers(mDetail.getUsers()); // 添加@成员
        setTopic(mDetail.getLabels()); // 标签
        
        // Reverses the ratio mapping in getParams. Wide 1 and high 1 restores true, and wide 3
        // with high 4 restores false; any side of 1 or less counts as true.
        ratio = (mDetail.getWide() <= 1 || mDetail.getHigh() <= 1);
        setImages(mDetail.getPicUrls());
        
        // The location bean is created when needed and filled from the post, so the publish checks
        // and getParams see the stored place.
        if(mLocationBean == null){
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            // Coordinates are stored as strings. A missing or unparsable value falls back to 0,0,
            // so the row still shows the city and name.
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0,0));
        }
        showLocationText(mLocationBean, tvLocation);
        
        // A stored comment flag of 0 means comments are closed, matching what getParams and
        // savaInfo write.
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();
        
        // A missing category becomes empty text, so the title reads "发布" alone.
        categroy = mDetail.getClassifyName() == null ? "" : mDetail.getClassifyName();
        tvServiceType.setText(categroy);
        tvTitle.setText("发布" + categroy);

        // The provider type and merchant are restored only for open posts. A closed post keeps the
        // isCompany value already set, which is true from initView.
        isOpen = 1 == mDetail.getIsOpen();
        if(isOpen){
            if(TextUtils.equals("企业", mDetail.getProviderType())){
                isCompany = true;
            }else{
                isCompany = false;
            }
            
            setBussinessInfo(mDetail.getSeller());
        }
        // Both redraws run after the flags are set, so the sections match the loaded post.
        showOpenView();
        showAddressView();
        
        etName.setText(mDetail.getName() == null ? "" : mDetail.getName());
        etEmail.setText(mDetail.getWebsite() == null ? "" : mDetail.getWebsite());
        
        // A post with a coupon turns the toggle on. Its fields are filled only when a coupon bean
        // is present; otherwise they keep their current text.
        if(1 == mDetail.getHaveCoupon()){
            isSendCoupon = true;
            
            ServiceCouponBean serviceCouponBean = mDetail.getServiceCoupon();
            if(serviceCouponBean != null){
                etCoupon.setText(serviceCouponBean.getExplain() == null ? "" : serviceCouponBean.getExplain());
                etCouponPrice.setText(serviceCouponBean.getCost() == null ? "" : serviceCouponBean.getCost());
                tvUseStart.setText(serviceCouponBean.getUseTimeStart() == null ? "" : serviceCouponBean.getUseTimeStart());
                tvUseEnd.setText(serviceCouponBean.getUseTimeEnd() == null ? "" : serviceCouponBean.getUseTimeEnd());
                tvGetStart.setText(serviceCouponBean.getGetTimeStart() == null ? "" : serviceCouponBean.getGetTimeStart());
                tvGetEnd.setText(serviceCouponBean.getGetTimeEnd() == null ? "" : serviceCouponBean.getGetTimeEnd());
            }
        }else{
            isSendCoupon = false;
        }
        // Redrawn in both cases, so a post without a coupon hides the section even after earlier
        // input.
        showSendCouponView();
    }
    
    @Override
    protected void savaInfo() {
        // 编辑，不保存草稿
        if(mDetail != null && mDetail.getId() != 0){
            // Edits never write a draft, so the saved draft always belongs to a new post.
            return;
        }
        
        if(mDetail == null){
            // With no loaded draft a fresh bean is created. Otherwise the loaded draft bean is
            // updated in place.
            mDetail = new LocalServiceDetailBean();
        }
        
        // As in getParams, empty fields are skipped, so a field left empty keeps whatever value
        // the reused bean already held.
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }
        
        // 内容
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            mDetail.setContent(etContent.getText().toString());
        }
        
        // @人员
        List<DiscoveryUserBean> atUsers = getAtUsersList(etContent.getText().toString());
        if (atUsers != null && !atUsers.isEmpty()) {
            mDetail.setUsers(atUsers);
        }
        
        // 话题
        if (mTopicList != null && !mTopicList.isEmpty()) {
            mDetail.setLabels(mTopicList);
        }
        
        // getImages runs twice here, once for the check and once for the value stored.
        if (!TextUtils.isEmpty(getImages())) {
            mDetail.setPicUrls(getImages());
        }
        
        if(mLocationBean != null){
            // A null city is stored as empty text, so the restored draft passes to
            // loadCurrentPlace in initView.
            mDetail.setCity(mLocationBean.getCity() == null ? "" : mLocationBean.getCity());
            mDetail.setAddress(getAddress(mLocationBean));
            mDetail.setLatitude(mLocationBean.getLatitude());
            mDetail.setLongitude(mLocationBean.getLongitude());
        }
        
        if(isCloseComment){
            mDetail.setCommentFlg(0);
        }else{
            mDetail.setCommentFlg(1);
        }
        
        if(!TextUtils.isEmpty(tvServiceType.getText().toString())){
            mDetail.setClassifyName(tvServiceType.getText().toString());
        }
        
        // The open, provider and merchant fields mirror the rules in getParams, so a restored
        // draft publishes the same way.
        if(isOpen){
            mDetail.setIsOpen(1);
            
            // 公司和个人
            if(isCompany){
                mDetail.setProviderType("企业");
            }else{
                mDetail.setProviderType("个人");
            }
            
            if(bussinessBean != null && bussinessBean.getId() != 0){
                mDetail.setSeller(bussinessBean);
            }
        }else{
            mDetail.setIsOpen(0);
        }
        
        if(!TextUtils.isEmpty(etName.getText().toString())){
            mDetail.setName(etName.getText().toString());
        }
        
        if(!TextUtils.isEmpty(etEmail.getText().toString())){
            mDetail.setWebsite(etEmail.getText().toString());
        }
        
        if(isSendCoupon){
            mDetail.setHaveCoupon(1);
            
            // Each save builds a new coupon bean, replacing any earlier one held by the draft.
            ServiceCouponBean serviceCouponBean = new ServiceCouponBean();
            if (!TextUtils.isEmpty(etCoupon.getText().toString())) {
                serviceCouponBean.setExplain(etCoupon.getText().toString());
            }

            if (!TextUtils.isEmpty(etCouponPrice.getText().toString())) {
                serviceCouponBean.setCost(etCouponPrice.getText().toString());
            }

            if (!TextUtils.isEmpty(tvUseStart.getText().toString())) {
                serviceCouponBean.setUseTimeStart(tvUseStart.getText().toString());
            }
            if (!TextUtils.isEmpty(tvUseEnd.getText().toString())) {
                serviceCouponBean.setUseTimeEnd(tvUseEnd.getText().toString());
            }
            if (!TextUtils.isEmpty(tvGetStart.getText().toString())) {
                serviceCouponBean.setGetTimeStart(tvGetStart.getText().toString());
            }
            if (!TextUtils.isEmpty(tvGetEnd.getText().toString())) {
                serviceCouponBean.setGetTimeEnd(tvGetEnd.getText().toString());
            }
            mDetail.setServiceCoupon(serviceCouponBean);
        }else{
            mDetail.setHaveCoupon(0);
        }

        // The whole bean is stored as JSON under the draft key that initView and onGetEditinfo
        // read back.
        PreferenceUtil.save("sp_publish_local_service", new Gson().toJson(mDetail));
    }
    
}
