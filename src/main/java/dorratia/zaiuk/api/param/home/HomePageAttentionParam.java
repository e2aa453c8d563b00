/*
 * Request holder carrying only an int page, which is 0 until set.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class HomePageAttentionParam extends BaseParam {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
