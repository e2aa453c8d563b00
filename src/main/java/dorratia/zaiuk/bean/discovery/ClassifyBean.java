/*
 * Holds one classification option: an int id, a name, a type code, a String value and a selected
 * flag.
 */
package dorratia.zaiuk.bean.discovery;

public class ClassifyBean {
    private int id;
    private String name;
    private int type;
    private String value;
    private boolean selected;

    /**
     * Leaves every field at its default: id and type 0, strings null, selected false.
     */
    public ClassifyBean() {
    }

    /**
     * Sets only the name; since type has no setter, an instance built this way keeps type 0.
     */
    public ClassifyBean(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
