/*
 * A category with a long id, a name and an is_selected flag. The flag is kept as an int rather
 * than a boolean, so callers compare it with numbers. Every field has both a getter and a setter.
 */
package dorratia.zaiuk.bean;

public class CategoryBean {
    private long category_id;
    private String name;
    private int is_selected;

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }
}
