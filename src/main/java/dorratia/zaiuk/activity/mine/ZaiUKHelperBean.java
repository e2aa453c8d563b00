package dorratia.zaiuk.activity.mine;

/**
 * 推广信息中的 zaiukHelper 数据；调用方不读取其中字段
 */
public class ZaiUKHelperBean {
}
