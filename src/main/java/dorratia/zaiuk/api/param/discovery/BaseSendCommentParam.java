/*
 * Holds a comment id, content, labels and quote_users as strings, each set separately and null
 * until set; none can be read back through this class.
 */
package dorratia.zaiuk.api.param.discovery;

import dorratia.zaiuk.base.BaseParam;

/**
 * 发表评论的公共参数
 */
public class BaseSendCommentParam extends BaseParam {
    private String commentId;
    private String content;
    private String labels;
    private String quote_users;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }
}
