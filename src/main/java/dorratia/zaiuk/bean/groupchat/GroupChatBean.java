/*
 * Holds a group chat as a flat set of fields with a plain getter and setter for each, such as the
 * linked publish id, member counts, city, title, portrait, invite and push flags, and a single
 * ApplicationBean. Unlike ChatListGroup, it is not Parcelable and has no toString. Several shared
 * names also differ in type: groupChatId is a String where ChatListGroup's id is a long, type and
 * joinFlag are ints where ChatListGroup holds Strings, and application is one bean rather than a
 * list.
 */
package dorratia.zaiuk.bean.groupchat;

import dorratia.zaiuk.bean.message.ApplicationBean;

public class GroupChatBean {
    private long publishId;//动态id
    private String groupChatUserId;
    private int type;
    /**
     * userNum, groupChatUserNum, needUser and joinUser are separate counts; no code here derives
     * one from another or checks them against each other.
     */
    private int userNum;
    private int isLocalGroupChat;
    private int cityId;
    private String title;
    private String portrait;

    private String groupChatId;
    private int isInvite;// 是否允许邀请其他人
    private int groupChatUserNum;
    private int isPush;
    /**
     * The accessors isSelect and setSelect expose this field to JavaBeans introspection as a
     * property named select, the same pairing ChatListGroup uses.
     */
    private boolean isSelect;
    /**
     * This is an int here, while ChatListGroup stores joinFlag as a String, so values cannot be
     * copied between the two without conversion.
     */
    private int joinFlag;
    private ApplicationBean application;
    private int needUser;
    private int joinUser;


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

    public int getGroupChatUserNum() {
        return groupChatUserNum;
    }

    public void setGroupChatUserNum(int groupChatUserNum) {
        this.groupChatUserNum = groupChatUserNum;
    }

    public int getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ApplicationBean getApplication() {
        return application;
    }

    public void setApplication(ApplicationBean application) {
        this.application = application;
    }

    public int getJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }

    public int getIsLocalGroupChat() {
        return isLocalGroupChat;
    }

    public void setIsLocalGroupChat(int isLocalGroupChat) {
        this.isLocalGroupChat = isLocalGroupChat;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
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

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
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
}
