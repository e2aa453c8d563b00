package dorratia.zaiuk.bean.home;

import java.util.List;

/**
 * Holds a list of MotorbikeDetailBean entries in motors, plus an int haveMore flag that this class
 * stores without reading.
 */
public class MotorbikeBean {
    private List<MotorbikeDetailBean> motors;
    private int haveMore;

    public List<MotorbikeDetailBean> getMotors() {
        return motors;
    }

    public void setMotors(List<MotorbikeDetailBean> motors) {
        this.motors = motors;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
