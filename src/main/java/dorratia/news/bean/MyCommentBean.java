/*
 * Holds one comment entry: the news item it belongs to, its time string, its text and its id.
 * There are getters only, so the fields are filled from outside, for example by a JSON mapper
 * using reflection.
 */
package dorratia.news.bean;

public class MyCommentBean {
    private NewsBean news;
    private String addTime;
    private String content;
    private long id;

    public NewsBean getNews() {
        return news;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }
}
