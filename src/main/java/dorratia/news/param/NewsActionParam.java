/*
 * Request parameters for news actions, written through setters only; any field left unset keeps
 * the Java default of 0 or null.
 */
package dorratia.news.param;

import dorratia.zaiuk.base.BaseParam;

public class NewsActionParam extends BaseParam {
    private long newsId;
    /**
     * page and pageSize are stored exactly as given; nothing here enforces a minimum value.
     */
    private int page;
    private int pageSize;
    private long commentId;
    private String visittoken;

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }
}
