/*
 * Holds two lists of FilterDetailBean entries, types and codes, with plain getters and setters;
 * both stay null until set and are returned as is, not copied.
 */
package dorratia.zaiuk.bean;

import java.util.List;

public class FilterBean {

    private List<FilterDetailBean> types;
    private List<FilterDetailBean> codes;

    public List<FilterDetailBean> getTypes() {
        return types;
    }

    public void setTypes(List<FilterDetailBean> types) {
        this.types = types;
    }

    public List<FilterDetailBean> getCodes() {
        return codes;
    }

    public void setCodes(List<FilterDetailBean> codes) {
        this.codes = codes;
    }
}
