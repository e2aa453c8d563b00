/*
 * Holds the mobile number and shop id attached to mall messages; the no-argument constructor
 * leaves mobile null and shopId 0.
 */
package dorratia.zaiuk.bean.chat;

import androidx.annotation.NonNull;

import dorratia.zaiuk.utils.GsonTools;

/**
 * 商城消息的extend
 */
public class MallExtend {

    private String mobile;
    private long shopId;

    public MallExtend(String mobile, long shopId) {
        this.mobile = mobile;
        this.shopId = shopId;
    }

    public MallExtend() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the JSON form produced by GsonTools instead of the default object text, so the value
     * can be logged or sent as a string.
     */
    @Override
    @NonNull
    public String toString() {
        return GsonTools.createGsonString(this);
    }
}
