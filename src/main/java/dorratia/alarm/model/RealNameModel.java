/*
 * Backs the real-name verification screen with three requests. realName submits the ID photos,
 * phone, verification code and country code, together with a type chosen from a flag. getVCode
 * asks for a verification code by phone through a shared helper. getAuthInfo loads the user's
 * current verification record. Every success calls the activity only while it is held. realName
 * and getAuthInfo show failures as a toast, while getVCode hands its failure message to the
 * activity. release() nulls the activity so replies arriving later skip it.
 */
package dorratia.alarm.model;

import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.realname.RealNameActivity;
import dorratia.alarm.param.RealNameParam;
import dorratia.alarm.result.AuthInfoResult;
import dorratia.alarm.result.AuthJudgeResult;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.utils.CommonUtils;

public class RealNameModel implements IModel {
    /**
     * Null after release(); every callback checks it before use.
     */
    private RealNameActivity activity;

    public RealNameModel(RealNameActivity activity) {
        this.activity = activity;
    }

    /**
     * 求助-实名认证
     */
    public void realName(String idPicFront, String idPicBack, String phone, String vcode, String countryCode, boolean typeFlag) {
        RealNameParam param = new RealNameParam();
        param.setIdPicBack(idPicBack);
        param.setIdPicFront(idPicFront);
        param.setCountryCode(countryCode);
        param.setPhone(phone);
        // typeFlag true sends type 2 and false sends type 1; no other values are produced.
        param.setType(typeFlag ? 2 : 1);
        param.setVcode(vcode);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).auth(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<AuthJudgeResult>() {
            @Override
            public void onSucceed(AuthJudgeResult response) {
                    // The AuthJudgeResult body is not read; any success counts as verified for the
                    // activity.
                    if (activity != null) {
                        activity.retunAuthSuc();
                    }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    /**
     * 求助-电话获取验证码
     */
    public void getVCode(String phone, String countryCode) {
        // The fixed 21 is passed to the shared helper as is. Unlike the other requests here,
        // success starts the activity's timer and failure goes to the activity instead of a toast.
        CommonUtils.getVCode(countryCode, phone, 21, new ApiObserver.RequestCallback() {

            @Override
            public void onSucceed(Object response) {
                if (activity != null) {
                    activity.startTimer();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (activity != null) {
                    activity.returnGetVcodeFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 求助-实名认证-信息补充 获取实名情况
     */
    public void getAuthInfo() {
        // A bare BaseParam carries no request fields here; only the sign is set before posting.
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getAuthInfo(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<AuthInfoResult>() {
            @Override
            public void onSucceed(AuthInfoResult response) {
                if (activity != null) {
                    // Passes the user auth record as received; a null record is not handled here.
                    activity.retunGetAuthInfoSuc(response.getUserAuth());
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    /**
     * Callbacks arriving after release skip the null activity.
     */
    @Override
    public void release() {
        activity = null;
    }
}
