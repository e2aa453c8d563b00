/*
 * Carries one circle id as a primitive long, which reads 0 until setCircleId is called.
 */
package dorratia.zaiuk.api.param.circle;

import dorratia.zaiuk.base.BaseParam;

/**
 * 某个圈子id
 *
 */
public class CircleParam extends BaseParam {
    private long circleId;


    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }
}
