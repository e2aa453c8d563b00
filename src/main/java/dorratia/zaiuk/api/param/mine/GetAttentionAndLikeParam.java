/*
 * Request holder with page, size and type as ints plus a visittoken string. The ints default to 0,
 * and none of the fields has a getter.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class GetAttentionAndLikeParam extends BaseParam {
    private int page;
    private int size;
    private String visittoken;
    private int type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    public void setType(int type) {
        this.type = type;
    }
}
