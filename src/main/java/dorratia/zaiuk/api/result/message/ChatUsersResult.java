/*
 * Groups five SysMessageBean slots, one per notice category, with a list of ChatListBean entries,
 * so one object carries all of them together. There is no logic: each slot is an independent field
 * with its own getter and setter, and any slot never set stays null.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.message.ChatListBean;
import dorratia.zaiuk.bean.message.SysMessageBean;

import java.util.List;

/**
 * 与我聊天的用户
 */
public class ChatUsersResult {
    //系统消息
    private SysMessageBean sysMessage;
    //@消息
    private SysMessageBean atMessage;
    //赞和收藏
    private SysMessageBean likeMessage;
    //评论
    private SysMessageBean comMessage;
    //发布成功通知，电子券数量不足通知
    private SysMessageBean publishMessage;


    /**
     * Kept apart from the notice slots above; null until setChatUsers is called, and the setter
     * stores the caller's list itself rather than a copy.
     */
    private List<ChatListBean> chatUsers;


    /**
     * The accessors below do not follow the field order; each pair reads or writes only its own
     * field, so a new category needs a new field plus its own pair.
     */
    public SysMessageBean getLikeMessage() {
        return likeMessage;
    }

    public void setLikeMessage(SysMessageBean likeMessage) {
        this.likeMessage = likeMessage;
    }

    public SysMessageBean getSysMessage() {
        return sysMessage;
    }

    public void setSysMessage(SysMessageBean sysMessage) {
        this.sysMessage = sysMessage;
    }

    public SysMessageBean getComMessage() {
        return comMessage;
    }

    public void setComMessage(SysMessageBean comMessage) {
        this.comMessage = comMessage;
    }

    public SysMessageBean getAtMessage() {
        return atMessage;
    }

    public void setAtMessage(SysMessageBean atMessage) {
        this.atMessage = atMessage;
    }

    public List<ChatListBean> getChatUsers() {
        return chatUsers;
    }

    public void setChatUsers(List<ChatListBean> chatUsers) {
        this.chatUsers = chatUsers;
    }

    public SysMessageBean getPublishMessage() {
        return publishMessage;
    }

    public void setPublishMessage(SysMessageBean publishMessage) {
        this.publishMessage = publishMessage;
    }
}
