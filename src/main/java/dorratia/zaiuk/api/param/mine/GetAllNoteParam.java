/*
 * Pairs a visittoken string with an int page; page reads 0 and visittoken reads null when neither
 * setter has run.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class GetAllNoteParam extends BaseParam {
    private String visittoken;
    private int page;

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
