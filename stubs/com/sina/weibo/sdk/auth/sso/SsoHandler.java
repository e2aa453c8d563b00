// Stand-in for the Sina Weibo SDK 4.x (not served): SsoHandler, signs in through the Weibo app.
// There is no Weibo app (nor network sign-in page) here, so authorize reports a failure saying so.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public static final String ERROR_NOT_INSTALLED = "weibo_not_installed";

    private final Activity activity;
    private WbAuthListener authListener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(final WbAuthListener listener) {
        authListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                listener.onFailure(new WbConnectErrorMessage(ERROR_NOT_INSTALLED, "未安装微博客户端"));
            }
        });
    }

    /** A result coming back from the Weibo app: a cancel is reported as such. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (authListener != null && resultCode == Activity.RESULT_CANCELED && data != null) {
            authListener.cancel();
        }
    }
}
