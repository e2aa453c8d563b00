package dorratia.zaiuk.api.result.home;

/**
 * 资讯接口(getNews)的返回；调用方不读取其中字段
 */
public class NewsResult {
}
