package dorratia.zaiuk.bean.message;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

/**
 * Adds its own id, group chat count and distance to the discovery user fields; distance is kept as
 * a server-formatted string, not a number.
 */
public class GreetUserBean extends DiscoveryUserBean {
    private long id;
    private int groupChatNum;
    private String distance;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGroupChatNum() {
        return groupChatNum;
    }

    public void setGroupChatNum(int groupChatNum) {
        this.groupChatNum = groupChatNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
