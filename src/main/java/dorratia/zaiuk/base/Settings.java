/*
 * Holds app-wide runtime state as non-final static fields: a log tag, open-screen and chat-kind
 * flags, a debug switch, screen sizes, a message counter and cache paths. Being plain statics,
 * they start at these defaults on each process start, so any value set at run time is lost when
 * the process ends.
 */
package dorratia.zaiuk.base;

/**
 * 基础设置
 */
public class Settings {

    public static final String TAG = "Zaiuk";

    public static boolean isFromRegister = false;

    public static boolean isMainOpen = false;

    public static boolean isAppMainOpen = false;

    public static boolean isGroupChat = false;

    public static boolean isShopChat = false;

    public static boolean isStoreChat = false;

    public static boolean isRiderChat = false;

    public static boolean DEBUG = true;

    public static boolean isChat = false;

    public static int STATUS_BAR_HEIGHT = 0;

    public static int MessageId = 1;

    public static int DISPLAY_WIDTH = 0;
    public static int DISPLAY_HEIGHT = 0;

    public static String APK_PATH = "";//apk缓存路径
    public static String PIC_PATH = "";//图片缓存路径
    public static String TEMP_PATH = "";//封面图
    public static String VIDEO_PATH = "";//视频下载地址
    public static String SAVE_PIC_PATH = "";//图片保存路径
}
