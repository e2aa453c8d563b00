/*
 * Holds old_password and new_password as two plain strings for a request. Nothing here compares
 * them or checks either one.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class EditPasswordParam extends BaseParam {
    private String new_password;
    private String old_password;

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }
}
