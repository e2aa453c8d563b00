/*
 * Holds a request for adding or editing an article, with the body kept in two strings, content and
 * realContent, next to the title and newsId. There are setters only, so nothing in this class
 * reads the values back. An unset newsId stays 0.
 */
package dorratia.news.param;

import dorratia.zaiuk.base.BaseParam;

public class AddNewsParam extends BaseParam {
    private String content;
    private String realContent;
    private String title;
    private int newsId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setRealContent(String realContent) {
        this.realContent = realContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }
}
