package dorratia.zaiuk.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe：群聊组用户实体类
 */

public class GroupChatUserBean implements Parcelable {
    /**
     * Field order here matches the parcel order used by the constructor and writeToParcel.
     */
    private String visittoken;
    private int isAttention;
    private String introduction;
    private String portrait;
    private String userName;
    private int type;
    private int isMangerBan;
    private String groupChatUserId;
    /**
     * Local selection state only, carried through the parcel so a selection survives being passed
     * between screens.
     */
    private boolean isSelect;

    /**
     * Reads fields in the same order writeToParcel writes them; any mismatch mixes up strings and
     * ints silently.
     */
    protected GroupChatUserBean(Parcel in) {
        visittoken = in.readString();
        isAttention = in.readInt();
        introduction = in.readString();
        portrait = in.readString();
        userName = in.readString();
        type = in.readInt();
        isMangerBan = in.readInt();
        groupChatUserId = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<GroupChatUserBean> CREATOR = new Creator<GroupChatUserBean>() {
        @Override
        public GroupChatUserBean createFromParcel(Parcel in) {
            return new GroupChatUserBean(in);
        }

        @Override
        public GroupChatUserBean[] newArray(int size) {
            return new GroupChatUserBean[size];
        }
    };

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsMangerBan() {
        return isMangerBan;
    }

    public void setIsMangerBan(int isMangerBan) {
        this.isMangerBan = isMangerBan;
    }

    public String getGroupChatUserId() {
        return groupChatUserId;
    }

    public void setGroupChatUserId(String groupChatUserId) {
        this.groupChatUserId = groupChatUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visittoken);
        dest.writeInt(isAttention);
        dest.writeString(introduction);
        dest.writeString(portrait);
        dest.writeString(userName);
        dest.writeInt(type);
        dest.writeInt(isMangerBan);
        dest.writeString(groupChatUserId);
        // Mirror of the read in the constructor: true is written as 1, false as 0.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
