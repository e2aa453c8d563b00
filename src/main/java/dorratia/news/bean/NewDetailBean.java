package dorratia.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the full detail of one article, including its author as a nested AuthDetailBean, and can
 * be passed between screens as a Parcelable. NewNewsActivity reads it from the "data" extra to
 * prefill an edit. The like and comment counters and the like flag have setters, so a screen can
 * update them locally without reloading. The Parcel constructor must read the fields in exactly
 * the order writeToParcel writes them, with matching int, long and string calls.
 */
public class NewDetailBean implements Parcelable {
    /**
     * The author is parcelled as a nested Parcelable, so it may be null and comes back null.
     */
    private AuthDetailBean user;
    private int isLike;
    private String title;
    private String coverImage;
    private String shareUrl;
    private String addTime;
    /**
     * collectNum and id are longs while the other counters are ints. Using readInt or writeInt for
     * them would misalign every field after them.
     */
    private long collectNum;
    private int commentNum;
    /**
     * NewNewsActivity treats this as HTML and strips it to plain text for editing.
     */
    private String content;
    private long id;
    private int isCollect;
    private int likeNum;
    private int pv;
    private int userId;

    public NewDetailBean() {
    }

    /**
     * Must match writeToParcel exactly. For example, reading content before commentNum would hand
     * a string read to the int slot and corrupt the rest of the object.
     */
    protected NewDetailBean(Parcel in) {
        user = in.readParcelable(AuthDetailBean.class.getClassLoader());
        isLike = in.readInt();
        title = in.readString();
        coverImage = in.readString();
        shareUrl = in.readString();
        addTime = in.readString();
        collectNum = in.readLong();
        commentNum = in.readInt();
        content = in.readString();
        id = in.readLong();
        isCollect = in.readInt();
        likeNum = in.readInt();
        pv = in.readInt();
        userId = in.readInt();
    }

    public AuthDetailBean getUser() {
        return user;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Changes only this object. The change is seen elsewhere only if the same instance, or a newly
     * parcelled copy, is used there.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public long getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getPv() {
        return pv;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeInt(isLike);
        dest.writeString(title);
        dest.writeString(coverImage);
        dest.writeString(shareUrl);
        dest.writeString(addTime);
        dest.writeLong(collectNum);
        dest.writeInt(commentNum);
        dest.writeString(content);
        dest.writeLong(id);
        dest.writeInt(isCollect);
        dest.writeInt(likeNum);
        dest.writeInt(pv);
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewDetailBean> CREATOR = new Creator<NewDetailBean>() {
        @Override
        public NewDetailBean createFromParcel(Parcel in) {
            return new NewDetailBean(in);
        }

        @Override
        public NewDetailBean[] newArray(int size) {
            return new NewDetailBean[size];
        }
    };
}
