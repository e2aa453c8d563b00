/*
 * Holds paging fields for list requests: page number, page size, a visittoken string and a type
 * string. There are setters only. page and pageSize default to 0, and the two strings stay null
 * until set.
 */
package dorratia.news.param;

import dorratia.zaiuk.base.BaseParam;

public class BasePageSizeParam extends BaseParam {
    private int page;
    private int pageSize;
    private String visittoken;
    private String type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    public void setType(String type) {
        this.type = type;
    }
}
