package dorratia.zaiuk.bean.mine;

/**
 * 我发布的闲置列表项；调用方不读取其中字段
 */
public class MarketPublishBean {
}
