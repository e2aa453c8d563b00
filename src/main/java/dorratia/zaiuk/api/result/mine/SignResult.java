/*
 * Carries one int point value, read through getPoint.
 */
package dorratia.zaiuk.api.result.mine;

public class SignResult {
    private int point;

    public int getPoint() {
        return point;
    }
}
