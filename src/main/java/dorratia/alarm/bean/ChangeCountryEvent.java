/*
 * Empty class with no members; an instance carries only its type.
 */
package dorratia.alarm.bean;

public class ChangeCountryEvent {
}
