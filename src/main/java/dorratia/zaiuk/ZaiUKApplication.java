/*
 * Android Application subclass that starts app-wide libraries in onCreate and serves as a static
 * store for process-wide state. That state covers the application context, screen size, the
 * signed-in user, the current coordinates and many preference-backed flags. Static getters such as
 * getContext, hideIme, getColorRes and isDebugVersion depend on onCreate having set mContext. The
 * user getters lazily parse the "user" preference JSON into the cached mUser. saveUser and
 * removeUser keep that cache and the preferences in step. The coordinates live in mLatLng and are
 * mirrored as strings in the "lat" and "lgt" preferences.
 */
package dorratia.zaiuk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import dorratia.news.bean.AuthDetailBean;
import dorratia.zaiuk.api.param.auth.RegisterParam;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.callback.ActivityLifecycleListener;
import dorratia.zaiuk.scan.activity.ZXingLibrary;
import dorratia.zaiuk.socket.SocketManager;
import dorratia.zaiuk.utils.GTPreferenceUtil;
import dorratia.zaiuk.utils.PreferenceUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ZaiUKApplication extends MultiDexApplication {

  static {
    //设置全局的下拉样式和上拉样式
    SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
        new dorratia.zaiuk.view.RefreshHeader(context));
    // Both factories are registered once, when the class is loaded, which is before onCreate.
    // Every SmartRefreshLayout created after that gets these header and footer views unless it
    // sets its own.
    SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
        new dorratia.zaiuk.view.RefreshFooter(context));
  }

  /**
   * Null until onCreate runs.
   */
  private static Context mContext;
  /**
   * Cached signed-in user. Null means it has not been loaded yet or the user has signed out.
   */
  private static UserBean mUser;

  /**
   * 微信API
   */
  public static IWXAPI wxapi;

  /**
   * Lives only in memory and resets to false in each new process.
   */
  private boolean cancelRequestFlag = false;
  private RegisterParam registerParam;
  private String authFlag;
  private static ZaiUKApplication mApplication;
  //添加提醒广播的功能
  private int warnFlg = -1;//1:显示 0:隐藏

  public static String getWarnAddTime(){
      // Returns "0" when no time has ever been saved.
      return PreferenceUtil.getString("alarm_addtime","0");
  }

  public static void setWarnAddTime(String time){
      PreferenceUtil.save("alarm_addtime",time);
  }

  /**
   * A value of 0 means no chat user id has been set yet. getChatUserId treats it as a cue to bind.
   */
  private long chatUserId;

  private static int mScreenWidth;
  private static int mScreenHeight;
  private static LatLng mLatLng;

  //用户手动地址位置
  private static LocationBean mMapLocation;

  // 绑定电子邮箱标识
  private boolean bindEmailFlag = true;

  // TOP-NEWS MODULE START

  private static AuthDetailBean authDetailBean;

  // TOP-NEWS MODULE END

  public static void setMapLocation(LocationBean mapLocation){
    mMapLocation=mapLocation;
  }

  public static LocationBean getMapLocation(){
    return mMapLocation;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned first so that getInstance returns the system-created instance and never builds a
    // new one.
    mApplication = this;

    this.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

    //初始化Realm
    Realm.init(this);
    // Realm.init has to come before setDefaultConfiguration. Default Realm instances then open the
    // "chatData.realm" file.
    Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("chatData.realm").build());
    FacebookSdk.sdkInitialize(getApplicationContext());

    mContext = getApplicationContext();
    //获取手机屏幕宽度
    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    // Width and height are read once at startup in pixels and are not refreshed later.
    windowManager.getDefaultDisplay().getMetrics(outMetrics);
    mScreenWidth = outMetrics.widthPixels;
    mScreenHeight = outMetrics.heightPixels;

    //恢复保存的经纬度
    double latitude = Double.parseDouble(PreferenceUtil.getString("lat", "0"));
    // On first run both preferences are missing, so the coordinates parse as 0,0. setLatLng then
    // writes them back. A stored value that is not numeric would throw NumberFormatException here.
    double lontitude = Double.parseDouble(PreferenceUtil.getString("lgt", "0"));
    ZaiUKApplication.setLatLng(latitude,lontitude);

    // 初始化二维码
    ZXingLibrary.initDisplayOpinion(this);

    //隐私未同意时复位隐私弹窗状态
    if(!GTPreferenceUtil.isPrivacyAccepted(this)){
      // Resets the privacy dialog state on every start until privacy has been accepted.
      GTPreferenceUtil.resetPrivacyDialogState(this);
    }

    CrashHandler.getInstance().init(this);
  }

  // TOP-NEWS MODULE START

  public static void hideInputMethod(Activity activity) {

    // Uses mApplication, so this works only after onCreate. peekDecorView returns null when the
    // window has no decor view yet, and then nothing is hidden.
    InputMethodManager imm = (InputMethodManager) mApplication.getSystemService(Context.INPUT_METHOD_SERVICE);
    View v = activity.getWindow().peekDecorView();
    if (v != null) {
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
  }
  // TOP-NEWS MODULE END

  public long getChatUserId() {
    // Binding is started only when no id is set and a user exists. The value returned is whatever
    // the field holds at that moment, so it can still be 0 on this call.
    if (chatUserId == 0 && ZaiUKApplication.getUser_2() != null) {
      SocketManager.getInstance().bindUser();
    }
    return chatUserId;
  }

  public void setChatUserId(long chatUserId) {
    this.chatUserId = chatUserId;
  }

  public static ZaiUKApplication getInstance() {
    if (mApplication == null) {
      // Reached only if onCreate has not run. The object made here is built with new, so no base
      // context is attached to it.
      mApplication = new ZaiUKApplication();
    }
    return mApplication;
  }

  public boolean getCancelRequest() {
    return cancelRequestFlag;
  }

  public void setCancelRequest(boolean cancelRequest) {
    cancelRequestFlag = cancelRequest;
  }


  public RegisterParam getRegisterParam() {
    if (registerParam == null) {
      // Created lazily and returned unchanged until setRegisterParam replaces it. Setting it to
      // null makes the next call create a fresh one.
      registerParam = new RegisterParam();
    }
    return registerParam;
  }

  public void setRegisterParam(RegisterParam param) {
    registerParam = param;
  }

  public static int getWidth() {
    return mScreenWidth;
  }

  public static int getHeight() {
    return mScreenHeight;
  }


  public static Context getContext() {
    return mContext;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed in attachBaseContext so that secondary dex files can be loaded before onCreate and
    // any class that lives in them.
    MultiDex.install(this);
  }

  public static UserBean getUser_2() {
    // The preference is read only while the cache is empty. A missing or empty "user" value leaves
    // mUser null, so the next call tries again.
    if (mUser == null) {
      String userStr = PreferenceUtil.getString("user", null);
      if (!TextUtils.isEmpty(userStr)) {
        mUser = new Gson().fromJson(userStr, UserBean.class);
      }
    }
    return mUser;
  }

  public static long getUserId_2() {
    if (mUser == null) {
      String userStr = PreferenceUtil.getString("user", null);
      if (!TextUtils.isEmpty(userStr)) {
        mUser = new Gson().fromJson(userStr, UserBean.class);
      }
    }
    // Same lazy load as getUser_2. It returns 0L when no user is stored.
    return mUser == null ? 0L : mUser.getId();
  }


  public void setAuthFlag(String flag) {
    authFlag = flag;
  }

  public String getAuthFlag() {
    if (authFlag == null) {
      // An unset flag is reported as "-1".
      return "-1";
    }
    return authFlag;
  }


  public void setWarnFlg(int warnFlg) {
    this.warnFlg = warnFlg;
  }

  public int getWarnFlg() {
    return warnFlg;
  }

  public static long getTHUserId() {
    return PreferenceUtil.getLong("TH_USER_ID", 0L);
  }

  public static String getVisitToken(){
    if (mUser == null){
      String userStr = PreferenceUtil.getString("user", null);
      if (!TextUtils.isEmpty(userStr)) {
        mUser = new Gson().fromJson(userStr, UserBean.class);
      }
    }
    // Returns the stored user's access token, and null when there is no user.
    return mUser == null ? null : mUser.getAccesstoken();
  }

  public static String getUserToken(){
    if (mUser == null){
      String userStr = PreferenceUtil.getString("user", null);
      if (!TextUtils.isEmpty(userStr)) {
        mUser = new Gson().fromJson(userStr, UserBean.class);
      }
    }
    // Returns the stored user's visit token, and null when there is no user.
    return mUser == null ? null : mUser.getVisittoken();
  }

  public static boolean isSuperAdmin() {
    // Reads only the cache and does not load from preferences, so it returns false until another
    // getter or saveUser has filled mUser.
    if (mUser == null) {
      return false;
    }
    if (mUser.getAppAdmin() == 1) {
      return true;
    } else {
      return false;
    }
  }

  public static String introduction() {
    if (mUser == null) {
      // Like isSuperAdmin, it checks only the cache. It returns an empty string rather than null.
      return "";
    }
    return TextUtils.isEmpty(mUser.getIntroduction()) ? "" : mUser.getIntroduction();
  }

  public static boolean isCurrentUser(String token) {
    if(token == null){
      return false;
    }
    // Compares with the access token. A null token, or a null cached user, gives false.
    return token.equals(mUser == null ? null : mUser.getAccesstoken());
  }

  public static boolean isUserLogin(){
    if (mUser == null){
      String userStr = PreferenceUtil.getString("user", null);
      if (!TextUtils.isEmpty(userStr)) {
        mUser = new Gson().fromJson(userStr, UserBean.class);
      }
    }
    // Logged in only when there is a user, that user has a non-empty visit token, and the "at"
    // preference is non-empty. All three must hold.
    return mUser == null || TextUtils.isEmpty(mUser.getVisittoken()) || TextUtils.isEmpty(PreferenceUtil.getString("at", null))?false:true;
  }

  public static void saveUser(UserBean user) {
    mUser = user;
    if(mUser == null){
      // Passing null is the same as signing out.
      removeUser();
      return;
    }
    // The full JSON goes under "user" for the lazy getters. Selected fields are also saved under
    // their own keys for readers that do not parse the JSON.
    PreferenceUtil.save("user", new Gson().toJson(mUser));
    PreferenceUtil.save("at", mUser.getAccesstoken());
    PreferenceUtil.save("PORTRAIT", mUser.getPortrait());
    PreferenceUtil.save("USERNAME", mUser.getUserName());
    PreferenceUtil.save("PHONE", mUser.getMobile());
    PreferenceUtil.save("COUNTRY_CODE", mUser.getCountryCode());
    PreferenceUtil.save("GENDER", mUser.getSex());
  }

  public static void removeUser() {
    PreferenceUtil.save("at", null);
    PreferenceUtil.save("TH_USER_ID",0L);
    // An empty string counts as missing under the lazy getters' isEmpty check, so the user is not
    // reloaded.
    PreferenceUtil.save("user","");
    if (mUser != null) {
      // Tokens are cleared on the old object as well, so any code still holding it sees null
      // tokens.
      mUser.setAccesstoken(null);
      mUser.setVisittoken(null);
      mUser = null;
    }
  }

  /**
   * 保存经纬度
   *
   * @param latitude
   * @param lontitude
   */
  public static void setLatLng(double latitude, double lontitude) {
    mLatLng = null;
    // The in-memory value is replaced first, and then both coordinates are persisted as strings
    // for the next start.
    mLatLng = new LatLng(latitude, lontitude);
    PreferenceUtil.save("lat", String.valueOf(latitude));
    PreferenceUtil.save("lgt", String.valueOf(lontitude));
  }

  /**
   * 保存经纬度到手机
   */
  public static void setLatLng(String latitude, String lontitude){
    // Empty or null strings become 0. Non-numeric text throws NumberFormatException.
    setLatLng(!TextUtils.isEmpty(latitude)?Double.parseDouble(latitude):0,!TextUtils.isEmpty(lontitude)?Double.parseDouble(lontitude):0);
  }

  /**
   * 设置当前地址城市的ID
   * @param localGroupId
   */
  public static void setLocalGroupId(Integer localGroupId){
    // The argument must not be null, because unboxing it throws NullPointerException.
    PreferenceUtil.save("local_group_id",localGroupId.intValue());
  }

  /**
   * 获取当前或者指定地址城市的的ID
   * @return
   */
  public static String getLocalGroupId(){
    int id = PreferenceUtil.getInt("local_group_id",-1);
    // A stored value of -1, or none at all, gives "". Example: a stored 12 gives "12".
    return id == -1?"":(id+"");
  }

  /**
   * 切换地址时为true
   * 用于设置搜索定位
   */
  public static void setChangeCountry(){
    // Only ever sets true. Nothing in this class resets it to false.
    PreferenceUtil.save("changecountry",true);
  }

  public static boolean getChangeCountry(){
    return PreferenceUtil.getBoolean("changecountry",false);
  }

  /**
   * 保存当前或者指定地址城市名称（切换地址的时候记得传值过来）
   * @param cityName
   */
  public static void setCurrentCity(String cityName){
    PreferenceUtil.save("city",cityName);
  }


  public static String getCurrentCountry(){
    String city=PreferenceUtil.getString("city", "");
    // Falls back to "非洲" when no city has been saved. The two getters below do the same with their
    // own keys.
    return TextUtils.isEmpty(city)?"非洲":city;
  }

  public static String getLocationCountry(){
    String city=PreferenceUtil.getString("google_city", "");
    return TextUtils.isEmpty(city)?"非洲":city;
  }

  public static String gethomeCountry(){
    String city=PreferenceUtil.getString("h_city", "");
    return TextUtils.isEmpty(city)?"非洲":city;
  }


  /**
   * 获取位置引导类型，如果为0，则代表未引导，如果为1则代表已经引导了
   * 首页和发布入口
   * @return
   */
  public static int getAlarmGuide(){
    // 0 means the guide has not been shown yet, and any value above 0 means it has.
    return PreferenceUtil.getInt("alarm_guide",0);
  }

  /**
   * 保存位置引导类型
   * 当第一次引导了首页的时候就不再去引导发布入口了
   * @param alarm_guide 大于0已经引导，
   */
  public static void setAlarmGuide(int alarm_guide){
    PreferenceUtil.save("alarm_guide",alarm_guide);
  }

  public static boolean getAlarmHome(){
    // Defaults to true, and setAlarmHome can only set it to false.
    return PreferenceUtil.getBoolean("alarm_home",true);
  }

  public static void setAlarmHome(){
    PreferenceUtil.save("alarm_home",false);
  }
  /**
   * @return
   * 地图上手动切换地址的经纬度
   */
  public static LatLng getLatLng() {
    return mLatLng;
  }

  /**
   * @return
   * 获取经纬度
   *
   */
  public static String getLatitude() {
    // A missing or zero latitude in memory falls back to the saved string, which can itself be
    // null or "0".
    if (mLatLng == null || mLatLng.latitude == 0) {
      return PreferenceUtil.getString("lat", null);
    }
    return String.valueOf(mLatLng.latitude);
  }

  public static String getLongitude() {
    // Same fallback as getLatitude, using the "lgt" preference.
    if (mLatLng == null || mLatLng.longitude == 0) {
      return PreferenceUtil.getString("lgt", null);
    }
    return String.valueOf(mLatLng.longitude);
  }

  /**
   * 隐藏键盘
   *
   * @param view
   */
  public static void hideIme(View view) {
    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard only when the input method is active, using the window token of the given
    // view.
    if (imm.isActive()) {
      imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
  }

  public static void showKeyboard(final View view) {
    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Toggles, so it hides a keyboard that is already showing. The view argument is not used.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * 获取颜色
   *
   * @param resId
   * @return
   */
  public static int getColorRes(int resId) {
    // Resolves the color against the application context, so it needs onCreate to have run.
    return ContextCompat.getColor(getContext(), resId);
  }

  /**
   * 获取app 版本名称
   *
   * @param context 上下文
   * @return
   */
  public static String getVersionName(Context context) {
    // getPackageInfo returns null when the lookup throws, and this dereference then throws
    // NullPointerException.
    return getPackageInfo(context).versionName;
  }

  public static PackageInfo getPackageInfo(Context context) {
    PackageInfo pi = null;
    try {
      PackageManager pm = context.getPackageManager();
      // Looks up the app's own package. Any exception is printed and turned into a null result.
      pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return pi;
  }

  /**
   * 检查当前版本是debug or release
   */
  public static boolean isDebugVersion() {
    try {
      ApplicationInfo info = getContext().getApplicationInfo();
      // Tests the debuggable bit in the application flags. It is true only when the app was built
      // as debuggable.
      return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public void setBindEmailFlag() {
    // The flag starts true, and this setter can only switch it to false.
    this.bindEmailFlag = false;
  }

  public boolean getBindEmailFlag() {
    return bindEmailFlag;
  }

  public static void setNewsAuth(AuthDetailBean authDetailBean) {
    // Kept only in memory, so it is null again after the process restarts.
    ZaiUKApplication.authDetailBean = authDetailBean;
  }

  public static AuthDetailBean getNewsAuth() {
    return authDetailBean;
  }
}
