/*
 * Repeats BaseSendCommentParam's string fields and adds a long goods_id and pic_url, but extends
 * BaseParam directly, so a change to one class does not reach the other.
 */
package dorratia.zaiuk.api.param.discovery.market;

import dorratia.zaiuk.base.BaseParam;

public class SendCommentParam extends BaseParam {
    private String commentId;
    private String content;
    /**
     * goods_id is a long, so an unset value is 0 rather than null.
     */
    private long goods_id;
    private String labels;
    private String pic_url;
    private String quote_users;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }
}
