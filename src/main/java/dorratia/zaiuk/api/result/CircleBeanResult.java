/*
 * Wraps one CircleBean under the key circle. Unlike CategoryListResult, it does not extend
 * BaseResult.
 */
package dorratia.zaiuk.api.result;

import dorratia.zaiuk.bean.mine.CircleBean;

public class CircleBeanResult {
    private CircleBean circle;

    public CircleBean getCircle() {
        return circle;
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }
}
