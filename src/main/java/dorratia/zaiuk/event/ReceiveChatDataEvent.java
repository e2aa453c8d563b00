/*
 * Pairs a status code with the private message it concerns; the event only carries both values,
 * leaving any reading of the code to the receiver.
 */
package dorratia.zaiuk.event;

import dorratia.zaiuk.bean.message.ChatMessageBean;

/**
 * 收到私聊消息（socket）；code 为空或 "200" 表示成功，其他表示发送失败
 */
public class ReceiveChatDataEvent {

    private String code;
    private ChatMessageBean chatMessage;

    public ReceiveChatDataEvent(String code, ChatMessageBean chatMessage) {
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
