/*
 * Loads the event list for a warning and submits supplementary information for it through the
 * warning Retrofit service, reporting results to a DynamicListActivity. Each request sets the sign
 * on its parameter object and then posts that object as a map. Success callbacks skip the view
 * once it has been released or the activity destroyed. Failures show the error message as a toast.
 * release() nulls the view, so replies that arrive later change nothing on screen.
 */
package dorratia.alarm.model;

import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.DynamicListActivity;
import dorratia.alarm.param.GetEventListParam;
import dorratia.alarm.param.WarnSupplyParam;
import dorratia.alarm.result.EventListResult;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.utils.CommonUtils;

public class DynamicListModel implements IModel {
    /**
     * View reference; null after release(), which every callback checks before use.
     */
    DynamicListActivity mView;
    private String warnId;

    public DynamicListModel(DynamicListActivity mView) {
        this.mView = mView;
    }

    /**
     * 动态列表
     */
    public void getEventList(String warnId){
        GetEventListParam param = new GetEventListParam();
        param.setWarnId(warnId);
        // The sign is set only after every other field, the order each request in these models
        // follows.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getEventList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<EventListResult>() {
            @Override
            public void onSucceed(EventListResult response) {
                // A reply can arrive after the screen is gone, so both release and a destroyed
                // activity skip the update.
                if (mView == null || mView.isDestroyed()) {
                    return;
                }
                mView.returnEventList(response.getEvents());
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // Failure only toasts through the application context, which works after release;
                // the view gets no callback.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    /**
     * 补充信息
     */
    public void warnEventSupply(WarnSupplyParam param) {
        // The caller fills in the param; this method adds only the sign before posting.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).warnEventSupply(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                if (mView == null || mView.isDestroyed()) {
                    return;
                }
                mView.supplySuc();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // Unlike the success path, this hides the loading dialog even when the activity is
                // destroyed, as long as it has not been released.
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));
    }

    @Override
    public void release() {
        mView = null;
    }
}
