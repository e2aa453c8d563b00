/*
 * Carries a list of NewsDetailBean items and an int haveMore, with getters and setters and no
 * checks; news stays null until set.
 */
package dorratia.zaiuk.bean;

import java.util.List;

public class NewsBean {


    private int haveMore;
    private List<NewsDetailBean> news;

    public List<NewsDetailBean> getNews() {
        return news;
    }

    public void setNews(List<NewsDetailBean> news) {
        this.news = news;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
