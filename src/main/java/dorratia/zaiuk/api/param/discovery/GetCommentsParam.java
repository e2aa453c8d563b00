/*
 * Pairs a page with a numeric note_id and a string news_id; a caller can set either id, and the
 * unset one stays 0 or null.
 */
package dorratia.zaiuk.api.param.discovery;

import dorratia.zaiuk.base.BaseParam;

/**
 * 获取评论列表的公共参数
 */
public class GetCommentsParam extends BaseParam {
    private int page;
    private long note_id;
    private String news_id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setNote_id(long note_id) {
        this.note_id = note_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }
}
