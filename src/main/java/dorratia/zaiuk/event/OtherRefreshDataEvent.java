/*
 * An empty type with no members; it carries no data.
 */
package dorratia.zaiuk.event;

public class OtherRefreshDataEvent {
}
