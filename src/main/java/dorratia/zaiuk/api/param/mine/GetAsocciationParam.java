/*
 * Request holder with one content string, null until setContent is called.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class GetAsocciationParam extends BaseParam {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
