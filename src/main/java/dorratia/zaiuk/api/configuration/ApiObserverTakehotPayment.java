/*
 * Observer for payment requests that treats codes 1, 200 and 201 all as success and passes the
 * code along, so a caller can tell 201 apart from the others. onSubscribe stores the Disposable,
 * and onNext routes each result by its code to the callbacks. A -200 code clears the user and may
 * open LoginActivity, and success or onError disposes. Unlike ApiObserver, onError forwards the
 * original throwable.
 */
package dorratia.zaiuk.api.configuration;

import android.content.Intent;
import android.widget.Toast;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.base.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 自定义拓展功能的观察者
 */
public class ApiObserverTakehotPayment<T> implements Observer<BaseResult<T>> {

    public RequestCallbackTakehot mRequestCallback;
    public RequestCallbackWithMessage mCallbackWithMsg;
    public boolean isAutoLogin = false;

    public ApiObserverTakehotPayment(RequestCallbackTakehot callback) {
        mRequestCallback = callback;
    }

    public ApiObserverTakehotPayment(RequestCallbackWithMessage message) {
        mCallbackWithMsg = message;
    }

    public ApiObserverTakehotPayment(boolean isShowProgress, RequestCallbackTakehot callback) {
        mRequestCallback = callback;
        isAutoLogin = isShowProgress;
    }

    public ApiObserverTakehotPayment(boolean isShowProgress, RequestCallbackWithMessage callback) {
        mCallbackWithMsg = callback;
        isAutoLogin = isShowProgress;
    }


    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(BaseResult result) {
        //根据服务端返回码处理结果，201 也按成功处理并把返回码交给回调
        if (result != null) {
            if (1 == (result.getCode())
                    || 200 == (result.getCode())
                    || 201 == (result.getCode())) {
                // The message callback is notified first; on success it gets the result and
                // message but not the code.
                if (mCallbackWithMsg != null) {
                    mCallbackWithMsg.onSucceed(result.getResult(), result.getMessage());
                }
                // An observer built with only the message callback lands here after being notified
                // above. onError then disposes but reports nothing, because it only notifies
                // mRequestCallback.
                if (null == mRequestCallback) {
                    onError(new Throwable(ZaiUKApplication.getContext().getResources().getString(R.string.network_error)));
                    return;
                }
                // For example, a 201 response calls onSucceed(201, data).
                mRequestCallback.onSucceed(result.getCode(), result.getResult()); //返回正确数据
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

                // Both callbacks receive the server message and -200.
                if (mRequestCallback != null) {
                    mRequestCallback.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.login_other) : result.getMessage()), (result == null ? 0 : result.getCode()));
                }
                if (mCallbackWithMsg != null) {
                    mCallbackWithMsg.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.login_other) : result.getMessage()), (result == null ? 0 : result.getCode()));
                }
                return;
            }
        }
        // For other codes or a null result, the callbacks get the server message and code, or the
        // network_error string with code 0.
        if (mRequestCallback != null) {
            mRequestCallback.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.network_error) : result.getMessage()), (result == null ? 0 : result.getCode()));
        }
        if (mCallbackWithMsg != null) {
            mCallbackWithMsg.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.network_error) : result.getMessage()), (result == null ? 0 : result.getCode()));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dispose();
        if (mRequestCallback != null) {
            // mRequestCallback gets onFailed twice, both with code 0: first with the original
            // throwable, then with the net_connect_err string. The message callback is not
            // notified here.
            mRequestCallback.onFailed(e, 0);
            mRequestCallback.onFailed(new Throwable(ZaiUKApplication.getContext().getResources().getString(R.string.net_connect_err)), 0);
        }
    }

    @Override
    public void onComplete() {
        dispose();
    }

    public void removeCallback() {
        // Disposes and clears only mRequestCallback, so any later onNext or onError skips it.
        dispose();
        mRequestCallback = null;
    }

    public void dispose() {
        // Nulling the field after disposing means a repeat call does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable = null;
        }
    }

    public interface RequestCallbackTakehot<T> {
        void onFailed(Throwable e, int code);

        void onSucceed(int code, T data);
    }

    public interface RequestCallbackWithMessage<T> {
        void onFailed(Throwable e, int code);

        void onSucceed(T data, String msg);
    }
}
