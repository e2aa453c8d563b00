/*
 * Exposes only setters and no getters, so nothing in this class hands filterId or value back to
 * callers.
 */
package dorratia.zaiuk.bean.home;

/**
 * 筛选条件：筛选配置 id 和所选的值(逗号分隔)
 */
public class FilterJsonBean {
    private long filterId;
    private String value;

    public void setFilterId(long filterId) {
        this.filterId = filterId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
