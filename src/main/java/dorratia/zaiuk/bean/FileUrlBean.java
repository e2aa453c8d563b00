/*
 * Describes one media file: width and height, image, GIF, video and cover addresses, a file-type
 * number, an audio address with its length, and a long second value. It implements Parcelable so
 * it can be passed between screens, with the ten fields written and read in one fixed order, and
 * CREATOR rebuilds it through the Parcel constructor; toString gives a text form.
 */
package dorratia.zaiuk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import dorratia.zaiuk.utils.GsonTools;

public class FileUrlBean implements Parcelable {

    /**
     * Width and height start at 1 rather than 0, so a ratio taken from the getters before real
     * sizes arrive is 1.0, not NaN.
     */
    private int w = 1;
    private int h = 1;
    private String url;
    private String gifUrl;
    private int fileType;//0图片 1GIF 2视频
    private String videoPicUrl;
    private int audioDuration;//声音的总长度，单位秒
    private String audio;
    private String videoUrl;
    private long second;

    public FileUrlBean() {
    }

    /**
     * Reads the ten fields in the order writeToParcel writes them; second is a long on both sides,
     * and reading it as an int would misread it and every field after it.
     */
    protected FileUrlBean(Parcel in) {
        w = in.readInt();
        h = in.readInt();
        url = in.readString();
        gifUrl = in.readString();
        fileType = in.readInt();
        videoPicUrl = in.readString();
        audioDuration = in.readInt();
        audio = in.readString();
        videoUrl = in.readString();
        second = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(w);
        dest.writeInt(h);
        dest.writeString(url);
        dest.writeString(gifUrl);
        dest.writeInt(fileType);
        dest.writeString(videoPicUrl);
        dest.writeInt(audioDuration);
        dest.writeString(audio);
        dest.writeString(videoUrl);
        dest.writeLong(second);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileUrlBean> CREATOR = new Creator<FileUrlBean>() {
        @Override
        public FileUrlBean createFromParcel(Parcel in) {
            return new FileUrlBean(in);
        }

        @Override
        public FileUrlBean[] newArray(int size) {
            return new FileUrlBean[size];
        }
    };

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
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

    /**
     * Widens the stored int to float, so width divided by height keeps the fraction without a
     * cast: 1080 / 1920 gives 0.5625.
     */
    public float getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    /**
     * Also returned as float, matching getW.
     */
    public float getH() {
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

    @NonNull
    @Override
    public String toString() {
        // The text comes from GsonTools.createGsonString on this object rather than a hand-built
        // field list.
        return GsonTools.createGsonString(this);
    }
}
