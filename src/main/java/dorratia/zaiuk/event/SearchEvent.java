/*
 * Carries one search keyword, set in the constructor and exposed read-only.
 */
package dorratia.zaiuk.event;

/**
 * 搜索关键字变化
 */
public class SearchEvent {

    private String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
