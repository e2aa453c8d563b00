/*
 * Shared codes for the alarm feature: integer report and message types, dictionary category codes
 * kept as strings, a base name for audio files and a permission request code. The string fields
 * are not final, so any code can reassign them at runtime.
 */
package dorratia.alarm;

public class AlarmConstants {
    public static final int TYPE_TXT_AND_VIDEO = 2;
    public static final int TYPE_REQUESTSELF = 3;
    public static String AUDIO_FILENAME = "audiorecord";
    /**
     * 1021 发起警报
     */
    public static final int TYPE_NEW_ALARM = 1021;

    public static final int TYPE_WARN_CHAT = 1041;//警报聊天室

    public static final int TYPE_CANCEL_REQUEST = 1031;//取消警报

    /**
     * 1071-单次文字、视频、音频、图片上报
     */
    public static final int TYPE_SINGLE_VOICE = 1071;
    /**
     * 1072-语音实时上报
     */
    public static final int TYPE_MULIT_VOICE = 1072;
    /**
     * 1011-提交警报信息
     */
    public static final int TYPE_WARN_SUPPLY = 1011;
    /**
     * 1013-结束警报
     */
    public static final int TYPE_WARN_OVER = 1013;



    /**
     * Dictionary category codes are strings rather than ints.
     */
    public static String DICTIONARY_Situation = "2001";//接收警报-警报种类
    public static String DICTIONARY_SELF = "2002";//子-情况
    public static String DICTIONARY_END_REASON = "2003";//结束原因
    public static String DICTIONARY_CANCEL_REASON = "2004";//取消原因


    /**
     * Value 1 marks the location permission request, so it has to differ from other request codes
     * used by the same screen.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

}
