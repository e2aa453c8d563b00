/*
 * Selectable option with id, name and picUrl. selected, name and id can be set, but picUrl has
 * only a getter, so it keeps whatever population gave it.
 */
package dorratia.zaiuk.bean.publish;

public class BaseHouseTypeBean {
    private boolean selected;
    private String name;
    private String picUrl;
    private int id;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
