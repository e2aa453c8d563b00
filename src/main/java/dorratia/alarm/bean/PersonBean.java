/*
 * A read-only nearby person with avatar, nickname, distance as text, a numeric id and visittoken.
 * There are no setters, so the fields are filled without going through this class's methods.
 */
package dorratia.alarm.bean;

public class PersonBean {
    private String avatar;
    private String nickName;
    private String distance;
    private int id;
    private String visittoken;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public String getVisittoken() {
        return visittoken;
    }
}
