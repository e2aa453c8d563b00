/*
 * Carries a third-party account id and an integer type for a bind request, on top of BaseParam.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class ThirdBindParam extends BaseParam {
    private String third_id;
    /**
     * This is a primitive int, so a type that is never set reads as 0, not null.
     */
    private int type;

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
