/*
 * Request holder with a single type string, null until setType runs.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class CleanThirdBindParam extends BaseParam {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
