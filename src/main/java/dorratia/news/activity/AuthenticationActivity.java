/*
 * Collects and submits a news identity certification for one of three kinds (personal, enterprise,
 * official), and shows an existing certification when one is present. The launch extra decides
 * whether a saved certification is fetched and loaded into the form, which is then locked. Tapping
 * an image slot records which slot it is in picType and its pick limit in maxSize, then opens a
 * camera-or-gallery dialog. The picked image's path comes back through onActivityResult: single
 * slots go to uploadImages, whose callback fills the matching URL field, and grid pictures go to
 * the adapter. Submission runs juduge's per-kind checks, then uploadAuth builds a signed request
 * from those URLs and the form text.
 */
package dorratia.news.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import dorratia.alarm.adapter.MediaAddAdapter;
import dorratia.alarm.utils.CarmeraResultUtils;
import dorratia.news.NewsServiceApi;
import dorratia.news.bean.AuthDetailBean;
import dorratia.news.param.MediaCertificationParam;
import dorratia.news.result.AuthDetailResult;
import dorratia.news.view.IdentityTypePicker;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.PickPhotoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the photo dialog's listener, so the user's camera or gallery choice arrives in
 * onItemClick.
 */
public class AuthenticationActivity extends BaseActivity implements PickPhotoDialog.OnItemClickListener {


    @BindView(R.id.tv_progress_back)
    TextView tvProgressBack;
    @BindView(R.id.tv_progress_front)
    TextView tvProgressFront;
    /**
     * Written just before the photo dialog is shown and read only in onActivityResult, so it must
     * still name the slot the user tapped when the picker returns, including after a permission
     * prompt.
     */
    private int picType;//1背面 2正面 3头像 4其它图片
    /**
     * These values are stored in picType and also passed to uploadImages, where they choose which
     * URL field the uploaded image's address goes into.
     */
    static final int TYPE_BACK = 1;
    static final int TYPE_FRONT = 2;
    static final int TYPE_HEAD = 3;
    static final int TYPE_PICS = 4;
    /**
     * One dialog instance serves all four image slots; picType tells the slots apart.
     */
    private PickPhotoDialog pickPhotoDialog;


    /**
     * Any type other than -1 makes initView fetch the saved certification, and the value is not
     * used for anything else in this file.
     */
    public static void startAction(Context context,int type) {
        context.startActivity(new Intent(context, AuthenticationActivity.class)
                .putExtra("type",type));
    }


    @BindView(R.id.ly_group)
    LinearLayout lyGroup;
    @BindView(R.id.ly_person)
    LinearLayout lyPerson;
    @BindView(R.id.tv_identity_type)
    TextView tvIdentityType;
    @BindView(R.id.ly_identity_type)
    LinearLayout lyIdentityType;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_business_licence_code)
    EditText etBusinessLicenceCode;
    @BindView(R.id.et_corporate_name)
    EditText etCorporateName;
    @BindView(R.id.tv_business_img)
    TextView tvBusinessImg;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.img_cardnum_front)
    ImageView imgCardnumFront;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.img_cardnum_back)
    ImageView imgCardnumBack;
    @BindView(R.id.ly_hint)
    LinearLayout lyHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_upload_back)
    RelativeLayout rlUploadBack;
    @BindView(R.id.rl_upload_front)
    RelativeLayout rlUploadFront;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.title_2)
    TextView title2;
    @BindView(R.id.title_3)
    TextView title3;
    @BindView(R.id.title_4)
    TextView title4;
    @BindView(R.id.title_5)
    TextView title5;
    @BindView(R.id.title_6)
    TextView title6;
    @BindView(R.id.title_7)
    TextView title7;


    @BindView(R.id.rl_contact_phone)
    RelativeLayout rlContactPhone;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.rl_company_address)
    RelativeLayout rlCompanyAddress;
    @BindView(R.id.rl_business_licence_code)
    RelativeLayout rlBusinessLicenceCode;
    @BindView(R.id.rl_corporate_name)
    RelativeLayout rlCorporateName;
    @BindView(R.id.title)
    TextView title;


    /**
     * Kept as position + 1 of the three-entry picker, so 1..3 line up with strs[0..2]; it selects
     * which fields juduge checks and which ones uploadAuth sends.
     */
    private int identityType = 1;//1 个人 2 企业 3 官方


    IdentityTypePicker identityTypePicker;
    MediaAddAdapter mediaAddAdapter;
    /**
     * Backing list shared with the adapter; setAuthInfo clears and refills it before handing it to
     * replaceData.
     */
    List<CommonBean> commonBeans = new ArrayList<>();


    /**
     * Picker selection limit: 1 for the avatar and ID card slots, and the free space left out of 9
     * for the picture grid.
     */
    private int maxSize = 1;
    int newsAuthType;


    String strs[] = {"个人", "企业", "官方"};


    /**
     * These stay null until an upload's success callback or setAuthInfo fills them, so juduge
     * treats an unset value as a missing image.
     */
    private String backUrl;
    private String frontUrl;
    private String headUrl;


    @Override
    protected int getLayoutRes() {
        return R.layout.act_authentication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the extra this returns -1, so no certification is fetched and the form starts
        // empty and editable.
        newsAuthType = getIntent().getIntExtra("type",-1);
        if(newsAuthType != -1){
        getAuthDetail();}
        pickPhotoDialog = new PickPhotoDialog(this);
        mediaAddAdapter = new MediaAddAdapter(R.layout.item_help_add_photo, commonBeans);
        rvImg.setAdapter(mediaAddAdapter);
        // Four columns, so the nine-picture maximum fills at most three rows.
        rvImg.setLayoutManager(new GridLayoutManager(AuthenticationActivity.this, 4));
    }

    @Override
    protected void addListener() {
        pickPhotoDialog.setOnItemClickListener(this);
        if (mediaAddAdapter != null) {
            mediaAddAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_add:
                            picType = TYPE_PICS;
                            // Remaining capacity out of nine, e.g. 3 pictures already in the grid
                            // gives a limit of 6 for this pick.
                            maxSize = 9 - mediaAddAdapter.getData().size();
                            pickPhotoDialog.show();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Each image slot sets both maxSize and picType before the dialog opens, because both fields
     * are read later, after the picker or a permission prompt returns.
     */
    @OnClick({R.id.btn_reset, R.id.btn_confirm, R.id.img_head,
            R.id.img_cardnum_front, R.id.img_cardnum_back, R.id.ly_identity_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head://上传头像
                picType = TYPE_HEAD;
                maxSize = 1;
                pickPhotoDialog.show();
                break;
            case R.id.img_cardnum_back://上传背面
                maxSize = 1;
                picType = TYPE_BACK;
                pickPhotoDialog.show();
                break;
            case R.id.img_cardnum_front://上传正面
                maxSize = 1;
                picType = TYPE_FRONT;
                pickPhotoDialog.show();
                break;
            case R.id.ly_identity_type://选择身份
                showSelectIdentityType();
                break;
            case R.id.btn_confirm://提交
                juduge();//判断所填写内容是否为空
                break;
            case R.id.btn_reset://重置
                // Only makes the fields editable again and hides the hint; entered text and
                // uploaded URLs remain, so a resubmission reuses them unless the user replaces
                // them.
                setViewUnLock();
                lyHint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //判断所填写内容是否为空
    private void juduge() {
        // Checks run in on-screen order and stop at the first gap, showing one toast for that
        // field only.
        if (identityType == 1) {//个人
            if (TextUtils.isEmpty(etCardNum.getText().toString())) {
                ToastUtil.showLong(this, "请输入身份证号");
                return;
            }
            if (TextUtils.isEmpty(frontUrl)) {
                ToastUtil.showLong(this, "请上传身份证正面图");
                return;
            }
            if (TextUtils.isEmpty(backUrl)) {
                ToastUtil.showLong(this, "请上传身份证反面图");
                return;
            }

        } else if (identityType == 2) {//企业
            // Only null counts as missing here, unlike the text fields, which go through
            // TextUtils.isEmpty.
            if (headUrl == null) {
                ToastUtil.showLong(this, "请上传头像");
                return;
            }
            if (TextUtils.isEmpty(etNickname.getText().toString())) {
                ToastUtil.showLong(this, "请输入昵称");
                return;
            }
            if (TextUtils.isEmpty(etCorporateName.getText().toString())) {
                ToastUtil.showLong(this, "请输入法人姓名");
                return;
            }
            if (TextUtils.isEmpty(etCompanyAddress.getText().toString())) {
                ToastUtil.showLong(this, "请输入公司地址");
                return;
            }

            if (TextUtils.isEmpty(etBusinessLicenceCode.getText().toString())) {
                ToastUtil.showLong(this, "请输入营业执照码");
                return;
            }
            // Enterprise submissions need at least one business licence picture in the grid.
            if (mediaAddAdapter.getData().size() == 0) {
                ToastUtil.showLong(this, "请上传营业执照");
                return;
            }
        } else {//官方
            if (headUrl == null) {
                ToastUtil.showLong(this, "请上传头像");
                return;
            }
            if (TextUtils.isEmpty(etNickname.getText().toString())) {
                ToastUtil.showLong(this, "请输入昵称");
                return;
            }
            if (TextUtils.isEmpty(etContact.getText().toString())) {
                ToastUtil.showLong(this, "请输入联系人");
                return;
            }
            if (TextUtils.isEmpty(etContactPhone.getText().toString())) {
                ToastUtil.showLong(this, "请输入联系号码");
                return;
            }

            if (mediaAddAdapter.getData().size() == 0) {
                ToastUtil.showLong(this, "请上传官方证明");
                return;
            }
        }
        // Applies to every kind, so any grid picture that the adapter does not report as uploaded
        // blocks submission; the single slots need no check here because their URL fields are only
        // set once their upload succeeds.
        if (mediaAddAdapter != null) {
            if (mediaAddAdapter.getAllUpload() == false) {
                ToastUtil.showLong(this, "请等待图片上传完成");
                return;
            }
        }
        uploadAuth();

    }

    //选择身份
    private void showSelectIdentityType() {
        // Built once on first use and reused; the listener maps picker position to identityType,
        // e.g. position 1 gives 2, the enterprise form.
        if (identityTypePicker == null) {
            identityTypePicker = new IdentityTypePicker(this);
            identityTypePicker.setOnConfirmClickListener(new IdentityTypePicker.onConfirmClickListener() {
                @Override
                public void click(int position) {
                    identityType = position + 1;
                    switchLayout(position);
                }
            });
        }
        identityTypePicker.show();
    }

    /**
     * Position 0 shows the personal block; otherwise the group block is shown, with legal person,
     * address and licence rows for position 1, or contact and phone rows for position 2.
     */
    private void switchLayout(int position) {
        tvIdentityType.setText(strs[position]);
        if (position == 0) {
            lyGroup.setVisibility(View.GONE);
            lyPerson.setVisibility(View.VISIBLE);
        } else {
            lyGroup.setVisibility(View.VISIBLE);
            lyPerson.setVisibility(View.GONE);
            rlContact.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            rlContactPhone.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            rlCorporateName.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            rlCompanyAddress.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            rlBusinessLicenceCode.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            // The grid caption follows the same split: a business licence label for enterprise, an
            // official certificate label for official.
            tvBusinessImg.setText(getString(position == 1 ? R.string.news_txt_business_licence : R.string.news_txt_official_certificate));
        }

    }


    /**
     * Index 1 opens the camera and index 2 the gallery; if a permission is missing, the request is
     * made with code 0 or 13, and onRequestPermissionsResult reopens the same picker with the
     * current maxSize once it is granted.
     */
    @Override
    public void onItemClick(int index) {
        switch (index) {
            case 1:
                //Android 6.0+需要先获取CAMERA权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openCamera(maxSize);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
                break;
            case 2:
                //Android 6.0+需要先获取SDcard读写权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openGallery(maxSize);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片选择的Gallery
     */
    private void openGallery(int maxSize) {
        // Images are compressed, cropped to a 150x150 square, and limited to maxSize picks;
        // request code 188 sends the result to onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)// 是否压缩
                .previewImage(true)// 是否可预览图片
                .minimumCompressSize(80)// 小于80kb的图片不压缩
                .enableCrop(true)// 是否裁剪
                .cropWH(150, 150)// 裁剪宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .cropCompressQuality(100)
                .maxSelectNum(maxSize) // 最大图片选择数量
                .forResult(188);

    }

    /**
     * 图片选择的Camera
     */
    private void openCamera(int maxSize) {
        // Uses the same crop, compression and limit settings as openGallery and the same request
        // code 188, so both sources are handled by one path in onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)// 是否压缩
                .minimumCompressSize(80)// 小于80kb的图片不压缩
                .enableCrop(true)// 是否裁剪
                .cropWH(150, 150)// 裁剪宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .cropCompressQuality(100)
                .previewImage(true)// 是否可预览图片
                .maxSelectNum(maxSize) // 最大图片选择数量
                .forResult(188);

    }

    //权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // These codes must match the ones passed to requestPermissions in onItemClick; if
        // permission is denied, nothing opens and no message is shown.
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    openCamera(maxSize);
                }
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    openGallery(maxSize);
                }
                break;
            default:
                break;
        }
    }

    //获取图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 188, used by both openGallery and openCamera, is handled; other requests pass
        // to the superclass only.
        if (requestCode == 188) {
            // 结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Every returned item with a zero width or height gets 1 for both values before use.
            for (LocalMedia localMedia : list) {
                if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                    localMedia.setWidth(1);
                    localMedia.setHeight(1);
                }
            }
            // An empty result does nothing; otherwise the single slots use only the first item.
            if (list.size() != 0) {
                CommonBean item = new CommonBean();
                //在Android 10及之后版本
                if (!TextUtils.isEmpty(list.get(0).getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
                    item.setSource(list.get(0).getAndroidQToPath());
                } else {
                    item.setSource(list.get(0).getPath());
                }
                if (!TextUtils.isEmpty(list.get(0).getCutPath())) {
                    item.setSource(list.get(0).getCutPath());
                }
                item.setMedia(list.get(0));
                // The preview is shown at once, but headUrl is set only when the upload finishes,
                // so submitting before then fails the avatar check.
                if (picType == TYPE_HEAD) {//显示并上传头像
                    GlideUtil.loadImageWithRounder(this, item.getSource(), imgHead, 4);
                    uploadImages(item.getSource(), TYPE_HEAD);
                } else if (picType == TYPE_FRONT) {
                    uploadImages(item.getSource(), TYPE_FRONT);
                    GlideUtil.loadImageWithRounder(this, item.getSource(), imgCardnumFront, 4);
                } else if (picType == TYPE_BACK) {
                    uploadImages(item.getSource(), TYPE_BACK);
                    GlideUtil.loadImageWithRounder(this, item.getSource(), imgCardnumBack, 4);
                } else if (picType == TYPE_PICS) {
                    // This local list shadows the commonBeans field; it holds only the newly
                    // picked items.
                    List<CommonBean> commonBeans = CarmeraResultUtils.carmeraTResultTransfer(new ArrayList<>(), list);
                    mediaAddAdapter.addData(commonBeans);
                }
            }
        }
    }


    /**
     * Returns each grid item's name in display order; for items restored by setAuthInfo, the name
     * is the stored picture URL.
     */
    private List<String> getUrlList() {
        List<String> arr = new ArrayList<>();
        List<CommonBean> data = mediaAddAdapter.getData();
        for (CommonBean bean :
                data) {
            arr.add(bean.getName());
        }
        return arr;
    }


    //提交
    private void uploadAuth() {

        MediaCertificationParam mediaCertificationParam = new MediaCertificationParam();
        mediaCertificationParam.setType(identityType);
        // A personal submission takes its avatar and nickname from the logged-in user, not from
        // the head image or nickname field.
        if (identityType == 1) {
            mediaCertificationParam.setIdCard(etCardNum.getText().toString());
            mediaCertificationParam.setIdFront(frontUrl);
            mediaCertificationParam.setIdBack(backUrl);
            mediaCertificationParam.setAvatar(ZaiUKApplication.getUser_2().getPortrait());
            mediaCertificationParam.setNickName(ZaiUKApplication.getUser_2().getUserName());
        } else if (identityType == 2) {
            mediaCertificationParam.setNickName(etNickname.getText().toString());
            mediaCertificationParam.setAvatar(headUrl);
            mediaCertificationParam.setLegalPerson(etCorporateName.getText().toString());
            mediaCertificationParam.setAddress(etCompanyAddress.getText().toString());
            mediaCertificationParam.setBusinessLicense(etBusinessLicenceCode.getText().toString());
            // The picture list is sent as a JSON array string, the same form that setAuthInfo
            // parses back with changeGsonToList.
            mediaCertificationParam.setBusinessLicensePic(GsonTools.createGsonString(getUrlList()));
        } else {
            mediaCertificationParam.setNickName(etNickname.getText().toString());
            mediaCertificationParam.setAvatar(headUrl);
            mediaCertificationParam.setContact(etContact.getText().toString());
            mediaCertificationParam.setPhone(etContactPhone.getText().toString());
            mediaCertificationParam.setPic(GsonTools.createGsonString(getUrlList()));
        }

        // The sign is built from the filled param object, so this call must stay after every
        // setter for the sign to cover all sent values.
        mediaCertificationParam.setSign(CommonUtils.getMapParams(mediaCertificationParam));
        // On success the screen shows a toast and closes; on failure it hides the loading dialog
        // and shows the error message, leaving the form as it was.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).auth(CommonUtils.getPostMap(mediaCertificationParam)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                ToastUtil.showLong(AuthenticationActivity.this, "提交成功");
                finish();

            }

            @Override
            public void onFailed(Throwable t, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
            }

        }));

    }


    //传到阿里云OSS
    private void uploadImages(String path, int type) {
        // Each upload opens the loading dialog, and both the success and the failure callback
        // close it.
        showLoadingDialog();
        Log.e("AliYunOss", path);
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
            }

            @Override
            public void onSuccess(String url) {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:suc");
                Log.e("AliYunType0", "" + type);
                // TYPE_PICS and any other value reach default, so they set no URL field.
                switch (type) {
                    case TYPE_BACK:
                        backUrl = url;
                        break;
                    case TYPE_FRONT:
                        frontUrl = url;
                        break;
                    case TYPE_HEAD:
                        headUrl = url;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:fail");

            }
        });
    }


    //获取认证信息
    private void getAuthDetail() {

        // The request carries only the base parameters and their sign; the certification inside
        // the result is handed to setAuthInfo.
        BaseParam mediaCertificationParam = new BaseParam();
        mediaCertificationParam.setSign(CommonUtils.getMapParams(mediaCertificationParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).authInfo(CommonUtils.getPostMap(mediaCertificationParam)), new ApiObserver(new ApiObserver.RequestCallback<AuthDetailResult>() {
            @Override
            public void onSucceed(AuthDetailResult result) {
                setAuthInfo(result.getMtoAuth());
            }

            @Override
            public void onFailed(Throwable t, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
            }

        }));

    }
//设置认证
    private void setAuthInfo(AuthDetailBean bean) {
        // Converts the stored type 1..3 to picker position 0..2, e.g. type 3 gives position 2, the
        // official layout with contact rows.
        switchLayout( bean.getType()-1);
        identityType = bean.getType();
        // State 0 shows the pending notice, and state 2 shows the refusal reason plus the reset
        // button that allows editing again.
        if (bean.getState() == 0) {//待审核
            lyHint.setVisibility(View.VISIBLE);
            tvHint.setText("身份认证审核中,请耐心等待");
            tvHint.setTextColor(ContextCompat.getColor(this, R.color.colorTheme));
            tvHint.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.news_ic_pending, 0, 0, 0);
        } else if (bean.getState() == 2) {//审核失败
            line.setVisibility(View.GONE);
            lyHint.setVisibility(View.VISIBLE);
            tvHint.setText(bean.getRefuseReason());
            tvHint.setTextColor(ContextCompat.getColor(this, R.color.color_F73243));
            tvHint.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.news_ic_fail, 0, 0, 0);
            btnReset.setVisibility(View.VISIBLE);
        }
        // Any state other than 1 keeps the hint visible and hides the divider, so a pending
        // certification also loses the divider.
        if(bean.getState() ==1){//1成功
            line.setVisibility(View.VISIBLE);
            lyHint.setVisibility(View.GONE);
        }
        else {
            lyHint.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        }
        // The form is locked whatever the state; only the reset button, shown for state 2, unlocks
        // it.
        setViewLock();
        // Loaded for every kind, so a reset-and-resubmit keeps the avatar without a new upload.
        headUrl = bean.getAvatar();

        // Restoring frontUrl and backUrl lets a resubmission after reset pass juduge without
        // uploading the ID card images again.
        if (bean.getType() == 1) {
            frontUrl = bean.getIndividual().getIdFront();
            backUrl = bean.getIndividual().getIdBack();
            etCardNum.setText(bean.getIndividual().getIdCard());
            GlideUtil.loadImageWithRounderWithPlaceHolder(this, bean.getIndividual().getIdBack(), imgCardnumBack, 4,R.mipmap.news_bg_cardnum_back);
            GlideUtil.loadImageWithRounderWithPlaceHolder(this, bean.getIndividual().getIdFront(), imgCardnumFront, 4,R.mipmap.news_bg_cardnum_front);
        } else if (bean.getType()==2) {
            GlideUtil.loadImageWithRounder(this, bean.getAvatar(), imgHead, 4);
            etNickname.setText(bean.getNickName());
            etCorporateName.setText(bean.getCorporate().getLegalPerson());
            etCompanyAddress.setText(bean.getCorporate().getAddress());
            etBusinessLicenceCode.setText(bean.getCorporate().getBusinessLicense());
            // An empty picture string leaves commonBeans as it was, so the grid shows whatever it
            // already held.
            if(!TextUtils.isEmpty(bean.getCorporate().getBusinessLicensePic())){
                List<String> list = GsonTools.changeGsonToList(bean.getCorporate().getBusinessLicensePic(),String.class);
                // Cleared before refilling so that a repeated load does not duplicate pictures.
                commonBeans.clear();
                for (String url:list) {
                    CommonBean commonBean = new CommonBean();
                    // The stored URL becomes the item name, so getUrlList returns the same URLs if
                    // the user resubmits without changes.
                    commonBean.setName(url);
                    commonBean.setCacheState(2);
                    commonBean.setState(2);
                    commonBeans.add(commonBean);
                }
            }


        } else {
            GlideUtil.loadImageWithRounder(this, bean.getAvatar(), imgHead, 4);
            etNickname.setText(bean.getNickName());
            etContact.setText(bean.getMass().getContact());
            etContactPhone.setText(bean.getMass().getPhone());
            if(!TextUtils.isEmpty(bean.getMass().getPic())){
                List<String> list = GsonTools.changeGsonToList(bean.getMass().getPic(),String.class);
                commonBeans.clear();
                for (String url:list) {
                    CommonBean commonBean = new CommonBean();
                    commonBean.setName(url);
                    commonBean.setCacheState(2);
                    commonBean.setState(2);
                    commonBeans.add(commonBean);
                }
            }

        }
        // Capping the grid at the restored count keeps a locked form from offering room for more
        // pictures; setViewUnLock raises the cap back to 9.
        mediaAddAdapter.setMaxCount(commonBeans.size());
        mediaAddAdapter.replaceData(commonBeans);

    }

    //锁住
    private void setViewLock(){
        setEditTextUnable(etCardNum);
        setEditTextUnable(etBusinessLicenceCode);
        setEditTextUnable(etCompanyAddress);
        setEditTextUnable(etContact);
        setEditTextUnable(etContactPhone);
        setEditTextUnable(etCorporateName);
        setEditTextUnable(etNickname);
        imgHead.setEnabled(false);
        imgCardnumBack.setEnabled(false);
        imgCardnumFront.setEnabled(false);
        mediaAddAdapter.setShowIvDel(false);//隐藏删除
        btnConfirm.setVisibility(View.GONE);
        lyIdentityType.setEnabled(false);
        tvIdentityType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

   //重置或重新编辑
    private void setViewUnLock(){
        setEditTextable(etCardNum);
        setEditTextable(etBusinessLicenceCode);
        setEditTextable(etCompanyAddress);
        setEditTextable(etContact);
        setEditTextable(etContactPhone);
        setEditTextable(etCorporateName);
        setEditTextable(etNickname);
        imgHead.setEnabled(true);
        imgCardnumBack.setEnabled(true);
        imgCardnumFront.setEnabled(true);
        mediaAddAdapter.setShowIvDel(true);
        lyIdentityType.setEnabled(true);
        tvIdentityType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.arrow_right,0);
        mediaAddAdapter.setMaxCount(9);
        mediaAddAdapter.setShowIvDel(true);
        mediaAddAdapter.notifyDataSetChanged();//刷新列表以显示删除按钮
        btnConfirm.setVisibility(View.VISIBLE);
    }
    /**
     * Focus is what allows typing here; the text itself is not changed.
     */
    private void setEditTextable(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }
    /**
     * Taking away focus stops editing while still showing the text.
     */
    private void setEditTextUnable(EditText editText){
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }
}
