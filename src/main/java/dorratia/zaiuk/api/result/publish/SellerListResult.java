package dorratia.zaiuk.api.result.publish;

/**
 * 商家列表接口的返回；调用方不读取其中字段
 */
public class SellerListResult {
}
