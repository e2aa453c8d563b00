/*
 * A Parcelable bean holding a post's type code, text content, image URL string and video URL
 * string, with plain getters and setters. The Parcel constructor and writeToParcel move these four
 * fields across process or Activity boundaries, and CREATOR is what Android uses to rebuild
 * instances.
 */
package dorratia.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddNewsItemBean implements Parcelable {

    /**
     * 类型
     */
    private int type;
    /**
     * 动态内容
     */
    private String content;

    /**
     * 图片URL
     */
    private String urlStr;
    /**
     * 视频URL
     */
    private String videoStr;


    /**
     * Reads the fields in the exact order writeToParcel writes them: int, then content, urlStr,
     * videoStr. Reordering either side alone would shift every string into the wrong field.
     */
    protected AddNewsItemBean(Parcel in) {
        type = in.readInt();
        content = in.readString();
        urlStr = in.readString();
        videoStr = in.readString();
    }

    /**
     * Parcelable
     */
    public static final Creator<AddNewsItemBean> CREATOR = new Creator<AddNewsItemBean>() {
        @Override
        public AddNewsItemBean createFromParcel(Parcel in) {
            return new AddNewsItemBean(in);
        }

        @Override
        public AddNewsItemBean[] newArray(int size) {
            return new AddNewsItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(urlStr);
        dest.writeString(videoStr);
    }

    /**
     * No-arg constructor for building a bean by setters; all fields start at 0 or null.
     */
    public AddNewsItemBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getVideoStr() {
        return videoStr;
    }

    public void setVideoStr(String videoStr) {
        this.videoStr = videoStr;
    }

}
