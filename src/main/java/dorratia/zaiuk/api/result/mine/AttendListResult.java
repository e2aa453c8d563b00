/*
 * Wraps a single attends string, which its getter returns unchanged.
 */
package dorratia.zaiuk.api.result.mine;

public class AttendListResult {
    private String attends;

    public String getAttends() {
        return attends;
    }
}
