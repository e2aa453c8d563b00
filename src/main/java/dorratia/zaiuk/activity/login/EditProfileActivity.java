/*
 * Runs the profile step of registration. It collects an uploaded portrait, a nickname, a city
 * picked in CityCollageSelectionActivity, an optional introduction and a gender, writes them all
 * into the application-wide register parameter object, and then opens SelectSchoolActivity.
 * Tapping the portrait shows PickPhotoDialog, whose item callback either opens the camera or
 * gallery picker or first asks for permissions, and onRequestPermissionsResult then opens the same
 * picker once they are granted. The chosen image returns through onActivityResult, is uploaded,
 * and its URL becomes the stored portrait. One shared text watcher keeps the confirm button
 * enabled only while the name, the city and the stored portrait are all non-empty, and doNext
 * checks them again before saving.
 */
package dorratia.zaiuk.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.PickPhotoDialog;

import java.util.List;

public class EditProfileActivity extends BaseActivity implements PickPhotoDialog.OnItemClickListener {

    @BindView(R.id.edit_profile_iv_head)
    RoundedImageView ibHead;
    @BindView(R.id.editor_name)
    EditText editorName;
    @BindView(R.id.edit_profile_btn)
    TextView btnConfirm;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tlogo)
    ImageView tlogo;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.editor_introduction)
    EditText editorIntroduction;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;

    /**
     * City string last returned by the city picker; it is also copied into tvCity, which is what
     * the watcher and doNext actually read.
     */
    private String mCity;
    private String mCollage;
    private Uri headImgUri;
    /**
     * REQUEST_CITY is the request code passed to startActivityForResult for the city picker and
     * matched again in onActivityResult.
     */
    private static final int REQUEST_CITY = 3, REQUEST_COLLAGE = 2;

    private static final int EDIT_CITY_N_COLLAGE = 1, EDIT_PROFILE = 0;

    /**
     * Registration type read from the shared register parameter object in getIntentData, not from
     * the launching intent.
     */
    private int type;
    /**
     * Created once in initView and shown again on each portrait tap; its item clicks come back
     * through onItemClick because this activity is passed as its listener.
     */
    private PickPhotoDialog mPickPhotoDialog;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads from the application singleton's register parameters, the same object the profile
        // fields are written into later.
        type = ZaiUKApplication.getInstance().getRegisterParam().getType();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SoftInputHandleUtil.assistActivity(this);
        // The activity is both the dialog's owner and its OnItemClickListener, so choices land in
        // onItemClick below.
        mPickPhotoDialog = new PickPhotoDialog(EditProfileActivity.this, this);
    }

    @Override
    protected void addListener() {
        // The name field and the city label share one watcher, so a change in either re-checks all
        // three conditions. The portrait has no view to watch, so the upload callback calls the
        // watcher by hand.
        editorName.addTextChangedListener(pwdLoginTextWatch);
        tvCity.addTextChangedListener(pwdLoginTextWatch);
    }

    private TextWatcher pwdLoginTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when all three values are present. Example: with name
            // "Amy" and a city chosen but no portrait uploaded yet, the button stays disabled
            // until onSuccess stores the URL and calls this method.
            if (!TextUtils.isEmpty(editorName.getText())
                    && !TextUtils.isEmpty(tvCity.getText())
                    && !TextUtils.isEmpty(ZaiUKApplication.getInstance().getRegisterParam().getPortrait())) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    };


    @Override
    public void onItemClick(int position) {
        switch (position) {
            // Position 1 opens the camera; position 2 opens the gallery. Any other position does
            // nothing.
            case 1: //拍照
                // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is
                // missing, both are requested under code 0, and the picker is opened from
                // onRequestPermissionsResult instead of here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
                } else {
                    // Single-image capture with a square 150x150 crop and compression. The result
                    // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(true)
                            .enableCrop(true)
                            .cropWH(150, 150)
                            .withAspectRatio(1, 1)
                            .minimumCompressSize(80)
                            .cropCompressQuality(100)
                            .previewImage(true)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case 2: //打开相册
                // The gallery needs only READ_EXTERNAL_STORAGE, requested under code 13, which
                // onRequestPermissionsResult matches to reopen the gallery.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 13);
                } else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .previewImage(true)
                            .enableCrop(true)
                            .cropWH(150, 150)
                            .withAspectRatio(1, 1)
                            .compress(true)
                            .minimumCompressSize(80)
                            .cropCompressQuality(100)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
        }

    }

    /**
     * One handler serves the three views wired up by the binding class; each case matches one
     * bound id.
     */
    @OnClick({R.id.edit_profile_iv_head, R.id.edit_profile_btn, R.id.tv_city})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.edit_profile_iv_head:
                mPickPhotoDialog.show();
                break;
            case R.id.tv_city:  //切换到选择城市
                intent = new Intent(this, CityCollageSelectionActivity.class);
                intent.putExtra("type", CityCollageSelectionActivity.TYPE_CITY);
                // The chosen city comes back through onActivityResult under REQUEST_CITY.
                startActivityForResult(intent, REQUEST_CITY);
                break;
            case R.id.edit_profile_btn:
                doNext();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Only the first item is used, since both pickers are limited to one
                    // selection.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images != null && !images.isEmpty()) {
                        LocalMedia localMedia = images.get(0);
                        if (localMedia != null) {
                            String path;
                            // The path is taken in this order: the compressed file, then the
                            // cropped file, then the original. Because both crop and compression
                            // are enabled, a compressed result uses its compress path even though
                            // a crop path also exists.
                            if (localMedia.isCompressed()) {
                                path = localMedia.getCompressPath();
                            } else if (localMedia.isCut()) {
                                path = localMedia.getCutPath();
                            } else {
                                path = localMedia.getPath();
                            }

                            // The loading dialog stays up for the whole upload and is hidden in
                            // both onSuccess and onFail.
                            showLoadingDialog();
                            // 上传头像
                            AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                                @Override
                                public void onProgress(long currentSize, long totalSize) {

                                }

                                @Override
                                public void onSuccess(String ossUrl) {
                                    hideLoadingDialog();
                                    GlideUtil.loadImage(mBaseActivity, ossUrl, ibHead);
                                    // Storing the URL here is what lets the watcher and doNext
                                    // pass their portrait check.
                                    ZaiUKApplication.getInstance().getRegisterParam().setPortrait(ossUrl);
                                    // Passing null works because afterTextChanged ignores its
                                    // argument and reads the views and the stored portrait
                                    // directly.
                                    pwdLoginTextWatch.afterTextChanged(null);
                                }

                                @Override
                                public void onFail() {
                                    hideLoadingDialog();
                                    CommonUtils.showShortToast(EditProfileActivity.this, "头像上传失败");
                                }
                            });
                        } else {
                            // Shown only when the first item is null. A cancelled pick or an empty
                            // list shows nothing.
                            CommonUtils.showShortToast(this, "头像上传失败");
                        }
                    }
                }
                break;
            case REQUEST_CITY:
                if (resultCode == RESULT_OK && data != null) {
                    // The city arrives under the "extra" key. An empty value leaves the label
                    // unchanged, so the watcher is not triggered.
                    mCity = data.getStringExtra("extra");
                    if (!TextUtils.isEmpty(mCity)) {
                        tvCity.setText(mCity);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: //拍照
                // The camera picker is reopened with the same settings only when
                // CommonUtils.isAllowed accepts the grant results; a denial leaves the screen
                // unchanged.
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .enableCrop(true)
                            .cropWH(150, 150)
                            .withAspectRatio(1, 1)
                            .compress(true)
                            .minimumCompressSize(80)
                            .cropCompressQuality(100)
                            .previewImage(true)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case 13: //打开相册
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .enableCrop(true)
                            .cropWH(150, 150)
                            .withAspectRatio(1, 1)
                            .compress(true)
                            .previewImage(true)
                            .minimumCompressSize(80)
                            .cropCompressQuality(100)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
        }
    }


    /**
     * 确认提交
     */
    private void doNext() {
        // The checks run in order: portrait, then name, then city. Each stops at the first missing
        // value with a toast. The city text is trimmed, so a label holding only spaces counts as
        // empty.
        if (TextUtils.isEmpty(ZaiUKApplication.getInstance().getRegisterParam().getPortrait())) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.update_your_head_profile));
            return;
        }

        if (TextUtils.isEmpty(editorName.getText())) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_your_nick_name));
            return;
        }

        if (TextUtils.isEmpty(tvCity.getText().toString().trim())) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.choose_your_city));
            return;
        }

        goNextSteps();
    }

    private void goNextSteps() {
        // The nickname is saved untrimmed.
        ZaiUKApplication.getInstance().getRegisterParam().setUserName(editorName.getText().toString());
        // The introduction is overwritten only when the box has text, so an empty box keeps
        // whatever value the register parameters already held.
        if (!TextUtils.isEmpty(editorIntroduction.getText())) {
            ZaiUKApplication.getInstance().getRegisterParam().setIntroduction(editorIntroduction.getText().toString());
        }
        // Any state other than the male button being checked is saved as "女", including the case
        // where neither button is checked.
        ZaiUKApplication.getInstance().getRegisterParam().setSex(rbMale.isChecked() ? "男" : "女");
        ZaiUKApplication.getInstance().getRegisterParam().setCity(tvCity.getText().toString());

        // The activity is not finished, so going back from the school step returns to this form
        // with its values intact.
        startActivity(new Intent(mBaseActivity, SelectSchoolActivity.class));
    }
}
