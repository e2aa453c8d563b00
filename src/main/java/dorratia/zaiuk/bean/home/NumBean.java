package dorratia.zaiuk.bean.home;

/**
 * Holds two int counters, pvNum and publishNum, which default to 0 when unset.
 */
public class NumBean {
    private int pvNum;
    private int publishNum;

    public int getPvNum() {
        return pvNum;
    }

    public void setPvNum(int pvNum) {
        this.pvNum = pvNum;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }
}
