/*
 * A type with no fields; its single constructor does nothing, so instances differ only by class.
 */
package dorratia.zaiuk.event;

//刷新聊天
public class RefreshChatEvent {

    public RefreshChatEvent() {

    }
}
