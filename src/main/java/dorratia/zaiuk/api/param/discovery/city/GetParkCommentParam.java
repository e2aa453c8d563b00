/*
 * Pairs a park id (long) with an int page; both default to 0, and the setters accept any value,
 * negatives included.
 */
package dorratia.zaiuk.api.param.discovery.city;

import dorratia.zaiuk.base.BaseParam;

public class GetParkCommentParam extends BaseParam {
    private long park_id;
    private int page;

    public long getPark_id() {
        return park_id;
    }

    public void setPark_id(long park_id) {
        this.park_id = park_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
