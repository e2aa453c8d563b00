/*
 * Holds a list of EventBean; getEvents returns that same list, not a copy.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.EventBean;

import java.util.List;

public class EventListResult {
    private List<EventBean> events;

    public List<EventBean> getEvents() {
        return events;
    }
}
