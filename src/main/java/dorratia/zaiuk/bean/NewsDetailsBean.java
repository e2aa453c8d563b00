/*
 * Wraps a single NewsDetailsDetailBean in the news field, which stays null until set.
 */
package dorratia.zaiuk.bean;

public class NewsDetailsBean {


    private NewsDetailsDetailBean news;

    public NewsDetailsDetailBean getNews() {
        return news;
    }

    public void setNews(NewsDetailsDetailBean news) {
        this.news = news;
    }
}
