/*
 * Receives the results that the WeChat SDK sends back to the app. The launch intent, and any later
 * one, goes to the shared ZaiUKApplication.wxapi, which calls onReq or onResp on this activity. A
 * successful auth code is exchanged over HTTP for a token response, and its openid either signs
 * the user in through the app server or is posted as an event for account binding. Each outcome of
 * the shown callbacks ends in finish(), so the activity closes once the exchange is done.
 */
package com.dorratia.africa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.login.BindPhoneActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.auth.ThirdLoginParam;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.event.SettingBindThirdEvent;
import dorratia.zaiuk.service.PushIntentService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：收到授权（SendAuth）结果后用 code 换取 openid。
 * <p>
 * 登录（state "login_with_wechat"）时按第三方登录（类型 2）登录，账号不存在时去绑定手机；
 * 设置页绑定（其他 state）时把 openid 和 unionid 通过 SettingBindThirdEvent 交给绑定页。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Used both to create and register the SDK API object and as the appid in the token exchange
     * request.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Compared with the state echoed back in SendAuth.Resp; any other state, including null, takes
     * the binding branch in onNext.
     */
    private static final String STATE_LOGIN = "login_with_wechat";
    /**
     * Sent as the third-party login type, and passed to BindPhoneActivity as the "type" extra when
     * no account exists yet.
     */
    private static final int TYPE_WECHAT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created here only if nothing created it earlier, and it is reused
        // afterwards; onNewIntent calls it without this check.
        if (ZaiUKApplication.wxapi == null) {
            ZaiUKApplication.wxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
            ZaiUKApplication.wxapi.registerApp(APP_ID);
        }
        // handleIntent reads the SDK payload from the intent and dispatches it to onReq or onResp
        // on this handler.
        ZaiUKApplication.wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return the newest one rather
        // than the launch intent.
        setIntent(intent);
        ZaiUKApplication.wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from the WeChat side are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth response carries a code to exchange; other response types and
        // every error code go to the else branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            getToken(authResp.code, authResp.state);
        } else {
            // Only cancel and denial get a toast; any other error closes silently.
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL || resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                CommonUtils.showShortToast(this, "您已取消授权");
            }
            finish();
        }
    }

    /**
     * 用授权 code 换取 access token 和 openid
     */
    private void getToken(String code, final String state) {
        // For a code "abc" the query is appid, secret, code=abc and grant_type=authorization_code,
        // sent to the token endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("appid", APP_ID);
        params.put("secret", APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        // Uses a separate Retrofit client on the WeChat API base URL rather than buildApi(),
        // because this endpoint belongs to WeChat and not the app server.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.weixin.qq.com/").create(IServiceApi.class)
                .getWechatToken(params), new Observer<Weixin>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Weixin weixin) {
                // A null body or an empty openid counts as failure, because both branches below
                // need the openid.
                if (weixin == null || TextUtils.isEmpty(weixin.getOpenid())) {
                    CommonUtils.showShortToast(WXEntryActivity.this, "授权失败，请稍后再试");
                    finish();
                } else if (STATE_LOGIN.equals(state)) {
                    login(weixin.getOpenid(), weixin.getUnionid());
                } else {
                    // The binding branch does not wait for a result: it posts openid and unionid
                    // for whatever subscribes to SettingBindThirdEvent, then closes.
                    EventBus.getDefault().post(new SettingBindThirdEvent(weixin.getOpenid(), weixin.getUnionid()));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.showShortToast(WXEntryActivity.this, "授权失败，请稍后再试");
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 第三方登录；账号不存在（100）时去绑定手机号
     */
    private void login(final String openid, String unionid) {
        // The openid is stored before the login request, so it stays saved even when the login
        // fails.
        PreferenceUtil.save(PreferenceUtil.PREF_WECHAT_TOKEN, openid);
        ThirdLoginParam param = new ThirdLoginParam();
        param.setThird_id(openid);
        param.setType(TYPE_WECHAT);
        param.setUnionid(unionid);
        // The sign is computed from param after the other fields are filled in; setSign is
        // likewise the last setter call in LocationService.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getUserInfo("auth/thirdLogin", CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<UserInfoResult>() {
                    @Override
                    public void onSucceed(UserInfoResult data) {
                        // A success with no user is shown as a failure and the activity closes
                        // without opening the home screen.
                        if (data == null || data.getUser() == null) {
                            CommonUtils.showShortToast(WXEntryActivity.this, "登录失败，请稍后再试");
                        } else {
                            ZaiUKApplication.saveUser(data.getUser());
                            // The push SDK is started and bound to PushIntentService only after
                            // the user has been saved.
                            PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
                            PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
                            ToastUtil.show(WXEntryActivity.this, "登录成功");
                            PreferenceUtil.save("isFinish", true);
                            startActivity(new Intent(WXEntryActivity.this, HomePageActivity.class));
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        // Code 100 means no account exists for this openid, so the user goes on to
                        // bind a phone, carrying the login type and openid.
                        if (errorCode == 100) {
                            startActivity(new Intent(WXEntryActivity.this, BindPhoneActivity.class)
                                    .putExtra("type", TYPE_WECHAT).putExtra("id", openid));
                        } else {
                            // Other failures show the server's message as they are.
                            CommonUtils.showShortToast(WXEntryActivity.this, e.getMessage());
                        }
                        finish();
                    }
                }));
    }

    /**
     * sns/oauth2/access_token 的响应
     */
    public static class Weixin {
        /**
         * Gson maps the snake_case keys through SerializedName; openid, unionid and scope already
         * match their JSON names. Only openid and unionid are read in this class.
         */
        @SerializedName("access_token")
        private String accessToken;
        private String openid;
        private String unionid;
        private String scope;
        @SerializedName("expires_in")
        private long expiresIn;

        public String getAccessToken() {
            return accessToken;
        }

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getScope() {
            return scope;
        }

        public long getExpiresIn() {
            return expiresIn;
        }
    }
}
