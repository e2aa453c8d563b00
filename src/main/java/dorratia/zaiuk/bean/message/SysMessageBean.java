/*
 * Holds one int, haveNew, exposed read-only; it stays 0 unless populated.
 */
package dorratia.zaiuk.bean.message;

public class SysMessageBean {
    private int haveNew;

    public int getHaveNew() {
        return haveNew;
    }
}
