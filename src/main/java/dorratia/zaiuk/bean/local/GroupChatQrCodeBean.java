/*
 * Holds a group chat's QR code URL and share URL together with the GroupChatBean they belong to;
 * it does no checks, and every field stays null until its setter runs.
 */
package dorratia.zaiuk.bean.local;

import dorratia.zaiuk.bean.groupchat.GroupChatBean;

public class GroupChatQrCodeBean {

    private String qrCodeUrl;
    private String shareUrl;
    private GroupChatBean groupChat;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public GroupChatBean getGroupChat() {
        return groupChat;
    }

    public void setGroupChat(GroupChatBean groupChat) {
        this.groupChat = groupChat;
    }
}
