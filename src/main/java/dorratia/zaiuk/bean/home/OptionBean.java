/*
 * One selectable filter choice. selected is its only mutable field and starts as false.
 */
package dorratia.zaiuk.bean.home;

public class OptionBean {
    private boolean selected;
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
