/*
 * Drives the detail screen of a help request raised by the current user: it sends signed POST
 * requests to the alarm service and passes each result back to the activity it holds. Each request
 * method builds a param, sets its sign from CommonUtils.getMapParams, converts the param with
 * getPostMap, ties the call to the activity lifecycle and hands it to ApiRetrofitClient.doOption
 * with an ApiObserver callback. A successful getInfo starts the chat lookup and the member count
 * request, and a successful level change reloads the detail. All callbacks share the activity
 * reference, which release clears.
 */
package dorratia.alarm.model;

import android.util.Log;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.MyRequestHelpDetailActivity;
import dorratia.alarm.param.ChangeLevelParam;
import dorratia.alarm.param.DictionaryParam;
import dorratia.alarm.param.GetEventListParam;
import dorratia.alarm.param.InfoChatParam;
import dorratia.alarm.param.InfoParam;
import dorratia.alarm.param.NearByChatParam;
import dorratia.alarm.param.PageAroundParam;
import dorratia.alarm.param.WarnOverParam;
import dorratia.alarm.param.WarnSupplyParam;
import dorratia.alarm.result.DictionaryResult;
import dorratia.alarm.result.EventListResult;
import dorratia.alarm.result.InfoChatResult;
import dorratia.alarm.result.NearByChatResult;
import dorratia.alarm.result.PageAroundResult;
import dorratia.alarm.result.WarnResult;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.utils.CommonUtils;

public class RequestHelpDetailForMyModel implements IModel {
    /**
     * The activity that receives every result. It is set by the constructor and cleared by
     * release, and each request method reads it to bind its call to the lifecycle, so requests can
     * only be made between those two points.
     */
    MyRequestHelpDetailActivity mView;

    public RequestHelpDetailForMyModel(MyRequestHelpDetailActivity mView) {
        this.mView = mView;
    }

    /**
     * 获取求助详情
     *
     * @param warnId
     */
    public void getInfo(final String warnId) {

        InfoParam param = new InfoParam();
        param.setWarnId(warnId);
        // The sign is set last, after warnId, so getMapParams is given a param whose other fields
        // are already filled; every request method below follows the same order.
        param.setSign(CommonUtils.getMapParams(param));


        // compose(mView.bindToLifecycle()) ties the request to the activity's lifecycle, and the
        // typed callback receives the parsed WarnResult.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getInfo(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback<WarnResult>() {

            // On success the detail is shown first, then two more requests start: the chat info
            // for the same warnId, and the member count for the chat id in the returned detail.
            // Nothing here orders their results, so they may reach the view in either order.
            @Override
            public void onSucceed(WarnResult result) {
                mView.returnGetInfoSuc(result.getWarnInfo());
                getInfoChat(warnId);
                // Concatenating with an empty string turns the chat id into text (for example, 42
                // becomes "42"), the String form that getAlarmMemberNum takes.
                getAlarmMemberNum(result.getWarnInfo().getChatId() + "");
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                // A failure shows the exception message as a short toast using the application
                // context, not the activity.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

    /**
     * 获取结速求助原因
     */
    public void getEndReasonDictionary() {

        // The three dictionary loaders call one endpoint and differ only in the dictionary code
        // sent and in the view method that receives the list; this one asks for end reasons.
        DictionaryParam param = new DictionaryParam();
        param.setCode(AlarmConstants.DICTIONARY_END_REASON);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getDictionary(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback<DictionaryResult>() {

            @Override
            public void onSucceed(DictionaryResult data) {

                mView.returnEndReason(data.getDictionarys());
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

    /**
     * 获取修改请求帮助字典表
     */
    public void getDictionary() {

        DictionaryParam param = new DictionaryParam();
        // Same request as the end-reason loader, with the self dictionary code, and the list goes
        // to returnDictionarys.
        param.setCode(AlarmConstants.DICTIONARY_SELF);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getDictionary(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback<DictionaryResult>() {

            @Override
            public void onSucceed(DictionaryResult result) {

                mView.returnDictionarys(result.getDictionarys());
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

    /**
     * 获取取消求助原因
     */
    public void getCancelDictionary() {

        DictionaryParam param = new DictionaryParam();
        // Same request again, with the cancel-reason code, and the list goes to
        // returnCancelDictionarys.
        param.setCode(AlarmConstants.DICTIONARY_CANCEL_REASON);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getDictionary(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback<DictionaryResult>() {

            @Override
            public void onSucceed(DictionaryResult result) {

                mView.returnCancelDictionarys(result.getDictionarys());
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

    /**
     * 结速求助
     *
     * @param param
     */
    public void warnOver(WarnOverParam param) {

        // The caller fills every other field of WarnOverParam before calling; this method only
        // adds the sign, which is computed from those fields.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                warnOver(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback() {

            // The untyped callback ignores the response body. Success closes the loading dialog
            // and then notifies the view.
            @Override
            public void onSucceed(Object data) {

                mView.hideLoadingDialog();
                mView.returnWarnOverSuc();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                // The dialog is closed on failure as well, so it does not stay open after an
                // error.
                mView.hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

    /**
     * 获取求助事件列表返回数据
     */
    public void getEventList(String warnId) {

        GetEventListParam param = new GetEventListParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getEventList(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback<EventListResult>() {

            @Override
            public void onSucceed(EventListResult data) {
                // Unlike the detail and dictionary callbacks, this one delivers the event list
                // only while the activity is not destroyed.
                if (!mView.isDestroyed()) {
                    mView.returnEventList(data.getEvents());
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));

    }

    /**
     * 获取求助周边数据
     */
    public void getArounds(String warnId) {

        PageAroundParam param = new PageAroundParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));
        // Logs the stored latitude and longitude at error level under the tag "okhttp"; in this
        // method the param above is given only warnId and the sign.
        Log.e("okhttp",ZaiUKApplication.getLatitude()+" :  "+ZaiUKApplication.getLongitude());

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getPageAround(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback<PageAroundResult>() {

            @Override
            public void onSucceed(PageAroundResult data) {
                // Same destroyed check as the event list, but the whole PageAroundResult is passed
                // to the view rather than one list taken from it.
                if (!mView.isDestroyed()) {
                    mView.returnAroundDatas(data);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));

    }

    /**
     * 发送援助进度
     *
     * @param param
     */
    public void uploadWarnSupply(WarnSupplyParam param) {

        // As with warnOver, the caller fills the param and only the sign is added here.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                warnEventSupply(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback() {

            // Mirrors warnOver: the dialog is closed on either outcome and the response body is
            // ignored.
            @Override
            public void onSucceed(Object data) {

                mView.hideLoadingDialog();
                mView.returnWarnSupplySuc();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                mView.hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));

    }

    /**
     * 出栈模型释放
     */
    @Override
    public void release() {

        // Dropping the activity reference lets the activity be collected after the model is
        // released; no request method may run after this, because each one reads mView to bind its
        // call.
        this.mView = null;
    }

    /**
     * Changes the request's level and, on success, reloads the detail through getInfo, which in
     * turn starts the chat and member count requests, so one level change can issue up to four
     * requests. warnId is final so the success callback can capture it.
     */
    public void changeLevel(final String warnId, int level) {
        ChangeLevelParam param = new ChangeLevelParam();
        param.setWarnId(warnId);
        param.setLevel(level);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                changeLevel(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback() {

            @Override
            public void onSucceed(Object data) {
                //更新求助详情页面
                getInfo(warnId);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

    /**
     * 查找援助聊天信息
     */
    public void getInfoChat(String warnId) {

        // Also runs after each successful getInfo, with the same warnId; the whole result object
        // is passed to the view.
        InfoChatParam param = new InfoChatParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getInfoChat(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback<InfoChatResult>() {

            @Override
            public void onSucceed(InfoChatResult result) {

                mView.returnGetInfoChatSuc(result);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));

    }

    /**
     * 获取救助数量
     */
    public void getAlarmMemberNum(String chatId) {

        // Uses the same endpoint and param as getAlarmMembers; this one sends the user list to
        // returnMembers, while that one sends it to showChatMember.
        NearByChatParam param = new NearByChatParam();
        param.setChatId(chatId);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getNearByChat(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<NearByChatResult>() {

            // RequestCallbackWithMessage also hands over a message string, which is unused here.
            // Of all the callbacks in the chain started by getInfo, this is the only one that
            // closes the loading dialog.
            @Override
            public void onSucceed(NearByChatResult list, String s) {

                mView.hideLoadingDialog();
                mView.returnMembers(list.getUserList());
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // Any failure closes the loading dialog. Only error code 527 shows a toast here.
                mView.hideLoadingDialog();
                if (errorCode == 527) {
                    // This toast uses the activity as its context instead of the application
                    // context used elsewhere.
                    CommonUtils.showShortToast(mView, e.getMessage());
                }
            }
        }));

    }

    /**
     * 获取附近用户列表
     *
     * @param chatId
     */
    public void getAlarmMembers(String chatId) {

        NearByChatParam param = new NearByChatParam();
        param.setChatId(chatId);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).
                getNearByChat(CommonUtils.getPostMap(param)).
                compose(mView.bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<NearByChatResult>() {

            @Override
            public void onSucceed(NearByChatResult data, String message) {
                // Closes the dialog before handing the user list to showChatMember, just as the
                // member count callback does before returnMembers.
                mView.hideLoadingDialog();
                mView.showChatMember(data.getUserList());
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // As with the member count, any failure closes the dialog and only error code 527
                // is shown.
                mView.hideLoadingDialog();
                if (errorCode == 527) {
                    // Like the member count failure path, this toast uses the activity as its
                    // context.
                    CommonUtils.showShortToast(mView, e.getMessage());
                }
            }
        }));

    }
}
