/*
 * Carries the data for one card that is either a count-and-picture entry or a titled entry with a
 * picture, chosen by type. Each of the two filling constructors sets its own group of fields and
 * leaves the other group null or 0. The no-argument constructor leaves type at 0 and every other
 * field unset.
 */
package dorratia.zaiuk.bean.home;

public class HandBean {
    private int type = 0;//0新品 1爆品
    private int handNum;
    private String handNewPicUrl;
    private String handHotTitle;
    private String handHotPicUrl;

    public HandBean() {
    }

    /**
     * Fills handNum and handNewPicUrl only, so handHotTitle and handHotPicUrl stay null.
     */
    public HandBean(int type, int handNum, String handNewPicUrl) {
        this.type = type;
        this.handNum = handNum;
        this.handNewPicUrl = handNewPicUrl;
    }

    /**
     * This overload differs from the one above only in its second parameter, a String title
     * instead of an int count, and it leaves handNum at 0 and handNewPicUrl null.
     */
    public HandBean(int type, String handHotTitle, String handHotPicUrl) {
        this.type = type;
        this.handHotTitle = handHotTitle;
        this.handHotPicUrl = handHotPicUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHandNum() {
        return handNum;
    }

    public void setHandNum(int handNum) {
        this.handNum = handNum;
    }

    public String getHandNewPicUrl() {
        return handNewPicUrl;
    }

    public void setHandNewPicUrl(String handNewPicUrl) {
        this.handNewPicUrl = handNewPicUrl;
    }

    public String getHandHotTitle() {
        return handHotTitle;
    }

    public void setHandHotTitle(String handHotTitle) {
        this.handHotTitle = handHotTitle;
    }

    public String getHandHotPicUrl() {
        return handHotPicUrl;
    }

    public void setHandHotPicUrl(String handHotPicUrl) {
        this.handHotPicUrl = handHotPicUrl;
    }
}
