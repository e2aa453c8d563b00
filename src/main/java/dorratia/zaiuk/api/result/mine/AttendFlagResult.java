/*
 * Holds two int values, attendFlag and integral, with plain accessors; both read 0 until set, and
 * nothing here limits their range.
 */
package dorratia.zaiuk.api.result.mine;

public class AttendFlagResult {
    private int attendFlag;
    private int integral;

    public int getAttendFlag() {
        return attendFlag;
    }

    public void setAttendFlag(int attendFlag) {
        this.attendFlag = attendFlag;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
