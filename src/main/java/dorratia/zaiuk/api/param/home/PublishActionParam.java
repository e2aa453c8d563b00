/*
 * Request holder carrying publishId, userId and id, all longs, plus city and page/size paging. The
 * numeric fields default to 0 and city to null when not set.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class PublishActionParam extends BaseParam {
    private long publishId;
    private int page;
    private int size;
    private String city;
    private long userId;
    private long id;

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
