/*
 * Shows the opening screen of the account application, with a fixed toolbar title and an agreement
 * checkbox. The view binding wires the start button to onViewClick. A click moves on only when the
 * checkbox is ticked, and it opens AuthenticationActivity with -1.
 */
package dorratia.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * desc: 开通非洲号：介绍并同意协议后进入认证资料填写（AuthenticationActivity，新申请）
 */
public class InitAuthenticationActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, InitAuthenticationActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_init_authentication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("开通非洲号");
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.btn_start)
    public void onViewClick(View view) {
        // An unticked box leaves the user on this screen and shows a toast asking them to accept
        // the agreement first.
        if (!cbAgree.isChecked()) {
            CommonUtils.showShortToast(this, "请先阅读并同意协议");
            return;
        }
        AuthenticationActivity.startAction(this, -1);
        // Finishing here means pressing back on the authentication screen skips this introduction.
        finish();
    }
}
