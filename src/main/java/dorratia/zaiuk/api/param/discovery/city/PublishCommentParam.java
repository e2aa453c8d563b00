/*
 * Adds comment text, label ids, quoted user ids, picture URLs, a parent comment id and a seller id
 * to the listing ids inherited from BaseCityParam. The text fields are stored exactly as given,
 * with no joining or checks here; only comment_id has conversion logic.
 */
package dorratia.zaiuk.api.param.discovery.city;

/**
 * 发送评论 通用的post参数
 *  元素                        名称                 数据类型                  必须/非必须
     content                 评论内容                                        必须
     labels                  标签id                  array                  非必须  id,使用·组合
     quote_users             提到的用户id            array                  非必须id, 使用·组合
     comment_id              父id                                           必须
     pic_url                 上传图片地址             array                   非必须
     seller_id

 */
public class  PublishCommentParam  extends BaseCityParam{
    private String content;
    private String labels;
    private String pic_url;
    private String quote_users;

    private String comment_id;
    private String seller_id;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getQuote_users() {
        return quote_users;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public long getComment_id() {
        return (comment_id != null && !"".equals(comment_id) ? Long.parseLong(comment_id) : 0);
    }
    /**
     * The long setter maps 0 or a negative id to null, so setComment_id(0) makes getComment_id
     * return 0.
     */
    public  void setComment_id(long comment_id){
        this.comment_id=comment_id>0?String.valueOf(comment_id):null;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    /**
     * This overload stores the text as given; a value such as "abc" is accepted here but makes
     * getComment_id throw NumberFormatException.
     */
    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
