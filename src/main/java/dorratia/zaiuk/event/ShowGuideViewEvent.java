/*
 * A type with no fields and one empty no-argument constructor; only its class is significant.
 */
package dorratia.zaiuk.event;

public class ShowGuideViewEvent {
    public ShowGuideViewEvent(){}
}
