/*
 * Gathers fixed values used across screens: request and result codes that match a launched screen
 * to the answer it returns, key names for values passed between screens, number codes for login
 * modes, avatar jumps and post kinds, a money pattern and banner timing. All fields are static
 * final compile-time constants, so callers built against an old value keep it until they are
 * rebuilt.
 */
package dorratia.zaiuk.base;

/**
 * 常量类
 */
public class Constants {

    /**
     * 请求跳转使用码
     */
    public static final int REQUEST_LOCATION = 11;

    /**
     * Each request code in this group, 11 above included, differs from the others, so a returned
     * result can be matched to its request by value alone.
     */
    public static final int REQUEST_DETAILS = 111;

    public static final int REQUEST_TITLE = 12321;

    public static final int REQUEST_RICHTEXT = 23123;

    public static final int REQUEST_VIDEOEDIT = 32123;

    public static final int REQUEST_HELP_FOR_SELF = 123;

    public static final int REQUEST_HELP_FOR_OTHER = 321;

    /**
     * 意图传递数据使用的键名
     */
    public static final String INTENT_EXTRA = "extra";
    public static final String INTENT_EXTRA_DATA = "data";
    public static final String INTENT_EXTRA_TYPE = "type";
    public static final String INTENT_EXTRA_TITLE = "title";
    public static final String INTENT_EXTRA_ID = "id";
    public static final String INTENT_EXTRA_GOOD_ID = "goodId";
    public static final String INTENT_EXTRA_DATA_TYPE = "data_type";

    /**
     * 新闻详情页返回码
     */
    public static final int RESULT_CODE_DEL = 4353;

    /**
     * @人
     */
    public static final int AT_USER_REQUEST_CODE = 1010;
    public static final int RESULT_AT_USER = 1001;

    /**
     * 解散群
     */
    public static final int RESULT_DISMISS_GROUP = 1007;
    /**
     * 退出群
     */
    public static final int RESULT_EXIT_GROUP = 1008;
    /**
     * 结束群
     */
    public static final int RESULT_FINISH_GROUP = 1009;

    /**
     * 返回首页的起始页码
     */
    public static final int START_PAGE = 1;

    public static final int PREVIEW = 1221;

    /**
     * LOGIN, REGISTER, NORMAL and THIRD_PART hold the distinct values 1, 2, 3 and 4.
     */
    public static final int REGISTER = 2;

    public static final int LOGIN = 1;

    public static final int NORMAL = 3;

    public static final String HYPHEN = ",";

    public static final int THIRD_PART = 4;

    /**
     * Equal to THIRD_PART (both 4), so one comparison on the number cannot tell the two apart.
     */
    public static final int NOTE = 4;

    public static final String ZAIUK_PRIVACY_URL = "https://www.zaiuk.com/agreement/privacy";

    //头像跳转类型
    public static final int OTHERS = 0;
    public static final int MYSELF = 1;

    public static final int SAME_CITY = 1;
    public static final int QUESTION = 3;
    public static final int SECOND_HAND = 2;

    public static final int NEWS_CROP = 12542;

    /**
     * Read as a DecimalFormat pattern, this keeps at most two decimals and drops trailing zeros:
     * 12.50 prints as 12.5 and 3.00 as 3.
     */
    public static final String MONEY_FORMAT = "#.##";

    /**
     * 最大的banner自动轮播时长
     */
    public static final long BANNER_AUTO_SCROLL_TIME = Long.MAX_VALUE;

    /**
     * 默认banner自动轮播时间间隔5秒
     */
    public static final long BANNER_AUTO_SCROLL_INTERVAL = 5 * 1000;
}
