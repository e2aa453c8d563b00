// Stand-in for QQ Connect (not served; the real SDK signs in through the QQ app): Tencent, keeps the
// app's QQ session (openid, access_token, expiry in prefs). There is no QQ app here, so login
// reports an error saying so and a session only exists if one was stored before.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final String PREFS = "tencent_connect_session";

    private final String appId;
    private final Context context;
    private String openId;
    private String accessToken;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        // A new object on each call here; the real SDK returns one shared instance per app id.
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", "QQ is not installed on this device")));
        return ERROR_QQ_NOT_INSTALLED;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored session of appId, or null. */
    public JSONObject loadSession(String appId) {
        String stored = prefs().getString(appId, null);
        if (stored == null) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean checkSessionValid(String appId) {
        JSONObject session = loadSession(appId);
        return session != null && !TextUtils.isEmpty(session.optString("openid"))
                && !TextUtils.isEmpty(session.optString("access_token"))
                && session.optLong("expires_time") > System.currentTimeMillis();
    }

    public void initSessionCache(JSONObject session) {
        if (session == null) {
            return;
        }
        openId = session.optString("openid", null);
        accessToken = session.optString("access_token", null);
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }
}
