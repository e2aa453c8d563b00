/*
 * Request holder for answer content tied to a question, carrying labels and quote_users as single
 * strings. It holds a String id beside a numeric question_id.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class PublishAnswerParam extends BaseParam {
    private String content;
    /**
     * id is text while question_id is a long that stays 0 when never set.
     */
    private String id;
    private String labels;
    private long question_id;
    private String quote_users;

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }
}
