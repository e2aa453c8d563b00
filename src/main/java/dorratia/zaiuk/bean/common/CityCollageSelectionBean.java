/*
 * Groups a list of CityCollageBean entries under one initial string; the list is null until
 * setDatas is called and is stored as given.
 */
package dorratia.zaiuk.bean.common;

import java.util.List;

public class CityCollageSelectionBean {

    private String initial;
    private List<CityCollageBean> datas;

    public List<CityCollageBean> getDatas() {
        return datas;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setDatas(List<CityCollageBean> datas) {
        this.datas = datas;
    }
}
