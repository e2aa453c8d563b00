package dorratia.zaiuk.api.result.common;

/**
 * 搜索可@用户接口(searchUser)的返回；调用方不读取其中字段
 */
public class AtUserResult {
}
