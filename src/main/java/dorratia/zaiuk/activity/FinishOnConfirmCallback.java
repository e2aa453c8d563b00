/*
 * Dialog callback for SplashActivity: confirming dismisses the activity's notice dialog, opens
 * class c through its finishActivity, and then finishes the splash. Cancelling does nothing.
 */
package dorratia.zaiuk.activity;

import dorratia.zaiuk.callback.DialogOptionCallBack;

class FinishOnConfirmCallback implements DialogOptionCallBack {

    final SplashActivity activity;

    final Class c;

    FinishOnConfirmCallback(SplashActivity activity, Class c) {
        this.activity = activity;
        this.c = c;
    }

    @Override
    public void onConfirm() {
        activity.commonNoticeDialog.dismiss();
        activity.finishActivity(c);
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
