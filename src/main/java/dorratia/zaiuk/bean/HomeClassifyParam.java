/*
 * Holds two request values, an id-like pid and a type code, set through setters on top of whatever
 * BaseParam carries.
 */
package dorratia.zaiuk.bean;

import dorratia.zaiuk.base.BaseParam;

public class HomeClassifyParam extends BaseParam {
    private long pid;
    private int type;

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
