/*
 * Holds a single read-only university name string.
 */
package dorratia.zaiuk.bean.common;

public class UniversityBean {
    private String name;

    public String getName() {
        return name;
    }
}
