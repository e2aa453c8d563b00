package dorratia.zaiuk.bean.mine;

public class MessageCountBean {
    // 赞和收藏消息数量
    private Long likeAndCollectionNum;
    // 评论消息数量
    private Long commentNum;
    // 关注消息数量
    private Long attentionNum;
    // 通知消息数量
    private Long messageNum;
    // 聊天消息数量
    private Long chatNum;

    /**
     * Counts are boxed Long, so a count the server leaves out is null instead of 0; unboxing it
     * without a check throws.
     */
    public Long getLikeAndCollectionNum() {
        return likeAndCollectionNum;
    }

    public void setLikeAndCollectionNum(Long likeAndCollectionNum) {
        this.likeAndCollectionNum = likeAndCollectionNum;
    }

    public Long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public Long getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(Long attentionNum) {
        this.attentionNum = attentionNum;
    }

    public Long getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(Long messageNum) {
        this.messageNum = messageNum;
    }

    public Long getChatNum() {
        return chatNum;
    }

    public void setChatNum(Long chatNum) {
        this.chatNum = chatNum;
    }
}
