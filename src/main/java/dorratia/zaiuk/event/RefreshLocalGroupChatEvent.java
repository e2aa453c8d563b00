/*
 * Carries one mutable groupChatId string. The no-argument constructor leaves it null until
 * setGroupChatId is called.
 */
package dorratia.zaiuk.event;

public class RefreshLocalGroupChatEvent {

    private String groupChatId;

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public RefreshLocalGroupChatEvent(String groupChatId){
        this.groupChatId = groupChatId;
    }

    public RefreshLocalGroupChatEvent(){

    }
}
