/*
 * Holds a request for one article, carrying only its long newsId, which is 0 until set.
 */
package dorratia.news.param;

import dorratia.zaiuk.base.BaseParam;

public class NewsDetailParam extends BaseParam {
    private long newsId;

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }
}
