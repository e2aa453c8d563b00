/*
 * Request holder for a paged lookup by question id with a numeric sort_type; each field is written
 * only through its setter and defaults to 0.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class GetAnswerListParam extends BaseParam {
    private int page;
    private long question_id;
    private int sort_type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }
}
