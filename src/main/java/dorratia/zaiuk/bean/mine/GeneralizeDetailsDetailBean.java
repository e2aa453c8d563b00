/*
 * Read-only record of four strings (picUrl, title, integral, content). It has the same shape as
 * GeneralizeDetailBean without its id and oldIntegral.
 */
package dorratia.zaiuk.bean.mine;

public class GeneralizeDetailsDetailBean {
    private String picUrl;
    private String title;
    private String integral;
    private String content;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIntegral() {
        return integral;
    }

    public String getContent() {
        return content;
    }
}
