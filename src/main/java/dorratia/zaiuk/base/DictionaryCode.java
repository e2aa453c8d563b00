/*
 * Holds integer dictionary codes, one per kind of entry: agreement text, companion and rider
 * comment tags, order-cancel reasons and store-report reasons.
 */
package dorratia.zaiuk.base;

public class DictionaryCode {
    /**
     * 用户协议
     */
    public static final int USER_AGREEMENT = 0;
    /**
     * 隐私协议
     */
    public static final int USER_PRIVACY = 0;

    public static final int CODE_AGREEMENT = 5007;

    /**
     * 结伴点评标签Code
     */
    public static final int CODE_COMMENT_TAG = 2005;

    /**
     * 骑手点评标签
     */
    public static final int CODE_RIDER_COMMENT_TAG = 7004;

    /**
     * 取消订单标签
     */
    public static final int CODE_REASONS_CANCEL_ORDER = 2006;

    /**
     * 商户举报原因
     */
    public static final int CODE_REASONS_REPORT_STORE = 2007;
}
