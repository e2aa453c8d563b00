package dorratia.zaiuk.api.result.home;

/**
 * 加入攒局(joinGroup)的返回；调用方只用到 message
 */
public class JoinGroupResult {
}
