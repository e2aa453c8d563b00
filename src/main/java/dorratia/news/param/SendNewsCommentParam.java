/*
 * Holds a comment submission for an article. newsId is a long and the other fields are strings.
 * commentId, labels, pic_url and quote_users stay null unless a caller sets them, so a plain
 * comment can set only newsId and content. There are setters only, with names that match the field
 * names exactly, including the underscored ones.
 */
package dorratia.news.param;

import dorratia.zaiuk.base.BaseParam;

public class SendNewsCommentParam extends BaseParam {
    /**
     * A string here, unlike the long newsId. Null when the comment is not tied to another comment.
     */
    private String commentId;
    private String content;
    private String labels;
    private long newsId;
    private String pic_url;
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

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }
}
