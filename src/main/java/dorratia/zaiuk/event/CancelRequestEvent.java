/*
 * Carries a cancelled request's id, fixed at construction because the class has no setter.
 */
package dorratia.zaiuk.event;

/**
 * 求助被取消（推送），warnId 为被取消的求助id
 */
public class CancelRequestEvent {

    private String warnId;

    public CancelRequestEvent(String warnId) {
        this.warnId = warnId;
    }

    public String getWarnId() {
        return warnId;
    }
}
