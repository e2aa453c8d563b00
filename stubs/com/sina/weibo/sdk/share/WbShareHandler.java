// Stand-in for the Sina Weibo SDK 4.x (not served): WbShareHandler, shares a WeiboMultiMessage
// through the Weibo app. There is no Weibo app here: a share is never delivered, and the result
// intent coming back to the activity is reported as a failure.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public static final String EXTRA_RESULT_CODE = "_weibo_resp_errcode";
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /** Returns false: the message could not be handed to a Weibo client. */
    public boolean shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        return false;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_RESULT_CODE, -1);
        if (code == RESULT_OK) {
            callback.onWbShareSuccess();
        } else if (code == RESULT_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
