/*
 * Sends the follow toggle for another user. A guest is sent to LoginActivity instead. Otherwise a
 * signed FollowUserParam is posted to msg/userAttention through ApiRetrofitClient, and the outcome
 * goes to the callback or to a toast.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.content.Intent;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.FollowUserParam;
import dorratia.zaiuk.callback.ServiceSuccessCallback;

/**
 * Requests several screens share.
 */
public class CommonService {

    /**
     * 关注/取消关注（msg/userAttention 按当前状态切换）。Guests are sent to login.
     *
     * @param visittoken  the other user's token
     * @param isAttention current state, 1 followed
     */
    public static void doAttention(Context context, String visittoken, int isAttention, ServiceSuccessCallback callback) {
        // For guests no request is made and the callback is not called.
        if (!ZaiUKApplication.isUserLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        FollowUserParam param = new FollowUserParam();
        param.setVisittoken(visittoken);
        // The sign is set after visittoken, so it is computed over a param that already holds the
        // token.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().post("msg/userAttention", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {
                        // Failures show a short toast with the error's message, using the
                        // application context; the callback is not told.
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                    }
                }));
    }
}
