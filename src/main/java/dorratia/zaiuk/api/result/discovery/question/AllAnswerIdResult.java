package dorratia.zaiuk.api.result.discovery.question;

/**
 * 问题全部回答 id 接口的返回；调用方不读取其中字段
 */
public class AllAnswerIdResult {
}
