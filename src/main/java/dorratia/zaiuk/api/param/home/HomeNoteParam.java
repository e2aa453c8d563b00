/*
 * Request holder pairing a city string with an int page that defaults to 0.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class HomeNoteParam extends BaseParam {
    private String city;
    private int page;

    public void setCity(String city) {
        this.city = city;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
