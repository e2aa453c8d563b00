package dorratia.zaiuk.api.result.home;

/**
 * 首页笔记接口(getHomeNote)的返回；调用方不读取其中字段
 */
public class HomeNoteResult {
}
