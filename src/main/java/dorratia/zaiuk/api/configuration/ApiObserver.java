/*
 * Adapts an RxJava BaseResult stream to simple success and failure callbacks. onSubscribe keeps
 * the Disposable, and onNext sorts each result by its code into success (1 or 200), expired login
 * (-200) or failure. It reports to whichever of the two callback types was given, and both success
 * and onError end by disposing the subscription. A -200 code also clears the stored user and,
 * unless isAutoLogin is set, opens LoginActivity.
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
public class ApiObserver<T> implements Observer<BaseResult<T>> {

    public RequestCallback mRequestCallback;
    public RequestCallbackWithMessage mCallbackWithMsg;
    /**
     * Set from the constructors' isShowProgress argument; when true, an expired login clears the
     * user without opening the login screen.
     */
    public boolean isAutoLogin = false;

    public ApiObserver(RequestCallback callback) {
        mRequestCallback = callback;
    }

    public ApiObserver(RequestCallbackWithMessage message) {
        mCallbackWithMsg = message;
    }

    public ApiObserver(boolean isShowProgress, RequestCallback callback) {
        mRequestCallback = callback;
        isAutoLogin = isShowProgress;
    }

    public ApiObserver(boolean isShowProgress, RequestCallbackWithMessage callback) {
        mCallbackWithMsg = callback;
        isAutoLogin = isShowProgress;
    }


    /**
     * Kept from onSubscribe so that dispose can cancel the request once a result or error has been
     * handled.
     */
    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(BaseResult result) {
        //根据服务端返回码处理结果
        if (result != null) {
            if (1 == (result.getCode()) || 200 == (result.getCode())) {
                // The message callback is called before the null check below; an observer built
                // with only that callback completes there.
                if (mCallbackWithMsg != null) {
                    mCallbackWithMsg.onSucceed(result.getResult(), result.getMessage());
                }
                if (null == mRequestCallback) {
                    if (mCallbackWithMsg != null) {
                        onComplete();
                        return;
                    }
                    // If there is no callback at all, success is turned into onError, which then
                    // reports nothing.
                    onError(new Throwable(ZaiUKApplication.getContext().getResources().getString(R.string.network_error)));
                    return;
                }
                // The data callback gets only result.getResult(), without the code or message.
                // onComplete then disposes, so a later upstream onComplete finds nothing left to
                // dispose.
                mRequestCallback.onSucceed(result.getResult()); //返回正确数据
                onComplete();
                return;

            } else if (-200 == (result.getCode())) {
                //登录失效
                Toast.makeText(ZaiUKApplication.getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                ZaiUKApplication.removeUser();
                //同时跳转到登陆界面
                if (!isAutoLogin) {
                    Intent intent = new Intent(ZaiUKApplication.getContext(), LoginActivity.class);
                    // Starting an Activity from the application context rather than from an
                    // Activity requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZaiUKApplication.getContext().startActivity(intent);
                }

                // Both callbacks get the server message and the -200 code, and the subscription is
                // not disposed on this path.
                if (mRequestCallback != null) {
                    mRequestCallback.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.login_other) : result.getMessage()), (result == null ? 0 : result.getCode()));
                }
                if (mCallbackWithMsg != null) {
                    mCallbackWithMsg.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.login_other) : result.getMessage()), (result == null ? 0 : result.getCode()));
                }
                return;
            }
        }
        // Any other code, or a null result, lands here. The message is the server's own, or the
        // network_error string with code 0 when result is null; for example, code 500 passes the
        // server message and 500.
        if (mRequestCallback != null) {
            mRequestCallback.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.network_error) : result.getMessage()), (result == null ? 0 : result.getCode()));
        }
        if (mCallbackWithMsg != null) {
            mCallbackWithMsg.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.network_error) : result.getMessage()), (result == null ? 0 : result.getCode()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // The incoming throwable is not passed on; both callbacks get the generic network_error
        // text with code 0.
        dispose();
        if (mRequestCallback != null) {
            mRequestCallback.onFailed(new Throwable(ZaiUKApplication.getContext().getResources().getString(R.string.network_error)), 0);
        }
        if (mCallbackWithMsg != null) {
            mCallbackWithMsg.onFailed(new Throwable(ZaiUKApplication.getContext().getResources().getString(R.string.network_error)), 0);
        }
    }

    @Override
    public void onComplete() {
        dispose();
    }

    /**
     * Only mRequestCallback is cleared; mCallbackWithMsg is kept.
     */
    public void removeCallback() {
        dispose();
        mRequestCallback = null;
    }

    /**
     * Calling this again does nothing, since the field is nulled after the first disposal.
     */
    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable = null;
        }
    }

    public interface RequestCallback<T> {
        void onFailed(Throwable e, int code);

        void onSucceed(T data);
    }

    public interface RequestCallbackWithMessage<T> {
        void onFailed(Throwable e, int code);

        void onSucceed(T data, String msg);
    }
}
