/*
 * Read-only name, num and type strings. num is text, so callers must parse it before any
 * arithmetic.
 */
package dorratia.zaiuk.bean.home;

public class TopNumBean {
    private String name;
    private String num;
    private String type;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getType() {
        return type;
    }
}
