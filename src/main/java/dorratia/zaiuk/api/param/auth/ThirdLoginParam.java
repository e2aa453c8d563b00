/*
 * Holds third_id, unionid and an int type, all set-only; unset strings are null and the type
 * defaults to 0.
 */
package dorratia.zaiuk.api.param.auth;

import dorratia.zaiuk.base.BaseParam;

public class ThirdLoginParam extends BaseParam {
    private String third_id;
    private int type;
    private String unionid;

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
