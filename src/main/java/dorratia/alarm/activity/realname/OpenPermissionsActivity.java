/*
 * Explains that help needs location and recording permission. When the button is tapped it asks
 * for fine location, coarse location and audio in one system dialog. When the answer arrives it
 * opens the real-name screen and closes itself.
 */
package dorratia.alarm.activity.realname;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;

/**
 * desc: 求助前开启权限：说明求助需要定位和录音权限，授权后进入实名认证
 */
public class OpenPermissionsActivity extends BaseActivity {

    /**
     * Links the result callback to this request; results for any other code only reach super.
     */
    private static final int REQUEST_PERMISSIONS = 0x31;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_open_permissions;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("开启权限");
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.btn_open)
    public void onViewClick(View view) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so the real-name screen opens whether the permissions were
        // granted or denied.
        if (requestCode == REQUEST_PERMISSIONS) {
            RealNameActivity.startAction(this, true);
            // Finishing here keeps Back from returning to this screen.
            finish();
        }
    }
}
