/*
 * Adds a page object of type P beside the fields inherited from BaseResult.
 */
package dorratia.zaiuk.base;

/**
 * 分页返回：result 之外带有 page
 */
public class BasePageResult<R, P> extends BaseResult<R> {
    private P page;

    public P getPage() {
        return page;
    }
}
