package dorratia.alarm.bean;

public class EventBean {
    private String userId;
    private String audio;
    private String content;
    private int itemType;
    private String picVideo;
    private long addTime;
    private String avatar;
    private int type;
    private String userName;
    private String audioDuration;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAudio() {
        return audio;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public String getPicVideo() {
        return picVideo;
    }

    public void setPicVideo(String picVideo) {
        this.picVideo = picVideo;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAudioDuration() {
        return audioDuration;
    }
}
