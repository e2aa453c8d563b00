/*
 * Single-method callback signalling a finished request, with no payload at all.
 */
package dorratia.zaiuk.callback;

/**
 * 接口请求成功回调
 */
public interface ServiceSuccessCallback {

    void onSuccess();
}
