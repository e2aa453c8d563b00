/*
 * A type with no fields whose only constructor takes no arguments and does nothing.
 */
package dorratia.zaiuk.event;

public class RefreshMsgEvent {

    public RefreshMsgEvent() {

    }
}
