/*
 * Holds two third-party account identifiers as one object; both are fixed together in the
 * constructor and read back through separate getters.
 */
package dorratia.zaiuk.event;

/**
 * 设置页绑定微信：微信授权后带回 openid（wechatId）和 unionid
 */
public class SettingBindThirdEvent {

    private String wechatId;
    private String unionId;

    public SettingBindThirdEvent(String wechatId, String unionId) {
        this.wechatId = wechatId;
        this.unionId = unionId;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getUnionId() {
        return unionId;
    }
}
