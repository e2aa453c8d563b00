/*
 * Holds a list of WarnBean; getWarns returns that same list.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.WarnBean;

import java.util.List;

public class WarnListResult {
    private List<WarnBean> warns;

    public List<WarnBean> getWarns() {
        return warns;
    }
}
