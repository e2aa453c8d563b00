/*
 * Wraps each response in an int code, a message and a result of type T, all three read-only
 * through getters.
 */
package dorratia.zaiuk.base;

/**
 * 接口返回的外层：code 为 1 或 200 时成功，result 为数据
 */
public class BaseResult<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
