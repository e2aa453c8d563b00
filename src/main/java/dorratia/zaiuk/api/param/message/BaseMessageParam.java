/*
 * Request holder with int page and type, both 0 until set; it extends BaseParam directly.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class BaseMessageParam extends BaseParam {
    private int page;
    private int type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }
}
