/*
 * Read-only detail record of four strings: title, updateTime, and content and richText held side
 * by side as separate fields.
 */
package dorratia.zaiuk.bean.mine;

public class VircsDetailsBean {
    private String content;
    private String title;
    private String updateTime;
    private String richText;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getRichText() {
        return richText;
    }
}
