/*
 * Wraps one socket frame as a messageType plus a body string and serializes it with Gson in
 * toString. Because body is a plain string, any JSON placed in it is escaped as a string value
 * inside the outer frame rather than nested as an object.
 */
package dorratia.zaiuk.socket;

import com.google.gson.Gson;

/**
 * socket 消息帧：messageType 区分消息种类，body 是消息体的 JSON 字符串；
 * 服务端发来的帧另带 code（"200" 成功）。toString 即发送的 JSON。
 */
public class MsgJsonBean<T> {

    /**
     * 绑定用户，body 为聊天用户id
     */
    public static final String TYPE_BIND = "BIND";
    /**
     * 私聊消息
     */
    public static final String TYPE_CHAT = "CHAT";
    /**
     * 私聊已读
     */
    public static final String TYPE_CHAT_READ = "CHAT_READ";
    /**
     * 群聊消息
     */
    public static final String TYPE_GROUP_CHAT = "GROUP_CHAT";
    /**
     * 群聊已读
     */
    public static final String TYPE_GROUP_CHAT_READ = "GROUP_CHAT_READ";

    private String messageType;
    /**
     * There is no setter, so outgoing frames keep this null and Gson leaves it out of their JSON.
     */
    private String code;
    private String body;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
