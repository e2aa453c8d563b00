/*
 * Wraps one list item whose payload is a BaseCityBean, tagged with two int codes, dataType and
 * type.
 */
package dorratia.zaiuk.bean.discovery;

import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

public class ServGetListBean {
    private BaseCityBean objects;
    private int dataType;
    private int type;

    public BaseCityBean getObjects() {
        return objects;
    }

    public int getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }
}
