/*
 * Runs the settings screen. It hides the change-password row when no phone number is stored, opens
 * a sub-screen for each row, and runs a sign-out sequence when logout or account deletion is
 * confirmed. That sequence asks the server to drop the device token, stops the audio service
 * unless the warn flag is -1, and wipes local login state. It then asks the server for the login
 * flag, which decides between the login screen and the home screen. Both server calls go through
 * ApiRetrofitClient.doOption with an ApiObserver callback, and the activity finishes once the
 * login-flag reply, or its failure, arrives.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.alarm.AudioService;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.auth.LoginFlgResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.CommonNoticeDialog;

import io.reactivex.Observable;

public class SettingActivity extends BaseActivity {

    /**
     * Created on the first tap of either the logout row or the delete row, then reused on later
     * taps.
     */
    private CommonNoticeDialog logoutDialog;
    @BindView(R.id.setting_tv_change_pwd)
    TextView tvChangePwd;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An empty or missing PHONE preference means there is no phone login, so changing the
        // password is not offered.
        String phone = PreferenceUtil.getString("PHONE", "");
        if (TextUtils.isEmpty(phone)) {
            tvChangePwd.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.setting_tv_msg_setting, R.id.setting_tv_change_pwd, R.id.setting_tv_about
            , R.id.setting_tv_suggestion, R.id.setting_tv_logout, R.id.setting_tv_official_accounts
            , R.id.setting_tv_delete})
    protected final void onClick(View view) {
        // The ids come from the OnClick list above; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.setting_tv_msg_setting://消息设置
                startActivity(new Intent(mBaseActivity, MsgSettingActivity.class));
                break;
            case R.id.setting_tv_change_pwd://修改密码
                startActivity(this, ChangePwdActivity.class);
                break;
            case R.id.setting_tv_about://关于我们
                startActivity(this, AboutActivity.class);
                break;
            case R.id.setting_tv_suggestion://意见反馈
                startActivity(this, FeedbackActivity.class);
                break;
            case R.id.setting_tv_logout://退出
                // Built lazily once; later taps only show it again. Confirming dismisses the
                // dialog before the sign-out sequence begins.
                if(logoutDialog==null){
                    logoutDialog=new CommonNoticeDialog(this);
                    logoutDialog.setMsg("是否确定退出","","确定");
                    logoutDialog.setCallBack(new DialogOptionCallBack() {
                        @Override
                        public void onConfirm() {
                            logoutDialog.dismiss();
                            doLogout();
                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                }
                logoutDialog.show();
                break;
            case R.id.setting_tv_official_accounts://官方账号
                startActivity(this, OfficialAccountActivity.class);
                break;
            case R.id.setting_tv_delete:
                // Confirming here runs the same doLogout sequence as the logout row.
                if(logoutDialog==null){
                    logoutDialog=new CommonNoticeDialog(this);
                    logoutDialog.setMsg("是否注销账号","","确定");
                    logoutDialog.setCallBack(new DialogOptionCallBack() {
                        @Override
                        public void onConfirm() {
                            logoutDialog.dismiss();
                            doLogout();
                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                }
                logoutDialog.show();
                break;
        }
    }

    private void doLogout() {
        // The token-clearing request is only dispatched here. doLogout does not wait for the
        // reply, and the result is ignored. The request is built before the stored login data
        // below is removed.
        clearDeviceToke();
        // A warn flag of -1 skips stopping the service; any other value stops AudioService.
        if (ZaiUKApplication.getInstance().getWarnFlg() != -1) {
            stopService(new Intent(this, AudioService.class));
        }
        PreferenceUtil.save("SignReminded", false);
        PreferenceUtil.save("is_ctf", false);
        // commit writes synchronously, so the removal is on disk before the user is removed and
        // the login check runs.
        PreferenceUtil.getEditor().remove("at").commit();
        ZaiUKApplication.removeUser();
        checkLogin();
    }


    private void checkLogin() {
        // The request carries only the base fields. It is signed over its own parameter map, then
        // converted to post form.
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        Observable<BaseResult<LoginFlgResult>> observable = ApiRetrofitClient.buildApi().loginFlg(CommonUtils.getPostMap(baseParam));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<LoginFlgResult>() {
            @Override
            public void onSucceed(LoginFlgResult data) {
                // The server's flag is cached so the failure path below can fall back to the last
                // known value.
                PreferenceUtil.save("loginFlg", data.getCode().getValue());
                // A flag of 1 with no logged-in user opens login with canBack set to false. Any
                // other result starts home as the only activity in a fresh task, so back cannot
                // return to settings.
                if (data.getCode().getValue().equals("1")
                        && !ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    intent.putExtra("canBack", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SettingActivity.this, HomePageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // Without a reply, the cached flag is used, defaulting to 1, so a failure with no
                // cached value still leads to login. This path opens login without the canBack
                // extra.
                if (PreferenceUtil.getString("loginFlg", "1")
                        .equals("1")
                        && !ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SettingActivity.this, HomePageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private void clearDeviceToke() {
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));

        // A relative path, sent through the generic postData endpoint.
        String url = "common/clearDeviceToken";

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(baseParam)),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {

            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }

    @Override
    protected void addListener() {

    }
}
