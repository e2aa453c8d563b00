/*
 * A category node whose tags list holds child CategoryBean objects, which forms a tree. Only the
 * select flag can be changed by callers.
 */
package dorratia.zaiuk.bean.home;

import java.util.List;

public class CategoryBean {
    private String name;
    private boolean select;
    /**
     * May be null. getTags returns this list itself, not a copy.
     */
    private List<CategoryBean> tags;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CategoryBean> getTags() {
        return tags;
    }
}
