/*
 * Adds the values for ending a warn to BaseParam: warnId, content, reason, picVideo and state, all
 * strings. The setters store them unchanged and nothing here validates them.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class WarnOverParam extends BaseParam {
    private String warnId;
    private String content;
    private String reason;
    private String picVideo;
    private String state;

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setPicVideo(String picVideo) {
        this.picVideo = picVideo;
    }

    public void setState(String state) {
        this.state = state;
    }
}
