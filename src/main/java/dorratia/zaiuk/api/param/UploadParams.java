/*
 * Carries one String type, null until set, with no getter.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class UploadParams extends BaseParam {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
