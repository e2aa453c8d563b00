// Stand-in for the Sina Weibo SDK 4.x (not served at this API; the real one needs the Weibo app
// and native code): WbSdk, keeps the app's AuthInfo; no Weibo client exists on this device.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
