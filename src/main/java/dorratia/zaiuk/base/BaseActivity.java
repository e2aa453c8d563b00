/*
 * Gives each screen shared behavior that depends on which views its layout contains. Every bound
 * view may be null, so each use checks it first. Location flows from loadCurrentPlace, through a
 * last-known fix and a reverse geocode, into ZaiUKApplication and then to onLatLngSuccessed; the
 * picker opened by startLocation instead reports back through onActivityResult to
 * onLocationCallback. Chat is reached by binding a user on a separate chat API and then calling
 * goToChat. isPublishMenuShown is the one flag shared by the publish buttons, the mask and
 * showPublishLayoutAll, and destroySubject ends any stream wrapped with bindToLifecycle.
 */
package dorratia.zaiuk.base;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anthonycr.grant.PermissionsManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.publish.PublishActivity;
import dorratia.zaiuk.activity.issue.LocationSelectionActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.PushParams;
import dorratia.zaiuk.api.param.setting.BindUserParam;
import dorratia.zaiuk.api.result.GoogleAddressGeoResult;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GoogleGeoUtil;
import dorratia.zaiuk.utils.LocationUtils;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.LoadingDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base for the app's activities. onCreate sets the status bar, inflates getLayoutRes, binds views
 * with ButterKnife, sets up the toolbar, the refresh layout and the publish menu, then runs
 * getIntentData, initView, addListener and onReady in that order. It also holds the loading
 * dialog, the current location and the chat/push helpers several screens share.
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {

    @Nullable
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @Nullable
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @Nullable
    @BindView(R.id.mask)
    public View mask;
    @Nullable
    @BindView(R.id.button_photo)
    public ImageButton buttonPhoto;
    @Nullable
    @BindView(R.id.button_good)
    public ImageButton buttonGood;
    @Nullable
    @BindView(R.id.button_group)
    public ImageButton buttonGroup;
    @Nullable
    @BindView(R.id.buttons_wrapper_layout)
    public RelativeLayout buttonsWrapperLayout;
    @Nullable
    @BindView(R.id.buttons_show_hide_button)
    public ImageView buttonsShowHideButton;
    @Nullable
    @BindView(R.id.buttons_show_hide_button_layout)
    public RelativeLayout buttonsShowHideButtonLayout;
    @Nullable
    @BindView(R.id.rl_publish)
    public RelativeLayout rlPublish;

    /**
     * Created on the first showLoadingDialog call and reused afterwards. Later calls only change
     * whether it can be cancelled.
     */
    public LoadingDialog mLoadingDialog;

    /**
     * Set to this at the start of onCreate. The anonymous callbacks below use it as their Context,
     * for example when showing the failure toast in bindUser.
     */
    protected BaseActivity mBaseActivity;
    /**
     * 当前选中的位置（发布页等使用）
     */
    protected LocationBean mLocationBean;
    /**
     * The last fix from loadCurrentPlace. It is the Tencent map LatLng type, which differs from
     * the Google one used by GoogleGeoAddressBean.
     */
    protected LatLng mLatlng;
    /**
     * Updated together with mLocationBean in showLocationText.
     */
    protected String street;
    /**
     * 发布时带上的话题
     */
    protected String publishTopic;
    protected ApiObserver mApiObserver;

    /**
     * Returned by ButterKnife.bind; onDestroy unbinds it and sets it to null.
     */
    private Unbinder unbinder;
    /**
     * Starts false. Only publishClick flips it, so it always matches the visibility last applied
     * to the menu views.
     */
    private boolean isPublishMenuShown;
    /**
     * Emits once, in onDestroy. Because a PublishSubject does not replay, a stream subscribed
     * after that point is not stopped by bindToLifecycle.
     */
    private final PublishSubject<Object> destroySubject = PublishSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any hook runs so that subclasses can use mBaseActivity inside
        // getIntentData or initView.
        mBaseActivity = this;
        translucentStatusBar();
        // A zero resource id means the subclass sets no layout here. In that case ButterKnife
        // finds no views and every optional field stays null.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
        }
        // Must run after setContentView: the init steps below rely on the bound views, and a
        // subclass's initView may too.
        unbinder = ButterKnife.bind(this);
        initToolbar();
        initRefreshLayout();
        initPublishLayout();
        // Runs before initView so that views can be filled from the intent extras.
        getIntentData();
        initView(savedInstanceState);
        addListener();
        onReady();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(Bundle savedInstanceState);

    protected void addListener() {
    }

    /**
     * Reads the intent extras; runs before initView.
     */
    protected void getIntentData() {
    }

    /**
     * Called once the screen is set up (after addListener).
     */
    public void onReady() {
    }

    /**
     * Called from onDestroy before the views are unbound.
     */
    public void destroy() {
    }

    /**
     * White status bar with dark icons.
     */
    public void translucentStatusBar() {
        Window window = getWindow();
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because
        // setStatusBarColor only takes effect when the window draws the bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // Dark status bar icons need API 23. On older devices the icons stay light on the white
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Makes the layout's toolbar the action bar, with no title and a back arrow.
     */
    public void initToolbar() {
        if (mToolbar != null) {
            // An empty title stops the action bar from showing the activity label next to the back
            // arrow.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in initToolbar. Sending it to onBackPressed
        // makes it behave like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initRefreshLayout() {
        if (mRefreshLayout != null) {
            // Load-more starts disabled so lists that do not page show no footer. A screen that
            // pages must enable it itself, and auto load-more then applies.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableScrollContentWhenRefreshed(true);
            mRefreshLayout.setNestedScrollingEnabled(true);
        }
    }

    /**
     * 结束刷新和加载更多
     */
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            // Both are finished because the caller does not know whether a refresh or a load-more
            // is in progress.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    // ---------------------------------------------------------------- publish menu

    private void initPublishLayout() {
        if (buttonsShowHideButtonLayout != null) {
            buttonsShowHideButtonLayout.setOnClickListener(v -> publishClick());
        }
        if (mask != null) {
            mask.setOnClickListener(v -> {
                // A tap on the mask only closes the menu; it never opens it.
                if (isPublishMenuShown) {
                    publishClick();
                }
            });
        }
        if (buttonPhoto != null) {
            // The three buttons differ only in the PublishActivity type passed to startPublish.
            buttonPhoto.setOnClickListener(v -> startPublish(PublishActivity.PUBLISH_TYPE_TIEZI));
        }
        if (buttonGroup != null) {
            buttonGroup.setOnClickListener(v -> startPublish(PublishActivity.PUBLISH_TYPE_GROUP));
        }
        if (buttonGood != null) {
            buttonGood.setOnClickListener(v -> startPublish(PublishActivity.PUBLISH_TYPE_GOOD));
        }
    }

    /**
     * Opens or closes the publish menu (the buttons to post, start a group or sell a good).
     */
    protected void publishClick() {
        // Flips the flag and then derives one visibility for the wrapper and the mask. For
        // example, false becomes true, giving VISIBLE and a 45° rotation; the next call gives GONE
        // and 0°.
        isPublishMenuShown = !isPublishMenuShown;
        int visibility = isPublishMenuShown ? View.VISIBLE : View.GONE;
        if (buttonsWrapperLayout != null) {
            buttonsWrapperLayout.setVisibility(visibility);
        }
        if (mask != null) {
            mask.setVisibility(visibility);
        }
        // rlPublish is only ever shown here, never hidden, so closing the menu leaves it visible.
        if (rlPublish != null && isPublishMenuShown) {
            rlPublish.setVisibility(View.VISIBLE);
        }
        if (buttonsShowHideButton != null) {
            buttonsShowHideButton.animate().rotation(isPublishMenuShown ? 45f : 0f).setDuration(200).start();
        }
    }

    /**
     * Shows the publish layout and opens its menu.
     */
    public void showPublishLayoutAll() {
        if (mask != null) {
            mask.setVisibility(View.VISIBLE);
        }
        if (rlPublish != null) {
            rlPublish.setVisibility(View.VISIBLE);
        }
        if (buttonsShowHideButtonLayout != null) {
            buttonsShowHideButtonLayout.setVisibility(View.VISIBLE);
        }
        // Toggles only while closed, so calling this twice keeps the menu open instead of closing
        // it again.
        if (!isPublishMenuShown) {
            publishClick();
        }
    }

    private void startPublish(int type) {
        // The menu is closed first so it is not left open when the user returns from the login or
        // publish screen.
        if (isPublishMenuShown) {
            publishClick();
        }
        // A guest is sent to login, and the publish screen is not opened.
        if (!ZaiUKApplication.isUserLogin()) {
            CommonUtils.goLogin(this);
            return;
        }
        Intent intent = new Intent(this, PublishActivity.class).putExtra("type", type);
        // The topic extra is added only when publishTopic is set, so PublishActivity gets no topic
        // key otherwise.
        if (!TextUtils.isEmpty(publishTopic)) {
            intent.putExtra("topic", publishTopic);
        }
        startActivity(intent);
    }

    // ---------------------------------------------------------------- loading dialog

    public void showLoadingDialog() {
        showLoadingDialog(false);
    }

    public void showLoadingDialog(boolean cancelable) {
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token, so
        // those states return early.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, cancelable);
        } else {
            mLoadingDialog.setLoadingCancelable(cancelable);
        }
        // Guards against calling show twice on the already visible, reused dialog.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * A loading dialog the back key closes; closing it calls onDismiss.
     */
    public void showCancelableLoadingDialog() {
        showLoadingDialog(true);
        // The listener stays on the reused dialog. Once this method has run, later dismissals of a
        // non-cancelable dialog also call onDismiss.
        if (mLoadingDialog != null) {
            mLoadingDialog.setOnDismissListener(this);
        }
    }

    public void hideLoadingDialog() {
        // Does nothing if no dialog was ever created or if it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    // ---------------------------------------------------------------- location

    /**
     * 定位当前位置：取得经纬度后经 Google 地址解析存为当前位置，然后回调 onLatLngSuccessed。
     * Does nothing without the location permission.
     */
    @SuppressWarnings("MissingPermission")
    protected void loadCurrentPlace() {
        // Returns without asking for the permission; startLocation is the method that requests it.
        if (!PermissionUtils.getInstance().hasLocationPermission(this)) {
            return;
        }
        LocationUtils.getInstance().startLocation(this, new LocationUtils.LastKnownLocationCallback() {
            @Override
            public void onLastKnownLocation(LatLng latLng) {
                if (latLng == null) {
                    return;
                }
                // The fix is stored both on the activity and app-wide before the reverse geocode
                // starts.
                mLatlng = latLng;
                ZaiUKApplication.setLatLng(latLng.latitude, latLng.longitude);
                LocationUtils.getInstance().urlGeoEncodeLatLng(latLng, new LocationUtils.UrlGeoEncodeLatLngCallback() {
                    @Override
                    public void onGeoEncodedComplete(GoogleAddressGeoResult result) {
                        LocationBean bean = GoogleGeoUtil.getLocationBean(result);
                        // The geocode answer can arrive after the activity is destroyed. It is
                        // dropped then, and also when no LocationBean can be built from it.
                        if (bean == null || isDestroyed()) {
                            return;
                        }
                        // Stored app-wide first, so overrides of onLatLngSuccessed read the new
                        // place from ZaiUKApplication.getMapLocation().
                        ZaiUKApplication.setMapLocation(bean);
                        onLatLngSuccessed();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Each failure path only stops the refresh indicators; the stored location
                        // is left as it was.
                        finishRefresh();
                    }
                });
            }

            @Override
            public void onFailed(Throwable throwable) {
                finishRefresh();
            }
        });
    }

    /**
     * The city the screen's content is for; by default the app's current city (ZaiUKApplication
     * keeps it under "city", read by getCurrentCountry).
     */
    public String getCity() {
        // Subclasses override this to show content for a city other than the app's current one.
        return ZaiUKApplication.getCurrentCountry();
    }

    /**
     * Called when loadCurrentPlace stored a new location (ZaiUKApplication.getMapLocation()).
     */
    public void onLatLngSuccessed() {
    }

    /**
     * Opens the location picker (asks for the location permission first); the picked place comes
     * back through onLocationCallback.
     */
    protected void startLocation() {
        // Without the permission this only sends the request, and the grant result goes to
        // onRequestPermissionsResult. The picker opens only when this method runs with the
        // permission already held.
        if (PermissionUtils.getInstance().hasLocationPermission(this)) {
            startActivityForResult(new Intent(this, LocationSelectionActivity.class), Constants.REQUEST_LOCATION);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, PermissionUtils.CODE_LOCATION);
        }
    }

    /**
     * The place picked in the location picker (null when location was refused).
     */
    protected void onLocationCallback(LocationBean bean) {
    }

    /**
     * Shows the place in the text view and makes it the current location.
     */
    protected void showLocationText(LocationBean bean, TextView textView) {
        if (bean == null) {
            return;
        }
        // Stored even when textView is null, so the current location is updated regardless of
        // display.
        mLocationBean = bean;
        street = bean.getStreet();
        if (textView != null) {
            textView.setText(getAddress(bean));
        }
    }

    /**
     * The place's display address: its name, else its description, else street and city.
     */
    protected String getAddress(LocationBean bean) {
        // A null bean gives an empty string. With no name and no description, street "12 Main St"
        // and city "Oxford" give "12 Main St Oxford", and a city alone gives "Oxford".
        if (bean == null) {
            return "";
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            return bean.getName();
        }
        if (!TextUtils.isEmpty(bean.getDescription())) {
            return bean.getDescription();
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getStreet())) {
            builder.append(bean.getStreet());
        }
        if (!TextUtils.isEmpty(bean.getCity())) {
            // The space is added only when a street is already in the builder, so there is never a
            // leading space.
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(bean.getCity());
        }
        return builder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result that is RESULT_OK and has data reaches onLocationCallback. A
        // cancelled pick, or one with a null bean, calls nothing.
        if (requestCode == Constants.REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            LocationBean bean = data.getParcelableExtra(Constants.INTENT_EXTRA);
            if (bean != null) {
                onLocationCallback(bean);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that requests made through PermissionsManager are told the
        // outcome, on top of the normal handling.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    // ---------------------------------------------------------------- misc helpers

    public void makePhoneCall(String phoneNumber) {
        CommonUtils.makePhoneCall(this, phoneNumber);
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void startActivityForResult(Context context, Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context, cls), requestCode);
    }

    /**
     * Starts cls as the only activity of a new task and closes this one.
     */
    public void startActivityWithClearTask(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task. finish then closes
        // this one, which was part of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Scrolls main up so that scroll stays above the soft keyboard while it is open.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                // Measures how much of the root view lies below the visible frame. More than a
                // quarter counts as the keyboard being open. For example, with a root height of
                // 2000 and rect.bottom of 1200, 800 > 500; a scroll bottom at 1350 then scrolls
                // main by 150. Each call adds another listener, and none is ever removed.
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                if (mainInvisibleHeight > main.getRootView().getHeight() / 4) {
                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);
                    int scrollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    if (scrollHeight > 0) {
                        main.scrollTo(0, scrollHeight);
                    }
                } else {
                    main.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Stops an observable when this activity is destroyed.
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Apply this with compose. takeUntil completes the stream when onDestroy emits on
        // destroySubject, so no callbacks reach the destroyed activity.
        return upstream -> upstream.takeUntil(destroySubject);
    }

    /**
     * 上传推送id（个推 client id，保存在 my_save）
     */
    public void uploadPushID() {
        String clientId = PreferenceUtil.getString("my_save", "");
        // With no stored client id, no request is sent.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        PushParams pushParams = new PushParams();
        pushParams.setType(2);
        pushParams.setDevice_token(clientId);
        // The sign is computed after the type and token are set, so it covers both of them.
        pushParams.setSign(CommonUtils.getMapParams(pushParams));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("common/uploadDeviceToken",
                CommonUtils.getPostMap(pushParams)), new ApiObserver<>(new ApiObserver.RequestCallback<Object>() {
            // Both outcomes are ignored, so the upload gives the user no feedback.
            @Override
            public void onSucceed(Object result) {
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    /**
     * 绑定聊天用户后进入私聊
     *
     * @param userType 用户类型 USER
     */
    public void bindUser(String userType, String name, String portrait, String visittoken, String extend) {
        // This overload always opens the chat after a successful bind.
        bindUser(userType, name, portrait, visittoken, extend, true);
    }

    /**
     * 绑定聊天用户（app 用户对应的聊天 id）；toChat 为 true 时成功后打开私聊
     */
    public void bindUser(String userType, String name, String portrait, String visittoken, String extend, boolean toChat) {
        BindUserParam param = new BindUserParam();
        param.setUserType(userType);
        param.setNickname(name);
        param.setAvatar(portrait);
        param.setThirdId(visittoken);
        param.setExtend(extend);
        param.setSign(CommonUtils.getMapParams(param));
        // Builds a new Retrofit instance with its own base URL for the chat API on every call,
        // separate from buildApi.
        IServiceApi iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa-chat/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(iServiceApi.userBind(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<String>() {
            @Override
            public void onSucceed(String data) {
                // The returned data is parsed with pasrLong into the chat user id. The chat is
                // skipped if the activity was destroyed while the request was running.
                if (toChat && !isDestroyed()) {
                    goToChat(name, visittoken, CommonUtils.pasrLong(data));
                }
            }

            @Override
            public void onFailed(Throwable throwable, int statusCode) {
                // The failure toast appears only when a chat was going to open. A silent bind with
                // toChat false fails quietly.
                if (toChat) {
                    CommonUtils.showShortToast(mBaseActivity, R.string.operation_failed);
                }
            }
        }));
    }

    /**
     * 打开与该聊天 id 的私聊；详情页可覆盖以附带所分享的内容
     */
    protected void goToChat(String name, String visittoken, long chatUserId) {
        // Passes the name, the token and the chatUserId from the bind as the extras "name",
        // "token" and "chatUserId".
        Intent intent = new Intent(mBaseActivity, ChatActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("token", visittoken);
        intent.putExtra("chatUserId", chatUserId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // destroy runs first, while the bound views still exist. Streams are stopped next, and the
        // dialog is dismissed so its window does not outlive the activity. Views are unbound last,
        // before super.
        destroy();
        destroySubject.onNext(Boolean.TRUE);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
