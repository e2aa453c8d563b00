/*
 * Pairs a list of AroundMsgBean with a distance. The setter takes a primitive double, but the
 * getter returns a boxed Double, which is null until setDistance is called.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.AroundMsgBean;

import java.util.List;

public class PageAroundResult {

    private Double distance;

    List<AroundMsgBean> userList;

    public List<AroundMsgBean> getUserList() {
        return userList;
    }

    public void setUserList(List<AroundMsgBean> userList) {
        this.userList = userList;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
