package dorratia.zaiuk.bean.mine;

/**
 * Pairs a name with a selection flag. The name is fixed at construction, while selected can be
 * toggled through setSelected, so one instance can track its own checked state.
 */
public class ClassificationBean {
    private String name;
    private boolean selected;

    public ClassificationBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
