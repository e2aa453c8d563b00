/*
 * Holds one event from a help request's timeline, and it can travel between activities as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * The two must change together, because one mismatch shifts every later read. The type field
 * doubles as the adapter view type through getItemType.
 */
package dorratia.alarm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 求助动态：type 1 语音，2 文字/图片，3 助手消息
 */
public class EventBean implements MultiItemEntity, Parcelable {
    private String userId;
    private String userName;
    private String avatar;
    private String content;
    private String picVideo;
    private String audio;
    /**
     * Duration is kept as text, as received, and is not parsed here.
     */
    private String audioDuration;
    private long addTime;
    private int type;

    public EventBean() {
    }

    /**
     * Seven strings, then the long addTime, then the int type, mirroring writeToParcel field for
     * field.
     */
    protected EventBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        content = in.readString();
        picVideo = in.readString();
        audio = in.readString();
        audioDuration = in.readString();
        addTime = in.readLong();
        type = in.readInt();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicVideo() {
        return picVideo;
    }

    public void setPicVideo(String picVideo) {
        this.picVideo = picVideo;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * type has no plain getter; it is read back through getItemType.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The event type is the adapter view type, so values 1 to 3 choose voice, text/picture or
     * assistant layouts.
     */
    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(picVideo);
        dest.writeString(audio);
        dest.writeString(audioDuration);
        // addTime is written as a long and type as an int, so the reader must use readLong and
        // readInt in the same places.
        dest.writeLong(addTime);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR for the system to rebuild instances.
     */
    public static final Creator<EventBean> CREATOR = new Creator<EventBean>() {
        @Override
        public EventBean createFromParcel(Parcel in) {
            return new EventBean(in);
        }

        @Override
        public EventBean[] newArray(int size) {
            // Lets the system build typed arrays when a list of events is unparcelled.
            return new EventBean[size];
        }
    };
}
