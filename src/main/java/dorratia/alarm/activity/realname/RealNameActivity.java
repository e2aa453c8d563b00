/*
 * Runs the real-name verification screen. The user picks front and back ID photos from the
 * gallery; each one is uploaded through AliYunOssUploadOrDownFileConfig and its returned URL is
 * kept. The phone number, with a selectable country code, is then verified by SMS code, and
 * everything is submitted through RealNameModel. The public return and startTimer methods handle
 * the outcomes: success closes the screen with RESULT_OK, a code failure re-enables the send
 * button, and a sent code starts a 60-second countdown.
 */
package dorratia.alarm.activity.realname;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.alarm.bean.AuthInfoBean;
import dorratia.alarm.model.RealNameModel;
import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.RealPathFromUriUtils;

/**
 * desc: 求助实名认证：上传证件正反面照片，验证手机号后提交认证
 * <p>
 * typeFlag：true 为首次认证，false 为补充认证信息
 */
public class RealNameActivity extends BaseActivity {

    /**
     * onActivityResult maps 31 to the front photo, 32 to the back photo and 3 to the country-code
     * picker.
     */
    private static final int REQUEST_FRONT = 31;
    private static final int REQUEST_BACK = 32;
    private static final int REQUEST_CODE = 3;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.img_card_front)
    ImageView imgFront;
    @BindView(R.id.img_card_back)
    ImageView imgBack;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    private RealNameModel model;
    private boolean typeFlag;
    /**
     * These hold uploaded URLs, not local paths; confirm refuses to submit while either one is
     * empty.
     */
    private String picFront;
    private String picBack;
    /**
     * Stored without the plus sign; the area-code label adds "+" only for display.
     */
    private String countryCode = "86";
    private CountDownTimer mTimer;
    private AuthInfoBean authInfo;

    public static void startAction(Context context, boolean typeFlag) {
        context.startActivity(new Intent(context, RealNameActivity.class).putExtra("typeFlag", typeFlag));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void getIntentData() {
        // Defaults to true when the extra is absent, so a plain start counts as first-time
        // verification and skips fetching existing info.
        typeFlag = getIntent().getBooleanExtra("typeFlag", true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("实名认证");
        tvAreaCode.setText(String.format("+%s", countryCode));
        model = new RealNameModel(this);
        if (!typeFlag) {
            model.getAuthInfo();
        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.img_card_front, R.id.img_card_back, R.id.tv_area_code, R.id.tv_send_code, R.id.btn_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_card_front:
                MediaUtil.openGallery(this, REQUEST_FRONT);
                break;
            case R.id.img_card_back:
                MediaUtil.openGallery(this, REQUEST_BACK);
                break;
            case R.id.tv_area_code:
                startActivityForResult(new Intent(this, CityCollageSelectionActivity.class)
                        .putExtra("type", CityCollageSelectionActivity.TYPE_COUNTRY_CODE), REQUEST_CODE);
                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_phone));
                    return;
                }
                // Disabled before the request so the code cannot be requested twice; it is enabled
                // again only by returnGetVcodeFail or when the countdown finishes.
                tvSendCode.setEnabled(false);
                model.getVCode(etPhone.getText().toString().trim(), countryCode);
                break;
            case R.id.btn_confirm:
                // Both photo URLs are checked before the code; the phone field is not re-checked
                // here, only when sending the code.
                if (TextUtils.isEmpty(picFront) || TextUtils.isEmpty(picBack)) {
                    CommonUtils.showShortToast(this, "请上传证件正反面照片");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_v_code));
                    return;
                }
                model.realName(picFront, picBack, etPhone.getText().toString().trim(), etCode.getText().toString().trim(), countryCode, typeFlag);
                break;
            default:
                break;
        }
    }

    /**
     * 认证提交成功
     */
    public void retunAuthSuc() {
        CommonUtils.showShortToast(this, "提交成功");
        // RESULT_OK lets a caller that started this screen for a result react to the submission.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 已有的认证信息
     */
    public void retunGetAuthInfoSuc(AuthInfoBean bean) {
        authInfo = bean;
    }

    public void returnGetVcodeFail(String message) {
        tvSendCode.setEnabled(true);
        CommonUtils.showShortToast(this, message);
    }

    /**
     * 验证码发送成功后开始倒计时
     */
    public void startTimer() {
        // The timer is created once and then reused, so a resend restarts the same countdown from
        // 60 seconds.
        if (mTimer == null) {
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds by integer division; for example, 42500 ms left shows
                    // "42S".
                    tvSendCode.setText(String.format("%sS", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tvSendCode.setText("重新发送");
                    tvSendCode.setEnabled(true);
                }
            };
        }
        mTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent leaves the country code and photos
        // untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            countryCode = data.getStringExtra("extra");
            tvAreaCode.setText(String.format("+%s", countryCode));
        } else if ((requestCode == REQUEST_FRONT || requestCode == REQUEST_BACK) && data.getData() != null) {
            uploadPic(data.getData(), requestCode == REQUEST_FRONT);
        }
    }

    private void uploadPic(Uri uri, final boolean front) {
        String path = null;
        try {
            path = RealPathFromUriUtils.getRealPathFromUri(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the URI cannot be resolved to a file path, the pick is dropped silently, before any
        // loading dialog is shown.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                // Posted to the UI thread so that the field write and the image load run on the
                // main thread, whichever thread reports the result.
                runOnUiThread(() -> {
                    hideLoadingDialog();
                    // front, derived from the request code, decides which URL field and which
                    // ImageView receive the upload.
                    if (front) {
                        picFront = url;
                    } else {
                        picBack = url;
                    }
                    GlideUtil.loadImage(RealNameActivity.this, url, front ? imgFront : imgBack);
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onFail() {
                runOnUiThread(() -> {
                    hideLoadingDialog();
                    CommonUtils.showShortToast(RealNameActivity.this, "图片上传失败");
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            // Cancelled so that no tick or finish updates tvSendCode after the screen is gone.
            mTimer.cancel();
        }
        // model is created in initView, so this relies on initView having run.
        model.release();
        super.onDestroy();
    }
}
