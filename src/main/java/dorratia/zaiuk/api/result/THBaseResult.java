/*
 * Adds code and message beside the page payload. T fixes the page's type, so one wrapper serves
 * any paged response shape.
 */
package dorratia.zaiuk.api.result;

/**
 * 分页接口的外层：数据在 page 中
 */
public class THBaseResult<T> {
    private int code;
    private String message;
    private T page;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getPage() {
        return page;
    }
}
