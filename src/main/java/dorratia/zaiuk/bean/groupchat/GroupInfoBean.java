/*
 * Holds the details of one group chat: its identifiers, title, announcement, portrait, member
 * counts, owner and push flags, an end time and share URL, plus the list of GroupChatUserBean
 * members. Instances cross Android component boundaries as Parcelables: writeToParcel flattens
 * every field, and CREATOR rebuilds a copy through the protected Parcel constructor. The two
 * methods must stay in step, reading and writing the same fields in the same order with the same
 * types. The other members are plain accessors with no logic of their own.
 */
package dorratia.zaiuk.bean.groupchat;

import android.os.Parcel;
import android.os.Parcelable;

import dorratia.zaiuk.bean.message.GroupChatUserBean;

import java.util.List;

public class GroupInfoBean implements Parcelable{
    /**
     * Stored as an int flag, like isGroupOwner, isPush, joinFlag and completedFlag; the class
     * itself never inspects these values.
     */
    private int isInvite;
    /**
     * Written and read with writeLong, so its full 64-bit range survives parcelling.
     */
    private long endTime;
    private String groupChatIdShareUrl;
    private int joinUser;
    private int needUser;
    private String portrait;
    private int joinFlag;
    private int userNum;
    private int isAuthority;//1：群聊界面文字不可写，右侧显示分享 ，按钮2：群聊界面文字可写，右侧显示分享
    private String groupChatId;
    private String announcement;
    private int type;//1加入 ，2 功能
    private String title;
    private int completedFlag;
    private long publishId;
    private String groupChatUserId;
    private int isGroupOwner;
    private int isPush;
    /**
     * Written last with writeTypedList and read back with createTypedArrayList, so a null list
     * comes back as null and an empty list comes back as empty.
     */
    private List<GroupChatUserBean> users;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, starting with publishId and
     * ending with users. Moving, adding or dropping a field on one side only shifts every later
     * read onto the wrong bytes. This is the only declared constructor, so the class has no
     * default constructor.
     */
    protected GroupInfoBean(Parcel in) {
        publishId = in.readLong();
        groupChatId = in.readString();
        groupChatUserId = in.readString();
        isGroupOwner = in.readInt();
        isPush = in.readInt();
        completedFlag = in.readInt();
        announcement = in.readString();
        portrait = in.readString();
        type = in.readInt();
        title = in.readString();
        isAuthority = in.readInt();
        userNum = in.readInt();
        joinFlag = in.readInt();
        isInvite = in.readInt();
        endTime = in.readLong();
        groupChatIdShareUrl = in.readString();
        joinUser = in.readInt();
        needUser = in.readInt();
        // Each element is rebuilt through GroupChatUserBean.CREATOR, so that class must itself
        // implement Parcelable.
        users = in.createTypedArrayList(GroupChatUserBean.CREATOR);
    }

    /**
     * Any new field must be written here and read in the constructor at the same position, with a
     * matching read/write type pair such as writeLong with readLong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(publishId);
        dest.writeString(groupChatId);
        dest.writeString(groupChatUserId);
        dest.writeInt(isGroupOwner);
        dest.writeInt(isPush);
        dest.writeInt(completedFlag);
        dest.writeString(announcement);
        dest.writeString(portrait);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(isAuthority);
        dest.writeInt(userNum);
        dest.writeInt(joinFlag);
        dest.writeInt(isInvite);
        dest.writeLong(endTime);
        dest.writeString(groupChatIdShareUrl);
        dest.writeInt(joinUser);
        dest.writeInt(needUser);
        dest.writeTypedList(users);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when it unparcels the class, so it
     * must keep that name and stay public.
     */
    public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
        @Override
        public GroupInfoBean createFromParcel(Parcel in) {
            return new GroupInfoBean(in);
        }

        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };

    public int getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getGroupChatIdShareUrl() {
        return groupChatIdShareUrl;
    }

    public void setGroupChatIdShareUrl(String groupChatIdShareUrl) {
        this.groupChatIdShareUrl = groupChatIdShareUrl;
    }

    public int getJoinUser() {
        return joinUser;
    }

    public void setJoinUser(int joinUser) {
        this.joinUser = joinUser;
    }

    public int getNeedUser() {
        return needUser;
    }

    public void setNeedUser(int needUser) {
        this.needUser = needUser;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getIsAuthority() {
        return isAuthority;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCompletedFlag() {
        return completedFlag;
    }

    public void setCompletedFlag(int completedFlag) {
        this.completedFlag = completedFlag;
    }

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public String getGroupChatUserId() {
        return groupChatUserId;
    }

    public void setGroupChatUserId(String groupChatUserId) {
        this.groupChatUserId = groupChatUserId;
    }

    public int getIsGroupOwner() {
        return isGroupOwner;
    }

    public void setIsGroupOwner(int isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public List<GroupChatUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<GroupChatUserBean> users) {
        this.users = users;
    }
}
