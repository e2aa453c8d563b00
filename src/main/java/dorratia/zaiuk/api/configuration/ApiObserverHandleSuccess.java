/*
 * Variant of ApiObserver whose success path hands the whole BaseResult, code and message included,
 * to the RequestCallback instead of only its result field. Only the RequestCallback constructors
 * exist, so only mRequestCallback is notified here. The expired-login and failure paths otherwise
 * mirror the parent, and onError, onComplete and dispose are inherited.
 */
package dorratia.zaiuk.api.configuration;

import android.content.Intent;
import android.widget.Toast;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.base.BaseResult;

public class ApiObserverHandleSuccess<T> extends ApiObserver<T>{


    public ApiObserverHandleSuccess(RequestCallback callback) {
        super(callback);
    }

    public ApiObserverHandleSuccess(boolean isShowProgress, RequestCallback callback) {
        super(isShowProgress ,callback);
    }

    @Override
    public void onNext(BaseResult result) {
        //根据服务端返回码处理结果，成功时返回整个结果对象
        if (result != null) {
            if (1 == (result.getCode()) || 200 == (result.getCode())) {
                if (null == mRequestCallback) {
                    // With no callback this ends in the inherited onError, which has no one to
                    // notify.
                    onError(new Throwable(ZaiUKApplication.getContext().getResources().getString(R.string.network_error)));
                    return;
                }
                // The raw callback type lets the BaseResult itself be passed as the data value.
                mRequestCallback.onSucceed(result); //返回正确数据
                onComplete();
                return;

            } else if (-200 == (result.getCode())) {
                //登录失效
                Toast.makeText(ZaiUKApplication.getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                ZaiUKApplication.removeUser();
                //同时跳转到登陆界面
                if (!isAutoLogin) {
                    Intent intent = new Intent(ZaiUKApplication.getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZaiUKApplication.getContext().startActivity(intent);
                }

                if (mRequestCallback != null) {
                    mRequestCallback.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.login_other) : result.getMessage()), (result == null ? 0 : result.getCode()));
                }
                return;
            }
        }
        // Codes other than 1, 200 and -200 reach the callback with the server message and code;
        // for example, 500 gives that message and 500.
        if (mRequestCallback != null) {
            mRequestCallback.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.network_error) : result.getMessage()), (result == null ? 0 : result.getCode()));
        }
    }
}
