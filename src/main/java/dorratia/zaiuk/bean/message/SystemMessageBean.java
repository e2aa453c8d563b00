/*
 * Read-only system message record with title, time, content and id strings, plus an int
 * isGroupChatSysmessage that reads 0 when not populated.
 */
package dorratia.zaiuk.bean.message;

public class SystemMessageBean {
    private String title;
    private String time;
    private String content;
    private int isGroupChatSysmessage;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getIsGroupChatSysmessage() {
        return isGroupChatSysmessage;
    }

    public String getId() {
        return id;
    }
}
