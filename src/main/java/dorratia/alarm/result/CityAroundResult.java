/*
 * Wraps a list of AroundMsgBean under cityArounds; the list is stored and returned as given, and
 * stays null until set.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.AroundMsgBean;

import java.util.List;

public class CityAroundResult {
    List<AroundMsgBean> cityArounds;

    public List<AroundMsgBean> getCityArounds() {
        return cityArounds;
    }

    public void setCityArounds(List<AroundMsgBean> cityArounds) {
        this.cityArounds = cityArounds;
    }
}
