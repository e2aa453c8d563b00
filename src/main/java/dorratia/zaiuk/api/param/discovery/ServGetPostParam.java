/*
 * Same shape as ServGetCommentParam: a page number and a long seller_id, each 0 until set.
 */
package dorratia.zaiuk.api.param.discovery;

import dorratia.zaiuk.base.BaseParam;

public class ServGetPostParam extends BaseParam {
    private int page;
    private long seller_id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }
}
