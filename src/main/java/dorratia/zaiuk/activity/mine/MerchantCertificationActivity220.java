/*
 * Shows and submits a merchant certification form. On start it fetches any existing record from
 * the server. If a record exists, the form is filled in read-only view mode under a status bar;
 * otherwise it stays open for a first submission. The user picks one store photo and certificate
 * images through a picker dialog, and each chosen file is uploaded to Aliyun OSS so the returned
 * URL is kept, the store photo in storePhoto and the certificates in listInfo ahead of a trailing
 * "add" entry. The shared flag tells the permission and result callbacks which picker was opened.
 * Submit validates the fields, posts a signed parameter object and closes the screen when it
 * succeeds.
 */
package dorratia.zaiuk.activity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.adapter.MerchantCertificationPictureAdapter;
import dorratia.zaiuk.activity.issue.select.LocalServiceSelectActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.CertificationParam;
import dorratia.zaiuk.api.result.mine.CertificationResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.mine.CertificationBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.CertificationRemindDialog;
import dorratia.zaiuk.view.EllipsisEditText;
import dorratia.zaiuk.view.PhotoDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 契约商家认证
 */
public class MerchantCertificationActivity220 extends BaseActivity implements SoftInputHandleUtil.KeyBoardListener{

    /**
     * Review states as returned by the record's getState(); setState switches on these three
     * values, and any other value leaves the status bar visible without changing its text or
     * colour.
     */
    private static final int CERTIFICATION_IN_PROGRESS = 0;
    private static final int CERTIFICATION_PERMITTED = 1;
    private static final int CERTIFICATION_REJECT = 2;
    /**
     * Mode read from the "type" extra; a missing extra gives 0, which is ACTION_ADD.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_EDIT = 1;
    @BindView(R.id.pb_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.certification_status_bar)
    LinearLayout topStatusBar;
    @BindView(R.id.pb_tv_state)
    TextView tvState;
    @BindView(R.id.select_service_type)
    LinearLayout llSelectServiceType;
    @BindView(R.id.service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_tag_code)
    TextView tvPostCode;

    @BindView(R.id.pb_edt_company_address1)
    EllipsisEditText edtCompanyAddress1;
    @BindView(R.id.pb_edt_company_address2)
    EllipsisEditText edtCompanyAddress2;
    @BindView(R.id.tv_tag_company_address1)
    TextView tagCompanyAddress1;
    @BindView(R.id.tv_tag_company_address2)
    TextView tagCompanyAddress2;
    @BindView(R.id.tv_tag_company_address3)
    TextView tagCompanyAddress3;
    @BindView(R.id.pb_edt_company_address3)
    EllipsisEditText edtCompanyAddress3;


    @BindView(R.id.pb_edt_town)
    EllipsisEditText etTown;
    @BindView(R.id.tv_tag_town)
    TextView tvTown;
    @BindView(R.id.pb_edt_register_url)
    EllipsisEditText etUrl;
    @BindView(R.id.tv_tag_company_url)
    TextView tvUrl;
    @BindView(R.id.tv_tag_company_code)
    TextView tagCompanyCode;
    @BindView(R.id.pb_edt_country)
    EllipsisEditText etCountry;
    @BindView(R.id.pb_edt_contact_name)
    EllipsisEditText edtContactName;
    @BindView(R.id.tv_tag_contact_name)
    TextView tagContactName;
    @BindView(R.id.pb_edt_contact_phone)
    EllipsisEditText edtContactPhone;
    @BindView(R.id.tv_tag_contact_phone)
    TextView tagContactPhone;
    @BindView(R.id.pb_edt_contact_email)
    EllipsisEditText edtContactEmail;
    @BindView(R.id.tv_tag_contact_email)
    TextView tagContactEmail;
    @BindView(R.id.pb_edt_contact_wechat)
    EllipsisEditText edtContactWechat;
    @BindView(R.id.tv_tag_contact_wechat)
    TextView tagContactWechat;

    @BindView(R.id.menu_item_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_tag_company_name)
    TextView tagCompanyName;
    @BindView(R.id.tv_tag_country)
    TextView tvCountry;
    @BindView(R.id.pb_edt_register_code)
    EllipsisEditText edtRegisterCode;
    @BindView(R.id.store_photo)
    ImageView ivStorePhoto;
    @BindView(R.id.close)
    ImageView ivDeleteStorePhoto;
    @BindView(R.id.pb_edt_company_name)
    EllipsisEditText edtCompanyName;
    @BindView(R.id.postcode)
    EllipsisEditText etPostcode;
    @BindView(R.id.publish_rv_img)
    RecyclerView rvImages;

    /**
     * Grid adapter over listInfo; its add and delete buttons are switched on and off as the screen
     * moves between view and edit mode.
     */
    protected MerchantCertificationPictureAdapter mImgAdapter;
    /**
     * True when the picker was opened for the store photo, false when it was opened for
     * certificate images; the permission and picture-result callbacks read it to decide where the
     * picked file goes.
     */
    private boolean flag;
    /**
     * Remaining certificate image slots, set to 9 in initView, passed to the picker as its limit,
     * lowered by one per successful upload and raised by one per delete.
     */
    private int pictureNumberInfo;
    /**
     * Certificate image URLs followed by the literal "add" entry, which is kept last because new
     * URLs are inserted at index 0; doCertificate and doSubmit rely on that entry being the final
     * element.
     */
    private List<String> listInfo;
    private int actionType;
    /**
     * Uploaded URL of the store photo; null or empty means no photo, which blocks submit and lets
     * a tap on the photo open the picker.
     */
    private String storePhoto;


    private boolean isUploadDone;

    @Override
    protected void getIntentData() {
        // The base call runs first; then the mode is read from the launching intent, and a null
        // intent leaves actionType at its default of 0.
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            actionType = intent.getIntExtra("type", 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Registers this activity for keyboard state callbacks, delivered to
        // onKeyboardStateChange.
        SoftInputHandleUtil.assistActivity(this);

        pictureNumberInfo = 9;

        // The list starts with only the "add" entry, so its size is 1 when no certificate has been
        // uploaded.
        listInfo = new ArrayList<>();
        listInfo.add("add");
        // Three-column grid with vertical scrolling turned off on the grid itself.
        rvImages.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mImgAdapter = new MerchantCertificationPictureAdapter(this, listInfo);
        // Initial button setup for the grid; toggleEditorStatus and setCertificationInfo later
        // override it once the server record is known.
        if (actionType == ACTION_EDIT) {//编辑状态
            mImgAdapter.setShowAddButton(false);
            mImgAdapter.setShowDelButton(true);
        } else {
            mImgAdapter.setShowAddButton(true);
            mImgAdapter.setShowDelButton(false);
        }

        rvImages.setAdapter(mImgAdapter);


        if (actionType == ACTION_ADD) {
            ivEdit.setVisibility(View.GONE);//未上传时编辑按钮不可见
            btnSubmit.setVisibility(View.VISIBLE);//提交按钮可见
        } else {
            ivEdit.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);//提交按钮不可见
        }

        // Overrides the visibility just set: the edit icon shows only in ACTION_EDIT mode.
        ivEdit.setVisibility(actionType == ACTION_EDIT ? View.VISIBLE : View.GONE);

        //加载记录
        loadCertification();

        isUploadDone = false;//上传备案信息完成
    }

    @Override
    protected void addListener() {

        //图片adapter点击事件
        if (mImgAdapter != null) {
            // Listeners are set only when initView has already created the adapter.
            mImgAdapter.setOnItemClickListener(new MerchantCertificationPictureAdapter.OnItemClickListener() {
                @Override
                public void onAddClickListener() {
                    // Marks the pick as certificate images, so the result callbacks append to
                    // listInfo instead of setting storePhoto.
                    flag = false;
                    if (PermissionUtils.getInstance().hasCameraPermission(mBaseActivity)) {
                        // The limit passed is the remaining slot count; without the permission a
                        // request is made and the dialog is opened from onRequestPermissionsResult
                        // instead.
                        PhotoDialog photoDialog = new PhotoDialog(MerchantCertificationActivity220.this, 1, pictureNumberInfo, true, false);
                        photoDialog.setNeedACircularCut(false);
                        photoDialog.setPreviewEggs(true);
                        photoDialog.setShowCamera(false);
                        photoDialog.show();
                    } else {
                        PermissionUtils.getInstance().requestCameraPermission(MerchantCertificationActivity220.this);
                    }

                }

                @Override
                public void onDeleteClickListener(int position) {
                    // Frees a slot and removes the entry at the adapter position, whose index
                    // matches listInfo because the adapter is built on that list.
                    pictureNumberInfo = pictureNumberInfo + 1;
                    listInfo.remove(position);//删除
                    mImgAdapter.notifyDataSetChanged();
                }


            });
        }

    }

    @OnClick({R.id.menu_item_edit, R.id.store_photo, R.id.close, R.id.select_service_type, R.id.pb_btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.store_photo:
                // Only opens the picker when no store photo is set; once one exists, the close
                // icon must clear it first.
                if (TextUtils.isEmpty(storePhoto)) {
                    // Marks the pick as the store photo, a single image, for the permission and
                    // result callbacks.
                    flag = true;
                    if (PermissionUtils.getInstance().hasCameraPermission(this)) {
                        PhotoDialog photoDialog = new PhotoDialog(MerchantCertificationActivity220.this, 1, 1, false, true);
                        photoDialog.setNeedACircularCut(false);
                        photoDialog.setPreviewEggs(false);
                        photoDialog.setShowCamera(false);
                        photoDialog.show();
                    } else {
                        PermissionUtils.getInstance().requestCameraPermission(this);
                    }
                }
                break;
            case R.id.close:
                // Clears the photo back to the add icon and empties storePhoto, so doSubmit will
                // refuse until a new one is uploaded.
                ivStorePhoto.setImageResource(R.mipmap.icon_add_photo);
                ivDeleteStorePhoto.setVisibility(View.GONE);
                storePhoto = null;
                break;

            case R.id.menu_item_edit://编辑
                // Edit mode is entered only after the user confirms the reminder dialog.
                CertificationRemindDialog remindDialog = new CertificationRemindDialog(this);
                remindDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ivEdit.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.VISIBLE);

                        // Enables every input and shows the grid's add and delete buttons; the
                        // submit button is shown by the line above.
                        toggleEditorStatus(true);

                    }
                });
                remindDialog.show();
                break;

            case R.id.select_service_type:
                Intent serviceType = new Intent();
                serviceType.setClass(MerchantCertificationActivity220.this, LocalServiceSelectActivity.class);
                serviceType.putExtra("isChange", true);
                // Request code 789 matches the service-type branch of onActivityResult, which
                // writes the returned category into tvServiceType.
                startActivityForResult(serviceType, 789);
                break;
            case R.id.pb_btn_submit:
                doSubmit();

                break;


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 77 are handled here; other codes go only to the base
        // class.
        if (requestCode == 77) {
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {//是否允许该权限
                // Reopens the picker that was asked for before the permission prompt: one image
                // for the store photo when flag is true, otherwise up to the remaining certificate
                // slot count.
                PhotoDialog photoDialog = new PhotoDialog(MerchantCertificationActivity220.this, 1, flag ? 1 : pictureNumberInfo, !flag, flag);
                photoDialog.setNeedACircularCut(false);
                photoDialog.setPreviewEggs(true);
                photoDialog.setShowCamera(false);
                photoDialog.show();
            } else {
                // If the system will still show a rationale for storage or camera, the permission
                // is asked for again; otherwise the user has blocked it and a dialog tells them to
                // enable camera or album access and retry.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    PermissionUtils.getInstance().requestCameraPermission(this);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("您已禁止应用使用相机或访问相册，请打开相应权限后再试").create();
                    alertDialog.show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Loop index shared by both picture-result branches.
        int num;
        switch (requestCode) {
            // Picked images come back under code 188; each one is uploaded on its own, and its URL
            // is stored once its upload succeeds.
            case 188://图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // A null or empty selection does nothing.
                    if (selectList != null && selectList.size() > 0) {
                        int length = selectList.size();
                        for (num = 0; num < length; num++) {
                            final LocalMedia media = selectList.get(num);
                            // A cropped image is uploaded from its crop path, and any other image
                            // from its original path.
                            final String localPath = media.isCut() ? media.getCutPath() : media.getPath();

                            // For the store photo, the failure image and the delete icon are shown
                            // right away while the upload is still running.
                            if (flag) {
                                GlideApp.with(ivStorePhoto).load(R.mipmap.icon_load_picture_failure).into(ivStorePhoto);
                                ivDeleteStorePhoto.setVisibility(View.VISIBLE);
                            }

                            // The callback reads flag when the upload finishes, and its local path
                            // is captured per iteration through the final variable.
                            AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(MerchantCertificationActivity220.this, localPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                                @Override
                                public void onSuccess(String url) {

                                    if (flag) {
                                        ToastUtil.show(MerchantCertificationActivity220.this, "店铺门头照片上传成功");
                                        // The preview is loaded from the local file, while the
                                        // uploaded URL is what gets stored for submit.
                                        GlideApp.with(ivStorePhoto).load(localPath)
                                                .placeholder(R.mipmap.icon_load_picture_failure)
                                                .error(R.mipmap.icon_load_picture_failure)
                                                .into(ivStorePhoto);
                                        storePhoto = url;
                                        ivDeleteStorePhoto.setVisibility(View.VISIBLE);

                                    } else {
                                        // Example: with 9 free slots, two successful uploads leave
                                        // 7 and listInfo becomes [url2, url1, "add"], since each
                                        // URL is put at index 0.
                                        pictureNumberInfo = pictureNumberInfo - 1;
                                        listInfo.add(0, url);
                                        // The refresh is posted through the RecyclerView so it
                                        // runs on the main thread's queue, whatever thread the
                                        // upload callback uses.
                                        rvImages.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mImgAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onFail() {
                                    // A failed upload leaves the lists and slot count unchanged
                                    // and only shows a toast saying the image upload failed.
                                    ToastUtil.show(MerchantCertificationActivity220.this, "图片上传失败");
                                }

                                @Override
                                public void onProgress(long currentSize, long totalSize) {

                                }


                            });


                        }

                    }
                }
                break;
            case 789://服务类型

                if (resultCode == RESULT_OK) {
                    // The extra key is spelled "categroy" and must match the key the selection
                    // screen sets; data is used without a null check when the result is OK.
                    String text = data.getStringExtra("categroy");
                    tvServiceType.setText(text);
                }
                break;
            // Handles code 909 like code 188, except that the store photo is loaded from the
            // uploaded URL with no early placeholder, and a failed upload shows nothing.
            case 909:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList != null && selectList.size() > 0) {
                        int length = selectList.size();
                        for (num = 0; num < length; num++) {
                            final LocalMedia media = selectList.get(num);
                            final String localPath = media.isCut() ? media.getCutPath() : media.getPath();

                            AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(MerchantCertificationActivity220.this, localPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                                @Override
                                public void onSuccess(String url) {

                                    if (flag) {
                                        // The image is loaded from the remote URL returned by the
                                        // upload, not from the local file.
                                        GlideUtil.loadImageWithPlaceholder(MerchantCertificationActivity220.this, url, R.mipmap.icon_load_picture_failure, ivStorePhoto);
                                        storePhoto = url;
                                        ivDeleteStorePhoto.setVisibility(View.VISIBLE);

                                    } else {
                                        pictureNumberInfo = pictureNumberInfo - 1;
                                        // Inserting at index 0 keeps the "add" entry last, which
                                        // the submit join depends on.
                                        listInfo.add(0, url);
                                        rvImages.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mImgAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onFail() {

                                }

                                @Override
                                public void onProgress(long currentSize, long totalSize) {

                                }


                            });


                        }

                    }
                }
                break;

        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_merchant_certification220;
    }


    /**
     * Required by the keyboard listener interface; keyboard changes cause no action on this
     * screen.
     */
    @Override
    public void onKeyboardStateChange(boolean state) {

    }


    private void loadCertification() {
        // The loading dialog is hidden in both callbacks, so every response path closes it.
        showLoadingDialog();
        BaseParam baseParam = new BaseParam();
        // The signature is computed from the param's own values and set on it before the param is
        // turned into the post map.
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().merchantCertification(CommonUtils.getPostMap(baseParam)), new ApiObserver(new ApiObserver.RequestCallback<CertificationResult>() {
            @Override
            public void onSucceed(CertificationResult result) {
                hideLoadingDialog();
                //是否认证过契约商家
                if (result == null || result.getAuth() == null) {//无认证记录
                    ivEdit.setVisibility(View.GONE);//未上传时编辑按钮不可见
                    btnSubmit.setVisibility(View.VISIBLE);//提交按钮可见
                    PreferenceUtil.save("is_ctf", false);//是否认证过契约商家
                } else {//已认证过
                    PreferenceUtil.save("is_ctf", true);//是否认证过契约商家
                    setCertificationInfo(result.getAuth());//设置数值
                    toggleEditorStatus(false);//不可编辑
                }
            }

            @Override
            public void onFailed(Throwable throwable, int reaCode) {
                hideLoadingDialog();
                // On failure the form stays as initView left it, and only the error message is
                // shown.
                CommonUtils.showShortToast(MerchantCertificationActivity220.this, throwable.getMessage());
            }
        }));
    }

    //校验输入后提交审核
    private void doSubmit() {

        // Checks run in a fixed order, and the first failing one shows a toast and stops the
        // submit, so only one message appears at a time.
        if (TextUtils.isEmpty(storePhoto)) {
            Toast.makeText(this, "请上传店铺门头照片", Toast.LENGTH_SHORT).show();
            return;
        }

        // A size of 1 or less means only the "add" entry remains, so no certificate image has been
        // uploaded.
        if(listInfo.size() <= 1){//只有添加按钮图标
            Toast.makeText(this, "请上传公司注册证书或营业执照", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(tvServiceType.getText().toString())) {
            Toast.makeText(this, "请选择服务类型", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etPostcode.getText().toString())) {
            Toast.makeText(this, "请输入邮编", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(edtCompanyName.getText().toString())) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(edtCompanyAddress1.getText().toString())) {
            Toast.makeText(this, "请输入地址行1", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
            Toast.makeText(this, "请输入公司注册码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(edtContactName.getText().toString())) {
            Toast.makeText(this, "请输入联系人名称", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(edtContactPhone.getText().toString())) {
            Toast.makeText(this, "请输入联系人电话", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(edtContactEmail.getText().toString())) {
            Toast.makeText(this, "请输入联系人邮箱", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(edtContactWechat.getText().toString())) {
            Toast.makeText(this, "请输入联系人微信", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etUrl.getText().toString())) {
            Toast.makeText(this, "请输入公司网址", Toast.LENGTH_SHORT).show();
            return;
        }

        // The email check runs after all the empty checks and only requires an "@" somewhere in
        // the text.
        if (!edtContactEmail.getText().toString().contains("@")) {
            CommonUtils.showShortToast(this, "邮箱格式不正确");
            return;
        }


        doCertificate();
    }


    //提交审核
    private void doCertificate() {

        showLoadingDialog();
        CertificationParam certificationParam = new CertificationParam();
        certificationParam.setType(tvServiceType.getText().toString());
        certificationParam.setShow_url(storePhoto);
        //拼接逗号分隔字符串，末尾的添加按钮不计入
        StringBuilder url = new StringBuilder();
        // Joins every entry except the last, which is the "add" entry. Example: [u2, u1, "add"]
        // gives length 2 and produces "u2,u1".
        for (int length = listInfo.size() - 1, i = 0; i < length; i++) {
            if (i != 0) {
                url.append(",");
            }
            url.append(listInfo.get(i));
        }

        certificationParam.setPic_urls(url.toString());
        certificationParam.setPost_code(etPostcode.getText().toString());
        certificationParam.setCompany_name(edtCompanyName.getText().toString().trim());
        certificationParam.setCompany_address(edtCompanyAddress1.getText().toString().trim());

        // Optional fields are set only when not empty, so blank inputs are not put on the param at
        // all.
        if (!TextUtils.isEmpty(edtCompanyAddress2.getText().toString())) {
            certificationParam.setCompany_address1(edtCompanyAddress2.getText().toString());
        }

        if (!TextUtils.isEmpty(edtCompanyAddress3.getText().toString())) {
            certificationParam.setCompany_address2(edtCompanyAddress3.getText().toString());
        }

        if (!TextUtils.isEmpty(etTown.getText().toString())) {
            certificationParam.setCity(etTown.getText().toString());
        }

        if (!TextUtils.isEmpty(etCountry.getText().toString())) {
            certificationParam.setCountry(etCountry.getText().toString());
        }
        certificationParam.setRegist_code(edtRegisterCode.getText().toString().trim());
        certificationParam.setContact_name(edtContactName.getText().toString().trim());
        certificationParam.setContact_mobile(edtContactPhone.getText().toString().trim());
        certificationParam.setContact_email(edtContactEmail.getText().toString().trim());
        certificationParam.setContact_wechat(edtContactWechat.getText().toString().trim());
        certificationParam.setWebsite(etUrl.getText().toString());

        // Signed after every setter, because the signature is derived from the values already on
        // the param.
        certificationParam.setSign(CommonUtils.getMapParams(certificationParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().merchantCertificate(CommonUtils.getPostMap(certificationParam)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                hideLoadingDialog();
                CommonUtils.showShortToast(MerchantCertificationActivity220.this, getString(R.string.submit_success));
                // Before the screen finishes, the form is put into view mode with an in-review
                // status bar, and the stored flag is set to true.
                toggleEditorStatus(false);
                ivEdit.setVisibility(View.VISIBLE);
                topStatusBar.setVisibility(View.VISIBLE);
                tvState.setText(R.string.certification_is_going);
                tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                topStatusBar.setBackgroundColor(ContextCompat.getColor(MerchantCertificationActivity220.this, R.color.color999));
                PreferenceUtil.save("is_ctf", true);//是否认证过契约商家
                finish();
            }

            @Override
            public void onFailed(Throwable throwable, int reaCode) {
                hideLoadingDialog();
                // On failure the form keeps its current state, so the user can change it and
                // submit again.
                CommonUtils.showShortToast(MerchantCertificationActivity220.this, throwable.getMessage());
            }
        }));
    }

    //不可编辑editText的状态修改，用于查看页和修改页的切换
    private void toggleEditorStatus(boolean isEnable) {
        // In view mode the store photo and its delete icon are hidden and the service type row
        // stops accepting clicks.
        ivStorePhoto.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        ivDeleteStorePhoto.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        llSelectServiceType.setClickable(isEnable);

        etPostcode.setEnabled(isEnable);
        edtCompanyName.setEnabled(isEnable);
        edtCompanyAddress1.setEnabled(isEnable);
        edtCompanyAddress2.setEnabled(isEnable);
        edtCompanyAddress3.setEnabled(isEnable);
        etTown.setEnabled(isEnable);
        etCountry.setEnabled(isEnable);
        etUrl.setEnabled(isEnable);
        edtRegisterCode.setEnabled(isEnable);
        edtContactName.setEnabled(isEnable);
        edtContactPhone.setEnabled(isEnable);
        edtContactEmail.setEnabled(isEnable);
        edtContactWechat.setEnabled(isEnable);

        // The edit icon shows only in view mode; callers such as the edit confirm and the submit
        // success also set it directly.
        ivEdit.setVisibility(isEnable ? View.GONE : View.VISIBLE);

        // The markers beside the field labels and, below, the text colour are applied the same way
        // in both modes.
        tvPostCode.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_important_red, null), null, null, null);
        tagCompanyName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_important_red, null), null, null, null);
        tagCompanyAddress1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_important_red, null), null, null, null);
        tagCompanyAddress2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_shift_three_gray, null), null, null, null);
        tagCompanyAddress3.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_shift_three_gray, null), null, null, null);
        tvTown.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_shift_three_gray, null), null, null, null);
        tvCountry.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_shift_three_gray, null), null, null, null);
        tvUrl.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_important_red, null), null, null, null);
        tagCompanyCode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tagContactName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_important_red, null), null, null, null);
        tagContactPhone.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_important_red, null), null, null, null);
        tagContactEmail.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_important_red, null), null, null, null);
        tagContactWechat.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_important_red, null), null, null, null);

        etPostcode.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtCompanyName.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtCompanyAddress1.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtCompanyAddress2.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtCompanyAddress3.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        etTown.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        etCountry.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        etUrl.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtRegisterCode.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtContactName.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtContactPhone.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtContactEmail.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        edtContactWechat.setTextColor(ContextCompat.getColor(this, R.color.colorDark));

        // Edit mode hides the status bar and shows both grid buttons; view mode shows the bar and
        // hides them, and each branch refreshes the grid.
        if (isEnable) {//编辑状态
            topStatusBar.setVisibility(View.GONE);
            mImgAdapter.setShowAddButton(true);
            mImgAdapter.setShowDelButton(true);
            mImgAdapter.notifyDataSetChanged();
        } else {//查看状态
            topStatusBar.setVisibility(View.VISIBLE);
            mImgAdapter.setShowAddButton(false);
            mImgAdapter.setShowDelButton(false);
            mImgAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fills the form from an existing record and puts the screen into view mode.
     */
    private void setCertificationInfo(CertificationBean bean) {
        //如果是查看状态，则没有添加图片按钮
        mImgAdapter.setShowAddButton(false);
        mImgAdapter.notifyDataSetChanged();

        // Puts the form into view mode before it is filled, so the record is shown read-only.
        toggleEditorStatus(false);
        ivEdit.setVisibility(View.VISIBLE);

        //证书
        List<String> cardUrls = getImageUrls(bean.getPicUrls());
        if (cardUrls != null && cardUrls.size() > 0) {
            // Server images are inserted at index 0, ahead of the "add" entry, so the submit join
            // still skips only that entry.
            listInfo.addAll(0, cardUrls);
            mImgAdapter.notifyDataSetChanged();
        }

        edtCompanyName.setText(bean.getCompanyName());
        edtCompanyAddress1.setText(bean.getCompanyAddress());
        edtRegisterCode.setText(bean.getRegistCode());
        edtContactName.setText(bean.getContactName());
        edtContactPhone.setText(bean.getContactMobile());
        edtContactEmail.setText(bean.getContactEmail());
        edtContactWechat.setText(bean.getContactWechat());
        // The store photo, service type and the other fields the submit sends come back too, so an
        // edit can be submitted without entering them again.
        storePhoto = bean.getShowUrl();
        if (!TextUtils.isEmpty(storePhoto)) {
            GlideUtil.loadImageWithPlaceholder(this, storePhoto, R.mipmap.icon_load_picture_failure, ivStorePhoto);
        }
        tvServiceType.setText(bean.getType());
        etPostcode.setText(bean.getPostCode());
        edtCompanyAddress2.setText(bean.getCompanyAddress1());
        edtCompanyAddress3.setText(bean.getCompanyAddress2());
        etTown.setText(bean.getCity());
        etCountry.setText(bean.getCountry());
        etUrl.setText(bean.getWebsite());

        // Sets the status bar colour, text and icon from the record's review state.
        setState(bean.getState(), bean.getRefuseReason());

        btnSubmit.setVisibility(View.GONE);//提交按钮不可见
    }

    //将逗号分隔的图片地址拆分成列表
    private List<String> getImageUrls(String pictures) {
        // Returns null for null or empty input; callers must check before using the result.
        if (TextUtils.isEmpty(pictures))
            return null;
        List<String> picList = new ArrayList<>();
        // Example: "a" gives [a] and "a,b" gives [a, b]; String.split also drops trailing empty
        // parts, so "a,b," gives [a, b].
        if (!pictures.contains(",")) {
            picList.add(pictures);
            return picList;
        }
        picList.addAll(Arrays.asList(pictures.split(",")));
        return picList;
    }


    /**
     * 根据审核状态设置顶部状态栏：审核中、审核通过、审核不通过（附原因）
     */
    private void setState(int state, String refuseReason) {

        // The bar is shown first for every state; the switch then sets its colour, text and icon.
        topStatusBar.setVisibility(View.VISIBLE);

        switch (state) {
            case CERTIFICATION_IN_PROGRESS:
                topStatusBar.setBackgroundColor(getResources().getColor(R.color.color999));
                tvState.setText(R.string.certification_is_going);
                tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;

            case CERTIFICATION_REJECT:
                topStatusBar.setBackgroundColor(getResources().getColor(R.color.colorCertificateReject));
                // With a reason, the text becomes the rejected string followed by a full-width
                // colon and the reason; without one, only the rejected string is shown.
                if (TextUtils.isEmpty(refuseReason)) {//没有理由
                    tvState.setText(R.string.certification_rejected);
                } else {
                    String string = String.format(getResources().getString(R.string.certification_rejected) + "：%s", refuseReason);
                    tvState.setText(string);
                }
                tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_certification_reject, null), null, null, null);
                break;

            case CERTIFICATION_PERMITTED:
                topStatusBar.setBackgroundColor(getResources().getColor(R.color.colorCertificated));
                tvState.setText(R.string.certification_permitted);
                tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_certificated, null), null, null, null);
                break;
        }
    }

}
