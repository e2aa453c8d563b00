/*
 * Groups a list of CityEntity entries under one initial string; the list is null until setDatas is
 * called and is stored as given, not copied.
 */
package dorratia.zaiuk.bean.common;

import dorratia.zaiuk.activity.cityview.Bean.CityEntity;

import java.util.List;

public class CityListBean {

    private List<CityEntity> datas;
    private String initial;

    public List<CityEntity> getDatas() {
        return datas;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setDatas(List<CityEntity> datas) {
        this.datas = datas;
    }
}
