/*
 * Backs the help-supplement screen with two requests to the warning Retrofit service. One submits
 * extra details for a warning: its level, media and text content. The other loads the situation
 * dictionary for the screen to choose from. Both requests set the sign last and post the parameter
 * object as a map. On success they call back into the activity only while it is still held. On
 * failure they show a toast and do not notify the activity. release() drops the activity so that
 * late replies are skipped.
 */
package dorratia.alarm.model;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.initHelp.HelpSupplementActivity;
import dorratia.alarm.param.DictionaryParam;
import dorratia.alarm.param.WarnSupplyParam;
import dorratia.alarm.result.DictionaryResult;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.utils.CommonUtils;

public class HelpSupplementModel implements IModel{
    HelpSupplementActivity activity;

    public HelpSupplementModel(HelpSupplementActivity activity) {
        this.activity = activity;
    }

    /**
     * 补充信息
     */
    public void warnSupply(String warnId,String eventLevel,String picVideo,String content) {
        // All four fields are passed through as given, with no checks; null or empty values go to
        // the server unchanged.
        WarnSupplyParam param=new WarnSupplyParam();
        param.setContent(content);
        param.setEventLevel(eventLevel);
        param.setPicVideo(picVideo);
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).warnSupply(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                // Only release is checked here, not whether the activity is destroyed.
                if (activity != null) {
                    activity.returnSupplySuc();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // A failed submit only toasts, so the activity gets no signal to stop any progress
                // state it shows.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    /**
     * 选择情况 data
     */
    public void getDictionary() {
        DictionaryParam param=new DictionaryParam();
        // The dictionary code is a fixed constant, so this always requests the same situation
        // list.
        param.setCode(AlarmConstants.DICTIONARY_Situation);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getDictionary(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<DictionaryResult>() {
            @Override
            public void onSucceed(DictionaryResult response) {
                if (activity != null) {
                    // Hands over the dictionary list as received; empty or null lists are not
                    // filtered here.
                    activity.returnDictionarys(response.getDictionarys());
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    /**
     * Callbacks arriving after release are ignored.
     */
    @Override
    public void release() {
        activity = null;
    }
}
