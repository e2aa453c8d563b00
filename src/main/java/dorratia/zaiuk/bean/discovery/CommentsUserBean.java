/*
 * Adds a portrait and an auth value to ReplyUserBean and carries both through a Parcel right after
 * the parent's own fields. Subclasses continue the same chain, calling super in both directions so
 * each level's fields stay in order.
 */
package dorratia.zaiuk.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论中的User
 */

public class CommentsUserBean extends ReplyUserBean implements Parcelable {

    /**
     * Parent data is read first, then portrait and auth, mirroring writeToParcel.
     */
    protected CommentsUserBean(Parcel in) {
        super(in);
        portrait = in.readString();
        auth = in.readInt();
    }

    /**
     * Always builds a CommentsUserBean; each subclass here declares its own CREATOR so the right
     * type is rebuilt.
     */
    public static final Creator<CommentsUserBean> CREATOR = new Creator<CommentsUserBean>() {
        @Override
        public CommentsUserBean createFromParcel(Parcel in) {
            return new CommentsUserBean(in);
        }

        @Override
        public CommentsUserBean[] newArray(int size) {
            return new CommentsUserBean[size];
        }
    };

    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }


    private int auth;

    public CommentsUserBean() {
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(portrait);
        dest.writeInt(auth);
    }

    /**
     * Gives the same text as the parent's toString.
     */
    @Override
    public String toString() {
        return super.toString();
    }

}
