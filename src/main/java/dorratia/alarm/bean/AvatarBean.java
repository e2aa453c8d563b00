/*
 * Carries one avatar value; the no-argument constructor leaves it null.
 */
package dorratia.alarm.bean;

public class AvatarBean {
    private String avatar;

    public AvatarBean() {
    }

    public AvatarBean(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
