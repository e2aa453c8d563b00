package dorratia.zaiuk.bean.home;

/**
 * Holds num and publishNum as strings rather than ints, so callers must parse them before doing
 * any arithmetic.
 */
public class NumDetailBean {
    private String num;
    private String publishNum;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(String publishNum) {
        this.publishNum = publishNum;
    }
}
