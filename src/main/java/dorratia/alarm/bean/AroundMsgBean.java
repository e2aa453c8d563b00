/*
 * Holds one nearby person or alarm entry: coordinates, identity, display text and a selection
 * flag. Only select has a setter, and it has no getter here, so nothing in this class writes the
 * other fields after construction.
 */
package dorratia.alarm.bean;

public class AroundMsgBean {
    private double latitude;
    private double longitude;
    private int id;
    private String avatar;
    private int userType;
    /**
     * Write-only in this class; setSelect stores it and nothing here reads it.
     */
    private boolean select;
    private String nickName;
    private String warnId;
    /**
     * Distance is text, kept exactly as it arrived and not computed from the coordinates.
     */
    private String distance;
    private String phone;
    private int type;
    private String visittoken;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWarnId() {
        return warnId;
    }

    public String getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getVisittoken() {
        return visittoken;
    }
}
