/*
 * Holds app-wide constants: layout sizes and input limits, sign-in parameters for social
 * platforms, and message channel ids. It also holds countdown durations and the pattern that finds
 * mentions and topics in text.
 */
package dorratia.zaiuk.base;

/**
 * 描述: 一些常量的配置
 */
public class Configuration {

    // 分割条默认间距
    public static final int DIVIDER_PADDING = 16;

    public static final int DEF_IMG_CORNER_RADIUS = 5;

    // 分割线的高度
    public static final float DIVIDER_HEIGHT = 0.8f;

    // vcode验证码长度
    public static final int VCODE_LENGTH = 6;

    // 最大的图片数量
    public static final int MAX_IMAGE_SIZE = 10;

    public static final int PHONE_MIN_LENGTH = 5;
    public static final int PHONE_LENGTH = 6;
    public static final int MIN_PWD_LENGTH = 6;
    public static final int HOUSE_TYPE_MAX_NUM = 10;

    //outboundparams
    public static final String APP_KEY = "zaiuk_android";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    // 消息来源
    public static final int PERSONAL_MSG_ID = 1011; // 来自私人
    /**
     * Has the same value as PERSONAL_MSG_ID, kept as text for places that need a string id.
     */
    public static final String PERSONAL_MSG_NOTIFICATION_ID = "1011";
    /**
     * Not final, unlike the other constants here, so it can be changed at runtime.
     */
    public static int OTHER_MSG_ID = 2012;

    // 地图默认的缩放等级
    public static final float MAP_ZOOM = 15;

    public static final String QQ_SCOPE = "get_user_info";

    // 最大的报告文字长度
    public static final int MAX_REPORT_TEXT_LENGTH = 250;
    // 最大的文字长度
    public static final int MAX_INTRODUCTION_TEXT_LENGTH = 60;

    // 一般的倒计时时间
    public static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * 60 * 1000 ms is 60 seconds, or 60 steps of COUNT_DOWN_INTERVAL. The 10-second and splash
     * variants give 10 and 5 steps.
     */
    public static final long COUNT_DOWN_TIME = 60 * 1000;
    public static final long COUNT_DOWN_TIME_10 = 10 * 1000;
    public static final long SPLASH_COUNT_DOWN_TIME = 5 * 1000;

    // 圈子话题 匹配或者@
    public static final String TOPIC_USER_PATTERN = "(@[^\\s]+\\s?)|(#[^#]+#\\s)";

    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * Comma-separated permission names with no spaces, joined from several literals into one
     * string.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";


    // 一级分类默认为两列
    public static final int RECYCLER_COLUMN_COUNT = 2;
    // 每个item之间的间隔距离
    public static final int RECYCLER_ITEM_MARGIN = 8;

}
