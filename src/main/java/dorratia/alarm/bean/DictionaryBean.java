/*
 * A code-value pair for a selectable option list.
 */
package dorratia.alarm.bean;

public class DictionaryBean {
    private String code;
    private String value;
    private boolean select;

    public DictionaryBean(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * Stored only; this class has no getter for select.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The code: the end-reason dialog sends a chosen tag as String.valueOf(bean).
     */
    @Override
    public String toString() {
        // String.valueOf(bean) therefore yields the code, or "null" when the code is null.
        return code;
    }
}
