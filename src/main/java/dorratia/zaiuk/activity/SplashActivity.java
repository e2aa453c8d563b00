/*
 * Runs the launch screen. It shows a privacy dialog until the user accepts it, then asks for
 * location, fetches splash ads, and auto-logs in when a stored "at" token exists. It ends by
 * routing to the login or home screen, based on a login flag from the server. Two countdown timers
 * drive this: mTimer is a 5-second fallback that ends in checkLogin, and mTimer1 times each ad in
 * plist in turn. Once ads arrive, needCountTime is cleared, so the paths that check it stop
 * starting the fallback. isPermissionDialogShown holds the fallback back while the location
 * permission request is pending.
 */
package dorratia.zaiuk.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.WebActivity;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.TopicPageActivity;
import dorratia.zaiuk.activity.local.StoreDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.result.auth.LoginFlgResult;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.api.result.common.LoadingResult;
import dorratia.zaiuk.api.result.setting.PushSettingResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.common.LoadingBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.LocationUtils;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.PrivacyDialog;

import io.reactivex.Observable;

import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Full-screen splash image. It is set to FIT_XY at start and switched to CENTER_CROP when an
     * ad picture is loaded into it.
     */
    @BindView(R.id.image_loading)
    ImageView imageLoading;
    @BindView(R.id.btn_skip)
    TextView btnSkip;

    /**
     * Fallback countdown that ends in checkLogin. It is rebuilt by initTimer and stays null until
     * startTimer or the autoLogin callback builds it.
     */
    private CountDownTimer mTimer;
    /**
     * Countdown for the ad currently shown. setLoadings cancels it and replaces it for each ad.
     */
    private CountDownTimer mTimer1;
    /**
     * Index into plist of the ad on screen. A skip tap or mTimer1 finishing advances it, and
     * reaching plist.size() sends setLoadings to checkLogin.
     */
    private int mPosition = 0;
    /**
     * Ads returned by the loading request. It stays null until that request succeeds, and may
     * still be null if the result holds none.
     */
    private List<LoadingBean> plist;
    /**
     * Read from the "pvc" preference in initView. While true, onResume starts nothing, and the
     * privacy dialog's confirm button calls startTimer instead.
     */
    private boolean shouldShowPrivacy = false;
    /**
     * Stays true until a non-empty ad list arrives. After that, the ad sequence, not the fallback
     * timer, leads to checkLogin.
     */
    private boolean needCountTime = true;
    /**
     * Set when location permission is requested and cleared in onRequestPermissionsResult. While
     * set, the fallback timer is built but not started.
     */
    private boolean isPermissionDialogShown;
    // 隐私弹窗
    private PrivacyDialog privacyDialog;
    /**
     * Package-private so that FinishOnConfirmCallback can dismiss it before it leaves the screen.
     */
    CommonNoticeDialog commonNoticeDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When an existing task is brought to the front, this splash instance closes at once,
        // before any dialog, timer or request is started.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Bundle extras = new Bundle();
        imageLoading.setScaleType(ImageView.ScaleType.FIT_XY);
        // The preference defaults to true, so a fresh install sees the privacy dialog. Only the
        // dialog's confirm button saves it as false.
        shouldShowPrivacy = PreferenceUtil.getBoolean("pvc", true);
        if (shouldShowPrivacy) {
            showPrivacyDialog();
        } else {
            init();
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers users who accepted privacy earlier: here initView has already run init, and
        // resuming starts the login or timer step.
        if (!shouldShowPrivacy) {
            startTimer();
        }
    }

    /**
     * Cancels any earlier fallback timer before replacing it, so no two 5-second countdowns stay
     * live. The new timer is not started here: callers start it after checking needCountTime and
     * the permission flag. onTick is empty, and only onFinish matters.
     */
    private void initTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // 检查是否需要登陆
                checkLogin();
            }
        };
    }


    /**
     * Both timers are cancelled first, so a skip tap and a finishing timer cannot both advance
     * mPosition. Example: with 2 ads, the first ends and mPosition becomes 1, so the second ad
     * shows. When it ends, mPosition becomes 2, which equals the size, so checkLogin runs.
     */
    private void setLoadings() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        //判断加载view是否被销毁了
        if (imageLoading == null) return;
        // A null list or an exhausted index ends the ad phase right away.
        if (plist == null || mPosition >= plist.size()) {
            // 检查是否需要登陆
            checkLogin();
        } else {
            final LoadingBean loadingBean = plist.get(mPosition);

            try {
                imageLoading.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.loadImage(this, loadingBean.getPicUrl(), imageLoading);
                // An ad tap goes to login when the cached "loginFlg" is "1" (the default when
                // nothing is cached) and no user is logged in. Otherwise imageClick opens the ad's
                // target.
                imageLoading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 需要登录且未登录时跳转登陆页
                        if (PreferenceUtil.getString("loginFlg", "1").equals("1") && !ZaiUKApplication.isUserLogin()) {
                            finishActivity(LoginActivity.class);
                        } else {
                            imageClick(loadingBean.getType(), loadingBean.getRelativeContent());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            //判断是否当前闪屏广告是否有跳过功能
            btnSkip.setVisibility(View.VISIBLE);
            // The button is visible either way and shows the ad's time. Only the skippable format
            // gets a click listener, and the other branch clears any listener left from the
            // previous ad.
            if (loadingBean.getCanIgnore() == 0) {// 可跳过
                btnSkip.setText(String.format(getResources().getString(R.string.time_skip), loadingBean.getTime()));
                btnSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳过按钮点击
                        mPosition++;
                        setLoadings();
                    }
                });
            } else {
                btnSkip.setText(String.format(getResources().getString(R.string.time_skip_time), loadingBean.getTime()));
                // Clears any skip listener set by an earlier ad.
                btnSkip.setOnClickListener(null);
            }
            //按照正常流程闪屏广告也有一次倒计时，然后进入主页面
            mTimer1 = new CountDownTimer((loadingBean.getTime() * 1000) + 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 2500 ms gives 2. A tick that computes 0
                    // returns early, so the label keeps its last value instead of showing 0.
                    int miao = (int) millisUntilFinished / 1000;
                    if (miao == 0) {
                        return;
                    }

                    if (loadingBean.getCanIgnore() == 0) {// 可跳过
                        btnSkip.setText(String.format(getResources().getString(R.string.time_skip), miao));
                    } else {
                        btnSkip.setText(String.format(getResources().getString(R.string.time_skip_time), miao));
                    }
                }

                @Override
                public void onFinish() {
                    // 跳转
                    mPosition++;
                    // Finishing moves on to the next ad, the same as a skip tap.
                    setLoadings();


                }
            };
            // The countdown lasts the ad's time plus 1000 ms. For example, a time of 3 runs for
            // 4000 ms before onFinish advances.
            mTimer1.start();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location is fetched only for request code 73 and only when PermissionUtils reports the
        // grant. The wait is over in every case, so the flag is cleared.
        if (requestCode == 73 && PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
            getFusedLocation();
        }
        isPermissionDialogShown = false;
        // mTimer is only set once startTimer or autoLogin has run, so the null check matters when
        // the permission result arrives first. With ads the ad countdown leads on instead.
        if (mTimer != null && needCountTime) {
            mTimer.start();
        }
    }

    /**
     * 显示隐私弹窗
     */
    private void showPrivacyDialog() {
        // Built once and reused. Confirm runs init and then startTimer, and saves "pvc" as false
        // so later launches skip the dialog. Cancel keeps "pvc" true and closes the splash through
        // finishActivity(null).
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this)
                    .setOnOptionClickListener(new PrivacyDialog.OnOptionClickListener() {
                        @Override
                        public void onConfirmClick() {
                            init();
                            startTimer();
                            PreferenceUtil.save("pvc", false);
                        }

                        @Override
                        public void onCancelClick() {
                            PreferenceUtil.save("pvc", true);
                            finishActivity(null);
                        }
                    });
        }
        // Keeps a second show call from stacking the same dialog.
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    /**
     * Location runs first, so a permission request can set isPermissionDialogShown before
     * startTimer checks it. In the confirm path, that holds the fallback until the permission
     * result arrives.
     */
    private void init() {
        getLocation();
        loadingPic();
    }

    private void startTimer() {
        // A stored "at" value leads to autoLogin, which starts the fallback from its own
        // callbacks. Otherwise the fallback is built now and started only when no permission
        // request is pending and no ads have arrived.
        if (!(TextUtils.isEmpty(PreferenceUtil.getString("at", null)))) {
            autoLogin();
        } else {
            // 没有登录
            initTimer();
            if (!isPermissionDialogShown && needCountTime) {
                mTimer.start();
            }
        }
    }

    // 跳转到对应page
    private void imageClick(int type, String relativeContent) {
        // Types 0, 1 and 4 open nothing, so the ad countdown keeps running for them.
        if (mTimer1 != null && type != 0 && type != 1 && type != 4) {
            mTimer1.cancel();
        }
        Intent intent = new Intent();
        intent.putExtra("id", CommonUtils.pasrLong(relativeContent));
        intent.putExtra("url", relativeContent);
        switch (type) {
            case 0:
            case 1:
                break;
            case 2:
                intent.setClass(this, MarketDetailsActivity.class);
                // Launching for REQUEST_DETAILS makes the return from the detail screen go through
                // onActivityResult into checkLogin.
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 3:
                intent.setClass(this, QuestionDetailsActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 4:
                break;
            case 5:
                intent.setClass(this, CarDetailActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 6:
                intent.setClass(this, ActivitiesDetailActivity.class);
                // Launched without a result, so onActivityResult is not called when this screen
                // closes.
                this.startActivity(intent);
                break;
            case 7:
                intent.setClass(this, BusinessDetailActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 8:
                intent.setClass(this, ParkingDetailActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 9:
                intent.setClass(this, JobDetailActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 10:
                intent.setClass(this, HouseRentDetailActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 11:
                intent.setClass(this, HouseNeedDetailActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 12:
                intent.setClass(this, OtherServiceDetailsActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 13:
                intent.setClass(this, WebActivity.class).putExtra("url", relativeContent).putExtra("form", "loading");
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 14:
                intent.setClass(this, MotoDetailActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 101:
                intent.setClass(this, PublishNoteDetailActivity.class);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 102:
                intent.setClass(this, TopicPageActivity.class).putExtra("topic", relativeContent);
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 103:
                intent.setClass(this, StoreDetailActivity.class).putExtra("sellerAuthId", CommonUtils.pasrLong(relativeContent));
                this.startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from an ad target opened with REQUEST_DETAILS moves on to the login or home
        // decision.
        if (requestCode == Constants.REQUEST_DETAILS) {
            // 检查是否需要登陆
            checkLogin();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers stops their onFinish from running checkLogin or setLoadings after
        // the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        super.onDestroy();
    }


    /**
     * 自动登录初始化信息
     */
    private void autoLogin() {
        // Posts a signed BaseParam to "auth/autoLogin". Success and failure both upload the push
        // ID (when "my_save" is set) and fetch push settings. Both also start the fallback timer,
        // subject to the same flags.
        if (!TextUtils.isEmpty(PreferenceUtil.getString("at", null))) {
            BaseParam param = new BaseParam();
            param.setSign(CommonUtils.getMapParams(param));
            Observable<BaseResult<UserInfoResult>> observable = ApiRetrofitClient.buildApi().getUserInfo("auth/autoLogin", CommonUtils.getPostMap(param));
            mApiObserver = new ApiObserver<>(true, new ApiObserver.RequestCallback<UserInfoResult>() {
                @Override
                public void onSucceed(UserInfoResult result) {
                    // 保存信息
                    result.getUser().setCountryCode(PreferenceUtil.getString("COUNTRY_CODE", ""));
                    // The user is saved with the country code from preferences, or an empty string
                    // if none is stored.
                    ZaiUKApplication.saveUser(result.getUser());
                    // 上次是否保存过ID
                    if (!TextUtils.isEmpty(PreferenceUtil.getString("my_save", null))) {
                        // 上传ID
                        uploadPushID();
                    }
                    // 获取推送设置
                    getPushSetting();
                    // 跳转
                    if (needCountTime) {
                        // Runs only while no ads have arrived. If a permission request is pending,
                        // onRequestPermissionsResult starts the timer later.
                        initTimer();
                        if (!isPermissionDialogShown) {
                            mTimer.start();
                        }
                    }
                }

                @Override
                public void onFailed(Throwable throwable, int errorCode) {
                    // Failure still starts the fallback timer so the splash never stalls. Like
                    // onSucceed, it respects needCountTime.
                    if (needCountTime) {
                        initTimer();
                        if (!isPermissionDialogShown) {
                            mTimer.start();
                        }
                    }
                    // 上次是否保存过ID
                    if (!TextUtils.isEmpty(PreferenceUtil.getString("my_save", null))) {
                        // 上传ID
                        uploadPushID();
                    }
                    // 获取推送设置
                    getPushSetting();
                }
            });
            ApiRetrofitClient.doOption(observable, mApiObserver);
        }
    }


    /**
     * 检查是否需要登陆
     */
    private void checkLogin() {
        // Shows a loading dialog and asks the server whether login is required. On success the
        // answer is cached in "loginFlg" and then read back, so the new value decides. Both
        // outcomes hide the dialog, then open LoginActivity or HomePageActivity.
        showLoadingDialog();
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<LoginFlgResult>> observable = ApiRetrofitClient.buildApi().loginFlg(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<LoginFlgResult>() {
            @Override
            public void onSucceed(LoginFlgResult result) {
                hideLoadingDialog();
                // Caches the server's code for later launches and for ad taps.
                PreferenceUtil.save("loginFlg", result.getCode().getValue());
                if (PreferenceUtil.getString("loginFlg","1").equals("1") && !ZaiUKApplication.isUserLogin()) {
                    // 跳转登陆页
                    finishActivity(LoginActivity.class);
                } else {
                    finishActivity(HomePageActivity.class);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                hideLoadingDialog();
                // Without an answer the last cached one decides, as it does for an ad tap.
                if (PreferenceUtil.getString("loginFlg","1").equals("1") && !ZaiUKApplication.isUserLogin()) {
                    finishActivity(LoginActivity.class);
                } else {
                    finishActivity(HomePageActivity.class);
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 获取地理位置
     */
    private void getLocation() {
        // Only delegates: location always comes from getFusedLocation.
        getFusedLocation();
    }

    /**
     * FusedLocation
     */
    private void getFusedLocation() {
        // With permission, it starts a lookup and stores the coordinates when they are non-null.
        // Without it, it marks the request as pending and asks for location. That holds the
        // fallback timer until onRequestPermissionsResult.
        if (PermissionUtils.getInstance().hasLocationPermission(this)) {
            // Stops quietly when neither the fine nor the coarse permission is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationUtils.getInstance().startLocation(this, new LocationUtils.LastKnownLocationCallback() {
                @Override
                public void onLastKnownLocation(LatLng location) {
                    if (location != null) {
                        // 存储坐标
                        ZaiUKApplication.setLatLng(location.latitude, location.longitude);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    // A failed lookup starts the fallback if it has been built. While mTimer is
                    // still null, nothing starts here.
                    if (mTimer != null) {
                        mTimer.start();
                    }
                }
            });
        } else {
            isPermissionDialogShown = true;
            PermissionUtils.getInstance().requestLocation(this);
        }
    }

    /**
     * 加载广告信息
     */
    private void loadingPic() {
        // On success with at least one ad, the fallback is cancelled and needCountTime is cleared
        // so the ads lead. setLoadings runs after every success, and with a null or empty list it
        // goes straight to checkLogin. A failure leaves the fallback timer in charge.
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<LoadingResult>> observable = ApiRetrofitClient.buildApi().getLoadingData("common/loading", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(true, new ApiObserver.RequestCallback<LoadingResult>() {
            @Override
            public void onSucceed(LoadingResult result) {
                plist = result.getLoadings();
                if (plist != null && plist.size() > 0) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    needCountTime = false;
                }
                // A 2000 ms delay keeps the default splash image up before the first ad or the
                // login check.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLoadings();
                    }
                }, 2000);
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
            }
        }));
    }

    /**
     * 推送消息设置
     */
    private void getPushSetting() {
        //获取消息状态
        GetMineInfoParam param = new GetMineInfoParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<PushSettingResult>> observable = ApiRetrofitClient.buildApi().pushSetting(CommonUtils.getPostMap(param));
        // Saves five notification switches to preferences, and only when both the result and its
        // setting are non-null.
        ApiRetrofitClient.doOption(observable, new ApiObserver(true, new ApiObserver.RequestCallback<PushSettingResult>() {
            @Override
            public void onSucceed(PushSettingResult result) {
                if (null != result && null != result.getSetting()) {
                    // 保存状态
                    PreferenceUtil.save("switchMsgRelateMe", result.getSetting().getAtFlg());
                    PreferenceUtil.save("switchMsgCommentMe", result.getSetting().getCommentFlg());
                    PreferenceUtil.save("switchPrivateMsg", result.getSetting().getChatFlg());
                    PreferenceUtil.save("switchReceiveConcerned", result.getSetting().getAttentionPublishFlg());
                    PreferenceUtil.save("switchSystemMsg", result.getSetting().getSysFlg());
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                hideLoadingDialog();
            }
        }));
    }

    /**
     * A null class closes the splash, which the privacy cancel uses. Any other class is opened
     * through the inherited two-argument startActivity.
     */
    void finishActivity(Class c) {
        if (c == null) {
            finish();
        } else {
            startActivity(this, c);
        }
    }
}
