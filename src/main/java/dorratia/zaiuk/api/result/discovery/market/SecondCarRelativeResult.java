package dorratia.zaiuk.api.result.discovery.market;

/**
 * 二手车相关推荐接口的返回；调用方不读取其中字段
 */
public class SecondCarRelativeResult {
}
