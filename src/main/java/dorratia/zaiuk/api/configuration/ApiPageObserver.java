/*
 * Same callback routing as ApiObserver, but for THBaseResult responses, whose paging payload from
 * getPage() is what the callbacks receive on success. onNext sorts codes into success (1 or 200),
 * expired login (-200) and failure. onSubscribe stores the Disposable that success and onError
 * release. When both callbacks are set, the message callback gets the page first and the plain
 * callback second.
 */
package dorratia.zaiuk.api.configuration;

import android.content.Intent;
import android.widget.Toast;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.result.THBaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 自定义拓展功能的观察者，返回分页数据
 */
public class ApiPageObserver<T> implements Observer<THBaseResult<T>> {

    public RequestCallback mRequestCallback;
    public RequestCallbackWithMessage mCallbackWithMsg;
    /**
     * Set from isShowProgress; when true, a -200 response clears the user without opening
     * LoginActivity.
     */
    public boolean isAutoLogin = false;

    public ApiPageObserver(RequestCallback callback) {
        mRequestCallback = callback;
    }

    public ApiPageObserver(RequestCallbackWithMessage message) {
        mCallbackWithMsg = message;
    }

    public ApiPageObserver(boolean isShowProgress, RequestCallback callback) {
        mRequestCallback = callback;
        isAutoLogin = isShowProgress;
    }

    public ApiPageObserver(boolean isShowProgress, RequestCallbackWithMessage callback) {
        mCallbackWithMsg = callback;
        isAutoLogin = isShowProgress;
    }


    /**
     * Held so that dispose, called on success, on error or from removeCallback, can cancel the
     * request.
     */
    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(THBaseResult result) {
        //根据服务端返回码处理结果
        if (result != null) {
            if (1 == (result.getCode()) || 200 == (result.getCode())) {
                // The message callback receives the page before the null check; with no plain
                // callback the request then completes.
                if (mCallbackWithMsg != null) {
                    mCallbackWithMsg.onSucceed(result.getPage(), result.getMessage());
                    if (null == mRequestCallback) {
                        onComplete();
                        return;
                    }
                }
                if (null == mRequestCallback) {
                    // With neither callback set this reaches onError, which has no one to
                    // notify, so nothing more is reported.
                    onError(new Throwable(ZaiUKApplication.getContext().getResources().getString(R.string.network_error)));
                    return;
                }
                // Only the page reaches this callback and the message is dropped; onComplete then
                // disposes.
                mRequestCallback.onSucceed(result.getPage()); //返回正确数据
                onComplete();
                return;

            } else if (-200 == (result.getCode())) {
                //登录失效
                Toast.makeText(ZaiUKApplication.getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                // The user is cleared before the login screen opens and before either callback
                // hears of the failure.
                ZaiUKApplication.removeUser();
                //同时跳转到登陆界面
                if (!isAutoLogin) {
                    Intent intent = new Intent(ZaiUKApplication.getContext(), LoginActivity.class);
                    // Required when starting an Activity from the application context rather than
                    // from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZaiUKApplication.getContext().startActivity(intent);
                }

                if (mRequestCallback != null) {
                    mRequestCallback.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.login_other) : result.getMessage()), (result == null ? 0 : result.getCode()));
                }
                if (mCallbackWithMsg != null) {
                    mCallbackWithMsg.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.login_other) : result.getMessage()), (result == null ? 0 : result.getCode()));
                }
                return;
            }
        }
        // Any other code, or a null result, is reported to both callbacks. For example, code 404
        // with message "x" gives Throwable("x") and 404, and a null result gives the network_error
        // string and 0.
        if (mRequestCallback != null) {
            mRequestCallback.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.network_error) : result.getMessage()), (result == null ? 0 : result.getCode()));
        }
        if (mCallbackWithMsg != null) {
            mCallbackWithMsg.onFailed(new Throwable(result == null ? ZaiUKApplication.getContext().getResources().getString(R.string.network_error) : result.getMessage()), (result == null ? 0 : result.getCode()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Disposes first, prints the trace, then reports a fixed literal message with code 0 to
        // both callbacks, dropping the original throwable's message.
        dispose();
        e.printStackTrace();
        if (mRequestCallback != null) {
            mRequestCallback.onFailed(new Throwable("网络连接错误"), 0);
        }
        if (mCallbackWithMsg != null) {
            mCallbackWithMsg.onFailed(new Throwable("网络连接错误"), 0);
        }
    }

    @Override
    public void onComplete() {
        dispose();
    }

    /**
     * Clears only mRequestCallback; mCallbackWithMsg is kept.
     */
    public void removeCallback() {
        dispose();
        mRequestCallback = null;
    }

    /**
     * A second call finds the field null and does nothing.
     */
    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable = null;
        }
    }

    /**
     * Because the fields use this interface raw, onSucceed receives the page as an Object.
     */
    public interface RequestCallback<T> {
        void onFailed(Throwable e, int code);

        void onSucceed(T data);
    }

    public interface RequestCallbackWithMessage<T> {
        void onFailed(Throwable e, int code);

        void onSucceed(T data, String msg);
    }
}
