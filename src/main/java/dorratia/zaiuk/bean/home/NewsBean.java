/*
 * A read-only news item with a title and label. commentNum is an int, while addTime stays an
 * unparsed String.
 */
package dorratia.zaiuk.bean.home;

public class NewsBean {
    private String title;
    private String label;
    private String addTime;
    private int commentNum;

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
