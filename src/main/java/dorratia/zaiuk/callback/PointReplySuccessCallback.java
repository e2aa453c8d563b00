/*
 * Single-method callback that hands back the reply text after success.
 */
package dorratia.zaiuk.callback;

/**
 * 评价回复成功回调，返回回复内容
 */
public interface PointReplySuccessCallback {

    void onSuccess(String replyStr);
}
