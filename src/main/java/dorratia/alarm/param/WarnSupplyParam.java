/*
 * Adds supplementary values for an existing warn, keyed by warnId, to BaseParam. Content, event
 * level, media and audio fields are strings and type is an int. The setters store them unchanged,
 * so an unset type stays 0 and unset strings stay null.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class WarnSupplyParam extends BaseParam {
    private String warnId;
    private String content;
    private String eventLevel;
    private String picVideo;
    private int type;
    private String audio;
    private String audioDuration;

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    public void setPicVideo(String picVideo) {
        this.picVideo = picVideo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }
}
