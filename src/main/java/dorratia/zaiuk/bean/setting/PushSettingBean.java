/*
 * Read-only set of five int push flags (atFlg, attentionPublishFlg, chatFlg, commentFlg, sysFlg).
 * With no setters, each stays 0 unless populated.
 */
package dorratia.zaiuk.bean.setting;

public class PushSettingBean {
    private int atFlg;
    private int attentionPublishFlg;
    private int chatFlg;
    private int commentFlg;
    private int sysFlg;

    public int getAtFlg() {
        return atFlg;
    }

    public int getAttentionPublishFlg() {
        return attentionPublishFlg;
    }

    public int getChatFlg() {
        return chatFlg;
    }

    public int getCommentFlg() {
        return commentFlg;
    }

    public int getSysFlg() {
        return sysFlg;
    }
}
