/*
 * Holds a city's state as one int, openFlg; the class attaches no range or meaning to its values.
 */
package dorratia.zaiuk.api.result.home;

/**
 * 城市状态
 */
public class CityStateResult {
    private int openFlg;

    public int getOpenFlg() {
        return openFlg;
    }

    public void setOpenFlg(int openFlg) {
        this.openFlg = openFlg;
    }
}
