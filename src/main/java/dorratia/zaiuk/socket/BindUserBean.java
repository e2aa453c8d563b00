/*
 * Carries the chat user id returned by a bind, exposed read-only.
 */
package dorratia.zaiuk.socket;

/**
 * 聊天服务绑定用户的结果（v1/user/batchBind），id 为聊天用户id
 */
public class BindUserBean {

    /**
     * Stays 0 until set by parsing, as there is no setter.
     */
    private long id;

    public long getId() {
        return id;
    }
}
