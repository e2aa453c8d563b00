/*
 * Holds a tag name and a selected flag, both readable only.
 */
package dorratia.zaiuk.bean;

public class NoteTagsDetailBean {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
