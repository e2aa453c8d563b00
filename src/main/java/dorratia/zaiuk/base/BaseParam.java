/*
 * Holds the fields every request shares: the app key, a timestamp, a sign, and an access token
 * copied when the param is built.
 */
package dorratia.zaiuk.base;

import java.util.Map;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 请求参数基类：公共字段和签名
 */
public class BaseParam {
    private String access_token;
    private String app_key = Configuration.APP_KEY;
    private String time_stamp;
    private String sign;

    public BaseParam() {
        // Read only once, so a param created before login still carries the earlier token.
        access_token = ZaiUKApplication.getVisitToken();
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    /**
     * 由参数表(CommonUtils.getMapParams)生成签名
     */
    public void setSign(Map<String, String> params) {
        // The sign covers only the map passed in, so set every other field before calling this.
        this.sign = CommonUtils.createSign(params, Configuration.APP_KEY);
    }
}
