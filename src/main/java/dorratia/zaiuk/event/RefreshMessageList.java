package dorratia.zaiuk.event;

//刷新消息列表
public class RefreshMessageList {
}
