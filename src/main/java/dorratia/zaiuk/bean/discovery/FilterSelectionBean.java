/*
 * Holds one chosen filter as a key, a display name and an int type code.
 */
package dorratia.zaiuk.bean.discovery;

/**
 * 已选的筛选条件标签
 */
public class FilterSelectionBean {
    private String filterKey;
    private String filterName;
    private int type;

    /**
     * The two-argument form leaves type at 0.
     */
    public FilterSelectionBean(String filterKey, String filterName) {
        this.filterKey = filterKey;
        this.filterName = filterName;
    }

    /**
     * The three-argument form sets the type explicitly and otherwise matches the two-argument one.
     */
    public FilterSelectionBean(String filterKey, String filterName, int type) {
        this.filterKey = filterKey;
        this.filterName = filterName;
        this.type = type;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getType() {
        return type;
    }
}
