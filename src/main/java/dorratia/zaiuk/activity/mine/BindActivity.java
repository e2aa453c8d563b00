/*
 * Shows which of four third-party accounts (WeChat, Weibo, Facebook, ins) are linked to the
 * current user and lets the user link each one. On start, getInfo queries the server, and each
 * button's text becomes either 去绑定 (unbound) or 已绑定 (bound). onClick reads that text, so a tap
 * starts linking only while the label is 去绑定. Each platform returns an id by its own path: an
 * EventBus event for WeChat, an SDK listener for Weibo and Facebook, and an activity result for
 * ins. All of them end in userInfoBindWeChat with a type code of 2 to 5, which reloads the states
 * through getInfo on success. Unlinking runs from UnbindDialog's confirm callback to
 * unbindThirdPart, which resets the matching button locally.
 */
package dorratia.zaiuk.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.InsLoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.auth.ThirdLoginParam;
import dorratia.zaiuk.api.param.mine.CleanThirdBindParam;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.api.result.setting.SettingInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.event.SettingBindThirdEvent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.UnbindDialog;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindActivity extends BaseActivity {

    /**
     * The four buttons are injected by BindActivity_ViewBinding. Their text is also the bound
     * state that onClick checks, so the strings written in getInfo and unbindThirdPart must match
     * the 去绑定 comparisons exactly.
     */
    @BindView(R.id.tb_ins)
    TextView tvIns;
    @BindView(R.id.tb_facebook)
    TextView tvFacebook;
    @BindView(R.id.tb_weibo)
    TextView tvWeibo;
    @BindView(R.id.tb_wechat)
    TextView tvWecaht;
    /*微博授权*/
    private SsoHandler ssoHandler;
    /**
     * Created in initView. Its confirm callback, attached in addListener, passes the chosen type
     * code to unbindThirdPart.
     */
    private UnbindDialog unbindDialog;
    /**
     * Receives Facebook login results. onActivityResult forwards every result to it, and
     * loginFaceBook registers its login callback on it, so it must exist before the first Facebook
     * tap.
     */
    private CallbackManager mCallbackManager;
    /**
     * Request code for InsLoginActivity. onActivityResult matches it together with RESULT_OK
     * before it reads the uid extra.
     */
    private static final int REQUEST_LONG_INS = 0x201;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_third;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        /*获取绑定状态*/
        getInfo(true);

        // Must stay paired with the unregister in destroy. It lets onRefreshChatEvent receive the
        // WeChat bind event on the main thread.
        EventBus.getDefault().register(this);

        unbindDialog = new UnbindDialog(this);

        // 调用 CallbackManager.Factory.create() 方法来创建 CallbackManager 对象。
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void addListener() {
        // The callback is attached only when the dialog was created; with no dialog, no unbind
        // request can be sent.
        if (null != unbindDialog) {
            unbindDialog.setCallBack(new UnbindDialog.Callback() {
                @Override
                public void confirm(UnbindDialog dialog, int type) {
                    // The dialog is dismissed before the request is sent, and unbindThirdPart then
                    // shows its own loading dialog.
                    unbindDialog.dismiss();
                    /*调用解绑接口*/
                    unbindThirdPart(type);
                }

                // Cancel sends no request and leaves the button state as it is.
                @Override
                public void cancel(UnbindDialog dialog) {
                }
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Without this call, the default EventBus would keep a reference to the destroyed activity
        // and keep delivering bind events to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tb_wechat, R.id.tb_weibo, R.id.tb_facebook, R.id.tb_ins})
    public void onClick(View view) {
        // This flag is saved on every tap of any of the four buttons, before the label check, so
        // it is written even when no link flow starts.
        PreferenceUtil.save("isBind", true);
        // Each case acts only while its button reads 去绑定. Tapping a bound button does nothing
        // here.
        switch (view.getId()) {
            /*微信按钮*/
            case R.id.tb_wechat:
                /*未绑定时绑定微信*/
                if (tvWecaht.getText().toString().equals("去绑定")) {
                    // The WeChat API handle is stored in the static ZaiUKApplication.wxapi rather
                    // than in this activity. The WeChat result comes back here as a
                    // SettingBindThirdEvent, not as a return value.
                    ZaiUKApplication.wxapi = WXAPIFactory.createWXAPI(BindActivity.this, "YOUR_WECHAT_APP_ID", false);
                    ZaiUKApplication.wxapi.registerApp("YOUR_WECHAT_APP_ID");
                    // The auth request is sent only when the WeChat client is installed; otherwise
                    // a toast appears and nothing is bound.
                    if (ZaiUKApplication.wxapi.isWXAppInstalled()) {
                        SendAuth.Req req = new SendAuth.Req();
                        // The snsapi_userinfo scope asks WeChat for user info. The state value is
                        // sent with the request and returned in WeChat's response.
                        req.scope = "snsapi_userinfo";
                        req.state = "education";
                        ZaiUKApplication.wxapi.sendReq(req);
                    } else {
                        CommonUtils.showShortToast(BindActivity.this, "您还未安装微信客户端");
                    }
                }
                break;
            case R.id.tb_weibo:
                /*未绑定时绑定微博*/
                if (tvWeibo.getText().toString().equals("去绑定")) {
                    // The SDK is installed with this key and redirect URL on every Weibo tap, just
                    // before a new SsoHandler is built.
                    WbSdk.install(BindActivity.this,
                            new AuthInfo(BindActivity.this, "YOUR_WEIBO_APP_KEY",
                                    "https://api.weibo.com/oauth2/default.html", "Authorize"));
                    // Kept in a field so that onActivityResult can pass the authorization result
                    // to authorizeCallBack, which in turn calls the listener below.
                    ssoHandler = new SsoHandler(BindActivity.this);
                    ssoHandler.authorize(new WbAuthListener() {
                        @Override
                        public void onSuccess(final Oauth2AccessToken token) {
                            // Weibo is bound by the token's uid with type 3 and an empty unionId.
                            // A null token or an empty uid only shows the failure toast.
                            if (null != token) {
                                if (!TextUtils.isEmpty(token.getUid())) {
                                    userInfoBindWeChat(token.getUid(), "", 3);

                                } else {
                                    CommonUtils.showShortToast(BindActivity.this, "绑定失败");
                                }
                            } else {
                                CommonUtils.showShortToast(BindActivity.this, "绑定失败");
                            }
                        }

                        @Override
                        public void onFailure(WbConnectErrorMessage errorMessage) {
                            CommonUtils.showShortToast(BindActivity.this, "绑定失败");
                        }

                        // A cancelled Weibo authorization does nothing, so the button still reads
                        // 去绑定.
                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            /*facebook*/
            case R.id.tb_facebook:
                /*未绑定时绑定facebook*/
                if (tvFacebook.getText().toString().equals("去绑定")) {
                    loginFaceBook();
                }
                break;
            /*ins*/
            case R.id.tb_ins:
                /*未绑定时绑定ins*/
                if (tvIns.getText().toString().equals("去绑定")) {
                    // The result arrives in onActivityResult under REQUEST_LONG_INS, where a
                    // non-empty uid extra is bound with type 5.
                    startActivityForResult(new Intent(this, InsLoginActivity.class), REQUEST_LONG_INS);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDK handlers receive every result, whatever its request code, before the ins check
        // below.
        if (null != ssoHandler) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (null != mCallbackManager) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Only the ins request that ends with RESULT_OK reaches the bind call. An empty or missing
        // uid leaves the state unchanged.
        if (requestCode == REQUEST_LONG_INS && resultCode == Activity.RESULT_OK) {
            String uid = data.getStringExtra("uid");
            if (!TextUtils.isEmpty(uid)) {
                userInfoBindWeChat(uid, "", 5);
            }
        }
    }

    /**
     * * ---------------------------事件总线----------------------------------------------------
     *
     * @param event 微信绑定事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(SettingBindThirdEvent event) {
        if (null != event) {
            // WeChat is bound with type 2 and is the only caller that passes a real unionId. The
            // other platforms pass an empty string.
            userInfoBindWeChat(event.getWechatId(), event.getUnionId(), 2);
        }
    }

    /**
     * ----------------------------网络请求---------------------------------------------------
     * <p>
     * 当前用户绑定信息查询
     */
    private void getInfo(final boolean isShowToast) {
        GetMineInfoParam param = new GetMineInfoParam();
        // The sign is computed from the param's own fields and set on it before getPostMap turns
        // the param into the POST form.
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<SettingInfoResult>> observable = ApiRetrofitClient.buildApi().getSettingInfo(CommonUtils.getPostMap(param));
        // Stored in mApiObserver, which is inherited from BaseActivity. Each call replaces the
        // observer from the previous query.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<SettingInfoResult>() {
            @Override
            public void onSucceed(SettingInfoResult result) {
                // A null result or null user leaves all four buttons as they were.
                if (null != result && null != result.getUser()) {
                    //判断微信是否绑定
                    if (TextUtils.isEmpty(result.getUser().getWxId())) {
                        tvWecaht.setText("去绑定");
                        tvWecaht.setBackgroundResource(R.drawable.bg_bind_btn);
                        tvWecaht.setTextColor(getResources().getColor(R.color.color333));
                    } else {
                        tvWecaht.setText("已绑定");
                        tvWecaht.setBackgroundResource(R.drawable.bg_free_fee_gray);
                        tvWecaht.setTextColor(getResources().getColor(R.color.color666));
                    }
                    //判断微博是否绑定
                    if (TextUtils.isEmpty(result.getUser().getSinaId())) {
                        tvWeibo.setText("去绑定");
                        tvWeibo.setBackgroundResource(R.drawable.bg_bind_btn);
                        tvWeibo.setTextColor(getResources().getColor(R.color.color333));
                    } else {
                        tvWeibo.setText("已绑定");
                        tvWeibo.setBackgroundResource(R.drawable.bg_free_fee_gray);
                        tvWeibo.setTextColor(getResources().getColor(R.color.color666));
                    }
                    //判断FaceBook 是否绑定
                    if (TextUtils.isEmpty(result.getUser().getFacebookId())) {
                        tvFacebook.setText("去绑定");
                        tvFacebook.setBackgroundResource(R.drawable.bg_bind_btn);
                        tvFacebook.setTextColor(getResources().getColor(R.color.color333));
                    } else {
                        tvFacebook.setText("已绑定");
                        tvFacebook.setBackgroundResource(R.drawable.bg_free_fee_gray);
                        tvFacebook.setTextColor(getResources().getColor(R.color.color666));
                    }
                    //判断ins 是否绑定
                    if (TextUtils.isEmpty(result.getUser().getInsId())) {
                        tvIns.setText("去绑定");
                        tvIns.setBackgroundResource(R.drawable.bg_bind_btn);
                        tvIns.setTextColor(getResources().getColor(R.color.color333));
                    } else {
                        tvIns.setText("已绑定");
                        tvIns.setBackgroundResource(R.drawable.bg_free_fee_gray);
                        tvIns.setTextColor(getResources().getColor(R.color.color666));
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The first load from initView passes true and shows a toast on failure. Reloads
                // after a bind pass false and fail silently.
                if (isShowToast) {
                    CommonUtils.showShortToast(BindActivity.this, "状态查询失败");
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }


    /**
     * 将第三方的openId传递给后台服务器进行绑定
     *
     * @param thirdId 第三方的openId
     * @param unionId 只有微信会有这个unionId
     */
    private void userInfoBindWeChat(String thirdId, String unionId, final int type) {
        // The loading dialog is hidden in both callbacks below, so every request ends with it
        // closed.
        showLoadingDialog();
        ThirdLoginParam param = new ThirdLoginParam();
        param.setThird_id(thirdId);
        param.setType(type);
        // Only WeChat's event supplies a non-empty unionId. The Weibo, Facebook and ins paths pass
        // an empty string.
        param.setUnionid(unionId);//微信用
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult> observable = ApiRetrofitClient.builderRetrofit()
                .create(IServiceApi.class).settingBindThird(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<UserInfoResult>() {
            @Override
            public void onSucceed(UserInfoResult result, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(BindActivity.this, message);
                // On success, the server message is shown and getInfo(false) reloads all four
                // states from the server, instead of changing one button locally.
                getInfo(false);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(BindActivity.this, e.getMessage());
                // A failed bind shows the error message and then closes the whole screen.
                finish();
            }
        }));
    }

    /**
     * 解除第三方登录
     *
     * @param type type=2微信,3微博, 4facebook,5ins
     */
    private void unbindThirdPart(final int type) {
        // 显示解绑Loading
        showLoadingDialog();
        CleanThirdBindParam param = new CleanThirdBindParam();
        // A positive type is sent as its decimal string, for example 3 becomes "3". A zero or
        // negative type sends null.
        param.setType(type > 0 ? String.valueOf(type) : null);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().cleanThirdBind(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
                    @Override
                    public void onSucceed(BaseResult result) {
                        /*隐藏Loading*/
                        hideLoadingDialog();
                        ToastUtil.show(BindActivity.this, result.getMessage());
                        // On success, only the matching button is reset to 去绑定, with no reload
                        // from the server. Codes outside 2 to 5 change no button.
                        switch (type) {
                            /*微信*/
                            case 2:
                                tvWecaht.setText("去绑定");
                                tvWecaht.setBackgroundResource(R.drawable.bg_bind_btn);
                                tvWecaht.setTextColor(getResources().getColor(R.color.color333));
                                break;
                            /*微博*/
                            case 3:
                                tvWeibo.setText("去绑定");
                                tvWeibo.setBackgroundResource(R.drawable.bg_bind_btn);
                                tvWeibo.setTextColor(getResources().getColor(R.color.color333));
                                break;
                            /*facebook*/
                            case 4:
                                tvFacebook.setText("去绑定");
                                tvFacebook.setBackgroundResource(R.drawable.bg_bind_btn);
                                tvFacebook.setTextColor(getResources().getColor(R.color.color333));
                                break;
                            /*ins*/
                            case 5:
                                tvIns.setText("去绑定");
                                tvIns.setBackgroundResource(R.drawable.bg_bind_btn);
                                tvIns.setTextColor(getResources().getColor(R.color.color333));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        /*隐藏Loading*/
                        hideLoadingDialog();
                        // On failure, only the error message is shown, and every button keeps its
                        // current state.
                        ToastUtil.show(BindActivity.this, e.getMessage());
                    }
                }));
    }

    /*facebook登录*/
    public void loginFaceBook() {
        // 建立一个希望从登录屏幕交互的公共权限列表。
        List<String> permissionNeeds = Arrays.asList("public_profile");
        // 登录FaceBook
        LoginManager.getInstance().logInWithReadPermissions(BindActivity.this, permissionNeeds);
        // 注册LoginManager的Callback，接收Facebook登录结果回调。
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            // 成功登录
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A missing result, a missing access token or an empty token string ends with a
                // toast and binds nothing.
                if (loginResult == null || loginResult.getAccessToken() == null || TextUtils.isEmpty(loginResult.getAccessToken().getToken())) {
                    CommonUtils.showShortToast(mBaseActivity, "登陆异常,请稍后重试");
                    return;
                }
                // The Facebook user id from the access token is bound with type 4 and an empty
                // unionId.
                String userId = loginResult.getAccessToken().getUserId();
                userInfoBindWeChat(userId, "", 4);
            }

            // 取消登录
            @Override
            public void onCancel() {
            }

            // 登录失败
            @Override
            public void onError(FacebookException exception) {
                CommonUtils.showShortToast(mBaseActivity, "登陆异常,请稍后重试");
            }
        });
    }
}
