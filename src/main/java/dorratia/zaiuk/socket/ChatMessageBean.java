/*
 * Holds one chat message for the socket and turns it into JSON with Gson in toString. Callers fill
 * it only through setters, as it has no getters.
 */
package dorratia.zaiuk.socket;

import com.google.gson.Gson;

/**
 * 通过 socket 发送的聊天消息体（私聊填 receiverUserId，群聊填 groupId）；toString 即其 JSON
 */
public class ChatMessageBean {

    /**
     * Values meant for contentType.
     */
    public static final String TEXT = "TEXT";
    public static final String PICTURE = "PICTURE";
    public static final String VOICE = "VOICE";
    public static final String VIDEO = "VIDEO";
    public static final String PUBLISH = "PUBLISH";
    public static final String STAR = "STAR";

    private String content;
    private String contentType;
    private String clientMessageId;
    /**
     * Gson writes the long ids even when they are left at 0, but by default it leaves out null
     * fields such as an unset groupId or content.
     */
    private long senderUserId;
    private long receiverUserId;
    private String groupId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public void setSenderUserId(long senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setReceiverUserId(long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call, and the JSON keys are the field names as declared.
        return new Gson().toJson(this);
    }
}
