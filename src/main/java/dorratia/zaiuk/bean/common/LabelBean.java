/*
 * Holds two read-only strings, name and labelName.
 */
package dorratia.zaiuk.bean.common;

public class LabelBean {
    private String name;
    private String labelName;

    public String getName() {
        return name;
    }

    public String getLabelName() {
        return labelName;
    }
}
