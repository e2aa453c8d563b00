/*
 * Holds a chat-list query: a type, the two user ids involved, an optional lastId and an optional
 * surplusReadNum.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class SingleChatListParam extends BaseParam {
    private String type;
    private long userId;
    private long chatUserId;
    /**
     * lastId is a boxed Long, so it can be null and an absent value can be told apart from 0,
     * unlike the primitive user ids.
     */
    private Long lastId;

    public long getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(long chatUserId) {
        this.chatUserId = chatUserId;
    }

    public Long getLastId() {
        return lastId;
    }

    public void setLastId(Long lastId) {
        this.lastId = lastId;
    }

    public Integer getSurplusReadNum() {
        return surplusReadNum;
    }

    public void setSurplusReadNum(Integer surplusReadNum) {
        this.surplusReadNum = surplusReadNum;
    }

    /**
     * Declared after its accessors, which Java allows; as a boxed Integer it reads null until set.
     */
    private Integer surplusReadNum;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
