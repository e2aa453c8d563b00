/*
 * A type with no fields, built only through an empty no-argument constructor.
 */
package dorratia.zaiuk.event;

//刷新群聊页面
public class RefreshGroupChatEvent {

    public RefreshGroupChatEvent() {}
}
