/*
 * Shows a screen with a QR image and a save button. Tapping save snapshots the whole parent view
 * into a bitmap and stores it in the gallery under a random name. If storage permission is not yet
 * held, it is requested first. The snapshot is kept in a field so the permission callback can save
 * that same bitmap. Request code 666 links the request to its callback.
 */
package dorratia.zaiuk.activity.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.BitmapUtil;
import dorratia.zaiuk.utils.ToastUtil;

import java.util.UUID;

public class OfficialAccountActivity extends BaseActivity {
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;


    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutRes() {

        return R.layout.activity_official_account;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    /**
     * Last captured snapshot, shared by the click path and the permission callback. It stays set
     * after a save, so a later permission result reuses it.
     */
    private Bitmap bmp;

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Posting queues the capture on the UI thread to run after the current click handling
        // returns.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                bmp = BitmapUtil.convertViewToBitmap(parentView);
                if (bmp != null) {
                    // Both read and write access must already be granted to save at once.
                    // Otherwise a request is made and the save waits for
                    // onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(mBaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mBaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // A fresh UUID string is passed for every save, so repeated saves get
                        // distinct names.
                        BitmapUtil.saveBmp2Gallery(mBaseActivity, bmp, UUID.randomUUID().toString());
                    } else {
                        ActivityCompat.requestPermissions(OfficialAccountActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
                    }

                } else {

                    // Reached when convertViewToBitmap yields null, so the user sees a failure
                    // toast instead of a silent no-op.
                    ToastUtil.show(mBaseActivity, "图片获取失败");

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to the superclass only.
        if (requestCode == 666) {
            // The save runs only once the requested permission has been granted.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // An empty result array, as from an interrupted request, is treated the same as a
                // denial.
                ToastUtil.show(mBaseActivity, "存储权限被拒绝");
                return;
            }
            if (bmp != null) {
                BitmapUtil.saveBmp2Gallery(mBaseActivity, bmp, UUID.randomUUID().toString());
            } else {
                parentView.performClick();
            }
        }
    }
}
