/*
 * Reports a location load: a LocationBean on success, or a Throwable for a network error or a
 * business failure.
 */
package dorratia.zaiuk.activity.issue;

import dorratia.zaiuk.bean.LocationBean;

public interface LoadLocationCallback {
    /**
     * 获取单个数据成功时的回调
     */
    void onSucceed(LocationBean bean);

    /**
     * 操作失败，网络数据异常等处理
     */
    void onError(Throwable e);

    /**
     * 操作失败，业务上的逻辑处理，一般为接口返回状态码异常
     */
    void onFailed(Throwable e);
}
