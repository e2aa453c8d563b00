/*
 * Holds one chat message: sender portrait and name, send time and voice length as text, a type
 * code and content.
 */
package dorratia.zaiuk.bean;

public class PersonalMessageBean {
    private String portrait;
    private String user_name;
    private String send_time;
    private int type;
    private String content;
    /**
     * The voice length is a String, so any arithmetic on it needs parsing first.
     */
    private String voice_time;

    public String getPortrait() {
        return portrait;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getSend_time() {
        return send_time;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getVoice_time() {
        return voice_time;
    }
}
