/*
 * Holds the values of one warn entry in seventeen fields. Four of them are ints (level, userType,
 * num and status) and the rest are strings, including times, distance and ids, so nothing here
 * parses or formats them. Every field has a getter. Only userType also has a setter, so it is the
 * one value a caller can change through this class. An unset string reads as null and an unset int
 * reads as 0.
 */
package dorratia.alarm.bean;

public class WarnBean {
    private int level;
    private String content;
    private String chatId;
    private String addTime;
    private String userId;
    private int userType;
    private String avatar;
    private int num;
    private String pastTime;
    private String picVideo;
    private String userName;
    private String distance;
    private String id;
    private int status;
    private String title;
    private String type;
    private String warnId;

    public int getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public String getChatId() {
        return chatId;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The class's only setter; every other field is read-only through the methods shown here.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getNum() {
        return num;
    }

    public String getPastTime() {
        return pastTime;
    }

    public String getPicVideo() {
        return picVideo;
    }

    public String getUserName() {
        return userName;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWarnId() {
        return warnId;
    }
}
