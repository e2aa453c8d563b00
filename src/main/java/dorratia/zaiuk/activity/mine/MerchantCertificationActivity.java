/*
 * Shows and submits a merchant certification form. On start it fetches the signed-in user's seller
 * record: if one comes back, the form is filled from it and locked; if none comes back, the form
 * is left editable. toggleEditTexts switches the whole form between read-only and editing, and
 * isEditable gates the classify, city and linked-store pickers. A picked photo goes to an OSS
 * upload, whose callback stores the remote URL in storePhoto, storeLogo or storeIntroPic according
 * to photoAction, so photoAction must be set before the picker opens. Submitting validates the
 * form, asks for confirmation in a dialog, sends the form, and reloads the seller record on
 * success.
 */
package dorratia.zaiuk.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.mine.CertificationParam;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.mine.SellerResult;
import dorratia.zaiuk.api.result.publish.SellerAddResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.bean.mine.AsocciationStoreBean;
import dorratia.zaiuk.bean.mine.SellerBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.CertificationRemindDialog;
import dorratia.zaiuk.view.ChooseStoreClassifyDialog;
import dorratia.zaiuk.view.CleanableEditText;
import dorratia.zaiuk.view.PhotoDialog;

import java.util.List;

/**
 * 认证商家：编辑或者认证时需要进行校验的
 */
public class MerchantCertificationActivity extends BaseActivity implements SoftInputHandleUtil.KeyBoardListener {

    /**
     * Request code for ChooseCityActivity; onActivityResult matches it to read the chosen city
     * from the "extra" string.
     */
    private static final int REQUEST_CODE_CITY = 200;
    /**
     * Request code for AsocciationStoreListActivity; its result carries the picked store as the
     * "bean" parcelable.
     */
    private static final int REQUEST_CODE_TAKEHOT = 101;

    @BindView(R.id.iv_big)
    RoundedImageView ivBig;
    @BindView(R.id.tv_reupload)
    TextView tvReupload;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_reupload_head)
    TextView tvReuploadHead;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    /**
     * Passed as the last PhotoDialog argument in both places a dialog is built; only the
     * intro-picture button resets it to false.
     */
    private boolean flag = false;
    /**
     * Read inside the upload success callback, not when the upload starts, so the value at
     * completion decides which image view and URL field get the result.
     */
    private int photoAction = 0;//1-店铺封面；2-店铺logo；3:店铺简介
    /**
     * Holds the last category picked in the classify dialog; validation and submission read the
     * category from tvClassify's text instead.
     */
    private PublishClassifyBean classifyBean;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.et_name)
    CleanableEditText etName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_phone)
    CleanableEditText etPhone;
    @BindView(R.id.ll_detail_address)
    LinearLayout llDetailAddress;
    @BindView(R.id.et_address1)
    CleanableEditText etAddress1;
    @BindView(R.id.et_address2)
    CleanableEditText etAddress2;
    @BindView(R.id.iv_intro)
    ImageView ivIntro;
    @BindView(R.id.et_charge_name)
    CleanableEditText etChargeName;
    @BindView(R.id.et_charge_phone)
    CleanableEditText etChargePhone;
    @BindView(R.id.et_charge_mail)
    CleanableEditText etChargeMail;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;     //店铺详情
    @BindView(R.id.ll_store_phone)
    LinearLayout llStorePhone;
    @BindView(R.id.divider_store_phone)
    View dividerStorePhone;
    @BindView(R.id.ll_takehot)
    LinearLayout llTakehot;
    @BindView(R.id.tv_takehot)
    TextView tvTakehot;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Hold remote OSS URLs, not local paths. setDatas seeds them from the seller record and a
     * successful upload replaces them; validateParam requires the cover and logo to be non-empty.
     */
    private String storeIntroPic, storeLogo, storePhoto;//商家简介图片，商家logo，商家封面

    @BindView(R.id.menu_item_edit)
    TextView menuItemEdit;
    @BindView(R.id.pb_btn_submit)
    TextView pbBtnSubmit;
    @BindView(R.id.pb_btn_cancel)
    TextView pbBtnCancel;
    @BindView(R.id.tv_reupload_intro)
    TextView tvReuploadIntro;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Compared with sellerBean.getState() in setDatas to choose the title; any other state keeps
     * the default certification title.
     */
    private static final int CERTIFICATION_IN_PROGRESS = 0;
    private static final int CERTIFICATION_PERMITTED = 1;
    private static final int CERTIFICATION_REJECT = 2;
    @BindView(R.id.container_image)
    ConstraintLayout containerImage;


    /**
     * Seller record from the server. It stays null when the response has no seller, and the
     * validation and submit branches then treat the store like the tiny case, using the text
     * introduction.
     */
    private SellerBean sellerBean;

    /**
     * Comes from the "type" intent extra. ACTION_EDIT waits for loaded data before allowing
     * editing and shows a cancel button; any other value opens the form editable at once.
     */
    private int actionType = ACTION_ADD;
    public static final int ACTION_ADD = 0;
    public static final int ACTION_EDIT = 1;
    /**
     * Pixel size of the chosen intro picture, taken from the picker result (or the seller record)
     * and sent as strings only for non-tiny stores.
     */
    private int introWidth;
    private int introHeight;
    /**
     * Mirror of the last toggleEditTexts argument; the classify, city and linked-store clicks
     * return early while it is false.
     */
    private boolean isEditable = false;
    /**
     * Linked store picked in this session. Cancel clears it, so a store_id is only sent when the
     * user picked one after the last cancel.
     */
    private AsocciationStoreBean storeBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_merchant_certification;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            actionType = intent.getIntExtra("type", ACTION_ADD);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request is asynchronous, so the toggle below runs first. When the response arrives,
        // setDatas locks the form again if a seller record exists.
        loadData();
        // In ACTION_EDIT the form stays in its initial state (isEditable false) until the response
        // decides: a seller record gives read-only mode with the edit button, and none gives
        // editing.
        if (actionType != ACTION_EDIT)
            toggleEditTexts(true);
    }

    @Override
    protected void addListener() {
        etIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Updates the counter after each change, e.g. 42 characters gives "42/150". The 150 is
            // only shown here and is not enforced by this watcher.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etIntroduce.getText())) {
                    tvTextCount.setText("0/150");
                } else {
                    tvTextCount.setText(etIntroduce.getText().length() + "/" + 150);
                }
            }
        });
    }

    @OnClick({R.id.tv_reupload_intro, R.id.iv_big, R.id.tv_reupload, R.id.iv_head, R.id.tv_reupload_head,
            R.id.tv_city, R.id.ll_classify, R.id.tv_takehot, R.id.menu_item_edit, R.id.pb_btn_cancel, R.id.pb_btn_submit})
    public void onViewClick(View view) {
        // The cover and logo cases have no isEditable check; in read-only mode they rely on the
        // image being disabled and the reupload label being hidden.
        switch (view.getId()) {
            case R.id.iv_big:
            case R.id.tv_reupload:
                //上传封面
                photoAction = 1;
                showSinglePhotoChoose();
                break;
            case R.id.iv_head:
            case R.id.tv_reupload_head:
                //上传头像
                photoAction = 2;
                showSinglePhotoChoose();
                break;
            case R.id.ll_classify:
                if (!isEditable)
                    return;
                // Created once and reused; the listener is set again on each open so the picked
                // category is written to tvClassify.
                if (chooseStoreClassifyDialog == null) {
                    chooseStoreClassifyDialog = new ChooseStoreClassifyDialog(this);
                }
                chooseStoreClassifyDialog.setOnClickListener(new ChooseStoreClassifyDialog.OnClickListener() {
                    @Override
                    public void onClick(PublishClassifyBean bean) {
                        classifyBean = bean;
                        tvClassify.setText(bean.getName());

                    }
                });
                chooseStoreClassifyDialog.show();
                break;
            case R.id.menu_item_edit:
                toggleEditTexts(true);
                break;
            case R.id.pb_btn_cancel:
                // Restores the form from the last loaded seller record, dropping unsaved edits and
                // the linked-store pick; setDatas locks the form itself too.
                toggleEditTexts(false);
                storeBean = null;
                setDatas();
                break;
            case R.id.pb_btn_submit:
                // Checked before the confirmation dialog so missing fields are reported without
                // asking; doSubmit checks again when the user confirms.
                if (!validateParam())
                    return;
                new CertificationRemindDialog(this)
                        .setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doSubmit();
                            }
                        })
                        .show();
                break;
            case R.id.tv_city:
                //城市选择
                if (!isEditable)
                    return;
                // The "showHeader" extra is passed as false; the result comes back through
                // onActivityResult under REQUEST_CODE_CITY.
                startActivityForResult(new Intent(this, ChooseCityActivity.class)
                        .putExtra("showHeader", false), REQUEST_CODE_CITY);
                break;
            case R.id.tv_reupload_intro:
                flag = false;
                photoAction = 3;
                showSinglePhotoChoose();
                break;
            case R.id.tv_takehot:
                //跳转到小站店铺列表进行选择
                if (!isEditable)
                    return;
                startActivityForResult(new Intent(this, AsocciationStoreListActivity.class), REQUEST_CODE_TAKEHOT);
                break;
        }
    }

    /**
     * 检查权限&&弹出选择框
     */
    private void showSinglePhotoChoose() {
        // Opens the single-photo dialog only when PermissionUtils reports camera permission;
        // otherwise it requests permission, and onRequestPermissionsResult opens the dialog once
        // permission is granted.
        if (PermissionUtils.getInstance().hasCameraPermission(this)) {
            PhotoDialog mPhotoDialog = new PhotoDialog(this, 1, 1, false, flag);
            mPhotoDialog.setNeedACircularCut(false);
            mPhotoDialog.setPreviewEggs(false);
            mPhotoDialog.setShowCamera(false);
            mPhotoDialog.show();
        } else {
            PermissionUtils.getInstance().requestCameraPermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 77 is handled. If either permission still has a rationale to show, it
        // asks again; otherwise it tells the user both are blocked and must be enabled in
        // settings.
        if (requestCode == 77) {
            if (!PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    //申请拍照权限
                    PermissionUtils.getInstance().requestCameraPermission(this);
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("您已禁止应用使用相机或访问相册，请打开相应权限后再试")
                            .create()
                            .show();
                }
            } else {
                // Same dialog as showSinglePhotoChoose, except that here setPreviewEggs is called
                // with true.
                PhotoDialog mPhotoDialog = new PhotoDialog(this, 1, 1, false, flag);
                mPhotoDialog.setNeedACircularCut(false);
                mPhotoDialog.setPreviewEggs(true);
                mPhotoDialog.setShowCamera(false);
                mPhotoDialog.show();
            }
        }
    }

    private ChooseStoreClassifyDialog chooseStoreClassifyDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188: {
                //获取到选择图片
                if (Activity.RESULT_OK == resultCode) {
                    // An empty or null selection ends the method, so nothing is uploaded and no
                    // loading dialog is shown.
                    List<LocalMedia> resultsImages = PictureSelector.obtainMultipleResult(data);
                    if (resultsImages == null || resultsImages.size() <= 0)
                        return;
                    for (int i = 0, size = resultsImages.size(); i < size; i++) {
                        String filePath;
                        // A cropped image is uploaded from its crop output path, and an uncropped
                        // one from its original path.
                        if (resultsImages.get(i).isCut()) {
                            filePath = resultsImages.get(i).getCutPath();
                        } else {
                            filePath = resultsImages.get(i).getPath();
                        }
                        // Only the intro picture keeps its size, because only the non-tiny submit
                        // sends the intro width and height.
                        if (photoAction == 3) {//店铺简介
                            introWidth = resultsImages.get(i).getWidth();
                            introHeight = resultsImages.get(i).getHeight();
                        }
                        // One loading dialog per upload; each success or failure callback hides
                        // it.
                        showLoadingDialog();
                        String localPath = filePath;
                        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, filePath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                            @Override
                            public void onSuccess(String ossUrl) {
                                hideLoadingDialog();
                                ToastUtil.show(MerchantCertificationActivity.this, "照片上传成功");
                                if (photoAction == 1) {//封面
                                    // The preview loads the local file for immediate display,
                                    // while the OSS URL is what gets saved for submission.
                                    GlideApp.with(MerchantCertificationActivity.this).load(localPath).placeholder(R.mipmap.def_upload_cover).error(R.mipmap.def_upload_cover).into(ivBig);
                                    storePhoto = ossUrl;
                                    tvReupload.setVisibility(View.VISIBLE);
                                } else if (photoAction == 2) {//头像
                                    GlideApp.with(MerchantCertificationActivity.this).load(localPath).placeholder(R.mipmap.def_upload_head).error(R.mipmap.def_upload_head).into(ivHead);
                                    storeLogo = ossUrl;
                                    tvReuploadHead.setVisibility(View.VISIBLE);
                                } else {
                                    //店铺简介
                                    GlideApp.with(MerchantCertificationActivity.this).load(localPath).placeholder(R.mipmap.img_def_loading).error(R.mipmap.img_def_loading).into(ivIntro);
                                    storeIntroPic = ossUrl;
                                    tvReuploadIntro.setVisibility(View.VISIBLE);
                                }
                            }

                            // On failure the stored URL keeps its previous value, so an earlier
                            // picture or the loaded seller picture is still submitted.
                            @Override
                            public void onFail() {
                                hideLoadingDialog();
                                ToastUtil.show(MerchantCertificationActivity.this, "图片上传失败");
                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize) {

                            }
                        });
                    }
                }
                break;
            }

            // Handled exactly like 188: each picked image is uploaded and routed by photoAction.
            case 909: {
                if (Activity.RESULT_OK == resultCode) {
                    List<LocalMedia> resultsImages = PictureSelector.obtainMultipleResult(data);
                    if (resultsImages == null || resultsImages.size() <= 0)
                        return;

                    for (int i = 0, size = resultsImages.size(); i < size; i++) {
                        String filePath;
                        if (resultsImages.get(i).isCut()) {
                            filePath = resultsImages.get(i).getCutPath();
                        } else {
                            filePath = resultsImages.get(i).getPath();
                        }
                        if (photoAction == 3) {//店铺简介
                            introWidth = resultsImages.get(i).getWidth();
                            introHeight = resultsImages.get(i).getHeight();
                        }
                        showLoadingDialog();
                        String localPath = filePath;
                        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, filePath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                            @Override
                            public void onSuccess(String ossUrl) {
                                hideLoadingDialog();
                                ToastUtil.show(MerchantCertificationActivity.this, "照片上传成功");
                                if (photoAction == 1) {//封面
                                    GlideApp.with(MerchantCertificationActivity.this).load(localPath).placeholder(R.mipmap.def_upload_cover).error(R.mipmap.def_upload_cover).into(ivBig);
                                    storePhoto=ossUrl;
                                    tvReupload.setVisibility(View.VISIBLE);
                                } else if (photoAction == 2) {//头像
                                    GlideApp.with(MerchantCertificationActivity.this).load(localPath).placeholder(R.mipmap.def_upload_head).error(R.mipmap.def_upload_head).into(ivHead);
                                    storeLogo=ossUrl;
                                    tvReuploadHead.setVisibility(View.VISIBLE);
                                } else {
                                    //店铺简介
                                    GlideApp.with(MerchantCertificationActivity.this).load(localPath).placeholder(R.mipmap.img_def_loading).error(R.mipmap.img_def_loading).into(ivIntro);
                                    storeIntroPic=ossUrl;
                                    tvReuploadIntro.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFail() {
                                hideLoadingDialog();
                                ToastUtil.show(MerchantCertificationActivity.this, "图片上传失败");
                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize) {

                            }
                        });
                    }
                }
                break;
            }
            case REQUEST_CODE_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    // Returns without changing the city when the result has no data.
                    if (data == null) {
                        return;
                    }
                    String city = data.getStringExtra("extra");
                    tvCity.setText(city);
                }
                break;
            case REQUEST_CODE_TAKEHOT:
                //选择小站关联商家
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // A null bean leaves the previous linked store unchanged.
                    storeBean = data.getParcelableExtra("bean");
                    if (storeBean == null)
                        return;
                    tvTakehot.setText(storeBean.getName());
                    // For tiny stores without a linked store, setDatas hides this row, so it is
                    // shown again once a store is picked.
                    if (llTakehot.getVisibility() == View.GONE) {
                        llTakehot.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 设置数据
     */
    private void setDatas() {
        // Locks the form first, so the screen is read-only even when there is no record to show.
        toggleEditTexts(false);
        if (sellerBean == null)
            return;
        tvTitle.setText("认证商家");
        switch (sellerBean.getState()) {
            case MerchantCertificationActivity.CERTIFICATION_IN_PROGRESS:
                tvTitle.setText("审核中");
                break;
            case MerchantCertificationActivity.CERTIFICATION_PERMITTED:
                tvTitle.setText("已认证");
                break;
            case MerchantCertificationActivity.CERTIFICATION_REJECT:
                tvTitle.setText("认证失败");
                break;
        }

        etPhone.setText(sellerBean.getContactMobile());
        // Seeding these from the record lets an unchanged submit resend the existing images
        // without uploading them again.
        storePhoto = sellerBean.getShowUrl();
        storeLogo = sellerBean.getLogo();
        // The intro field does double duty: it is shown as text for tiny stores (getIsTiny() == 1)
        // and loaded as an image URL otherwise.
        storeIntroPic = sellerBean.getIntro();
        introWidth = sellerBean.getIntroWidth();
        introHeight = sellerBean.getIntroHeight();
        // Tiny stores show a text introduction and no address or intro picture; other stores show
        // the address, postcode and intro picture instead.
        if (sellerBean.getIsTiny() == 1) {
            llDetailAddress.setVisibility(View.GONE);
            llIntroduce.setVisibility(View.VISIBLE);
            llIntro.setVisibility(View.GONE);
            dividerStorePhone.setVisibility(View.GONE);
            etIntroduce.setText(sellerBean.getIntro());
        } else {
            llDetailAddress.setVisibility(View.VISIBLE);
            llIntroduce.setVisibility(View.GONE);
            llIntro.setVisibility(View.VISIBLE);
            dividerStorePhone.setVisibility(View.VISIBLE);
            etAddress1.setText(sellerBean.getCompanyAddress());
            etAddress2.setText(sellerBean.getPostCode());
            GlideUtil.loadImage(this, sellerBean.getIntro(), ivIntro);

        }
        // With an existing cover the image tap is disabled, and replacing it goes through the
        // reupload label that toggleEditTexts shows in edit mode. Without one, tapping the image
        // opens the picker.
        if (!TextUtils.isEmpty(sellerBean.getShowUrl())) {
            GlideUtil.loadImage(this, sellerBean.getShowUrl(), ivBig);
            ivBig.setEnabled(false);
        } else {
            tvReupload.setVisibility(View.GONE);
            ivBig.setEnabled(true);
        }
        tvClassify.setText(sellerBean.getType());
        if (!TextUtils.isEmpty(sellerBean.getLogo())) {
            GlideUtil.loadImage(this, sellerBean.getLogo(), ivHead);
            ivHead.setEnabled(false);
        } else {
            tvReuploadHead.setVisibility(View.GONE);
            ivHead.setEnabled(true);
        }

        etName.setText(sellerBean.getCompanyName());
        tvCity.setText(sellerBean.getCity());
        tvTakehot.setText(sellerBean.getStoreName());
        etChargeName.setText(sellerBean.getContactName());
        etChargePhone.setText(sellerBean.getContactMobile());
        etChargeMail.setText(sellerBean.getContactEmail());

        // Non-tiny stores always show the linked-store row. Tiny stores show it only if the record
        // has a store id above zero or a store name.
        if (sellerBean.getIsTiny() != 1) {
            llTakehot.setVisibility(View.VISIBLE);
        } else {
            if (sellerBean.getStoreId() > 0) {
                llTakehot.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(sellerBean.getStoreName())) {
                llTakehot.setVisibility(View.VISIBLE);
            } else {
                llTakehot.setVisibility(View.GONE);
            }
        }
    }

    private void toggleEditTexts(boolean enable) {

        // Every picker and text field follows this flag; the reupload labels, buttons and arrows
        // are set per mode below.
        isEditable = enable;
        etName.setEnabled(enable);
        etPhone.setEnabled(enable);
        etAddress1.setEnabled(enable);
        etAddress2.setEnabled(enable);
        etChargeName.setEnabled(enable);
        etChargeMail.setEnabled(enable);
        etChargePhone.setEnabled(enable);
        tvTakehot.setClickable(enable);
        tvTakehot.setEnabled(enable);
        llClassify.setClickable(enable);
        llClassify.setEnabled(enable);
        tvCity.setClickable(enable);
        tvCity.setEnabled(enable);

        etIntroduce.setEnabled(enable);
        // In editing mode the intro reupload label appears only for a loaded non-tiny store.
        if (enable) {
            if (sellerBean != null && sellerBean.getIsTiny() != 1) {
                tvReuploadIntro.setVisibility(View.VISIBLE);
            }
            // The cover and logo reupload labels appear only when the record already has an image;
            // otherwise the image itself takes the tap.
            if ((sellerBean != null && !TextUtils.isEmpty(sellerBean.getShowUrl()))) {
                tvReupload.setVisibility(View.VISIBLE);
            } else {
                tvReupload.setVisibility(View.GONE);
            }
            if ((sellerBean != null && !TextUtils.isEmpty(sellerBean.getLogo()))) {
                tvReuploadHead.setVisibility(View.VISIBLE);
            } else {
                tvReuploadHead.setVisibility(View.GONE);
            }
            pbBtnSubmit.setVisibility(View.VISIBLE);
            pbBtnCancel.setVisibility(View.VISIBLE);
            menuItemEdit.setVisibility(View.GONE);

            // In edit mode the title is hidden and cancel is shown. In other modes the title stays
            // and cancel is hidden, because there is no saved record to return to.
            if (actionType == ACTION_EDIT) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                pbBtnCancel.setVisibility(View.GONE);
            }

            // Right-arrow icon marking the rows that open a picker; read-only mode removes it.
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_arrow_right_black_44);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            tvClassify.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            // The hint only appears while the field is empty, and an empty field tells
            // validateParam that no store is linked.
            tvTakehot.setHint("选填");
            tvTakehot.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            tvReupload.setVisibility(View.GONE);
            tvReuploadHead.setVisibility(View.GONE);
            tvReuploadIntro.setVisibility(View.GONE);
            pbBtnSubmit.setVisibility(View.GONE);
            pbBtnCancel.setVisibility(View.GONE);
            menuItemEdit.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            //删除右边的图标
            tvClassify.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvTakehot.setHint("未关联");
            tvTakehot.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }


    /**
     * 加载数据
     */
    private void loadData() {
        GetMineInfoParam param = new GetMineInfoParam();
        // The token must be set before the sign is computed, because setSign is built from the
        // parameter map.
        param.setVisittoken(ZaiUKApplication.getUserToken());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/")
                        .create(IServiceApi.class)
                        .getSellerApprove(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<SellerResult>() {
                    @Override
                    public void onSucceed(SellerResult result) {
                        // No seller record means a first-time certification, so the empty form is
                        // opened for editing.
                        if (result == null || result.getSeller() == null) {
                            toggleEditTexts(true);
                            return;
                        }
                        sellerBean = result.getSeller();
                        setDatas();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {
                        // On failure only a toast is shown, and the form keeps whatever state
                        // initView left it in.
                        Toast.makeText(mBaseActivity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    private void doSubmit() {
        // Checked again when the user confirms, before the form is locked and the request is sent.
        if (!validateParam())
            return;
        // Locks the form so nothing changes while the request runs; the failure callback unlocks
        // it, and success reloads the record through loadData.
        toggleEditTexts(false);
        doCertificate();

    }

    private boolean validateParam() {
        // Checks run in the form's order and stop at the first missing value, with one toast each.
        if (TextUtils.isEmpty(storePhoto)) {
            Toast.makeText(this, "请上传商家封面照片", Toast.LENGTH_SHORT).show();
            return false;

        }

        // The category comes from the shown text, so a category loaded from the record counts as
        // chosen.
        if (TextUtils.isEmpty(tvClassify.getText().toString())) {
            Toast.makeText(this, "请选择商家类别", Toast.LENGTH_SHORT).show();
            return false;

        }
        if (TextUtils.isEmpty(storeLogo)) {
            Toast.makeText(this, "请上传商家头像", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(this, "请输入店名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvCity.getText().toString())) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Non-tiny stores need an address and postcode. Tiny stores, and a form with no loaded
        // record, need the text introduction instead.
        if (sellerBean != null) {
            if (sellerBean.getIsTiny() != 1) {
                if (TextUtils.isEmpty(etAddress1.getText().toString())) {
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (TextUtils.isEmpty(etAddress2.getText().toString())) {
                    Toast.makeText(this, "请输入地址邮编", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(etIntroduce.getText().toString())) {
                    Toast.makeText(this, "请输入商家简介", Toast.LENGTH_SHORT).show();
                    return false;

                }
            }
        } else {
            if (TextUtils.isEmpty(etIntroduce.getText().toString())) {
                Toast.makeText(this, "请输入商家简介", Toast.LENGTH_SHORT).show();
                return false;

            }
        }


        //关联小站
        if (!TextUtils.isEmpty(tvTakehot.getText().toString())) {
            if (TextUtils.isEmpty(etChargeName.getText().toString())) {
                Toast.makeText(this, "请输入负责人姓名", Toast.LENGTH_SHORT).show();
                return false;

            }


            if (TextUtils.isEmpty(etChargeMail.getText().toString())) {
                Toast.makeText(this, "请输入负责人邮箱", Toast.LENGTH_SHORT).show();
                return false;

            }

            // Only the presence of an "@" is checked, so "a@" passes and "ab.com" fails.
            if (!etChargeMail.getText().toString().contains("@")) {
                CommonUtils.showShortToast(MerchantCertificationActivity.this, "邮箱格式不正确");
                return false;
            }

            if (TextUtils.isEmpty(etChargePhone.getText().toString())) {
                Toast.makeText(this, "请输入负责人电话", Toast.LENGTH_SHORT).show();
                return false;

            }

        }
        // Reached only when every required field for the store type is filled.
        return true;
    }

    private void doCertificate() {
        showLoadingDialog();
        CertificationParam param = new CertificationParam();
        // Category, cover and logo are always sent, because validateParam has already ensured they
        // are present.
        param.setType(tvClassify.getText().toString());
        param.setShow_url(storePhoto);                 //封面
        param.setPortrait(storeLogo);                  //头像
        param.setCompany_name(etName.getText().toString().trim());

        if (!TextUtils.isEmpty(tvCity.getText().toString()))
            param.setCity(tvCity.getText().toString());

        // With a seller record, its auth id is sent along with the form.
        if (sellerBean != null)
            param.setSeller_auth_id(sellerBean.getSellerAuthId());

        //非小站上传简介图片及地址，小站只上传文字简介
        if (sellerBean != null && sellerBean.getIsTiny() != 1) {
            param.setIntro(storeIntroPic);
            // The sizes go out as strings, e.g. a width of 750 becomes "750".
            param.setIntro_weithd(introWidth + "");
            param.setIntro_height(introHeight + "");
            param.setCompany_address(etAddress1.getText().toString().trim());
            param.setPost_code(etAddress2.getText().toString());
        } else {
            param.setIntro(etIntroduce.getText().toString());
        }
        // Only a store picked in this session is sent; a store that is only named on the loaded
        // record is not sent.
        if (storeBean != null)
            param.setStore_id(storeBean.getId());
        param.setContact_name(etChargeName.getText().toString().trim());
        param.setContact_mobile(etChargePhone.getText().toString().trim());
        param.setContact_email(etChargeMail.getText().toString().trim());
        // The sign is computed last, after every field is set, since it is built from the
        // parameter map.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().sellerAdd(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<SellerAddResult>() {
                    @Override
                    public void onSucceed(SellerAddResult addResult) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(MerchantCertificationActivity.this, getString(R.string.submit_success));
                        // Reloading refills and locks the form from the server, so the title
                        // reflects the new review state.
                        loadData();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {
                        hideLoadingDialog();
                        // Unlocks the form so the user can correct it and submit again.
                        toggleEditTexts(true);
                        CommonUtils.showShortToast(MerchantCertificationActivity.this, throwable.getMessage());
                    }
                }));

    }

    /**
     * Required by SoftInputHandleUtil.KeyBoardListener; this screen takes no action when the
     * keyboard is shown or hidden.
     */
    @Override
    public void onKeyboardStateChange(boolean show) {

    }

}
