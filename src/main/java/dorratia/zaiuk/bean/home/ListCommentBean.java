/*
 * Carries one comment as three strings: the user, the text and a picture URL. It implements
 * Parcelable so the comment can be passed between Android components. writeToParcel writes the
 * three strings and the protected constructor reads them back, and CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package dorratia.zaiuk.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ListCommentBean implements Parcelable {
    private String commentUser;
    private String commentContent;
    private String commentpicUrl;

    /**
     * Reads the strings in the order writeToParcel writes them: user, content, picture URL.
     * Swapping the order on one side only would silently put the values into the wrong fields.
     */
    protected ListCommentBean(Parcel in) {
        commentUser = in.readString();
        commentContent = in.readString();
        commentpicUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentUser);
        dest.writeString(commentContent);
        dest.writeString(commentpicUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR so the Android framework can find it when it
     * unparcels a ListCommentBean.
     */
    public static final Creator<ListCommentBean> CREATOR = new Creator<ListCommentBean>() {
        @Override
        public ListCommentBean createFromParcel(Parcel in) {
            return new ListCommentBean(in);
        }

        @Override
        public ListCommentBean[] newArray(int size) {
            return new ListCommentBean[size];
        }
    };

    public String getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(String commentUser) {
        this.commentUser = commentUser;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentpicUrl() {
        return commentpicUrl;
    }

    public void setCommentpicUrl(String commentpicUrl) {
        this.commentpicUrl = commentpicUrl;
    }
}
