/*
 * Holds a warnId and content fixed by the constructor; with no setters or checks, null values pass
 * through unchanged.
 */
package dorratia.alarm.event;

/**
 * 新求助提醒：warnId 为求助id，content 为提示内容
 */
public class AlarmEvent {

    private String warnId;
    private String content;

    public AlarmEvent(String warnId, String content) {
        this.warnId = warnId;
        this.content = content;
    }

    public String getWarnId() {
        return warnId;
    }

    public String getContent() {
        return content;
    }
}
