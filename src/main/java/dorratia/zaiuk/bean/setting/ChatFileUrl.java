/*
 * Mutable holder of six fields for a chat media message, each with a getter and setter. Its string
 * form is produced by Gson from the current field values.
 */
package dorratia.zaiuk.bean.setting;

import com.google.gson.Gson;

/**
 * 聊天中图片/语音/视频消息的内容，toString() 为其 JSON
 */
public class ChatFileUrl {
    private int height;
    private int width;
    private String content;
    private int recordDuration;
    private int voiceListen;
    private String firstPic;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public int getVoiceListen() {
        return voiceListen;
    }

    public void setVoiceListen(int voiceListen) {
        this.voiceListen = voiceListen;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call and serializes the fields as they are at that moment.
        // With Gson defaults, null strings are left out: for width 640, height 480 and no content
        // or firstPic, the JSON holds only height, width, recordDuration and voiceListen, the last
        // two as 0.
        return new Gson().toJson(this);
    }
}
