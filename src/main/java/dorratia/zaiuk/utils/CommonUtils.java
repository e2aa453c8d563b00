/*
 * Static helpers for an Android client: request signing and verification-code calls, date and time
 * formatting, input checks, view sizing and placement, screen navigation, and parsing that falls
 * back to zero. The request path goes through reflection: getFields gathers an object's fields up
 * its class chain, getMapParams turns them into the map that is signed, and getPostMap turns them
 * into the map that is posted through ApiRetrofitClient. The class holds only constants and no
 * mutable state, so every method can be called on its own. Methods that take a Context use it only
 * for system services, resources or startActivity.
 */
package dorratia.zaiuk.utils;

import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.CommentActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.home.TopicPageActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.mine.MyPersonalCenterActivity;
import dorratia.zaiuk.activity.mine.OtherActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.auth.GetVCodeParam;
import dorratia.zaiuk.api.param.common.VerifyCodeParam;
import dorratia.zaiuk.base.BaseResult;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.SocketException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */

public class CommonUtils {
    /**
     * Number of chained MD5 rounds that encrypt applies.
     */
    private static final int ENCRYPT_TIMES = 3;
    /**
     * Minimum length isPhoneNumber accepts; every regex it builds also requires exactly this many
     * characters in total.
     */
    private static final int PHONE_LENGTH = 11;
    /**
     * Sentinel value: getPostMap and getPostStrMap leave out any field whose string form equals
     * "-40", so an int field set to this value is never sent.
     */
    public static final int UN_HANDLE_NUM = -40;

    /**
     * Returns true when either the GPS provider or the network location provider is enabled; a
     * passive-only setup counts as disabled.
     */
    public static boolean isLocationServiceEnabled(Context mContext){
        LocationManager locationManager = (LocationManager)
                mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Builds the request signature. Each non-empty pair is joined as key=value&, the pairs follow
     * the key order of the TreeMap from sortMapByKey, app_secret=<secret> is added last with no
     * trailing ampersand, and the whole string goes through MD5. For example, with a=1, b=2 and an
     * empty c, the input is "a=1&b=2&app_secret=S".
     */
    public static String createSign(Map<String, String> params, String appSecret) {
        String sign = null;
        StringBuilder sb = new StringBuilder();
        Map<String, String> paramsMap = sortMapByKey(params);// 将参数以参数名的字典顺升序排序
        Set<Map.Entry<String, String>> paramsEntrys = paramsMap.entrySet();
        for (Map.Entry<String, String> param : paramsEntrys) {
            String pKey = param.getKey();
            String pVal = param.getValue();

            // Null or empty values are skipped, and the keys "sign" and "app_secret" are always
            // dropped from the loop, so the secret appears only once, at the end.
            if ((pVal != null && !"".equals(pVal)) && !"sign".equals(pKey)
                    && !"app_secret".equals(pKey))// 参数值为空，不参与签名；sign字段不参与签名；app_secret单独处理
            {
                sb.append(pKey).append("=").append(pVal).append("&");// 参数名和参数值连接起来
            }
        }
        sb.append("app_secret").append("=").append(appSecret);// 商户密钥加在最后

        // MD5 returns null when hashing fails, so the null check before upper-casing keeps that
        // failure as a null signature.
        sign = MD5(sb.toString());
        if (sign != null) {
            sign = sign.toUpperCase();
        }

        return sign;
    }

    /**
     * Returns null for a null or empty map rather than an empty one, so a caller iterating the
     * result must have at least one parameter.
     */
    private static Map<String, String> sortMapByKey(Map<String, String> oriMap) {
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        // The TreeMap copies the entries in the order MapKeyComparator defines, which fixes the
        // field order that the signature depends on.
        Map<String, String> sortedMap = new TreeMap<String, String>(new MapKeyComparator());
        sortedMap.putAll(oriMap);
        return sortedMap;
    }

    /**
     * True only if every entry equals PERMISSION_GRANTED; an empty result array counts as granted.
     */
    public static boolean isAllowed(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 时间戳转日期
     */
    public static String timeStamp2Date(String timestampString, String formats) {
        // A null or empty value, or the literal text "null", yields an empty string; any other
        // non-numeric text makes Long.valueOf throw NumberFormatException.
        if (timestampString == null || timestampString.isEmpty() || timestampString.equals("null"))
            return "";

        if (formats == null || formats.isEmpty())
            formats = "yyyy-MM-dd HH:mm:ss";

        // The value is taken as milliseconds since the epoch and formatted in the default time
        // zone.
        String date = new SimpleDateFormat(formats).format(new Date(Long.valueOf(timestampString)));
        return date;
    }

    /**
     * Same as the String overload but with no guard, since a primitive long is never null; 0
     * formats as the epoch.
     */
    public static String timeStamp2Date(long timestampString, String formats) {
        if (formats == null || formats.isEmpty())
            formats = "yyyy-MM-dd HH:mm:ss";

        String date = new SimpleDateFormat(formats).format(new Date(timestampString));
        return date;
    }

    /**
     * Sends a request for a verification code. The fields are set first, then the sign is computed
     * from them, and only then is the post map read, so the sign is part of the posted map. The
     * returned observer is the one subscribed by doOption.
     */
    public static ApiObserver getVCode(@NonNull String countryCode, @NonNull String mobile, int type, ApiObserver.RequestCallback requestCallback) {
        GetVCodeParam getVCodeParam = new GetVCodeParam();
        getVCodeParam.setMobile(mobile);
        getVCodeParam.setCountry_code(countryCode);
        getVCodeParam.setType(type);

        // getMapParams reads the fields set just above, so calling setSign before those setters
        // would sign incomplete data.
        getVCodeParam.setSign(getMapParams(getVCodeParam));
        Observable<BaseResult<String>> getVCodeResult = ApiRetrofitClient.builderRetrofit().create(IServiceApi.class)
                .getVCode(getPostMap(getVCodeParam));
        ApiObserver apiObserver = new ApiObserver<>(requestCallback);
        ApiRetrofitClient.doOption(getVCodeResult, apiObserver);
        return apiObserver;
    }

    /**
     * Same build, sign and post sequence as getVCode, but posted to the "common/checkVcode" path
     * through buildApi; no type is set on the parameter object.
     */
    public static ApiObserver verifyVCode(@NonNull String countryCode, @NonNull String mobile,
                                          @NonNull String vCode,
                                          ApiObserver.RequestCallback requestCallback) {
        VerifyCodeParam verifyCodeParam = new VerifyCodeParam();
        verifyCodeParam.setMobile(mobile);
        verifyCodeParam.setVcode(vCode);
        verifyCodeParam.setCountry_code(countryCode);
        verifyCodeParam.setSign(getMapParams(verifyCodeParam));
        Observable<BaseResult> verifyResultObservable
                = ApiRetrofitClient.buildApi().postData("common/checkVcode", getPostMap(verifyCodeParam));
        ApiObserver observer = new ApiObserver<>(requestCallback);
        ApiRetrofitClient.doOption(verifyResultObservable, observer);
        return observer;
    }

    /**
     * Email variant of verifyVCode. It signs only email and vcode, because no country code is set,
     * and posts to "user/checkEmail" on a separately built Retrofit base URL.
     */
    public static ApiObserver verifyMailVCode(@NonNull String email, @NonNull String vCode,
                                          ApiObserver.RequestCallback requestCallback) {
        VerifyCodeParam verifyCodeParam = new VerifyCodeParam();
        verifyCodeParam.setEmail(email);
        verifyCodeParam.setVcode(vCode);
        verifyCodeParam.setSign(getMapParams(verifyCodeParam));
        Observable<BaseResult> verifyResultObservable
                = ApiRetrofitClient.builderNewRetrofit("https://app-server.example/api/").create(IServiceApi.class)
                .postData("user/checkEmail", getPostMap(verifyCodeParam));
        ApiObserver observer = new ApiObserver<>(requestCallback);
        ApiRetrofitClient.doOption(verifyResultObservable, observer);
        return observer;
    }


    /**
     * Checks a mobile number by its second digit. The string must be at least 11 characters, and
     * the regex for that digit then demands exactly 11. For example, "13812345678" has index 3, so
     * it needs a leading 1, then 3, then nine digits, and it matches.
     */
    public static boolean isPhoneNumber(String phone){
        if (phone.length() < PHONE_LENGTH){
            return false;
        }
        // Rejects a non-digit in the second position before parseInt, so parseInt can never throw
        // here.
        if (!Character.isDigit(phone.charAt(1))) {
            return false;
        }
        int index = Integer.parseInt(phone.substring(1, 2).trim());
        String regex = "";
        // For a second digit of 0, 1 or 2 no case applies and regex stays empty, which a string of
        // at least 11 characters never matches, so the result is false.
        switch (index){
            case 3:{
                regex = "[1][3]\\d{9}";
            }break;
            case 4:{
                regex = "[1][4][579]\\d{8}";
            }break;
            case 5:{
                // The class intersection [0-9&&[^4]] allows any third digit except 4; the 7 case
                // uses the same form to allow 3 to 8 except 4.
                regex = "[1][5][0-9&&[^4]]\\d{8}";
            }break;
            case 6:{
                regex = "[1][6][6]\\d{8}";
            }break;
            case 7:{
                regex = "[1][7][3-8&&[^4]]\\d{8}";
            }break;
            case 8:{
                regex = "[1][8]\\d{9}";
            }break;
            case 9:{
                regex = "[1][9][9]\\d{8}";
            }break;
        }
        return phone.matches(regex);
    }

    //=========================================================================================
    /**
     * 显示短Toast
     *
     * @param message
     */
    public static void showShortToast(Context mContext, @NonNull String message) {
        // Two fixed message texts are dropped silently, before the context check, so they never
        // reach ToastUtil.
        if (message.equals("网络状况不佳，请稍后重试"))return;
        if (message.equals("网络连接错误"))return;
        if (mContext != null) {
            ToastUtil.show(mContext, message);
        }
    }

    public static void showShortToast(Context mContext, @NonNull int message) {
        if (mContext != null) {
            ToastUtil.show(mContext, mContext.getResources().getString(message));
        }
    }

    /**
     * Toast:显示长Toast
     *
     * @param message 显示内容
     */
    public static void showLongToast(Context mContext, @NonNull String message) {
        if (mContext != null) {
            ToastUtil.showLong(mContext, message);
        }
    }

    public static boolean emailFormat(String email) {
        Pattern pattern = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        Matcher m = pattern.matcher(email);
        return m.matches();
    }

    /**
     * 获取对象的所有属性值，返回一个Map
     */
    public static Map<String, Object> getPostMap(Object modal) {
        // The map is typed Object, but every value put into it is a String produced by
        // String.valueOf.
        Map<String, Object> map = new HashMap<>();

        List<Field> fields = getFields(modal.getClass(), Object.class);
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                // Fields that are null are skipped, and so are fields whose toString equals the
                // UN_HANDLE_NUM text. Empty strings and static fields such as serialVersionUID are
                // still included.
                if (field.get(modal) != null && !String.valueOf(UN_HANDLE_NUM).equals(field.get(modal).toString()))
                    map.put(field.getName(), String.valueOf(field.get(modal)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Same filter as getPostMap, but returns a Map<String, String> for APIs that need string-typed
     * values.
     */
    public static Map<String, String> getPostStrMap(Object modal) {
        Map<String, String> map = new HashMap<>();

        List<Field> fields = getFields(modal.getClass(), Object.class);
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                if (field.get(modal) != null && !String.valueOf(UN_HANDLE_NUM).equals(field.get(modal).toString()))
                    map.put(field.getName(), String.valueOf(field.get(modal)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds 毫秒时间戳字符串，为空时使用当前时间
     */
    public static String stampToDate(String seconds, String format) {
        // Starts from the current time, so a null or empty input formats "now". A non-numeric
        // string makes the Long constructor throw NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long lt = new Long(new Date().getTime());
        if (!TextUtils.isEmpty(seconds)) {
            lt = new Long(seconds);
        }
        String res = sdf.format(new Date(lt));
        return res;
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds 毫秒时间戳，为空或不大于0时使用当前时间
     */
    public static String stampToDate(Long seconds, String format) {
        // A null, zero or negative value falls back to the current time.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long lt = new Long(new Date().getTime());
        if (seconds != null && seconds > 0) {
            lt = seconds;
        }
        String res = sdf.format(new Date(lt));
        return res;
    }

    /**
     * 获取对象的所有属性值，返回一个属性列表
     */
    public static List<Field> getFields(Class<?> clazz, Class<?> stopClass) {
        // Walks from clazz up the superclass chain and stops when stopClass is reached, without
        // including it. A subclass's own fields come before its parents' fields. getDeclaredFields
        // includes private and static fields, which is why getMapParams filters out
        // serialVersionUID.
        List<Field> fieldList = new ArrayList<Field>();
        // clazz不为stopClass时进入
        if (!clazz.equals(stopClass)) {
            // 将clazz的属性放入fields中
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                fieldList.add(field);
            }
            // 获取父类
            Type type = clazz.getGenericSuperclass();

            // The generic superclass is cast to Class; this recursion ends only when the chain
            // reaches stopClass, which callers here always pass as Object.class.
            Class<?> superClazz = (Class<?>) type;
            fieldList.addAll(getFields(superClazz, stopClass));
        }
        return fieldList;
    }


    /**
     * Chains MD5 three times, each round hashing the previous 32-character uppercase hex text. A
     * null input returns null, because MD5 catches the exception from getBytes.
     */
    public final static String encrypt(String param) {
        final int encryptTimes = ENCRYPT_TIMES;
        for (int i = 0; i < encryptTimes; i++) {
            param = MD5(param);
        }
        return param;
    }

    /**
     * 用MD5算法加密字符串
     */
    public final static String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5','6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that encoding.
            byte[] btInput = s.getBytes();

            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            // 使用指定的字节更新摘要
            mdInst.update(btInput);

            // 获得密文
            byte[] md = mdInst.digest();

            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            // Two hex characters per digest byte, so the 16-byte MD5 digest becomes 32 characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to an int, but the mask keeps only the high nibble.
                // For byte 0xAB (-85), the shift and mask give 0xA, and the next line gives 0xB,
                // producing "AB" after upper-casing.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str).toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取对象的所有属性值，返回一个Map
     */
    public static Map<String, String> getMapParams(Object modal) {
        // Builds the map that is signed. Null values, values whose string form is empty, and the
        // serialVersionUID field are left out. Unlike getPostMap, the UN_HANDLE_NUM sentinel is
        // kept.
        Map<String, String> map = new HashMap<>();

        List<Field> fields = getFields(modal.getClass(), Object.class);
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                if (field.get(modal) != null && !String.valueOf(field.get(modal)).equals("") && !field.getName().equals("serialVersionUID"))
                    map.put(field.getName(), String.valueOf(field.get(modal)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 判断网络是否可用
     *
     * @throws SocketException
     */
    public static boolean checkNetworkState(Context mContext) throws SocketException {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Each NetworkInfo can be null on devices without that transport, so its state is taken as
        // null and fails both comparisons below.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State gprs = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

        // A transport that is still CONNECTING also counts as available, so true does not
        // guarantee traffic can flow yet.
        if (gprs == NetworkInfo.State.CONNECTED
                || gprs == NetworkInfo.State.CONNECTING) {
            return true;
        }
        if (wifi == NetworkInfo.State.CONNECTED
                || wifi == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }


    /**
     * 切换软键盘
     */
    public static void inputModleChange(Context mContext) {
        InputMethodManager forceHideManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown;
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown explicitly from being hidden.
        forceHideManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);


    }

    /**
     * Sets a GridView's height to the sum of its rows. The row count is count / columns, rounded
     * up, and row i takes its height from adapter item i. For example, 7 items in 3 columns give 3
     * rows, and items 0, 1 and 2 are measured. Vertical spacing and padding are not added.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView, int columns) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int size = adapter.getCount();
        // An empty adapter leaves totalHeight at 0, so the grid collapses to zero height.
        if (size == 0) {

        } else if (adapter.getCount() <= columns) {
            View listItem = adapter.getView(0, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each item reports its
            // natural height regardless of the column width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();

        } else if (adapter.getCount() % columns == 0) {
            for (int i = 0; i < adapter.getCount() / columns; i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

        } else {
            for (int i = 0; i < adapter.getCount() / columns + 1; i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * 解决 ScrollView和ListView共用的问题
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Measures every adapter item at its natural size and sets the list height to their sum
        // plus one divider between each pair of items, so a list nested in a scrolling parent
        // shows all rows without scrolling itself.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For 4 items of 100px each and a 2px divider, the height is 400 + 2 * 3 = 406.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Convert Dp to Pixel
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10dp at density
        // 2.25 gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 发信时间对比现在时间处理方法
     *
     * @param year   发信时间的年
     * @param month  发信时间的月
     * @param day    发信时间的日
     * @param hour   发信时间的时
     * @param minute 发信时间的分
     */
    public static String changeTime(String year, String month, String day,
                                    String hour, String minute) {
        // Approximates the age of a date as a day count, using 30-day months and 365-day years
        // counted from year 2000. The now and nowSecond values are read but only day, month and
        // year take part.
        int nowYear;
        int nowMouth;
        int nowDay;
        int nowHour;
        int nowMinute;
        int nowSecond;
        Calendar c = Calendar.getInstance();
        nowYear = c.get(Calendar.YEAR);
        nowMouth = c.get(Calendar.MONTH);
        nowDay = c.get(Calendar.DATE);
        nowHour = c.get(Calendar.HOUR_OF_DAY);
        nowMinute = c.get(Calendar.MINUTE);
        nowSecond = c.get(Calendar.SECOND);

        int yearF;
        int mouF;
        int dayF;
        int hourF;
        yearF = Integer.parseInt(year);
        mouF = Integer.parseInt(month);
        dayF = Integer.parseInt(day);
        hourF = Integer.parseInt(hour);

        // The current month is zero-based, so it gets +1 to line up with the one-based month
        // argument. For example, in the same year, today day 15 of month index 2 against day 10 of
        // month 1 gives b = (15 + 90) - (10 + 30) = 65, shown as 65 / 30 = 2 months.
        int b = nowDay + (nowMouth + 1) * 30 + (nowYear - 2000) * 365
                - (dayF + mouF * 30 + (yearF - 2000) * 365);
        // More than 360 counted days shows the fixed one-year text. Between 31 and 360 whole
        // 30-day months are shown, between 2 and 30 days are shown, and otherwise the raw
        // hour:minute is shown.
        if (b > 360) {
            return day = "一年前";
        } else if (b > 30) {
            return day = b / 30 + "个月前";
        } else if (b > 1) {
            return day = b + "天前";
        } else {
            return hour + ":" + minute;
        }

    }

    /**
     * 获取动态文本时间戳显示时间
     */
    public static final String getTimeDiff(Date date) {
        Calendar c = Calendar.getInstance();
        String currentDate = "" + c.get(Calendar.YEAR);
        // diff is in milliseconds; a date in the future is reported with the fixed one-second text
        // instead of a negative value.
        long diff = c.getTimeInMillis() - date.getTime();
        if (diff < 0) {
            return "1秒钟前";
        } else if (diff < 60 * 1000) {
            return (diff / 1000) + "秒钟前";
        } else if (diff < 60 * 60 * 1000) {
            return (diff / 60 / 1000) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000) {
            return (diff / 60 / 60 / 1000) + "小时前";
        } else {
            // Android's DateFormat "kk" prints hours 1 to 24. If the text contains the current
            // year, substring(5) strips the leading "yyyy-", leaving "MM-dd kk:mm".
            String dateString = DateFormat.format("yyyy-MM-dd kk:mm", date)
                    .toString();
            if (dateString.contains(currentDate)) {
                return dateString.substring(5);
            } else {
                return dateString;
            }
        }
    }

    /**
     * 获取推送文本时间戳显示时间
     */
    public static final String getTimeDiff(long time) {
        Calendar c = Calendar.getInstance();
        String currentDate = "" + c.get(Calendar.YEAR);
        // This variant works in whole seconds and adds a days step up to 30 days; beyond that it
        // shows only the date, with no year stripping.
        long diff = (c.getTimeInMillis() - time) / 1000;
        if (diff < 0) {
            return "1秒前";
        } else if (diff < 60) {
            return diff + "秒前";
        } else if (diff < 3600) {
            return (diff / 60) + "分钟前";
        } else if (diff < 3600 * 24) {
            return (diff / 3600) + "小时前";
        } else if (diff < 3600 * 24 * 30) {
            return (diff / (3600 * 24)) + "天前";
        } else {
            Date date = new Date();
            date.setTime(time);
            return (DateFormat.format("yyyy-MM-dd", date).toString());
        }
    }

    /**
     * 获取动态文本时间戳显示时间
     */
    public static final String getTimeDiff(String dataStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            // If parsing fails, date keeps its value of the current moment, so diff is 0 and the
            // seconds branch reports zero seconds.
            date = dateFormat.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        long diff = (c.getTimeInMillis() - date.getTime()) / 1000;
        if (diff < 0) {
            return "1秒前";
        } else if (diff < 60) {
            return diff + "秒前";
        } else if (diff < 3600) {
            return (diff / 60) + "分钟前";
        } else if (diff < 3600 * 24) {
            return (diff / 3600) + "小时前";
        } else if (diff < 3600 * 24 * 30) {
            return (diff / (3600 * 24)) + "天前";
        } else {
            // Past 30 days the input string is returned unchanged rather than reformatted.
            return dataStr;
        }
    }

    /**
     * 时间对比现在时间处理方法 2015-07-01 15:47:00
     *
     * @param t 时间字符串
     */
    public static String changeTime(String t) {
        int nowYear;
        int nowMouth;
        int nowDay;
        int nowHour;
        int nowMinute;
        int nowSecond;
        Calendar c = Calendar.getInstance();
        nowYear = c.get(Calendar.YEAR);
        nowMouth = c.get(Calendar.MONTH);
        nowDay = c.get(Calendar.DATE);
        nowHour = c.get(Calendar.HOUR_OF_DAY);
        nowMinute = c.get(Calendar.MINUTE);
        nowSecond = c.get(Calendar.SECOND);

        String returnTxt = "";
        // Slices fixed positions out of a "yyyy-MM-dd HH:mm..." string. t must be at least 16
        // characters, or substring throws before the try block.
        String year = t.substring(0, 4);
        String month = t.substring(5, 7);
        String day = t.substring(8, 10);
        String hour = t.substring(11, 13);
        String minute = t.substring(14, 16);
        try {
            // Any colon caught in the two-character minute slice becomes '0'. The same-day test
            // then compares year, the one-based month and the day.
            minute = minute.replace(":", "0");
            if (nowYear == Integer.parseInt(year)
                    && (nowMouth + 1) == Integer.parseInt(month)
                    && nowDay == Integer.parseInt(day)) {
                return returnTxt = hour + ":" + minute;
            } else {
                return returnTxt = year + "/" + month + "/" + day;
            }
        } catch (Exception e) {
            // Reached when a slice is not numeric; it returns the raw pieces joined as
            // year/month/day/hour:minute.
            return returnTxt = year + "/" + month + "/" + day + "/" + hour
                    + ":" + minute;
        }
    }

    //时间对比 详细时间
    public static String changeTime(String t, String status) {
        int nowYear;
        int nowMouth;
        int nowDay;
        int nowHour;
        int nowMinute;
        int nowSecond;
        Calendar c = Calendar.getInstance();
        nowYear = c.get(Calendar.YEAR);
        nowMouth = c.get(Calendar.MONTH);
        nowDay = c.get(Calendar.DATE);
        nowHour = c.get(Calendar.HOUR_OF_DAY);
        nowMinute = c.get(Calendar.MINUTE);
        nowSecond = c.get(Calendar.SECOND);

        String returnTime = "";
        String year = t.substring(0, 4);
        String month = t.substring(5, 7);
        String day = t.substring(8, 10);
        String hour = t.substring(11, 13);
        String min = t.substring(14, 16);
        try {
            min = min.replace(":", "0");
            // Same slicing as changeTime(String). The yesterday branch compares nowDay - 1 within
            // the same year and month only, so a date in the previous month falls through to the
            // full year/month/day form.
            if (nowYear == Integer.parseInt(year)
                    && (nowMouth + 1) == Integer.parseInt(month)
                    && nowDay == Integer.parseInt(day)) {
                return returnTime = hour + ":" + min;
            } else if (nowYear == Integer.parseInt(year)
                    && (nowMouth + 1) == Integer.parseInt(month)
                    && (nowDay - 1) == Integer.parseInt(day)) {
                return returnTime = "昨天";
            } else {
                return returnTime = year + "/" + month + "/" + day;
            }
        } catch (Exception e) {
            return returnTime = year + "/" + month + "/" + day + "/" + hour
                    + ":" + min;
        }
    }

    /**
     * 与金额有关的输入框中，只能输入2位小数点
     *
     * @param editText
     */
    public static void setPricePoint(final EditText editText) {
        // Only onTextChanged does work. Each setText inside it fires the watcher again, but the
        // replacement text no longer meets the condition that changed it, so the nested call
        // leaves it alone.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot. For "12.345", the length is 6 and
                    // the dot is at index 2, so 6 - 1 - 2 = 3, which is more than 2. The text is
                    // cut to "12.34" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                //首位为小数点时补0
                if (".".equals(s.toString().trim())) {
                    // A lone "." becomes "0." and the cursor is placed after both characters.
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                //首位为0时后面只能跟小数点
                if (s.toString().startsWith("0")) {
                    // A leading zero followed by anything other than a dot is cut back to "0", so
                    // "05" becomes "0". The return then skips nothing further, as this is the last
                    // check.
                    if (s.toString().trim().length() > 1) {
                        if (!".".equals(s.toString().substring(1, 2))) {
                            editText.setText(s.subSequence(0, 1));
                            editText.setSelection(1);
                            return;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //判断通知权限是否开启
    public static boolean isNotificationEnabled(Context context) {

        // Reads the notification app-op through reflection. The hidden method checkOpNoThrow and
        // the static OP_POST_NOTIFICATION constant are looked up on AppOpsManager, and the op is
        // checked for this uid and package.
        final String CHECK_OP_NO_THROW = "checkOpNoThrow";
        final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored and the constant's int
            // value is returned.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any reflective failure caught below returns
            // false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Drawable getDrawable(Context context, int id) {
        // Bounds are set to the drawable's minimum width and height, which is the size it will
        // draw at when placed in text or as a compound drawable.
        Drawable drawable = context.getResources().getDrawable(id);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    public static String getTimeFormat(Date date, String strFormat) {
        // A blank format after trimming falls back to "yyyy-MM-dd HH:mm:ss"; any failure while
        // formatting gives an empty string.
        SimpleDateFormat simpleDateFormat = TextUtils.isEmpty(strFormat.trim())
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                : new SimpleDateFormat(strFormat);

        String dateStr = "";
        try {
            dateStr = simpleDateFormat.format(date);
        } catch (Exception e) {
            dateStr = "";
        }
        return dateStr;
    }


    /**
     * yyyy-MM-dd格式的字符串转日期，解析失败返回null
     */
    public static Date strToDate(String strDate) {
        if (TextUtils.isEmpty(strDate)) {
            return null;
        }
        Date date = null;
        // SimpleDateFormat is lenient by default and parses from the start of the string, so
        // out-of-range fields roll over, such as month 13 becoming the next year, and trailing
        // text is ignored. A parse failure returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * desp:给用户文本设置一个蓝色
     *
     * @param userText 用户文本
     */
    public static Spanned colorUserText(String userText) {
        // %1$s places userText inside a font tag, so the returned Spanned carries the color on
        // that text.
        return Html.fromHtml(String.format("<font color='#288EEF'>%1$s</font>", userText));
    }

    /**
     * True for both null and empty lists, so callers need only one check.
     */
    public static boolean isNull(List<?> l) {
        if (l == null || l.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 安全的String转int，解析异常则返回0<br/>
     */
    public static int pasrInt(String value) {
        // Only space characters are removed for the blank test. Any other bad input, such as "12 "
        // with a trailing space, fails parseInt and also yields 0, so 0 cannot tell failure apart
        // from a real zero.
        if (value == null || value.replace(" ", "").equals("")) {
            return 0;
        }
        int i = 0;
        try {
            i = Integer.parseInt(value);
        } catch (Exception e) {
            i = 0;
        }
        return i;
    }
    /**
     * 安全的String转long，解析异常则返回0<br/>
     */
    public static Long pasrLong(String value) {
        // Same zero-on-failure rule as pasrInt, with the result boxed as a Long.
        if (value == null || value.replace(" ", "").equals("")) {
            return 0L;
        }
        long i = 0L;
        try {
            i = Long.parseLong(value);
        } catch (Exception e) {
            i = 0L;
        }
        return i;
    }

    /**
     * 安全的String转Double，解析异常则返回0<br/>
     */
    public static Double pasrDouble(String value) {
        // Same zero-on-failure rule, parsed with Double.parseDouble, which accepts forms such as
        // "1e3" and surrounding whitespace.
        if (value == null || value.replace(" ", "").equals("")) {
            return 0.0;
        }
        double i = 0.0;
        try {
            i = Double.parseDouble(value);
        } catch (Exception e) {
            i = 0.0;
        }
        return i;
    }

    /**
     * 安全的String转Float，解析异常则返回0<br/>
     */
    public static Float pasrFloat(String value) {
        // Same zero-on-failure rule, parsed as a float.
        if (value == null || value.replace(" ", "").equals("")) {
            return 0f;
        }
        float f = 0.0f;
        try {
            f = Float.parseFloat(value);
        } catch (Exception e) {
            f = 0.0f;
        }
        return f;
    }

    /**
     * 跳转个人主页，未登录时跳转登录页
     */
    public static void goToPersonalHomePage(Context context, String userToken) {
        // The login check comes first, so a logged-out user always lands on the login screen, even
        // when userToken is empty.
        if (!ZaiUKApplication.isUserLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        // The user's own token opens their own center. Any other token is passed as the "id" extra
        // to OtherActivity.
        if (TextUtils.equals(ZaiUKApplication.getUserToken(), userToken)) {
            context.startActivity(new Intent(context, MyPersonalCenterActivity.class));
        } else {
            context.startActivity(new Intent(context, OtherActivity.class).putExtra("id", userToken));
        }
    }

    public static void goLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void goTopic(Context context, String topic) {
        Intent intent = new Intent();
        intent.setClass(context, TopicPageActivity.class);
        // Every '#' is removed, not just the edges, so "#tag#" is passed as "tag".
        intent.putExtra("topic", topic.replace("#", ""));
        context.startActivity(intent);
    }

    /**
     * An empty string returns true. Character.isDigit also accepts non-ASCII digits, so a string
     * that passes here may still fail Integer.parseInt.
     */
    public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按输入框宽度截断文本，省略号替换为"..."
     */
    public static CharSequence ellipsize(String text, EditText editText, int width) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // width is in pixels and is measured with the EditText's own paint. The single ellipsis
        // character is then swapped for three ASCII dots, so the result can be slightly wider than
        // width.
        return TextUtils.replace(TextUtils.ellipsize(text, editText.getPaint(), width, TextUtils.TruncateAt.END),
                new String[]{"\u2026"}, new String[]{"..."});
    }

    /**
     * 跳转评论列表，type为4时跳转问题详情
     */
    public static void goToCommentList(Context context, int type, int subType, long data, long id) {
        // Maps type and subType to the type code CommentActivity receives. Any combination without
        // a case leaves the code at 0, and CommentActivity still starts with it.
        int commentType = 0;
        switch (type) {
            case 1:
                commentType = 31;
                break;
            case 2:
                switch (subType) {
                    case 1:
                        commentType = 33;
                        break;
                    case 2:
                        commentType = 34;
                        break;
                    case 3:
                        commentType = 35;
                        break;
                    case 4:
                        commentType = 36;
                        break;
                    case 5:
                        commentType = 37;
                        break;
                    case 6:
                        commentType = 38;
                        break;
                    case 7:
                        commentType = 41;
                        break;
                    case 9:
                        commentType = 40;
                        break;
                }
                break;
            case 3:
                switch (subType) {
                    case 1:
                        commentType = 32;
                        break;
                    case 2:
                        commentType = 39;
                        break;
                    case 3:
                        commentType = 43;
                        break;
                }
                break;
            // Type 4 bypasses the comment screen, opening the question details with only the id,
            // so data is not passed.
            case 4: {
                Intent intent = new Intent(context, QuestionDetailsActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
                return;
            }
        }
        // For every other type, the mapped code, the id and data are sent as extras.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("type", commentType);
        intent.putExtra("id", id);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Reads the int versionCode of the app's own package from the application context; if the
     * lookup fails, 0 is returned.
     */
    public static int getVersionCode() {
        PackageManager pm = ZaiUKApplication.getContext().getPackageManager();
        PackageInfo pi;
        int versionCode = 0;
        try {
            pi = pm.getPackageInfo(ZaiUKApplication.getContext().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the app's versionName, or an empty string if the package lookup fails.
     */
    public static String getVersionName() {
        PackageManager pm = ZaiUKApplication.getContext().getPackageManager();
        PackageInfo pi;
        String versionName = "";
        try {
            pi = pm.getPackageInfo(ZaiUKApplication.getContext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 设置seekbar提示的位置
     */
    public static void setSeekbarHintDistance(int id, SeekBar seekBar, TextView tv) {
        if (null == seekBar || null == tv) return;
        int SeekBarMinWidth = dip2px(ZaiUKApplication.getContext(), 10);
        // The track width is taken as the seek bar width minus 10dp at each end.
        int width = seekBar.getWidth() - (SeekBarMinWidth * 2);

        int distanceTotal = 0;
        int progress = seekBar.getProgress();

        String str;
        // Id 1 uses the distance labels with a 10-step scale and a 85dp base offset; any other id
        // uses the time labels with 25-step buckets and a base of 150dp plus the seek bar's width.
        if (id == 1) {
            distanceTotal = dip2px(ZaiUKApplication.getContext(), 85);
            if (progress >= 99) {
                str = "非洲";
            } else if (progress >= 88) {
                str = "1000km";
            } else if (progress >= 77) {
                str = "500km";
            } else if (progress >= 66) {
                str = "200km";
            } else if (progress >= 55) {
                str = "100km";
            } else if (progress >= 44) {
                str = "30km";
            } else if (progress >= 33) {
                str = "10km";
            } else if (progress >= 22) {
                str = "7km";
            } else if (progress >= 11) {
                str = "3km";
            } else {
                str = "1km";
            }
        } else {
            distanceTotal = dip2px(ZaiUKApplication.getContext(), 150) + seekBar.getWidth();
            if (progress >= 99) {
                str = "不限";
            } else if (progress >= 75) {
                str = "一个月内";
            } else if (progress >= 50) {
                str = "7天内";
            } else if (progress >= 25) {
                str = "3天内";
            } else {
                str = "1天内";
            }
        }
        // The label is centered over the thumb position. For example, with density 2, a seek bar
        // 600px wide, a label 80px wide, id 1 and progress 50: width = 600 - 40 = 560, and 170 +
        // 560 * 50 / 100 - 40 = 410px.
        distanceTotal = distanceTotal + width * progress / 100 - (tv.getWidth() / 2);

        // The cast requires the label's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv
                .getLayoutParams();
        // The text is updated only when the margin changes, so a progress change that keeps the
        // same margin leaves the old label.
        if (distanceTotal == lp.leftMargin) {

        } else {
            lp.leftMargin = distanceTotal;
            tv.setLayoutParams(lp);
            tv.setText(str);
        }
    }

    /**
     * 直接拨打电话
     */
    public static void makePhoneCallDirectly(Context context, String phoneNumber) {
        // An empty number shows a toast instead of starting a call. ACTION_CALL dials at once and,
        // on Android, needs the CALL_PHONE permission.
        if (TextUtils.isEmpty(phoneNumber)) {
            showShortToast(context, "暂时无法拨打电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }
    /**
     * 跳出拨号盘
     */
    public static void makePhoneCall(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            showShortToast(context, "暂时无法拨打电话");
            return;
        }
        String callStr=phoneNumber;
        // A number containing hyphens is treated as international: "44-123-456" becomes
        // "+44123456". Numbers without hyphens pass through as they are.
        if(phoneNumber!=null&&phoneNumber.contains("-")){
          callStr=("+"+phoneNumber).replaceAll("-","");
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + callStr);
        intent.setData(data);
        context.startActivity(intent);
    }
    /**
     * 日数字符串形式转字符串日期，默认格式yyyy-MM-dd HH:mm
     *
     * @param source 从服务器获取的时间长整型数据
     */
    public static String timeLine2DateStr(String source) {
        return timeLine2DateStr(source, "yyyy-MM-dd HH:mm");
    }
    /**
     * 日数字符串形式转字符串日期，默认格式yyyy-MM-dd HH:mm
     * @param source 从服务器获取的时间长整型数据
     * @param offset 偏移量,如果是10位,乘以1000
     */
    public static String timeLine2DateStrWithOffset(String source, long offset) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Long.valueOf throws on non-numeric text here, unlike the String overloads that go
        // through pasrLong and fall back to 0.
        return timeLine2DateStr(Long.valueOf(source), "yyyy-MM-dd HH:mm", offset);
    }
    /**
     * 日数字形式转字符串日期，默认格式yyyy-MM-dd HH:mm
     * @param source 从服务器获取的时间长整型数据
     * @param offset 偏移量,时间乘以该值
     */
    public static String timeLine2DateStrWithOffset(long source, long offset) {
        return timeLine2DateStr(source, "yyyy-MM-dd HH:mm", offset);
    }
    /**
     * 日数字形式转字符串日期，默认格式yyyy-MM-dd HH:mm
     *
     * @param source 从服务器获取的时间长整型数据
     */
    public static String timeLine2DateStr(long source) {
        // An offset of 1 means source must already be in milliseconds.
        return timeLine2DateStr(source, "yyyy-MM-dd HH:mm",1);
    }

    /**
     * 日数字符串形式转字符串日期
     *
     * @param source 从服务器获取的时间长整型数据
     */
    public static String timeLine2DateStr(String source, String dateFormat) {
        // Unparseable text becomes 0 through pasrLong and formats as the epoch instead of failing.
        return timeLine2DateStr(CommonUtils.pasrLong(source), dateFormat);
    }

    /**
     * 日数字形式转字符串日期
     * @param source 从服务器获取的时间长整型数据
     * @param format 以天为基本单位的format: "yyyy-MM-dd"
     */
    public static String timeLine2DateStr(long source, String format) {
        return timeLine2DateStr(source, format,1);
    }
    /**
     * 日数字形式转字符串日期
     * @param source 从服务器获取的时间长整型数据
     * @param format 以天为基本单位的format: "yyyy-MM-dd"
     * @param offset 偏移量,时间乘以该值,不大于0时按1处理
     */
    public static String timeLine2DateStr(long source, String format,long offset) {
        // A zero or negative multiplier is treated as 1, so the value is taken as milliseconds.
        if(offset<=0){
            offset=1;
        }
        // With a 10-digit seconds value and an offset of 1000, the product is milliseconds. The
        // multiplication is in long arithmetic and does not overflow for realistic timestamps.
        Date date = new Date(source*offset);
        String timeStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            timeStr = sdf.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timeStr;
    }
    /**
     * desp:去掉小数末尾多余的0
     *
     * @param str
     */
    public static String removeInvalidateZero(String str) {
        // A null input gives "0". A blank input also ends as "0" through the length check below.
        if(str==null){
            return "0";
        }
        // Trimming applies only when a dot exists after the first character, so "100" keeps its
        // zeros. "3.1400" loses its trailing zeros to give "3.14", and "2.00" becomes "2." and
        // then "2".
        if (str.indexOf(".") > 0) {
            // 去掉多余的0
            str = str.replaceAll("0+?$", "");
            // 如果最后一位是点，删去
            str = str.replaceAll("[.]$", "");
        }
        if (str.trim().length() == 0) {
            return "0";
        }

        return str;
    }

    /**
     * desp:按位数四舍五入后去掉小数末尾多余的0
     *
     * @param str
     * @param digit 保留两位传2
     */
    public static String removeInvalidateZero(String str, int digit) {
        if(str==null||str.trim().length()==0){
            return "0";
        }
        String rStr=str;
        try{
            // A negative digit count is raised to 0, which rounds to a whole number.
            if(digit<0){
                digit=0;
            }
            // BigDecimal built from the string is exact, so HALF_UP rounds "1.005" with 2 digits
            // to "1.01". toPlainString avoids exponent notation before the zeros are trimmed.
            rStr=new BigDecimal(str).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString();
        }catch (Exception e){
            return str;
        }

        return removeInvalidateZero(rStr);
    }

    /**
     * list深拷贝
     * @param src
     * @param <T>
     */
    public static <T> List<T> depCopy(List<T> src){
        //T为序列化类
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            // Deep-copies the list by serializing it to an in-memory byte array and reading it
            // back. The list and every element must be Serializable, and any I/O or class-loading
            // failure returns null.
            out = new ObjectOutputStream(byteOut);

            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);

            return (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void showVCode(Context context,String vcode) {
    }

    public static void showPopup(Context mContext, PopupWindow popupWindow, View paramView, int x, int y) {
        // Before Android N the popup drops down from the anchor with the given offsets.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(paramView, x, y);
        } else {
            int[] a = new int[2];
            // getLocationInWindow gives the anchor's top-left corner in window coordinates, which
            // is the base for both the height and the position below.
            paramView.getLocationInWindow(a);
            //获取屏幕高度
            int height = DensityUtils.getScreenHeight(mContext);
            // The popup is sized to fill the space below the anchor. For example, with a screen
            // height of 1920, an anchor top of 300 and an anchor height of 100, the popup height
            // is 1520 and it is shown at y = 400 plus the y offset.
            popupWindow.setHeight(height - a[1] - paramView.getHeight());
            //参数2: 重力 参数3,4相对于原点x,y的坐标
            popupWindow.showAtLocation(paramView, Gravity.NO_GRAVITY, a[0] + x, a[1] + paramView.getHeight() + y);
            // update applies the height set above to a popup that is already showing.
            popupWindow.update();
        }
    }

    public static String getTime(long second) {

        // Formats a count of seconds as zero-padded HH:MM:SS. For example, 7 gives "00:00:07" and
        // 75 gives "00:01:15".
        if (second < 10) {
            return "00:00:0" + second;
        }
        if (second < 60) {
            return "00:00:" + second;
        }
        if (second < 3600) {
            long minute = second / 60;
            long lastSecond = second - minute * 60;
            if (minute < 10) {
                if (lastSecond < 10) {
                    return "00:0" + minute + ":0" + lastSecond;
                }
                return "00:0" + minute + ":" + lastSecond;
            } else {
                if (lastSecond < 10) {
                    return "00:" + minute + ":0" + lastSecond;
                }
                return "00:" + minute + ":" + lastSecond;
            }
        }
        //大于一个小时
        long hour = second / 3600;
        // The hours are removed first, and the rest is split into minutes and seconds. For
        // example, 3725 gives hour 1, 125 seconds left over, minute 2 and second 5, which prints
        // "01:02:05". Hours of 100 or more simply print more digits.
        long minuteSecond = second - 3600 * hour;
        long minute = minuteSecond / 60;
        long lastSecond = minuteSecond - minute * 60;

        if (hour < 10) {
            if (minute < 10) {
                if (lastSecond < 10) {
                    return "0" + hour + ":0" + minute + ":0" + lastSecond;
                }
                return "0" + hour + ":0" + minute + ":" + lastSecond;
            } else {
                if (lastSecond < 10) {
                    return "0" + hour + ":" + minute + ":0" + lastSecond;
                }
                return "0" + hour + ":" + minute + ":" + lastSecond;
            }
        } else {
            if (minute < 10) {
                if (lastSecond < 10) {
                    return hour + ":0" + minute + ":0" + lastSecond;
                }
                return hour + ":0" + minute + ":" + lastSecond;
            } else {
                if (lastSecond < 10) {
                    return hour + ":" + minute + ":0" + lastSecond;
                }
                return hour + ":" + minute + ":" + lastSecond;
            }
        }
    }

    public static int getLastVisiablePosition(RecyclerView recyclerView) {
        int mLastVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A missing or unrecognized layout manager leaves the result at 0.
        if (layoutManager instanceof LinearLayoutManager) {
            mLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            mLastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, and the largest of them is the
            // last visible item.
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            mLastVisibleItemPosition = findMax(lastPositions);
        }
        return mLastVisibleItemPosition;
    }

    public static int findMax(int[] lastPositions) {
        // Starts from the first element, so an all-negative array, where each span reports no
        // visible item, returns that negative value.
        int max = lastPositions[0];
        for (int value : lastPositions) {

            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public static void copy(Context mContext,String content) {
        // Puts content on the clipboard as plain text under the fixed label "Label", then shows a
        // short toast confirming the copy.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
        Toast.makeText(mContext, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
