/*
 * Shows the signed-in user's profile and lets each field be edited. Every resume fetches the
 * profile from the server and fills the views through showUserInfo. Text fields open editor or
 * picker screens for a result, and onActivityResult writes the returned "extra" string back into
 * the matching view. An avatar goes from the photo dialog through a permission check to the
 * picture selector, then is uploaded and reported to the server by changePortrait. Gender changes
 * go through a dialog and changeGender, and the cached user object is updated after each
 * successful change.
 */
package dorratia.zaiuk.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.activity.login.BindEmailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.UploadParams;
import dorratia.zaiuk.api.param.setting.EditGenderParam;
import dorratia.zaiuk.api.param.setting.EditPortraitParam;
import dorratia.zaiuk.api.result.common.ImageUploadResult;
import dorratia.zaiuk.api.result.setting.SettingInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.bean.setting.SettingInfoBean;
import dorratia.zaiuk.guideview.BIndComponent;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.ChooseGenderDialog;
import dorratia.zaiuk.view.PickPhotoDialog;

import io.reactivex.Observable;

import java.util.List;

/**
 * @describe 我的-个人信息页面
 */
public class ProfileActivity extends BaseActivity implements PickPhotoDialog.OnItemClickListener {
    /**
     * Request codes for screens launched for a result. They run from 0x21 to 0x27 (33 to 39), so
     * they never collide with the 0, 13 and 188 codes that the photo flow uses in the same switch
     * statements.
     */
    private static final int REQUEST_NAME = 0x21;//修改姓名
    private static final int REQUEST_EMAIL = 0x22;//修改邮箱
    private static final int REQUEST_PHONE = 0x23;//修改手机
    private static final int REQUEST_CITY = 0x24;//修改所在城市
    private static final int REQUEST_COLLAGE = 0x25;//修改毕业院校
    private static final int REQUEST_INTRODUCTION = 0x26;//修改个人简洁
    /**
     * REQUEST_BIND has its own case in onActivityResult but does nothing there, because the
     * profile is fetched again in onResume anyway.
     */
    private static final int REQUEST_BIND = 0x27;//三方绑定页面


    @BindView(R.id.profile_iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.profile_tv_name)
    TextView tvName;
    @BindView(R.id.profile_tv_city)
    TextView tvCity;
    @BindView(R.id.profile_tv_collage)
    TextView tvCollage;
    @BindView(R.id.profile_tv_gender)
    TextView tvGender;
    @BindView(R.id.profile_tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.profile_tv_phone)
    TextView tvPhone;
    @BindView(R.id.profile_tv_email)
    TextView tvEmail;
    @BindView(R.id.profile_tv_third_part)
    TextView tvThirdPart;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_ins)
    ImageView ivIns;
    @BindView(R.id.layout_third_icon)
    LinearLayout layoutThirdIcon;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    /**
     * Built on the first gender click and reused afterwards, so the sex passed to setData is the
     * one known at that first click.
     */
    private ChooseGenderDialog chooseGenderDialog;
    /**
     * Holds the last non-null profile from the server. It stays null until the first fetch
     * succeeds, so the gender click does nothing before then.
     */
    private SettingInfoBean mUserBean;
    private Uri headImgUri;
    private PickPhotoDialog pickPhotoDialog;
    /**
     * Starts as the "countryCode" intent extra and is replaced by the server's area code once the
     * profile loads. It is passed on to the change-phone screen.
     */
    private String countryCode;
    /**
     * Built lazily by showGuideView and reused, so later calls only show it again.
     */
    private Guide guide;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_profile;
    }

    @Override
    protected void getIntentData() {
        // May be null if the caller did not supply the extra. showUserInfo can fill it in later.
        countryCode = getIntent().getStringExtra("countryCode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the dialog is created here; its click listener is attached separately in
        // addListener.
        pickPhotoDialog = new PickPhotoDialog(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The profile is reloaded on every resume. Data changed on the editor, bind or email
        // screens therefore appears on return, even for screens whose result this activity does
        // not read.
        getMyProfile();
        // The guide is considered only while the "bindGuideShow" preference is still false and a
        // user is logged in. showGuideView sets that flag once the guide is shown.
        if (!PreferenceUtil.getBoolean("bindGuideShow", false) && ZaiUKApplication.isUserLogin()) {
            llBind.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here for every request code, so none of the cases below
        // see a non-OK result.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0://相机拍照
                if (headImgUri != null) {
                    try {
                        MediaUtil.refreshMediaData(headImgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadAvatar(headImgUri);
                }
                break;
            // Code 13 is also the gallery permission request code used in onItemClick. Here it
            // handles an activity result whose Intent carries the chosen image's Uri.
            case 13://相册选择
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        uploadAvatar(uri);
                    }
                }
                break;
            // Each text-editing case reads the "extra" string. showBackData ignores an empty
            // value, so the current text stays until the next fetch.
            case REQUEST_NAME:
                if (data != null) {
                    String name = data.getStringExtra("extra");
                    showBackData(tvName, name);
                }
                break;
            case REQUEST_EMAIL:
                if (data != null) {
                    String email = data.getStringExtra("extra");
                    showBackData(tvEmail, email);
                }
                break;
            case REQUEST_PHONE:
                if (data != null) {
                    String phone = data.getStringExtra("extra");
                    showBackData(tvPhone, phone);
                }
                break;
            case REQUEST_CITY:
                if (data != null) {
                    String city = data.getStringExtra("extra");
                    showBackData(tvCity, city);
                }
                break;
            case REQUEST_COLLAGE:
                if (data != null) {
                    String college = data.getStringExtra("extra");
                    showBackData(tvCollage, college);
                }
                break;
            case REQUEST_INTRODUCTION:
                if (data != null) {
                    String introduction = data.getStringExtra("extra");
                    showBackData(tvIntroduction, introduction);
                }
                break;
            //选择图片回调
            case 188:
                if (resultCode == RESULT_OK) {
                    // The selector was limited to one image, so only the first entry is used. An
                    // empty or missing list ends the handler quietly.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList == null || localMediaList.isEmpty()) {
                        return;
                    }
                    LocalMedia localMedia = localMediaList.get(0);
                    if (localMedia == null) {
                        CommonUtils.showShortToast(this, "头像上传失败");
                        return;
                    }
                    // Picks the most processed file available: compressed first, then cropped,
                    // then the original. A cropped and compressed image uploads its compress path;
                    // a cropped one that was not compressed uploads its cut path.
                    String path;
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    showLoadingDialog();
                    // The image goes straight to object storage. The URL that comes back is then
                    // sent to the server by changePortrait, which shows its own loading dialog, so
                    // the dialog here is hidden first.
                    AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                        @Override
                        public void onSuccess(String url) {
                            hideLoadingDialog();
                            //告知服务器用户进行了图片的上传操作
                            changePortrait(url);
                        }

                        @Override
                        public void onFail() {
                            hideLoadingDialog();
                            CommonUtils.showShortToast(ProfileActivity.this, "头像上传失败,请稍后再试");
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                        }
                    });
                }
                break;
            case REQUEST_BIND:
                break;
            default:
                break;
        }
    }

    @Override
    protected void addListener() {
        pickPhotoDialog.setOnItemClickListener(this);
    }

    /**
     * 选择图片的回调
     *
     * @param index 1 相机 2 相册
     */
    @Override
    public void onItemClick(int index) {
        // The index comes from PickPhotoDialog: 1 means camera and 2 means gallery. Other values
        // are ignored.
        switch (index) {
            case 1:
                //打开相机请求权限
                if (ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The request code is index - 1, which is 0 for the camera. That matches case
                    // 0 in onRequestPermissionsResult, which opens the camera once access is
                    // granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, index - 1);
                } else {
                    //打开相机
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .compress(true)
                            .minimumCompressSize(80)// 最小压缩质量80k
                            .enableCrop(true)// 是否裁剪
                            .cropWH(150, 150)
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .cropCompressQuality(100)// 裁剪压缩质量 默认100
                            .previewImage(true)// 是否可预览图片
                            .maxSelectNum(1)
                            .forResult(188);
                }
                break;
            case 2:
                if (ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Code 13 routes the permission answer to case 13 in
                    // onRequestPermissionsResult, which then opens the gallery.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                } else {
                    //打开相册
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .compress(true)// 是否压缩
                            .previewImage(true)// 是否可预览图片
                            .minimumCompressSize(80)// 最小压缩质量80k
                            .enableCrop(true)// 是否裁剪
                            .cropWH(150, 150)
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .cropCompressQuality(100)// 裁剪压缩质量 默认100
                            .maxSelectNum(1)
                            .forResult(188);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once permission is granted, the same picker as in onItemClick is opened with result code
        // 188. If permission is denied, nothing happens.
        switch (requestCode) {
            case 0:
                // CommonUtils.isAllowed decides from grantResults alone whether the picker opens.
                if (CommonUtils.isAllowed(grantResults)) {
                    //打开相机
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .compress(true)
                            .minimumCompressSize(80)// 最小压缩质量80k
                            .enableCrop(true)// 是否裁剪
                            .cropWH(150, 150)
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .cropCompressQuality(100)// 裁剪压缩质量 默认100
                            .previewImage(true)// 是否可预览图片
                            .previewImage(false)
                            .maxSelectNum(1)
                            .forResult(188);
                }
                break;

            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    //打开相册
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .compress(true)
                            .minimumCompressSize(80)// 最小压缩质量80k
                            .enableCrop(true)// 是否裁剪
                            .cropWH(150, 150)
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .cropCompressQuality(100)// 裁剪压缩质量 默认100
                            .previewImage(true)// 是否可预览图片
                            .previewImage(false)
                            .maxSelectNum(1)
                            .forResult(188);
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.profile_iv_avatar, R.id.profile_tv_name, R.id.profile_tv_city,
            R.id.profile_tv_collage, R.id.profile_tv_gender, R.id.profile_tv_introduction,
            R.id.profile_tv_third_part, R.id.profile_tv_phone, R.id.profile_tv_email, R.id.layout_third_icon})
    protected final void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_iv_avatar:// 头像
                pickPhotoDialog.show();
                break;
            case R.id.profile_tv_name:// 昵称
                // The current name is passed as the starting text, and 11 is passed as the
                // editor's "type" extra. The new name comes back under REQUEST_NAME.
                goToEditorActivity(tvName.getText().toString(), 11, REQUEST_NAME);
                break;
            case R.id.profile_tv_collage:// 毕业院校
                // Type 2 selects colleges and type 1 selects cities in the shared selection
                // screen. Each uses its own request code, so the result fills the right view.
                goToCityCollageActivity(2, REQUEST_COLLAGE);
                break;
            case R.id.profile_tv_city:// 所在城市
                goToCityCollageActivity(1, REQUEST_CITY);
                break;
            case R.id.profile_tv_gender:// 性别
                // mUserBean is null until the first successful profile fetch, so gender can't be
                // edited before data arrives.
                if (mUserBean != null) {
                    goToEditorGender(mUserBean.getSex());
                }
                break;
            case R.id.profile_tv_introduction:// 简介
                Intent intent = new Intent(this, EditIntroductionActivity.class);
                intent.putExtra("extra", tvIntroduction.getText().toString());
                startActivityForResult(intent, REQUEST_INTRODUCTION);
                break;
            case R.id.profile_tv_third_part:// 第三方绑定
            case R.id.layout_third_icon:
                // Both the third-party label and the icon row open the bind screen.
                startActivityForResult(ProfileActivity.this, BindActivity.class, REQUEST_BIND);
                break;
            case R.id.profile_tv_email:// 邮箱
                // Started without a result code, so the email view is refreshed only by the
                // profile fetch on resume.
                startActivity(new Intent(mBaseActivity, BindEmailActivity.class).putExtra("showSkip", false));
                break;
            case R.id.profile_tv_phone:// 手机号
                // An empty phone view means no number is bound, so the bind screen opens.
                // Otherwise the old-number check opens with the number taken from mUserBean and
                // the current countryCode.
                if (TextUtils.isEmpty(tvPhone.getText())) {
                    Intent bindPhone = new Intent(ProfileActivity.this, ThirdBindPhoneActivity.class);
                    startActivityForResult(bindPhone, REQUEST_PHONE);
                } else {
                    Intent changePhone = new Intent(ProfileActivity.this, CheckOldPhoneActivity.class);
                    changePhone.putExtra("extra", mUserBean.getMobile());
                    changePhone.putExtra("countryCode", countryCode);
                    startActivityForResult(changePhone, REQUEST_PHONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示绑定第三方按钮的引导页
     */
    public void showGuideView() {
        // A guide built earlier is shown again without being rebuilt.
        if (guide != null) {
            guide.show(this);
            return;
        }
        /* 实例化GuideBuilder */
        GuideBuilder builder = new GuideBuilder();
        // Highlights the bind row with a semi-transparent overlay (alpha 150 of 255). The guide
        // neither closes on outside touches nor dismisses itself, so the component's click is the
        // way to close it.
        builder.setTargetViewId(R.id.ll_bind)
                .setAlpha(150)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                //显示的回调
                PreferenceUtil.save("bindGuideShow", true);
            }

            @Override
            public void onDismiss() {
            }
        });

        BIndComponent bIndComponent = new BIndComponent();
        bIndComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });
        builder.addComponent(bIndComponent);

        guide = builder.createGuide();
        // Location-in-window checking is turned off before showing. The target view is found by
        // R.id.ll_bind, which is the view onResume waits on.
        guide.setShouldCheckLocInWindow(false);
        guide.show(ProfileActivity.this);
    }

    /**
     * 跳转到信息编辑页面
     *
     * @param data 原来的数据
     */
    private void goToEditorActivity(String data, int type, int requestCode) {
        // EditorActivity receives the old text as "data" and the field kind as "type". The
        // caller's request code decides which view onActivityResult updates.
        Intent intent = new Intent(ProfileActivity.this, EditorActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到性别编辑页面
     */
    private void goToEditorGender(String sex) {
        // The listener forwards the chosen gender to changeGender, which saves it on the server
        // before the view changes.
        if (chooseGenderDialog == null) {
            chooseGenderDialog = new ChooseGenderDialog(ProfileActivity.this);
            chooseGenderDialog.setData(sex);
            chooseGenderDialog.setOnClickListener(new ChooseGenderDialog.OnClickListener() {
                @Override
                public void onClick(String gender) {
                    changeGender(gender);
                }
            });
        }
        chooseGenderDialog.show();
    }

    /**
     * 跳转到学校和城市选择页面
     *
     * @param type 1 城市 2 选择院校
     */
    private void goToCityCollageActivity(int type, int requestCode) {
        Intent intent = new Intent(ProfileActivity.this, CityCollageSelectionActivity.class);
        intent.putExtra("type", type);
        // data_type 11 is passed the same way for both the city and college selections.
        intent.putExtra("data_type", 11);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示数据,编辑成功和信息修改成功 要返回数据显示
     *
     * @param textView 数据填入的textView
     * @param data     返回的数据
     */
    private void showBackData(TextView textView, String data) {
        // Null or empty results are skipped, so a screen that returns no value can't blank the
        // field.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        textView.setText(data);
    }

    /**
     * 获取我的个人信息
     */
    private void getMyProfile() {
        showLoadingDialog();
        // The sign is computed from the parameter object before it is turned into the post map, so
        // the request carries its own signature.
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        Observable<BaseResult<SettingInfoResult>> observable = ApiRetrofitClient.buildApi().getSettingInfo(CommonUtils.getPostMap(baseParam));
        // The observer is stored in the inherited mApiObserver field, replacing any observer
        // stored there by an earlier call.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<SettingInfoResult>() {
            @Override
            public void onSucceed(SettingInfoResult data) {
                hideLoadingDialog();
                // The area code is saved to preferences only when the user and area code are both
                // present. showUserInfo still receives a null user, and shows the failure toast,
                // when the data or user is missing.
                if (data != null && data.getUser() != null && data.getUser().getAreaCode() != null) {
                    PreferenceUtil.save("COUNTRY_CODE", data.getUser().getAreaCode().toString());
                }
                showUserInfo(data == null ? null : data.getUser());
            }

            @Override
            public void onFailed(Throwable throwable, int errorType) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ProfileActivity.this, throwable.toString());
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 填充用户信息
     *
     * @param user 服务器返回的用户信息
     */
    private void showUserInfo(SettingInfoBean user) {
        // A null user leaves the fields and mUserBean as they were and only shows a toast.
        if (user == null) {
            CommonUtils.showShortToast(ProfileActivity.this, "个人信息获取失败");
            return;
        }
        mUserBean = user;
        // The server's area code takes priority over the intent extra for the later phone change.
        if (mUserBean.getAreaCode() != null)
            countryCode = mUserBean.getAreaCode().toString();
        //填充数据
        GlideApp.with(this)
                .load(user.getPortrait())
                .asAvatar()
                .into(ivAvatar);
        tvName.setText(user.getUserName());
        //city 如果没拿到城市就显示当前国家
        if (TextUtils.isEmpty(user.getCity())) {
            tvCity.setText(ZaiUKApplication.getCurrentCountry());
        } else {
            tvCity.setText(user.getCity());
        }
        tvCollage.setText(user.getUniversity());
        // An empty sex leaves the gender view's current text unchanged.
        if (!TextUtils.isEmpty(user.getSex())) {
            tvGender.setText(user.getSex());
        }
        // The "无" hint shows when the introduction is missing, because a null introduction is set
        // as an empty string.
        tvIntroduction.setHint("无");
        tvIntroduction.setText(user.getIntroduction() == null ? "" : user.getIntroduction());
        tvPhone.setText(user.getMobile());
        tvEmail.setText(user.getEmail());

        //true 表示第三方登录都没绑定
        boolean hasBind = TextUtils.isEmpty(user.getQqId()) && TextUtils.isEmpty(user.getWxId()) &&
                TextUtils.isEmpty(user.getSinaId()) && TextUtils.isEmpty(user.getFacebookId()) && TextUtils.isEmpty(user.getInsId());
        //是否绑定
        tvThirdPart.setHint(hasBind ? "未绑定" : "");
        tvThirdPart.setVisibility(hasBind ? View.VISIBLE : View.GONE);
        //已绑定的第三方登录才显示图标
        ivFacebook.setVisibility(TextUtils.isEmpty(user.getFacebookId()) ? View.GONE : View.VISIBLE);
        ivIns.setVisibility(TextUtils.isEmpty(user.getInsId()) ? View.GONE : View.VISIBLE);
        ivQq.setVisibility(TextUtils.isEmpty(user.getQqId()) ? View.GONE : View.VISIBLE);
        ivWechat.setVisibility(TextUtils.isEmpty(user.getWxId()) ? View.GONE : View.VISIBLE);
        ivWeibo.setVisibility(TextUtils.isEmpty(user.getSinaId()) ? View.GONE : View.VISIBLE);
    }

    /**
     * 上传头像
     *
     * @param uri 本地图片地址
     */
    private void uploadAvatar(Uri uri) {
        showLoadingDialog();
        /*
         * 上传接口
         */
        UploadParams uploadParams = new UploadParams();
        // Upload type "5" is sent with every avatar upload. The sign is built from the same map
        // that goes into the request body with the image.
        uploadParams.setType(String.valueOf(5));
        uploadParams.setSign(CommonUtils.getMapParams(uploadParams));
        Observable<BaseResult<ImageUploadResult>> observable = ApiRetrofitClient.buildApi().uploadFiles(ApiRetrofitClient.getRequestBody(CommonUtils.getMapParams(uploadParams), uri));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<ImageUploadResult>() {
            @Override
            public void onSucceed(ImageUploadResult data) {
                //告知服务器用户进行了图片的上传操作
                if (ZaiUKApplication.getUser_2() != null) {
                    ZaiUKApplication.getUser_2().setPortrait(data.getFileUrl());//把缓中的USER对象中头像设置为新的地址
                }
                changePortrait(data.getFileUrl());
            }

            @Override
            public void onFailed(Throwable throwable, int errorType) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ProfileActivity.this, ProfileActivity.this.getResources().getString(R.string.network_error));
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 改变用户头像(通知服务器)
     *
     * @param url 头像地址
     */
    private void changePortrait(String url) {
        showLoadingDialog();
        EditPortraitParam editPortraitParam = new EditPortraitParam();
        editPortraitParam.setPortrait(url);
        editPortraitParam.setSign(CommonUtils.getMapParams(editPortraitParam));
        // The new portrait URL is sent signed to "setting/portraitEdit". The UI and cache change
        // only after the server accepts it.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("setting/portraitEdit", CommonUtils.getPostMap(editPortraitParam));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();
                //显示头像
                if (ZaiUKApplication.getUser_2() != null) {
                    // Only the in-memory user is changed here; unlike changeGender, saveUser is
                    // not called.
                    ZaiUKApplication.getUser_2().setPortrait(url);//把缓中的USER对象中头像设置为新的地址
                }
                GlideApp.with(ivAvatar)
                        .load(url)
                        .asAvatar()
                        .into(ivAvatar);
                // The message is the one the server returned with its success response.
                ToastUtil.show(ProfileActivity.this, message);
            }

            @Override
            public void onFailed(Throwable throwable, int errorType) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ProfileActivity.this, getResources().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 修改性别
     */
    private void changeGender(String name) {
        showLoadingDialog();
        EditGenderParam editGenderParam = new EditGenderParam();
        editGenderParam.setSex(name);
        editGenderParam.setSign(CommonUtils.getMapParams(editGenderParam));
        // The chosen gender is posted to "setting/sexEdit". ApiObserverHandleSuccess wraps the
        // callback and passes the whole BaseResult, so its message can be shown.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("setting/sexEdit", CommonUtils.getPostMap(editGenderParam));
        ApiRetrofitClient.doOption(observable, new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                hideLoadingDialog();
                tvGender.setText(name);
                // The cached user is updated and saved, keeping the stored sex in step with the
                // view.
                UserBean userBean = ZaiUKApplication.getUser_2();
                userBean.setSex(name);
                ZaiUKApplication.saveUser(userBean);
                CommonUtils.showShortToast(ProfileActivity.this, data.getMessage());
            }

            @Override
            public void onFailed(Throwable throwable, int errorType) {
                hideLoadingDialog();
                // On failure the gender view keeps its old text, because it changes only in
                // onSucceed.
                CommonUtils.showShortToast(ProfileActivity.this, R.string.operation_failed);
            }
        }));
    }


}
