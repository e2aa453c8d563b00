/*
 * Holds one keyword string, read and written through getKeyWord and setKeyWord.
 */
package dorratia.zaiuk.bean.home;

public class HotKeyBean {
    private String keyword;

    public String getKeyWord() {
        return keyword;
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }
}
