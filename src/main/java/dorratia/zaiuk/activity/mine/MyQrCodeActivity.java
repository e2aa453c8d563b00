/*
 * Shows the signed-in user's avatar, name and introduction next to a QR code image fetched from
 * the server, and lets the user reset, save, share or scan. initView sizes the QR image as a
 * square once the layout is measured and starts getMyQRCode. Confirming the reset dialog runs
 * resetMyQRCode. Both requests store their response in bean and load its QR URL into ivQr. Share
 * reads bean and does nothing while it is still null. Save renders cutContainer to a bitmap, asks
 * for storage write permission, writes a JPEG under DCIM/Camera and asks the media scanner to
 * index it.
 */
package dorratia.zaiuk.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.scan.ScanActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.local.GroupChatQrCodeBean;
import dorratia.zaiuk.utils.BitmapUtil;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.MyShareDialog;
import dorratia.zaiuk.view.QrCodeResetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description 我的二维码
 */
public class MyQrCodeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.qr_cv)
    CardView qrCv;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.qr_container)
    RelativeLayout qrContainer;
    @BindView(R.id.cut_container)
    RelativeLayout cutContainer;

    /**
     * Created on the first reset tap and reused afterwards; its click listener is set again on
     * every tap.
     */
    private QrCodeResetDialog resetDialog;
    /**
     * Latest QR response from either request; stays null until one succeeds, and a failed or null
     * response keeps the previous value.
     */
    private GroupChatQrCodeBean bean;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Profile fields come straight from the application's cached user and are not refreshed
        // from the server by this screen.
        GlideUtil.loadImage(mBaseActivity, ZaiUKApplication.getUser_2().getPortrait(), head);
        tvName.setText(ZaiUKApplication.getUser_2().getUserName());
        tvCount.setText(ZaiUKApplication.getUser_2().getIntroduction());

        // Deferred with post so the container has been laid out; before layout getWidth and
        // getHeight would be 0 and the QR view would collapse.
        qrContainer.post(() -> {
            int width = qrContainer.getWidth();
            int height = qrContainer.getHeight();

            ViewGroup.LayoutParams params = ivQr.getLayoutParams();
            // Card height starts from a fixed 150dp converted to pixels, and the square's side is
            // then added to it.
            int containerHeight = DensityUtils.dp2px(mBaseActivity, 150f);
            // The square side is the smaller container dimension. Example: a 900x600 px container
            // gives a 600x600 QR view, and at density 3 the card becomes 450 + 600 = 1050 px tall.
            if (width > height) {
                params.width = height;
                params.height = height;
                containerHeight = containerHeight + height;
            } else {
                params.width = width;
                params.height = width;
                containerHeight = containerHeight + width;
            }
            ivQr.setLayoutParams(params);

            // The card is resized after the QR view so it fits the square plus the fixed 150dp.
            ViewGroup.LayoutParams para = qrCv.getLayoutParams();
            para.height = containerHeight;
            qrCv.setLayoutParams(para);
        });
        // The request starts at once and is not ordered against the posted sizing; Glide fills
        // ivQr whenever the response arrives.
        getMyQRCode();
    }

    @Override
    protected void addListener() {
    }

    /**
     * One handler serves four ids and branches on the clicked view's id; tv_scan has no bound
     * field, only this click binding.
     */
    @OnClick({R.id.tv_reset, R.id.tv_save, R.id.tv_scan, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                if (resetDialog == null) resetDialog = new QrCodeResetDialog(this);
                // The callback ignores which button was pressed and always requests a new code.
                resetDialog.setOnClickListener((dialog, which) -> resetMyQRCode());
                resetDialog.show();
                break;
            case R.id.tv_save:
                // Captures cutContainer exactly as it is drawn now, so a QR image that is still
                // loading is missing from the saved picture.
                Bitmap cutBmp = BitmapUtil.convertViewToBitmap(cutContainer);
                saveImageToGallery(cutBmp);
                break;
            case R.id.tv_scan:
                // Passes type 1 to ScanActivity, which reads the extra.
                startActivity(new Intent(mBaseActivity, ScanActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_share:
                // Share needs the server's share URL, so it silently returns until a QR request
                // has succeeded.
                if (bean == null) return;
                MyShareDialog.start(mBaseActivity,
                        ZaiUKApplication.getUser_2().getUserName(),
                        ZaiUKApplication.getUser_2().getPortrait(),
                        bean.getShareUrl(),
                        ZaiUKApplication.getUser_2().getIntroduction());
                break;
        }
    }

    /**
     * The target is the public DCIM/Camera folder; the result is reported only through the loading
     * dialog and toasts.
     */
    public void saveImageToGallery(Bitmap bmp) {
        //图片存储位置
        final String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // One of the two callbacks runs once the write permission has been resolved, either right
        // away or after the user answers.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        showLoadingDialog();
                        File appDir = new File(galleryPath);
                        // mkdir creates only the last path segment; if the parent is missing, the
                        // write below throws FileNotFoundException and ends in the failure toast.
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }

                        //图片名字
                        String fileName = System.currentTimeMillis() + ".jpg";
                        // The current time in milliseconds gives each save a distinct file name.
                        File file = new File(appDir, fileName);
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            // JPEG at quality 100 drops any transparency in the captured view.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            hideLoadingDialog();
                            ToastUtil.show(mBaseActivity, "保存失败");
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            hideLoadingDialog();
                            ToastUtil.show(mBaseActivity, "保存失败");
                            return;
                        }

                        // The success toast is shown once the broadcast is sent; a failed write
                        // above has already returned with the failure toast.
                        try {
                            //通知图库更新
                            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri localUri = Uri.fromFile(file);
                            scannerIntent.setData(localUri);
                            sendBroadcast(scannerIntent);
                            hideLoadingDialog();
                            ToastUtil.show(mBaseActivity, "保存成功");
                        } catch (Exception e) {
                            hideLoadingDialog();
                            ToastUtil.show(mBaseActivity, "保存失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(mBaseActivity, "应用需要打开文件读写权限", Toast.LENGTH_SHORT).show();
                    }
                });
        // Sent right after the permission request is issued, outside both callbacks, asking the
        // scanner to rescan the whole folder path.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + galleryPath)));
    }

    /**
     * 获取我的二维码
     */
    private void getMyQRCode() {
        // The loading dialog is hidden in both the success and failure callbacks.
        showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        // The signature is computed from the param and stored on it before the param is turned
        // into the POST map.
        param.setSign(CommonUtils.getMapParams(param));
        // A new Retrofit client is built for a fixed base URL on every call instead of using the
        // shared buildApi client.
        IServiceApi iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/").create(IServiceApi.class);
        ApiObserver<GroupChatQrCodeBean> apiObserver = new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<GroupChatQrCodeBean>() {
            @Override
            public void onSucceed(GroupChatQrCodeBean result, String message) {
                hideLoadingDialog();
                // A null result only hides the dialog; bean and the shown image are left
                // unchanged.
                if (result != null) {
                    bean = result;
                    GlideUtil.loadImage(mBaseActivity, bean.getQrCodeUrl(), ivQr);
                }
            }

            @Override
            public void onFailed(Throwable e, int reason) {
                // The toast shows the exception's own message.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        });
        ApiRetrofitClient.doOption(iServiceApi.myQRCode(CommonUtils.getPostMap(param)), apiObserver);
    }

    /**
     * 重新获取二维码
     */
    private void resetMyQRCode() {
        // Same flow as getMyQRCode but calls the reset endpoint; on success the new bean replaces
        // the old one, so later shares use the new share URL.
        showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/").create(IServiceApi.class);
        ApiObserver<GroupChatQrCodeBean> apiObserver = new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<GroupChatQrCodeBean>() {
            @Override
            public void onSucceed(GroupChatQrCodeBean result, String message) {
                hideLoadingDialog();
                if (result != null) {
                    bean = result;
                    GlideUtil.loadImage(mBaseActivity, bean.getQrCodeUrl(), ivQr);
                }
            }

            @Override
            public void onFailed(Throwable e, int reason) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        });
        ApiRetrofitClient.doOption(iServiceApi.resetMyQRCode(CommonUtils.getPostMap(param)), apiObserver);
    }
}
