/*
 * A read-only chat message record. type and sendTime are boxed and may be null, so unboxing them
 * without a check throws. fromToken is a primitive boolean that defaults to false.
 */
package dorratia.zaiuk.bean.message;

public class ChatDetailInfoBean {
    private String content;
    private Integer type;
    private boolean fromToken;
    private Long sendTime;

    public String getContent() {
        return content;
    }

    public Integer getType() {
        return type;
    }

    public boolean getFromToken() {
        return fromToken;
    }

    public Long getSendTime() {
        return sendTime;
    }
}
