package dorratia.alarm.bean;

public class ChatBean {
    private String avatar;
    private String content;
    private int itemType;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getItemType() {
        return itemType;
    }
}
