/*
 * Holds a group chat's title, portrait, announcement, share links, last-message details and join
 * settings, and lets it travel between Android components as a Parcelable. It uses two nested
 * Parcelable types: UsersBean for the member count and the manager and member lists, and MeBean
 * for one member's role flags, push setting, unread count and user. Each class writes its fields
 * in writeToParcel and reads them back, in exactly the same order, in a Parcel constructor invoked
 * through its CREATOR, because a Parcel stores values by position rather than by name.
 * ChatListGroup nests the other two with writeParcelable and readParcelable, and parcels its
 * application list through typed-list calls on ApplicationBean's CREATOR.
 */
package dorratia.zaiuk.bean.groupchat;

import android.os.Parcel;
import android.os.Parcelable;

import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.message.ApplicationBean;
import dorratia.zaiuk.bean.message.ChatUserBean;

import java.util.ArrayList;
import java.util.List;

public class ChatListGroup implements Parcelable {

    private String addTime;
    private String announcement;
    private long endTime;
    private String extend;
    private String groupChatIdShareUrl;
    private String groupChatQRCode;
    private int groupOwner;
    private long id;
    private int isInvite;
    private int joinUser;
    private String joinFlag;
    private String lastContent;
    private long lastSendId;
    private String lastSendTime;
    private MeBean me;
    private int needUser;
    private String portrait;
    private String shareUrl;
    private String title;
    private String type;
    private UsersBean users;
    /**
     * This field is parceled last, as a single byte. Its accessors are isSelect and setSelect, so
     * JavaBeans introspection sees a property named select.
     */
    private boolean isSelect;
    private List<ApplicationBean> applicationList;
    /**
     * Reads each value in the order writeToParcel wrote it. A Parcel has no field names, so
     * reading one item out of turn shifts every later read. For example, swapping the last two
     * reads would take isSelect's byte from the position where the application list's size was
     * written.
     */
    protected ChatListGroup(Parcel in) {
        addTime = in.readString();
        announcement = in.readString();
        endTime = in.readLong();
        extend = in.readString();
        groupChatIdShareUrl = in.readString();
        groupChatQRCode = in.readString();
        groupOwner = in.readInt();
        id = in.readLong();
        isInvite = in.readInt();
        joinUser = in.readInt();
        joinFlag = in.readString();
        lastContent = in.readString();
        lastSendId = in.readLong();
        lastSendTime = in.readString();
        // readParcelable needs a class loader that can find the class whose name writeParcelable
        // stored; a null me written by writeToParcel comes back as null.
        me = in.readParcelable(MeBean.class.getClassLoader());
        needUser = in.readInt();
        portrait = in.readString();
        shareUrl = in.readString();
        title = in.readString();
        type = in.readString();
        users = in.readParcelable(UsersBean.class.getClassLoader());
        // Returns null when a null list was written and a new ArrayList otherwise, so
        // applicationList can be null after a round trip even though getApplicationList returns it
        // unchecked.
        applicationList = in.createTypedArrayList(ApplicationBean.CREATOR);
        // Any non-zero byte counts as true, matching the 1 or 0 written by writeToParcel.
        isSelect = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
     * newArray only allocates the array and leaves every slot null.
     */
    public static final Creator<ChatListGroup> CREATOR = new Creator<ChatListGroup>() {
        @Override
        public ChatListGroup createFromParcel(Parcel in) {
            return new ChatListGroup(in);
        }

        @Override
        public ChatListGroup[] newArray(int size) {
            return new ChatListGroup[size];
        }
    };

    /**
     * Writes fields in the same order the Parcel constructor reads them. That order differs from
     * declaration order because isSelect is written after applicationList. Any new field must be
     * placed at matching positions on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addTime);
        dest.writeString(announcement);
        dest.writeLong(endTime);
        dest.writeString(extend);
        dest.writeString(groupChatIdShareUrl);
        dest.writeString(groupChatQRCode);
        dest.writeInt(groupOwner);
        dest.writeLong(id);
        dest.writeInt(isInvite);
        dest.writeInt(joinUser);
        dest.writeString(joinFlag);
        dest.writeString(lastContent);
        dest.writeLong(lastSendId);
        dest.writeString(lastSendTime);
        // Stores the class name of me before its fields, or a null marker, so the reader can
        // rebuild the right type; flags are passed on to the nested write.
        dest.writeParcelable(me, flags);
        dest.writeInt(needUser);
        dest.writeString(portrait);
        dest.writeString(shareUrl);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeParcelable(users, flags);
        // Writes the size, or -1 for a null list, and then each element without class names, which
        // is why the reader must supply ApplicationBean.CREATOR.
        dest.writeTypedList(applicationList);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(String joinFlag) {
        this.joinFlag = joinFlag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getGroupChatIdShareUrl() {
        return groupChatIdShareUrl;
    }

    public void setGroupChatIdShareUrl(String groupChatIdShareUrl) {
        this.groupChatIdShareUrl = groupChatIdShareUrl;
    }

    public String getGroupChatQRCode() {
        return groupChatQRCode;
    }

    public void setGroupChatQRCode(String groupChatQRCode) {
        this.groupChatQRCode = groupChatQRCode;
    }

    public int getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(int groupOwner) {
        this.groupOwner = groupOwner;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public int getJoinUser() {
        return joinUser;
    }

    public void setJoinUser(int joinUser) {
        this.joinUser = joinUser;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public long getLastSendId() {
        return lastSendId;
    }

    public void setLastSendId(long lastSendId) {
        this.lastSendId = lastSendId;
    }

    public String getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(String lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public MeBean getMe() {
        return me;
    }

    public void setMe(MeBean me) {
        this.me = me;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    public List<ApplicationBean> getApplicationList() {
        return applicationList;
    }

    public void setApplicationList(List<ApplicationBean> applicationList) {
        this.applicationList = applicationList;
    }

    /**
     * Holds the group size and the manager and member lists. totalNum is stored on its own, and
     * nothing here checks it against the sizes of the lists.
     */
    public static class UsersBean implements Parcelable {

        private int totalNum;
        private List<MembersBean> managers;
        private List<MembersBean> members;

        /**
         * Reads in the order totalNum, managers, members, as written by writeToParcel; a list
         * written as null is read back as null.
         */
        protected UsersBean(Parcel in) {
            totalNum = in.readInt();
            managers = in.createTypedArrayList(MembersBean.CREATOR);
            members = in.createTypedArrayList(MembersBean.CREATOR);
        }

        public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
            @Override
            public UsersBean createFromParcel(Parcel in) {
                return new UsersBean(in);
            }

            @Override
            public UsersBean[] newArray(int size) {
                return new UsersBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalNum);
            dest.writeTypedList(managers);
            dest.writeTypedList(members);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<MembersBean> getManagers() {
            // Never returns null: a missing list is replaced by a new empty ArrayList on each
            // call. That list is not stored, so items added to it are lost. getMembers below has
            // no such fallback and can return null.
            return managers == null ? new ArrayList<MembersBean>() : managers;
        }

        public void setManagers(List<MembersBean> managers) {
            this.managers = managers;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }
    }

    /**
     * One member's record in the group: ids, role flags, push setting, unread count and the linked
     * user. Unlike the other two Parcelable classes here, it also has a public no-arg constructor,
     * so it can be built empty and filled with setters.
     */
    public static class MeBean implements Parcelable {

        private String addTime;
        private String groupChatId;
        private long id;
        private int isGroupOwner;
        private int isManager;
        private int isMangerBan;
        private int isPush;
        private int unreadNum;
        private ChatUserBean user;
        /**
         * Stored apart from the user object, so setting one does not update the other.
         */
        private long userId;

        public MeBean() {
        }

        /**
         * Mirrors writeToParcel field for field. The user is unparceled with ChatUserBean's class
         * loader so that the class name stored by writeParcelable can be resolved.
         */
        protected MeBean(Parcel in) {
            addTime = in.readString();
            groupChatId = in.readString();
            id = in.readLong();
            isGroupOwner = in.readInt();
            isManager = in.readInt();
            isMangerBan = in.readInt();
            isPush = in.readInt();
            unreadNum = in.readInt();
            user = in.readParcelable(ChatUserBean.class.getClassLoader());
            userId = in.readLong();
        }

        public static final Creator<MeBean> CREATOR = new Creator<MeBean>() {
            @Override
            public MeBean createFromParcel(Parcel in) {
                return new MeBean(in);
            }

            @Override
            public MeBean[] newArray(int size) {
                return new MeBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addTime);
            dest.writeString(groupChatId);
            dest.writeLong(id);
            dest.writeInt(isGroupOwner);
            dest.writeInt(isManager);
            dest.writeInt(isMangerBan);
            dest.writeInt(isPush);
            dest.writeInt(unreadNum);
            // Nested write of the user object with its class name, or a null marker when user is
            // null.
            dest.writeParcelable(user, flags);
            dest.writeLong(userId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getGroupChatId() {
            return groupChatId;
        }

        public void setGroupChatId(String groupChatId) {
            this.groupChatId = groupChatId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getIsGroupOwner() {
            return isGroupOwner;
        }

        public void setIsGroupOwner(int isGroupOwner) {
            this.isGroupOwner = isGroupOwner;
        }

        public int getIsManager() {
            return isManager;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public int getIsMangerBan() {
            return isMangerBan;
        }

        public void setIsMangerBan(int isMangerBan) {
            this.isMangerBan = isMangerBan;
        }

        public int getIsPush() {
            return isPush;
        }

        public void setIsPush(int isPush) {
            this.isPush = isPush;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public ChatUserBean getUser() {
            return user;
        }

        public void setUser(ChatUserBean user) {
            this.user = user;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
