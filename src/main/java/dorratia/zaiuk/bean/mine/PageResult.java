package dorratia.zaiuk.bean.mine;

import dorratia.zaiuk.base.BaseResult;

/**
 * Describe：分页专用实体类
 */
public class PageResult<T,K> extends BaseResult<T> {

    /*
     * 分页专用参数
     */
    private PageResultBean<K> page;

    /**
     * Paging data carried alongside the base result; T is the base payload type and K the page
     * item type.
     */
    public PageResultBean<K> getPage() {
        return page;
    }

    public void setPage(PageResultBean<K> page) {
        this.page = page;
    }
}
