/*
 * Same shape as the private-chat event but for group messages: a status code plus the message,
 * both fixed at construction and exposed through getters only.
 */
package dorratia.zaiuk.event;

import dorratia.zaiuk.bean.message.ChatMessageBean;

/**
 * 收到群聊消息（socket）；code 为 "" 表示需拉取新消息，"200" 或 null 表示消息，其他表示发送失败
 */
public class ReceiveGroupChatDataEvent {

    private String code;
    private ChatMessageBean chatMessage;

    public ReceiveGroupChatDataEvent(String code, ChatMessageBean chatMessage) {
        this.code = code;
        this.chatMessage = chatMessage;
    }

    public String getCode() {
        return code;
    }

    public ChatMessageBean getChatMessage() {
        return chatMessage;
    }
}
