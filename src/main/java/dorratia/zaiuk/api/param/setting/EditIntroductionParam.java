/*
 * Carries the new self-introduction text for an edit request, on top of the shared fields that
 * BaseParam supplies.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class EditIntroductionParam extends BaseParam {
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
