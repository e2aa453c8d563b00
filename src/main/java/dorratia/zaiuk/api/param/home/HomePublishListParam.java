/*
 * Request holder for a paged publish-list query. It carries page and size, city, classifyId, type
 * and sort codes, keyword, label, a followList int and a visittoken. Only city and visittoken can
 * be read back. lastId is text, while classifyId and getTime are longs. Every numeric field
 * defaults to 0 when its setter is never called.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class HomePublishListParam extends BaseParam {
    private int page;
    private int size;
    private String city;
    /**
     * Despite its name, getTime is a stored long; setGetTime writes it, and it has no getter.
     */
    private long getTime;
    private long classifyId;
    private int type;
    private int sort;
    private String keyword;
    private String visittoken;
    private String lastId;
    private int followList;
    private String label;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGetTime(long getTime) {
        this.getTime = getTime;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setFollowList(int followList) {
        this.followList = followList;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
