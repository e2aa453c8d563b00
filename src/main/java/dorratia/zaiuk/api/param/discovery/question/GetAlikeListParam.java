/*
 * Request holder pairing a page number with a question id; both are primitives, so an unset value
 * stays 0.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class GetAlikeListParam extends BaseParam {
    private int page;
    private long question_id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }
}
