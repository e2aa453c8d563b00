/*
 * Read-only wrapper of a BaseCityBean payload plus two int fields, dataType and type, each 0 if
 * not populated.
 */
package dorratia.zaiuk.bean.mine;

import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

public class AttentionAndLikeBean {
    private BaseCityBean data;
    private int dataType;
    private int type;

    public BaseCityBean getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }
}
