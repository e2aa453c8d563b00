/*
 * Holds one media item's width and height, several URLs, a file type code and a second string,
 * each with a plain getter and setter. It implements Parcelable so it can be written to a Parcel
 * and rebuilt. writeToParcel writes all eight fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package dorratia.alarm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFileBean implements Parcelable {
    /**
     * Width and height start at 1 rather than 0, so a bean whose size is never set still reports
     * 1x1.
     */
    private int w = 1;
    private int h = 1;
    private String url;
    private String gifUrl;
    private int fileType;
    private String videoPicUrl;
    private String videoUrl;
    private String second;


    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: it must match the read order in the Parcel
        // constructor field for field, or every later value lands in the wrong field. Adding a
        // field means adding it at the same position in both places.
        dest.writeInt(this.w);
        dest.writeInt(this.h);
        // Parcel.writeString accepts null, so unset URL strings round-trip as null.
        dest.writeString(this.url);
        dest.writeString(this.gifUrl);
        dest.writeInt(this.fileType);
        dest.writeString(this.videoPicUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.second);
    }

    public VideoFileBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: four ints and four strings,
     * interleaved as written.
     */
    protected VideoFileBean(Parcel in) {
        this.w = in.readInt();
        this.h = in.readInt();
        this.url = in.readString();
        this.gifUrl = in.readString();
        this.fileType = in.readInt();
        this.videoPicUrl = in.readString();
        this.videoUrl = in.readString();
        this.second = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to unparcel the class; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<VideoFileBean> CREATOR = new Parcelable.Creator<VideoFileBean>() {
        @Override
        public VideoFileBean createFromParcel(Parcel source) {
            return new VideoFileBean(source);
        }

        @Override
        public VideoFileBean[] newArray(int size) {
            return new VideoFileBean[size];
        }
    };
}
