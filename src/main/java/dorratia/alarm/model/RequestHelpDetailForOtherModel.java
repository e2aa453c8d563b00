/*
 * Sends signed POST requests to the alarm service, plus one request to a separate chat service,
 * for the help-detail activity, and hands each result back through the activity's return and show
 * methods. Every method fills a param object, signs it with CommonUtils.getMapParams, turns it
 * into a post map, ties the call to the activity lifecycle with compose(bindToLifecycle()), and
 * lets an ApiObserver callback route the outcome. Most failures only show a toast. getInfo fans
 * out into four follow-up loads once the alarm details arrive. NewAlarm starts a strict chain:
 * create alarm, getArounds with type 1021, LaunchGroupChat, bingChat, warnSupply. Between steps it
 * keeps warnId, tagStr and reason in fields.
 */
package dorratia.alarm.model;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.RequestHelpDetailForOtherActivity;
import dorratia.alarm.param.BindChatParam;
import dorratia.alarm.param.ChangeLevelParam;
import dorratia.alarm.param.DictionaryParam;
import dorratia.alarm.param.GetEventListParam;
import dorratia.alarm.param.InfoChatParam;
import dorratia.alarm.param.InfoParam;
import dorratia.alarm.param.JoinParam;
import dorratia.alarm.param.NearByChatParam;
import dorratia.alarm.param.PageAroundParam;
import dorratia.alarm.param.UploadLatLngParam;
import dorratia.alarm.param.WarnOverParam;
import dorratia.alarm.param.WarnSupplyParam;
import dorratia.alarm.result.DictionaryResult;
import dorratia.alarm.result.EventListResult;
import dorratia.alarm.result.InfoChatResult;
import dorratia.alarm.result.InitializeRequsetResult;
import dorratia.alarm.result.NearByChatResult;
import dorratia.alarm.result.PageAroundResult;
import dorratia.alarm.result.WarnResult;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.local.LaunchGroupChatParam;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * mView serves two roles. It is the lifecycle source for every request and the receiver of every
 * result. compose(mView.bindToLifecycle()) dereferences it as soon as a request method runs, so
 * mView must be non-null whenever one is called.
 */
public class RequestHelpDetailForOtherModel implements IModel {
    RequestHelpDetailForOtherActivity mView;

    public RequestHelpDetailForOtherModel(RequestHelpDetailForOtherActivity view) {
        mView = view;
    }

    /**
     * Loads the alarm's details and pushes warnInfo to the view first. It then fires four
     * independent requests whose callbacks may arrive in any order: surrounding data (type 0),
     * events, chat info, and member count. changeLevel reuses this method, so a level change
     * refreshes all five requests.
     */
    public void getInfo(final String warnId){
        InfoParam param = new InfoParam();
        param.setWarnId(warnId);
        // getMapParams receives the param after warnId is set, which is why every method here
        // fills its fields before computing the sign.
        param.setSign(CommonUtils.getMapParams(param));
        // doOption pairs the lifecycle-bound observable with the observer, so the response is
        // delivered to the callback below.
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getInfo(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<WarnResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<WarnResult>() {
                    @Override
                    public void onSucceed(WarnResult data) {
                        mView.returnGetInfoSuc(data.getWarnInfo());
                        getArounds(warnId);
                        getEventList(warnId);
                        getInfoChat(warnId);
                        // The chat id comes from the same warnInfo and is turned into a String by
                        // concatenation before being sent as the member-count request's chatId.
                        getAlarmMemberNum(data.getWarnInfo().getChatId()+"");
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Joins the current user to the given alarm. Nothing from the response body is used; the view
     * is only told the join succeeded.
     */
    public void joinWarn(final String warnId){
        JoinParam param = new JoinParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .joinWarn(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<BaseResult>() {
                    @Override
                    public void onSucceed(BaseResult data) {
                        mView.returnJoinSuc();
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * The current position is held on the application as strings and parsed here.
     * Double.parseDouble throws on null or non-numeric text, and that happens before any request
     * is sent. Success is ignored, so only failures reach the user.
     */
    public void uploadLatLng(){
        UploadLatLngParam param = new UploadLatLngParam();
        param.setLatitude(Double.parseDouble(ZaiUKApplication.getLatitude()));
        param.setLongitude(Double.parseDouble(ZaiUKApplication.getLongitude()));
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .uploadLocation(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<BaseResult>() {
                    @Override
                    public void onSucceed(BaseResult data) {
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Defaults type to 0, so the results go to returnAroundDatas instead of launching a group
     * chat.
     */
    public void getArounds(String warnId) {
        getArounds(0, warnId);
    }

    /**
     * type only decides what success does. 1021, passed by NewAlarm, discards the page data and
     * launches the group chat. Any other value, for example 0, hands the data to the view. Inside
     * onFailed the parameter also named type hides this one.
     */
    public void getArounds(final int type, final String warnId){
        PageAroundParam param = new PageAroundParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getPageAround(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<PageAroundResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<PageAroundResult>() {
                    @Override
                    public void onSucceed(PageAroundResult data) {
                        // If the activity finished while the request was in flight, nothing
                        // happens, even for type 1021. In that case the NewAlarm chain ends here
                        // and no group chat is created.
                        if (mView.isDestroyed())
                            return ;
                        // 1021: called for a freshly created alarm, which goes on to launch its group chat
                        if (type == 1021) {
                            LaunchGroupChat();
                        }else {
                            mView.returnAroundDatas(data);
                        }
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Fetches the alarm's event list and passes only the events collection to the view.
     */
    public void getEventList(final String warnId){
        GetEventListParam param = new GetEventListParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getEventList(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<EventListResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<EventListResult>() {
                    @Override
                    public void onSucceed(EventListResult data) {
                        // Same destroyed-activity guard as getArounds, so a late response never
                        // updates a finished screen.
                        if (mView.isDestroyed())
                            return ;
                        mView.returnEventList(data.getEvents());
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * getDictionary, getRequestSelfDictionary and getEndReasonDictionary share one endpoint and
     * result type. They differ only in the dictionary code sent and the view method that receives
     * the list. This one sends DICTIONARY_SELF and delivers to returnDictionarys.
     */
    public void getDictionary(){
        DictionaryParam param = new DictionaryParam();
        param.setCode(AlarmConstants.DICTIONARY_SELF);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getDictionary(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<DictionaryResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<DictionaryResult>() {
                    @Override
                    public void onSucceed(DictionaryResult data) {
                        mView.returnDictionarys(data.getDictionarys());
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Sends the DICTIONARY_Situation code; the resulting list goes to
     * returnRequestSelfDictionarys.
     */
    public void getRequestSelfDictionary(){
        DictionaryParam param = new DictionaryParam();
        param.setCode(AlarmConstants.DICTIONARY_Situation);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getDictionary(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<DictionaryResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<DictionaryResult>() {
                    @Override
                    public void onSucceed(DictionaryResult data) {
                        mView.returnRequestSelfDictionarys(data.getDictionarys());
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Sends DICTIONARY_END_REASON; the list goes to returnEndReason.
     */
    public void getEndReasonDictionary(){
        DictionaryParam param = new DictionaryParam();
        param.setCode(AlarmConstants.DICTIONARY_END_REASON);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getDictionary(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<DictionaryResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<DictionaryResult>() {
                    @Override
                    public void onSucceed(DictionaryResult data) {
                        mView.returnEndReason(data.getDictionarys());
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * The caller builds the WarnSupplyParam and this method only adds the sign, so every other
     * field must be set before the call. The loading dialog is hidden on both paths. On success,
     * both view calls are skipped once the activity is destroyed; on failure the dialog is hidden
     * without that check.
     */
    public void warnEventSupply (final WarnSupplyParam param){
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .warnEventSupply(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        if (!mView.isDestroyed()) {
                            mView.returnSupplySuc();
                            mView.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        mView.hideLoadingDialog();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Last step of the NewAlarm chain. eventLevel receives the tagStr and content receives the
     * reason given to NewAlarm. Success reports the new alarm's id through returnNewAlarmSuc.
     */
    private void warnSupply (final String warnId, final String eventLevel, final String content){
        WarnSupplyParam param = new WarnSupplyParam();
        param.setContent(content);
        param.setEventLevel(eventLevel);
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .warnSupply(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        mView.returnNewAlarmSuc (warnId);
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * warnId is set only by NewAlarm's success callback and read by bingChat. It is separate from
     * the warnId parameters the public methods take. tagStr and reason are stored when NewAlarm is
     * called and read when bindChat succeeds. A second NewAlarm call before the first chain
     * completes overwrites all three fields, and the earlier chain continues with the newer
     * values.
     */
    private String warnId;
    String tagStr;
    String reason;
    /**
     * The create request carries only the sign of a bare BaseParam. The full flow is newAlarm,
     * getArounds(1021), LaunchGroupChat, bingChat, warnSupply, and finally returnNewAlarmSuc. A
     * failure at any step shows a toast and stops the remaining steps.
     */
    public void NewAlarm(final String tagStr, final String reason){
        BaseParam param = new BaseParam();
        this.tagStr = tagStr;
        this.reason = reason;
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .newAlarm(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<InitializeRequsetResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<InitializeRequsetResult>() {
                    @Override
                    public void onSucceed(InitializeRequsetResult data) {
                        // The id is stored before the chain continues, because bingChat reads it
                        // from this field rather than receiving it as an argument.
                        warnId = data.getWarnId();
                        getArounds(1021, data.getWarnId());
                        WarnOverParam warnOverParam = new WarnOverParam();
                        warnOverParam.setWarnId(warnId);
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Uses a different Retrofit client and the IServiceApi interface, built from a fixed base URL
     * rather than the alarm client used elsewhere. The title is the current user's name followed
     * by a fixed suffix.
     */
    private void LaunchGroupChat() {
        LaunchGroupChatParam param = new LaunchGroupChatParam();
        // The chat user id is sent as a String through concatenation.
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId()+"");
        param.setTitle(ZaiUKApplication.getUser_2().getUserName()+"援助群聊");

        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://chat-service.example/africa-chat/api/").create(IServiceApi.class)
                        .launchWarnGroupChat(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<ChatListGroup>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
                    @Override
                    public void onSucceed(ChatListGroup data, String message) {
                        // A success with no group object ends the chain silently: no binding and
                        // no supply request, and no toast.
                        if (data == null)
                           return;
                        // The new group's id is passed as a String to link it to the alarm stored
                        // in the warnId field.
                        bingChat(data.getId()+"");
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Links the group chat to the alarm held in the warnId field, not to a parameter. Success
     * moves the chain on to warnSupply with the stored tagStr and reason.
     */
    private void bingChat(String chatId){
        BindChatParam bindChatParam = new BindChatParam();
        bindChatParam.setWarnId(warnId);
        bindChatParam.setChatId(chatId);
        bindChatParam.setSign(CommonUtils.getMapParams(bindChatParam));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .bindChat(CommonUtils.getPostMap(bindChatParam))
                        .compose(mView.<BaseResult>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        warnSupply(warnId, tagStr, reason);
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * The caller builds the WarnOverParam; only the sign is added here. The loading dialog is
     * hidden before the view is told the outcome on either path.
     */
    public void exitWarn(WarnOverParam param) {
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .exitWarn(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        mView.hideLoadingDialog();
                        mView.returnExitWarnSuc();
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        mView.hideLoadingDialog();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * After the level change succeeds, the details are reloaded through getInfo. That refreshes
     * the warn info and re-fires the arounds, events, chat-info and member-count requests.
     */
    public void changeLevel(String warnId, int level){
        ChangeLevelParam param = new ChangeLevelParam();
        param.setWarnId(warnId);
        param.setLevel(level);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .changeLevel(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        // This warnId is the method parameter, which hides the field inside this
                        // scope.
                        getInfo(warnId);
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Loads the alarm's chat info and hands the whole result object to the view.
     */
    public void getInfoChat(String warnId){
        InfoChatParam param = new InfoChatParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getInfoChat(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<InfoChatResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallback<InfoChatResult>() {
                    @Override
                    public void onSucceed(InfoChatResult data) {
                        mView.returnGetInfoChatSuc(data);
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Clears the model's only reference to the activity. Every request method reads mView
     * immediately, so no request should be started after release.
     */
    @Override
    public void release() {
        mView = null;
    }

    /**
     * Uses the same endpoint as getAlarmMemberNum. This one delivers the member list to
     * showChatMember, while getAlarmMemberNum, which getInfo calls, delivers it to returnMembers.
     * The message passed to the success callback is ignored.
     */
    public void getAlarmMembers(String chatId) {
        NearByChatParam param = new NearByChatParam();
        param.setChatId(chatId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getNearByChat(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<NearByChatResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage<NearByChatResult>() {
                    @Override
                    public void onSucceed(NearByChatResult data, String message) {
                        mView.hideLoadingDialog();
                        mView.showChatMember(data.getUserList());
                    }

                    @Override
                    public void onFailed(Throwable t, int code) {
                        // Every failure hides the loading dialog. Only code 527 shows a message.
                        mView.hideLoadingDialog();
                        if (code == 527){
                            // The toast here uses the activity as its context, not the application
                            // context used by the other failure handlers.
                            CommonUtils.showShortToast(mView, t.getMessage());
                        }
                    }
                }));
    }

    /**
     * Called from getInfo with the chat id taken from warnInfo. It hides the loading dialog on
     * success as well, even though getInfo itself never shows one.
     */
    public void getAlarmMemberNum(String chatId) {
        NearByChatParam param = new NearByChatParam();
        param.setChatId(chatId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .getNearByChat(CommonUtils.getPostMap(param))
                        .compose(mView.<BaseResult<NearByChatResult>>bindToLifecycle()),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage<NearByChatResult>() {
                    @Override
                    public void onSucceed(NearByChatResult data, String message) {
                        mView.hideLoadingDialog();
                        mView.returnMembers(data.getUserList());
                    }

                    @Override
                    public void onFailed(Throwable t, int code) {
                        // As in getAlarmMembers, the loading dialog is hidden and only code 527 is
                        // reported to the user.
                        mView.hideLoadingDialog();
                        if (code == 527){
                            CommonUtils.showShortToast(mView, t.getMessage());
                        }

                    }
                }));
    }
}
