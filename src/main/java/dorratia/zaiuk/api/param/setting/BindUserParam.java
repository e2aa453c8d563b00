/*
 * Carries thirdId, userType, nickname, avatar and an extend string for a request. Unlike most
 * params here these names are camelCase, which a reflection-based reader sees as declared, and any
 * unset field stays null.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class BindUserParam extends BaseParam {
    private String avatar;
    private String extend;
    private String nickname;
    private String thirdId;
    private String userType;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
