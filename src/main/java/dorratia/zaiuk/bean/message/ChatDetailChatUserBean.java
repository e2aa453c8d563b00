/*
 * Describes the other party shown on a chat detail page: group chat user ID, visit token,
 * portrait, name, introduction and two int flags. It is a plain holder with no logic. The strings
 * stay null and the flags stay zero until set, and setIsDel and setIsMangerBan accept any int
 * without checking it against the values noted beside the fields.
 */
package dorratia.zaiuk.bean.message;

public class ChatDetailChatUserBean {
    private String groupChatUserId;
    private String visittoken;
    private String portrait;
    private String userName;
    private String introduction;
    private int isDel;//0 否 1是  是否是删除群聊
    private int isMangerBan;//0 否 1是 是否被禁言
    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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


}
