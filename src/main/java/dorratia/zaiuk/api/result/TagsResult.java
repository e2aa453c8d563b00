package dorratia.zaiuk.api.result;

/**
 * 用户标签接口(getUserLabel)的返回；调用方不读取其中字段
 */
public class TagsResult {
}
