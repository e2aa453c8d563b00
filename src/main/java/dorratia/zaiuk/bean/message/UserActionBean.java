package dorratia.zaiuk.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import dorratia.zaiuk.bean.discovery.CommentsUserBean;

/**
 * Describe：用户动作实体类
 */

public class UserActionBean implements Parcelable {
    private long addTime;
    // 用户动作内容
    private String userContent;
    // 第三方用户信息实体类
    private CommentsUserBean user;
    private String visittoken;
    // 用户头像
    private String portrait;
    // 用户名
    private String userName;
    // 是否关注 0:未关注 1:已关注
    private Integer isAttention;

    /**
     * Read order must match writeToParcel: time, content, user, token, portrait, name, then the
     * nullable attention flag.
     */
    protected UserActionBean(Parcel in) {
        addTime = in.readLong();
        userContent = in.readString();
        // The class loader of CommentsUserBean is passed so the nested parcelable can be rebuilt;
        // a null user is written and read back as null.
        user = in.readParcelable(CommentsUserBean.class.getClassLoader());
        visittoken = in.readString();
        portrait = in.readString();
        userName = in.readString();
        // A leading byte marks whether isAttention was present: 0 gives null, any other value is
        // followed by the int.
        if (in.readByte() == 0) {
            isAttention = null;
        } else {
            isAttention = in.readInt();
        }
    }

    public static final Creator<UserActionBean> CREATOR = new Creator<UserActionBean>() {
        @Override
        public UserActionBean createFromParcel(Parcel in) {
            return new UserActionBean(in);
        }

        @Override
        public UserActionBean[] newArray(int size) {
            return new UserActionBean[size];
        }
    };

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public CommentsUserBean getUser() {
        return user;
    }

    public void setUser(CommentsUserBean user) {
        this.user = user;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(Integer isAttention) {
        this.isAttention = isAttention;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(addTime);
        dest.writeString(userContent);
        dest.writeParcelable(user, flags);
        dest.writeString(visittoken);
        dest.writeString(portrait);
        dest.writeString(userName);
        // isAttention may be null, so a marker byte is written first; for example, a null writes
        // just 0, while 1 writes the bytes 1 then the int 1.
        if (isAttention == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isAttention);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
