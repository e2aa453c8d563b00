/*
 * Shows the app's installed version name on an about screen: getLayoutRes names the layout and
 * initView puts the version into the bound label.
 */
package dorratia.zaiuk.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;

/**
 *
 * 类描述： 关于我们
 * 类名称：AboutActivity
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView tvVersion;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvVersion.setText(getVerName());
    }

    @Override
    protected void addListener() {

    }


    /**
     * Reads this app's own package info with no extra flags. If the lookup throws
     * NameNotFoundException, the trace is printed and an empty string is returned, so the label is
     * left blank instead of crashing.
     */
    private String getVerName(){
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}
