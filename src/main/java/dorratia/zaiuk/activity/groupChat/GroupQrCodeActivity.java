/*
 * Shows a group chat's QR code card (portrait, title, member count and code image) and offers
 * three actions: reset the code, save the card as a photo, or share the group. The group id, a
 * ChatListGroup bean and an authority flag arrive as intent extras. The bean fills the card in
 * initView and is replaced by the server's reply after a reset, so later shares use the newest
 * data. The QR image and the card are sized only after the container has been laid out. Saving
 * first goes through a storage permission request, then writes a JPEG and notifies the media
 * scanner.
 */
package dorratia.zaiuk.activity.groupChat;

import android.Manifest;
import android.content.DialogInterface;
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
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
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

public class GroupQrCodeActivity extends BaseActivity {


    /**
     * Created on the first reset tap and reused after that.
     */
    private QrCodeResetDialog resetDialog;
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
     * Read from the "data" extra and sent as the group id when resetting.
     */
    private String groupChatID;
    private ChatListGroup bean;
    /**
     * True shows the reset button and false hides it; when the extra is missing, the default is
     * false.
     */
    private boolean isAuthority;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        groupChatID = getIntent().getStringExtra("data");
        bean = getIntent().getParcelableExtra("dataBean");
        isAuthority = getIntent().getBooleanExtra("isAuthority", false);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Posted so that it runs after layout, when the container's width and height have their
        // measured values.
        qrContainer.post(new Runnable() {
            @Override
            public void run() {
                int width = qrContainer.getWidth();
                int height = qrContainer.getHeight();

                ViewGroup.LayoutParams layoutParams = ivQr.getLayoutParams();
                int i = DensityUtils.dp2px(GroupQrCodeActivity.this, 150);
                int rceHeight = 0;
                // The QR image becomes a square as large as the container's shorter side, and the
                // card is that side plus i pixels tall, where i is DensityUtils.dp2px of 150. For
                // example, a 900 × 1200 container with i = 450 gives a 900 × 900 image and a
                // 1350-pixel card.
                if (width > height) {
                    layoutParams.width = height;
                    layoutParams.height = height;
                    rceHeight = height + i;
                } else {
                    layoutParams.width = width;
                    layoutParams.height = width;
                    rceHeight = width + i;
                }
                ivQr.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams cutLayoutParams = qrCv.getLayoutParams();
                cutLayoutParams.height = rceHeight;
                qrCv.setLayoutParams(cutLayoutParams);
            }
        });

        if (isAuthority) {
            tvReset.setVisibility(View.VISIBLE);
        } else {
            tvReset.setVisibility(View.GONE);
        }


        // The bean from the extras fills the card; resetGroupChatQRCode repeats these four steps
        // with its reply.
        GlideUtil.loadImage(mBaseActivity, bean.getPortrait(), head);
        tvName.setText(bean.getTitle());
        tvCount.setText(bean.getUsers().getTotalNum() + "名成员");
        GlideUtil.loadImage(mBaseActivity, bean.getGroupChatQRCode(), ivQr);

    }

    @Override
    protected void addListener() {

    }


    @OnClick({R.id.tv_reset, R.id.tv_save, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // The listener is set again on every tap, replacing the previous one, and
                // confirming the dialog starts the server reset.
                if (resetDialog == null) {
                    resetDialog = new QrCodeResetDialog(this);
                }
                resetDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        resetGroupChatQRCode();
                    }
                });
                resetDialog.show();
                break;
            case R.id.tv_save:
                // The saved picture is a bitmap of cutContainer, so it holds whatever that layout
                // draws, not only the QR image.
                Bitmap bitmap = BitmapUtil.convertViewToBitmap(cutContainer);
                saveImageToGallery(bitmap);
                break;
            case R.id.tv_share:
                // Sharing needs the bean for its title, portrait and share URL; with no bean the
                // tap does nothing.
                if (bean == null) {
                    return;
                }
                MyShareDialog.start(mBaseActivity, bean.getTitle(), bean.getPortrait(), bean.getShareUrl(), "快来加入非洲头条群聊");
                break;
        }
    }

    /**
     * 保存图片到手机
     *
     * @param bmp
     */
    public void saveImageToGallery(final Bitmap bmp) {
        // 首先保存图片
        final String GalleryPath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // Writing happens only in onGranted; a denial shows a toast and nothing is saved.
        String[] permissionsContact = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissionsContact, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                showLoadingDialog();
                File appDir = new File(GalleryPath);
                // mkdir creates only the last directory level; if DCIM itself is missing, the
                // write fails and a failure toast is shown.
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // Naming the file by the current time in milliseconds gives each save a new file
                // instead of overwriting an earlier one.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);
                try {
                    // The bitmap is written as a JPEG at quality 100. Both failure branches hide
                    // the loading dialog, toast a failure and return before the scanner broadcast,
                    // so a failed write is never announced.
                    FileOutputStream fos = new FileOutputStream(file);
                    // 通过io流的方式来压缩保存图片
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
                // 保存图片后发送广播通知更新数据库
                try {
                    // Tells the media scanner about the single new file; the success toast comes
                    // only after this broadcast has been sent.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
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
        // Sent straight after the permission request, whether or not permission is granted or the
        // file has been written yet, asking the scanner to look at the whole gallery directory.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + GalleryPath)));
    }


    private void resetGroupChatQRCode() {
        // The loading dialog stays up until one of the two callbacks hides it.
        showLoadingDialog();
        GroupChatParam searchParam = new GroupChatParam();
        searchParam.setGroupChatId(groupChatID);
        searchParam.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // The sign is set after the id fields so that getMapParams receives them; no keyword is
        // sent with this request.
        searchParam.setSign(CommonUtils.getMapParams(searchParam));

        IServiceApi chatService = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa-chat/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(chatService.resetGroupChatQRCode(CommonUtils.getPostMap(searchParam)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
            @Override
            public void onSucceed(ChatListGroup bean, String msg) {
                hideLoadingDialog();
                // A non-null reply replaces the stored bean and redraws the card with the new QR
                // image; a null reply leaves the old card and bean in place.
                if (bean != null) {
                    GroupQrCodeActivity.this.bean = bean;
                    GlideUtil.loadImage(mBaseActivity, bean.getPortrait(), head);
                    tvName.setText(bean.getTitle());
                    tvCount.setText(bean.getUsers().getTotalNum() + "名成员");
                    GlideUtil.loadImage(mBaseActivity, bean.getGroupChatQRCode(), ivQr);

                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // On failure the card and the bean stay as they were.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));

    }

}
