/*
 * Raises a new help alarm and sets up its group chat through a chain of four calls, each started
 * from the previous one's success callback. NewAlarm creates the warning at the current location
 * and stores the returned warnId. getArounds then queries the users around that warning, and
 * LaunchGroupChat creates a chat group. bingChat links that group to the stored warnId and finally
 * reports warnId to the activity. The warnId field and the two retry flags are state shared across
 * the chain. NewAlarm resets those flags, so each new alarm allows one retry of chat creation and
 * one retry of binding.
 */
package dorratia.alarm.model;

import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.initHelp.InitializeRequestHelpActivity;
import dorratia.alarm.param.BindChatParam;
import dorratia.alarm.param.NewAlarmParam;
import dorratia.alarm.param.PageAroundParam;
import dorratia.alarm.result.InitializeRequsetResult;
import dorratia.alarm.result.PageAroundResult;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.local.LaunchGroupChatParam;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.utils.CommonUtils;

public class InitializeRequestModel implements IModel {
    InitializeRequestHelpActivity activity;
    /**
     * Set by NewAlarm and read later by bingChat; it must hold the current warning's id before
     * binding runs.
     */
    String warnId;
    private boolean launchRetried;
    private boolean bindRetried;
    public InitializeRequestModel(InitializeRequestHelpActivity activity) {
        this.activity = activity;
    }

    /**
     * 求助-新警报
     */
    public void NewAlarm() {
        NewAlarmParam param = new NewAlarmParam();
        // Resetting here gives each new alarm its own single retry for the launch step and for the
        // bind step.
        launchRetried = false;
        bindRetried = false;
        // Coordinates come from the application's current LatLng at the moment the alarm is
        // raised.
        param.setLatitude(ZaiUKApplication.getLatLng().latitude);
        param.setLongitude(ZaiUKApplication.getLatLng().longitude);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).newAlarm(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<InitializeRequsetResult>() {
            @Override
            public void onSucceed(InitializeRequsetResult response) {
                // Stored before the chain continues because bingChat reads this field rather than
                // taking the id as an argument.
                warnId = response.getWarnId();
                getArounds(response.getWarnId());
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    /**
     * 求助-新警报 获取周围用户
     */
    public void getArounds(String warnId) {
        PageAroundParam param = new PageAroundParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));

        // bingChat still uses the warnId field, not this parameter, so calling this directly only
        // works once NewAlarm has stored the same id.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getPageAround(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<PageAroundResult>() {
            @Override
            public void onSucceed(PageAroundResult response) {
                // The around-users result is not read; success only advances the chain to creating
                // the chat.
                LaunchGroupChat();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    /**
     * 求助-发起 群聊
     */
    private void LaunchGroupChat() {
        LaunchGroupChatParam param = new LaunchGroupChatParam();
        // String concatenation turns the chat user id into text for the request.
        param.setUserId("" + ZaiUKApplication.getInstance().getChatUserId());
        param.setTitle(ZaiUKApplication.getUser_2().getUserName() + "援助群聊");
        param.setSign(CommonUtils.getMapParams(param));
        // This request goes to a separate chat service through IServiceApi, not the warning
        // service used by the other steps.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/africa-chat/api/").create(IServiceApi.class).launchWarnGroupChat(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
            @Override
            public void onSucceed(ChatListGroup response, String message) {
                // A null group ends the chain quietly: no bind, no retry and no activity callback.
                if (response == null) {
                    return;
                }
                // This step runs even after release; only the final call to the activity is
                // guarded.
                bingChat("" + response.getId());
            }

            @Override
            public void onFailed(Throwable e, int code) {
                //失败则重发
                if (!launchRetried && activity != null) {
                    // The flag is set before re-calling, so a second failure stops the retries.
                    // The toast below shows either way: one failed retry yields two toasts.
                    launchRetried = true;
                    LaunchGroupChat();
                }
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    /**
     * 绑定群聊
     */
    private void bingChat(String groupChatId) {
        BindChatParam param = new BindChatParam();
        param.setWarnId(warnId);
        param.setChatId(groupChatId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).bindChat(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                // A reply after release is ignored.
                if (activity != null) {
                    activity.returnNewSuc(warnId);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                //失败则重发
                if (!bindRetried && activity != null) {
                    // Same one-retry rule as the launch step, reusing the captured groupChatId and
                    // the current warnId field.
                    bindRetried = true;
                    bingChat(groupChatId);
                }
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    @Override
    public void release() {
         activity = null;
    }
}
