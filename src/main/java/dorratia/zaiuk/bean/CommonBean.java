/*
 * Tracks one media item chosen for a post: id, name, source, type, the picker's LocalMedia, GIF
 * and cover addresses, duration, and load, cover and cache states with progress. getState folds
 * the cover state into the item state when the item has a positive duration. The whole object can
 * be written to a Parcel and rebuilt through CREATOR.
 */
package dorratia.zaiuk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

public class CommonBean implements Parcelable {

    private long id;
    private String name;
    private String source;
    private int type;
    private int state;//0：用户选择文件，出现加号 1：正在加载 2：加载完成
    private int videoPicState;//0：用户选择文件，出现加号 1：正在加载 2：加载完成
    private int cacheState;//缓存状态 0：未缓存 1：缓存中 2：缓存完毕
    private int progress;
    private LocalMedia media;
    private String gifPicUrl;
    private String videoPicUrl;
    private long duration;

    public CommonBean() {
    }

    /**
     * Reads all twelve fields in the order writeToParcel writes them; a new field has to go in at
     * the same position on both sides, or every later read shifts.
     */
    protected CommonBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        source = in.readString();
        type = in.readInt();
        state = in.readInt();
        videoPicState = in.readInt();
        cacheState = in.readInt();
        progress = in.readInt();
        // Uses LocalMedia's own class loader so readParcelable can find its CREATOR; a null
        // written by writeParcelable comes back as null.
        media = in.readParcelable(LocalMedia.class.getClassLoader());
        gifPicUrl = in.readString();
        videoPicUrl = in.readString();
        duration = in.readLong();
    }

    public int getVideoPicState() {
        return videoPicState;
    }

    public void setVideoPicState(int videoPicState) {
        this.videoPicState = videoPicState;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public String getGifPicUrl() {
        return gifPicUrl;
    }

    public void setGifPicUrl(String gifPicUrl) {
        this.gifPicUrl = gifPicUrl;
    }

    /**
     * Sets only type; the states, progress and duration stay 0 and the rest null, so getState
     * returns 0.
     */
    public CommonBean(int type) {
        this.type = type;
    }

    public LocalMedia getMedia() {
        return media;
    }

    public void setMedia(LocalMedia media) {
        this.media = media;
    }

    public CommonBean(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        // A positive duration marks a video, whose result also depends on the cover state; any
        // other duration returns state unchanged. Example: state 1 with videoPicState 3 gives 3,
        // and state 2 with videoPicState 2 gives 2.
        if (duration > 0) {//视频
            if (videoPicState == 2 && state == 2) {
                //封面以及视频都加载完成
                return 2;
            } else if (videoPicState == 3 || state == 3) {
                //封面或者视频有一个加载失败
                return 3;
            } else {
                // Neither both done nor any failed: falls back to the file state alone, so state 1
                // with cover state 2 gives 1.
                return state;
            }

        }
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCacheState() {
        return cacheState;
    }

    public void setCacheState(int cacheState) {
        this.cacheState = cacheState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(source);
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeInt(videoPicState);
        dest.writeInt(cacheState);
        dest.writeInt(progress);
        // writeParcelable stores the class name of media ahead of its data, which lets the
        // constructor rebuild it with the matching loader.
        dest.writeParcelable(media, flags);
        dest.writeString(gifPicUrl);
        dest.writeString(videoPicUrl);
        dest.writeLong(duration);
    }

    public static final Creator<CommonBean> CREATOR = new Creator<CommonBean>() {
        @Override
        public CommonBean createFromParcel(Parcel in) {
            return new CommonBean(in);
        }

        @Override
        public CommonBean[] newArray(int size) {
            return new CommonBean[size];
        }
    };
}
