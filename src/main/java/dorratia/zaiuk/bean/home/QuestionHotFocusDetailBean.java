/*
 * A read-only hot-focus entry with name, introduction, an int lookNum, an id and two separate
 * picture URLs, listPicUrl and detailPicUrl. Every field defaults to null or 0 when not filled.
 */
package dorratia.zaiuk.bean.home;

public class QuestionHotFocusDetailBean {
    private String introduce;
    private String name;
    private int lookNum;
    private String detailPicUrl;
    private long id;
    private String listPicUrl;

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public int getLookNum() {
        return lookNum;
    }

    public String getDetailPicUrl() {
        return detailPicUrl;
    }

    public long getId() {
        return id;
    }

    public String getListPicUrl() {
        return listPicUrl;
    }
}
