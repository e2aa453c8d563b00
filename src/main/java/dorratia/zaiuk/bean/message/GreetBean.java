/*
 * A read-only wrapper around a single value string, which may be null.
 */
package dorratia.zaiuk.bean.message;

public class GreetBean {
    private String value;

    public String getValue() {
        return value;
    }
}
