/*
 * Stores and reads typed values in one private SharedPreferences file named by PREF_NAME, reached
 * through the application context. Each save overload opens a fresh editor and commits it at once,
 * so the value is on disk when the call returns. Each getter reads the same file and falls back to
 * a default the caller gives. The public string constants are the keys callers pass in; this class
 * never reads them itself.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import dorratia.zaiuk.ZaiUKApplication;

public class PreferenceUtil {
    /**
     * File name given to getSharedPreferences; changing it points every reader and writer at a
     * different, empty store.
     */
    private static final String PREF_NAME = "zaiuk";
    public static final String PREF_USER_NAME = "USERNAME";
    public static final String PREF_LANGUAGE = "language";
    public static final String PREF_PHONE = "PHONE";
    public static final String PREF_PORTRAIT = "PORTRAIT";
    public static final String PREF_GENDER = "GENDER";
    public static final String HOME_CITY = "h_city";
    public static final String TH_ADDRESS = "th_address";
    public static final String TH_ADDRESS_BEAN = "th_addressBean";
    public static final String TH_ADDRESS_DETAIL = "th_address_detail";

    /**
     * The short string values are the names actually stored on disk, so changing a constant's
     * value loses anything saved under the old name.
     */
    public static final String PREF_USER_ID = "u";
    public static final String PREF_ACCESS_TOKEN = "at";
    public static final String PREF_FIRST_USE = "guid";
    public static final String PREF_PUSH_PRIVACY_REMIND = "gt_push_remind";
    public static final String PREF_LOCATION_CITY = "city";
    public static final String PREF_GOOGLE_LOCATION_CITY = "google_city";
    public static final String PREF_LOCAL_CITY = "local_city";
    public static final String PREF_LATITUDE = "latitude";
    public static final String PREF_LONGITUDE = "lnt";
    public static final String PREF_COUNTRY_CODE = "COUNTRY_CODE";
    public static final String IS_FIRST_LOGIN = "is_flg";
    public static final String PUSH_CID = "my_save";
    public static final String PREF_SINA_AUTH_TOKEN = "s_au";
    public static final String PREF_WECHAT_TOKEN = "w_au";
    public static final String PREF_QQ_TOKEN = "q_au";
    public static final String PREF_FB_TOKEN = "fb_au";
    public static final String PREF_INS_TOKEN = "ins_au";


    public static final String PREF_SEARCH_HISTORY = "s_tag"; // 搜索历史
    public static final String PREF_MALL_SEARCH_HISTORY = "mall_tag"; // 商店搜索历史

    public static final String LATITUDE = "lat"; // 纬度
    public static final String LONGITUDE = "lgt"; // 经度

    public static final String ALARM_GUIDE = "alarm_guide";
    public static final String ALARM_HOME = "alarm_home";
    public static final String ALARM_ADDTIME = "alarm_addtime";
    public static final String STORE_GUIDE = "store_guide";
    public static final String IS_CERTIFICATED = "is_ctf";
    public static final String CHANGECOUNTRY = "changecountry";
    public static final String LOCALGROUP_ID = "local_group_id";
    public static final String TH_SEARCH_KEY = "TH_SEARCH_KEY";
    public static final String TH_USER_ID = "TH_USER_ID";
    public static final String SHOULD_SHOW_PRIVACY = "pvc";   // 隐私政策状态

    /**
     * 存储String类型SharedPreferences
     */
    public static void save(@NonNull String key, String value) {
        // Null is stored as the empty string rather than removing the key, so a later getString
        // for this key returns "" and not the caller's default.
        if(value == null) {
            value = "";
        }
        // commit writes synchronously and blocks until the write ends; its boolean result is not
        // checked.
        getEditor().putString(key, value).commit();
    }

    /**
     * 存储Int类型SharedPreferences
     */
    public static void save(@NonNull String key, int value) {
        getEditor().putInt(key, value).commit();
    }

    public static void save(@NonNull String key, long value) {
        getEditor().putLong(key, value).commit();
    }

    /**
     * 存储Boolean类型SharedPreferences
     */
    public static void save(@NonNull String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    /**
     * The default is returned only when the key is absent; a key saved through another overload,
     * such as an int, makes SharedPreferences throw ClassCastException here.
     */
    public static String getString(@NonNull String key, String defaultValue) {
        return getInstance().getString(key, defaultValue);
    }

    public static long getLong(@NonNull String key, long defaultVal) {
        return getInstance().getLong(key, defaultVal);
    }

    public static int getInt(@NonNull String key, int defaultValue) {
        return getInstance().getInt(key, defaultValue);
    }

    public static boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return getInstance().getBoolean(key, defaultValue);
    }

    /**
     * Each call returns a new Editor whose changes take effect only when the caller commits or
     * applies it, which lets callers batch several puts into one write.
     */
    public static SharedPreferences.Editor getEditor() {
        return getInstance().edit();
    }

    /**
     * Looked up again on every call, so ZaiUKApplication.getContext() must return a usable Context
     * before any read or write.
     */
    private static SharedPreferences getInstance() {
        return ZaiUKApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
