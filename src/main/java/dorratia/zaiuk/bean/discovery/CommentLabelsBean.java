/*
 * Holds one read-only label name string.
 */
package dorratia.zaiuk.bean.discovery;

public class CommentLabelsBean {
    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}
