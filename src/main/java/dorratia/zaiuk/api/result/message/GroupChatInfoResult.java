/*
 * Wraps a single GroupInfoBean under the field name groupChat; if it is never set, the getter
 * returns null.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.groupchat.GroupInfoBean;

public class GroupChatInfoResult {

    private GroupInfoBean groupChat;

    public GroupInfoBean getGroupChat() {
        return groupChat;
    }

    public void setGroupChat(GroupInfoBean groupChat) {
        this.groupChat = groupChat;
    }
}
