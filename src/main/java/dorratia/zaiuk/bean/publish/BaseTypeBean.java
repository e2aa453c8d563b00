/*
 * Selectable option with an int id, a name and a selected flag, each mutable through a setter.
 */
package dorratia.zaiuk.bean.publish;

public class BaseTypeBean {
    private int id;
    private String name;
    private boolean selected;

    public BaseTypeBean() {
    }

    /**
     * Leaves id at 0; set it with setId if the option needs one.
     */
    public BaseTypeBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
