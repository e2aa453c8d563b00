/*
 * Carries a new user name for an edit request, on top of BaseParam. The field keeps the name
 * user_name even though its accessors are named getUserName and setUserName.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class EditNameParam extends BaseParam{
    private String user_name;

    public String getUserName() {
        return user_name;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }
}
