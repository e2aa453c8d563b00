package dorratia.zaiuk.bean.home;

/**
 * 首页信息中的本地群聊；调用方不读取其中字段
 */
public class LocalGroupChatBean {
}
