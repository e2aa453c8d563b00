package dorratia.zaiuk.bean.message;

/**
 * Describe：消息页面小红点实体类
 */

public class MessageBean {
    // 未读消息个数
    private int unreadNum;
    // 聊一下个数
    private int chatNum;
    // 大家都在聊个数
    private int chatSenderNum;
    // 我的通知个数
    private int mySystemNum;
    // 消息个数
    private int messageNum;

    /**
     * Counters default to 0 when the server omits them, so a missing count shows no badge.
     */
    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getChatSenderNum() {
        return chatSenderNum;
    }

    public void setChatSenderNum(int chatSenderNum) {
        this.chatSenderNum = chatSenderNum;
    }

    public int getChatNum() {
        return chatNum;
    }

    public void setChatNum(int chatNum) {
        this.chatNum = chatNum;
    }

    public int getMySystemNum() {
        return mySystemNum;
    }

    public void setMySystemNum(int mySystemNum) {
        this.mySystemNum = mySystemNum;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}
