/*
 * Holds a chat id and a warn id as plain mutable strings with getters and setters, and extends
 * BaseParam.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class BindChatParam extends BaseParam {
    String chatId;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    String warnId;

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }
}
